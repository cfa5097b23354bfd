/*
 * Holds one banner image and where tapping it leads: a remote image URL, a local file path, a web
 * page URL, an in-app deep link and a separate jump URL, plus version and display ordering values.
 * It is a plain mutable holder with no validation, so any field may be null, false or zero until
 * set. Priority, imageHash and imageDescription have getters but no setter here, so they keep
 * their defaults of 0 or null unless filled by other means.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

public class BannerMaterial {
    /**
     * id of this material
     */
    private String materialId;
    /**
     * image url
     */
    private String imageUrl;
    /**
     * local file path of the image
     */
    private String filePath;

    /**
     * web page url to redirect to
     */
    private String webpageUrl;

    /**
     * in-app deep link url to redirect to
     */
    private String deepLinkUrl;

    /**
     * Kept apart from webpageUrl and deepLinkUrl; nothing in this class derives one from another.
     */
    private String jumpUrl;

    /**
     * image version
     */
    private int version;

    /**
     * Stored beside the URLs, but nothing here uses it to pick between webpageUrl and deepLinkUrl;
     * that choice is left to callers.
     */
    private boolean jumpWebpage;

    /**
     * image show sequence
     */
    private int sequence;

    /**
     * image show priority
     */
    private long priority;

    /**
     * No setter exists for this, so it stays null unless set by other means.
     */
    private String imageHash;

    private String imageDescription;

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getFilePath() {
        return filePath;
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

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    /**
     * Priority is a long, unlike the int sequence, and reads as 0 when never set.
     */
    public long getPriority() {
        return priority;
    }

    public int getSequence() {
        return sequence;
    }

    public int getVersion() {
        return version;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public boolean isJumpWebpage() {
        return jumpWebpage;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setJumpWebpage(boolean jumpWebpage) {
        this.jumpWebpage = jumpWebpage;
    }

    public void setJumpWebpage(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    // the sequence is stored as the show sequence
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Lists every field except version in one line; any null field prints as the text null.
     */
    @Override
    public String toString() {
        return "BannerMaterial{" +
                "materialId='" + materialId + "'" +
                ", imageUrl='" + imageUrl +
                "',imageDescription" + imageDescription +
                "', filePath='" + filePath + "'" +
                ", webpageUrl='" + webpageUrl + "'" +
                ", deepLinkUrl='" + deepLinkUrl + "'" +
                ", jumpUrl='" + jumpUrl + "'" +
                ", jumpWebpage=" + jumpWebpage +
                ", sequence=" + sequence +
                ", priority=" + priority +
                ",imageHash=" + imageHash +
                '}';
    }
}
