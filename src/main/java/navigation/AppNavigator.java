package navigation;

import android.app.Activity;
import android.content.Intent;

import com.jaltatia.hellotp.activity.HomeActivity;

/**
 * Opens the app's screens from screens, fragments and dialogs that hold only an activity.
 */
public class AppNavigator {

    /**
     * Brings the home screen to the front and closes the screens above it. Does nothing without an
     * activity, as when a fragment is detached before a delayed call runs.
     */
    public static void openMainIfActive(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
