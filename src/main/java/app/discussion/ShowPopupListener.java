package app.discussion;

import android.view.View;

import com.galdaro.learnoset.disscussion.DiscussionDetails;

import androidx.appcompat.widget.PopupMenu;

/**
 * Shows the stored popup menu when the view is clicked.
 */
public final class ShowPopupListener implements View.OnClickListener {
    public final PopupMenu popup;

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = this.popup;
        int i = DiscussionDetails.ZERO;
        popupMenu.show();
    }

    public ShowPopupListener(PopupMenu popupMenu) {
        this.popup = popupMenu;
    }
}
