/*
 * Pager component that picks a PagerFactory for each add-device view type.
 */
package app.onboarding4;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;

public interface PagerFactoryProvider extends PagerComponent {
    PagerFactory getPagerFactory(AddDeviceViewType addDeviceViewType);
}
