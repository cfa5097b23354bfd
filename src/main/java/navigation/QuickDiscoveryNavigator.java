package navigation;

import android.app.Activity;

/**
 * Where a quick setup goes once its last page is done.
 */
public class QuickDiscoveryNavigator {

    /**
     * A setup started from the list of discovered devices closes its last page, which brings that
     * list back for the next device (each setup page closes itself as it opens the next one); any
     * other setup ends on the home screen.
     */
    public static void navigateToNext(Activity activity, boolean fromQuickDiscovery) {
        if (activity == null) {
            return;
        }
        if (!fromQuickDiscovery) {
            AppNavigator.openMainIfActive(activity);
        }
        activity.finish();
    }
}
