package app.live;

/**
 * One live session card: external is "1" when the card opens its link (category tells a browser
 * link from a screen name, screen holds the screen's entry); otherwise it opens the session page.
 */
public class LiveModel {
    public String id, thumbnail, external, category, link, screen, title;

    /**
     * Arguments follow field order; all are strings, so a swapped pair still compiles.
     */
    public LiveModel(String id, String thumbnail, String external, String category, String link, String screen, String title) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.external = external;
        this.category = category;
        this.link = link;
        this.screen = screen;
        this.title = title;
    }
}
