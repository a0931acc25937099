package app.core.module.level;

/**
 * Holds the level id of a level tab.
 */
public class LevelTab {

    public String id;

    public LevelTab(String id, String name) {
        this.id = id;
    }
}
