/*
 * Tests SearchModule. The levels JSON is handed in as an intent extra under getNameKey. The screen
 * turns it into tabs, selects the first level and asks a local BackendServer for that level's
 * modules. The test then adds modules itself and submits a query through the editor action.
 * Finally it reads the ids kept by searchAdapter, in their order.
 */
package com.galdaro.learnoset.modules;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.core.Strings;
import app.core.module.ModuleItem;
import app.testsupport.ModulesSupport;
import app.testsupport.Loopers;

import com.learnoset.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchModuleTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        ModulesSupport.reset();
        // The reply answers the modules request for the selected level; its contents are not
        // checked.
        backend = ModulesSupport.backend("[{\"\":\"1\"}]");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // the levels handed over become tabs; a query ranks the selected level's modules by the
    // number of its words in their names
    @Test
    public void ranksModulesOfTheSelectedLevelByQueryWords() {
        Context context = RuntimeEnvironment.getApplication();
        // The same one-level list that the modules tests' backend sends, passed here as the extra.
        Intent intent = new Intent(context, SearchModule.class).putExtra(Strings.getNameKey(context), "[{\"\":\"1\"}]");
        SearchModule search = Robolectric.buildActivity(SearchModule.class, intent).setup().get();
        // One post only: the levels come from the intent, so the single request is for the first
        // level's modules.
        Loopers.idleMainUntil(() -> backend.posts.size() == 1, 10000, "the modules request");
        assertEquals(1, search.levelsTabs.getTabCount());
        assertEquals("1", search.selectedLevel);

        search.modules.add(ModulesSupport.module("a", "Java intro", "1", "free", "0", 0, ""));
        search.modules.add(ModulesSupport.module("b", "Java loops in depth", "1", "free", "0", 0, ""));
        search.modules.add(ModulesSupport.module("c", "Java loops", "2", "free", "0", 0, ""));
        // a and b are level 1 and share words with the query: b has both "java" and "loops", a
        // only "java"; c has both words but is level 2, and d has none.
        search.modules.add(ModulesSupport.module("d", "Python basics", "1", "free", "0", 0, ""));
        EditText query = search.findViewById(R.id.searchET);
        // Lower case against capitalised names, so the match has to ignore case.
        query.setText("java loops");
        // The search action submits the query.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        List<String> found = new ArrayList<>();
        for (ModuleItem item : search.searchAdapter.items) {
            found.add(item.id);
        }
        // b ranks first with two matching words and a second with one; c and d are left out.
        assertEquals(Arrays.asList("b", "a"), found);
    }
}
