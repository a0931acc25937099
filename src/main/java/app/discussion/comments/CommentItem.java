package app.discussion.comments;

/**
 * One answer of a discussion. votes is its like count; reaction is the current user's vote,
 * empty when none.
 */
public class CommentItem {
    /**
     * Identity and author fields are fixed. Text, image and counts can change after an edit or a
     * vote.
     */
    public final String commentId, userId, discussionId, userName, createdAt, profilePic;
    /**
     * Counts are kept as strings, so any arithmetic on them needs parsing. replies starts at "0".
     */
    public String text, imageUrl, votes, dislikes, reaction = "", replies = "0";

    public CommentItem(String commentId, String userId, String discussionId, String text, String imageUrl,
                       String userName, String createdAt, String votes, String dislikes, String profilePic) {
        this.commentId = commentId;
        this.userId = userId;
        this.discussionId = discussionId;
        this.text = text;
        this.imageUrl = imageUrl;
        this.userName = userName;
        this.createdAt = createdAt;
        this.votes = votes;
        this.dislikes = dislikes;
        this.profilePic = profilePic;
    }
}
