/*
 * One spinner entry: a language id, its shown label, the file extension for new files, and a
 * selected flag.
 */
package app.code.add.dialogs;

public class LanguageItem {
    public String key;
    public String label;
    public String extension;
    public boolean selected = false;

    public LanguageItem(String key, String label, String extension) {
        this.key = key;
        this.label = label;
        this.extension = extension;
    }
}
