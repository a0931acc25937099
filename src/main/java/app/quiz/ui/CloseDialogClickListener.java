/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package app.quiz.ui;

public final class CloseDialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final CloseDialogClickListener INSTANCE = new CloseDialogClickListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
