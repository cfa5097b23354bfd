package viewmodel;

/**
 * One row of the LanmeTro feature list: its title, icon URL and description.
 */
public class ActionCallback {
    private final String title;
    private final String iconUrl;
    private final String description;

    public ActionCallback(String title, String iconUrl, String description) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }
}
