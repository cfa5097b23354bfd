/*
 * Contract for starting a firmware update on a device, with the result reported through the given
 * response handler.
 */
package app.firmware;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.devices.DeviceContext;

public interface FirmwareUpdateView extends MvpPresenter {

    void startFirmwareUpdate(DeviceContext deviceContext, AndroidResponseHandler responseHandler);

}
