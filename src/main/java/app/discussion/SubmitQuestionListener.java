/*
 * Validates the edit dialog's inputs and hands them to saveDiscussion. On each click it copies
 * title, details and the selected tag keys into the dialog's fields. If a text field is empty or
 * no tag is selected, it shows a toast and stops. Otherwise it turns any attached codes into a
 * JSON array string before saving.
 */
package app.discussion;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppUtils;
import app.core.Strings;
import app.code.add.dialogs.LanguageItem;

public final class SubmitQuestionListener implements View.OnClickListener {

    public final EditQuestionDialog dialog;
    public final List tagItems;

    @Override
    public final void onClick(View view) {
        EditQuestionDialog editDialog = this.dialog;
        List list = this.tagItems;
        editDialog.details = editDialog.detailsInput.getText().toString();
        editDialog.title = editDialog.titleInput.getText().toString();
        // Cleared first so that repeated clicks do not add duplicate tag keys.
        editDialog.selectedTags.clear();
        for (int i = 0; i < list.size(); i++) {
            if (((LanguageItem) list.get(i)).selected) {
                editDialog.selectedTags.add(((LanguageItem) list.get(i)).key);
            }
        }
        // The empty-field check runs before the tag check, so with both missing only the
        // empty-fields message shows. Whitespace alone counts as filled.
        if (editDialog.details.isEmpty() || editDialog.title.isEmpty()) {
            Context context = editDialog.context;
            Toast.makeText(context, Strings.getEmptyFieldsMessage(context), Toast.LENGTH_SHORT).show();
            return;
        }
        if (editDialog.selectedTags.size() == 0) {
            Context context2 = editDialog.context;
            Toast.makeText(context2, AppUtils.decrypt("uRp0QDpxIBy8CJ2ny8DMtvVs+GuQsZlpPNO7C1FhXx8=", context2), Toast.LENGTH_SHORT).show();
        } else if (editDialog.codes.size() > 0) {
            JSONArray codesArray = new JSONArray();
            try {
                for (int index = 0; index < editDialog.codes.size(); index++) {
                    String codeName = editDialog.codes.get(index).name;
                    String codePath = editDialog.codes.get(index).code;
                    JSONObject codeJson = new JSONObject();
                    codeJson.put(Strings.getCodeKey(editDialog.context), codePath);
                    codeJson.put(Strings.getTypeKey(editDialog.context), codeName);
                    codesArray.put(codeJson);
                }
                editDialog.saveDiscussion(editDialog.context, codesArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no codes, an empty string is passed instead of an empty array.
            editDialog.saveDiscussion(editDialog.context, "");
        }
    }

    public SubmitQuestionListener(EditQuestionDialog editDialog, List list) {
        this.dialog = editDialog;
        this.tagItems = list;
    }
}
