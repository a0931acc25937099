/*
 * Click handler that opens a fresh NewFileDialog, passing the activity both as its context and as
 * the owner that receives the new tab.
 */
package app.code.add.dialogs;

import android.view.View;

import com.galdaro.learnoset.code.add_code.AddCode;

public final class NewFileClickListener implements View.OnClickListener {

    public final AddCode activity;

    public NewFileClickListener(AddCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new NewFileDialog(activity, activity).show();
    }
}
