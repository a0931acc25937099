package com.galdaro.learnoset.code.add_code;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.AppUtils;
import app.core.Strings;
import app.code.CodeViewFragment;
import app.code.add.dialogs.CloseListener;
import app.code.add.dialogs.CodeItem;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCode extends AppCompatActivity implements CodeHost, CodeMarker, Serializable
{
    public static final int codeViewTabsStartsFrom = 0;
    public CodeViewFragment editorFragment;
    public TabLayout tabLayout;
    public List<CodeItem> codeTabs = new ArrayList<>();
    public int selectedTab = codeViewTabsStartsFrom;
    public CodesSaver codesSaver;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_code);

        ImageView closeIcon = findViewById(R.id.backBtn);
        LinearLayout newFileIcon = findViewById(R.id.createFile);
        LinearLayout deleteFileIcon = findViewById(R.id.deleteFile);
        ImageView menuIcon = findViewById(R.id.menuIcon);
        tabLayout = findViewById(R.id.tabLayout);

        codesSaver = AppUtils.listener;
        editorFragment = new CodeViewFragment();
        editorFragment.editorHost = this;

        // Modify file or create.
        String intentMode = getIntent().getStringExtra(Strings.getTypeKey(AddCode.this));
        // With no code to edit, the editor starts as for a new file.
        if (intentMode.equals("edit") && !AppUtils.codesToEdit.isEmpty()) {
            codeTabs = AppUtils.codesToEdit;
            selectedTab = 0;
            editorFragment.setFileName(codeTabs.get(selectedTab).name);
            editorFragment.code = codeTabs.get(selectedTab).code;
            editorFragment.mode = "Code Editor";
            for (int i = codeViewTabsStartsFrom; i < codeTabs.size(); i++) {
                codeTabs.get(i).saved = false;
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(codeTabs.get(i).name);
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }
            tabLayout.getTabAt(selectedTab).select();
        }else {
            new NewFileDialog(this, this).show();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.fragmentContainer, editorFragment, null);
        transaction.commit();


        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                editorFragment.setFileName(codeTabs.get(selectedTab).name);
                editorFragment.code = codeTabs.get(selectedTab).code;
                editorFragment.mode = (codeTabs.get(selectedTab).saved)?"":"Code Editor";
                editorFragment.refreshView();
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);

        menuIcon.setOnClickListener(new MenuButtonListener(AddCode.this, menuIcon));
        newFileIcon.setOnClickListener(new NewFileClickListener(AddCode.this));
        deleteFileIcon.setOnClickListener(new DeleteCodeListener(AddCode.this));
        closeIcon.setOnClickListener(new CloseListener(AddCode.this));
    }
}
