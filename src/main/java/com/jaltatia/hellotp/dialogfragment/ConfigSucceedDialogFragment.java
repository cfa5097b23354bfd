/*
 * Shows a non-cancelable full-screen card once a device has been configured, with an image for the
 * device type and a status line saying whether the device is fully ready. onCreateDialog first
 * derives a status tag from the app configuration and the current smart device, then shows the
 * inner dialog. The inner dialog's onCreate picks the image and turns the tag into a message that
 * includes the device type's display name. The Done button dismisses the card and asks
 * AppNavigator to open the main screen if it is active.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.features.setup.iotdevice.IOTDeviceSetupActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.smarthome.model.SmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryUtils;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;
import app.config.RuleManager;

import navigation.AppNavigator;

/**
 * DialogFragment a card showing the setup status after a device has been configured
 */
public class ConfigSucceedDialogFragment extends DialogFragment {
    /**
     * Holds one of the four tag strings from computeStatusTag. It must be set before the inner
     * dialog's onCreate, whose switch would throw on null.
     */
    String statusTag;
    private DeviceType deviceType;
    private DeviceContext deviceContext;
    /**
     * Wired to the Done button, which is the only way out, since the dialog is made
     * non-cancelable.
     */
    private View.OnClickListener doneListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
            AppNavigator.openMainIfActive(getActivity());
        }
    };

    /**
     * Sets the success image matching the device type.
     *
     * @param ivDeviceImage the iv device image
     */
    private void setDeviceImage(final ImageView ivDeviceImage) {
        // The model is normalised together with the hardware version before the comparison below.
        // Without a device context it stays null, which sends bulbs to the generic bulb image.
        String model = null;
        if (deviceContext != null) {
            model = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion());
        }

        if (deviceType == DeviceType.SMART_BULB) {

            // For example, a bulb whose cleaned model is "LB230" gets the 200-series image, and
            // any other bulb gets icon_success_lb. Types not listed, including null, fall back to
            // graphic_configed_sp.
            if (deviceContext != null &&
                    (("LB200".equals(model)) || ("LB230").equals(model))) {
                ivDeviceImage.setImageResource(DrawableIds.icon_success_lb_200_series);
            } else {
                ivDeviceImage.setImageResource(DrawableIds.icon_success_lb);
            }
        } else if (deviceType == DeviceType.CONTACT_SENSOR) {
            ivDeviceImage.setImageResource(DrawableIds.success_contact_sensor);
        } else if (deviceType == DeviceType.MOTION_SENSOR) {
            ivDeviceImage.setImageResource(DrawableIds.success_motion_sensor);
        } else if (deviceType == DeviceType.DOOR_LOCK) {
            ivDeviceImage.setImageResource(DrawableIds.success_door_lock);
        } else if (deviceType == DeviceType.IOT_ROUTER_SMART_BULB) {
            ivDeviceImage.setImageResource(DrawableIds.success_zbulb);
        } else {
            ivDeviceImage.setImageResource(DrawableIds.graphic_configed_sp);
        }
    }

    private String getSucceedMessage() {
        // Contact and motion sensors share one fixed message and door locks have their own. Every
        // other type formats the all-set string with its display name.
        if (deviceType == DeviceType.CONTACT_SENSOR || deviceType == DeviceType.MOTION_SENSOR) {
            return getString(StringIds.smart_sensor_succeed_popup_detail);
        } else if (deviceType == DeviceType.DOOR_LOCK) {
            return getString(StringIds.door_lock_succeed);
        } else {
            // deviceType is set only when attached to IOTDeviceSetupActivity.
            return String.format(getString(StringIds.config_success_status_all_set),
                    deviceType != null ? deviceType.getDisplayString(getActivity()) : "");

        }
    }

    /**
     * Like the other status messages, a null type fills the placeholder with an empty string.
     */
    private String getNotBoundStatusMessage() {
        return String.format(getString(StringIds.config_success_status_not_bind),
                deviceType != null ? deviceType.getDisplayString(getActivity()) : "");
    }

    private String getNotLoggedInStatusMessage() {
        return String.format(getString(StringIds.config_success_status_not_login),
                deviceType != null ? deviceType.getDisplayString(getActivity()) : "");
    }

    private String getNotVerifiedStatusMessage() {
        return String.format(getString(StringIds.config_success_status_not_verified),
                deviceType != null ? deviceType.getDisplayString(getActivity()) : "");
    }

    private String computeStatusTag() {
        AppConfig mAppConfig = AppConfig.getOrCreateInstance(getActivity());

        SmartDevice smartDevice = RuleManager.getInstance().getSmartDevice();

        String tag;

        // Checks run in priority order. An app that is not ready wins over an unsupported
        // platform. After that, an IOTDeviceSetupActivity host counts as all set without any
        // binding check, and only otherwise is RuleManager's smart device examined. For example, a
        // ready, supported app under another host, with a device whose bound email is empty,
        // yields TAG_NOT_BOUND.
        if (!mAppConfig.isAppReady()) {
            tag = "ConfigSPSucceedDialogFragment.TAG_NOT_LOG_IN";
        } else if (!mAppConfig.isSupportedPlatform()) {
            tag = "ConfigSPSucceedDialogFragment.TAG_NOT_VERIFIED";
        } else if (getActivity() instanceof IOTDeviceSetupActivity) {
            tag = "ConfigSPSucceedDialogFragment.TAG_ALL_SET";
        } else if (smartDevice == null || "".equals(smartDevice.getEmailBound())) {
            tag = "ConfigSPSucceedDialogFragment.TAG_NOT_BOUND";
        } else {
            tag = "ConfigSPSucceedDialogFragment.TAG_ALL_SET";
        }


        return tag;
    }

    /**
     * Computes the status tag and creates the dialog.
     */
    @Override
    public ConfigSucceedDialog onCreateDialog(Bundle savedInstanceState) {
        // The tag is computed before the dialog is built, because show() runs
        // ConfigSucceedDialog.onCreate, which switches on statusTag straight away.
        statusTag = computeStatusTag();
        ConfigSucceedDialog dialog = new ConfigSucceedDialog(this.getActivity());
        dialog.show();
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Under any other host activity deviceType stays null, and the messages name no type.
        if (activity instanceof IOTDeviceSetupActivity) {
            deviceType = ((IOTDeviceSetupActivity) activity).getDeviceType();
        }
    }

    /**
     * The type Config succeed dialog. Extends dialog and specialized for the ConfigSucceedDialogFragment
     */
    public class ConfigSucceedDialog extends Dialog {
        Context context;

        public ConfigSucceedDialog(final Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutIds.dialog_config_succeed);
            // Back presses and outside taps cannot close the card; only the Done button does.
            setCancelable(false);

            TextView tvSpConfigStatus = (TextView) findViewById(ViewIds.sp_config_status);

            ImageView ivDeviceImage = (ImageView) findViewById(ViewIds.device_image);
            setDeviceImage(ivDeviceImage);

            // computeStatusTag only returns these four values, so the default branch just leaves
            // the layout's own status text.
            switch (statusTag) {
                case "ConfigSPSucceedDialogFragment.TAG_NOT_LOG_IN": {
                    tvSpConfigStatus.setText(getNotLoggedInStatusMessage());
                    break;
                }
                case "ConfigSPSucceedDialogFragment.TAG_NOT_VERIFIED": {
                    tvSpConfigStatus.setText(getNotVerifiedStatusMessage());
                    break;
                }
                case "ConfigSPSucceedDialogFragment.TAG_NOT_BOUND": {
                    tvSpConfigStatus.setText(getNotBoundStatusMessage());
                    break;
                }
                case "ConfigSPSucceedDialogFragment.TAG_ALL_SET": {
                    tvSpConfigStatus.setText(getSucceedMessage());
                    break;
                }
                default:
                    break;
            }
            Button configSucceedDone = (Button) findViewById(ViewIds.config_succeed_done);
            configSucceedDone.setOnClickListener(doneListener);
        }
    }
}
