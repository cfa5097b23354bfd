/*
 * Splash message that can point to a web URL, a deep link and a local file path. None is required,
 * and all three start null. The constructor sets only the description, so type stays at the
 * inherited 0.
 */
package app.inappmessage;

public class SplashMessage extends InAppMessage {

    private String webUrl;

    private String deepLinkUrl;

    private String filePath;

    public SplashMessage() {
        description = "browser's webUrl";
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        // Lists only the three targets and the description, leaving out title, subtitle, icon and
        // action URLs. Null fields print as the text null.
        return "SplashMessage{" +
                "webUrl='" + webUrl + '\'' +
                ", deepLinkUrl='" + deepLinkUrl + '\'' +
                ", filePath='" + filePath + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
