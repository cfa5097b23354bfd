/*
 * Presenter contract, tied to LoadingView, that receives a device context to show.
 */
package app.calnevik;

import com.midetec.iot.devices.DeviceContext;

public interface DeviceView extends com.jaltatia.hellotp.ui.mvp.MvpPresenter<LoadingView> {

    void showDevice(DeviceContext context);
}
