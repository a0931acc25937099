/*
 * Opens the author's profile when the row's name is tapped, doing exactly what the picture
 * listener does: it saves the author's id as JSON under prefSelectedUser, then starts UserProfile.
 */
package app.code;

import app.data.SavedValues;

import android.content.Intent;
import android.view.View;

import app.core.Strings;

import com.galdaro.learnoset.profile.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameClickListener implements View.OnClickListener{
    public final CodeItem item;
    public final CodeAdapter adapter;

    public UserNameClickListener(CodeAdapter adapter, CodeItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserProfile.class);
        JSONObject obj = new JSONObject();
        try {
            obj.put(Strings.keyId(adapter.context),item.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The value is stored before the activity starts, so it is in place when UserProfile
        // starts.
        SavedValues.putString(Strings.prefSelectedUser(adapter.context),obj.toString(),adapter.context);

        adapter.context.startActivity(intent);
    }
}
