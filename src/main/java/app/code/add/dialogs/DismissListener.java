/*
 * Stateless button handler that just dismisses its dialog; the single INSTANCE is shared between
 * dialogs.
 */
package app.code.add.dialogs;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
