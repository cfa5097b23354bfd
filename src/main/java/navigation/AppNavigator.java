package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.hellotp.features.thirdpartyintegration.Ifttt.IFTTTSetupActivity;
import com.jaltatia.iot.view.home.DeviceOfflineTroubleshootingActivity;
import com.jaltatia.iot.view.quicksetup.common.FurtherSelectDeviceModelActivity;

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

    /**
     * Opens the home screen with the given extras, as a widget launch does.
     */
    public static void openMainWithBundle(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, HomeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the start screen with the given extras.
     */
    public static void openStartupWithBundle(Context context, Bundle extras) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent);
    }

    /**
     * Opens the offline troubleshooting screen of the device with the given id MD5.
     */
    public static void openDeviceTroubleshooting(Context context, String deviceIdMd5) {
        Intent intent = new Intent(context, DeviceOfflineTroubleshootingActivity.class);
        intent.putExtra("troubleshooting_device_id_md5", deviceIdMd5);
        start(context, intent);
    }

    /**
     * Opens the IFTTT guide; does nothing without a context, as for a detached fragment.
     */
    public static void openIftttHint(Context context) {
        if (context == null) {
            return;
        }
        start(context, new Intent(context, IFTTTSetupActivity.class));
    }

    /**
     * Opens the model choice of the add-device flow for the given device type tag; does nothing
     * without a context.
     */
    public static void openFurtherSelectModel(Context context, String deviceTag) {
        if (context == null) {
            return;
        }
        start(context, FurtherSelectDeviceModelActivity.createIntent(context, deviceTag));
    }

    private static void start(Context context, Intent intent) {
        // A widget provider or service holds no activity, so the screen starts in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
