package app.discussion.comments;

import android.view.View;

import d.b.h.p0;

/**
 * Click handler that calls b() on the popup it holds.
 */
public final class PopupDismissListener implements View.OnClickListener
{
    public final p0 popup;
    public PopupDismissListener(p0 popup)
    {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v)
    {
        popup.b();
    }
}
