/*
 * Holds one comment's author id, text, author name and profile picture path in public fields set
 * by the constructor.
 */
package app.comments.ui;

public class Comment
{
    public String userId, comment, userName, profilePicUrl;

    // The comment's own id is not kept
    public Comment(String id, String userId, String comment, String userName, String profilePicUrl)
    {
        this.userId = userId;
        this.comment = comment;
        this.userName = userName;
        this.profilePicUrl = profilePicUrl;
    }
}
