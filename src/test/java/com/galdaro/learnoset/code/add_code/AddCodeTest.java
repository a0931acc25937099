/*
 * Tests AddCode opened with a type extra of "add" or "edit". Each list handed back on save & exit
 * is collected through the static AppUtils.listener. Menu actions are fed to MenuClickListener as
 * RoboMenuItems, followed by an idle of the main looper. The tests cover the new-file dialog, the
 * save length check, save & exit, and switching, clearing and deleting tabs. They also cover edit
 * mode, which takes its files from AppUtils.codesToEdit, including the case where that list is
 * empty.
 */
package com.galdaro.learnoset.code.add_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import app.code.add.dialogs.CodeItem;
import app.code.add.dialogs.MenuClickListener;
import app.core.AppUtils;
import app.core.Strings;
import app.data.SavedValues;
import app.testsupport.AppProviders;

import com.learnoset.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddCodeTest {

    /**
     * Each entry is one list passed to the listener, in call order; save & exit adds exactly one.
     */
    private final List<List<CodeItem>> saved = new ArrayList<>();

    @Before
    public void setUp() {
        AppProviders.installAll();
        // Set before any activity starts, because the listener field is static.
        AppUtils.listener = codes -> saved.add(codes);
    }

    private AddCode start(String type) {
        // The type is passed under the key from Strings.getTypeKey; "add" and "edit" are the
        // values the tests use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCode.class)
                .putExtra(Strings.getTypeKey(RuntimeEnvironment.getApplication()), type);
        return Robolectric.buildActivity(AddCode.class, intent).setup().get();
    }

    private static void menu(AddCode activity, int id) {
        new MenuClickListener(activity).onMenuItemClick(new RoboMenuItem(id));
        // Idling lets the UI changes that the menu action posted land before the assertions run.
        ShadowLooper.idleMainLooper();
    }

    // A new file from the dialog's language, code typed, saved, then handed back on save & exit
    @Test
    public void addsFileWritesCodeAndSavesThroughTheListener() {
        // the stored languages (hidden keys read ""): one language usable for files
        SavedValues.putString("", "{\"\":[{\"\":\"files\"}]}", RuntimeEnvironment.getApplication());
        AddCode activity = start("add");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.languagesSpinner);
        // The spinner holds one more entry than the one stored language, so that language sits at
        // position 1.
        assertEquals(2, spinner.getAdapter().getCount());
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.filename)).setText("main.txt");
        dialog.findViewById(R.id.createBtn).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals(1, activity.tabLayout.getTabCount());
        // The tab name is the typed name up to its first dot, then "." and the language's
        // extension: "main.txt" gives "main" + ".files".
        assertEquals("main.files", activity.tabLayout.getTabAt(0).getText().toString());
        EditText editor = activity.editorFragment.codeEditor;
        assertEquals(View.VISIBLE, editor.getVisibility());

        // too short to save: the tab stays in the editor
        editor.setText("print");
        // "print" is too short to be saved, so the tab stays unsaved and the editor stays visible.
        menu(activity, R.id.saveCode);
        assertFalse(activity.codeTabs.get(0).saved);
        assertEquals(View.VISIBLE, editor.getVisibility());

        editor.setText("print('hello')");
        // Typing writes through to the selected tab's code at once, with no save needed.
        assertEquals("print('hello')", activity.codeTabs.get(0).code);
        menu(activity, R.id.saveCode);
        assertTrue(activity.codeTabs.get(0).saved);
        // A saved tab swaps the editor for the read-only code view.
        assertEquals(View.GONE, editor.getVisibility());
        assertEquals(View.VISIBLE, activity.editorFragment.codeView.getVisibility());

        menu(activity, R.id.saveExit);
        assertEquals(1, saved.size());
        // The listener receives the activity's own codeTabs list, the same object, not a copy.
        assertSame(activity.codeTabs, saved.get(0));
        assertTrue(activity.isFinishing());
    }

    // Edit mode: the given files as unsaved tabs; switching, clearing and deleting tabs
    @Test
    public void editModeSwitchesClearsAndDeletesTabs() {
        // Set before start, because edit mode reads the static list in onCreate; each file becomes
        // an unsaved tab.
        AppUtils.codesToEdit = new ArrayList<>(Arrays.asList(new CodeItem("a.py", "print('a file')"),
                new CodeItem("b.py", "print('b file')")));
        AddCode activity = start("edit");
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("print('a file')", activity.editorFragment.codeEditor.getText().toString());

        activity.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.selectedTab);
        assertEquals("print('b file')", activity.editorFragment.codeEditor.getText().toString());

        menu(activity, R.id.clearCode);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the clear empties only the selected tab (index 1).
        assertEquals("", activity.codeTabs.get(1).code);

        activity.findViewById(R.id.deleteFile).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Delete removes the selected tab, b.py, so a.py is the one left, the selection moves to 0
        // and the editor shows a.py's code.
        assertEquals(1, activity.tabLayout.getTabCount());
        assertEquals("a.py", activity.codeTabs.get(0).name);
        assertEquals(0, activity.selectedTab);
        assertEquals("print('a file')", activity.editorFragment.codeEditor.getText().toString());
    }

    // Edit with no code starts as a new file; a name of only dots takes the extension alone; a
    // cleared editor clears its tab; with the last tab deleted and the new-file dialog cancelled,
    // typing and delete have no tab to act on.
    @Test
    public void editWithoutCodeThenLastTabDeleted() {
        SavedValues.putString("", "{\"\":[{\"\":\"files\"}]}", RuntimeEnvironment.getApplication());
        // An empty edit list makes the screen open the new-file dialog, as in add mode.
        AppUtils.codesToEdit = new ArrayList<>();
        AddCode activity = start("edit");
        android.app.Dialog newFile = ShadowDialog.getLatestDialog();
        ((Spinner) newFile.findViewById(R.id.languagesSpinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) newFile.findViewById(R.id.filename)).setText("...");
        newFile.findViewById(R.id.createBtn).performClick();
        ShadowLooper.idleMainLooper();
        // "..." has nothing before its first dot, so the name is the extension alone: "" +
        // ".files".
        assertEquals(".files", activity.codeTabs.get(0).name);
        EditText editor = activity.editorFragment.codeEditor;
        editor.setText("print('a file')");
        editor.setText("");
        // Emptying the editor also empties the tab's code, the same write-through as typing.
        assertEquals("", activity.codeTabs.get(0).code);

        activity.findViewById(R.id.deleteFile).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting the only tab brings up the new-file dialog again; cancelling it leaves no tab
        // at all.
        newFile = ShadowDialog.getLatestDialog();
        newFile.cancel();
        editor.setText("print('no tab')");
        activity.findViewById(R.id.deleteFile).performClick();
        // With no tab, delete opens no confirmation, so the latest dialog is still the cancelled
        // new-file dialog.
        assertSame(newFile, ShadowDialog.getLatestDialog());
        assertTrue(activity.codeTabs.isEmpty());
    }
}
