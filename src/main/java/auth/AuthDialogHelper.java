package auth;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.midetec.iot.devices.DeviceContext;

import app.device.util.DeviceUtils;
import app.resources4.StringIds;

/**
 * Tells a device screen when the device still needs its password and builds the alert that says so.
 */
public class AuthDialogHelper {

    private static final String TAG = AuthDialogHelper.class.getSimpleName() + "_TAG_AUTH_DIALOG";

    public static boolean needsAuth(DeviceContext deviceContext) {
        return deviceContext != null && DeviceUtils.isPasswordMissing(deviceContext);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Null without a context; the OK button runs the given listener.
     */
    public static DialogFragment create(DeviceContext deviceContext, Context context, DialogInterface.OnClickListener okListener) {
        if (context == null) {
            return null;
        }
        return AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                context.getString(StringIds.re_password_required_title),
                context.getString(StringIds.re_password_required_message),
                AlertStyleDialogFragment.createOkBuilder(context, okListener));
    }
}
