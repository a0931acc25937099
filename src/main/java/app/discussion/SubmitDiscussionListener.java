/*
 * Runs on the ask dialog's submit button. It copies the inputs into the dialog's title, details
 * and selectedTags fields, then checks them in order: empty text first, then no tag. It stops at
 * the first failure with a toast. Only a passing form reaches postQuestion, with the codes as a
 * JSON string or as an empty string.
 */
package app.discussion;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppUtils;
import app.core.Strings;
import app.code.add.dialogs.LanguageItem;

/**
 * Reads the ask form, checks it (title, details, at least one tag) and posts the question, with
 * the attached code items as JSON when there are any.
 */
public final class SubmitDiscussionListener implements View.OnClickListener {
    public final AskQuestionDialog dialog;
    public final List<LanguageItem> tagItems;

    public SubmitDiscussionListener(AskQuestionDialog dialog, List<LanguageItem> tagItems) {
        this.dialog = dialog;
        this.tagItems = tagItems;
    }

    @Override
    public final void onClick(View view) {
        // The dialog fields are overwritten on every click, even when the checks below fail.
        dialog.details = dialog.detailsInput.getText().toString();
        dialog.title = dialog.titleInput.getText().toString();
        // Cleared first so that repeated clicks do not pile up duplicate keys. Tags are collected
        // by key, not by label.
        dialog.selectedTags.clear();
        for (LanguageItem item : tagItems) {
            if (item.selected) {
                dialog.selectedTags.add(item.key);
            }
        }
        if (dialog.details.isEmpty() || dialog.title.isEmpty()) {
            Toast.makeText(dialog.context, Strings.getEmptyFieldsMessage(dialog.context), Toast.LENGTH_SHORT).show();
        } else if (dialog.selectedTags.size() == 0) {
            // The message text is whatever AppUtils.decrypt returns for the stored string.
            Toast.makeText(dialog.context, AppUtils.decrypt("uRp0QDpxIBy8CJ2ny8DMtvVs+GuQsZlpPNO7C1FhXx8=", dialog.context), Toast.LENGTH_SHORT).show();
        } else if (dialog.codes.size() > 0) {
            JSONArray codesArray = new JSONArray();
            try {
                // Each code item becomes an object with its code under the code key and its name
                // under the type key, so two items give a two-element array.
                for (int index = 0; index < dialog.codes.size(); index++) {
                    JSONObject codeJson = new JSONObject();
                    codeJson.put(Strings.getCodeKey(dialog.context), dialog.codes.get(index).code);
                    codeJson.put(Strings.getTypeKey(dialog.context), dialog.codes.get(index).name);
                    codesArray.put(codeJson);
                }
                // A JSONException skips postQuestion entirely, so nothing is posted and no toast
                // shows.
                dialog.postQuestion(dialog.context, codesArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            dialog.postQuestion(dialog.context, "");
        }
    }
}
