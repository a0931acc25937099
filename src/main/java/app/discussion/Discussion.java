package app.discussion;

import org.json.JSONArray;

/**
 * One discussion of a list: the question, its author, its tags and its answers.
 */
public class Discussion {
    /**
     * votes, views and answersCount are kept as text and shown unparsed. languages and answers
     * stay raw JSON and are passed on unchanged when the details open.
     */
    public final String id, authorId, createdAt, fullname, image, title, details, votes, views, answersCount;
    public final JSONArray languages, answers;
    /**
     * Search score: the share of the query's words found in the title.
     */
    public int relevance = 0;

    public Discussion(String id, String authorId, String createdAt, String fullname, String image, String title,
                      String details, String votes, String views, String answersCount, JSONArray languages, JSONArray answers) {
        this.id = id;
        this.authorId = authorId;
        this.createdAt = createdAt;
        this.fullname = fullname;
        this.image = image;
        this.title = title;
        this.details = details;
        this.votes = votes;
        this.views = views;
        this.answersCount = answersCount;
        this.languages = languages;
        this.answers = answers;
    }
}
