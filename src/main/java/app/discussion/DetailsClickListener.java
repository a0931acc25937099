/*
 * Opens the details screen for one discussion when its details view is tapped, through the
 * adapter's shared openDiscussionDetails helper.
 */
package app.discussion;

import android.view.View;

public class DetailsClickListener implements View.OnClickListener {
    public final DiscussionAdapter presenter;
    public final Discussion item;

    public DetailsClickListener(DiscussionAdapter presenter, Discussion item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        DiscussionAdapter.openDiscussionDetails(presenter, item);
    }
}
