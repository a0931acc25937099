/*
 * Dialog for editing the stored user's profile. It fills the inputs from the profile JSON cached
 * in SavedValues, and lists the cached skill catalogue, filtered by module, in a spinner with the
 * user's current skills pre-marked. On submit it checks the input and posts it with RequestSender.
 * The dialog is its own request callback, so handleResult replaces the cached profile with the
 * server reply and closes the dialog. Picking a new picture is passed to the ProfileDetails
 * activity through startActivityForResult with code 101.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.code.add.dialogs.LanguageItem;
import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.discussion.TagSpinnerAdapter;

import com.squareup.picasso.Picasso;

import com.galdaro.learnoset.profile.ProfileDetails;
import com.learnoset.R;

import app.data.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileDialog extends Dialog implements ResultCallback {
    /**
     * Activity that receives the image picker result; it is also the Toast context for the invalid
     * link message.
     */
    public final ProfileDetails profileDetails;
    /**
     * Compared with "activity" when the picture link is tapped; any other value makes that tap do
     * nothing, and a null value throws there.
     */
    public final String source;
    /**
     * Ids of the spinner items marked selected; it is cleared and rebuilt on each submit tap and
     * then sent as a JSON array.
     */
    public final List<String> selectedSkillIds = new ArrayList<>();
    /**
     * Sent as the profile picture parameter on submit; this class only reads it, so it stays empty
     * unless it is set from outside.
     */
    public String imageUrl = "";
    /**
     * Kept as a field, unlike the other views, so it can be reached after onCreate; it is null
     * until onCreate runs.
     */
    public CircleImageView profileImage;

    public EditProfileDialog(@NonNull Context context, ProfileDetails profileDetails, String source) {
        super(context);
        this.profileDetails = profileDetails;
        this.source = source;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_dialog_layout);
        TextView changeProfilePic = findViewById(R.id.changeProfilePic);
        profileImage = findViewById(R.id.userProfilePic);
        EditText userFullName = findViewById(R.id.userFullName);
        EditText userBio = findViewById(R.id.userBio);
        EditText userInstaLink = findViewById(R.id.userInstagramLink);
        Spinner topicSpinner = findViewById(R.id.topicSpinner);
        Button cancelBtn = findViewById(R.id.cancelBtn);
        Button submitBtn = findViewById(R.id.submitBtn);

        // Cached profile object that seeds the form; its photo path is relative and gets the saved
        // image base URL put in front of it below.
        JSONObject userObj = SavedValues.getJson(Strings.getProfileDataKey(getContext()), getContext());

        String profilePhoto = AppUtils.getStringOrEmpty(userObj,Strings.getProfilePicKey(getContext()));
        String fullName = AppUtils.getStringOrEmpty(userObj,Strings.getFullNameKey(getContext()));
        String bio = AppUtils.getStringOrEmpty(userObj,Strings.getBioKey(getContext()));
        String instaLink = AppUtils.getStringOrEmpty(userObj,Strings.getInstagramLinkKey(getContext()));
        // Only each entry's id is used, to pre-mark the matching catalogue skills in the spinner.
        JSONArray profileSkills = AppUtils.getArrayOrEmpty(userObj,Strings.getUserSkillsKey(getContext()));//array of skill objects

        //setup info

        String imgUrl = SavedValues.getString(Strings.getImageBaseUrlKey(getContext()), "", getContext()) + profilePhoto;
        // The URL is the saved base plus the relative path, e.g. base "img/" and photo "u1.png"
        // give "img/u1.png"; with no saved base the path is loaded alone. No callback is passed,
        // so a failed load is not reported.
        Picasso.get().load(imgUrl).into(profileImage,null);
        userFullName.setText(fullName);
        userInstaLink.setText(instaLink);
        userBio.setText(bio);

        // Full skill catalogue, cached apart from the profile and filtered by module before it
        // reaches the spinner.
        JSONObject skillsRes = SavedValues.getJson(Strings.getSkillsDataKey(getContext()), getContext());
        JSONArray skills = AppUtils.getArrayOrEmpty(skillsRes,Strings.getSkillsKey(getContext()));

        List<LanguageItem> tagItems = new ArrayList<>();
        // Prompt item at index 0 with key "0" and no image; the submit loop reads its selected
        // flag like any other item's.
        tagItems.add(new LanguageItem("0", "Select Your Skills", ""));

        for (int i = 0; i < skills.length(); i++) {
            // A skill missing any of the four keys makes getString throw, and the catch skips only
            // that skill, so one bad entry does not empty the list.
            try {
                String key = skills.getJSONObject(i).getString(Strings.getIdKey(getContext()));
                String value = skills.getJSONObject(i).getString(Strings.getNameKey(getContext()));
                String image = skills.getJSONObject(i).getString(Strings.getImageKey(getContext()));
                String module = skills.getJSONObject(i).getString(Strings.getModuleKey(getContext()));
                // Only "all" or "skills" pass, matched exactly; any other module value, or a case
                // variant such as "Skills", is left out.
                if (module.equals("all") || module.equals("skills")){
                    LanguageItem languageItem = new LanguageItem(key, value, image);
                    boolean isSelected = false;
                    // Linear scan of the profile's skills for the same id, e.g. profile [{id "3"}]
                    // marks catalogue skill "3" and stops at that first match. A malformed profile
                    // entry is skipped without ending the scan.
                    for (int j=0;j<profileSkills.length();j++){
                        try {
                            String profileSkill = profileSkills.getJSONObject(j).getString(Strings.getIdKey(getContext()));
                            if (profileSkill.equals(key)){
                                isSelected = true;
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Selection lives on the item objects in tagItems; the submit handler reads
                    // these same objects, so whatever state the spinner leaves on them is what
                    // gets sent.
                    languageItem.selected = isSelected;
                    tagItems.add(languageItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        TagSpinnerAdapter tagSpinnerAdapter = new TagSpinnerAdapter(getContext(), tagItems);
        topicSpinner.setAdapter(tagSpinnerAdapter);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = userFullName.getText().toString();
                String bio = userBio.getText().toString();
                String instaViewerLink = userInstaLink.getText().toString();

                // Cleared first so that repeated taps, e.g. after a failed check, do not stack up
                // duplicate ids.
                selectedSkillIds.clear();
                for (int i = 0; i < tagItems.size(); i++) {
                    if (tagItems.get(i).selected)
                        selectedSkillIds.add(tagItems.get(i).key);

                }

                // Name and bio are required as typed, with no trimming, so input made only of
                // spaces passes.
                if (!name.isEmpty() && !bio.isEmpty()) {
                    if (instaViewerLink.isEmpty() || instaViewerLink.contains("instagram.com")) {
                        // Skills are sent as a JSON array string of ids in spinner order, e.g.
                        // ["3","7"], or "[]" when nothing is selected.
                        JSONArray skillsArr = new JSONArray();
                        for (int i = 0; i < selectedSkillIds.size(); i++)
                        skillsArr.put(selectedSkillIds.get(i));
                        RequestSender requestSender = new RequestSender(getContext());
                        requestSender.params.put(Strings.getTypeKey(getContext()), AppUtils.decrypt("FRXDdE0+11mpIIpHkSseBA==", getContext()));
                        // Empty string when no user id has been saved.
                        requestSender.params.put(Strings.getIdKey(getContext()), SavedValues.getString(Strings.getUserIdKey(getContext()), "", getContext()));
                        requestSender.params.put(Strings.getFullNameKey(getContext()), name);
                        requestSender.params.put(Strings.getBioKey(getContext()), bio);
                        requestSender.params.put(Strings.getSkillsKey(getContext()), skillsArr.toString());
                        requestSender.params.put(AppUtils.decrypt("Mrku2+RrOq4fRiS9xA3mQg==", getContext()), instaViewerLink);
                        requestSender.params.put(Strings.getProfilePicKey(getContext()), imageUrl);
                        // The reply comes back to this dialog with request id 1; nothing closes
                        // the dialog before then.
                        requestSender.send(EditProfileDialog.this, true, 1);
                    } else Toast.makeText(profileDetails, "Please Enter Valid Instagram link", Toast.LENGTH_SHORT).show();
                }
                else Toast.makeText(getContext(),  Strings.getEmptyFieldsMessage(getContext()), Toast.LENGTH_SHORT).show();

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        changeProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Only an activity source launches the picker. The chosen image goes to
                // ProfileDetails' onActivityResult with code 101, not to this dialog.
                if (source.equals("activity"))
                    profileDetails.startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 101);
            }
        });
    }


    @Override
    public void handleResult(String response, Context context, int RequestId) {
        // Stores the raw reply under the key that onCreate reads, whatever the request id, so the
        // next opening shows the server's copy; then the dialog closes.
        SavedValues.putString(Strings.getProfileDataKey(context), response, context);
        dismiss();
    }
}
