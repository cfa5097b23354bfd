/*
 * Maps five constants to fixed camel-case strings that getValue returns; the constructor sets each
 * string once.
 */
package com.midetec.tplink.appserver.internal;

public enum UnsubscribeMsgParams {

    //品牌推广
    BRAND_PROMOTION("brandPromotion"),
    //市场推广
    MARKET_PROMOTION("marketPromotion"),
    //产品公告
    ANNOUNCEMENT("announcement"),
    //用户研究
    USER_RESEARCH("userResearch"),
    //其他
    OTHER("other");

    /**
     * Assigned only in the constructor, so each constant's string never changes afterwards.
     */
    private String value;

    private UnsubscribeMsgParams(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
