/*
 * Tests the onboarding pager, which is built from an instructions list stored in SavedValues
 * before the activity starts. Each test presses buttons and then reads the pager position, view
 * visibility and the started intent. The let's-start button opens Login only after its zoom
 * animation has been run to the end by settleAnimation; a click before that starts nothing.
 */
package com.galdaro.learnoset.instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.SavedValues;
import app.testsupport.LoginSupport;

import com.galdaro.learnoset.login_register.Login;
import com.learnoset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    private Instructions activity;

    @Before
    public void setUp() {
        // Clears login state left by earlier tests before the instructions list is stored.
        LoginSupport.reset();
        // the stored instructions list: each field is under the one "" key here
        SavedValues.putString("", "[{\"\": \"Learn\"}, {\"\": \"Practice\"}, {\"\": \"Share\"}]", RuntimeEnvironment.getApplication());
        // Built only after the list is stored, so the activity reads three items during setup.
        activity = Robolectric.buildActivity(Instructions.class).setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    // runs the zoom animation of "let's start" to its end
    private void settleAnimation() {
        // getAnimation is null if the button has no running animation, so this must come after the
        // button is shown. The call at time 0 starts the animation, and the call at 10000 ms is
        // taken to be past its end.
        Animation animation = view(R.id.lets_start_btn).getAnimation();
        animation.getTransformation(0, new Transformation());
        animation.getTransformation(10000, new Transformation());
    }

    // One page and one dot per stored item; Next moves on, the last page shows "let's start",
    // which opens Login once its animation has run
    @Test
    public void nextThroughThePagesThenStart() {
        ViewPager pager = (ViewPager) view(R.id.instruction_vp);
        // Three stored items give three pages and three dots.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((RecyclerView) view(R.id.dotRecyclerView)).getAdapter().getItemCount());
        assertEquals("Learn", ((TextView) pager.getChildAt(0).findViewById(R.id.instruction_title)).getText().toString());
        view(R.id.instructions_next_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        // pageSelected tracks the current page by index: after one Next, index 1 is set and index
        // 0 is cleared.
        assertEquals(true, activity.pageSelected.get(1));
        assertEquals(false, activity.pageSelected.get(0));
        // Skip hides as soon as the pager leaves the first page.
        assertEquals(View.GONE, view(R.id.skipBtn).getVisibility());
        view(R.id.instructions_next_btn).performClick();
        // The second Next reaches index 2, the last of three pages, which swaps Next and the dots
        // for the start button.
        assertEquals(View.VISIBLE, view(R.id.lets_start_btn).getVisibility());
        assertEquals(View.GONE, view(R.id.instructions_next_btn).getVisibility());
        assertEquals(View.GONE, view(R.id.dotRecyclerView).getVisibility());

        view(R.id.lets_start_btn).performClick();
        // Clicked before its animation has ended, the start button opens no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        settleAnimation();
        view(R.id.lets_start_btn).performClick();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Skip jumps to "let's start"
    @Test
    public void skipShowsStart() {
        // Skip from page 0 goes straight to the start button without paging.
        view(R.id.skipBtn).performClick();
        assertEquals(View.GONE, view(R.id.skipBtn).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.lets_start_btn).getVisibility());
        settleAnimation();
        view(R.id.lets_start_btn).performClick();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
