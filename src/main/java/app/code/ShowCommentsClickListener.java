package app.code;

import android.app.Dialog;
import android.view.View;

import app.comments.ui.CommentsDialog;

import com.galdaro.learnoset.code.CodeDetails;
import com.learnoset.R;

import java.util.Objects;

/**
 * Opens the comments dialog for the current code.
 */
public final class RunCodeClickListener implements View.OnClickListener {
    public final CodeDetails codeDetails;

    public RunCodeClickListener(CodeDetails codeDetails) {
        this.codeDetails = codeDetails;
    }

    @Override
    public final void onClick(View view) {
        CodeDetails codeDetails = this.codeDetails;
        Objects.requireNonNull(codeDetails);
        Dialog commentsDialog = new CommentsDialog(codeDetails, R.style.DialogSlideAnim, codeDetails.comments);
        // 80 is Gravity.BOTTOM, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Together they
        // give a full-width sheet pinned to the bottom.
        commentsDialog.getWindow().setGravity(80);
        commentsDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        commentsDialog.getWindow().setLayout(-1, -2);
        commentsDialog.show();
    }
}
