/*
 * Opens the comments dialog for the shown code when tapped. It passes the CodeDetails activity's
 * comments to CommentsDialog and shows it as a sliding sheet at the bottom of the screen.
 */
package app.code;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.comments.ui.CommentsDialog;

import com.galdaro.learnoset.code.CodeDetails;
import com.learnoset.R;

import java.util.Objects;

public final class ShowCommentsClickListener implements View.OnClickListener {
    public final CodeDetails codeDetails;

    public ShowCommentsClickListener(CodeDetails codeDetails) {
        this.codeDetails = codeDetails;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(codeDetails);
        // The window is set up before show, so the gravity, animation and size apply when the
        // dialog first appears.
        Dialog commentsDialog = new CommentsDialog(codeDetails, R.style.DialogSlideAnim, codeDetails.comments);
        // Together these give a full-width sheet pinned to the bottom.
        commentsDialog.getWindow().setGravity(Gravity.BOTTOM);
        commentsDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        commentsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentsDialog.show();
    }
}
