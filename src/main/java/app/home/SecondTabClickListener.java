package app.home;

import android.graphics.Color;
import android.view.View;

import com.learnoset.R;

/**
 * Selects the second discussions tab, "my asked", and sets selectedTab to 1. The my-asked card is
 * highlighted blue, rounded and raised with white text. The all-discussions and my-answered cards
 * are flattened with a transparent background, 15 px content padding and 60 percent black text.
 * With an empty cached list, lastId returns to the starting cursor and loading begins. Otherwise
 * the adapter shows the cached asked questions and lastId is the last one's id.
 */
public final class SecondTabClickListener implements View.OnClickListener {
    public final DiscussionFragment fragment;

    public SecondTabClickListener(DiscussionFragment discussionFragment) {
        this.fragment = discussionFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscussionFragment discussionFragment = this.fragment;
        discussionFragment.selectedTab = 1;
        discussionFragment.myAskedCard.setCardBackgroundColor(discussionFragment.getResources().getColor(R.color.blue));
        discussionFragment.myAskedCard.setUseCompatPadding(true);
        discussionFragment.myAskedCard.setRadius(10.0f);
        discussionFragment.myAskedCard.setCardElevation(10.0f);
        discussionFragment.myAskedText.setTextColor(Color.parseColor("#FFFFFF"));
        // Transparent background and no radius or elevation make the card look unselected.
        discussionFragment.allDiscussionsCard.setCardBackgroundColor(0);
        discussionFragment.allDiscussionsCard.setRadius(0.0f);
        discussionFragment.allDiscussionsCard.setUseCompatPadding(false);
        discussionFragment.allDiscussionsCard.setCardElevation(0.0f);
        discussionFragment.allDiscussionsCard.setContentPadding(15, 15, 15, 15);
        discussionFragment.allDiscussionsText.setTextColor(Color.parseColor("#99000000"));
        discussionFragment.myAnsweredCard.setCardBackgroundColor(0);
        discussionFragment.myAnsweredCard.setRadius(0.0f);
        discussionFragment.myAnsweredCard.setUseCompatPadding(false);
        discussionFragment.myAnsweredCard.setCardElevation(0.0f);
        discussionFragment.myAnsweredCard.setContentPadding(15, 15, 15, 15);
        discussionFragment.myAnsweredText.setTextColor(Color.parseColor("#99000000"));
        if (discussionFragment.myAskedDiscussions.size() == 0) {
            // Resetting the cursor makes the load start from the first page for this tab.
            discussionFragment.lastId = "100000000";
            discussionFragment.loadDiscussions(discussionFragment.requireContext());
            return;
        }
        // The last cached entry's id becomes the cursor for the next page.
        discussionFragment.lastId = discussionFragment.myAskedDiscussions.get(discussionFragment.myAskedDiscussions.size() - 1).id;
        discussionFragment.adapter.setDiscussions(discussionFragment.myAskedDiscussions);
        discussionFragment.noDataLayout.setVisibility(View.GONE);
        discussionFragment.discussionList.setVisibility(View.VISIBLE);
    }
}
