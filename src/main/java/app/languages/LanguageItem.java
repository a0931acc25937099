/*
 * One language's display name and color string, shown as a chip by LanguageAdapter.
 */
package app.languages;

public class LanguageItem {
    public String name;
    public String color;

    public LanguageItem(String name, String color){
        this.name = name;
        this.color = color;
    }
}
