/*
 * Holds one boxed badge count, which stays null until set; any integer is accepted.
 */
package com.midetec.tplink.appserver.internal;

class SetBadgeReq {

    private Integer badge;

    public Integer getBadge() {
        return badge;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }
}
