package com.jaltatia.iot.cloud.bean.smart.common;

/**
 * Where a template sends the user for a device category it needs: the category and the page url.
 */
public class SmartTemplateMarketing {
    private String category;
    private String url;

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
