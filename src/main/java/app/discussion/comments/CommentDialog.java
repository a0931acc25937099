/*
 * Dialog for writing a new comment on a discussion, with an optional image and optional code
 * snippets; it posts the comment and, on success, adds it to the open discussion. onCreate wires
 * each button to a small listener class that reads and writes this dialog's public fields. Picked
 * code comes back through saveCodes, which inserts a <Your Code> placeholder into the text.
 * SubmitCommentListener then stores the text in submittedText and calls postComment, and the reply
 * arrives in handleResult, which rewrites the placeholder to <View Code> in the answer it adds.
 */
package app.discussion.comments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.code.add.dialogs.CodeItem;
import app.code.add.dialogs.CodesSaver;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.discussion.ActionCallback;
import app.data.SavedValues;

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.learnoset.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDialog extends Dialog implements CodesSaver, ResultCallback
{
    /**
     * Identifies the discussion the comment belongs to; it is sent under the id key.
     */
    public final String discussionId;
    /**
     * handleResult casts this to DiscussionDetails, so it must be that activity or a
     * ClassCastException follows.
     */
    public final ActionCallback callback;
    public final Context context;
    public final DiscussionDetails detailsActivity;
    public EditText commentInput;
    public LinearLayout addImageLayout, removeImageLayout, removeCodeLayout, addCodeLayout, editCodeLayout;
    public String submittedText;
    /**
     * Starts empty and is replaced as a whole by saveCodes or RemoveCodeListener.
     * SubmitCommentListener turns it into the codes JSON.
     */
    public List<CodeItem> codes = new ArrayList<>();
    /**
     * An empty string means no image is attached; RemoveImageListener resets it to this.
     */
    public String pickedImage = "";

    public CommentDialog(Context context, String discussionId, ActionCallback callback, DiscussionDetails detailsActivity)
    {
        super(context);
        this.context = context;
        this.discussionId = discussionId;
        this.callback = callback;
        this.detailsActivity = detailsActivity;
    }

    /**
     * Takes the finished code list, swaps the add button for edit and remove, and appends the
     * placeholder on a new line unless the text already holds one, so repeated saves do not stack
     * placeholders. For example, hello becomes hello, a newline, then <Your Code>. The views are
     * null until onCreate has run.
     */
    @Override
    public void saveCodes(List<CodeItem> codes)
    {
        this.codes = codes;
        removeCodeLayout.setVisibility(View.VISIBLE);
        addCodeLayout.setVisibility(View.GONE);
        editCodeLayout.setVisibility(View.VISIBLE);
        if(!commentInput.getText().toString().contains("<Your Code>"))
        {
            commentInput.setText(commentInput.getText().toString() + "\n" + "<Your Code>");
        }
    }

    public final void postComment(Context context, String content, String codes)
    {
        RequestSender requestSender = new RequestSender(context);
        requestSender.headers.put(Strings.getActionKey(context), Strings.getAddCommentAction(context));
        // Every placeholder is rewritten, because replaceAll treats this pattern as literal text.
        requestSender.headers.put(Strings.getCommentKey(context), content.replaceAll("<Your Code>", "<View Code>"));
        requestSender.headers.put(Strings.getIdKey(context), discussionId);
        // Sends pickedImage as it stands, which is empty when no image is attached.
        requestSender.headers.put(Strings.getImageKey(context), pickedImage);
        requestSender.headers.put(Strings.getUserKey(context), SavedValues.getString(Strings.getUserPrefKey(context), "", context));
        requestSender.headers.put(Strings.getCodesKey(context), codes);
        // The dialog itself receives the reply in handleResult; the 1 is passed as the callback
        // code, which handleResult does not read.
        requestSender.send(this, true, 1);
    }
    /**
     * Reads the new comment id and image URL from the reply. An id of 0 leaves the dialog open
     * with no message; any other id adds the answer to the discussion and closes the dialog. A
     * missing key or a non-JSON reply lands in the catch and shows the generic error toast.
     */
    @Override
    public void handleResult(String response, Context context, int callbackCode)
    {
        try
        {
            JSONObject object = new JSONObject(response);
            String commentId = object.getString(Strings.getIdKey(context));
            String imageUrl = object.getString(Strings.getImageKey(context));
            if(!commentId.equals("0"))
            {
                ((DiscussionDetails) callback).addAnswer(commentId, submittedText.replaceAll("<Your Code>", "<View Code>"), imageUrl);
                dismiss();
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Views are looked up here, so every listener and saveCodes depends on this having run, which
     * Dialog does when it is first shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_comment_dialog_layout);
        commentInput = findViewById(R.id.commentDetails);
        addCodeLayout = findViewById(R.id.addCodeBtn);
        editCodeLayout = findViewById(R.id.editCodeBtn);
        addImageLayout = findViewById(R.id.addImage);
        removeImageLayout = findViewById(R.id.removeImage);
        removeCodeLayout = findViewById(R.id.removeCodeBtn);
        Button submitButton = findViewById(R.id.submitBtn);
        Button cancelButton = findViewById(R.id.cancelBtn);
        TextView titleText = findViewById(R.id.commentTitle);
        titleText.setText("Add Comment");
        submitButton.setOnClickListener(new SubmitCommentListener(this));
        removeCodeLayout.setOnClickListener(new RemoveCodeListener(this));
        commentInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Highlights the code placeholder in the comment text
                if(s.toString().contains("<Your Code>"))
                {
                    // Colors only the first placeholder, spanning from its index to that index
                    // plus its 11 characters.
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), s.toString().indexOf("<Your Code>"), s.toString().indexOf("<Your Code>") + "<Your Code>".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
        addCodeLayout.setOnClickListener(new AddCodeListener(this));
        editCodeLayout.setOnClickListener(new EditCodeListener(this));
        addImageLayout.setOnClickListener(new PickImageListener(this));
        removeImageLayout.setOnClickListener(new RemoveImageListener(this));
        cancelButton.setOnClickListener(new CancelListener(this));
    }
}
