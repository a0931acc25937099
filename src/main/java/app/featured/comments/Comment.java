/*
 * Plain holder for a comment's text, its author's display name and a profile picture path, as
 * shown by CommentsAdapter.
 */
package app.featured.comments;

public class Comment {
    public String comment;
    public String userName;
    public String profilePicUrl;

    public Comment(String userId, String comment, String userName, String userProfilePicUrl) {
        this.comment = comment;
        this.userName = userName;
        this.profilePicUrl = userProfilePicUrl;
    }
}
