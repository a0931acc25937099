/*
 * Shows the stored profile of the user, a horizontal list of skills and a paged list of
 * discussions split into two tabs, with 1 and 2 as the selectedTab values. The profile text is
 * read from saved values in onViewCreated() and read again in every onResume(), which also builds
 * the skills list. Discussion pages are requested with selectedTab as the request tag.
 * handleResult() uses that tag to pick the list to fill, and uses selectedTab to pick the list to
 * show. Tab clicks reuse a list already loaded or request its first page, and the scroll listener
 * requests later pages.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.discussion.Discussion;
import app.discussion.DiscussionAdapter;
import app.profile.dialog.adapter.SkillItem;
import app.profile.dialog.adapter.SkillsAdapter;


import com.galdaro.learnoset.MainActivity;
import com.galdaro.learnoset.profile.ProfileDetails;
import com.learnoset.R;
import com.squareup.picasso.Picasso;

import androidx.fragment.app.Fragment;

import app.data.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment implements ResultCallback
{
    /**
     * CircleImageView is a third-party ImageView that draws its image clipped to a circle.
     */
    public CircleImageView profilePicture;
    public RecyclerView skillsList, discussionsList;
    public DiscussionAdapter discussionAdapter;
    public TextView fullNameText, bioText, emailText, followersText, followingsText,
            noSkillText, noDiscussionText;
    /**
     * Kept across tab switches, so going back to a tab shows its cached items without a new
     * request.
     */
    public final List<Discussion> askedDiscussions = new ArrayList<>();
    public final List<Discussion> answeredDiscussions = new ArrayList<>();
    /**
     * Sent with each page request and set to the last item's id of the shown list after each reply
     * or tab switch.
     */
    public String lastId = "100000000";
    public boolean loading = false;
    public boolean loaded = false;
    public int lastPosition = 0;
    /**
     * 1 or 2. Tab 1 is shown first, and the first request from onViewCreated() goes out with this
     * value.
     */
    public int selectedTab = 1;
    public ImageView instagramIcon;
    public String instagramUrl;
    /**
     * Last profile JSON read from saved values. The edit icon stores it as text before opening the
     * edit screen.
     */
    public JSONObject profileDetails;
    public MainActivity mainActivity;
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        ImageView back = v.findViewById(R.id.backBtn);
        ImageView editProfileIcon = v.findViewById(R.id.editProfileIcon);
        instagramIcon = v.findViewById(R.id.instagramIcon);
        skillsList = v.findViewById(R.id.skillsRecyclerView);
        noSkillText = v.findViewById(R.id.noSkillTextView);
        TextView answeredTV = v.findViewById(R.id.userAnswered);
        TextView askedTV = v.findViewById(R.id.userAsked);
        noDiscussionText = v.findViewById(R.id.noDiscussion);
        profilePicture = v.findViewById(R.id.userProfilePic);
        fullNameText = v.findViewById(R.id.userFullName);
        emailText = v.findViewById(R.id.userEmail);
        bioText = v.findViewById(R.id.userBio);
        followersText = v.findViewById(R.id.followers);
        followingsText = v.findViewById(R.id.followings);
        discussionsList = v.findViewById(R.id.discussionsRecyclerView);

        discussionsList.setHasFixedSize(true);
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        discussionsList.setLayoutManager(layoutManager);
        // Skills scroll sideways, while discussions use a vertical layout manager.
        skillsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Sent before the scroll listener is attached. Because of loaded, the listener ignores
        // scrolling until this first reply has arrived.
        loadDiscussions(requireContext());

        discussionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = layoutManager.findLastVisibleItemPosition();
                // Unlike the other discussion screen, paging also waits for loaded, so no page
                // request goes out before the adapter exists.
                if(loaded && !loading)
                {
                    if(lastPosition != position)
                    {
                        loading = true;
                        lastPosition = position;

                        // Fetch the next page once the last item of a list with more than 15 entries is reached
                        if((selectedTab == 1 && askedDiscussions.size() > 15 && position + 1 == askedDiscussions.size()) ||
                                (selectedTab == 2 && answeredDiscussions.size() > 15 && position + 1 == answeredDiscussions.size()))
                        {
                            // Worked case: on tab 2 with 16 answered items, last visible position
                            // 15 gives 15 + 1 == 16, so the next page is requested.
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

        // AppUtils.getStringOrEmpty() returns "" for any missing key, so each text view below gets
        // "" instead of failing.
        profileDetails = SavedValues.getJson(Strings.profileDetailsKey(requireContext()), requireContext());
        String profilePic = AppUtils.getStringOrEmpty(profileDetails, Strings.profilePicKey(requireContext()));
        String fullName = AppUtils.getStringOrEmpty(profileDetails, Strings.fullNameKey(requireContext()));
        String email = AppUtils.getStringOrEmpty(profileDetails, Strings.emailKey(requireContext()));
        String bio = AppUtils.getStringOrEmpty(profileDetails, Strings.bioKey(requireContext()));
        String followers = AppUtils.getStringOrEmpty(profileDetails, Strings.followersKey(requireActivity()));
        String followings = AppUtils.getStringOrEmpty(profileDetails, Strings.followingsKey(requireContext()));
        instagramUrl = AppUtils.getStringOrEmpty(profileDetails, Strings.instagramKey(requireContext()));

        // The stored picture is a path joined to the saved base URL. With no path, the view keeps
        // whatever image it already has.
        if(!profilePic.isEmpty()) {
            Picasso.get().load(SavedValues.getString(Strings.baseUrlKey(requireContext()), "", requireContext()) +
                    profilePic).into(profilePicture, null);
        }
        fullNameText.setText(fullName);
        emailText.setText(email);
        bioText.setText(bio);
        followersText.setText(followers);
        followingsText.setText(followings);
        // The icon is shown only when a link is stored. This decides whether the click handler
        // below can be reached.
        if(instagramUrl.isEmpty())
            instagramIcon.setVisibility(View.GONE);
        else
            instagramIcon.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.selectTab(MainActivity.HOME_TAB);
            }
        });

        instagramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link as last read, here or by the refresh in onResume().
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl)));
            }
        });

        editProfileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the current profile JSON, as text, into saved values under the edit-profile
                // key, then opens ProfileDetails.
                SavedValues.putString(Strings.editProfileKey(requireContext()),
                        profileDetails.toString(), requireContext());
                Intent profileDetailsIntent = new Intent(requireContext(), ProfileDetails.class);
                requireContext().startActivity(profileDetailsIntent);
            }
        });

        answeredTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to tab 2: it restyles both labels and hides the empty text before
                // deciding whether to load.
                selectedTab = 2;
                answeredTV.setBackgroundColor(Color.WHITE);
                askedTV.setBackgroundColor(Color.parseColor("#EAEDF1"));
                askedTV.setTextColor(Color.parseColor("#4D000000"));
                answeredTV.setTextColor(Color.parseColor("#99000000"));
                noDiscussionText.setVisibility(View.GONE);
                // With nothing cached for this tab, paging restarts from the start id and the
                // reply fills answeredDiscussions through request tag 2. Otherwise the cached
                // items are shown and lastId moves to their last id.
                if(answeredDiscussions.size() == 0)
                {
                    lastId = "100000000";
                    loadDiscussions(requireContext());
                }
                else
                {
                    lastId = answeredDiscussions.get(answeredDiscussions.size() - 1).id;
                    discussionAdapter.setDiscussions(answeredDiscussions);
                    discussionsList.setVisibility(View.VISIBLE);
                }
            }
        });

        askedTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the answered handler for tab 1, filling askedDiscussions through
                // request tag 1.
                selectedTab = 1;
                askedTV.setBackgroundColor(Color.WHITE);
                answeredTV.setBackgroundColor(Color.parseColor("#EAEDF1"));
                answeredTV.setTextColor(Color.parseColor("#4D000000"));
                askedTV.setTextColor(Color.parseColor("#99000000"));
                noDiscussionText.setVisibility(View.GONE);
                if(askedDiscussions.size() == 0)
                {
                    lastId = "100000000";
                    loadDiscussions(requireContext());
                }
                else
                {
                    lastId = askedDiscussions.get(askedDiscussions.size() - 1).id;
                    discussionAdapter.setDiscussions(askedDiscussions);
                    discussionsList.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    /**
     * Rereads the stored details on every call, so changes saved elsewhere appear here. Skills are
     * built only here, not in onViewCreated().
     */
    @Override
    public void onResume()
    {
        super.onResume();

        profileDetails = SavedValues.getJson(Strings.profileDetailsKey(requireContext()), requireContext());
        String profilePic = AppUtils.getStringOrEmpty(profileDetails, Strings.profilePicKey(requireContext()));
        String fullName = AppUtils.getStringOrEmpty(profileDetails, Strings.fullNameKey(requireContext()));
        String email = AppUtils.getStringOrEmpty(profileDetails, Strings.emailKey(requireContext()));
        String bio = AppUtils.getStringOrEmpty(profileDetails, Strings.bioKey(requireContext()));
        String followers = AppUtils.getStringOrEmpty(profileDetails, Strings.followersKey(requireActivity()));
        String followings = AppUtils.getStringOrEmpty(profileDetails, Strings.followingsKey(requireContext()));
        instagramUrl = AppUtils.getStringOrEmpty(profileDetails, Strings.instagramKey(requireContext()));
        // Missing skills give an empty array, which leads to the no-skill text below.
        JSONArray skills = AppUtils.getArrayOrEmpty(profileDetails, Strings.skillsKey(requireContext()));

        if(!profilePic.isEmpty()) {
            Picasso.get().load(SavedValues.getString(Strings.baseUrlKey(requireContext()), "", requireContext()) +
                    profilePic).into(profilePicture, null);
        }
        fullNameText.setText(fullName);
        emailText.setText(email);
        bioText.setText(bio);
        followersText.setText(followers);
        followingsText.setText(followings);
        if(instagramUrl.isEmpty())
            instagramIcon.setVisibility(View.GONE);
        else
            instagramIcon.setVisibility(View.VISIBLE);
        ArrayList<SkillItem> skillItems = new ArrayList<>();
        try
        {
            for(int i = 0;i < skills.length();i++)
            {
                // Each skill needs the three keys. The name is read under the idKey key. A bad
                // entry ends the loop, keeping the skills read before it.
                String skillName = skills.getJSONObject(i).getString(Strings.idKey(requireContext()));
                String level = skills.getJSONObject(i).getString(Strings.levelKey(requireContext()));
                String image = skills.getJSONObject(i).getString(Strings.imageKey(requireContext()));
                skillItems.add(new SkillItem(skillName, level, image));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A new SkillsAdapter is set on each resume, so edits saved on another screen replace the
        // old list.
        if(skillItems.size() == 0)
        {
            noSkillText.setVisibility(View.VISIBLE);
            skillsList.setVisibility(View.GONE);
        }
        else
        {
            noSkillText.setVisibility(View.GONE);
            skillsList.setVisibility(View.VISIBLE);
            SkillsAdapter adapter = new SkillsAdapter(skillItems, requireContext());
            skillsList.setAdapter(adapter);
        }
    }

    /**
     * Sends the same four parameters as the other discussion screen: request type, lastId, the
     * saved user value, and selectedTab as type.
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
        // The tab is also the request tag, so a reply after a tab switch fills its own tab's list.
        requestSender.send(this, true, selectedTab);
    }

    @Override
    public void handleResult(String result, Context context, int requestTag)
    {
        try
        {
            // The reply must be a JSON array. Any missing field throws and ends the loop, and
            // items added before it stay in their list.
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++)
            {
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
                Discussion discussion = new Discussion(id, title, description, category, tags, status, name,
                        date, image, String.valueOf(reviews.length()), options, reviews);
                // Tag 1 fills askedDiscussions and any other tag fills answeredDiscussions,
                // whatever tab is selected when the reply arrives.
                if(requestTag == 1)
                    askedDiscussions.add(discussion);
                else
                    answeredDiscussions.add(discussion);
            }
            // The adapter is created once, on the first reply. After that, only its data is
            // swapped.
            if(!loaded)
            {
                loaded = true;
                discussionAdapter = new DiscussionAdapter(askedDiscussions, context);
                discussionsList.setAdapter(discussionAdapter);

            }

            // Whatever the tag, the list shown follows selectedTab. An empty list for that tab
            // leads to the empty text.
            if(selectedTab == 1 && askedDiscussions.size() > 0)
            {
                discussionsList.setVisibility(View.VISIBLE);
                lastId = askedDiscussions.get(askedDiscussions.size() - 1).id;
                discussionAdapter.setDiscussions(askedDiscussions);
            }
            else
                if(selectedTab == 2 && answeredDiscussions.size() > 0)
                {
                    discussionsList.setVisibility(View.VISIBLE);
                    lastId = answeredDiscussions.get(answeredDiscussions.size() - 1).id;
                    discussionAdapter.setDiscussions(answeredDiscussions);
                }
                else
                {
                    noDiscussionText.setVisibility(View.VISIBLE);
                    discussionsList.setVisibility(View.GONE);
                    // Clears only what the adapter shows. The cached tab lists keep their items.
                    discussionAdapter.discussions = new ArrayList<>();
                    // Notify the adapter's observers that the data changed
                    discussionAdapter.notifyDataSetChanged();
                }
            // Cleared after both success and parse failure, so later scrolling can request pages
            // again.
            loading = false;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            loading = false;
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
