package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.core.AppUtils;
import app.core.Strings;
import app.code.add.dialogs.LanguageItem;
import app.discussion.TagSpinnerAdapter;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.learnoset.R;

import app.data.SavedValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestTopicDialog extends Dialog implements ResultCallback {

    public final List<String> selectedTags = new ArrayList<>();

    public RequestTopicDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_topic_dialog_layout);

        EditText titleEdit = findViewById(R.id.topicTitle);
        EditText detailsEdit = findViewById(R.id.topicDetails);
        Spinner topicSpinner = findViewById(R.id.topicSpinner);

        Button cancelBtn = findViewById(R.id.cancelBtn);
        Button submitBtn = findViewById(R.id.submitBtn);

        JSONArray tags = AppUtils.getArrayOrEmpty(SavedValues.getJson(Strings.getConfigPrefKey(getContext()), getContext()), Strings.getTagsKey(getContext()));

        List<LanguageItem> items = new ArrayList<>();
        items.add(new LanguageItem("0", "Select Tag", ""));
        for(int i=0; i<tags.length(); i++) {
            try {
                String id = tags.getJSONObject(i).getString(Strings.getIdKey(getContext()));
                String label = tags.getJSONObject(i).getString(Strings.getNameKey(getContext()));
                String url = tags.getJSONObject(i).getString(Strings.getUrlKey(getContext()));

                items.add(new LanguageItem(id, label, url));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        TagSpinnerAdapter tagSpinnerAdapter = new TagSpinnerAdapter(getContext(), items);
        topicSpinner.setAdapter(tagSpinnerAdapter);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = titleEdit.getText().toString();
                String details = detailsEdit.getText().toString();

                updateTags(items);

                if(!title.isEmpty() && !details.isEmpty()) {
                    if(selectedTags.size() != 0) {
                        JSONArray tagsArray = new JSONArray();
                        for(int i=0; i<selectedTags.size(); i++) {
                            tagsArray.put(selectedTags.get(i));
                        }

                        RequestSender sender = new RequestSender(getContext());
                        sender.headers.put(Strings.getActionKey(getContext()), AppUtils.decrypt("", getContext()));
                        sender.headers.put(Strings.getTitleKey(getContext()), title);
                        sender.headers.put(Strings.getTagsKey(getContext()), tagsArray.toString());
                        sender.headers.put(Strings.getDetailsKey(getContext()), details);
                        sender.headers.put(Strings.getUserKey(getContext()), SavedValues.getString(Strings.getUserPrefKey(getContext()), "", getContext()));

                        sender.send(RequestTopicDialog.this, true, 1);
                    }else {
                        Toast.makeText(getContext(), AppUtils.decrypt("", getContext()), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(), Strings.getEmptyFieldsMessage(getContext()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void handleResult(String response, Context context, int requestCode) {
        try {
            JSONObject object = new JSONObject(String.valueOf(response));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);

            builder.setTitle(object.getString(Strings.getTitleKey(context)));
            builder.setMessage(object.getString(Strings.getMessageKey(context)));

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    RequestTopicDialog.this.dismiss();
                }
            });

            builder.show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }

    private void updateTags(List<LanguageItem> items) {
        selectedTags.clear();
        for(int i=0; i<items.size(); i++) {
            if(items.get(i).selected)selectedTags.add(items.get(i).label);
        }
    }
}
