package io.github.kbiakov.codeview.classifier;

import android.content.Context;

/**
 * Stand-in for CodeView-Android's CodeProcessor, whose init trains the classifier that guesses a
 * code's language. The stand-in CodeView does not highlight by language, so there is nothing to
 * train: init does nothing.
 */
public class CodeProcessor {

    private CodeProcessor() {
    }

    public static void init(Context context) {
    }
}
