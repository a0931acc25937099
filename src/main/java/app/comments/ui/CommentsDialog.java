/*
 * Shows a dialog that lists the comments on the selected code and lets the user post a new one.
 * onCreate turns the JSONArray passed to the constructor into Comment items for a CommentAdapter.
 * Pressing send puts the action, code id, user id and text into RequestSender headers and sends
 * them with this dialog as the callback. handleResult reads the reply as the full new array,
 * rebuilds the list and title, and stores the array on the CodeDetails activity. handleResult
 * relies on onCreate having set commentsList and commentsTitle.
 */
package app.comments.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.galdaro.learnoset.code.CodeDetails;
import com.learnoset.R;

import app.data.SavedValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsDialog extends Dialog implements ResultCallback
{
    public final Context context;
    /**
     * The starting array, read only by onCreate; handleResult shows the new array but leaves this
     * field unchanged.
     */
    public final JSONArray comments;
    public RecyclerView commentsList;
    public TextView commentsTitle;

    @Override
    public void handleResult(String response, Context context, int callId)
    {
        try
        {
            JSONArray comments = new JSONArray(response);
            // The count is the array length, so entries skipped below still count: three entries
            // with one missing a key show "Comments (3)" but only two rows.
            commentsTitle.setText("Comments ("+comments.length()+")");

            List<Comment> commentItems = new ArrayList<>();
            for(int i=0; i<comments.length(); i++)
            {
                // Each entry is read inside its own try, so a missing or wrongly typed key drops
                // only that comment.
                try
                {
                    // The id must be present even though Comment does not keep it; if it is
                    // missing, the entry is skipped.
                    String id = comments.getJSONObject(i).getString(Strings.idKey(context));
                    String uid = comments.getJSONObject(i).getString(Strings.userIdKey(context));
                    String comment = comments.getJSONObject(i).getString(Strings.commentKey(context));
                    String name = comments.getJSONObject(i).getString(Strings.userNameKey(context));
                    String picUrl = comments.getJSONObject(i).getString(Strings.profilePicKey(context));
                    commentItems.add(new Comment(id, uid, comment, name, picUrl));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            // A new adapter replaces the old one. The cast that follows needs the callback's
            // context to be a CodeDetails activity, or a ClassCastException is thrown.
            this.commentsList.setAdapter(new CommentAdapter(commentItems, context));
            ((CodeDetails)context).comments = comments;
        }
        catch (JSONException e)
        {
            // A reply that is not a JSON array leaves the list and title as they were.
            e.printStackTrace();
        }
    }

    public CommentsDialog(@NonNull Context context, int themeId, JSONArray comments)
    {
        super(context, themeId);
        this.context = context;
        this.comments = comments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_comments_dialog_layout);

        commentsList = findViewById(R.id.commentsRecyclerView);
        // This tells RecyclerView that adapter changes never resize the list, so it can skip a
        // full relayout when the adapter is swapped.
        commentsList.setHasFixedSize(true);
        commentsList.setLayoutManager(new LinearLayoutManager(context));

        commentsTitle = findViewById(R.id.commentsT);
        final EditText commentInput = findViewById(R.id.writeCommentET);

        commentsTitle.setText("Comments ("+comments.length()+")");
        List<Comment> commentItems = new ArrayList<>();

        // The same per-entry parsing as handleResult: an entry missing any of the five keys is
        // logged and left out.
        for(int i=0; i<comments.length(); i++)
        {
            try
            {
                String id = comments.getJSONObject(i).getString(Strings.idKey(context));
                String uid = comments.getJSONObject(i).getString(Strings.userIdKey(context));
                String comment = comments.getJSONObject(i).getString(Strings.commentKey(context));
                String name = comments.getJSONObject(i).getString(Strings.userNameKey(context));
                String picUrl = comments.getJSONObject(i).getString(Strings.profilePicKey(context));
                commentItems.add(new Comment(id, uid, comment, name, picUrl));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        commentsList.setAdapter(new CommentAdapter(commentItems, context));
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                // Only the send action is handled; any other action returns false, so the default
                // editor behaviour still runs.
                if(actionId == EditorInfo.IME_ACTION_SEND)
                {
                    String commentText = commentInput.getText().toString();
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden even when the text is empty and nothing is sent.
                    imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);

                    // Empty input sends nothing but still counts as handled; text of only spaces
                    // is not empty and is sent.
                    if(!commentText.isEmpty())
                    {
                        JSONObject selectedCode = SavedValues.getJson(Strings.prefSelectedCode(context), context);
                        RequestSender requestSender = new RequestSender(context);
                        requestSender.headers.put(Strings.actionKey(context), AppUtils.decrypt("8AJCsE4Cez8WmHi+XF7Xsxmd/K3xw8bmAC19eQZTWS0=", context));
                        // The id falls back to an empty string when the stored code selection lacks it.
                        requestSender.headers.put(Strings.idKey(context), AppUtils.getStringOrEmpty(selectedCode, Strings.keyId(context)));
                        // If no user id was saved, an empty string is sent.
                        requestSender.headers.put(Strings.userIdKey(context), SavedValues.getString(Strings.userIdPrefKey(context), "", context));
                        requestSender.headers.put(Strings.commentKey(context), commentText);
                        // The refreshed comment list arrives in handleResult
                        requestSender.send(CommentsDialog.this, true, 1);
                        // The input is cleared as soon as send is called, before any reply
                        // arrives.
                        commentInput.setText("");
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }
}
