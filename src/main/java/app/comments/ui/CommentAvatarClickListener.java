/*
 * Starts the UserProfile activity for the author of a comment. The intent has no extras: the user
 * id goes into a JSON object under the id key, which is saved as the selected profile first.
 */
package app.comments.ui;

import android.content.Intent;
import android.view.View;

import app.core.Strings;

import com.galdaro.learnoset.profile.UserProfile;

import app.data.SavedValues;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAvatarClickListener implements View.OnClickListener
{
    public final CommentAdapter adapter;
    public final Comment comment;

    public CommentAvatarClickListener(CommentAdapter adapter, Comment comment)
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
            // A failed put leaves the object empty, and "{}" is saved before the activity starts
            // anyway.
            e.printStackTrace();
        }
        // Remember which user the profile screen should show
        SavedValues.putString(Strings.selectedProfilePrefKey(adapter.context), jsonObject.toString(), adapter.context);
        adapter.context.startActivity(in);
    }
}
