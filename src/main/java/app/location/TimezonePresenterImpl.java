/*
 * Shows when the account's location was last updated and which timezone the settings hold.
 * refreshLocation first shows the locally stored location, then fetches it from the cloud. On
 * success it shows the fetched location and reloads the timezone id. When the request does not
 * succeed it shows the stored location again. All view calls happen in displayLocationTime or
 * loadTimezone.
 */
package app.location;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.PowerStripImageUtils;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.impl.RetrieveLocationResponse;
import com.midetec.iot.authentication.model.Location;
import app.core.AppController;
import app.device.util.AppIotUtils;
import location.CloudStore;
import location.LocationUtils;

import java.util.Date;

public class TimezonePresenterImpl extends WeakViewPresenter implements TimezonePresenter {
    private static final String TAG = "f";
    private AppController dataProvider;

    public TimezonePresenterImpl(AppController dataProvider) {
        this.dataProvider = dataProvider;
    }

    private void displayLocationTime(Location location) {
        // When LocationUtils accepts the coordinates, or no view is attached, the updatedOn time
        // is formatted and shown only if it is non-null and non-zero, so a time of 0 shows
        // nothing. Otherwise the timezone text is set to an empty string.
        if (LocationUtils.isValidCoordinates(location) || !isViewAttached()) {
            Long l = null;
            if (!(location == null || location.getUpdatedOn() == null)) {
                l = Long.valueOf(location.getUpdatedOn().getTime());
            }
            if (l != null && l.longValue() != 0) {
                Date date = new Date(l.longValue());
                TpTime.formatDateTime(date, AppController.getApplication());
                if (isViewAttached()) {
                    ((LocationTimeView) getView()).showLastUpdated(TpTime.formatDateTime(date, AppController.getApplication()));
                }
            }
            return;
        }
        ((LocationTimeView) getView()).showTimezone("");
    }

    @Override
    public void loadTimezone() {
        // A null id becomes an empty string before fixKievSpelling runs on it.
        String timezoneId = this.dataProvider.getAppSettingsManager().getTimezoneId();
        if (timezoneId == null) {
            timezoneId = "";
        }
        if (isViewAttached()) {
            ((LocationTimeView) getView()).showTimezone(PowerStripImageUtils.fixKievSpelling(timezoneId));
        }
    }

    @Override
    public void refreshLocation() {
        CloudStore cloudStore = this.dataProvider.getDeviceClient().getLocationStore();
        // Showing the stored location first gives the screen a value before the network answer
        // arrives.
        displayLocationTime(cloudStore.getStoredLocation());
        cloudStore.fetchLocation(new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iOTResponse) {
                AppLog.debug(TimezonePresenterImpl.TAG, "onComplete retrieve location from cloud");
                // Success data is cast to RetrieveLocationResponse, and the timezone is reloaded
                // after every successful fetch.
                Location location = ((RetrieveLocationResponse) iOTResponse.getData()).getLocation();
                TimezonePresenterImpl.this.displayLocationTime(location);
                TimezonePresenterImpl.this.loadTimezone();
            }

            @Override
            public void onError(IOTResponse iOTResponse) {
                AppLog.warn(TimezonePresenterImpl.TAG, Log.getStackTraceString(iOTResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iOTResponse) {
                AppLog.warn(TimezonePresenterImpl.TAG, "onFailed to retrieve location from cloud");
            }

            @Override
            public void onFinished(IOTResponse iOTResponse) {
                // Fall back to the locally stored location when the cloud request did not succeed.
                if (!AppIotUtils.isSuccess(iOTResponse)) {
                    Location location = cloudStore.getStoredLocation();
                    TimezonePresenterImpl.this.displayLocationTime(location);
                }
            }
        });
    }
}
