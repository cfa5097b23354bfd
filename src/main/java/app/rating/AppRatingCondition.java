package app.rating;

import android.content.Context;

import com.jaltatia.iot.kasaapprating.tracking.Event;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.List;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;

class AppRatingCondition {

    private final Context context;
    /**
     * Static, so all instances share it; it returns to false when the process restarts.
     */
    private static boolean optedIn = false;

    protected AppRatingCondition(Context context) {
        this.context = context;
    }

    private boolean hasOnlineDevice() {
        // Any failure while looking up the devices counts as no online device
        try {
            // A null device list throws inside the try and ends as false; null entries are
            // skipped.
            final List<BaseALIoTDevice> devices = ((TPIoTClientManager) PresenterProvider
                    .providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class))
                    .getDevicesLiveData()
                    .getValue();
            for (BaseALIoTDevice device : devices) {
                if (device != null && device.getDeviceState() == EnumIoTDeviceState.ONLINE) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    private boolean hasInstalledLongEnough() {
        final Long devicePairTrackingValue = (Long) AppRatingPrefs.getValue(this.context,
                Event.DEVICE_INSTALL_DATE_EVENT.getTrackingKey());
        // A missing or non-positive install date means not yet eligible. Otherwise 3 days
        // (259,200,000 ms) must have passed.
        if (devicePairTrackingValue != null && devicePairTrackingValue > 0) {
            return DateUtils2.hasElapsedDays(devicePairTrackingValue, 3);
        } else {
            return false;
        }
    }

    /**
     * Records user's visit to the device detail UI, which is a condition to prompt rating.
     *
     * @param isOptedIn whether the visit counts towards the rating prompt
     */
    void setOptedIn(boolean isOptedIn) {
        AppRatingCondition.optedIn = isOptedIn;
    }

    /**
     * Returns true if need to send request to show rating to user.
     */
    boolean shouldShowRating() {
        // All three must hold: the stored date is checked first, then the device lookup, then the
        // in-memory flag.
        return hasInstalledLongEnough() && hasOnlineDevice() && optedIn;
    }
}
