/*
 * Validates user-entered latitude and longitude strings, saves a valid pair to the cloud location
 * store, and pushes the stored location to a list of devices. validateCoordinates is the single
 * gate: latitude is checked first, then longitude, then the both-zero case, and updateLocation
 * saves only when the result is 0. Both network calls report back through AndroidResponseHandler
 * callbacks that may run after the screen has gone, so each callback checks isViewAttached before
 * touching the LocationView. The location pushed to devices is read from the store, not taken from
 * the last updateLocation call.
 */
package app.location;

import android.content.Context;
import android.util.Log;

import app.analytics3.Analytics;
import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.model.Location;
import location.CloudStore;

import java.util.ArrayList;
import java.util.List;

public class LocationPresenterImpl extends WeakViewPresenter implements LocationPresenter {
    private static final String TAG = "c";
    /**
     * Sends the stored location to devices in applyLocationToAllDevices.
     */
    private AppSettingsManager appSettingsManager;
    /**
     * Submits new locations and supplies the stored one for getLocation and the device push.
     */
    private CloudStore cloudService;

    /**
     * True only when both strings parse as doubles and both equal zero, for example "0" and "0.0".
     * A pair like "0" and "1" gives false, and so does any unparsable string, because the parse
     * error is swallowed.
     */
    private boolean isZeroCoordinate(String latitude, String longitude) {
        boolean z = false;
        try {
            double doubleValue = Double.valueOf(latitude).doubleValue();
            if (doubleValue == Double.valueOf(longitude).doubleValue() && doubleValue == 0.0d) {
                z = true;
            }
        } catch (NumberFormatException e) {
        }
        return z;
    }

    // Returns the validator's error code, or 5002 when the value is out of range.
    private int validateLatitude(String latitude) {
        int validateIp = NameValidator.validateIp(latitude.trim());
        // Codes 5000 to 5002 from the validator are returned at once without logging, and any
        // other code, including 0, falls to the default branch.
        switch (validateIp) {
            case 5000:
                return 5000;
            case 5001:
                return 5001;
            case 5002:
                return 5002;
            default:
                // Only a validator pass gets the range check, which also turns an unparsable
                // number into 5002. If the validator returns 0 for "95", this check yields 5002,
                // while "45" stays 0.
                if (validateIp == 0) {
                    try {
                        Double valueOf = Double.valueOf(latitude);
                        if (valueOf.doubleValue() < -90.0d || valueOf.doubleValue() > 90.0d) {
                            return 5002;
                        }
                    } catch (NumberFormatException e) {
                        return 5002;
                    }
                }
                // Reached for an in-range 0 as well, so a successful check is also logged as error
                // code 0.
                AppLog.info(TAG, "Latitude error code " + validateIp);
                return validateIp;
        }
    }

    /**
     * Same steps as validateLatitude but with a range of -180 to 180, so "-181" that passes the
     * validator comes back as 5002.
     */
    private int validateLongitude(String longitude) {
        int validateIp = NameValidator.validateIp(longitude.trim());
        switch (validateIp) {
            case 5000:
                return 5000;
            case 5001:
                return 5001;
            case 5002:
                return 5002;
            default:
                if (validateIp == 0) {
                    try {
                        Double valueOf = Double.valueOf(longitude);
                        if (valueOf.doubleValue() < -180.0d || valueOf.doubleValue() > 180.0d) {
                            return 5002;
                        }
                    } catch (NumberFormatException e) {
                        return 5002;
                    }
                }
                AppLog.info(TAG, "Longtitute error code " + validateIp);
                return validateIp;
        }
    }

    public LocationPresenterImpl(AppSettingsManager appSettingsManager, CloudStore cloudStore) {
        this.appSettingsManager = appSettingsManager;
        this.cloudService = cloudStore;
    }

    @Override
    public void updateLocation(String latitude, String longitude) {
        // A 0 here means both strings already parsed inside the range checks, so the conversions
        // below cannot throw. Any other code drops the update without telling the view, so callers
        // must read the code from validateCoordinates themselves.
        if (validateCoordinates(latitude, longitude) == 0) {
            saveLocation(Double.valueOf(latitude).doubleValue(), Double.valueOf(longitude).doubleValue());
        }
    }

