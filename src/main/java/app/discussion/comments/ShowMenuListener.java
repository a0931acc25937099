package app.discussion.comments;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * Click handler that shows the popup it holds.
 */
public final class ShowMenuListener implements View.OnClickListener
{
    public final PopupMenu popup;
    public ShowMenuListener(PopupMenu popup)
    {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v)
    {
        // The same popup instance is shown on every click. Nothing is rebuilt here.
        popup.show();
    }
}
