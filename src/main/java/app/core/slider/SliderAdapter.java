package app.core.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.learnoset.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {

    public final Context context;
    public final List<SliderItem> items;
    public final int sliderHeight;

    public SliderAdapter(Context context, List<SliderItem> items, int sliderHeight) {
        this.context = context;
        this.items = items;
        this.sliderHeight = sliderHeight;
    }

    public static class SliderViewHolder extends SliderViewAdapter.ViewHolder {

        public final ImageView sliderImage;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.sliderImage);

        }
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        SliderItem item = items.get(position);
        if (!item.imageUrl.isEmpty()) {
            Picasso.get().load(item.imageUrl).into(holder.sliderImage);
        }
        holder.itemView.setOnClickListener(new LinkClickListener(this, item));
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
