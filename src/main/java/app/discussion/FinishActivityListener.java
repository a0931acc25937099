/*
 * Closes the details activity, and first launches the splash screen when the activity is flagged
 * to do so on exit and the app is not busy.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.galdaro.learnoset.login_register.SplashScreen;

import app.core.AppUtils;

public final class FinishActivityListener implements View.OnClickListener {
    public final DiscussionDetails discussion;

    @Override
    public final void onClick(View view) {
        DiscussionDetails discussionDetails = this.discussion;
        // If either condition fails, the activity simply finishes without starting anything.
        if (discussionDetails.openSplashOnExit && !AppUtils.busy) {
            discussionDetails.startActivity(new Intent(discussionDetails, SplashScreen.class));
        }
        discussionDetails.finish();
    }

    public FinishActivityListener(DiscussionDetails discussionDetails) {
        this.discussion = discussionDetails;
    }
}
