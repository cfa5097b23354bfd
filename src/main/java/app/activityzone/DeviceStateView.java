package app.activityzone;

import com.midetec.iot.devices.DeviceContext;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter that receives device state as a boxed Integer, so a null state can reach
 * implementations.
 */
public interface DeviceStateView extends MvpPresenter<DeviceListView> {

    /*
     * For state changed notifications
     */
    void onStateChanged(DeviceContext context, Integer state);

    /*
     * For state Update notifications
     */
    void onStatusUpdated(DeviceContext context, Integer state);
}
