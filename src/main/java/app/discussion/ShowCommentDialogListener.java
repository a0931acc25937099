/*
 * Opens a comment dialog for the current discussion, keeps it on the details activity, and sets
 * the shared token to the comment action.
 */
package app.discussion;

import android.view.View;

import com.galdaro.learnoset.disscussion.DiscussionDetails;

import app.core.AppUtils;
import app.core.Strings;
import app.discussion.comments.CommentDialog;

import java.util.Objects;

public final class ShowCommentDialogListener implements View.OnClickListener {
	public final DiscussionDetails discussion;

	@Override
	public final void onClick(View view) {
		DiscussionDetails discussionDetails = this.discussion;
		Objects.requireNonNull(discussionDetails);
		discussionDetails.commentDialog = new CommentDialog(discussionDetails, discussionDetails.discussionId,
				discussionDetails, discussionDetails);
		// Not cancelable, so back presses and outside taps do not close it.
		discussionDetails.commentDialog.setCancelable(false);
		discussionDetails.commentDialog.show();
		// The token is set after show, so it changes only once the dialog is already visible.
		AppUtils.token = Strings.getCommentAction(discussionDetails);
	}

	public ShowCommentDialogListener(DiscussionDetails discussionDetails) {
		this.discussion = discussionDetails;
	}
}
