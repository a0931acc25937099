package app.featured;

import android.view.View;
import android.widget.ImageView;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.learnoset.R;

import d.b.h.p0;

public final class DemoButtonClickListener implements View.OnClickListener {

    public final String demoUrl;
    public final boolean hasExplanation;
    public final ImageView demoIcon;
    public final p0 menu;

    public DemoButtonClickListener(String str, boolean z, ImageView imageView, p0 popupMenu) {
        demoUrl = str;
        hasExplanation = z;
        demoIcon = imageView;
        menu = popupMenu;
    }

    @Override
    public final void onClick(View view) {
        String str = demoUrl;
        boolean z = hasExplanation;
        ImageView imageView = demoIcon;
        p0 popupMenu = menu;
        int i = ProjectDetails.defaultFlag;
        if (str.isEmpty() && !z) {
            imageView.setVisibility(View.GONE);
        } else {
            if (str.isEmpty()) {
                popupMenu.b.findItem(R.id.viewDemo).setVisible(false);
            }
            if (!z) {
                popupMenu.b.findItem(R.id.projectExplanation).setVisible(false);
            }
        }
        popupMenu.b();
    }
}
