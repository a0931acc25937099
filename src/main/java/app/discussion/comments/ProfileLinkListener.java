/*
 * Opens the profile screen of the user who wrote a comment. The user id is not put on the Intent;
 * it travels as a one-field JSON object stored in SavedValues under the profile-info key.
 */
package app.discussion.comments;

import android.content.Intent;
import android.view.View;

import app.core.Strings;
import app.data.SavedValues;
import com.galdaro.learnoset.profile.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileLinkListener implements View.OnClickListener
{
    public final CommentsAdapter adapter;
    public final CommentItem item;
    public ProfileLinkListener(CommentsAdapter adapter, CommentItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, UserProfile.class);
        JSONObject object = new JSONObject();
        try
        {
            object.put(Strings.getIdKey(adapter.context), item.userId);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        // This is stored before startActivity so the value is in place when the screen starts. If
        // the put failed, the stored object is just {}.
        SavedValues.putString(Strings.profileInfoKey(adapter.context), object.toString(), adapter.context);
        adapter.context.startActivity(intent);
    }
}
