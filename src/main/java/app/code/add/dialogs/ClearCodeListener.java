/*
 * Confirm handler for clearing code. It empties the selected tab's code and loads that tab's name
 * and empty code into the editor in "Code Editor" mode. It then marks the tab unsaved, refreshes
 * the editor and closes the dialog.
 */
package app.code.add.dialogs;

import android.content.DialogInterface;

import com.galdaro.learnoset.code.add_code.AddCode;

public class ClearCodeListener implements DialogInterface.OnClickListener {
    public final AddCode activity;
    public ClearCodeListener(AddCode mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedTab must index an existing tab; the menu only offers this dialog after checking
        // the list is non-empty.
        activity.codeTabs.get(activity.selectedTab).code = "";
        activity.editorFragment.setFileName(activity.codeTabs.get(activity.selectedTab).name);
        activity.editorFragment.code = activity.codeTabs.get(activity.selectedTab).code;
        activity.editorFragment.mode = "Code Editor";
        activity.codeTabs.get(activity.selectedTab).saved = false;
        activity.editorFragment.refreshView();
        dialog.dismiss();
    }
}
