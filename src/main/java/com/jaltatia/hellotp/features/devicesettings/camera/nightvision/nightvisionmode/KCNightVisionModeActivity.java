/*
 * Lets the user pick a camera's night vision mode and saves it through NightVisionModePresenter
 * when Back is pressed. createPresenter reads the device context, stored as JSON, and an optional
 * preset NightVisionMode from the Intent. loadMode then either shows the preset or asks the
 * presenter to fetch the mode. The presenter answers with onNightVisionModeLoaded,
 * onNightVisionModeUpdated or onLoadFailed, which fill the KCNightVisionModeChoiceView and hide
 * the loading indicator.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision.nightvisionmode;

import android.os.Bundle;
import android.widget.Toast;

import com.jaltatia.hellotp.features.devicesettings.camera.nightvision.view.KCNightVisionModeChoiceView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.NightVisionMode;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.dialog2.ProgressHelper;
import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class KCNightVisionModeActivity extends AbstractMvpActivity<NightVisionModeView, NightVisionModePresenter> implements NightVisionModeView {

    /**
     * modeKey is the key for the device context JSON and extraModeKey the key for the preset mode.
     * Both carry the class's simple name as a prefix.
     */
    public static final String modeKey, extraModeKey;

    static {
        String prefix = KCNightVisionModeActivity.class.getSimpleName();
        modeKey = prefix + "EXTRA_DEVICE_CONTEXT";
        extraModeKey = prefix + "EXTRA_MODE";
    }

    private KCNightVisionModeChoiceView nightVisionModeChoiceView;
    private DeviceContext deviceContext;
    private NightVisionMode mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_night_vision_mode_setting);
        nightVisionModeChoiceView = (KCNightVisionModeChoiceView) findViewById(ViewIds.kc_night_vision_mode_panel);
        // loadMode uses getPresenter and the mode set in createPresenter, so the presenter must
        // exist by this point.
        loadMode();
    }

    private void loadMode() {
        // When the Intent supplied a mode, no fetch is made and the indicator is never shown.
        if (mode != null) {
            onNightVisionModeLoaded(mode);
        } else {
            setLoadingVisible(true);
            getPresenter().getMode();
        }
    }

    private void setLoadingVisible(boolean flag) {
        if (flag) {
            ProgressHelper.showProgressWithIndicator(this, ProgressHelper.TAG, true);
        } else {
            ProgressHelper.hideMessage(this, ProgressHelper.TAG);
        }
    }

    @Override
    public NightVisionModePresenter createPresenter() {
        if (getIntent() != null) {
            if (getIntent().getExtras().containsKey(modeKey)) {
                deviceContext = Utils.fromJSON(getIntent().getStringExtra(modeKey), DeviceContextImpl.class);
            }
            if (getIntent().getExtras().containsKey(extraModeKey)) {
                mode = (NightVisionMode) getIntent().getSerializableExtra(extraModeKey);
            }
            UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(this));
            return new NightVisionModePresenterImpl(deviceContext, userContext);
        }
        return null;
    }

    @Override
    public void onNightVisionModeLoaded(final NightVisionMode mode) {
        // Late results after detach are dropped.
        if (!isAttached) {
            return;
        }
        setLoadingVisible(false);
        this.mode = mode;
        this.nightVisionModeChoiceView.setMode(mode);
    }

    @Override
    public void onNightVisionModeUpdated(final NightVisionMode mode) {
        // Follows a successful save with the mode that was sent. It has no attach check and
        // doesn't change the indicator.
        this.mode = mode;
        this.nightVisionModeChoiceView.setMode(mode);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onLoadFailed() {

        if (!isAttached) {
            return;
        }

        setLoadingVisible(false);
        // Also reached when a save fails. The last known mode is put back in the choice view, and
        // a short error toast is shown.
        this.nightVisionModeChoiceView.setMode(mode);

        Toast.makeText(this, getString(StringIds.error_try_again_later), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (getPresenter() != null) {
            // The current selection goes to the presenter just before the activity closes.
            getPresenter().saveMode(nightVisionModeChoiceView.getMode());
        }
        super.onBackPressed();
    }
}