    /**
     * Submits the pair as a new Location asynchronously. The error, failure and finished callbacks
     * clear the loading state, while success reports onLocationUpdated and records the
     * change_location analytics event.
     */
    public void saveLocation(final double latitude, final double longitude) {
        Location location = new Location();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        this.cloudService.submitLocation(location, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iOTResponse) {
                AppLog.debug(LocationPresenterImpl.TAG, String.format("onComplete Update location with new lat %s and lon %s", new Object[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())}));
                Analytics.logEvent("account_opt", "change_location");
                // The view may have been detached before the response arrived, so every callback
                // checks before using it.
                if (LocationPresenterImpl.this.isViewAttached()) {
                    ((LocationView) LocationPresenterImpl.this.getView()).onLocationUpdated();
                }
            }

            @Override
            public void onError(IOTResponse iOTResponse) {
                AppLog.warn(LocationPresenterImpl.TAG, Log.getStackTraceString(iOTResponse.getException()));
                if (LocationPresenterImpl.this.isViewAttached()) {
                    ((LocationView) LocationPresenterImpl.this.getView()).showMessage(iOTResponse.getMsg());
                    ((LocationView) LocationPresenterImpl.this.getView()).setLoading(false);
                }
            }

            @Override
            public void onFailure2(IOTResponse iOTResponse) {
                AppLog.warn(LocationPresenterImpl.TAG, "onFailed create or update location lat long");
                if (LocationPresenterImpl.this.isViewAttached()) {
                    ((LocationView) LocationPresenterImpl.this.getView()).showMessage(iOTResponse.getMsg());
                    ((LocationView) LocationPresenterImpl.this.getView()).setLoading(false);
                }
            }

            @Override
            public void onFinished(IOTResponse iOTResponse) {
                if (!LocationPresenterImpl.this.isViewAttached()) {
                    return;
                }
                ((LocationView) LocationPresenterImpl.this.getView()).setLoading(false);
            }
        });
    }

    @Override
    public int validateCoordinates(String latitude, String longitude) {
        // The first failing check wins. For latitude "100" and longitude "500" the result is the
        // latitude's 5002. For "0" and "0" both range checks pass and the result is 1002.
        if (validateLatitude(latitude) != 0) {
            return validateLatitude(latitude);
        }
        if (validateLongitude(longitude) != 0) {
            return validateLongitude(longitude);
        }
        if (isZeroCoordinate(latitude, longitude)) {
            return 1002;
        }
        return 0;
    }

    @Override
    public void applyLocationToAllDevices(final Context context, List savedDevices) {
        AppLog.info(TAG, "set location to all device");
        Location savedLocation = this.cloudService.getStoredLocation();
        try {
            this.appSettingsManager.setDeviceLocation(savedDevices, savedLocation, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iOTResponse) {
                    // Per-device results arrive in the response data. The view hears
                    // onLocationApplied even when some devices failed, then gets the failure
                    // count, for example 2 when two of five results are ERROR or FAILED.
                    List extractErrorResponses = LocationPresenterImpl.this.collectErrorResponses(iOTResponse);
                    if (LocationPresenterImpl.this.isViewAttached()) {
                        ((LocationView) LocationPresenterImpl.this.getView()).onLocationApplied();
                        if (extractErrorResponses.size() > 0) {
                            ((LocationView) LocationPresenterImpl.this.getView()).showDeviceCount(extractErrorResponses.size());
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iOTResponse) {
                    AppLog.warn(LocationPresenterImpl.TAG, Log.getStackTraceString(iOTResponse.getException()));
                }

                @Override
                public void onFailure2(IOTResponse iOTResponse) {
                    AppLog.warn(LocationPresenterImpl.TAG, "onFailed create or update location lat long for devices");
                }
            });
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
            if (isViewAttached()) {
                ((LocationView) getView()).showMessage("there are unknown device in your device list");
            }
        }
    }

    /**
     * Keeps the entries of the response's data list whose status is ERROR or FAILED. A null or
     * empty list yields an empty result, and data that is not a List fails the cast.
     */
    private List collectErrorResponses(IOTResponse iOTResponse) {
        List<IOTResponse> list = (List) iOTResponse.getData();
        List arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            for (IOTResponse iOTResponse2 : list) {
                if (iOTResponse2.getStatus() == IOTResponseStatus.ERROR || iOTResponse2.getStatus() == IOTResponseStatus.FAILED) {
                    arrayList.add(iOTResponse2);
                }
            }
        }
        return arrayList;
    }

    @Override
    public Location getLocation() {
        return this.cloudService.getStoredLocation();
    }
}
