/*
 * Holds a list of $AppVersionInfo entries; the list stays null when never set.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

class GetAppVersionsRes {
    private List<$AppVersionInfo> appVersions;

    public List<$AppVersionInfo> getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(List<$AppVersionInfo> appVersions) {
        this.appVersions = appVersions;
    }
}
