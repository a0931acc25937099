package app.discussion;

/**
 * Marks the screen that hosts the ask-question dialog; the dialog reloads it after posting.
 */
public interface OptionsCallback {
}
