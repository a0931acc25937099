/*
 * Dialog button handler whose click only dismisses its dialog, leaving tabs and editor untouched.
 */
package app.code.add.dialogs;

import android.content.DialogInterface;

import com.galdaro.learnoset.code.add_code.AddCode;

public class CancelListener implements DialogInterface.OnClickListener {
    public CancelListener(AddCode mActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
