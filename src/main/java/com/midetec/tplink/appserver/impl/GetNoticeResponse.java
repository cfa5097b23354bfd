/*
 * Notice result with a link, a show flag and an upgrade level. Each is null until set, so show and
 * upgradeLevel need null checks before unboxing to int.
 */
package com.midetec.tplink.appserver.impl;

public class GetNoticeResponse extends AppServerResponse
{
    private String href;
    private Integer show;
    private Integer upgradeLevel;

    public String getHref()
    {
        return this.href;
    }

    public Integer getShow()
    {
        return this.show;
    }

    public Integer getUpgradeLevel()
    {
        return this.upgradeLevel;
    }

    public void setHref(String href)
    {
        this.href = href;
    }

    public void setShow(Integer show)
    {
        this.show = show;
    }

    public void setUpgradeLevel(Integer upgradeLevel)
    {
        this.upgradeLevel = upgradeLevel;
    }

}
