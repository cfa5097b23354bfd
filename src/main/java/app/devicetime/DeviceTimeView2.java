/*
 * View contract that receives a device's current time as a Date.
 */
package app.devicetime;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.Date;

public interface DeviceTimeView2 extends MvpView {
    void setDeviceTime(Date deviceTime);
}
