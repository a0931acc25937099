package app.discussion;

/**
 * Marks the screen a new answer is reported back to (DiscussionDetails.addAnswer).
 */
public interface ActionCallback {
}
