/*
 * Lets the user pick a camera's day/night mode, plus a night vision mode where
 * DeviceUtils.isKc420ws holds, and sends the choices to a NightVisionPresenter when Back is
 * pressed. createPresenter reads the device context and an optional preset mode from the Intent
 * extras that start writes. onCreate then builds the views, checks power save mode when the device
 * supports it, and either shows the preset mode or asks the presenter for it. The presenter
 * answers through the NightVisionView callbacks, which fill the KCNightVisionChoiceView and hide
 * the loading indicators. Two progress indicators run under separate tags, and onError hides both.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.features.devicesettings.camera.nightvision.view.KCNightVisionChoiceView;
import com.jaltatia.hellotp.features.devicesettings.camera.powersavemode.overlay.PowerSaveModeEnabledOverlayView;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.KCSensitivitySettingActivity;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.NightVisionMode;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import nightvisionsettings.NightVisionModeClickedListener;
import camera.nightvision.NightVisionPresenter;
import camera.nightvision.NightVisionPresenterImpl;
import camera.nightvision.NightVisionView;
import app.devices.powersave.PowerSaveCallback;
import app.devices.powersave.PowerSaveModeChecker;
import app.dialog2.ProgressHelper;
import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class KCNightVisionActivity extends AbstractMvpActivity<NightVisionView, NightVisionPresenter> implements NightVisionView, NightVisionModeClickedListener {

    /**
     * Intent extra keys prefixed with the class's simple name; start writes them and
     * createPresenter reads them back.
     */
    public static final String extraDeviceContextKey, extraModeKey;

    static {
        String prefix = KCNightVisionActivity.class.getSimpleName();
        extraDeviceContextKey = prefix + "EXTRA_DEVICE_CONTEXT";
        extraModeKey = prefix + "EXTRA_MODE";
    }

    private KCNightVisionChoiceView nightVisionChoiceView;
    private DeviceContext deviceContext;
    /**
     * Last known day/night mode. It is seeded from the Intent, replaced on each load or save, and
     * re-applied to the choice view by onError, so a failed request leaves this value shown.
     */
    private DayNightMode mode;
    /**
     * Both overlays are optional in the layout, and every use checks that both were found.
     */
    private View disableOverlay;
    private PowerSaveModeEnabledOverlayView powerSaveOverlayView;

    /**
     * Tag for the second progress indicator, used only by the night vision and motion fetch, so it
     * can be hidden apart from ProgressHelper.TAG.
     */
    private static final String loadingDialogTag = KCNightVisionActivity.class.getSimpleName() + "TAG_LOADING_DIALOG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_night_vision_setting);

        // initViews and loadNightVisionMode read deviceContext, which is assigned only in
        // createPresenter, so the presenter must already exist when these run.
        initViews();
        loadNightVisionMode();

        // Only these devices also fetch the night vision mode and motion setting, under the second
        // loading tag.
        if (DeviceUtils.isKc420ws(this.deviceContext)) {
            loadDayNightSettings();
        }
    }

    private void loadNightVisionMode() {

        // With power save support, the mode load waits for the asynchronous power save check. Both
        // outcomes then go on the same way, except that power save mode first shows the disabled
        // overlays.
        if (PowerSaveModeChecker.supportsPowerSaveMode(deviceContext)) {
            // Show loading while the power save mode is checked
            setLoadingVisible(true);
            AppConfig appConfig = AppConfig.getInstanceFromApp(app);
            new PowerSaveModeChecker(appConfig, deviceContext)
                    .checkPowerSaveMode(new PowerSaveCallback() {
                        @Override
                        public void onNotInPowerSaveMode() {
                            // The check answers later, so the callback does nothing once the view
                            // has detached.
                            if (isViewAttached()) {
                                // A mode passed in the Intent skips the fetch. Otherwise the
                                // indicator stays up until onDayNightModeLoaded or onError hides
                                // it.
                                if (mode != null) {
                                    setLoadingVisible(false);
                                    onDayNightModeLoaded(mode);
                                } else {
                                    getPresenter().getMode();
                                }
                            }
                        }

                        @Override
                        public void onInPowerSaveMode() {
                            if (isViewAttached()) {
                                showDisabledOverlays();
                                if (mode != null) {
                                    setLoadingVisible(false);
                                    onDayNightModeLoaded(mode);
                                } else {
                                    getPresenter().getMode();
                                }
                            }
                        }
                    });
        } else {
            // Without power save support no check is made. A preset mode is shown directly, and
            // the indicator appears only when the presenter must fetch the mode.
            if (mode != null) {
                onDayNightModeLoaded(mode);
            } else {
                setLoadingVisible(true);
                getPresenter().getMode();
            }
        }
    }


    private void loadDayNightSettings() {
        // createPresenter returns null when there is no Intent.
        if (getPresenter() != null) {
            setLoadingDialogVisible(true);
            getPresenter().fetchNightVisionMotionSetting();
        }
    }

    private void initViews() {
        nightVisionChoiceView = (KCNightVisionChoiceView) findViewById(ViewIds.kc_night_vision_panel);
        // The mode container and night vision choices appear only where DeviceUtils.isKc420ws
        // holds, and the title text is chosen to match.
        nightVisionChoiceView.setModeContainerVisible(DeviceUtils.isKc420ws(this.deviceContext));
        nightVisionChoiceView.setNightVisionModeClickedListener(this);

        TextView title = findViewById(ViewIds.text_title);
        if (DeviceUtils.isKc420ws(this.deviceContext)) {
            nightVisionChoiceView.setSupportNightVisionMode(true);
            title.setText(StringIds.day_night_mode);
        } else {
            nightVisionChoiceView.setSupportNightVisionMode(false);
            title.setText(StringIds.kc_night_vision_setting);
        }

        disableOverlay = findViewById(ViewIds.disable_overlay);
        powerSaveOverlayView = findViewById(ViewIds.disable_power_save_mode_control);
        // The power save overlay listener and the motion link are wired only when both overlay
        // views exist in the inflated layout.
        if (disableOverlay != null && powerSaveOverlayView != null) {
            powerSaveOverlayView.setDeviceContext(deviceContext);
            powerSaveOverlayView.setDisablePowerSaveModeListener(new PowerSaveModeEnabledOverlayView.DisablePowerSaveModeListener() {
                @Override
                public void onDisableRequested() {
                    // Dismissing the power save overlay only hides both overlays here.
                    powerSaveOverlayView.setVisibility(View.GONE);
                    disableOverlay.setVisibility(View.GONE);
                }
            });

            TextView navigateToMotionSetting = findViewById(ViewIds.motion_detection_off_indicator);
            navigateToMotionSetting.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = KCSensitivitySettingActivity.createIntent(KCNightVisionActivity.this, deviceContext);
                            // Request code 16 is matched in onActivityResult to pick up the motion
                            // detection result.
                            startActivityForResult(intent, 16);
                        }
                    });
        }
    }

    private void showDisabledOverlays() {
        if (isViewAttached() && disableOverlay != null && powerSaveOverlayView != null) {
            powerSaveOverlayView.setVisibility(View.VISIBLE);
            disableOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The device context travels as JSON and is parsed back into DeviceContextImpl by
     * createPresenter. mode may be null, which makes the screen fetch it. A null activity is
     * ignored.
     */
    public static void start(Activity activity, DeviceContext deviceContext, DayNightMode mode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, KCNightVisionActivity.class);
        intent.putExtra(KCNightVisionActivity.extraDeviceContextKey, Utils.toJSON(deviceContext));
        intent.putExtra(KCNightVisionActivity.extraModeKey, mode);
        activity.startActivity(intent);
    }

    private void setLoadingVisible(boolean flag) {
        if (flag) {
            ProgressHelper.showProgressWithIndicator(this, ProgressHelper.TAG, true);
        } else {
            ProgressHelper.hideMessage(this, ProgressHelper.TAG);
        }
    }

    @Override
    public NightVisionPresenter createPresenter() {
        // Both extras are optional. A missing one leaves its field null, and the presenter is
        // still built with whatever device context was read.
        if (getIntent() != null) {
            if (getIntent().getExtras().containsKey(KCNightVisionActivity.extraDeviceContextKey)) {
                deviceContext = Utils.fromJSON(getIntent().getStringExtra(KCNightVisionActivity.extraDeviceContextKey), DeviceContextImpl.class);
            }
            if (getIntent().getExtras().containsKey(KCNightVisionActivity.extraModeKey)) {
                mode = (DayNightMode) getIntent().getSerializableExtra(KCNightVisionActivity.extraModeKey);
            }

            UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
            return new NightVisionPresenterImpl(deviceContext, userContext);
        }
        return null;
    }

    @Override
    public void onDayNightModeLoaded(final DayNightMode mode) {
        // Results arriving after detach are dropped so no views are touched.
        if (!isAttached) {
            return;
        }

        setLoadingVisible(false);
        this.mode = mode;
        this.nightVisionChoiceView.setMode(mode);
    }

    protected void setLoadingDialogVisible(boolean flag) {
        if (flag) {
            ProgressHelper.showProgressWithIndicator(this, loadingDialogTag, true);
        } else {
            ProgressHelper.hideMessage(this, loadingDialogTag);
        }
    }

    @Override
    public void onDayNightModeSet(final DayNightMode mode) {
        // Follows a successful save. Unlike onDayNightModeLoaded it has no attach check and leaves
        // the loading indicator alone.
        this.mode = mode;
        this.nightVisionChoiceView.setMode(mode);
    }

    @Override
    public void onNightVisionMotionSettingLoaded(NightVisionMode nightVisionMode, boolean motionDetectionEnabled) {
        nightVisionChoiceView.setNightVisionMode(nightVisionMode, motionDetectionEnabled);
        setLoadingDialogVisible(false);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onError() {

        if (!isAttached) {
            return;
        }

        // Puts the last known mode back in the choice view and hides both indicators, since either
        // may be showing.
        setLoadingVisible(false);
        this.nightVisionChoiceView.setMode(mode);

        Toast.makeText(this, getString(StringIds.error_try_again_later), Toast.LENGTH_SHORT).show();
        setLoadingDialogVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("EXTRA_MOTION_ENABLED")) {
                // hasExtra is checked first, so the default of true is never used, and only the
                // choice view is updated.
                boolean enable = data.getBooleanExtra("EXTRA_MOTION_ENABLED", true);
                nightVisionChoiceView.setMotionEnabled(enable);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getPresenter() != null) {
            // The choice view's current selections are sent to the presenter just before the
            // activity closes. The presenter is null only when there was no Intent.
            getPresenter().setDayNightMode(nightVisionChoiceView.getMode());
            getPresenter().setNightVisionMode(nightVisionChoiceView.getNightVisionMode());
        }
        super.onBackPressed();
    }

}
