/*
 * Click handler that switches the main activity back to the home tab through the fragment's
 * mainActivity field, which must be assigned before any click.
 */
package app.home;

import android.view.View;
import com.galdaro.learnoset.MainActivity;

public final class BackClickListener implements View.OnClickListener {
    public final DiscussionFragment fragment;

    public BackClickListener(DiscussionFragment discussionFragment) {
        this.fragment = discussionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.mainActivity.selectTab(MainActivity.HOME_TAB);
    }
}
