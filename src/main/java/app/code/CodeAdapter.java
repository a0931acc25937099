/*
 * Shows a list of code entries in a RecyclerView, one row per CodeItem. Each row has the author's
 * picture and name, the title, a horizontal strip of language chips, and shortened view, like and
 * comment counts. Binding also attaches four tap listeners that carry the row's item. The row and
 * the language strip save the code's details and open CodeDetails, while the picture and the name
 * save the author's id and open UserProfile. The base URL for pictures is read from saved
 * preferences on each bind that has a picture path.
 */
package app.code;

import app.data.SavedValues;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.outline.support.ImageRequests;
import app.core.Strings;
import app.languages.LanguageAdapter;
import app.languages.LanguageItem;

import com.squareup.picasso.Picasso;

import com.learnoset.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CodeAdapter extends RecyclerView.Adapter {

    public final List<CodeItem> codes;
    public final Context context;

    /**
     * Looks up the row's child views once, so binding only sets their content.
     */
    public static class CodeViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout rootLayout;
        public final CircleImageView userPic;
        public final TextView titleView;
        public final RecyclerView languagesList;
        public final TextView fullNameView;
        public final TextView viewsView;
        public final TextView likesView;
        public final TextView commentsView;

        public CodeViewHolder(View itemView){
            super(itemView);
             rootLayout = itemView.findViewById(R.id.rootLayout);
             userPic = itemView.findViewById(R.id.userProfilePic);
             titleView = itemView.findViewById(R.id.codeTitle);
             languagesList = itemView.findViewById(R.id.usedLanguages);
             likesView = itemView.findViewById(R.id.codeLikes);
             commentsView = itemView.findViewById(R.id.codeComments);
             viewsView = itemView.findViewById(R.id.codeViews);
             fullNameView = itemView.findViewById(R.id.userFullname);
        }
    }

    /**
     * The list is kept by reference, not copied, so callers that change it must notify the adapter
     * before RecyclerView shows the change.
     */
    public CodeAdapter(List<CodeItem> codeItems, Context context){

        this.codes = codeItems;
        this.context = context;
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public CodeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CodeViewHolder(
                ImageRequests.inflate(viewGroup, R.layout.code_adapter_layout, null)
        );
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holders come from onCreateViewHolder, which only builds CodeViewHolder, so the cast
        // holds for every row.
        CodeViewHolder viewHolder = (CodeViewHolder) holder;

        CodeItem item = codes.get(position);

        // A new horizontal layout manager is set on each bind, so the language chips run left to
        // right in a single line.
        viewHolder.languagesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // An empty picture path shows the bundled profile icon. Otherwise the base URL saved under
        // prefBaseUrl is passed with the path to ImageRequests.load, and the picture it returns
        // goes into the round image view.
        if (!item.userPicUrl.isEmpty()){
            Picasso imageLoader = Picasso.get();
            StringBuilder builder = new StringBuilder().append(
                    SavedValues.getString(Strings.prefBaseUrl(context), "", context)
            );
            ImageRequests.load(builder, item.userPicUrl, imageLoader).into(viewHolder.userPic, null);
        } else {
            // Setting the icon here also replaces a picture left in a recycled holder by an
            // earlier row.
            viewHolder.userPic.setImageResource(R.drawable.profile_pic_icon);
        }

        viewHolder.titleView.setText(item.title);

        // Each language object needs a name and a color string under the keys from Strings, and
        // LanguageAdapter later parses the color.
        List<LanguageItem> items = new ArrayList<>();
        try {

            JSONArray array = item.languages;

            // getString throws when a key is missing. That aborts the loop, and the row shows the
            // languages read before it.
            for (int k = 0; k < array.length(); k++) {
                String name = array.getJSONObject(k).getString(Strings.keyLanguageName(context));
                String color = array.getJSONObject(k).getString(Strings.keyLanguageColor(context));
                items.add(new LanguageItem(name, color));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh LanguageAdapter per bind means the strip shows this item's languages, even in a
        // recycled row.
        viewHolder.languagesList.setAdapter(new LanguageAdapter(items,context));

        viewHolder.fullNameView.setText(item.userFullName);

        // counts are shortened to thousands ("k") or millions ("m")
        if (Integer.parseInt(item.views) > 999999)
            viewHolder.viewsView.setText(item.views.substring(0, item.views.length() - 6) + "m");
        else if (Integer.parseInt(item.views) > 999)
            viewHolder.viewsView.setText(item.views.substring(0, item.views.length() - 3) + "k");
        else
            viewHolder.viewsView.setText(item.views);

        // Counts are truncated, not rounded. "1999" is above 999, so substring(0, 4 - 3) gives
        // "1k", and "2500000" gives "2m". Each count must be a plain decimal integer string, since
        // parseInt throws on anything else.
        if (Integer.parseInt(item.likes) > 999999)
            viewHolder.likesView.setText(item.likes.substring(0, item.likes.length() - 6) + "m");
        else if (Integer.parseInt(item.likes) > 999)
            viewHolder.likesView.setText(item.likes.substring(0, item.likes.length() - 3) + "k");
        else
            viewHolder.likesView.setText(item.likes);

        if (Integer.parseInt(item.comments) > 999999)
            viewHolder.commentsView.setText(item.comments.substring(0, item.comments.length() - 6) + "m");
        else if (Integer.parseInt(item.comments) > 999)
            viewHolder.commentsView.setText(item.comments.substring(0, item.comments.length() - 3) + "k");
        else
            viewHolder.commentsView.setText(item.comments);

        // Listeners are replaced on every bind with ones holding this row's item, so a recycled
        // view never opens the previous row's code or author.
        viewHolder.rootLayout.setOnClickListener(new CodeRootClickListener(this, item));

        viewHolder.languagesList.setOnClickListener(new CodeLanguagesClickListener(this, item));

        viewHolder.userPic.setOnClickListener(new ProfilePicClickListener(this,item));

        viewHolder.fullNameView.setOnClickListener(new UserNameClickListener(this,item));

    }

    @Override
    public int getItemCount() {
        return codes.size();
    }


}
