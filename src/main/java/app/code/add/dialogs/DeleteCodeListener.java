/*
 * Click handler that asks for confirmation before deleting the selected tab. "Yes" hands the
 * removal to DeleteTabListener, and "No" only closes the dialog.
 */
package app.code.add.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galdaro.learnoset.code.add_code.AddCode;

public final class DeleteCodeListener implements View.OnClickListener {

    public final AddCode activity;

    public DeleteCodeListener(AddCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With no tabs left there is nothing to delete.
        if (activity.codeTabs.isEmpty()) return;
        // The dialog cannot be cancelled with back or outside taps, so one of the two buttons must
        // close it.
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure want to delete " + activity.codeTabs.get(activity.selectedTab).name + " ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DeleteTabListener(activity))
                .setNegativeButton("No", DismissListener.INSTANCE)
                .create()
                .show();
    }
}
