package app.discussion;

/**
 * Marks the screen whose discussion AddQuestionDialog edits and then shows again.
 */
public interface DiscussionUpdateCallback {
}
