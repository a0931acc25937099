/*
 * Handles the editor menu actions save, clear, edit and save-and-exit against the activity's
 * selected tab. Save and edit write the tab's name and code into the editor fragment, set its mode
 * and the tab's saved flag, then refresh it. Clear goes through a confirmation dialog, and
 * save-and-exit hands every tab to codesSaver and finishes. Failed checks set message and fall
 * through to the single toast at the end, and every branch returns true.
 */
package app.code.add.dialogs;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import app.core.AppUtils;
import app.core.Strings;

import com.galdaro.learnoset.code.add_code.AddCode;
import com.learnoset.R;

public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final AddCode activity;

    public MenuClickListener(AddCode activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menu) {
        String message;
        // Checked first so that no later get(selectedTab) runs on an empty list.
        if (activity.codeTabs.size() == 0) {
            message = Strings.getInvalidCodeMessage(activity);
        } else if (menu.getItemId() == R.id.saveCode) {
            // code needs at least 10 characters to be saved
            if (activity.codeTabs.get(activity.selectedTab).code.length() >= 10) {
                // These editor fields are set before refresh because refresh reads them. The empty
                // mode marks the saved, read-only view.
                activity.editorFragment.setFileName(activity.codeTabs.get(activity.selectedTab).name);
                activity.editorFragment.code = activity.codeTabs.get(activity.selectedTab).code;
                activity.editorFragment.mode = "";
                activity.codeTabs.get(activity.selectedTab).saved = true;
                activity.editorFragment.refreshView();
                return true;
            } else {
                message = Strings.getInvalidCodeMessage(activity);
            }
        } else if (menu.getItemId() == R.id.clearCode) {
            // Only unsaved tabs can be cleared; on a saved tab a toast is shown instead, and Edit
            // must reopen the tab first.
            if (!activity.codeTabs.get(activity.selectedTab).saved) {
                new AlertDialog.Builder(activity)
                        .setMessage("Are you sure want to clear code in " + activity.codeTabs.get(activity.selectedTab).name + " ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new ClearCodeListener(activity))
                        .setNegativeButton("No", new CancelListener(activity))
                        .create().show();
                return true;
            } else {
                message = AppUtils.decrypt("7wBKjH5A2DqfSIM57WbgFF8sdsdU8GVUwfKSZKciAu0Nz7EC+cVh5X5JNby2MBuWOWOEogvahxygyBAuOVvGqA==",activity);
            }
        } else if (menu.getItemId() == R.id.editCode) {
            // Sets the same fields as saving, but the "Code Editor" mode and saved=false reopen
            // the tab for editing.
            activity.editorFragment.setFileName(activity.codeTabs.get(activity.selectedTab).name);
            activity.editorFragment.code = activity.codeTabs.get(activity.selectedTab).code;
            // Same steps as saving, but with the editor mode restored and saved reset to false.
            activity.editorFragment.mode = "Code Editor";
            activity.codeTabs.get(activity.selectedTab).saved = false;
            activity.editorFragment.refreshView();
            return true;
        } else if (menu.getItemId() == R.id.saveExit) {
            // Only the selected tab's length is checked before the full list goes to codesSaver;
            // for example, 12 characters passes, while 9 characters gets the invalid-code toast.
            if (activity.codeTabs.get(activity.selectedTab).code.length() >= 10) {
                activity.codesSaver.saveCodes(activity.codeTabs);
                activity.finish();
                return true;
            } else {
                message = Strings.getInvalidCodeMessage(activity);
            }
        } else {
            // Unknown item ids are ignored but still reported as handled.
            return true;
        }
        // Reached only by branches that set message instead of returning early.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        return true;
    }
}
