/*
 * Looks up a stored device, converts it to a device context, resolves its traits and hands them to
 * the attached DeviceInfoView. Nothing is shown if the view is detached, the device is missing or
 * no context is built.
 */
package app.dordero;

import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.db.android.model.Device;
import com.midetec.iot.devices.DeviceContext;

import app.device.sync.DeviceRepository;

/**
 * Presenter that resolves the traits of a stored device and shows them in its view.
 */
public class DeviceNamePresenter extends WeakViewPresenter implements DeviceNameContract {

    private final DeviceRepository deviceStore;

    public DeviceNamePresenter(DeviceRepository deviceStore) {
        this.deviceStore = deviceStore;
    }


    @Override
    public void loadDevice(String deviceId) {
        final Device device = deviceStore.getDeviceById(deviceId);
        // A fresh resolver is registered on every call, so nothing carries over between loads.
        final TraitResolver resolver = new TraitResolver();
        resolver.registerTraits();
        if (isViewAttached() && device != null) {
            final DeviceContext deviceContext = deviceStore.toDeviceContext(device);
            if ( deviceContext != null) {
                final TraitResolver.TraitSet result = resolver.resolveTraits(deviceContext);
                ((DeviceInfoView) getView()).showDeviceInfo(result);
            }
        }

    }
}
