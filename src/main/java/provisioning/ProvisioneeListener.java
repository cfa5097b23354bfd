package provisioning;

import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceViewItem;

/**
 * Told which device model the user picked from a list of models to add.
 */
public interface ProvisioneeListener {

    void onDeviceItemClick(AddDeviceViewItem item);
}
