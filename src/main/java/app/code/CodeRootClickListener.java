/*
 * Opens CodeDetails when a code row is tapped. First it saves the code's id, public flag, comment
 * count and description as one JSON string under prefSelectedCode, the same data the language
 * strip listener saves.
 */
package app.code;

import app.data.SavedValues;

import android.content.Intent;
import android.view.View;

import app.core.Strings;

import com.galdaro.learnoset.code.CodeDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeRootClickListener implements View.OnClickListener{

    public final CodeItem item;
    public final CodeAdapter adapter;

    public CodeRootClickListener(CodeAdapter adapter, CodeItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // keyHasExplanation and keyExplanation are the keys CodeMenuInitializer reads from
        // codeDetails.details. A failed put is printed and the object is still saved.
        JSONObject obj = new JSONObject();
        try {
            obj.put(Strings.keyId(adapter.context), item.codeId);
            obj.put(Strings.keyHasExplanation(adapter.context), item.isPublic);
            obj.put(Strings.keyComments(adapter.context), item.comments);
            obj.put(Strings.keyExplanation(adapter.context), item.description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SavedValues.putString(Strings.prefSelectedCode(adapter.context), obj.toString(), adapter.context);

        Intent intent = new Intent(adapter.context, CodeDetails.class);

        adapter.context.startActivity(intent);
    }
}
