/*
 * A settings row that shows a device's UPnP status as on/off text, loaded through an UpnpPresenter
 * created when the layout finishes inflating. loadUpnpStatus asks the presenter for the status.
 * setUpnpEnabled records the status and writes the text, so getUpnpConfig returns what was last
 * shown.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.upnpsettings.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import app.ui.devicecontrol.UpnpView;
import app.ui.devicecontrol.UpnpPresenter;
import app.ui.devicecontrol.DeviceControlView;

public class KCUpnpSettingItemView extends AbstractMvpLinearLayout<UpnpView, DeviceControlView>
        implements UpnpView {

    /**
     * Null until setUpnpEnabled is first called, so a null result from getUpnpConfig means not
     * loaded rather than off.
     */
    private Boolean upnpEnabled;

    private TextView statusText;

    public KCUpnpSettingItemView(Context context) {
        super(context);
    }

    public KCUpnpSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCUpnpSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUpnpEnabled(boolean isEnabled) {
        upnpEnabled = isEnabled;
        statusText.setVisibility(VISIBLE);
        statusText.setText(upnpEnabled ? getContext().getString(StringIds.device_on) :  getContext().getString(StringIds.device_off));
    }

    @Override
    public void showUpdateError() {

    }

    @Override
    public DeviceControlView createPresenter() {
        return new UpnpPresenter();
    }

    public Boolean getUpnpConfig() {
        return upnpEnabled;
    }

    @Override
    public void showFetchError() {

    }

    public void loadUpnpStatus(DeviceContext deviceContext) {
        // Without a presenter (not yet inflated, or in the layout editor), the call does nothing.
        if (getPresenter() == null) {
            return;
        }
        getPresenter().loadUpnpInfo(deviceContext);
    }

    @Override
    protected void onFinishInflate() {
        // Returning before super in the layout editor leaves both the presenter and statusText
        // unset.
        if (isInEditMode()) return;
        super.onFinishInflate();
        setPresenter(createPresenter());
        statusText = (TextView) findViewById(ViewIds.text_control_value);
        statusText.setVisibility(VISIBLE);
    }
}
