/*
 * Feeds a ViewPager one page per InstructionItem. Each page is inflated, filled with the item's
 * image, title and detail, and added to the container. That same view object is returned as the
 * page key, which isViewFromObject and destroyItem then rely on.
 */
package app.instructions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.core.Strings;
import app.data.SavedValues;

import com.learnoset.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InstructionsPagerAdapter extends PagerAdapter {

    public final List<InstructionItem> instructions;
    public final Context context;

    public InstructionsPagerAdapter(List<InstructionItem> instructions,Context context){
        this.instructions = instructions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return instructions.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with a null parent drops the root's XML layout params, so addView below gives
        // the page default ones.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.instructions_adapter_layout,null);
        ImageView imageView = view.findViewById(R.id.instruction_iv);
        TextView titleTV = view.findViewById(R.id.instruction_title);
        TextView detailTV = view.findViewById(R.id.instruction_detail);
        // The image URL is the saved base URL followed by the file name, so base B and name
        // step1.png load B + "step1.png". An unset base leaves just the name.
        Picasso.get().load(SavedValues.getString(Strings.imageUrlKey(context),"",context)+ instructions.get(position).imageName).into(imageView, null);
        titleTV.setText(instructions.get(position).title);
        detailTV.setText(instructions.get(position).detail);
        container.addView(view);
        return view;
    }
}
