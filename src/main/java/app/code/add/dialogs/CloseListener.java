/*
 * Click handler that finishes the code-adding activity at once, with no confirmation and no call
 * to codesSaver.
 */
package app.code.add.dialogs;

import android.view.View;

import com.galdaro.learnoset.code.add_code.AddCode;

public final class CloseListener implements View.OnClickListener {

    public final AddCode activity;

    public CloseListener(AddCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
