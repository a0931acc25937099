package com.galdaro.learnoset.code;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import app.code.CloseCodeClickListener;
import app.code.CodeMenuInitializer;
import app.code.CodeMenuItemClickListener;
import app.code.CodeViewFragment;
import app.code.KeyValue;
import app.code.ShowCommentsClickListener;
import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;

import com.google.android.material.tabs.TabLayout;
import com.learnoset.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the stored code selection's files in tabs, each in a CodeViewFragment in view mode. The
 * code list, the comment code links, the module screens and the discussion details store the
 * selection before starting this screen; its fields go with the code request.
 */
public class CodeDetails extends AppCompatActivity implements ResultCallback {

    /**
     * Read from the stored selection; each of its keys is sent as a parameter of the code request.
     */
    public JSONObject details;
    // key is the file name, value its content
    public final List<KeyValue> codeFiles = new ArrayList<>();
    /**
     * Index into codeFiles of the tab last shown.
     */
    public int selectedTab = 0;
    public String videoId = "";
    // CodeMenuInitializer sets it to the explanation link before the menu shows
    public String title = "";
    // the comments of the code; CommentsDialog replaces them after a post
    public JSONArray comments = new JSONArray();
    public TabLayout tabLayout;
    public CodeViewFragment codeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_details);

        ImageView menuIcon = findViewById(R.id.menuIcon);
        tabLayout = findViewById(R.id.tabLayout);
        details = SavedValues.getJson(Strings.prefSelectedCode(this), this);

        PopupMenu popup = new PopupMenu(this, menuIcon);
        popup.getMenuInflater().inflate(R.menu.code_details_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new CodeMenuItemClickListener(this, popup));
        menuIcon.setOnClickListener(new CodeMenuInitializer(this, popup));
        findViewById(R.id.backBtn).setOnClickListener(new CloseCodeClickListener(this));
        findViewById(R.id.commentsBtn).setOnClickListener(new ShowCommentsClickListener(this));

        // The fragment is in place before the request goes out, so showFile can always reach it.
        codeFragment = new CodeViewFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, codeFragment).commit();
        // Registered before any tab exists: the first addTab selects tab 0 and so calls
        // showFile(0).
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFile(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        RequestSender sender = new RequestSender(this);
        sender.params.put(Strings.keyAction(this), AppUtils.decrypt("", this));
        Iterator<String> keys = details.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns every value, numbers included, into text.
            sender.params.put(key, details.optString(key));
        }
        // Request 1 is the code request; handleResult reads every reply other than 5 as code.
        sender.send(this, true, 1);
    }

    /**
     * position must be a valid codeFiles index; tab positions and codeFiles indexes match because
     * both are only appended, in the same order.
     */
    public void showFile(int position) {
        selectedTab = position;
        codeFragment.setFileName(codeFiles.get(position).key);
        codeFragment.code = codeFiles.get(position).value;
        // before its view exists, the fragment shows the file itself once created
        if (codeFragment.codeEditor != null)
            codeFragment.refreshView();
    }

    @Override
    public void handleResult(String result, Context context, int requestId) {
        // A null result is a failed request; nothing is changed.
        if (result == null) {
            Toast.makeText(this, Strings.getErrorMessage(this), Toast.LENGTH_SHORT).show();
            return;
        }
        // 5 is the like reply
        if (requestId == 5) {
            Toast.makeText(this, "Liked", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject code = new JSONObject(result);
            videoId = AppUtils.getStringOrEmpty(code, Strings.getVideoIdKey(this));
            comments = AppUtils.getArrayOrEmpty(code, Strings.keyComments(this));
            // the download builds its URL from the code's folder
            SavedValues.putString(Strings.prefCodeFolder(this), AppUtils.getStringOrEmpty(code, Strings.keyId(this)), this);

            // each file is also written where the share items look for it
            File folder = new File(getExternalFilesDir(null), "code");
            // The result of mkdirs is not checked; if the folder is missing, each write below
            // fails and is only logged.
            folder.mkdirs();
            JSONObject files = AppUtils.getObjectOrEmpty(code, Strings.codeFilesKey(this));
            Iterator<String> names = files.keys();
            while (names.hasNext()) {
                String name = names.next();
                KeyValue file = new KeyValue("", name, files.getString(name));
                // Must come before addTab, because adding the first tab selects it and reads
                // codeFiles.get(0) at once.
                codeFiles.add(file);
                // A file that cannot be written still gets its tab.
                try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                    out.write(file.value.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tabLayout.addTab(tabLayout.newTab().setText(name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, Strings.getErrorMessage(this), Toast.LENGTH_SHORT).show();
        }
    }
}
