package app.featured;

import android.view.View;
import android.widget.ImageView;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.learnoset.R;

import androidx.appcompat.widget.PopupMenu;

public final class DemoButtonClickListener implements View.OnClickListener {

    public final String demoUrl;
    public final boolean hasExplanation;
    public final ImageView demoIcon;
    public final PopupMenu menu;

    public DemoButtonClickListener(String str, boolean z, ImageView imageView, PopupMenu popupMenu) {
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
        PopupMenu popupMenu = menu;
        int i = ProjectDetails.defaultFlag;
        if (str.isEmpty() && !z) {
            imageView.setVisibility(View.GONE);
        } else {
            if (str.isEmpty()) {
                popupMenu.getMenu().findItem(R.id.viewDemo).setVisible(false);
            }
            if (!z) {
                popupMenu.getMenu().findItem(R.id.projectExplanation).setVisible(false);
            }
        }
        popupMenu.show();
    }
}
