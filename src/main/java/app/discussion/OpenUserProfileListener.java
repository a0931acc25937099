/*
 * Opens the author's profile from a list row, with the adapter's context. It uses the same
 * handover as the details screen: the author id goes into a JSON object saved under the
 * profile-info key, and then the profile activity is started.
 */
package app.discussion;

import app.data.SavedValues;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.profile.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.Strings;

public class OpenUserProfileListener implements View.OnClickListener {
    public final DiscussionAdapter presenter;
    public final Discussion item;

    public OpenUserProfileListener(DiscussionAdapter presenter, Discussion item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(presenter.context, UserProfile.class);
        JSONObject json = new JSONObject();
        try {
            json.put(Strings.getIdKey(presenter.context), item.authorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saved before startActivity, so the stored id is already in place when the profile screen
        // starts.
        SavedValues.putString(Strings.profileInfoKey(presenter.context), json.toString(), presenter.context);
        presenter.context.startActivity(intent);
    }
}
