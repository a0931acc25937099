/*
 * Tests ModuleDetails2, the screen for one stored module. setUp resets module state, stores a
 * module JSON holding "5" and a page address, then builds the activity. The first test reads the
 * WebView's loaded URL and requiredPoints. It then invokes the JavaScript interface registered as
 * btn1 by reflection, and that call opens CodeDetails. The second test sets the screen's fields by
 * hand and calls handleResult directly. It checks the awarded flag, the dialog shown and the saved
 * collected list.
 */
package com.galdaro.learnoset.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.core.Strings;
import app.core.module.RewardDialog;
import app.data.SavedValues;
import app.testsupport.ModulesSupport;

import com.galdaro.learnoset.code.CodeDetails;
import com.learnoset.R;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModuleDetails2Test {

    private ModuleDetails2 details;

    @Before
    public void setUp() {
        ModulesSupport.reset();
        // The "5" shows up as requiredPoints and later as the saved code module id; web_page is
        // the URL the WebView is expected to load.
        ModulesSupport.store("{\"\":\"5\",\"web_page\":\"https://learnoset.test/m5\"}");
        // Built after the store call so the screen reads this module during setup.
        details = Robolectric.buildActivity(ModuleDetails2.class).setup().get();
    }

    // the stored module's page is shown; its code examples button opens CodeDetails for it
    @Test
    public void showsModulePageAndOpensCodeExamples() throws Exception {
        WebView page = details.findViewById(R.id.moduleDetails);
        assertEquals("https://learnoset.test/m5", shadowOf(page).getLastLoadedUrl());
        assertEquals(5, details.requiredPoints);

        // Robolectric keeps objects added through addJavascriptInterface by name; btn1 is the one
        // tied to the code examples button.
        Object codeButton = shadowOf(page).getJavascriptInterface("btn1");
        Method click = codeButton.getClass().getMethod("performClick");
        // setAccessible lets the reflective call reach performClick even when the interface's
        // class is not public.
        click.setAccessible(true);
        click.invoke(codeButton);
        assertEquals(CodeDetails.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The click saves "5" under getModuleIdKey in the code module JSON pref.
        assertEquals("5", SavedValues.getJson(Strings.getCodeModulePref(details), details).getString(Strings.getModuleIdKey(details)));
    }

    // the award's reply stores the module as collected and shows RewardDialog
    @Test
    public void awardStoresTheModuleAndShowsTheReward() throws Exception {
        // The fields handleResult works with are set directly: an empty collected list, the id to
        // add and a balance of 10.
        details.collectedModules = new JSONArray();
        details.moduleId = "m5";
        details.currentPoints = 10;

        // Called as the award's reply with an empty JSON body and 6 as the third argument; no
        // network request is involved.
        details.handleResult("{}", details, 6);
        assertTrue(details.awarded);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        // The list started empty, so after the award it holds exactly the one id, serialized as
        // ["m5"].
        assertEquals("[\"m5\"]", SavedValues.getJson(Strings.getUserModulesPref(details), details).getString(Strings.getCollectedModulesKey(details)));
    }
}
