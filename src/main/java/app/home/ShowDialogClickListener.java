/*
 * Opens a new ask-question dialog on each click and stores it in the fragment's questionDialog
 * field. The fragment is passed as two of its arguments. The dialog is made non-cancelable, so the
 * back key and outside touches do not close it.
 */
package app.home;

import android.view.View;

import app.discussion.AskQuestionDialog;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final DiscussionFragment fragment;

    public ShowDialogClickListener(DiscussionFragment discussionFragment) {
        this.fragment = discussionFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscussionFragment discussionFragment = this.fragment;
        discussionFragment.questionDialog = new AskQuestionDialog(discussionFragment.requireContext(), discussionFragment, discussionFragment);
        discussionFragment.questionDialog.setCancelable(false);
        discussionFragment.questionDialog.show();
    }
}
