package events;

import app.analytics3.Analytics;

/** Reports the share list's confirmed removals: one user deleted, or all users cleared. */
public final class ShareUserActions {

    private ShareUserActions() {
    }

    public static void onDeleteConfirmed() {
        Analytics.logEvent("device_share", "delete_user");
    }

    public static void onClearAllConfirmed() {
        Analytics.logEvent("device_share", "clear_all_users");
    }
}
