/*
 * Holds the content of one material: an image URL, hash and description, and the web page or deep
 * link it points to.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

public class Material {
    private String imageUrl;
    private String webpageUrl;
    private String deepLinkUrl;
    /**
     * No setter is shown for this, so it stays null unless filled by other means.
     */
    private String imageHash;
    private String imageDescription;

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public String getImageHash() {
        return imageHash;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Accessors use WebPage casing while the field is webpageUrl, so JavaBean introspection sees a
     * property named webPageUrl.
     */
    public String getWebPageUrl() {
        return webpageUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWebPageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
