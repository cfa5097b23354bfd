package com.jaltatia.cloud.bean.update.result;

import java.util.List;

/**
 * The app versions newer than the caller's.
 */
public class AppVersionsResult {
    private List<AppVersionResult> appVersions;

    public List<AppVersionResult> getAppVersions() {
        return appVersions;
    }
}
