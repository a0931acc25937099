/*
 * Shows a paged list of shared code items and requests more as the user scrolls to the end. Every
 * request sends a cursor header, which starts at "100000000" and then becomes the id of the last
 * item loaded. Each reply is parsed and appended to codes. The first reply creates the adapter;
 * later replies only notify it. isLoading and lastPosition stop the scroll listener from starting
 * a second request while one is pending or repeating one for the same last position. activity must
 * be assigned before the back button is used.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.code.CodeAdapter;
import app.code.CodeItem;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.galdaro.learnoset.MainActivity;
import com.galdaro.learnoset.code.SearchCode;
import com.learnoset.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CodeFragment extends Fragment implements ResultCallback {
    public CodeAdapter adapter;
    public final List<CodeItem> codes = new ArrayList<>();
    /**
     * Cursor for the first page; later replaced by the id of the last loaded item.
     */
    public String cursor = "100000000";
    public MainActivity activity;
    /**
     * Set true when scrolling triggers a load and set false once a reply parses.
     */
    public boolean isLoading = false;
    public boolean isAdapterSet = false;
    /**
     * Last visible position that triggered a load; the same position cannot trigger again until
     * the list grows.
     */
    public int lastPosition = 0;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code, container, false);

        ImageView backBtn = view.findViewById(R.id.backBtn);
        ImageView searchIcon = view.findViewById(R.id.searchIcon);
        recyclerView = view.findViewById(R.id.codeRecyclerView);

        Context context = getContext();

        // Fixed size tells the RecyclerView that content changes do not alter its own size, so it
        // can skip relayout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The first page is requested as soon as the view is created.
        loadCodes(context);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectTab(MainActivity.HOME_TAB);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Index of the last visible item.
                int pastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Request the next page once the last loaded item is reached
                if(codes.size() > 15)
                    if ((pastVisibleItem + 1) == codes.size())
                        if(!isLoading)
                            if(lastPosition != pastVisibleItem)
                            {
                                // The load only starts when more than 15 items are held, the last
                                // one is visible, no load is pending and the position is new. With
                                // 20 codes, reaching position 19 sets lastPosition to 19 and loads
                                // once; the next load waits until the list has grown.
                                isLoading = true;
                                lastPosition = pastVisibleItem;
                                loadCodes(context);
                            }
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchCode.class));
            }
        });

        return view;
    }

    public final void loadCodes(Context context) {
        RequestSender sender = new RequestSender(context);
        // The action value is decrypted at send time and paired with the current cursor as the id.
        sender.headers.put(Strings.actionKey(context), AppUtils.decrypt("VYUVvsf9u/HFXOhOOy11DA==", context));
        sender.headers.put(Strings.idKey(context), cursor);
        sender.send(this, true, 1);
    }

    @Override
    public void handleResult(String result, Context context, int tag) {
        try {
            // The reply must be a JSON array of objects carrying every key read below. A missing
            // key or wrong type throws, which shows the error toast.
            JSONArray array = new JSONArray(result);

            for(int index = 0; index < array.length(); index++){
                CodeItem codeItem = new CodeItem(array.getJSONObject(index).getString(Strings.idKey(context)),
                        array.getJSONObject(index).getString(Strings.userIdKey(context)),
                        array.getJSONObject(index).getString(Strings.codeTitleKey(context)),
                        array.getJSONObject(index).getString(Strings.codeDescriptionKey(context)),
                        array.getJSONObject(index).getString(Strings.codeLanguageKey(context)),
                        array.getJSONObject(index).getString(Strings.codeBodyKey(context)),
                        array.getJSONObject(index).getJSONArray(Strings.codeFilesKey(context)),
                        array.getJSONObject(index).getString(Strings.codeLikesKey(context)),
                        array.getJSONObject(index).getString(Strings.codeCommentsKey(context)),
                        array.getJSONObject(index).getString(Strings.codeDateKey(context)),
                        array.getJSONObject(index).getBoolean(Strings.codeLikedKey(context)),
                        array.getJSONObject(index).getString(Strings.codeUserKey(context)));

                codes.add(codeItem);
            }
            // An empty page leaves the cursor as it is.
            if (codes.size() > 0)
                cursor = codes.get(codes.size() - 1).codeId;

            isLoading = false;

            // The adapter is built over the same codes list, so later appends appear after
            // notifyDataSetChanged without a new adapter.
            if(!isAdapterSet)
            {
                adapter = new CodeAdapter(codes, context);
                recyclerView.setAdapter(adapter);
                isAdapterSet = true;
            }
            else
                adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON, or lacks a key, shows the generic error message in a
            // short toast.
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
