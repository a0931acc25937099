package io.github.kbiakov.codeview.highlight;

/** Stand-in for CodeView-Android's ColorTheme: the colours the stand-in CodeView paints with. */
public enum ColorTheme {
    /**
     * Only DEFAULT here; the real enum has more themes.
     */
    DEFAULT(0xFFF2F2F2, 0xFF212121);

    public final int bgContent;
    public final int textColor;

    ColorTheme(int bgContent, int textColor) {
        this.bgContent = bgContent;
        this.textColor = textColor;
    }
}
