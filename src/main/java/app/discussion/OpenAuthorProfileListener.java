/*
 * Opens the profile screen for a discussion's author from the details activity. The intent carries
 * no extras. Instead, the author id is written into a small JSON object and saved under the
 * profile-info key before the activity starts, so the save must come first.
 */
package app.discussion;

import app.data.SavedValues;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.galdaro.learnoset.profile.UserProfile;

import app.core.Strings;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenAuthorProfileListener implements View.OnClickListener {
    public final DiscussionDetails activity;
    public final String authorId;

    @Override
    public final void onClick(View view) {
        Activity discussionDetails = this.activity;
        String userId = this.authorId;
        Objects.requireNonNull(discussionDetails);
        Intent intent = new Intent(discussionDetails, UserProfile.class);
        JSONObject profileJson = new JSONObject();
        try {
            profileJson.put(Strings.getIdKey(discussionDetails), userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SavedValues.putString(Strings.profileInfoKey(discussionDetails), profileJson.toString(), discussionDetails);
        discussionDetails.startActivity(intent);
    }

    public OpenAuthorProfileListener(DiscussionDetails discussionDetails, String authorId) {
        this.activity = discussionDetails;
        this.authorId = authorId;
    }
}
