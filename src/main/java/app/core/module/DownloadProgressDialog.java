/*
 * Shows a download progress dialog whose bar and two text views are kept in public fields.
 * onCreate inflates the layout and fills those fields, and another class then writes the
 * percentage into them on the UI thread.
 */
package app.core.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.learnoset.R;

public class DownloadProgressDialog extends Dialog {

    public ProgressBar progressBar;
    public TextView currentPercent,totalProgress;

    public DownloadProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_file_dialog_layout);
        // These fields stay null until onCreate runs, which happens when the dialog is first
        // shown, so callers must show it before writing progress.
        progressBar = findViewById(R.id.download_progress);
        currentPercent = findViewById(R.id.current_percent);
        totalProgress = findViewById(R.id.total_progress);
        progressBar.setMax(100);
        // Starting at 5 of 100 keeps the bar from looking empty before the first real percentage
        // arrives.
        progressBar.setProgress(5);

    }
}
