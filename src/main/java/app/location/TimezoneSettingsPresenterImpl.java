/*
 * Loads the timezone id held in app settings and sends a new timezone to the saved devices.
 * setTimezone turns the loading indicator on before the request, and the callbacks turn it off
 * again. A success shows the new id and records an analytics event. Any error, failure or
 * unknown-device exception reaches the view through showError.
 */
package app.location;

import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import app.core.AppController;
import app.analytics.events.MeEvents;

public class TimezoneSettingsPresenterImpl extends WeakViewPresenter implements TimezoneSettingsPresenter {
    private static final String TAG = "i";
    private AppController dataProvider;

    public TimezoneSettingsPresenterImpl(AppController dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public void loadTimezone() {
        String timezoneId = this.dataProvider.getAppSettingsManager().getTimezoneId();
        // A null or empty id is only traced, and the view keeps whatever it showed before.
        if (TextUtils.isEmpty(timezoneId)) {
            AppLog.trace(TAG, "timezone is not available.");
        } else if (isViewAttached()) {
            ((TimezoneSettingsView) getView()).showTimezone(timezoneId);
        }
    }

    @Override
    public void setTimezone(final String timezone) {
        try {
            if (isViewAttached()) {
                ((TimezoneSettingsView) getView()).setLoading(true);
            }
            // The saved device list is read at call time and passed with the new id.
            this.dataProvider.getAppSettingsManager().setTimezone(this.dataProvider.getAppManager().getSavedDevices(), timezone, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iOTResponse) {
                    if (TimezoneSettingsPresenterImpl.this.isViewAttached()) {
                        ((TimezoneSettingsView) TimezoneSettingsPresenterImpl.this.getView()).setLoading(false);
                        ((TimezoneSettingsView) TimezoneSettingsPresenterImpl.this.getView()).showTimezone(timezone);
                        // The analytics event sits inside the attached check, so a success that
                        // returns after the view detached is not recorded.
                        MeEvents.onChangeTimeZoneSuccess();
                    }
                }

                @Override
                public void onError(IOTResponse iOTResponse) {
                    AppLog.warn(TimezoneSettingsPresenterImpl.TAG, Log.getStackTraceString(iOTResponse.getException()));
                    if (TimezoneSettingsPresenterImpl.this.isViewAttached()) {
                        ((TimezoneSettingsView) TimezoneSettingsPresenterImpl.this.getView()).setLoading(false);
                        ((TimezoneSettingsView) TimezoneSettingsPresenterImpl.this.getView()).showError(iOTResponse);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iOTResponse) {
                    AppLog.warn(TimezoneSettingsPresenterImpl.TAG, "onFailed to set Timezone");
                    if (TimezoneSettingsPresenterImpl.this.isViewAttached()) {
                        ((TimezoneSettingsView) TimezoneSettingsPresenterImpl.this.getView()).setLoading(false);
                        ((TimezoneSettingsView) TimezoneSettingsPresenterImpl.this.getView()).showError(iOTResponse);
                    }
                }

                @Override
                public void onFinished(IOTResponse iOTResponse) {
                    if (!TimezoneSettingsPresenterImpl.this.isViewAttached()) {
                        return;
                    }
                    ((TimezoneSettingsView) TimezoneSettingsPresenterImpl.this.getView()).setLoading(false);
                }
            });
        } catch (UnknownDeviceException e) {
            // The exception is wrapped in a FAILED IOTResponse so the view shows it through the
            // same showError path as a network failure.
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                ((TimezoneSettingsView) getView()).setLoading(false);
                ((TimezoneSettingsView) getView()).showError(new IOTResponse(IOTResponseStatus.FAILED, e));
            }
        }
    }
}
