package app.core.module;

/**
 * One row of a course's module list (Modules and SearchModule): a module card or a practice test.
 * The id also serves as the module id and the subscription id, the title as the name, module name
 * and page title. priority is set by the search ranking.
 */
public class ModuleItem {

    public final String id, moduleId, subscriptionId, title, name, moduleName, pageTitle, levelId;
    public final String status, imageUrl, unlocked, itemType, ownerId, email, userName, statusText;
    public final String imageBackgroundColor, statusBackgroundColor, backgroundColor, viewsCount, webPage;
    public final int coins, points;
    /**
     * The only non-final field, so the search ranking can reorder items without rebuilding them.
     */
    public int priority;
    public final boolean free, retake;

    public ModuleItem(String id, String title, String levelId, String status, String imageUrl,
                      String unlocked, String itemType, String ownerId, String email, String userName,
                      String statusText, String imageBackgroundColor, String statusBackgroundColor,
                      String backgroundColor, int priority, int coins, int points, String viewsCount,
                      boolean free, boolean retake, String webPage) {
        // All three names hold the same id and can never differ.
        this.id = this.moduleId = this.subscriptionId = id;
        // All four names hold the same title and can never differ.
        this.title = this.name = this.moduleName = this.pageTitle = title;
        this.levelId = levelId;
        this.status = status;
        this.imageUrl = imageUrl;
        this.unlocked = unlocked;
        this.itemType = itemType;
        this.ownerId = ownerId;
        this.email = email;
        this.userName = userName;
        this.statusText = statusText;
        this.imageBackgroundColor = imageBackgroundColor;
        this.statusBackgroundColor = statusBackgroundColor;
        this.backgroundColor = backgroundColor;
        this.priority = priority;
        this.coins = coins;
        this.points = points;
        this.viewsCount = viewsCount;
        this.free = free;
        this.retake = retake;
        this.webPage = webPage;
    }
}
