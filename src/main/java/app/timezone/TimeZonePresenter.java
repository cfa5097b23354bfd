/*
 * Presenter contract that fetches the time zone of a given device.
 */
package app.timezone;

import com.midetec.iot.devices.DeviceContext;

public interface TimeZonePresenter extends com.jaltatia.hellotp.ui.mvp.MvpPresenter {

    void fetchTimeZone(DeviceContext context);
}
