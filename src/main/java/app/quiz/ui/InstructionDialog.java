/*
 * Dialog that shows a message given at construction and closes when its continue button is tapped.
 * It reports nothing back, so a caller that must act after it closes has to watch for the
 * dismissal itself.
 */
package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.learnoset.R;

public class InstructionDialog extends Dialog {
    public final String message;

    public InstructionDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction_dialog_layout);
        TextView instructionTxt = findViewById(R.id.instructionTxt);
        Button continueBtn = findViewById(R.id.continueBtn);
        instructionTxt.setText(message);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue only dismisses; no result or callback is sent.
                dismiss();
            }
        });
    }
}
