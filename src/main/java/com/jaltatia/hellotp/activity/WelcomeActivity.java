/*
 * Hosts the welcome fragment as the add-device screen and turns each of its selection callbacks
 * into the matching setup flow. Wi-Fi devices go to SoftAPSetupActivity with the device type as a
 * string extra, plus a view type and model for some. Hub-bound sensors, locks and bulbs go to
 * IOTDeviceSetupActivity. Other choices open the Nest, IFTTT or onboarding flows. Most paths call
 * finish() right after startActivity, so going back skips this screen. A no-hub dialog, an info
 * dialog passed in through the launching intent, and a too-many-devices fragment are also shown
 * here, each found again by its tag.
 */
package com.jaltatia.hellotp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jaltatia.hellotp.dialogfragment.DoubleChoiceDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.deviceavailability.WelcomeFragment;
import com.jaltatia.hellotp.features.device.DeviceOnlineState;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.setup.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.setup.iotdevice.IOTDeviceSetupActivity;
import com.jaltatia.hellotp.features.thirdpartyintegration.Ifttt.IFTTTSetupActivity;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.NestSetupActivity;
import com.jaltatia.hellotp.fragment.InstallInfoFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

/**
 * Activity that hosts the welcome fragment and starts the setup of the selected device.
 */
public class WelcomeActivity extends TPActivity implements WelcomeFragment.Callback, InstallInfoFragment
        .InstallInfoListener {

    /**
     * Only onCreate calls this, and only on a fresh start, so a recreated activity does not stack
     * a second welcome fragment over the one the system restores.
     */
    private void showWelcomeFragment() {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        h().a().a(R.id.content, welcomeFragment).c();
    }

    /**
     * Sends only the device type, as the enum's string form. The setup screen gets no view type or
     * model from here.
     */
    private void startSmartPlugSetup() {
        Intent intent = new Intent(WelcomeActivity.this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.SMART_PLUG.toString());
        startActivity(intent);
        finish();
    }

    private void startSmartPlugMiniSetup() {
        Intent intent = new Intent(WelcomeActivity.this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.SMART_PLUG_MINI.toString());
        startActivity(intent);
        finish();
    }

    /**
     * The switch flows also pass a view type and a fixed model string, so the setup screen can
     * tell the two switch series apart even though both share DeviceType.SMART_SWITCH.
     */
    private void startSmartSwitchSetup() {
        Intent intent = new Intent(WelcomeActivity.this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.SMART_SWITCH.toString());
        intent.putExtra("SoftAPSetupActivity.EXTRA_ADD_DEVICE_VIEW_TYPE",
                AddDeviceViewType.DEVICE_SMART_SWITCH.getValue());
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_MODEL", "HS200");
        startActivity(intent);
        finish();
    }

    private void startSmartSwitch210Setup() {
        Intent intent = new Intent(WelcomeActivity.this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.SMART_SWITCH.toString());
        intent.putExtra("SoftAPSetupActivity.EXTRA_ADD_DEVICE_VIEW_TYPE",
                AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES_WIRE.getValue());
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_MODEL", "HS210");
        startActivity(intent);
        finish();
    }

    private void startSmartBulbSetup() {
        Intent intent = new Intent(WelcomeActivity.this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.SMART_BULB.toString());
        startActivity(intent);
        finish();
    }

    /**
     * Uses the same SMART_BULB type as startSmartBulbSetup. Only the extra view-type value marks
     * the 200-series flow.
     */
    private void startSmartBulb200Setup() {
        Intent intent = new Intent(WelcomeActivity.this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.SMART_BULB.toString());
        intent.putExtra("SoftAPSetupActivity.EXTRA_ADD_DEVICE_VIEW_TYPE",
                AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES.getValue());
        startActivity(intent);
        finish();
    }

    private void startExtenderSmartPlugSetup() {
        Intent intent = new Intent(WelcomeActivity.this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.EXTENDER_SMART_PLUG.toString());
        startActivity(intent);
        finish();
    }

    private void startIxlaDexSetup() {
        Intent intent = new Intent(WelcomeActivity.this, SoftAPSetupActivity.class);
        intent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", DeviceType.SMART_ROUTER.toString());
        startActivity(intent);
        finish();
    }

    /**
     * A config file tag is added only for RANGE_EXTENDER. Any other type starts
     * PromiscuousSetupActivity with no extras.
     */
    private void startPromiscuousSetup(DeviceType extenderDeviceType) {
        Intent intent = new Intent(WelcomeActivity.this, PromiscuousSetupActivity.class);
        if (extenderDeviceType == DeviceType.RANGE_EXTENDER) {
            intent.putExtra("PromiscuousSetupActivity.ARGS_CONFIG_FILE_TAG", "onboarding.json");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Explains that a hub router is needed for the chosen device type. Nothing happens while
     * isActive is false. Reusing the tagged fragment keeps repeated taps from stacking dialogs.
     */
    private void showNoHubDeviceDialog(final DeviceType deviceType) {
        if (!isActive) {
            return;
        }
        DoubleChoiceDialogFragment fragment = (DoubleChoiceDialogFragment) h().a
                ("WelcomeActivity.TAG_NO_HUB_DEVICE_FRAGMENT");
        if (null == fragment) {
            String textString = "";
            switch (deviceType) {
                case MOTION_SENSOR:
                    textString = getString(R.string.iot_setup_sr_required_detail, getString(R.string
                            .iot_setup_sr_required_motion_sensor));
                    break;
                case CONTACT_SENSOR:
                    textString = getString(R.string.iot_setup_sr_required_detail, getString(R.string
                            .iot_setup_sr_required_door_window_sensor));
                    break;
                case DOOR_LOCK:
                    textString = getString(R.string.iot_setup_sr_required_detail, getString(R.string
                            .iot_setup_sr_required_doorlock));
                    break;
                case NEST_DEVICE:
                    textString = getString(R.string.nest_need_sr_20_text);
                    break;
                case IOT_ROUTER_SMART_BULB:
                    textString = getString(R.string.iot_setup_sr_required_detail,getString(R.string.smart_bulb));
                    break;
                // Types with no message, such as IFTTT, show a short toast and return before any
                // dialog is made.
                default:
                    Toast.makeText(this, "Coming Soon!!!", Toast.LENGTH_SHORT).show();
                    return;
            }

            if (!TextUtils.isEmpty(textString)) {
                fragment = new DoubleChoiceDialogFragment();

                // The dialog is attached before its title, text and buttons are set. If attaching
                // throws, the error is logged and no dialog setup follows.
                try {
                    fragment.a(h(), "WelcomeActivity.TAG_NO_HUB_DEVICE_FRAGMENT");
                    h().b();
                } catch (Exception e) {
                    AppLog.error("WelcomeActivity", "Show dialog failed", e);
                    return;
                }

                fragment.setTitle(getString(R.string.iot_setup_sr_required_title));
                fragment.setMessage(textString);
                fragment.setIconResource(R.drawable.icon_no_hub_router);
                fragment.setPrimaryButtonText(getString(R.string.button_learn_more_uppercase));
                // Only the primary button gets a listener here. It opens the learn-more page in
                // the in-app web viewer. Dismissing is left to the secondary button's own
                // handling.
                fragment.setSecondaryButtonText(getString(R.string.button_dismiss));
                fragment.showButtons();
                fragment.setPrimaryButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewerActivity.start(WelcomeActivity.this, "http://www.vendor.example/us/smarthome/sr20");
                    }
                });
            }
        }

    }

    /**
     * Title may be null, because onCreate checks only that the text is non-empty.
     */
    private void showInfoDialog(String title, String text) {
        AppLog.info("WelcomeActivity", "showInfoDialog: " + text);
        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();

        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", text);
        infoDialogFragment.g(args);
        infoDialogFragment.b(false);
        infoDialogFragment.a(h(), "WelcomeActivity.TAG_INFO_DIALOG_FRAGMENT");
    }

    /**
     * Finishes before starting home, so this screen is not left in the back stack under
     * HomeActivity.
     */
    private void goToHome() {
        finish();
        HomeActivity.start(this);
    }

    /**
     * Maps a few view types to a model string. For example, DEVICE_IP_CAMERA passes its camera
     * model, while any type not listed passes an empty string. The device type comes from the view
     * type itself.
     */
    public void onAddDeviceViewTypeSelected(AddDeviceViewType viewType) {
        String model = "";
        switch (viewType) {
            case DEVICE_SMART_POWER_STRIP:
                model = "HS300";
                break;
            case DEVICE_SMART_DIMMER_HS220:
                model = "HS220";
                break;
            case DEVICE_SMART_PLUG_TWO_OUTLET:
                model = "HS107";
                break;
            case DEVICE_IP_CAMERA:
                model = "KC120";
                break;
            case DEVICE_OUTDOOR_CAMERA:
                model = "KC200";
                break;
            default:
                break;
        }

        OnboardingDeviceActivity.start(this, viewType, viewType.getDeviceType().toString(), model);
        finish();
    }

    @Override
    public void onDeviceTypeSelected(DeviceType deviceType) {
        showNoHubDeviceDialog(deviceType);
    }

    /**
     * Four types go to IOTDeviceSetupActivity, and the model extra is added only when non-empty.
     * The Nest and IFTTT branches do not call finish(), so this screen stays beneath them. All
     * other types only get a toast.
     */
    @Override
    public void onDeviceTypeWithModelSelected(DeviceType deviceType, String deviceModel) {
        if (DeviceType.MOTION_SENSOR.equals(deviceType) || DeviceType.CONTACT_SENSOR.equals(deviceType)
                || DeviceType.DOOR_LOCK.equals(deviceType) || DeviceType.IOT_ROUTER_SMART_BULB.equals(deviceType)) {
            Intent intent = new Intent(WelcomeActivity.this, IOTDeviceSetupActivity.class);
            intent.putExtra("IOTDeviceSetupActivity.EXTRA_DEVICE_TYPE", deviceType.toString());
            if (!TextUtils.isEmpty(deviceModel)) {
                intent.putExtra("IOTDeviceSetupActivity.EXTRA_DEVICE_MODEL_NUMBER", deviceModel);
            }
            startActivity(intent);
            finish();
        }  else if (DeviceType.NEST_DEVICE.equals(deviceType)) {
            NestSetupActivity.start(WelcomeActivity.this);
        } else if (DeviceType.IFTTT.equals(deviceType)) {
            IFTTTSetupActivity.start(this);
        } else {
            Toast.makeText(this, "Coming Soon!!!", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBrivaLorSelected() {
        startPromiscuousSetup(DeviceType.RANGE_EXTENDER);
    }

    public void onSmartPlugSelected() {
        startSmartPlugSetup();
    }

    /**
     * Back behaves like skip: both leave setup for the home screen rather than returning to the
     * previous activity.
     */
    @Override
    public void onBackPressed() {
        goToHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.debug("WelcomeActivity", "on create");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        i().c();
        if (savedInstanceState == null) {
            showWelcomeFragment();
        }

        // The launching intent may ask for an info dialog. It is shown only when a non-empty text
        // extra is present, and the title is passed on even if absent.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            String infoDialogTitle = args.getString("WelcomeActivity.ARGS_INFO_DIALOG_TITLE");
            String infoDialogText = args.getString("WelcomeActivity.ARGS_INFO_DIALOG_TEXT");
            if (!TextUtils.isEmpty(infoDialogText)) {
                showInfoDialog(infoDialogTitle, infoDialogText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        AppLog.debug("WelcomeActivity", "on destroy");
        super.onDestroy();
    }

    public void onSmartPlugMiniSelected() {
        startSmartPlugMiniSetup();
    }

    public void onSmartSwitchSelected() {
        startSmartSwitchSetup();
    }

    @Override
    public void onSkipClicked() {
        goToHome();
    }

    public void onSmartSwitch210Selected() {
        startSmartSwitch210Setup();
    }

    public void onSmartBulbSelected() {
        startSmartBulbSetup();
    }

    public void onSmartBulb200Selected() {
        startSmartBulb200Setup();
    }

    public void onIxlaDexSelected() {
        startIxlaDexSetup();
    }

    public void onExtenderSmartPlugSelected() {
        startExtenderSmartPlugSetup();
    }

    /**
     * Builds the arguments for the too-many-devices screen. The tagged fragment is reused if it
     * already exists, and the button label is upper-cased with the default locale.
     */
    @Override
    public void onDeviceLimitReached() {
        Bundle args = new Bundle();
        args.putString("InstallInfoFragment.ARGS_TITLE", getString(R.string.too_many_devices_title));
        args.putString("InstallInfoFragment.ARGS_MESSAGE", getString(R.string.too_many_devices_message));
        args.putInt("InstallInfoFragment.ARGS_RES_ID", R.drawable.too_many_devices);
        args.putString("InstallInfoFragment.ARGS_BUTTON_TEXT", getString(R.string.button_exit_setup).toUpperCase());

        InstallInfoFragment tooManyDevicesFragment = (InstallInfoFragment) h().a
                ("WelcomeActivity.TAG_TOO_MANY_DEVICES_FRAGMENT");
        if (null == tooManyDevicesFragment) {
            tooManyDevicesFragment = new InstallInfoFragment();
        }
        showFragment(tooManyDevicesFragment, "WelcomeActivity.TAG_TOO_MANY_DEVICES_FRAGMENT", args);
    }

    /**
     * True only when a router device is known and its online state reports online. A missing
     * router gives false.
     */
    @Override
    public boolean supportsModelSelection() {
        DeviceContext routerDevice = DeviceManager.getInstance().getRouterDevice();
        if (null != routerDevice) {
            DeviceOnlineState routerDeviceOnlineState = new DeviceOnlineState(routerDevice);
            if (routerDeviceOnlineState.isOnline()) {
                return true;
            }
        }

        return false;
    }


}
