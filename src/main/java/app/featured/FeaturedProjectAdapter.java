/*
 * Binds featured project models to card rows in a RecyclerView, with a layout chosen by `source`.
 * "home" gives fixed-width cards; any other value gives flat full-width cards with a divider line.
 * Each bind sets the title and status text and picks a colored status background from the status
 * value. It also loads the thumbnail from the saved image base URL plus the item's image path, and
 * parses the item's languages JSON into a nested horizontal list. Finally it attaches a click
 * listener that receives this adapter and the item. The screen width is read once in the
 * constructor and shared by every bind.
 */
package app.featured;

import app.generated.outline.support.ImageRequests;

import app.data.SavedValues;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.languages.LanguageAdapter;
import app.languages.LanguageItem;

import com.squareup.picasso.Picasso;

import com.learnoset.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FeaturedProjectAdapter extends RecyclerView.Adapter<FeaturedProjectAdapter.FeaturedViewHolder> {
    public final List<FeaturedProjectModel> items;
    public final Context context;
    /**
     * Compared with "home" on every bind; it must be non-null because equals is called on it.
     */
    public final String source;
    /**
     * Real display width in pixels, including system decoration areas, captured once at
     * construction.
     */
    public final int screenWidth;

    public FeaturedProjectAdapter(List<FeaturedProjectModel> items, Context context, String source) {
        this.items = items;
        this.context = context;
        this.source = source;
        // The cast requires the context to be an Activity; any other Context fails here with a
        // ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public FeaturedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeaturedViewHolder(ImageRequests.inflate(parent, R.layout.featured_projects_adapter_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedViewHolder holder, int position) {
        FeaturedProjectModel item = items.get(position);

        if (source.equals("home"))
        {
            holder.lineView.setVisibility(View.GONE);
            // Width is a third plus a half of the screen, using integer division: a 1080 px screen
            // gives 360 + 540 = 900 px. The height wraps the card content.
            holder.cardRoot.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3 + screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else
        {
            holder.lineView.setVisibility(View.VISIBLE);
            // Full-width row; the 20 px margins below are raw pixels, not density-scaled units.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The card is flattened by clearing corner radius, view elevation, card elevation and
            // compat padding.
            holder.cardRoot.setRadius(0);
            holder.cardRoot.setElevation(0);
            holder.cardRoot.setCardElevation(0);

            layoutParams.setMargins(20, 20, 20, 20);
            holder.cardRoot.setUseCompatPadding(false);
            holder.cardRoot.setLayoutParams(layoutParams);
        }

        // A fresh horizontal layout manager is set on every bind, including recycled holders.
        holder.languagesRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        holder.statusText.setText(item.status);
        holder.titleText.setText(item.title);

        // A status equal to the decrypted string gets the green background, one equal to the
        // orange status text gets orange, and every other value falls to blue. The status must be
        // non-null.
        if(item.status.equals(AppUtils.decrypt("OPX6sNFzJWVV303boOjAdQ==", context)))
            holder.statusLayout.setBackgroundResource(R.drawable.green_trianle);
        else if(item.status.equals(Strings.orangeStatusText(context)))
            holder.statusLayout.setBackgroundResource(R.drawable.orange_trianle);
        else
            holder.statusLayout.setBackgroundResource(R.drawable.blue_trianle);

        Picasso imageLoader = Picasso.get();
        // The base URL comes from saved values and defaults to an empty string when none has been
        // saved.
        ImageRequests.load(new StringBuilder().append(SavedValues.getString(Strings.imageBaseUrlKey(context), "", context)), item.image, imageLoader)
                .into(holder.thumbnail, null);

        ArrayList<LanguageItem> languages = new ArrayList<>();
        try {
            // item.languages must be a JSON array of objects, each holding the name and detail
            // keys. Any parse error is logged and no new nested adapter is set on this bind.
            JSONArray jsonArray = new JSONArray(item.languages);
            for (int index = 0; index < jsonArray.length(); index++)
                languages.add(new LanguageItem(jsonArray.getJSONObject(index).getString(Strings.languageNameKey(context)),
                        jsonArray.getJSONObject(index).getString(Strings.languageDetailKey(context))));
            // Set only after the whole array has parsed, so a partly read list is never shown.
            holder.languagesRecycler.setAdapter(new LanguageAdapter(languages, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set on every bind, so the listener always refers to the item now at this position.
        holder.cardRoot.setOnClickListener(new OpenProjectClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references.
     */
    public static class FeaturedViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout statusLayout;
        public final TextView statusText;
        public final ImageView thumbnail;
        public final TextView titleText;
        public final RecyclerView languagesRecycler;
        public final CardView cardRoot;
        public final View lineView;

        public FeaturedViewHolder(@NonNull View itemView) {
            super(itemView);
            statusLayout = itemView.findViewById(R.id.statusLayout);
            statusText = itemView.findViewById(R.id.projectStatus);
            thumbnail = itemView.findViewById(R.id.projectThumbnail);
            titleText = itemView.findViewById(R.id.projectTitle);
            languagesRecycler = itemView.findViewById(R.id.languagesRecyclerView);
            cardRoot = itemView.findViewById(R.id.rootLayout);
            lineView = itemView.findViewById(R.id.lineView);
        }
    }
}
