/*
 * Decides from a device's model, hardware version and type whether unbinding it from the cloud
 * resets it and whether extra unbind handling is needed, and matches a device's bound email
 * against an account. The per-model table in isResetOnUnbind feeds the reset checks, which fall
 * back to device type and DeviceUtils when the table gives no answer. It also turns bind error
 * codes -30 and -21 into dialogs; retrying from the no-internet dialog reboots the device through
 * a handler resolved by type and model.
 */
package cloud.zalvito;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.config.AppConfig;
import app.config.RuleManager;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.resources4.StringIds;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.model.BaseDevice;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.RebootRequest;
import com.midetec.iot.discovery.DiscoveryUtils;

public class CloudBindUtils {

    private static String TAG = "CloudBindUtils";
    /**
     * Fragment tags let each show method find an already-added dialog and skip showing it again.
     */
    private static String TAG_FAILED_CONNECT_DIALOG = "CloudBindUtils.TAG_FAILED_CONNECT_SERVER_DIALOG";
    private static String TAG_ACCOUNT_BOUND_DIALOG = "CloudBindUtils.TAG_ACCOUNT_BOUND_TO_OTHER_ACCOUNT_DIALOG";

    // Returns null when the model is unknown or a value is missing
    private static Boolean isResetOnUnbind(String model, String hardwareVersion) {
        // An empty model or version gives null rather than false, so callers apply their own
        // fallbacks.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        if (TextUtils.isEmpty(hardwareVersion)) {
            return null;
        }
        // Float.parseFloat throws on text such as "1.0.2"; the catch logs it and the method
        // returns null.
        try {
            switch (model) {
                case "HS100":
                    // Example: HS100 with version "4.1" parses to 4.1, which is at least 4.0, so
                    // true; "2.0" gives false.
                    return Float.parseFloat(hardwareVersion) >= 4.0F;
                case "HS103":
                    return Float.parseFloat(hardwareVersion) >= 2.1F;
                case "HS105":
                    return Float.parseFloat(hardwareVersion) >= 2.0F;
                case "HS110":
                    return Float.parseFloat(hardwareVersion) >= 4.0F;

                case "HS200":
                    return Float.parseFloat(hardwareVersion) >= 3.0F;
                case "HS210":
                    return Float.parseFloat(hardwareVersion) >= 2.0F;
                // These models return false whatever the version.
                case "HS220":
                case "ES20M":
                case "KS220M":
                case "KS220":
                case "KS230":
                    return false;
                case "KS200":
                    return Float.parseFloat(hardwareVersion) >= 3.0F;

                // Neither this group nor the one below parses the version, so a malformed
                // non-empty version still gives true.
                case "KS200M":
                case "EP10":
                case "EP25":
                    return true;

                case "KL50":
                case "KL60":
                case "KL400L5":
                case "KL400L10":
                case "KL420L5":
                case "KL430":
                case "KL50B":
                case "KL60B":
                case "KP100":
                case "KP105":
                case "KP115":
                case "KP125":
                case "KP401":
                case "KP405":
                    return true;

                // Unlisted models give null so callers fall back to device type and DeviceUtils
                // checks.
                default:
                    return null;
            }
        } catch (Exception ex) {
            AppLog.error(TAG, "Exception while checking DeviceModel Will Factory Reset On Unbind", ex);
        }
        return null;
    }


    /**
     * Negates the table answer when there is one; otherwise only a device of type IOT.SMARTBULB
     * counts. Example: KS220 gets false from the table, so this returns true. It is not the exact
     * negation of isUnbindResetRequired, which also asks DeviceUtils, so for an unlisted non-bulb
     * device both can return false.
     */
    public static boolean isUnbindResetNotRequired(DeviceContext deviceContext) {
        Boolean unbindReset = isResetOnUnbind(AppIotUtils.extractModelName(deviceContext.getModel()), deviceContext.getHardwareVersion());
        if (unbindReset != null) {
            return !unbindReset;
        } else if ("IOT.SMARTBULB".equals(deviceContext.getDeviceType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for routers, hubs and the cameras isRouterOrHub accepts, or whenever
     * isUnbindResetRequired is true.
     */
    public static boolean isCloudBindRequired(DeviceContext deviceContext) {
        return isRouterOrHub(deviceContext) || isUnbindResetRequired(deviceContext);
    }

    public static boolean isUnbindResetRequired(DeviceContext deviceContext) {
        // Checked first, so it wins over the table even where the table says false.
        if (DeviceUtils.alwaysResetsOnUnbind(deviceContext)) {
            return true;
        }
        // Past the check above, a listed model gets the exact opposite of
        // isUnbindResetNotRequired.
        Boolean unbindReset = isResetOnUnbind(AppIotUtils.extractModelName(deviceContext.getModel()), deviceContext.getHardwareVersion());
        if (unbindReset != null) {
            return unbindReset;
        }
        // Reached only for unlisted models or an empty or unparsable version.
        if (DeviceUtils.resetsOnUnbind(deviceContext)) {
            return true;
        }
        return false;
    }

    public static boolean isRouterOrHub(DeviceContext deviceContext) {
        if ("IOT.ROUTER".equals(deviceContext.getDeviceType())) {
            return true;
        }
        // A camera counts only when DeviceUtils says it does not reset on unbind.
        if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType()) && !DeviceUtils.resetsOnUnbind(deviceContext)) {
            return true;
        }
        if ("IOT.HUB".equals(deviceContext.getDeviceType())) {
            return true;
        }
        return false;
    }

    /**
     * Example: for an HS220 the table says false, so isUnbindResetNotRequired is true and this
     * returns true whatever isCloudBindRequired gives.
     */
    public static boolean isUnbindActionRequired(DeviceContext deviceContext) {
        return isCloudBindRequired(deviceContext) || isUnbindResetNotRequired(deviceContext);
    }

    static void reboot(TPActivity activity, final DeviceContext deviceContext, final AppConfig appConfig) {
        rebootDevice(activity, deviceContext, appConfig);
    }

    public static void handleBindResult(int errorCode, TPActivity activity, DeviceContext deviceContext, AppConfig appConfig) {
        // Only -30 and -21 open a dialog; any other code does nothing.
        switch (errorCode) {
            case -30:
                showRemoteDisabledDialog(activity);
                break;

            case -21:
                showNoInternetDialog(activity, deviceContext, appConfig);
                break;
        }
    }

    /**
     * Same result as matchesBoundEmail.
     */
    public static boolean isBoundToEmail(DeviceContext deviceContext, String email){
        return matchesBoundEmail(deviceContext, email);
    }
    public static boolean matchesBoundEmail(DeviceContext deviceContext, String email) {
        if (deviceContext == null) {
            return false;
        }
        // Both emails must be non-empty; the match ignores case and also tries the bound value
        // after NameValidator.decodeEmail.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(deviceContext.getBoundEmail())) {
            return email.equalsIgnoreCase(deviceContext.getBoundEmail())
                    || email.equalsIgnoreCase(NameValidator.decodeEmail(deviceContext.getBoundEmail()));
        }
        return false;
    }

    /**
     * True only for -30 or -20580; null gives false.
     */
    public static boolean isOtherAccountError(Integer errorCode) {
        return errorCode != null
                && (errorCode == -30
                || errorCode == -20580);
    }

    /**
     * True only for -21 or -30, so -30 satisfies both this and isOtherAccountError.
     */
    public static boolean isAccountConflictError(Integer errorCode) {
        return errorCode != null
                && (errorCode == -21
                || errorCode == -30);
    }

    public static boolean isOwnedBy(DeviceContext deviceContext, String email) {
        if (deviceContext == null) {
            return false;
        }
        // Unlike matchesBoundEmail, an empty bound email counts as owned by anyone; a null email
        // against a non-empty bound value gives false.
        return TextUtils.isEmpty(deviceContext.getBoundEmail()) || deviceContext.getBoundEmail().equalsIgnoreCase(email)
                || NameValidator.decodeEmail(deviceContext.getBoundEmail()).equalsIgnoreCase(email);
    }

    /**
     * Marks the RuleManager's current device offline, then sends a RebootRequest through the
     * SmartDevice resolved from device type and cleaned model; the callbacks only log the outcome.
     */
    private static void rebootDevice(final TPActivity activity, DeviceContext deviceContext, AppConfig appConfig) {
        // these models are rebooted as an HS100
        String model = deviceContext.getModel();
        if ("HS200".equals(model) || "KS200M".equals(model) || "KS200".equals(model)) {
            model = "HS100";
        }

        // Cleared before the request goes out, whatever its outcome.
        BaseDevice device = RuleManager.getInstance().getSmartDevice();
        if (device != null) {
            device.setLocalOnline(false);
            device.setCloudOnline(false);
        }

        IOTContext context = AppIotUtils.newIotContext(appConfig, deviceContext);
        RebootRequest rebootRequest = new RebootRequest();

        IOTRequest iOTRequest = new IOTRequest(context, rebootRequest);
        // The substituted model only affects this lookup; the IOT context is still built from the
        // original device context.
        SmartDevice smartDevice = AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(model, deviceContext.getHardwareVersion()));
        // With no handler for the model nothing is sent and the dialog is not dismissed.
        if (smartDevice !=null) {
            smartDevice.invoke(iOTRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iOTResponse) {
                    AppLog.warn(getTag(), "reboot succeed");
                }

                @Override
                public void onError(IOTResponse iOTResponse) {
                    AppLog.warn(getTag(), "reboot exception");
                }

                @Override
                public void onFailure2(IOTResponse iOTResponse) {
                    AppLog.warn(getTag(), "reboot failed");
                }
            });
            // Not tied to the response, whose callbacks only write log lines.
            activity.dismissDialog();
        }
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Reuses a dialog found under its tag and shows it only when not already added, so a repeated
     * -30 does not stack a second copy.
     */
    private static void showRemoteDisabledDialog(TPActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        InfoDialogFragment dialog = (InfoDialogFragment) fm.findFragmentByTag(TAG_ACCOUNT_BOUND_DIALOG);
        if (dialog == null) {
            dialog = new InfoDialogFragment();
        }
        if (!dialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("InfoDialogFragment.ARGS_TITLE", activity.getString(StringIds.alert_remote_control_disabled_title));
            args.putString("InfoDialogFragment.ARGS_MESSAGE", activity.getString(StringIds.remote_disabled_dialog_message));
            // setCancelable(false) stops back presses and outside taps from dismissing it.
            dialog.setCancelable(false);
            dialog.setArguments(args);
            dialog.show(fm, TAG_ACCOUNT_BOUND_DIALOG);
        }
    }

    /**
     * Same reuse rule as the remote-disabled dialog; the OK button, labelled retry, dismisses the
     * dialog and reboots the device.
     */
    private static void showNoInternetDialog(TPActivity activity, DeviceContext deviceContext, AppConfig appConfig) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        ActionDialogFragment dialog = (ActionDialogFragment) fm.findFragmentByTag(TAG_FAILED_CONNECT_DIALOG);
        if (dialog == null) {
            dialog = new ActionDialogFragment();
        }
        if (!dialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("InfoDialogFragment.ARGS_TITLE", activity.getString(StringIds.alert_device_no_internet_title));
            args.putString("InfoDialogFragment.ARGS_MESSAGE", activity.getString(StringIds.alert_device_no_internet_message));
            dialog.setArguments(args);
            dialog.setOkTextId(StringIds.button_retry_uppercase);

            // Needed because dialog is reassigned above and an anonymous listener may only capture
            // effectively final locals.
            ActionDialogFragment finalDialog = dialog;
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalDialog.dismiss();
                    reboot(activity, deviceContext, appConfig);
                }
            });
            dialog.show(fm, TAG_FAILED_CONNECT_DIALOG);
        }
    }
}
