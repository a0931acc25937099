package app.core.module.level;

/**
 * Holds the text used for a level tab.
 */
public class LevelTab {

    public String label;

    public LevelTab(String label, String fragment) {
        this.label = label;
    }
}
