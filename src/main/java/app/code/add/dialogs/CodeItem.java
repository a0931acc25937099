/*
 * One editor tab: its file name, its code, and whether it is saved, starting unsaved.
 */
package app.code.add.dialogs;

public class CodeItem {
    public String name;
    public String code;
    public boolean saved = false;

    public CodeItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
