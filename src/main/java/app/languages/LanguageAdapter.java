/*
 * Shows a list of language chips, each a text view with the language name on a background of its
 * own color. CodeAdapter builds one per code row from the row's language JSON, and the strip it
 * fills runs horizontally.
 */
package app.languages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.outline.support.ImageRequests;

import com.learnoset.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {

    public List<LanguageItem> languages;

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public LanguageViewHolder(View itemView){
            super(itemView);

            nameView = itemView.findViewById(R.id.languageName);
        }
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public  LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new LanguageViewHolder(
                ImageRequests.inflate(viewGroup, R.layout.languages_adapter_layout, null)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;

        LanguageItem item = languages.get(position);

        RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Margins are in pixels: the first chip has none and each later one gets 16 on its left,
        // spacing chips apart without a gap before the first.
        marginParams.setMargins(0,0,0,0);

        if (position > 0)
            marginParams.setMargins(16,0,0,0);

        viewHolder.nameView.setLayoutParams(marginParams);
        viewHolder.nameView.setText(item.name);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it can't parse.
        viewHolder.nameView.setBackgroundColor(Color.parseColor(item.color));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public LanguageAdapter(List<LanguageItem> languages, Context context){
        this.languages = languages;
    }
}
