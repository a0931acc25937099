/*
 * Checks and sends the new-comment dialog's text. Empty text only shows a toast; otherwise any
 * attached code is serialized to a JSON array and passed to postComment with the text.
 */
package app.discussion.comments;

import android.view.View;
import android.widget.Toast;

import app.core.Strings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitCommentListener implements View.OnClickListener
{
    public final CommentDialog dialog;
    public SubmitCommentListener(CommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // This is stored on the dialog because handleResult reuses it when the reply arrives.
        dialog.submittedText = dialog.commentInput.getText().toString();
        // Only the empty string is refused; whitespace-only text is sent.
        if(dialog.submittedText.isEmpty())
            Toast.makeText(dialog.context, Strings.getEmptyCommentMessage(dialog.context), Toast.LENGTH_SHORT).show();
        else
        {
            if(dialog.codes.size() > 0)
            {
                // Each code becomes one object, with its source under the code key and its name
                // under the type key. Two attached codes give a two-element array.
                JSONArray array = new JSONArray();
                try
                {
                    for(int i = 0;i < dialog.codes.size();i++)
                    {
                        String title = dialog.codes.get(i).name;
                        String code = dialog.codes.get(i).code;
                        JSONObject object = new JSONObject();
                        object.put(Strings.getCodeKey(dialog.context), code);
                        object.put(Strings.getTypeKey(dialog.context), title);
                        array.put(object);
                    }
                    dialog.postComment(dialog.context, dialog.submittedText, array.toString());
                }
                catch(JSONException e)
                {
                    // When this fails, nothing is posted and no message is shown.
                    e.printStackTrace();
                }
            }
            else
                dialog.postComment(dialog.context, dialog.submittedText, "");
        }
    }
}
