/*
 * Shows discussions from the server in three tabs, each with its own list, and pages through them
 * as the user scrolls. onResume() clears all paging state and asks for the first page, and every
 * reply comes back through handleResult(). That method appends the reply to the list of the tab
 * selected at that moment, moves lastId to the list's last item and points the adapter at that
 * list. The loading flag lets only one page request run at a time. onActivityResult() turns a
 * picked image into Base64 text on questionDialog.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.discussion.AskQuestionDialog;
import app.discussion.Discussion;
import app.discussion.DiscussionAdapter;
import app.discussion.OptionsCallback;


import com.galdaro.learnoset.MainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.learnoset.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import androidx.fragment.app.Fragment;

import app.data.SavedValues;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscussionFragment extends Fragment implements ResultCallback, OptionsCallback
{
    /**
     * One list per tab. handleResult() appends to the one matching selectedTab, and
     * adapter.setDiscussions() is given one of these lists.
     */
    public final List<Discussion> allDiscussions = new ArrayList<>();
    public final List<Discussion> myAskedDiscussions = new ArrayList<>();
    public final List<Discussion> myAnsweredDiscussions = new ArrayList<>();
    public CardView allDiscussionsCard, myAskedCard, myAnsweredCard;
    public TextView allDiscussionsText, myAskedText, myAnsweredText;
    public RecyclerView discussionList;
    public LinearLayout noDataLayout;
    public DiscussionAdapter adapter;
    public MainActivity mainActivity;
    /**
     * Sent as the id parameter of each page request. It starts at this fixed value, and after each
     * reply it becomes the id of the last item in the shown list, so the next request carries that
     * item's id.
     */
    public String lastId = "100000000";
    /**
     * Set when a page request is sent from the scroll listener and cleared when a reply has been
     * parsed. While it is true, scroll events request nothing.
     */
    public boolean loading = false;
    /**
     * False until the first reply after onResume() has created the adapter. Later replies reuse
     * that adapter.
     */
    public boolean loaded = false;
    /**
     * Last visible position already handled by the scroll listener, so repeated scroll events at
     * the same position do nothing.
     */
    public int lastPosition = 0;
    /**
     * 0, 1 or 2. It picks the list that replies fill and the list the scroll check measures, and
     * it is sent as the type parameter. onResume() puts it back to 0.
     */
    public int selectedTab = 0;
    /**
     * Receives the image picked in onActivityResult(). It must be assigned before an image pick returns a result.
     */
    public AskQuestionDialog questionDialog;
    // Picasso holds a Target weakly: the field keeps it until the picked image is read
    public Target pickedImageTarget;
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        ImageView back = v.findViewById(R.id.backBtn);
        FloatingActionButton addDiscussion = v.findViewById(R.id.addDiscussion);
        ImageView searchIcon = v.findViewById(R.id.searchIcon);
        allDiscussionsCard = v.findViewById(R.id.allDiscussions);
        allDiscussionsText = v.findViewById(R.id.allDiscussionsTV);
        myAskedCard = v.findViewById(R.id.myAsked);
        myAskedText = v.findViewById(R.id.myAskedTV);
        myAnsweredCard = v.findViewById(R.id.myAnswered);
        myAnsweredText = v.findViewById(R.id.myAnsweredTV);
        noDataLayout = v.findViewById(R.id.noDataFound);
        discussionList = v.findViewById(R.id.discussionRecyclerView);

        // Fixed size and a cache of 20 item views reduce relayout and rebinding while scrolling
        // through a long list.
        discussionList.setHasFixedSize(true);
        discussionList.setItemViewCacheSize(20);
        discussionList.setDrawingCacheEnabled(true);
        discussionList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        discussionList.setLayoutManager(layoutManager);

        discussionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Index of the last item fully or partly on screen. It is -1 when the list has no
                // items.
                int position = layoutManager.findLastVisibleItemPosition();
                if(!loading)
                {
                    // Only a change of the last visible position can start a request. For example,
                    // scrolling within the same last row keeps position equal to lastPosition.
                    if(lastPosition != position)
                    {
                        // Set before the size check, then cleared again in the else branch when no
                        // page is needed. A request is only sent with loading already true.
                        loading = true;
                        lastPosition = position;
                        // Fetch the next page once the last item of a list with more than 15 entries is reached
                        if((selectedTab == 0 && allDiscussions.size() > 15 && position + 1 == allDiscussions.size()) ||
                                (selectedTab == 1 && myAskedDiscussions.size() > 15 && position + 1 == myAskedDiscussions.size()) ||
                                (selectedTab == 2 && myAnsweredDiscussions.size() > 15 && position + 1 == myAnsweredDiscussions.size()))
                        {
                            // Worked case: on tab 0 with 20 loaded items, position 19 gives 19 + 1
                            // == 20, so the next page is requested with lastId. With 15 items or
                            // fewer, no further page is ever requested.
                            loadDiscussions(getContext());
                        }
                        else loading = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        // Each listener gets this fragment, so it can reach the fields above.
        addDiscussion.setOnClickListener(new ShowDialogClickListener(this));
        allDiscussionsCard.setOnClickListener(new FirstTabClickListener(this));
        myAskedCard.setOnClickListener(new SecondTabClickListener(this));
        myAnsweredCard.setOnClickListener(new ThirdTabClickListener(this));
        back.setOnClickListener(new BackClickListener(this));
        searchIcon.setOnClickListener(new OpenSearchClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result, whatever its request code, is handled as a picked image. Cancelled
        // results do nothing.
        if(resultCode==Activity.RESULT_OK)
        {
            // Throws NullPointerException at once if an OK result comes without an Intent, instead
            // of failing later inside Picasso.
            Objects.requireNonNull(data);
            Uri imagePath = data.getData();
            // Picasso loads the content Uri off the main thread and calls the Target on the main
            // thread. Assigning the field in the same expression keeps the Target reachable while
            // the load runs.
            Picasso.get().load(imagePath).into(pickedImageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom loadedFrom) {
                    // Keep the picked image as Base64 PNG and show it in the dialog
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect. The full
                    // decoded bitmap is encoded, so large photos give long strings.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    // Base64.DEFAULT adds line breaks every 76 characters. Whoever reads
                    // pickedImage gets the text with those breaks in it.
                    questionDialog.pickedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    // Swaps the add and remove buttons so the dialog shows that an image is
                    // attached. If loading fails, onBitmapFailed() leaves both buttons as they
                    // were.
                    questionDialog.addImageButton.setVisibility(View.GONE);
                    questionDialog.removeImageButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable drawable) {

                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_disscussion, container, false);
    }

    /**
     * Builds and sends one page request with four parameters: request type, lastId, the saved user
     * value (or "" when none is saved), and selectedTab as the type. It always uses request tag 1,
     * and handleResult() files the reply by selectedTab, not by that tag.
     */
    public final void loadDiscussions(Context context)
    {
        String id = Strings.idKey(context);
        String mode = Strings.requestTypeKey(context);
        String discussionMode = Strings.discussionsRequest(context);
        RequestSender requestSender = new RequestSender(context);
        requestSender.params.put(mode, discussionMode);
        requestSender.params.put(id, lastId);
        requestSender.params.put(Strings.userKey(context), SavedValues.getString(Strings.userPreferenceKey(context), "", context));
        requestSender.params.put(Strings.typeKey(context), String.valueOf(selectedTab));
        requestSender.send(this, true, 1);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resets paging so every return to this screen starts over from the first page of tab 0
        // with empty lists.
        lastPosition = 0;
        selectedTab = 0;
        allDiscussions.clear();
        myAskedDiscussions.clear();
        myAnsweredDiscussions.clear();
        lastId = "100000000";
        loading = false;
        loaded = false;
        // Styles the first tab as selected and the other two as unselected, matching selectedTab =
        // 0.
        allDiscussionsCard.setCardBackgroundColor(getResources().getColor(R.color.blue));
        allDiscussionsCard.setUseCompatPadding(true);
        allDiscussionsCard.setRadius(10.0f);
        allDiscussionsCard.setCardElevation(10.0f);
        allDiscussionsText.setTextColor(Color.parseColor("#FFFFFF"));
        myAskedCard.setCardBackgroundColor(Color.TRANSPARENT);
        myAskedCard.setRadius(0.0f);
        myAskedCard.setUseCompatPadding(false);
        myAskedCard.setCardElevation(0.0f);
        myAskedCard.setContentPadding(15,15,15,15);
        myAskedText.setTextColor(Color.parseColor("#99000000"));
        myAnsweredCard.setCardBackgroundColor(Color.TRANSPARENT);
        myAnsweredCard.setRadius(0.0f);
        myAnsweredCard.setUseCompatPadding(false);
        myAnsweredCard.setCardElevation(0.0f);
        myAnsweredCard.setContentPadding(15,15,15,15);
        myAnsweredText.setTextColor(Color.parseColor("#99000000"));
        // Requested after the reset above, so the reply lands in the cleared allDiscussions.
        loadDiscussions(requireContext());
    }

    @Override
    public void handleResult(String result, Context context, int requestTag)
    {
        try
        {
            // The reply must be a JSON array. Anything else throws JSONException, and the catch
            // below reports it.
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                // Every field is read with a required getter. A missing key throws and stops the
                // loop, but the items already added in earlier passes stay in the list.
                String id =  jsonArray.getJSONObject(i).getString(Strings.idKey(context));
                String title =  jsonArray.getJSONObject(i).getString(Strings.userKey(context));
                String description =  jsonArray.getJSONObject(i).getString(Strings.profilePicKey(context));
                String category =  jsonArray.getJSONObject(i).getString(Strings.fullNameKey(context));
                String tags =  jsonArray.getJSONObject(i).getString(Strings.imageKey(context));
                String status =  jsonArray.getJSONObject(i).getString(Strings.statusKey(context));
                String name =  jsonArray.getJSONObject(i).getString(Strings.nameKey(context));
                JSONArray options =  jsonArray.getJSONObject(i).getJSONArray(Strings.optionsKey(context));
                String date =  jsonArray.getJSONObject(i).getString(Strings.dateKey(context));
                JSONArray reviews =  jsonArray.getJSONObject(i).getJSONArray(Strings.reviewsKey(context));
                String image =  jsonArray.getJSONObject(i).getString(Strings.questionImageKey(context));
                // The review count passed in is the length of the reviews array as text, for
                // example "3" for three entries.
                Discussion discussion = new Discussion(id, title, description, category, tags, status, name,
                        date, image, String.valueOf(reviews.length()), options, reviews);
                // Tab 0 fills allDiscussions, tab 1 fills myAskedDiscussions, and any other value
                // fills myAnsweredDiscussions.
                if(selectedTab == 0)
                    allDiscussions.add(discussion);
                else
                    if(selectedTab == 1)
                        myAskedDiscussions.add(discussion);
                    else myAnsweredDiscussions.add(discussion);
            }
            // On the first reply the adapter is created over allDiscussions and the list is shown.
            // onResume() has just set tab 0, so that list is the one filled.
            if(!loaded)
            {
                // Guarded so that an empty first page keeps lastId at its start value.
                if (allDiscussions.size() > 0)
                    lastId = allDiscussions.get(allDiscussions.size() - 1).id;
                noDataLayout.setVisibility(View.GONE);
                discussionList.setVisibility(View.VISIBLE);
                adapter = new DiscussionAdapter(allDiscussions, context);
                discussionList.setAdapter(adapter);
                loaded = true;
            }
            else
            {
                // Later replies show the current tab's list if it has items and move lastId to its
                // last id. For example, if the last of 20 items has id "57", the next request
                // sends "57".
                if(selectedTab == 0 && allDiscussions.size() > 0)
                {
                    noDataLayout.setVisibility(View.GONE);
                    discussionList.setVisibility(View.VISIBLE);
                    lastId = allDiscussions.get(allDiscussions.size() - 1).id;
                    adapter.setDiscussions(allDiscussions);
                }
                else
                    if(selectedTab == 1 && myAskedDiscussions.size() > 0)
                    {
                        noDataLayout.setVisibility(View.GONE);
                        discussionList.setVisibility(View.VISIBLE);
                        lastId = myAskedDiscussions.get(myAskedDiscussions.size() - 1).id;
                        adapter.setDiscussions(myAskedDiscussions);
                    }
                    else
                        if(selectedTab == 2 && myAnsweredDiscussions.size() >0)
                        {
                            noDataLayout.setVisibility(View.GONE);
                            discussionList.setVisibility(View.VISIBLE);
                            lastId = myAnsweredDiscussions.get(myAnsweredDiscussions.size() - 1).id;
                            adapter.setDiscussions(myAnsweredDiscussions);
                        }
                        else
                        {
                            // Shown when the current tab's list is still empty after the reply:
                            // the empty-state layout replaces the list.
                            noDataLayout.setVisibility(View.VISIBLE);
                            discussionList.setVisibility(View.GONE);
                            // Gives the adapter a fresh empty list, so the tab lists themselves
                            // are left as they are.
                            adapter.discussions = new ArrayList<>();
                            // Notify the adapter's observers that the data changed
                            adapter.notifyDataSetChanged();
                        }
            }
            // On JSONException this line is skipped and loading stays true. Scroll paging then
            // stays blocked until onResume() resets it.
            loading = false;
        }
        catch (JSONException e)
        {
            // The stack trace goes to the log and the user sees the shared error message.
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
