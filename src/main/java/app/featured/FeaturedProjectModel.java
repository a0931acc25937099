package app.featured;

/**
 * One featured project as listed by FeaturedProjects, ProjectSearch and the home tab. The score is
 * set by ProjectSearch while ranking the projects for a query.
 */
public class FeaturedProjectModel {
    /**
     * Every field is public and mutable, so any holder can change a listed project.
     */
    public String projectId;
    public String status;
    public String image;
    public String type;
    public String title;
    public String languages;
    public String sliderImages;
    public String webUrl;
    public String demo;
    public String download;
    public String price;
    public String searchText;
    /**
     * explanationAvailable is the only flag. Every other attribute is a string.
     */
    public boolean explanationAvailable;
    /**
     * The constructor does not set score, so it stays 0 until ProjectSearch ranks the project.
     */
    public int score;

    public FeaturedProjectModel(String projectId, String status, String image, String type, String title,
                                String languages, String sliderImages, String webUrl, String demo,
                                String download, String price, String searchText, boolean explanationAvailable) {
        this.projectId = projectId;
        this.status = status;
        this.image = image;
        this.type = type;
        this.title = title;
        this.languages = languages;
        this.sliderImages = sliderImages;
        this.webUrl = webUrl;
        this.demo = demo;
        this.download = download;
        this.price = price;
        this.searchText = searchText;
        this.explanationAvailable = explanationAvailable;
    }
}
