package kasa.forceupdate;

import app.config.RuleManager;

public class ForceUpdateChecker {
    /**
     * The store is supplied by the caller and kept for every later lookup.
     */
    public ForceUpdateChecker(ForceUpdateStore forceUpdateStore) {
        store = forceUpdateStore;
    }
    private ForceUpdateStore store;

    public ForceUpdateInfo fetchForceUpdate() {
        store.getForceUpdate(RuleManager.getInstance().getVersionKey());
        return null;
    }
    public boolean shouldUpdate(ForceUpdateInfo info) {
        return true;
    }

    /**
     * Only triggers a fetch; the result is discarded here.
     */
    public void check() {
        fetchForceUpdate();
    }

}
