/*
 * Opens the UserProfile activity for a comment's author. The author's user id is wrapped in a JSON
 * object under the id key and saved as the selected profile before the activity starts; the intent
 * itself carries no extras.
 */
package app.comments.ui;

import android.content.Intent;
import android.view.View;

import app.core.Strings;

import com.galdaro.learnoset.profile.UserProfile;

import app.data.SavedValues;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAuthorClickListener implements View.OnClickListener
{
    public final CommentAdapter adapter;
    public final Comment comment;

    public CommentAuthorClickListener(CommentAdapter adapter, Comment comment)
    {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
        Intent in = new Intent(adapter.context, UserProfile.class);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(Strings.idKey(adapter.context), comment.userId);
        } catch (JSONException e)
        {
            // If the put fails, the object stays empty and "{}" is still saved, so the profile
            // screen starts without an id.
            e.printStackTrace();
        }
        // Remember which user the profile screen should show
        SavedValues.putString(Strings.selectedProfilePrefKey(adapter.context), jsonObject.toString(), adapter.context);
        adapter.context.startActivity(in);
    }
}
