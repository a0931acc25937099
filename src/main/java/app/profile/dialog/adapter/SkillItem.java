/*
 * Holds one skill's display name and relative image path for a SkillsAdapter row.
 */
package app.profile.dialog.adapter;

public class SkillItem {
    public String name, imageUrl;

    public SkillItem(String key, String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
