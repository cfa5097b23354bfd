/*
 * Base bean for in-app messages. Title, subtitle, action URL and icon URL have getters and
 * setters. Description has no accessor and type has only a getter, and subclass constructors set
 * both. Type stays 0 in any subclass whose constructor leaves it unset.
 */
package app.inappmessage;

public class InAppMessage {
    protected String description;

    protected int type;

    protected String actionUrl;

    protected String iconUrl;

    protected String title;

    protected String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
