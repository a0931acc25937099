/*
 * Builds the inactive and active looks of a level tab from one layout. The inactive look is a
 * flat, transparent card with translucent black text, and the active look is a raised blue card
 * with white text.
 */
package app.core.module.level;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.learnoset.R;

public class LevelTabFactory {

    public final Context context;
    
    public LevelTabFactory(Context c) {
		context = c;
    }

    public View createInactiveTab(String text) {
        // With a null root, the layout params from the XML root are not applied until the view is
        // added to a parent.
        View tab = LayoutInflater.from(context).inflate(R.layout.levels_custom_tab_layout, null);
        CardView cardView = tab.findViewById(R.id.rootCardView);
        TextView level = tab.findViewById(R.id.levelTV);
        level.setText(text);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        cardView.setRadius(0);
        cardView.setUseCompatPadding(false);
        cardView.setCardElevation(0);
        // Content padding is set only here; the active tab keeps the layout's own padding.
        // "#99000000" is black at alpha 0x99, about 60%.
        cardView.setContentPadding(15, 15, 15, 15);
        level.setTextColor(Color.parseColor("#99000000"));
        return tab;
    }

    public View createActiveTab(String text) {
        View tab = LayoutInflater.from(context).inflate(R.layout.levels_custom_tab_layout, null);
        CardView cardView = tab.findViewById(R.id.rootCardView);
        TextView level = tab.findViewById(R.id.levelTV);
        level.setText(text);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue));
        // Compat padding, radius and elevation all undo the values the inactive tab sets to zero,
        // so a view built by one factory method is not restyled by the other.
        cardView.setUseCompatPadding(true);
        cardView.setRadius(10f);
        cardView.setCardElevation(10f);
        level.setTextColor(Color.parseColor("#FFFFFF"));
        return tab;
    }
}
