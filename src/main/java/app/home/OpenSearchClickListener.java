/*
 * Click handler that opens the discussion search screen. requireContext throws
 * IllegalStateException if the fragment is no longer attached when the click arrives.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.disscussion.DiscussionSearch;

public final class OpenSearchClickListener implements View.OnClickListener {
    public final DiscussionFragment fragment;

    public OpenSearchClickListener(DiscussionFragment discussionFragment) {
        this.fragment = discussionFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscussionFragment discussionFragment = this.fragment;
        discussionFragment.startActivity(new Intent(discussionFragment.requireContext(), DiscussionSearch.class));
    }
}
