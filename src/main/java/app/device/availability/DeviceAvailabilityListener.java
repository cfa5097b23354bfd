/*
 * Presenter contract tied to AddDeviceView through MvpPresenter, adding two launch entry points
 * that each take an Android Context and an AddDeviceViewType.
 */
package app.device.availability;

import android.content.Context;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface DeviceAvailabilityListener extends MvpPresenter<AddDeviceView> {

    void launchDeviceSetup(Context context, AddDeviceViewType addDeviceViewType);

    void launchAddDevice(Context context, AddDeviceViewType addDeviceViewType);
}
