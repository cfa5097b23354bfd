/*
 * Declares the view side of an add-device MVP screen: calls to show a device name, availability, a
 * setup guide and an account-linking view, plus switches for the loading, retry and empty states.
 */
package app.device.availability;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.ArrayList;

public interface AddDeviceView extends MvpView {

    void showDeviceName(String productName);

    void showDeviceAvailability(AddDeviceViewType addDeviceViewType);

    void showAddDeviceGuide(AddDeviceViewType addDeviceViewType);

    void showAccountLinkingView(String deviceId, String title, Boolean includeRelatedDevice, AddDeviceViewType addDeviceViewType, ArrayList itemDevices);

    abstract class AccountLinkingViewDefaults {

        // 可选参数的默认实现
        public static void showAccountLinkingViewWithDefaults(
                AddDeviceView view, String deviceId, String title, Boolean includeRelatedDevice,
                AddDeviceViewType addDeviceViewType, ArrayList itemDevices, int defaultsMask, Object superCall) {
            // A non-null superCall is rejected with UnsupportedOperationException before any
            // default is applied.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAccountLinkingView");
            }

            // Each bit of defaultsMask replaces one argument: 1 nulls deviceId, 2 nulls title, 4
            // forces includeRelatedDevice to TRUE and 0x10 swaps in a new empty list, while
            // addDeviceViewType is always passed as given; mask 5 sends null, the title, TRUE, the
            // type and itemDevices.
            view.showAccountLinkingView((defaultsMask & 1) != 0 ? null : deviceId,
                    (defaultsMask & 2) != 0 ? null : title,
                    (defaultsMask & 4) != 0 ? Boolean.TRUE : includeRelatedDevice, addDeviceViewType,
                    (defaultsMask & 0x10) != 0 ? new ArrayList<>() : itemDevices);
        }
    }

    void setLoadingVisible(boolean visible);

    void setRetryVisible(boolean visible);

    void setEmptyStateVisible(boolean visible);
}
