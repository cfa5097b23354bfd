/*
 * Request to recognize a floor plan image, given an account id, an image URL and a recognition
 * mode. The mode is an int that defaults to 0, and nothing here limits which values it may take.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

/**
 * 户型图识别的相关参数.
 */
public class FloorPlanRecognizeParams {

    /**
     * 帐号ID.
     */
    private String accountId;

    /**
     * 图片文件 URL.
     */
    private String imageUrl;

    /**
     * 识别模式.
     */
    private int recognizeMode;

    public String getAccountId() {
        return accountId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRecognizeMode() {
        return recognizeMode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRecognizeMode(int recognizeMode) {
        this.recognizeMode = recognizeMode;
    }
}
