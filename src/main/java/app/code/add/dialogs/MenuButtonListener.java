/*
 * Click handler that opens the editor's popup menu anchored to the given image. It inflates
 * add_code_menu and routes each picked item to MenuClickListener.
 */
package app.code.add.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import com.galdaro.learnoset.code.add_code.AddCode;
import com.learnoset.R;

public final class MenuButtonListener implements View.OnClickListener {

    public final AddCode activity;
    public final ImageView anchor;

    public MenuButtonListener(AddCode activity, ImageView anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.add_code_menu, popupMenu.getMenu());
        // The listener reads the activity's selected tab when an item is clicked, not when the
        // menu opens.
        popupMenu.setOnMenuItemClickListener(new MenuClickListener(activity));
        popupMenu.show();
    }
}
