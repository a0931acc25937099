package com.galdaro.learnoset.code.add_code;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.AppUtils;
import app.core.Strings;
import app.code.CodeViewFragment;
import app.code.add.dialogs.CloseListener;
import app.core.main.code.add.CodeFile;
import app.code.add.dialogs.CodeHost;
import app.code.add.dialogs.CodeMarker;
import app.code.add.dialogs.CodesSaver;
import app.code.add.dialogs.DeleteCodeListener;
import app.code.add.dialogs.MenuButtonListener;
import app.code.add.dialogs.NewFileClickListener;
import app.code.add.dialogs.NewFileDialog;

import com.google.android.material.tabs.TabLayout;
import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;
import d.m.c.b0;
import d.m.c.j0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCode extends AppCompatActivity implements CodeHost, CodeMarker, Serializable
{
    public static final int codeViewTabsStartsFrom = 0;
    public CodeViewFragment editorFragment;
    public TabLayout tabLayout;
    public List<CodeFile> codeTabs = new ArrayList<>();
    public int selectedTab = codeViewTabsStartsFrom;
    public CodesSaver codeSource;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_code);

        ImageView closeIcon = findViewById(R.id.backBtn);
        LinearLayout newFileIcon = findViewById(R.id.createFile);
        LinearLayout deleteFileIcon = findViewById(R.id.deleteFile);
        ImageView menuIcon = findViewById(R.id.menuIcon);
        tabLayout = findViewById(R.id.tabLayout);

        codeSource = AppUtils.listener;
        editorFragment = new CodeViewFragment();
        editorFragment.editorHost = this;

        // Modify file or create.
        String intentMode = getIntent().getStringExtra(Strings.modeKey(AddCode.this));
        if (intentMode.equals("edit")) {
            codeTabs = AppUtils.pendingTasks;
            selectedTab = 0;
            editorFragment.setFileName(codeTabs.get(selectedTab).name);
            editorFragment.code = codeTabs.get(selectedTab).code;
            editorFragment.mode = "Code Editor";
            for (int i = codeViewTabsStartsFrom; i < codeTabs.size(); i++) {
                codeTabs.get(i).saved = false;
                TabLayout.g_2 tab = tabLayout.h();
                tab.c(codeTabs.get(i).name);
                tabLayout.a(tab, tabLayout.d_5.isEmpty());
            }
            tabLayout.g(selectedTab).b();
        }else {
            final NewFileDialog newFileDialog = new NewFileDialog(this, this);
            newFileDialog.show();
        }

        b0 fragmentManager = q();
        j0 transaction = new d.m.c.a(fragmentManager);
        transaction.p = true;
        transaction.e(R.id.fragmentContainer, editorFragment, null);
        transaction.c();


        TabLayout.d_2 tabListener = new TabLayout.d_2() {
            @Override public void b(TabLayout.g_2 tab) {
                int focus = tab.d;
                selectedTab = focus;
                editorFragment.setFileName(codeTabs.get(selectedTab).name);
                editorFragment.code = codeTabs.get(selectedTab).code;
                editorFragment.mode = (codeTabs.get(selectedTab).saved)?"":"Code Editor";
                editorFragment.refresh();
            }

            @Override public void a(TabLayout.g_2 tab) {

            }

            @Override public void c(TabLayout.g_2 tab) {

            }
        };
        if (!tabLayout.J.contains(tabListener)) {
            tabLayout.J.add(tabListener);
        }

        menuIcon.setOnClickListener(new MenuButtonListener(AddCode.this, menuIcon));
        newFileIcon.setOnClickListener(new NewFileClickListener(AddCode.this));
        deleteFileIcon.setOnClickListener(new DeleteCodeListener(AddCode.this));
        closeIcon.setOnClickListener(new CloseListener(AddCode.this));
    }
}
