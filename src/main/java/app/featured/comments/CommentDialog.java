/*
 * Dialog that lets the user write a comment on one project and post it. Submit sends non-empty
 * text through RequestSender, with the action, project id, saved user id and comment as headers.
 * When the result comes back, the owning ProjectDetails reloads that project's comments and the
 * dialog closes. Cancel closes it without sending.
 */
package app.featured.comments;

import app.data.SavedValues;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.learnoset.R;

public class CommentDialog extends Dialog implements ResultCallback {
    public final Context context;
    public final String projectId;
    public final ProjectDetails projectDetails;

    public CommentDialog(@NonNull Context context, String projectId, ProjectDetails details) {
        super(context);
        projectDetails = details;
        this.projectId = projectId;
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog_layout);

        EditText commentEditText = findViewById(R.id.commentEditText);
        Button submitBtn = findViewById(R.id.submitBtn);
        Button cancelBtn = findViewById(R.id.cancelBtn);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentEditText.getText().toString();
                // Only the empty string is rejected; text made only of spaces is still sent.
                if (!comment.isEmpty())
                   uploadComment(projectId, comment);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void uploadComment(String projectId, String comment) {
        RequestSender sender = new RequestSender(context);
        sender.headers.put(Strings.actionKey(context), AppUtils.decrypt("1leERnP/MXFNQ6sfCDbmcleIF2Car+TTk/Rsbygz+pM=", context));
        sender.headers.put(Strings.idKey(context), projectId);
        // The user id comes from saved values and is an empty string if none has been saved.
        sender.headers.put(Strings.userIdKey(context), SavedValues.getString(Strings.userIdPrefKey(context), "", context));
        sender.headers.put(Strings.commentKey(context), comment);

        // This dialog is the callback, so the reply reaches handleResult with tag 1.
        sender.send(this, true, 1);
    }

    @Override
    public void handleResult(String str, Context context, int tag) {
        // Runs on any reply without reading its body, so comments reload whether or not the server
        // accepted the post.
        projectDetails.loadComments(projectDetails, projectId);
        dismiss();
    }
}
