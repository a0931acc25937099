/*
 * Holds one video's title, thumbnail path, target URL and view and like counts, kept as strings.
 * It also holds a mutable score used for ordering.
 */
package app.videos;

public class Video {

    public String title;
    public String thumbnailUrl;
    public String url;
    /**
     * Always starts at 0 from the constructor. VideoComparator sorts by it, so callers set it
     * before sorting.
     */
    public int score;
    public String views;
    public String likes;

    public Video(String id, String title, String thumbnailUrl, String url, String views, String likes) {
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.views = views;
        this.likes = likes;
        score = 0;
    }

}
