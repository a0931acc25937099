package app.discussion;

/**
 * Marks the screen whose discussion EditQuestionDialog edits and then shows again.
 */
public interface DiscussionUpdateCallback {
}
