package io.github.kbiakov.codeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import io.github.kbiakov.codeview.adapters.Options;

/**
 * Stand-in for CodeView-Android's CodeView: a small view that shows the code text of its options
 * in a monospace font on the theme's background, with no syntax highlighting.
 */
public class CodeView extends TextView {

    /**
     * A TextView only in this stub; the real CodeView is a layout.
     */
    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }

    public void setOptions(Options options) {
        setBackgroundColor(options.getTheme().bgContent);
        setTextColor(options.getTheme().textColor);
        setText(options.getCode());
    }
}
