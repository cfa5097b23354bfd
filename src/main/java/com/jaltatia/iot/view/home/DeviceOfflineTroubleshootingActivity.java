/*
 * Shows offline troubleshooting steps for one device on a screen that slides up from the bottom.
 * launch() passes the type, model, hardware version and id digest as intent extras. onCreate reads
 * them, looks up the live device when an id key is present, and fills the model, MAC and firmware
 * rows. It then picks a layout for the device type, inflates it into a ViewStub, and lets one
 * per-type show...Tips method fill that inflated content. The fields device, deviceModel,
 * hwVersion and contentView are set in onCreate before any tip method runs, and the tip methods
 * depend on that order.
 */
package com.jaltatia.iot.view.home;

import app.robot.ui.RobotUiUtils;
import app.device.types.DeviceTypeMatchersKt;
import app.quicksetup.subdevice.ButtonInfo;
import app.quicksetup.subdevice.SensorT100Info;
import app.quicksetup.subdevice.SensorT110Info;
import app.quicksetup.subdevice.SubDeviceInfoProvider;
import app.quicksetup.subdevice.T310SensorGuide;
import app.temperature.TemperatureUtils;
import app.bindings.CameraModelResources;
import app.belvilor.DeviceDialogLiteUtils;
import app.belvilor.DeviceDialogUtils;
import kasa.device.util.DeviceStateHelper;
import bulb.BulbModelChecker;
import robotimage.RobotImageUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltatia.hellotp.feedback.FeedbackActivity;
import com.jaltatia.iot.Utils.extension.DialogsKt;
import com.jaltatia.iot.Utils.extension.SeekBarExtKt;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.DeviceModelUtils;
import com.jaltatia.iot.Utils.iot.DeviceUtils;
import com.jaltatia.iot.Utils.iot.KasaDeviceMapUtils;
import com.jaltatia.iot.Utils.iot.KasaIconResolver;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.devicecommon.feature.DeviceRemoveFeature;
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature;
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusKt;
import com.jaltatia.iot.robot.common.RobotDeviceModel;
import com.jaltatia.iot.view.feedback.DeviceTypeListActivity;
import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider;
import com.jaltatia.iot.view.quicksetup.base.EnumCountry;
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver;
import com.jaltatia.iot.widget.viewgroup.LedBlinkTitleView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.midetec.common.utils.TextUtils;

import kotlin.Unit;

import org.libpag.PAGView;

/**
 * Registered under this ARouter path, so the screen can be opened by path as well as through
 * launch().
 */
@Route(path = "/home/DeviceOfflineTroubleshootingActivity")
public class DeviceOfflineTroubleshootingActivity extends BaseActivity implements DeviceRemoveFeature.RemoveCallback {
    /**
     * Raw type string from the intent. getLayoutForType and setupTroubleshootingView each convert
     * it with EnumDeviceType.fromType, so both switches see the same enum value.
     */
    private String deviceType;
    /**
     * Model string from the intent, used by the model-specific branches even when device is null.
     */
    private String deviceModel;
    /**
     * Hardware version from the intent, shown in its row and passed to the camera LED resource
     * lookups.
     */
    private String hwVersion;
    /**
     * Key used to find the device in TPIoTClientManager and handed to the remove feature. It falls
     * back to a second extra name and may stay null.
     */
    private String deviceIdMd5;
    /**
     * Live device found by deviceIdMd5, or null when there is no key or no match. The header rows
     * are only filled when it is set.
     */
    private BaseALIoTDevice device;
    /**
     * Time in ms when the battery guide dialog was last opened, used by showBatteryGuide to drop
     * repeated taps.
     */
    private long lastRefreshTime;
    /**
     * Root of the type-specific layout inflated from the ViewStub. The tip and link methods search
     * it for their views, so it must be set before they run.
     */
    private View contentView;

