/*
 * Handles a tap on a row's language strip exactly as a tap on the row. It writes the code's id,
 * public flag, description and comment count as one JSON string to saved preferences under
 * prefSelectedCode, then starts CodeDetails.
 */
package app.code;

import app.data.SavedValues;

import android.content.Intent;
import android.view.View;

import app.core.Strings;

import com.galdaro.learnoset.code.CodeDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeLanguagesClickListener implements View.OnClickListener{
    public final CodeItem item;
    public final CodeAdapter adapter;

    public CodeLanguagesClickListener(CodeAdapter adapter, CodeItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(Strings.keyId(adapter.context), item.codeId);
            obj.put(Strings.keyHasExplanation(adapter.context), item.isPublic);
            obj.put(Strings.keyExplanation(adapter.context), item.description);
            obj.put(Strings.keyComments(adapter.context), item.comments);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The selection is saved before the activity starts. If a put fails, the exception is
        // printed and the partly filled object is still saved.
        SavedValues.putString(Strings.prefSelectedCode(adapter.context), obj.toString(), adapter.context);

        Intent intent = new Intent(adapter.context, CodeDetails.class);

        adapter.context.startActivity(intent);
    }
}
