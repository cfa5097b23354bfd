/*
 * Reads the force-update info stored under the current version key and decides whether the running
 * build is below that info's minimum build.
 */
package kasa.forceupdate;

import app.config.AppInfo;
import app.config.RuleManager;

public class ForceUpdateChecker {
    public ForceUpdateChecker(ForceUpdateStore forceUpdateStore) {
        store = forceUpdateStore;
    }
    private ForceUpdateStore store;

    public ForceUpdateInfo fetchForceUpdate() {
        return store.getForceUpdate(RuleManager.getInstance().getVersionKey());
    }

    /**
     * True when the info's minimum build is above this app's build.
     */
    public boolean shouldUpdate(ForceUpdateInfo info) {
        return info != null && info.getMinBuild() != null
                && info.getMinBuild() > Integer.parseInt(AppInfo.getAppBuildNumber());
    }

    public void check() {
        fetchForceUpdate();
    }

}
