package app.discussion;

import android.view.View;

import com.galdaro.learnoset.disscussion.DiscussionDetails;

import d.b.h.p0;

/**
 * Shows the stored popup menu when the view is clicked.
 */
public final class ShowPopupListener implements View.OnClickListener {
    public final p0 popup;

    @Override
    public final void onClick(View view) {
        p0 popupMenu = this.popup;
        int i = DiscussionDetails.ZERO;
        popupMenu.b();
    }

    public ShowPopupListener(p0 popupMenu) {
        this.popup = popupMenu;
    }
}