    /**
     * Writes the four values under the same keys onCreate reads back and plays a
     * slide-in-from-bottom transition; finish() plays the matching slide-out.
     */
    public static void launch(Activity context, String type, String model, String hwVersion,
                              String deviceIdMd5) {
        Intent intent = new Intent(context, DeviceOfflineTroubleshootingActivity.class);
        intent.putExtra("device_type", type);
        intent.putExtra("device_model", model);
        intent.putExtra("device_hw_ver", hwVersion);
        intent.putExtra("device_id_md5", deviceIdMd5);
        context.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to this launch.
        context.overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_fake_out);
    }

    /**
     * The close button, a successful remove and the unknown-type case in getLayoutForType all
     * close the screen through here, so they share the slide-down exit.
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-down replaces the default exit animation.
        overridePendingTransition(0, R.anim.push_out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_offline_troubleshooting);

        View imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any of these extras may be null when the activity is started without launch().
        deviceType = getIntent().getStringExtra("device_type");
        deviceModel = getIntent().getStringExtra("device_model");
        hwVersion = getIntent().getStringExtra("device_hw_ver");
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");

        // A second extra name is accepted for the key when the first one is absent.
        if (deviceIdMd5 == null) {
            deviceIdMd5 = getIntent().getStringExtra("troubleshooting_device_id_md5");
        }

        // The lookup runs only with a key; otherwise device stays null and the header rows keep
        // their layout defaults.
        if (deviceIdMd5 != null) {
            device = TPIoTClientManager.findDeviceByIdMd5(deviceIdMd5);
        }

        // The header rows need the live device, since the MAC and firmware come from it.
        if (device != null) {
            ImageView iv_device = findViewById(R.id.iv_device);
            // When device.isKasa() is true, the icon is chosen from the model string; otherwise it
            // is chosen from the device object.
            iv_device.setImageResource(device.isKasa()
                    ? KasaIconResolver.getModelIconResId(deviceModel)
                    : DeviceIconUtils.getDefaultDeviceIconResId(device));
            TextView tv_model = findViewById(R.id.tv_model);
            tv_model.setText(getString(R.string.setting_model) + ": " + deviceModel);

            String mac = DeviceIconUtils.formatMacAddress(device.getDeviceMac());
            String macLabel = String.format("%s: ", getString(R.string.setting_mac_address));
            ((TextView) findViewById(R.id.tv_mac_t)).setText(macLabel);
            ((TextView) findViewById(R.id.tv_mac)).setText(mac);

            // Show the value on its own line when it does not fit beside the label
            findViewById(R.id.tv_mac).post(new Runnable() {
                @Override
                public void run() {
                    // post() runs after layout, so getWidth() is the real width. For example, a
                    // 120 px field and a MAC measuring 150 px moves the value to tv_mac_new and
                    // hides tv_mac.
                    if (((TextView) findViewById(R.id.tv_mac)).getWidth() < ((TextView) findViewById(R.id.tv_mac)).getPaint().measureText(mac)) {
                        findViewById(R.id.tv_mac_new).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_mac_new)).setText(mac);
                        findViewById(R.id.tv_mac).setVisibility(View.GONE);
                    }

                }
            });

            ((TextView) findViewById(R.id.tv_hw_version)).setText(getString(R.string.hardware_version) + ": " + hwVersion);

            String fwVer = String.format("%s: ", getString(R.string.setting_firmware_version));
            ((TextView) findViewById(R.id.tv_fw_version_t)).setText(fwVer);
            ((TextView) findViewById(R.id.tv_fw_version)).setText(device.getDeviceFwVer());

            // Same overflow check as the MAC row. The firmware string is read again from device
            // inside the runnable.
            findViewById(R.id.tv_fw_version).post(new Runnable() {
                @Override
                public void run() {
                    if (((TextView) findViewById(R.id.tv_fw_version)).getWidth() < ((TextView) findViewById(R.id.tv_fw_version)).getPaint().measureText(device.getDeviceFwVer())) {
                        findViewById(R.id.tv_fw_version_new).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_fw_version_new)).setText(device.getDeviceFwVer());
                        findViewById(R.id.tv_fw_version).setVisibility(View.GONE);
                    }

                }
            });
        }



        // The stub's layout must be set before inflate(). The inflated root becomes contentView,
        // which setupTroubleshootingView and setupReconnectTip then search, so these steps must
        // stay in this order.
        ViewStub offlineTroubleshootingContainer = (ViewStub) findViewById(R.id.offline_troubleshooting_container);
        // For a type with no layout, getLayoutForType calls finish() but still returns the bulb
        // layout, so inflation and setup below still run before the activity closes.
        offlineTroubleshootingContainer.setLayoutResource(getLayoutForType(deviceType));
        contentView = offlineTroubleshootingContainer.inflate();
        setupTroubleshootingView(deviceType);
        setupReconnectTip((TextView) contentView.findViewById(R.id.tv_reconnect));

        TextView tvContactUs = findViewById(R.id.tv_contact_us);
        // The clickable part is upper-cased before it is inserted into the sentence, so the span
        // text passed to the helper matches the text shown.
        final String contactUsEnd = getString(R.string.quicksetup_common_contact_us_end).toUpperCase();
        String fullText = getString(R.string.quicksetup_common_contact_us_problem, contactUsEnd);
        SpannableTextUtils.setClickableColorText(tvContactUs, fullText, contactUsEnd, ContextCompat.getColor(this, R.color.common_iot_purple), new SpannableTextUtils.OnSpanClickListener() {
            @Override
            public void onClick2() {
                // Production builds open the feedback form; other builds open the device type list
                // instead.
                if (ServiceKeys.isProduction()) {
                    gotoFeedback();
                } else {
                    gotoActivity(DeviceTypeListActivity.class);
                }
            }
        });

        // Passes an empty string instead of null when no key was found. The remove result comes
        // back through onSuccess or onFailure.
        DeviceRemoveFeature.Companion.create(this, findViewById(R.id.btn_remove),
                deviceIdMd5 == null ? "" : deviceIdMd5).setCallback(this);
    }

    /**
     * Mirrors the switch in getLayoutForType. Each branch fills views from the layout chosen there
     * for the same type, so a new type or sub-case must be added to both with the same condition
     * (isSubCamera, isDorviDor or isWifiSwitch).
     */
    private void setupTroubleshootingView(String deviceType) {
        EnumDeviceType type = EnumDeviceType.fromType(deviceType);
        switch (type) {
            case TAPO_BULB:
                showBulbTips();
                break;
            case TAPO_PLUG:
            case TAPO_REMODEL_KASA_PLUG:
                showPlugLedTips();
                break;
            case TAPO_SENSOR:
                showSensorTips();
                break;
            case TAPO_CAMERA:
            case TAPO_DOORBELL:
                // Without a live device, isSubCamera is false, so cameras and doorbells get the
                // LED tips that match the full camera layout.
                if (isSubCamera()) {
                    showSubCameraTips();
                } else {
                    showCameraLedTips();
                }
                break;
            case TAPO_HUB:
            case TAPO_REMODEL_KASA_HUB:
                if (isDorviDor()) {
                    showHubBlinkRedTips();
                } else {
                    showHubTips();
                }
                break;
            case TAPO_ENERGY:
            case TAPO_REMODEL_KASA_ENERGY:
                showEnergyTips();
                break;
            case TAPO_SWITCH:
            case TAPO_REMODEL_KASA_SWITCH:
                if (isWifiSwitch()) {
                    showWifiSwitchTips();
                } else {
                    showSubgSwitchTips();
                }
                break;
            case KASA_CAMERA:
                showKasaDorviDorTips();
                break;
            case ROBOVAC:
                showRobotVacTips();
                break;
            // Types without their own layout land here and get no tips; finish() has already been
            // called for them.
            default:
                break;
        }
    }

    /**
     * Only models accepted by BulbModelChecker get the power-cycle tip in tv_tip3; other bulbs
     * keep the layout's own tip3 state.
     */
    private void showBulbTips() {
        if (BulbModelChecker.isBulb(deviceModel)) {
            View tvTip3 = contentView.findViewById(R.id.tv_tip3);
            SeekBarExtKt.setTextOrHide(tvTip3, getString(R.string.offline_troubleshooting_turn_off_device_and_on));
        }
    }

    private void showHubTips() {
    }

    /**
     * The two listed model strings get a reset hint, with 5 passed as its format argument. Every
     * energy device then gets the battery, restart and reset links.
     */
    private void showEnergyTips() {
        if ("E100".equals(deviceModel) || "KE100".equals(deviceModel)) {
            View tvResetHint = contentView.findViewById(R.id.tv_reset_hint);
            SeekBarExtKt.setTextOrHide(tvResetHint, getString(R.string.subg_qs_press_reset_button_hint, 5));
        }
        setupReplaceBatteryLink();
        setupRestartLink();
        setupHowToReset();
    }

    /**
     * Chooses LED titles and colours by base model name and null-checks each LED view before use.
     * A model matching no branch keeps the layout's texts and colours. Example: base P110 gives a
     * red solid row and an orange row with green added as a second static colour.
     */
    private void showPlugLedTips() {
        LedBlinkTitleView ledRed = contentView.findViewById(R.id.ts_plug_led_1);
        LedBlinkTitleView ledOrangeOrGreen = contentView.findViewById(R.id.ts_plug_led_2);
        LedBlinkTitleView ledBlinkQuickly = contentView.findViewById(R.id.tv_plug_led_blink_quickly);

        String model = DeviceUtils.extractModelBase(deviceModel);
        // Specs only exist on a live device. Without one, null is passed to
        // EnumCountry.fromString.
        String specs = (device != null) ? device.getSpecs() : null;
        if ("P110".equals(model)
                || "KP125M".equals(model)) {
            if (ledRed != null) {
                ledRed.setTitleText(R.string.offline_troubleshooting_led_red);
                ledRed.setStaticLedColor(getResources().getColor(R.color.led_red));
            }
            if (ledOrangeOrGreen != null) {
                ledOrangeOrGreen.setTitleText(R.string.offline_troubleshooting_led_orange_or_green);
                ledOrangeOrGreen.setStaticLedColor(getResources().getColor(R.color.led_orange));
                ledOrangeOrGreen.addStaticLedColor(getResources().getColor(R.color.led_green), null, 0);
            }
        } else if (PlugLedResourceResolver.isP105Model(model)) {
            // The P105 family changes its rows only when the specs parse to IT; for any other
            // country this branch leaves the layout unchanged.
            if (EnumCountry.fromString(specs) == EnumCountry.IT) {
                if (ledOrangeOrGreen != null) {
                    ledOrangeOrGreen.setTitleText(R.string.offline_troubleshooting_led_orange_or_blue);
                    ledOrangeOrGreen.setStaticLedColor(getResources().getColor(R.color.led_orange));
                    ledOrangeOrGreen.addStaticLedColor(getResources().getColor(R.color.led_blue_p115), null, 0);
                }
                
                if (ledBlinkQuickly != null) {
                    ledBlinkQuickly.setTitleText(R.string.offline_troubleshooting_led_blink_blue_quickly);
                    ledBlinkQuickly.setDynamicLedColor(getResources().getColor(R.color.led_blue_p115));
                }
            }
        } else if (PlugLedResourceResolver.isP115Model(model)) {
            if (ledRed != null) {
                ledRed.setTitleText(R.string.offline_troubleshooting_led_red);
                ledRed.setStaticLedColor(getResources().getColor(R.color.led_red));
            }
            if (ledOrangeOrGreen != null) {
                ledOrangeOrGreen.setTitleText(R.string.offline_troubleshooting_led_pink_or_blue);
                ledOrangeOrGreen.setStaticLedColor(getResources().getColor(R.color.led_rose_red));
                ledOrangeOrGreen.addStaticLedColor(getResources().getColor(R.color.led_blue_p115), null, 0);
            }
            // The P115 family also shows an extra tip under the quick-blink row; the other
            // branches leave that tip view as inflated.
            View ledBlinkQuicklyTip = contentView.findViewById(R.id.tv_led_blink_quickly_tip);
            if (ledBlinkQuickly != null) {
                ledBlinkQuickly.setTitleText(R.string.offline_troubleshooting_led_blink_blue_quickly);
                ledBlinkQuickly.setDynamicLedColor(getResources().getColor(R.color.led_blue_p115));
            }
            SeekBarExtKt.setTextOrHide(ledBlinkQuicklyTip, getString(R.string.offline_troubleshooting_led_blink_blue_tip));
        } else if (PlugLedResourceResolver.isP125Model(model)) {
            if (ledOrangeOrGreen != null) {
                ledOrangeOrGreen.setTitleText(R.string.offline_troubleshooting_led_orange_or_blue);
                ledOrangeOrGreen.setStaticLedColor(getResources().getColor(R.color.led_orange));
                ledOrangeOrGreen.addStaticLedColor(getResources().getColor(R.color.led_blue_p115), null, 0);
            }
            if (ledBlinkQuickly != null) {
                ledBlinkQuickly.setTitleText(R.string.offline_troubleshooting_led_blink_blue_quickly);
                ledBlinkQuickly.setDynamicLedColor(getResources().getColor(R.color.led_blue_p115));
            }
        }
    }

    private void showSubgSwitchTips() {
        View tvResetHint = contentView.findViewById(R.id.tv_reset_hint);
        // The reset hint comes from the switch info looked up for this model and is passed to
        // setTextOrHide as returned.
        String hint = SubDeviceInfoProvider.getSwitchInfo(deviceModel).getResetHint();
        SeekBarExtKt.setTextOrHide(tvResetHint, hint);
        setupReplaceBatteryLink();
        setupRestartLink();
        setupHowToReset();
    }

    /**
     * Wi-Fi switches only get the reset hint from DeviceResourceProvider and no guide links.
     */
    private void showWifiSwitchTips() {
        View resetHint = contentView.findViewById(R.id.tv_reset_hint);
        DeviceResourceProvider.showOfflineResetHint(this, resetHint);
    }

    /**
     * Tests device kinds in a fixed order and stops at the first match: T100, T110, single-tap
     * switch, temperature-and-humidity (split into T310 and the rest), then T300. A device
     * matching none keeps the layout defaults. The three guide links are added after the chain
     * whatever matched.
     */
    private void showSensorTips() {
        TextView tvResetHint = (TextView) contentView.findViewById(R.id.tv_reset_hint);
        LinearLayout llNewStyleHint = (LinearLayout) contentView.findViewById(R.id.ll_button_reset);
        if (DeviceModelUtils.isT100Device(device)) {
            SeekBarExtKt.setTextOrHide(tvResetHint, SensorT100Info.Singleton.INSTANCE.getResetHint());
        } else if (DeviceModelUtils.isT110Device(device)) {
            SeekBarExtKt.setTextOrHide(tvResetHint, SensorT110Info.Singleton.INSTANCE.getResetHint());
        } else if (DeviceModelUtils.isSingleTapSwitch(device)) {
            // The single-tap case replaces the one-line reset hint with the two-step button layout
            // filled from S200bInfo.
            View tvTip3 = contentView.findViewById(R.id.tv_tip3);
            SeekBarExtKt.setTextOrHide(tvTip3, getString(R.string.switch_offline_trigger_device_by_single_tap));
            if (tvResetHint != null) {
                tvResetHint.setVisibility(View.GONE);
            }
            if (llNewStyleHint != null) {
                llNewStyleHint.setVisibility(View.VISIBLE);
                // The step views are looked up from the activity, which also finds them inside the
                // inflated content.
                View tvA = findViewById(R.id.tv_button_reset_hint_a);
                final ButtonInfo.S200bInfo instance = ButtonInfo.S200bInfo.INSTANCE;
                SeekBarExtKt.setTextOrHide(tvA, instance.getResetStepOneText());
                SeekBarExtKt.setTextOrHide(findViewById(R.id.tv_button_reset_hint_b), instance.getResetStepTwoText());
            }
        } else if (TemperatureUtils.supportsTempAndHumidity(device)) {
            if (TemperatureUtils.isT310Device(device)) {
                if (tvResetHint != null) {
                    tvResetHint.setVisibility(View.GONE);
                }
                if (llNewStyleHint != null) {
                    llNewStyleHint.setVisibility(View.VISIBLE);
                    View tvA = findViewById(R.id.tv_button_reset_hint_a);
                    // The steps are numbered by hand as "1. " and "2. ", and the third step row is
                    // hidden, so only two steps show.
                    final T310SensorGuide.T310InsulationTabGuide instance = T310SensorGuide.T310InsulationTabGuide.INSTANCE;
                    SeekBarExtKt.setTextOrHide(tvA, "1. " + instance.getOfflineHint());
                    SeekBarExtKt.setTextOrHide(findViewById(R.id.tv_button_reset_hint_b), "2. " + instance.getResetPrompt());
                    findViewById(R.id.tv_button_reset_hint_c).setVisibility(View.GONE);
                }
                View tvTip3 = contentView.findViewById(R.id.tv_tip3);
                SeekBarExtKt.setTextOrHide(tvTip3, getString(R.string.ths_offline_troubleshooting_tip));
            } else {
                // Other temperature-and-humidity sensors use the single-line hint with 5 as its
                // format argument and hide the step layout.
                if (tvResetHint != null) {
                    tvResetHint.setVisibility(View.VISIBLE);
                    tvResetHint.setText(getString(R.string.t315_reset, 5));
                }
                if (llNewStyleHint != null) {
                    llNewStyleHint.setVisibility(View.GONE);
                }
                View tvTip0 = findViewById(R.id.tv_tip0);
                SeekBarExtKt.setTextOrHide(tvTip0, getString(R.string.switch_check_battery_charged));
                View tvTip3 = findViewById(R.id.tv_tip3);
                SeekBarExtKt.setTextOrHide(tvTip3, getString(R.string.ths_offline_troubleshooting_tip));
            }
        } else if (DeviceModelUtils.isT300Device(device)) {
            // For T300 the reset hint text is set with 5 as its format argument.
            if (tvResetHint != null) {
                tvResetHint.setText(getString(R.string.subg_qs_reset_t300, 5));
            }
            View tvTip0 = findViewById(R.id.tv_tip0);
            SeekBarExtKt.setTextOrHide(tvTip0, getString(R.string.switch_check_battery_charged));

            // tv_tip1 is cast and used without a null check, so the sensor layout must contain a
            // PointTextView with this id.
            PointTextView tvTip1 = (PointTextView) findViewById(R.id.tv_tip1);
            tvTip1.setVisibility(View.VISIBLE);
            tvTip1.setContent(getString(R.string.switch_offline_make_sure_battery_insert_correctly));

            View tvTip3 = findViewById(R.id.tv_tip3);
            SeekBarExtKt.setTextOrHide(tvTip3, getString(R.string.troubleshooting_press_button_check_hub_make_a_voice_prompt));
        }
        setupReplaceBatteryLink();
        setupRestartLink();
        setupHowToReset();
    }

    /**
     * Both LED rows take their text and colour from CameraModelResources, keyed by the model enum
     * and hardware version.
     */
    private void showCameraLedTips() {
        LedBlinkTitleView ledBlinkSlowly = contentView.findViewById(R.id.tv_camera_led_blink_slowly);
        if (ledBlinkSlowly != null) {
            DeviceModel model = DeviceModel.fromValue(deviceModel);
            int ledBlink = CameraModelResources.getLedBlinkHint(model, hwVersion);
            ledBlinkSlowly.setTitleText(ledBlink);

            int ledColor = CameraModelResources.getLedColor(DeviceModel.fromValue(deviceModel), hwVersion);
            ledBlinkSlowly.setDynamicLedColor(getResources().getColor(ledColor));
        }
        LedBlinkTitleView ledSolid = contentView.findViewById(R.id.tv_camera_led_solid);
        if (ledSolid != null) {
            int ledSolidHint = CameraModelResources.getLedGreenHint(DeviceModel.fromValue(deviceModel),
                    hwVersion);
            ledSolid.setTitleText(ledSolidHint);
            ledSolid.setStaticLedColor(getResources().getColor(R.color.led_green));
            // An orange dot is added only when the chosen hint is the green-or-amber string, so
            // the shown colours follow the text.
            if (R.string.offline_troubleshooting_led_green_or_amber == ledSolidHint) {
                ledSolid.addStaticLedColor(getResources().getColor(R.color.led_orange), null, 0);
            }
        }
    }

    /**
     * Animates the tv_led_blink_red row between red and green, with 500 passed as the third
     * argument.
     */
    private void showHubBlinkRedTips() {
        LedBlinkTitleView ledSolid = contentView.findViewById(R.id.tv_led_blink_red);
        if (ledSolid != null) {
            ledSolid.setAlternatingLedColors(ContextCompat.getColor(DeviceOfflineTroubleshootingActivity.this,
                    R.color.led_red),
                    ContextCompat.getColor(DeviceOfflineTroubleshootingActivity.this,
                    R.color.led_green), 500);
        }
    }

    /**
     * Sub-device cameras only get the battery link; their layout has no LED rows to fill.
     */
    private void showSubCameraTips() {
        setupReplaceBatteryLink();
    }

    /**
     * Shows the sub-device section by default. It switches to the standalone camera section when a
     * fresh lookup by key finds an ALKasaDevice whose context DeviceStateHelper reports as a
     * standalone camera. The lookup is repeated here instead of reading the device field, and an
     * empty key skips it.
     */
    private void showKasaDorviDorTips() {
        View kasaDorviDorSub = contentView.findViewById(R.id.ll_kasa_camera_hub_sub);
        View kasaCamera = contentView.findViewById(R.id.ll_kasa_camera);
        // Both sections are assumed present in the kasa camera layout, since neither view is
        // null-checked.
        kasaDorviDorSub.setVisibility(View.VISIBLE);
        kasaCamera.setVisibility(View.GONE);

        BaseALIoTDevice thisDevice = null;
        if (!TextUtils.isEmpty(deviceIdMd5)) {
            thisDevice = TPIoTClientManager.findDeviceByIdMd5(deviceIdMd5);
        }

        if (thisDevice instanceof ALKasaDevice && DeviceStateHelper.isStandaloneCamera(((ALKasaDevice) thisDevice).getDeviceContext())) {
            kasaDorviDorSub.setVisibility(View.GONE);
            kasaCamera.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the reset text and plays the reset animation chosen for the robot model.
     */
    private void showRobotVacTips() {
        final TextView tvRobotReset = contentView.findViewById(R.id.tv_vac_reset_hint);
        RobotUiUtils.setResetTextRes(this, tvRobotReset, R.string.robot_vac_reset_hint);

        PAGViewFeature.createForActivity(
                this,
                contentView.findViewById(R.id.pag_robot_reset),
                RobotImageUtils.getResetAnimationRes(RobotDeviceModel.Companion.fromValue(deviceModel)),
                pagView -> {
                    // In libpag a repeat count of 0 loops the animation endlessly. The lambda
                    // returns Unit because the callback is a Kotlin function type.
                    pagView.setRepeatCount(0);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Maps the type string to its layout using the same sub-checks as setupTroubleshootingView.
     * Without a live device, cameras get the full camera layout and switches the subg switch
     * layout, while hubs depend on isHubWithModelType. Any other type calls finish() and still
     * returns the bulb layout, because the caller inflates whatever is returned.
     */
    private int getLayoutForType(String type) {
        EnumDeviceType enumType = EnumDeviceType.fromType(type);
        switch (enumType) {
            case TAPO_BULB:
                return R.layout.layout_device_offline_troubleshooting_bulb;
            case TAPO_PLUG:
            case TAPO_REMODEL_KASA_PLUG:
                return R.layout.layout_device_offline_troubleshooting_plug;
            case TAPO_ENERGY:
            case TAPO_REMODEL_KASA_ENERGY:
                return R.layout.layout_device_offline_troubleshooting_energy;
            case TAPO_CAMERA:
            case TAPO_DOORBELL:
                if (isSubCamera()) {
                    return R.layout.layout_device_offline_troubleshooting_sub_camera;
                } else {
                    return R.layout.layout_device_offline_troubleshooting_camera;
                }
            case TAPO_HUB:
            case TAPO_REMODEL_KASA_HUB:
                if (isDorviDor()) {
                    return R.layout.layout_device_offline_troubleshooting_camera_hub;
                } else {
                    return R.layout.layout_device_offline_troubleshooting_hub;
                }
            case KASA_CAMERA:
                return R.layout.layout_device_offline_troubleshooting_kasa_camera;
            case TAPO_SENSOR:
                return R.layout.layout_device_offline_troubleshooting_sensor;
            case TAPO_SWITCH:
            case TAPO_REMODEL_KASA_SWITCH:
                if (isWifiSwitch()) {
                    return R.layout.layout_device_offline_troubleshooting_wifi_switch;
                } else {
                    return R.layout.layout_device_offline_troubleshooting_subg_switch;
                }
            case ROBOVAC:
                return R.layout.layout_device_offline_troubleshooting_robot_vac;
            default:
                finish();
                return R.layout.layout_device_offline_troubleshooting_bulb;
        }
    }

    private void gotoFeedback() {
        gotoActivity(FeedbackActivity.class);
    }

    /**
     * Reached from the reconnect tip link. It opens device help for the onboarding type derived
     * from the type and model strings.
     */
    private void openHelpPage() {
        KasaIconResolver.openDeviceHelp(this, KasaDeviceMapUtils.getOnboardingType(deviceType, deviceModel).getValue());
    }

    /**
     * Removal succeeded, so the screen closes with its slide-out animation.
     */
    @Override
    public void onSuccess() {
        finish();
    }

    /**
     * Removal failed: the screen stays open and shows the shared failure dialog.
     */
    @Override
    public void onFailure() {
        DialogsKt.showCommonFailed(this, null);
    }

    /**
     * && binds tighter than ||, so this is true when a live device reports isDorviDor. It is also
     * true, with or without a device, when the type and model pass isHubWithModelType.
     */
    private boolean isDorviDor() {
        return null != device && device.isDorviDor() ||
                DeviceTypeMatchersKt.isHubWithModelType(deviceType, deviceModel);
    }

    /**
     * Needs a live device; without one, no camera or doorbell counts as a sub-device.
     */
    private boolean isSubCamera() {
        return null != device && device.isCamera() && device.isSubDevice();
    }

    /**
     * Needs a live device; without one, every switch takes the subg switch path in both switches.
     */
    private boolean isWifiSwitch() {
        return device != null && device.isWiFiSwitchDevice();
    }

    /**
     * Opened from the how-to-reset link; shows a dialog chosen for the current device.
     */
    private void showResetGuide() {
        DeviceDialogLiteUtils.showSimpleDeviceDialog(device, getSupportFragmentManager());
    }

    private void showRestartGuide() {
        // Opened from the restart link; the restart guide is chosen for the current device.
        FirmwareErrorStatusKt.showRestartGuide(device, getSupportFragmentManager());
    }

    /**
     * Ignores taps within 500 ms of the last opened dialog, and Math.abs makes a backwards clock
     * jump count as distance too. Example: a tap at 10,000 shows the dialog and stores 10,000; a
     * tap at 10,300 differs by 300 and is dropped; one at 10,600 differs by 600 and shows.
     */
    private void showBatteryGuide() {
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - lastRefreshTime) > 500L) {
            lastRefreshTime = curTime;
            DeviceDialogUtils.showDeviceTypeDialog(device, getSupportFragmentManager());
        }
    }

    /**
     * Inserts the link text into the reconnect sentence, then colours that substring and makes it
     * open the help page.
     */
    private void setupReconnectTip(TextView tvReconnect) {
        String textContent = getString(R.string.reconnect_tip_content);
        String fullText = getString(R.string.reconnect_tip, textContent);
        SpannableTextUtils.setClickableColorText(tvReconnect, fullText, textContent,
                ContextCompat.getColor(this, R.color.common_iot_purple),
                new SpannableTextUtils.OnSpanClickListener() {
                    @Override
                    public void onClick2() {
                        openHelpPage();
                    }
                });
    }

    /**
     * The full label is the link text, so the whole string is clickable and opens showResetGuide.
     */
    private void setupHowToReset() {
        TextView textView = contentView.findViewById(R.id.tv_how_to_reset);
        String hyperlinkText = getString(R.string.how_to_reset_with_question_mark);
        SpannableTextUtils.setClickableLinkText(this, textView, hyperlinkText, hyperlinkText,
                true, this::showResetGuide);
    }

    /**
     * Sets the full label as coloured, underlined clickable text that opens showRestartGuide.
     */
    private void setupRestartLink() {
        TextView textView = contentView.findViewById(R.id.tv_restart_device);
        String hyperlinkText = getString(R.string.how_to_restart_with_question_mark);
        SpannableTextUtils.setClickableUnderlineText(textView, hyperlinkText,
                ContextCompat.getColor(this, R.color.common_iot_purple),
                this::showRestartGuide);
    }

    /**
     * Taps on this link go through the debounce in showBatteryGuide before a dialog opens.
     */
    private void setupReplaceBatteryLink() {
        TextView textView = contentView.findViewById(R.id.tv_replace_battery);
        String hyperlinkText = getString(R.string.how_to_replace_battery_with_question_mark);
        SpannableTextUtils.setClickableUnderlineText(textView, hyperlinkText,
                ContextCompat.getColor(this, R.color.common_iot_purple),
                this::showBatteryGuide);
    }
}
