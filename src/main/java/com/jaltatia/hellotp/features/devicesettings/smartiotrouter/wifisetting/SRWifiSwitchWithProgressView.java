/*
 * Pairs an on/off switch with a circular progress indicator for one wireless band, and acts as the
 * MVP view for a WirelessBandPresenter that it builds itself. When the user toggles the switch,
 * the listener shows the spinner and asks the presenter to enable or disable the band. The result
 * comes back through setEnableState, which sets the switch and hides the spinner again.
 * setWirelessBand must be called before a toggle can send a request. The child views are looked up
 * in onFinishInflate, so showProgress and setEnableState depend on inflation having finished.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.wifisetting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.SilentSwitch;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import app.config.RuleManager;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.resources4.ViewIds;
import app.wireless.WirelessBandPresenter;
import app.wireless.WirelessBandPresenterImpl;
import app.wireless.WirelessBandView;

public class SRWifiSwitchWithProgressView extends
        AbstractMvpFrameLayout<WirelessBandView, WirelessBandPresenter> implements WirelessBandView {

    private SilentSwitch silentSwitch;
    private CircularProgressView progressIndicator;
    private WirelessBand wirelessBand;

    /**
     * With no presenter, nothing happens and the switch keeps its new position. With a presenter
     * but no band set, the spinner is shown but no request is sent, so it stays until
     * setEnableState is called.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (getPresenter() != null) {
                showProgress();
                if (isChecked) {

                    if (wirelessBand != null) {
                        getPresenter().enableWireless(wirelessBand);
                    }
                } else {

                    if (wirelessBand != null) {
                        getPresenter().disableWireless(wirelessBand);
                    }
                }
            }
        }
    };

    public SRWifiSwitchWithProgressView(Context context) {
        super(context);
    }

    public SRWifiSwitchWithProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SRWifiSwitchWithProgressView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The presenter works on the device context held by RuleManager and on a new user context from
     * AppConfig, with status checking turned on in the request context.
     */
    @Override
    public WirelessBandPresenter createPresenter() {
        AppController.getInstance();
        DeviceContext deviceContext = RuleManager.getInstance().getDeviceContext();
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());

        DeviceRequestContext requestContext = new DeviceRequestContext.Builder().setDeviceContext(deviceContext)
                .setUserContext(userContext).setCheckStatus(true).build();
        return new WirelessBandPresenterImpl(requestContext);
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor preview, the superclass attach step is skipped.
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        silentSwitch = (SilentSwitch) findViewById(ViewIds.wifi_setting_switch);
        progressIndicator = (CircularProgressView) findViewById(ViewIds.progress_indicator);
        silentSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    public void showProgress() {
        // INVISIBLE rather than GONE keeps the switch's layout space, so swapping it with the
        // spinner does not shift the row.
        silentSwitch.setVisibility(INVISIBLE);
        progressIndicator.setVisibility(VISIBLE);
    }

    @Override
    public void setEnableState(boolean isEnabled, boolean showUndo) {
        // showUndo is passed on to SilentSwitch. The two visibility calls leave the switch shown
        // and the spinner hidden, the reverse of showProgress.
        silentSwitch.setChecked(isEnabled, showUndo);
        silentSwitch.setVisibility(VISIBLE);
        progressIndicator.setVisibility(INVISIBLE);
    }

    public void setWirelessBand(WirelessBand band) {
        this.wirelessBand = band;
    }
}
