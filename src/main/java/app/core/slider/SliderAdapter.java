package app.core.slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import b.h.a.g_2;

import com.learnoset.R;

import java.util.List;

public class SliderAdapter extends g_2<SliderAdapter.SliderViewHolder> {

    public final Context context;
    public final List<SliderItem> items;
    public final int pageCount;

    public SliderAdapter(Context context, List<SliderItem> items, int pageCount) {
        this.context = context;
        this.items = items;
        this.pageCount = pageCount;
    }

    public static class SliderViewHolder extends g_2.a {

        public final ImageView sliderImage;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.sliderImage);

        }
    }

    @Override
    public int c() {
        return items.size();
    }

}
