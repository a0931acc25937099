/*
 * Dismiss listener that sends a request through RequestSender whenever its dialog closes. The
 * request carries the type, the module id and the test id. The Questions activity is both the
 * context and the callback for the reply.
 */
package app.quiz.ui;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;

import com.galdaro.learnoset.quiz.Questions;

public final class SubmitOnDismissListener implements android.content.DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(android.content.DialogInterface it) {
        RequestSender requestSender = new RequestSender(this.questions);
        requestSender.params.put(Strings.getTypeKey(this.questions), AppUtils.decrypt("8NoePIWRlSFtm7h5fFu+T5XzNKkPmb3a684KKMM08Ws=", this.questions));
        requestSender.params.put(AppUtils.decrypt("22ASD7KoBr1ERkAO6OSMUA==", this.questions), this.moduleId);
        requestSender.params.put(Strings.getIdKey(this.questions), this.testId);
        // Questions gets the reply as the callback, with request id 1.
        requestSender.send(this.questions, true, 1);
    }

    /**
     * moduleId and testId are sent as given, with testId in the id parameter.
     */
    public SubmitOnDismissListener(Questions questions, String moduleId, String testId) {
        this.questions = questions;
        this.moduleId = moduleId;
        this.testId = testId;
    }

    public final Questions questions;
    public final String moduleId;
    public final String testId;
}
