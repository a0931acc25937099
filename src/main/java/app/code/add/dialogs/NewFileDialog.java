/*
 * Dialog for naming a new file and choosing its language. On creation it reads the stored
 * languages JSON and fills a spinner, starting with a "Select Type" placeholder followed by the
 * languages allowed for files. Each spinner pick is copied into type and extension. The create
 * button's CreateFileListener reads those fields, the typed name and owner to reject bad input or
 * add a tab.
 */
package app.code.add.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.core.AppUtils;
import app.core.Strings;
import app.data.SavedValues;

import com.learnoset.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFileDialog extends Dialog {

    public final Context context;
    public final CodeHost owner;
    /**
     * Equals the placeholder label, so until a language is picked the create check treats the type
     * as unselected.
     */
    public String type = "Select Type";
    public String extension = "";

    public NewFileDialog(Context context, CodeHost owner) {
        super(context);
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_details_dialog_layout);

        EditText nameInput = findViewById(R.id.filename);
        Spinner spinner = findViewById(R.id.languagesSpinner);
        Button createButton = findViewById(R.id.createBtn);

        JSONArray data;
        JSONObject languages = SavedValues.getJson(Strings.getLanguagesKey(context),context);
        data = AppUtils.getArrayOrEmpty(languages,Strings.getLanguagesListKey(context));
        List<LanguageItem> items = new ArrayList<>();
        // Placeholder at position 0; its label is exactly what CreateFileListener compares against
        // to demand a choice.
        items.add(new LanguageItem("0","Select Type", ""));
        for(int i=0; i<data.length(); i++) {
            // A malformed entry or a missing field throws JSONException and skips only that entry;
            // later entries still load.
            try {
                String key = data.getJSONObject(i).getString(Strings.getIdKey(context));
                String value = data.getJSONObject(i).getString(Strings.getNameKey(context));
                String extension = data.getJSONObject(i).getString(Strings.getExtensionKey(context));
                String allowed = data.getJSONObject(i).getString(Strings.getUsageKey(getContext()));
                // only languages that can be used for files
                if(allowed.equals("all") || allowed.equals("files")) {
                    items.add(new LanguageItem(key, value, extension));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        spinner.setAdapter(new LanguageAdapter(context, items));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions map one-to-one onto items, so choosing position 0 restores the
                // placeholder's label and empty extension.
                type = items.get(position).label;
                extension = items.get(position).extension;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener holds this dialog, so it reads type and extension as they stand when the
        // button is pressed.
        createButton.setOnClickListener(new CreateFileListener(this, nameInput));
    }
}
