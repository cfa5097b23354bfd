/*
 * Message carrying a single web URL. The constructor sets type to 100, and toString shows only the
 * URL and the description.
 */
package app.inappmessage;

public class WebMessage extends InAppMessage {
    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public WebMessage() {
        description = "inner web's url";
        type = 100;
    }

    @Override
    public String toString() {
        return "WebMessage{" +
                "webUrl='" + webUrl + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
