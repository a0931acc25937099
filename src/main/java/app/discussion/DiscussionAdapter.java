/*
 * Shows a list of Discussion objects in a RecyclerView, one inflated row per item with title,
 * details, author name, answer count and views. Binding attaches new listener objects to the row
 * and to three of its text views, each holding this adapter and the bound item.
 * openDiscussionDetails passes a discussion to DiscussionDetails by writing it as JSON to
 * SavedValues under the discussion preference key, then starting that activity with no extras. The
 * stored entry is therefore written before the start.
 */
package app.discussion;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.learnoset.R;

import app.core.Strings;
import app.data.SavedValues;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of a discussion list; a row opens the discussion's details, its author name the profile.
 */
public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.DiscussionViewHolder> {
    /**
     * Not final, because setDiscussions swaps in a whole new list. The list is used as given, not
     * copied.
     */
    public List<Discussion> discussions;
    public final Context context;

    public DiscussionAdapter(List<Discussion> discussions, Context context) {
        this.discussions = discussions;
        this.context = context;
    }

    /**
     * Stores the discussion under the preference DiscussionDetails reads, then starts it.
     */
    public static void openDiscussionDetails(DiscussionAdapter adapter, Discussion item) {
        // The adapter's context is used both to resolve the key names from Strings and to start
        // the activity.
        Context context = adapter.context;
        JSONObject discussion = new JSONObject();
        // A failed put is only logged: the fields put before it are still saved, and the activity
        // still starts.
        try {
            discussion.put(Strings.idKey(context), item.id);
            discussion.put(Strings.userIdKey(context), item.authorId);
            discussion.put(Strings.titleKey(context), item.title);
            discussion.put(Strings.viewsKey(context), item.views);
            discussion.put(Strings.fullnameKey(context), item.fullname);
            discussion.put(Strings.imageKey(context), item.image);
            discussion.put(Strings.detailsKey(context), item.details);
            // languages and answers go in as JSONArray values, so they are nested arrays in the
            // stored string rather than quoted text.
            discussion.put(Strings.languagesKey(context), item.languages);
            discussion.put(Strings.answersKey(context), item.answers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces any discussion stored before, so only one discussion is kept under this key at
        // a time.
        SavedValues.putString(Strings.discussionPrefKey(context), discussion.toString(), context);
        context.startActivity(new Intent(context, DiscussionDetails.class));
    }

    public void setDiscussions(List<Discussion> discussions) {
        this.discussions = discussions;
        // Full refresh: every row is rebound, with no item-level change events.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return discussions.size();
    }

    @Override
    public DiscussionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiscussionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discussion_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscussionViewHolder holder, int position) {
        Discussion item = discussions.get(position);
        holder.title.setText(item.title);
        holder.details.setText(item.details);
        holder.userName.setText(item.fullname);
        // answersCount is a string, so "3" becomes "3 Answers".
        holder.answers.setText(item.answersCount + " Answers");
        holder.views.setText(item.views);
        // Listeners are created again on every bind, so each one holds the item now at this
        // position rather than one a recycled holder showed before.
        holder.itemView.setOnClickListener(new RowClickListener(this, item));
        holder.title.setOnClickListener(new TitleClickListener(this, item));
        holder.details.setOnClickListener(new DetailsClickListener(this, item));
        holder.userName.setOnClickListener(new OpenUserProfileListener(this, item));
    }

    /**
     * Caches the five text views found once per inflated row, so binding does no lookups.
     */
    public static class DiscussionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, details, userName, answers, views;

        public DiscussionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.discussionTitle);
            details = view.findViewById(R.id.discussDetails);
            userName = view.findViewById(R.id.userFullname);
            answers = view.findViewById(R.id.totalAnswers);
            views = view.findViewById(R.id.discussionViews);
        }
    }
}
