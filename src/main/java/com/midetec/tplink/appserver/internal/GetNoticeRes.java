/*
 * Holds an href string and two boxed Integer fields, show and upgradeLevel; each starts null and
 * is stored as given.
 */
package com.midetec.tplink.appserver.internal;

class GetNoticeRes {
    private String href;
    /**
     * Integer rather than int, so null can mean the value was never set.
     */
    private Integer show;
    private Integer upgradeLevel;

    public String getHref() {
        return this.href;
    }

    public Integer getShow() {
        return this.show;
    }

    public Integer getUpgradeLevel() {
        return this.upgradeLevel;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public void setUpgradeLevel(Integer upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }
}
