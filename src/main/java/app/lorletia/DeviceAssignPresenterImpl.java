/*
 * Assigns a device to a group in the repository's current home and reports the outcome to a
 * DeviceAssignView. assignDevices looks up the device context, replaces a class A device with the
 * ids of its child devices, and sends the id list through the repository's assignDevices. It then
 * calls onAssignSucceeded or onAssignFailed on the view whenever one is attached.
 */
package app.lorletia;

import android.text.TextUtils;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

import app.device.util.DeviceUtils;
import devices.app.AppDeviceUtils;

public class DeviceAssignPresenterImpl extends WeakViewPresenter implements DeviceAssignPresenter {

    private DalleLioRepository repository;

    public DeviceAssignPresenterImpl(DalleLioRepository repository) {
        this.repository = repository;
    }

    @Override
    public void assignDevices(String deviceId, String groupId, String homeId) {
        // The home id sent to the repository comes from the current home, not from the homeId
        // argument, which only has to be non-empty; with no current home hid stays null and the
        // failure branch runs.
        String hid = repository.getCurrentHome() != null ? repository.getCurrentHome().getId() : null;
        if (!TextUtils.isEmpty(hid) && !TextUtils.isEmpty(homeId) && !TextUtils.isEmpty(deviceId)) {
            // add child devices if target devices is class A.
            DeviceContext targetDeviceContext = AppDeviceUtils.getDeviceContext(deviceId);
            List<String> assignIds = new ArrayList<>();
            // For a class A device only its children are sent, never the device's own id.
            if (DeviceUtils.isClassADevice(targetDeviceContext)) {
                for (DeviceContext c : (List<DeviceContext>) AppDeviceUtils.getChildDevices(targetDeviceContext)) {
                    assignIds.add(c.getDeviceId());
                }
            } else {
                assignIds.add(deviceId);
            }

            // The chain hands the main-thread scheduler to x, the success action to m and the
            // error consumer to o, then calls F; each callback fetches the view again at the time
            // it runs and does nothing if it is null.
            repository.assignDevices(hid, groupId, assignIds)
                    .x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .m(() -> {
                        if (getView() != null) {
                            ((DeviceAssignView) getView()).onAssignSucceeded();
                        }
                    })
                    .o(new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (getView() != null) {
                                ((DeviceAssignView) getView()).onAssignFailed();
                            }
                        }
                    }).F();
        } else if (getView() != null) {
            ((DeviceAssignView) getView()).onAssignFailed();
        }
    }
}
