/*
 * RecyclerView adapter that shows SkillItem rows, each with a circular image and the skill name.
 * Image paths are relative; at bind time they are joined to the saved image base URL and loaded
 * with Picasso.
 */
package app.profile.dialog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Strings;

import com.squareup.picasso.Picasso;

import com.learnoset.R;

import app.data.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.SkillViewHolder> {
    /**
     * The caller's own list, not a copy, so changes to it show once the adapter is notified.
     */
    public final List<SkillItem> skills;
    public final Context context;

    public SkillsAdapter(List<SkillItem> skills, Context context) {
        this.skills = skills;
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public SkillsAdapter.SkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters set on the row's root in XML are not
        // applied; the lint warning for this is suppressed above.
        return new SkillsAdapter.SkillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_skills_adapter_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull SkillsAdapter.SkillViewHolder holder, int position) {
        SkillItem item = skills.get(position);
        // The base URL is read again on every bind; an empty saved base leaves only the relative
        // path.
        String imgUrl = SavedValues.getString(Strings.getImageBaseUrlKey(context), "", context)+item.imageUrl;
        Picasso.get().load(imgUrl).into(holder.skillImage,null);
        holder.skillName.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    public static class SkillViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView skillImage;
        public final TextView skillName;

        public SkillViewHolder(View itemView) {
            super(itemView);
            skillImage = itemView.findViewById(R.id.skillImage);
            skillName = itemView.findViewById(R.id.skillName);
        }
    }
}
