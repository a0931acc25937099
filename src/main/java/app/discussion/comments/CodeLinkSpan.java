/*
 * Clickable text span that opens the code details screen for a comment's attached code, drawn as a
 * bold, underlined blue link. The comment id is handed over through SavedValues rather than on the
 * Intent.
 */
package app.discussion.comments;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.core.Strings;
import app.data.SavedValues;
import com.galdaro.learnoset.code.CodeDetails;
import com.learnoset.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeLinkSpan extends ClickableSpan
{
    public final CommentItem item;
    public final CommentsAdapter adapter;
    public CodeLinkSpan(CommentsAdapter adapter, CommentItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View widget)
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put(Strings.getCommentIdKey(adapter.context), item.commentId);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        // This is written before CodeDetails starts. On a JSONException, the stored object is
        // empty.
        SavedValues.putString(Strings.prefSelectedCode(adapter.context), object.toString(), adapter.context);
        Intent intent = new Intent(adapter.context, CodeDetails.class);
        adapter.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // super applies the default link color and underline first, so the settings below override
        // them. The size 30 is in pixels, which is the unit TextPaint.setTextSize takes.
        super.updateDrawState(ds);
        ds.setColor(adapter.context.getResources().getColor(R.color.blue));
        ds.setTextSize(30);
        ds.setFakeBoldText(true);
        ds.setUnderlineText(true);
    }
}
