package app.code.add.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.core.AppUtils;
import app.core.Strings;

import com.galdaro.learnoset.code.add_code.AddCode;

import java.util.Objects;

/**
 * Creates a tab from the dialog's name and chosen language. It reports a problem by toast and
 * leaves the dialog open.
 */
public final class CreateFileListener implements View.OnClickListener {

    public final EditText nameInput;
    public final NewFileDialog dialog;

    public CreateFileListener(NewFileDialog dialog, EditText nameInput) {
        this.dialog = dialog;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(View v) {
        String fileName = nameInput.getText().toString();
        String message;
        // The placeholder label means no language is chosen yet. This is tested before the name,
        // so an empty name with no type reports the type.
        if (dialog.type.equals("Select Type")) {
            message = AppUtils.decrypt("QFNEB5vKRBAmhnr0blkl7EeBOXdoa/+0QVy22681Mis=",dialog.context);
        } else if (!fileName.isEmpty()) {
            // replace any typed extension with the one of the selected language
            fileName = fileName.split("\\.", -1)[0] + "." + dialog.extension.toLowerCase();
            AddCode activity = (AddCode) dialog.owner;
            // For example, "main.txt" with extension "PY" becomes "main.py". The name "a.b.c"
            // keeps only "a", and "..." becomes ".py". Each new tab starts with empty code and
            // is unsaved.
            CodeItem tab = new CodeItem(fileName, "");
            // If add returns false, no tab is created and an error is shown. The dialog is
            // dismissed either way.
            if (activity.codeTabs.add(tab)) {
                activity.tabLayout.addTab(activity.tabLayout.newTab().setText(fileName));
                Objects.requireNonNull(activity.tabLayout.getTabAt(activity.tabLayout.getTabCount() - 1)).select();
            } else {
                Toast.makeText(activity, Strings.getAddTabErrorMessage(activity), Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            return;
        } else {
            message = AppUtils.decrypt("eHTCpggoc7wz7m3nhkz22zG3SPOX0K/SN9hLJKc+4Dw=",dialog.context);
        }
        Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show();
    }
}
