package io.github.kbiakov.codeview.adapters;

import android.content.Context;

import io.github.kbiakov.codeview.highlight.ColorTheme;

/** Stand-in for CodeView-Android's Options: the code and the colour theme to show. */
public class Options {

    private String code = "";
    private ColorTheme theme = ColorTheme.DEFAULT;

    private Options() {
    }

    public static final class Default {

        private Default() {
        }

        public static Options get(Context context) {
            return new Options();
        }
    }

    public Options withCode(String code) {
        this.code = code;
        return this;
    }

    /** The stand-in view does not highlight, so the language changes nothing. */
    public Options withLanguage(String language) {
        return this;
    }

    public Options withTheme(ColorTheme theme) {
        this.theme = theme;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ColorTheme getTheme() {
        return theme;
    }
}
