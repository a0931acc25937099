/*
 * Checks and sends the edited comment text. Empty text only shows a toast; otherwise any attached
 * code is serialized to a JSON array and passed, with the text and the dialog's userId, to
 * updateComment.
 */
package app.discussion.comments;

import android.view.View;
import android.widget.Toast;

import app.core.Strings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitDialogListener implements View.OnClickListener
{
    public final EditCommentDialog dialog;
    public SubmitDialogListener(EditCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // This is copied into the dialog's commentText, which updateComment also receives as an
        // argument.
        dialog.commentText = dialog.commentEdit.getText().toString();
        // Only the empty string is refused; whitespace-only text is sent.
        if(dialog.commentText.isEmpty())
        {
            Toast.makeText(dialog.context, Strings.getEmptyCommentMessage(dialog.context), Toast.LENGTH_SHORT).show();
        }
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
                    dialog.updateComment(dialog.context, dialog.commentText, array.toString(), dialog.userId);
                }
                catch(JSONException e)
                {
                    // When this fails, no update is sent and no message is shown.
                    e.printStackTrace();
                }
            }
            else
                dialog.updateComment(dialog.context, dialog.commentText, "", dialog.userId);
        }
    }
}
