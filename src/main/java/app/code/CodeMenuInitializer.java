/*
 * Shows the CodeDetails options menu after hiding items that don't apply: share and copy for one
 * particular file name, like when there is no video id, and the explanation item unless the
 * details flag one. It also stores the explanation text in codeDetails.title, which
 * CodeMenuItemClickListener opens as a URL, so this must run before that item is chosen.
 */
package app.code;

import android.view.View;

import app.core.AppUtils;
import app.core.Strings;

import com.galdaro.learnoset.code.CodeDetails;
import com.learnoset.R;

import androidx.appcompat.widget.PopupMenu;

public final class CodeMenuInitializer implements View.OnClickListener {
    public final CodeDetails codeDetails;
    public final PopupMenu popup;

    public CodeMenuInitializer(CodeDetails codeDetails, PopupMenu popup) {
        this.codeDetails = codeDetails;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        boolean matches = codeDetails.codeFiles.get(codeDetails.selectedTab).key.toLowerCase().equals(AppUtils.decrypt("Uh3j+udmGseWOYBq862wMw==", codeDetails));
        popup.getMenu().findItem(R.id.shareCode).setVisible(!matches);
        popup.getMenu().findItem(R.id.copyCode).setVisible(!matches);
        if (codeDetails.videoId.isEmpty()) {
            popup.getMenu().findItem(R.id.likeCode).setVisible(false);
        }
        // parseBoolean is true only for the text "true" in any case, so any other value hides the
        // explanation item.
        boolean hasExplanation = Boolean.parseBoolean(AppUtils.getStringOrEmpty(codeDetails.details, Strings.keyHasExplanation(codeDetails)));
        codeDetails.title = AppUtils.getStringOrEmpty(codeDetails.details, Strings.keyExplanation(codeDetails));
        if (!hasExplanation) {
            popup.getMenu().findItem(R.id.codeExplanation).setVisible(false);
        }
        popup.show();
    }
}
