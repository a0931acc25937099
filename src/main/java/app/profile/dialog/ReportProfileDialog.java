/*
 * Dialog in which the user writes a report about another profile. The report is posted through
 * RequestSender with the ids of the reported user and of the reporting user. The dialog is its own
 * callback: on any reply it shows a confirmation toast and closes.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.learnoset.R;

import app.data.SavedValues;

public class ReportProfileDialog extends Dialog implements ResultCallback {
    /**
     * Id of the profile being reported, sent as the id parameter.
     */
    public final String reportedUserId;

    public ReportProfileDialog(Context context, String reportedUserId) {
        super(context);
        this.reportedUserId = reportedUserId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_profile_dialog_layout);

        EditText reportEditText = findViewById(R.id.reportEditText);
        Button cancelBtn = findViewById(R.id.cancelBtn);
        Button submitBtn = findViewById(R.id.submitBtn);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = reportEditText.getText().toString();
                // Only an exactly empty message is refused; whitespace passes because the text is
                // not trimmed.
                if (text.isEmpty())
                    Toast.makeText(getContext(), Strings.getEmptyFieldsMessage(getContext()), Toast.LENGTH_SHORT).show();
                else {
                    RequestSender requestSender = new RequestSender(getContext());
                    requestSender.params.put(Strings.getTypeKey(getContext()), AppUtils.decrypt("uudumhpja7SQcpkQNd1B4g==", getContext()));
                    requestSender.params.put(Strings.getIdKey(getContext()), reportedUserId);
                    requestSender.params.put(Strings.getMessageKey(getContext()), text);
                    // The reporter is the saved user id, or an empty string when none is saved.
                    requestSender.params.put(Strings.getReporterIdKey(getContext()), SavedValues.getString(Strings.getUserIdKey(getContext()), "", getContext()));
                    // Request id 10; the dialog stays open until handleResult runs.
                    requestSender.send(ReportProfileDialog.this, true, 10);

                }

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void handleResult(String response, Context context, int RequestId) {
        // The reply body is not checked, so any response that reaches this callback is treated as
        // success.
        Toast.makeText(context, AppUtils.decrypt("o7FLwwQl/zSLIwU6WfRvCu/LwoCU5tn4I7BP80Wf4sA=", context), Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
