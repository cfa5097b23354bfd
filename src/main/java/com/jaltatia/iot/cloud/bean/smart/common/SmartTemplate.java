/*
 * Holds one smart template as a plain mutable bean. Each field has a setter, and no value is
 * checked or derived, so a getter returns exactly what was last set or parsed in. The trigger
 * setting and the action setting together describe the smart the template creates. The marketing
 * list pairs device categories with pages. Getters hand back the stored objects and list
 * themselves, so a change made through them changes the template.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.List;

/**
 * A ready-made smart the cloud offers: its title, text and images, the name and avatar of the
 * smart it creates, its trigger and actions, and where to get the devices its actions need.
 */
public class SmartTemplate {
    private String title;
    private String subTitle;
    private String titleImgUrl;
    private String titleDetailImgUrl;
    private String name;
    private String avatarUrl;
    /**
     * Null until set; the template does not build a default trigger.
     */
    private SmartTriggerSetting triggerSetting;
    /**
     * Typed LormeLor; the template stores it as given and never looks inside it.
     */
    private LormeLor actionSetting;
    /**
     * Null until set, since nothing here defaults it to an empty list, so check it before
     * iterating.
     */
    private List<SmartTemplateMarketing> marketingUrls;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public String getName() {
        return name;
    }

    public SmartTriggerSetting getTriggerSetting() {
        return triggerSetting;
    }

    public LormeLor getActionSetting() {
        return actionSetting;
    }

    public List<SmartTemplateMarketing> getMarketingUrls() {
        return marketingUrls;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        this.titleImgUrl = titleImgUrl;
    }

    public void setTitleDetailImgUrl(String titleDetailImgUrl) {
        this.titleDetailImgUrl = titleDetailImgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setTriggerSetting(SmartTriggerSetting triggerSetting) {
        this.triggerSetting = triggerSetting;
    }

    public void setActionSetting(LormeLor actionSetting) {
        this.actionSetting = actionSetting;
    }

    public void setMarketingUrls(List<SmartTemplateMarketing> marketingUrls) {
        this.marketingUrls = marketingUrls;
    }
}
