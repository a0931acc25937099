/*
 * Builds the edit form in onCreate from the stored tag data and the values the constructor
 * received, then wires each button to a listener object that holds this dialog and changes its
 * public fields. The code editor calls saveCodes to return attached code. saveDiscussion sends the
 * update_discussion request with this dialog as the result callback. handleResult then writes the
 * new title, details and image into the stored discussion before recreating the details activity.
 * In the details text, attached code appears as "<Your Code>", which is translated from the stored
 * "<View Code>" on the way in and back on the way out.
 */
package app.discussion;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.learnoset.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppUtils;
import app.core.Strings;
import app.code.add.dialogs.CodeItem;
import app.code.add.dialogs.CodesSaver;
import app.code.add.dialogs.LanguageItem;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;

/**
 * Dialog for editing the owner's discussion from its details screen: the ask form prefilled with
 * the title, details, image and tags. It sends the update and then shows the details again.
 * pickedImage is the newly picked image (Base64); imagePath is the image the discussion already has.
 */
public class EditQuestionDialog extends Dialog implements ResultCallback, CodesSaver {
    /**
     * The context passed in, which the listeners use for intents, key lookups and toasts.
     */
    public final Context context;
    public final DiscussionUpdateCallback callback;
    public final DiscussionDetails discussionDetails;
    public final String discussionId;
    /**
     * The discussion's current tags. Each entry may be a plain name string or an object holding
     * the name under the language-name key.
     */
    public final JSONArray tags;
    /**
     * imagePath comes from the constructor and decides which image button shows when the dialog
     * opens. pickedImage starts empty, so an update without a new image sends an empty snippet.
     */
    public String title, details, pickedImage = "", imagePath;
    public EditText titleInput, detailsInput;
    public LinearLayout addImageLayout, removeImageLayout, addCodeLayout, removeCodeLayout, editCodeLayout;
    /**
     * saveDiscussion sends whatever this holds as a JSON array of strings.
     */
    public final List<String> selectedTags = new ArrayList<>();
    /**
     * The code items attached to the question.
     */
    public List<CodeItem> codes = new ArrayList<>();

