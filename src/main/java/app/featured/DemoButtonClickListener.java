package app.featured;

import android.view.View;
import android.widget.ImageView;

import com.learnoset.R;

import androidx.appcompat.widget.PopupMenu;

public final class DemoButtonClickListener implements View.OnClickListener {

    public final String demoUrl;
    public final boolean hasExplanation;
    public final ImageView demoIcon;
    public final PopupMenu menu;

    public DemoButtonClickListener(String demoUrl, boolean hasExplanation, ImageView demoIcon, PopupMenu menu) {
        this.demoUrl = demoUrl;
        this.hasExplanation = hasExplanation;
        this.demoIcon = demoIcon;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        if (demoUrl.isEmpty() && !hasExplanation) {
            demoIcon.setVisibility(View.GONE);
        } else {
            if (demoUrl.isEmpty()) {
                menu.getMenu().findItem(R.id.viewDemo).setVisible(false);
            }
            if (!hasExplanation) {
                menu.getMenu().findItem(R.id.projectExplanation).setVisible(false);
            }
        }
        menu.show();
    }
}
