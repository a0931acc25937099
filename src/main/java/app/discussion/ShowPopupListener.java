/*
 * Shows the given popup menu when the view it is attached to is clicked.
 */
package app.discussion;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public final class ShowPopupListener implements View.OnClickListener {
    public final PopupMenu popup;

    @Override
    public final void onClick(View view) {
        popup.show();
    }

    public ShowPopupListener(PopupMenu popupMenu) {
        this.popup = popupMenu;
    }
}
