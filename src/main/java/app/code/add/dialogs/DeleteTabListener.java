/*
 * Removes the selected tab from both the tab list and the tab bar. It then opens a new-file dialog
 * when none remain, or otherwise selects the last tab.
 */
package app.code.add.dialogs;

import android.content.DialogInterface;

import com.galdaro.learnoset.code.add_code.AddCode;

import java.util.Objects;

public final class DeleteTabListener implements DialogInterface.OnClickListener {

    public final AddCode activity;

    public DeleteTabListener(AddCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // List and tab bar are cut at the same index so that positions in both stay aligned.
        activity.codeTabs.remove(activity.selectedTab);
        activity.tabLayout.removeTabAt(activity.selectedTab);
        // With no tabs left, the editor is blanked and the user must create a new file.
        if (activity.tabLayout.getTabCount() == 0) {
            activity.editorFragment.codeEditor.setText("");
            new NewFileDialog(activity, activity).show();
        } else {
            Objects.requireNonNull(activity.tabLayout.getTabAt(activity.tabLayout.getTabCount()-1)).select();
        }
        dialog.dismiss();
    }
}
