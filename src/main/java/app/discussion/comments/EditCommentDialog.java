/*
 * A dialog for editing an existing comment. On creation it fills the editor with the comment,
 * turning "<View Code>" markers into "<Your Code>". It toggles the image and code buttons, and
 * requests the author's saved codes (id 56), which are appended to `codes`. The button listeners
 * receive this dialog and work through its public fields. updateComment sends the edit with id 1.
 * The reply writes the new text and image into the adapter's shared list at `position` and
 * dismisses the dialog.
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

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.learnoset.R;

import app.data.SavedValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditCommentDialog extends Dialog implements CodesSaver, ResultCallback {

    public final Context context;
    public final String commentId, userId;
    public final CommentActions listener;
    public final int position;
    public final DiscussionDetails discussion;
    /**
     * The image already attached to the comment. When it is non-empty, the remove button is shown
     * instead of add, and it is sent as "old_image" in the update.
     */
    public String oldImage = "";
    public LinearLayout addCodeButton;
    public LinearLayout removeCodeButton;
    public LinearLayout editCodeButton;
    public LinearLayout addImageButton;
    public LinearLayout removeImageButton;
    public EditText commentEdit;
    /**
     * Filled in by the id 56 reply, and replaced entirely by saveCodes.
     */
    public List<CodeItem> codes = new ArrayList<>();
    /**
     * handleResult reads this for the id 1 reply and would throw if it were still null.
     */
    public String commentText;
    /**
     * The starting text. It is converted to "<Your Code>" markers in onCreate and written back
     * into the editor once the code list arrives.
     */
    public String comment;
    /**
     * The new attachment sent under the image key. It stays "" unless a listener sets it.
     */
    public String imageUrl = "";

    public EditCommentDialog(Context context, String commentId, String userId, String comment, CommentActions listener, int position, DiscussionDetails discussion, String oldImage) {
        super(context);
        this.context = context;
        this.commentId = commentId;
        this.userId = userId;
        this.comment = comment;
        this.listener = listener;
        this.position = position;
        this.discussion = discussion;
        this.oldImage = oldImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.discussion_comment_dialog_layout);

        commentEdit = findViewById(R.id.commentDetails);

        addCodeButton = findViewById(R.id.addCodeBtn);
        editCodeButton = findViewById(R.id.editCodeBtn);
        addImageButton = findViewById(R.id.addImage);
        removeImageButton = findViewById(R.id.removeImage);
        removeCodeButton = findViewById(R.id.removeCodeBtn);

        Button submitBtn = findViewById(R.id.submitBtn);
        Button cancelBtn = findViewById(R.id.cancelBtn);

        TextView titleview = findViewById(R.id.commentTitle);

        titleview.setText("Update Comment");

        if(oldImage.isEmpty()) {
            addImageButton.setVisibility(View.VISIBLE);
            removeImageButton.setVisibility(View.GONE);
        } else {
            addImageButton.setVisibility(View.GONE);
            removeImageButton.setVisibility(View.VISIBLE);
        }

        // Neither marker contains regex metacharacters, so replaceAll matches it literally.
        comment = comment.replaceAll("<View Code>", "<Your Code>");

        // There is no else branch, so without a marker the code buttons keep the visibility set by
        // the layout.
        if(comment.contains("<Your Code>")) {
            removeCodeButton.setVisibility(View.VISIBLE);
            addCodeButton.setVisibility(View.GONE);
            editCodeButton.setVisibility(View.VISIBLE);
        }

        commentEdit.setText(comment);

        // Asks for the codes owned by the comment's author (`userId`), with an empty comment id,
        // search and page. The reply comes back with id 56.
        RequestSender sender = new RequestSender(context);
        sender.params.put(Strings.actionKey(context), Strings.codesKey(context));
        sender.params.put(Strings.commentIdKey(context), "");
        sender.params.put(Strings.userIdKey(context), SavedValues.getString(Strings.savedUserIdKey(context), "", context));
        sender.params.put(Strings.searchKey(context), "");
        sender.params.put(Strings.codeOwnerKey(context), userId);
        sender.params.put(Strings.pageKey(context), "");

        sender.send(this, true, 56);

        submitBtn.setOnClickListener(new SubmitDialogListener(this));

        removeCodeButton.setOnClickListener(new RemoveCodeDialogListener(this));

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first marker is coloured. For "fix\n<Your Code>", the span runs from 4
                // to 15.
                if(s.toString().contains("<Your Code>")) {
                    s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),
                            s.toString().indexOf("<Your Code>"),
                            s.toString().indexOf("<Your Code>") + "<Your Code>".length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });

        addCodeButton.setOnClickListener(new AddCodeDialogListener(this));

        editCodeButton.setOnClickListener(new EditCodeDialogListener(this));

        addImageButton.setOnClickListener(new PickImageDialogListener(this));

        removeImageButton.setOnClickListener(new ResetAttachmentListener(this));

        cancelBtn.setOnClickListener(new DialogCancelListener(this));
    }

    @Override
    public void saveCodes(List<CodeItem> codes) {

        // This replaces the whole list, including any codes loaded by the id 56 reply.
        this.codes = codes;

        removeCodeButton.setVisibility(View.VISIBLE);
        addCodeButton.setVisibility(View.GONE);
        editCodeButton.setVisibility(View.VISIBLE);

        // The marker is appended on a new line only if it is missing, so saving codes again does
        // not add a second one.
        if(!commentEdit.getText().toString().contains("<Your Code>"))
            commentEdit.setText(commentEdit.getText().toString()+"\n<Your Code>");
    }

    @Override
    public void handleResult(String result, Context context, int id) {
        // Id 1 is the update_comment response. The edited row is patched in the adapter's list
        // rather than reloaded. The text comes from the `commentText` field, so that field must be set
        // before updateComment runs.
        if (id == 1) {
            // The reply must be a JSON object holding the image key. The text is not taken from
            // the server; it is rebuilt from commentText with the markers converted back.
            try {
                JSONObject obj = new JSONObject(result);
                String text = commentText.replaceAll("<Your Code>", "<View Code>");
                String image = obj.getString(Strings.imageKey(context));
                // the listener is the comments adapter; update the edited row in place
                CommentsAdapter adapter = (CommentsAdapter) listener;
                // `position` must still index the same comment. If the adapter list changed while
                // the dialog was open, a different row would be overwritten.
                adapter.comments.get(position).text = text;
                adapter.comments.get(position).imageUrl = image;
                adapter.notifyDataSetChanged();
                dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        } else if(id == 56) {
            try {
                JSONArray array = new JSONArray(result);
                for(int i=0; i<array.length(); i++) {
                    String codeName = array.getJSONObject(i).getString(Strings.codeNameKey(context));
                    String codeId = array.getJSONObject(i).getString(Strings.codeIdKey(context));

                    CodeItem codeItem = new CodeItem(codeName, codeId);

                    codes.add(codeItem);
                }

                // Resetting the text re-runs the marker colouring. It also replaces anything typed
                // before the reply arrived.
                commentEdit.setText(comment);

            } catch (JSONException e) {
                // On a parse error, only the codes read before the failure remain in the list.
                e.printStackTrace();
            }
        }
    }

    /**
     * The `text` argument is only sent, with its markers converted back to "<View Code>". It is
     * not stored, which is why handleResult relies on commentText instead. Both the new imageUrl
     * and oldImage go out together, along with a codes JSON and an owner id supplied by the
     * caller. The reply returns through id 1.
     */
    public final void updateComment(Context context, String text, String codesJson, String codeOwnerId) {
        RequestSender sender = new RequestSender(context);
        sender.params.put(Strings.actionKey(context), "update_comment");
        sender.params.put(Strings.commentKey(context), text.replaceAll("<Your Code>", "<View Code>"));
        sender.params.put(Strings.commentIdKey(context), commentId);
        sender.params.put(Strings.imageKey(context), imageUrl);
        sender.params.put("old_image", oldImage);
        sender.params.put(Strings.codeOwnerKey(context), codeOwnerId);
        sender.params.put(Strings.userIdKey(context), SavedValues.getString(Strings.savedUserIdKey(context), "", context));
        sender.params.put(Strings.codesKey(context), codesJson);

        sender.send(this, true, 1);
    }
}
