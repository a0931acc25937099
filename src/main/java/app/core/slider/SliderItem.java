package app.core.slider;

public class SliderItem {

    public String title;
    public String imageUrl;
    public String type;
    public String url;
    public String label;

    public SliderItem(String title, String imageUrl, String type, String url, String label) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.type = type;
        this.url = url;
        this.label = label;
    }
}
