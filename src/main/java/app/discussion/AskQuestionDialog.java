/*
 * Collects a new question in a dialog and posts it to the server. A question has a title, details,
 * tags, optional code snippets and an optional image. onCreate inflates the layout, builds the tag
 * choices from the saved data JSON and wires each button to its own listener object. saveCodes is
 * the CodesSaver hook that stores the chosen snippets and inserts a "<Your Code>" marker into the
 * details, which a text watcher colours. postQuestion reads title, details and selectedTags but
 * does not set them, so they must be filled before it is called. handleResult then reloads the
 * hosting fragment's lists and dismisses the dialog.
 */
package app.discussion;

import app.data.SavedValues;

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
import app.home.DiscussionFragment;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

public class AskQuestionDialog extends Dialog implements ResultCallback, CodesSaver {

    /**
     * Snapshot of the inputs that postQuestion sends; details must be non-null by then, because
     * replaceAll is called on it.
     */
    public String details;
    public String title;

    public EditText detailsInput;
    public EditText titleInput;

    public LinearLayout addCodeButton;
    public LinearLayout removeCodeButton;
    public LinearLayout editCodeButton;

    public LinearLayout addImageButton;
    public LinearLayout removeImageButton;

    public final DiscussionFragment controller;

    /**
     * handleResult casts this to DiscussionFragment, so the callback passed in must be one, or a
     * ClassCastException follows.
     */
    public final OptionsCallback callback;
    public final Context context;

    /**
     * Keys of the chosen tags; postQuestion sends them in insertion order as a JSON array string.
     */
    public final List<String> selectedTags = new ArrayList<>();

    /**
     * Sent under the snippet header; stays an empty string when no image is picked.
     */
    public String pickedImage = "";

    /**
     * saveCodes replaces this list as a whole rather than appending to it.
     */
    public List<CodeItem> codes = new ArrayList<>();

    public AskQuestionDialog(Context context, OptionsCallback callback, DiscussionFragment controller) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.controller = controller;
    }

    @Override
    public void saveCodes(List<CodeItem> codes) {
        // Needs onCreate to have run, because the buttons and detailsInput are null before it. The
        // marker is appended only once, so calling this again with a new list changes only the
        // stored codes.
        this.codes = codes;
        removeCodeButton.setVisibility(View.VISIBLE);
        addCodeButton.setVisibility(View.GONE);
        editCodeButton.setVisibility(View.VISIBLE);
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
        addCodeButton = findViewById(R.id.addCodeBtn);
        editCodeButton = findViewById(R.id.editCodeBtn);
        removeCodeButton = findViewById(R.id.removeCodeBtn);
        addImageButton = findViewById(R.id.addImage);
        removeImageButton = findViewById(R.id.removeImage);
        Spinner selectTagSpinner = findViewById(R.id.tagsSpinner);
        Button submit = findViewById(R.id.submitBtn);
        Button cancel = findViewById(R.id.cancelBtn);
        TextView discussionTitle = findViewById(R.id.discussionTitle);
        discussionTitle.setText("Ask");

        // A missing tags array yields an empty one, which leaves the placeholder as the only
        // spinner item.
        JSONObject data = SavedValues.getJson(Strings.getDataPrefKey(context), context);
        JSONArray jsonArray = AppUtils.getArrayOrEmpty(data, Strings.getTagsKey(context));
        ArrayList<LanguageItem> languageItems = new ArrayList<>();
        // Position 0 is a placeholder with key "0", so the first row of the list is not a real
        // tag.
        languageItems.add(new LanguageItem("0", "Select Tags", ""));
        for (int count = 0; count < jsonArray.length(); count++) {
            // A malformed entry is logged and skipped, so one bad tag does not drop the others.
            try {
                String key = jsonArray.getJSONObject(count).getString(Strings.getIdKey(context));
                String name = jsonArray.getJSONObject(count).getString(Strings.getNameKey(context));
                String icon = jsonArray.getJSONObject(count).getString(Strings.getIconKey(context));
                String parent = jsonArray.getJSONObject(count).getString(Strings.getParentKey(getContext()));
                // Only entries whose parent is "all" or "tags" are offered; any other parent value
                // is left out.
                if (parent.equals("all") || parent.equals("tags")) {
                    languageItems.add(new LanguageItem(key, name, icon));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        selectTagSpinner.setAdapter(new TagSpinnerAdapter(context, languageItems));
        // The same languageItems instance goes to both the adapter and the submit listener, so
        // both work on the same item objects.
        submit.setOnClickListener(new SubmitDiscussionListener(this, languageItems));
        removeCodeButton.setOnClickListener(new RemoveCodeListener(this));
        detailsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Highlights the first code placeholder in the details text
                if (editable.toString().contains("<Your Code>")) {
                    // The span covers only the first occurrence. For "ab\n<Your Code>", indexOf
                    // gives 3 and the span ends at 3 + 11 = 14.
                    editable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),
                            editable.toString().indexOf("<Your Code>"),
                            editable.toString().indexOf("<Your Code>") + "<Your Code>".length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
        addCodeButton.setOnClickListener(new AddCodeListener(this));
        editCodeButton.setOnClickListener(new EditCodeListener(this));
        cancel.setOnClickListener(new DismissDialogListener(this));

        addImageButton.setOnClickListener(new PickImageListener(this));

        removeImageButton.setOnClickListener(new RemoveImageListener(this));
    }

    /**
     * Sends every field as a request header rather than in a body. codesJson may be an empty
     * string when no code is attached. The reply comes back to handleResult with request code 1.
     */
    public final void postQuestion(Context context, String codesJson) {
        JSONArray array = new JSONArray();
        // For example, tags "3" and "7" become the header value ["3","7"].
        for (int count = 0; count < selectedTags.size(); count++) {
            array.put(selectedTags.get(count));
        }
        RequestSender requestSender = new RequestSender(context);
        requestSender.headers.put(Strings.getActionKey(context),
                AppUtils.decrypt("PJ+Xscr6IJBbLF6ctWQHgK21zm8FRWcVupmWXEQjYDU=", context));
        requestSender.headers.put(Strings.getTagsKey(context), array.toString());
        requestSender.headers.put(Strings.getSnippetKey(context), pickedImage);
        requestSender.headers.put(Strings.getTitleKey(context), title);
        // Every marker is renamed to "<View Code>" in the sent text, not just the first.
        // replaceAll takes a regex, but the marker holds no special characters.
        requestSender.headers.put(Strings.getDetailsKey(context), details.replaceAll("<Your Code>", "<View Code>"));
        // The user id is read from saved preferences and is an empty string if none is stored.
        requestSender.headers.put(Strings.getUserKey(context), SavedValues.getString(Strings.getUserPrefKey(context), "", context));
        requestSender.headers.put(Strings.getCodesKey(context), codesJson);
        requestSender.send(this, true, 1);
    }

    @Override
    public void handleResult(String result, Context context, int code) {
        // Resets the list state and reloads discussions from the start
        DiscussionFragment fragment = (DiscussionFragment) this.callback;
        fragment.allDiscussions.clear();
        fragment.myAskedDiscussions.clear();
        fragment.myAnsweredDiscussions.clear();
        // lastId and loading are reset before loadDiscussions is called, which makes this a reload
        // from the start rather than the next page.
        fragment.lastId = (String.valueOf(100000000));
        fragment.loading = false;
        // loaded stays as it is, so the reply fills the selected tab's list into the existing
        // adapter (a fresh load would read the first tab's list, empty on the other tabs).
        fragment.loadDiscussions(fragment.requireContext());
        // The dialog is dismissed only after the reload request has been started.
        dismiss();
    }
}