    /**
     * Only stores the values. No views exist until onCreate runs, so the layout fields stay null
     * until the dialog is shown.
     */
    public EditQuestionDialog(Context context, DiscussionUpdateCallback callback, DiscussionDetails discussionDetails,
                             String discussionId, String title, String details, String image, JSONArray tags) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.discussionDetails = discussionDetails;
        this.discussionId = discussionId;
        this.title = title;
        this.details = details;
        this.imagePath = image;
        this.tags = tags;
    }

    /**
     * Called back with the code the editor saved. It touches the layout fields, so onCreate must
     * have run first.
     */
    @Override
    public void saveCodes(List<CodeItem> codes) {
        this.codes = codes;
        removeCodeLayout.setVisibility(View.VISIBLE);
        addCodeLayout.setVisibility(View.GONE);
        editCodeLayout.setVisibility(View.VISIBLE);
        // Appends the marker on its own line only once, so saving again after an edit adds no
        // second marker. The watcher then colours it.
        if (!detailsInput.getText().toString().contains("<Your Code>")) {
            detailsInput.setText(detailsInput.getText().toString() + "\n<Your Code>");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_question_dialog_layout);
        titleInput = findViewById(R.id.askTitle);
        detailsInput = findViewById(R.id.askDetails);
        addCodeLayout = findViewById(R.id.addCodeBtn);
        editCodeLayout = findViewById(R.id.editCodeBtn);
        removeCodeLayout = findViewById(R.id.removeCodeBtn);
        addImageLayout = findViewById(R.id.addImage);
        removeImageLayout = findViewById(R.id.removeImage);
        Spinner tagsSpinner = findViewById(R.id.tagsSpinner);
        Button submit = findViewById(R.id.submitBtn);
        Button cancel = findViewById(R.id.cancelBtn);
        ((TextView) findViewById(R.id.discussionTitle)).setText("Update Question");

        // The tag list as the ask dialog builds it; the discussion's own tags come checked.
        JSONObject data = SavedValues.getJson(Strings.getDataPrefKey(context), context);
        // Missing or malformed stored data gives an empty array, which leaves only the prompt row.
        JSONArray jsonArray = AppUtils.getArrayOrEmpty(data, Strings.getTagsKey(context));
        List<String> currentTags = new ArrayList<>();
        // Tags are matched by name. For example, both ["Java"] and an object holding "Java" under
        // the language-name key pre-check the row named Java.
        for (int i = 0; i < tags.length(); i++) {
            currentTags.add(tags.optJSONObject(i) == null ? tags.optString(i)
                    : tags.optJSONObject(i).optString(Strings.languageNameKey(context)));
        }
        ArrayList<LanguageItem> languageItems = new ArrayList<>();
        // Position 0 is the prompt row. TagSpinnerAdapter skips it when listing selections and
        // gives it no check box.
        languageItems.add(new LanguageItem("0", "Select Tags", ""));
        for (int count = 0; count < jsonArray.length(); count++) {
            // A tag entry lacking any of the four fields is logged and skipped, and the loop goes
            // on with the next one.
            try {
                String key = jsonArray.getJSONObject(count).getString(Strings.getIdKey(context));
                String name = jsonArray.getJSONObject(count).getString(Strings.getNameKey(context));
                String icon = jsonArray.getJSONObject(count).getString(Strings.getIconKey(context));
                String parent = jsonArray.getJSONObject(count).getString(Strings.getParentKey(context));
                // Only entries whose parent is "all" or "tags" become tags. Entries with any other
                // parent are left out.
                if (parent.equals("all") || parent.equals("tags")) {
                    LanguageItem item = new LanguageItem(key, name, icon);
                    item.selected = currentTags.contains(name);
                    languageItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        tagsSpinner.setAdapter(new TagSpinnerAdapter(context, languageItems));

        // The stored details show the code link as "<View Code>"; here it is the editing marker.
        titleInput.setText(title);
        // The watcher is added before the details are filled in, so the prefilled marker is
        // coloured too.
        detailsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first occurrence is coloured, since indexOf finds the earliest one. The
                // span covers exactly the marker's length.
                if (s.toString().contains("<Your Code>")) {
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),
                            s.toString().indexOf("<Your Code>"),
                            s.toString().indexOf("<Your Code>") + "<Your Code>".length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
        // For example, stored "See <View Code> below" shows as "See <Your Code> below".
        detailsInput.setText(details.replaceAll("<View Code>", "<Your Code>"));
        // A stored marker means the question already has code, so the form opens in its has-code
        // state, with remove and edit shown and add hidden.
        if (details.contains("<View Code>")) {
            removeCodeLayout.setVisibility(View.VISIBLE);
            addCodeLayout.setVisibility(View.GONE);
            editCodeLayout.setVisibility(View.VISIBLE);
        }
        // An empty imagePath shows the add-image button. Any other value shows the remove button
        // instead.
        addImageLayout.setVisibility(imagePath.isEmpty() ? View.VISIBLE : View.GONE);
        removeImageLayout.setVisibility(imagePath.isEmpty() ? View.GONE : View.VISIBLE);

        // The submit listener also gets the same languageItems list whose selected flags the
        // spinner adapter toggles.
        submit.setOnClickListener(new SubmitQuestionListener(this, languageItems));
        cancel.setOnClickListener(new DismissDialogListener(this));
        addCodeLayout.setOnClickListener(new EditQuestionAddCodeListener(this));
        editCodeLayout.setOnClickListener(new EditQuestionEditCodeListener(this));
        removeCodeLayout.setOnClickListener(new EditQuestionRemoveCodeListener(this));
        addImageLayout.setOnClickListener(new EditQuestionPickImageListener(this));
        removeImageLayout.setOnClickListener(new ResetImageListener(this));
    }

    /**
     * Sends the update: the new image (or "") as snippet, the current image, the tags, title,
     * details with the code link marker, and the codes.
     */
    public final void saveDiscussion(Context context, String codesJson) {
        // All tags go in one header as a JSON array of strings, e.g. ["a","b"].
        JSONArray array = new JSONArray();
        for (String tag : selectedTags) {
            array.put(tag);
        }
        // Every value travels as a header of one request. The marker is turned back into its
        // stored form "<View Code>", and the user value comes from the stored user preference, or
        // is empty when that is absent.
        RequestSender requestSender = new RequestSender(context);
        requestSender.headers.put(Strings.getActionKey(context), "update_discussion");
        requestSender.headers.put(Strings.getIdKey(context), discussionId);
        requestSender.headers.put(Strings.getTagsKey(context), array.toString());
        requestSender.headers.put(Strings.getSnippetKey(context), pickedImage);
        requestSender.headers.put(Strings.getImageKey(context), imagePath);
        requestSender.headers.put(Strings.getTitleKey(context), title);
        requestSender.headers.put(Strings.getDetailsKey(context), details.replaceAll("<Your Code>", "<View Code>"));
        requestSender.headers.put(Strings.getUserKey(context), SavedValues.getString(Strings.getUserPrefKey(context), "", context));
        requestSender.headers.put(Strings.getCodesKey(context), codesJson);
        // handleResult on this dialog receives the reply with requestId 1.
        requestSender.send(this, true, 1);
    }

    /**
     * The reply carries the discussion's image; the stored discussion takes the new title,
     * details and image, and the details screen is shown again from it.
     */
    @Override
    public void handleResult(String result, Context context, int requestId) {
        try {
            // A reply that is not JSON, or lacks the image field, goes straight to the catch. The
            // dialog stays open, the stored discussion is unchanged and an error toast shows.
            String image = new JSONObject(result).getString(Strings.imageKey(context));
            JSONObject discussion = SavedValues.getJson(Strings.discussionPrefKey(context), context);
            // Edits the stored copy in place and keeps every other field DiscussionAdapter wrote,
            // such as answers and languages.
            discussion.put(Strings.titleKey(context), title);
            discussion.put(Strings.detailsKey(context), details.replaceAll("<Your Code>", "<View Code>"));
            discussion.put(Strings.imageKey(context), image);
            SavedValues.putString(Strings.discussionPrefKey(context), discussion.toString(), context);
            // The new values are stored before the details activity is recreated.
            dismiss();
            discussionDetails.recreate();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
