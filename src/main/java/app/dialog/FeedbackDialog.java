package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.learnoset.R;

import app.data.SavedValues;

public class FeedbackDialog extends Dialog implements ResultCallback {

    public FeedbackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_dialog_layout);

        EditText feedbackEditText = findViewById(R.id.feedbackEditText);
        Button submitBtn = findViewById(R.id.submitBtn);
        Button cancelBtn = findViewById(R.id.cancelBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedback = feedbackEditText.getText().toString();

                if(feedback.isEmpty()) {
                    Toast.makeText(getContext(), AppUtils.decrypt("", getContext()), Toast.LENGTH_SHORT).show();
                }else {
                    RequestSender sender = new RequestSender(getContext());
                    sender.headers.put(Strings.getActionKey(getContext()), AppUtils.decrypt("", getContext()));
                    sender.headers.put(Strings.getMessageKey(getContext()), feedback);
                    sender.headers.put(Strings.getUserKey(getContext()), SavedValues.getString(Strings.getUserPrefKey(getContext()), "", getContext()));

                    sender.send(FeedbackDialog.this, true, 1);
                }
            }
        });
    }

    @Override
    public void handleResult(String response, Context context, int requestCode) {
        Toast.makeText(context, "Submitted", Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
