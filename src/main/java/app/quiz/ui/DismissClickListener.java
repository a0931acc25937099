/*
 * Dialog button handler that dismisses the clicked dialog.
 */
package app.quiz.ui;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Stateless, so a single shared instance is reused.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
