package com.jaltatia.cloud.bean.update.result;

/**
 * The app notice: its link, whether to show it, and the upgrade level.
 */
public class NoticeResult {
    private String href;
    private Integer show;
    private Integer upgradeLevel;

    public String getHref() {
        return href;
    }

    public Integer getShow() {
        return show;
    }

    public Integer getUpgradeLevel() {
        return upgradeLevel;
    }
}
