/*
 * Plain bean for a message action: a label, a target URL and an enabled flag. Each has a getter
 * and a setter with no validation, and enabled starts false.
 */
package app.inappmessage;

public class MessageAction {
    private String label;

    private String url;

    private boolean enabled;

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
