/*
 * Callbacks a light presenter uses to show the device, loading, relay on/off, offline, and full or
 * updated light state.
 */
package app.dordero;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

import app.lighting2.LightSnapshot;

public interface LightView extends MvpView {

    void setDevice(DeviceContext context);

    void showActiveState(LightSnapshot state);

    void updateState(LightSnapshot newState);

    void showOfflineState();

    void setRelayOn(boolean relayOn);

    void showLoading();


}
