package app.home;

import android.graphics.Color;
import android.view.View;

import com.learnoset.R;

/**
 * Selects the third discussions tab, "my answered", and sets selectedTab to 2. The my-answered
 * card gets the blue background, 10 px radius and elevation, and white text. The other two cards
 * lose their highlight and take 15 px padding with translucent black text. An empty answered cache
 * resets lastId to "100000000" and starts a load. A non-empty one is handed to the adapter and
 * lastId is set to its final id.
 */
public final class ThirdTabClickListener implements View.OnClickListener {
    public final DiscussionFragment fragment;

    public ThirdTabClickListener(DiscussionFragment discussionFragment) {
        this.fragment = discussionFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscussionFragment discussionFragment = this.fragment;
        discussionFragment.selectedTab = 2;
        discussionFragment.myAnsweredCard.setCardBackgroundColor(discussionFragment.getResources().getColor(R.color.blue));
        discussionFragment.myAnsweredCard.setUseCompatPadding(true);
        discussionFragment.myAnsweredCard.setRadius(10.0f);
        discussionFragment.myAnsweredCard.setCardElevation(10.0f);
        discussionFragment.myAnsweredText.setTextColor(Color.parseColor("#FFFFFF"));
        // All three handlers restyle every card, so the result does not depend on which tab was
        // selected before.
        discussionFragment.allDiscussionsCard.setCardBackgroundColor(0);
        discussionFragment.allDiscussionsCard.setRadius(0.0f);
        discussionFragment.allDiscussionsCard.setUseCompatPadding(false);
        discussionFragment.allDiscussionsCard.setCardElevation(0.0f);
        discussionFragment.allDiscussionsCard.setContentPadding(15, 15, 15, 15);
        discussionFragment.allDiscussionsText.setTextColor(Color.parseColor("#99000000"));
        discussionFragment.myAskedCard.setCardBackgroundColor(0);
        discussionFragment.myAskedCard.setRadius(0.0f);
        discussionFragment.myAskedCard.setUseCompatPadding(false);
        discussionFragment.myAskedCard.setCardElevation(0.0f);
        discussionFragment.myAskedCard.setContentPadding(15, 15, 15, 15);
        discussionFragment.myAskedText.setTextColor(Color.parseColor("#99000000"));
        if (discussionFragment.myAnsweredDiscussions.size() == 0) {
            // The fixed starting cursor that the other tabs and the code list also use.
            discussionFragment.lastId = "100000000";
            discussionFragment.loadDiscussions(discussionFragment.requireContext());
            return;
        }
        // Continues paging after the last cached answered discussion.
        discussionFragment.lastId = discussionFragment.myAnsweredDiscussions.get(discussionFragment.myAnsweredDiscussions.size() - 1).id;
        discussionFragment.adapter.setDiscussions(discussionFragment.myAnsweredDiscussions);
        discussionFragment.noDataLayout.setVisibility(View.GONE);
        discussionFragment.discussionList.setVisibility(View.VISIBLE);
    }
}
