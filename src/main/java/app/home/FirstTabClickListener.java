/*
 * Selects the first discussions tab, "all discussions", and sets selectedTab to 0. Its card
 * becomes the blue, rounded, raised one with white text. The other two cards are flattened with a
 * transparent background, 15 px padding and translucent dark text. If nothing is cached for this
 * tab, lastId is reset to the starting cursor and the fragment loads from the server. Otherwise
 * the cached list is shown again and lastId points at its last entry, so further paging continues
 * after it.
 */
package app.home;

import android.graphics.Color;
import android.view.View;

import com.learnoset.R;

public final class FirstTabClickListener implements View.OnClickListener {
    public final DiscussionFragment fragment;

    public FirstTabClickListener(DiscussionFragment discussionFragment) {
        this.fragment = discussionFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscussionFragment discussionFragment = this.fragment;
        discussionFragment.selectedTab = 0;
        discussionFragment.allDiscussionsCard.setCardBackgroundColor(discussionFragment.getResources().getColor(R.color.blue));
        discussionFragment.allDiscussionsCard.setUseCompatPadding(true);
        discussionFragment.allDiscussionsCard.setRadius(10.0f);
        discussionFragment.allDiscussionsCard.setCardElevation(10.0f);
        discussionFragment.allDiscussionsText.setTextColor(Color.parseColor("#FFFFFF"));
        // A color int of 0 is fully transparent, so the card blends into its parent.
        discussionFragment.myAskedCard.setCardBackgroundColor(0);
        discussionFragment.myAskedCard.setRadius(0.0f);
        discussionFragment.myAskedCard.setUseCompatPadding(false);
        discussionFragment.myAskedCard.setCardElevation(0.0f);
        discussionFragment.myAskedCard.setContentPadding(15, 15, 15, 15);
        // #99000000 is black at alpha 0x99, which is 153 of 255, about 60 percent opacity.
        discussionFragment.myAskedText.setTextColor(Color.parseColor("#99000000"));
        discussionFragment.myAnsweredCard.setCardBackgroundColor(0);
        discussionFragment.myAnsweredCard.setRadius(0.0f);
        discussionFragment.myAnsweredCard.setUseCompatPadding(false);
        discussionFragment.myAnsweredCard.setCardElevation(0.0f);
        discussionFragment.myAnsweredCard.setContentPadding(15, 15, 15, 15);
        discussionFragment.myAnsweredText.setTextColor(Color.parseColor("#99000000"));
        if (discussionFragment.allDiscussions.size() == 0) {
            // The same starting cursor the code list uses for its first page.
            discussionFragment.lastId = "100000000";
            discussionFragment.loadDiscussions(discussionFragment.requireContext());
            return;
        }
        // Paging resumes from the last cached discussion instead of starting over.
        discussionFragment.lastId = discussionFragment.allDiscussions.get(discussionFragment.allDiscussions.size() - 1).id;
        discussionFragment.adapter.setDiscussions(discussionFragment.allDiscussions);
        discussionFragment.noDataLayout.setVisibility(View.GONE);
        discussionFragment.discussionList.setVisibility(View.VISIBLE);
    }
}
