/*
 * Closes the code details screen when the bound view is tapped, by calling finish on the
 * CodeDetails activity passed in.
 */
package app.code;

import android.view.View;

import com.galdaro.learnoset.code.CodeDetails;

public final class CloseCodeClickListener implements View.OnClickListener {
    public final CodeDetails codeDetails;

    public CloseCodeClickListener(CodeDetails codeDetails) {
        this.codeDetails = codeDetails;
    }

    @Override
    public final void onClick(View view) {
        this.codeDetails.finish();
    }
}
