/*
 * Keeps the account's location in step between a local database table and the cloud service.
 * Writes go through submitLocation: once settingsStore reports the app ready, the request is sent
 * asynchronously through cloudClient; before that, the location is upserted into the local table
 * and the handler gets a success carrying the stored row. Reads follow the same split, answering
 * from the newest stored row until the app is ready. ensureLocationSet asks the cloud
 * synchronously and, when the reply has neither valid coordinates nor a timezone,
 * autoCreateLocation either sends the stored row or takes a device position through
 * ConsentFlowController.
 */
package location;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.DBUtils;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.LocationDAO;
import com.midetec.db.android.dao.LocationV2DAO;
import com.midetec.db.android.model.LocalDBLocation;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.impl.CreateLocationRequest;
import com.midetec.iot.authentication.impl.CreateLocationResponse;
import com.midetec.iot.authentication.impl.RetrieveLocationRequest;
import com.midetec.iot.authentication.impl.RetrieveLocationResponse;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.network.response.ResponseHandler;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import app.config.AppConfig;
import app.core.AppController;
import app.device.offline.TimeUtils;
import app.device.util.AppIotUtils;

public class CloudStore {

    private static final String TAG = "f";
    private final DatabaseManager databaseManager;
    private final AppConfig settingsStore;
    /**
     * Sends IOT requests to the cloud, either asynchronously with a handler or synchronously
     * returning the response.
     */
    private final LocationRepository cloudClient;
    /**
     * Table holding the local location rows; every read in this class takes the newest row by
     * updatedOn.
     */
    private final LocationV2DAO locationDao;

    public CloudStore(DatabaseManager databaseManager, AppConfig settingsStore, LocationRepository cloudClient) {
        this.databaseManager = databaseManager;
        this.settingsStore = settingsStore;
        this.cloudClient = cloudClient;
        locationDao = databaseManager.getLocationV2DAO();
    }

    /**
     * Wraps a request body in a new IOTContext built from the current user settings, so each call
     * uses the settings as they are at that moment; the second context argument is left null.
     */
    private IOTRequest buildIotRequest(Request body) {
        IOTContext context = ContextFactory.newIOTContext(AppIotUtils.newUserContext(settingsStore), null);
        return new IOTRequest(context, body);
    }

    /**
     * Copies each synced field from source onto target but never the id, so an update keeps the
     * target row's identity.
     */
    private void copyLocationFields(LocalDBLocation source, LocalDBLocation target) {
        target.setAccountId(source.getAccountId());
        target.setLocationIndex(source.getLocationIndex());
        target.setAlias(source.getAlias());
        target.setTimezoneId(source.getTimezoneId());
        target.setLatitude(source.getLatitude());
        target.setLongitude(source.getLongitude());
        target.setAwayHomeStatus(source.getAwayHomeStatus());
        target.setAwayHomeStatusUpdatedOn(source.getAwayHomeStatusUpdatedOn());
        target.setAwayHomeStatusSource(source.getAwayHomeStatusSource());
        target.setAwaySettings(source.getAwaySettings());
        target.setHomeSettings(source.getHomeSettings());
    }

    /**
     * Lists up to the first 100 rows, newest updatedOn first, with no filters. A SQLException is
     * printed and gives an empty list instead of null, so callers can test isEmpty and index
     * without a null check.
     */
    private List getStoredLocations() {
        List<Filter> filters = new ArrayList<>();
        Paginator paginator = new Paginator();
        paginator.setPageSize(100L);
        paginator.setFrom(0L);
        SortBy sortBy = new SortBy();
        sortBy.setKey("updatedOn");
        sortBy.setValue("desc");
        List<LocalDBLocation> locations = null;
        try {
            locations = locationDao.list(paginator, filters, sortBy);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (locations == null) locations = Collections.emptyList();
        return locations;
    }

    /**
     * Reads a classpath resource as text and parses it as a JSON object; a missing resource or a
     * read or parse error is logged and gives null.
     */
    private JsonObject loadTimezoneJson(String fileName) {
        ClassLoader classLoader = TimeZone.class.getClassLoader();
        try (InputStream inputStream = classLoader.getResourceAsStream(fileName)) {
            String content = IOUtils.toString(inputStream);
            return Utils.parseJsonObject(content);
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Upserts the location as a single local row: when any row exists, the newest one is
     * overwritten in place, otherwise a new row is created. Returns the row read back after the
     * write, or the input unchanged when the database throws.
     */
    private Location saveLocationLocally(Location location) {
        if (location == null) {
            AppLog.warn(TAG, "Null Location provided");
            return null;
        }
        try {
            List<LocalDBLocation> storedLocations = getStoredLocations();
            boolean isEmpty = storedLocations.isEmpty();
            // The timezone is normalized before conversion, so the stored id is always the
            // standard form.
            LocalDBLocation dbLocation = DBUtils.convert(normalizeTimezone(location));
            if (!isEmpty) {
                LocalDBLocation existingLocation = storedLocations.get(0);
                // Fields flow from the converted input onto the existing row, so the row keeps its
                // own id and is updated rather than duplicated.
                copyLocationFields(dbLocation, existingLocation);
                locationDao.update(existingLocation);
            } else {
                // A brand-new row gets id 0 when the conversion left its id unset.
                if (dbLocation.getId() == null) {
                    dbLocation.setId(0L);
                }
                locationDao.create(dbLocation);
            }
            // Reading back returns what the database now holds rather than the caller's object.
            return getStoredLocation();
        } catch (SQLException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
            return location;
        }
    }

    /**
     * Replaces a non-empty timezone id with the standard id of the TimeZone it maps to. An empty
     * id, or one TimeZone.fromValue does not recognise, is left as it is. Mutates and returns the
     * same object.
     */
    private Location normalizeTimezone(Location location) {
        String timezoneId = location.getTimezoneId();
        if (!TextUtils.isEmpty(timezoneId)) {
            TimeZone timezone = TimeZone.fromValue(timezoneId);
            if (timezone != null) {
                location.setTimezoneId(TimeZone.resolveStandardIdFromTimeZone(timezone));
            }
        }
        return location;
    }

    /**
     * With no stored location, and only when fine-location permission is granted, takes a device
     * position and creates a location from its coordinates plus the device timezone; without
     * permission nothing happens. With a stored location, that row is sent to the cloud as a
     * create request.
     */
    private void autoCreateLocation() {
        Location currentLocation = getStoredLocation();
        if (currentLocation == null) {
            ConsentFlowController repository = AppController.getInstance().getDeviceClient().getLocationManager();
            if (repository.hasFineLocationPermission()) {
                final AppSettingsManager appSettingsManager = AppController.getInstance().getAppSettingsManager();
                // enableStoredCheck makes the retriever fetch only when the stored location lacks
                // valid coordinates, which holds here because nothing is stored.
                repository.retrieveLocation2()
                        .enableStoredCheck()
                        .setCallback(new LocationListenerAdapter() {
                            @Override
                            public void onLocationChanged(android.location.Location androidLocation) {
                                Location location = new Location();
                                location.setLatitude(androidLocation.getLatitude());
                                location.setLongitude(androidLocation.getLongitude());
                                appSettingsManager.setDeviceLocation(AppController.getInstance().getAppManager().getSavedDevices(), location, null);
                                TimeZoneInfo tzInfo = new TimeZoneInfo(AppController.getApplication());
                                // The timezone comes from the device settings, not from the
                                // position.
                                location.setTimezoneId(tzInfo.getTimezoneId());
                                createLocation(location);
                            }
                        }).execute();
            }
        } else {
            Location normalizedLocation = normalizeTimezone(currentLocation);
            CreateLocationRequest request = new CreateLocationRequest();
            request.setLocation(normalizedLocation);
            IOTRequest iotRequest = buildIotRequest(request);
            // No handler is passed, so the outcome is not acted on here.
            LocationRepository.handleRequest(cloudClient, iotRequest);
        }
    }

    /**
     * Submits the location and only logs the outcome, so callers learn nothing of success or
     * failure.
     */
    public void createLocation(Location location) {
        submitLocation(location, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "onComplete create location");
            }

            @Override
            public void onError(IOTResponse errorResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(errorResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse failureResponse) {
                AppLog.warn(TAG, "onFailed to create location");
            }
        });

    }

    /**
     * A null location answers the handler at once with an ERROR clone holding an empty response
     * and sends nothing. Otherwise the timezone is normalized; when the app is ready the request
     * goes to the cloud, and before that the location is saved locally and the handler gets a
     * SUCCESS clone whose data is the stored row. A null handler is skipped on the local paths.
     */
    public void submitLocation(Location location, ResponseHandler responseHandler) {
        CreateLocationRequest request = new CreateLocationRequest();
        IOTRequest iotRequest = buildIotRequest(request);

        if (location == null) {
            if (responseHandler != null) {
                responseHandler.handle(iotRequest.clone(IOTResponseStatus.ERROR, new CreateLocationResponse()));
            }
        } else {
            Location normalizedLocation = normalizeTimezone(location);
            request.setLocation(normalizedLocation);
            if (settingsStore.isAppReady()) {
                cloudClient.executeAsync(iotRequest, responseHandler);
            } else {
                // normalizeTimezone mutated this object in place, so it is the same object as
                // normalizedLocation; saveLocationLocally normalizes it again.
                Location savedLocation = saveLocationLocally(location);
                if (responseHandler != null) {
                    CreateLocationResponse dataResponse = new CreateLocationResponse();
                    dataResponse.setLocation(savedLocation);
                    responseHandler.handle(iotRequest.clone(IOTResponseStatus.SUCCESS, dataResponse));
                }
            }
        }
    }

    /**
     * Empties both the current and the older location tables. Only a failure clearing the older
     * table is caught and logged; deleteAll runs first and is not guarded.
     */
    public void clearLocations() {
        locationDao.deleteAll();
        LocationDAO oldLocationDao = databaseManager.getLocationDAO();
        try {
            oldLocationDao.removeAll();
        } catch (Exception ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
        }

    }

    /**
     * Returns the newest stored row by updatedOn, converted to a Location, or null when the table
     * is empty or the query fails.
     */
    public Location getStoredLocation() {
        List<Filter> filters = new ArrayList<>();
        Paginator paginator = new Paginator();
        paginator.setPageSize(100L);
        paginator.setFrom(0L);
        SortBy sortBy = new SortBy();
        sortBy.setKey("updatedOn");
        sortBy.setValue("desc");
        List<LocalDBLocation> locations = null;
        try {
            locations = locationDao.list(paginator, filters, sortBy);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (locations == null) locations = Collections.emptyList();
        return locations.isEmpty() ? null : DBUtils.convert(locations.get(0));
    }

    /**
     * Before the app is ready, the handler receives a SUCCESS clone holding the stored location,
     * which may be null, and no network call is made; after that, the request goes to the cloud
     * asynchronously.
     */
    public void fetchLocation(ResponseHandler responseHandler) {
        RetrieveLocationRequest dataRequest = new RetrieveLocationRequest();
        IOTRequest iotRequest = buildIotRequest(dataRequest);
        if (!settingsStore.isAppReady()) {
            if (responseHandler != null) {
                RetrieveLocationResponse dataResponse = new RetrieveLocationResponse();
                dataResponse.setLocation(getStoredLocation());
                responseHandler.handle(iotRequest.clone(IOTResponseStatus.SUCCESS, dataResponse));
            }
            return;
        }
        cloudClient.executeAsync(iotRequest, responseHandler);
    }

    /**
     * Sends a retrieve request through sendToCloud and returns its response directly, skipping the
     * readiness check that fetchLocation makes.
     */
    public IOTResponse fetchLocationSync() {
        RetrieveLocationRequest locationRequest = new RetrieveLocationRequest();
        IOTRequest request = buildIotRequest(locationRequest);
        return cloudClient.sendToCloud(request);
    }

    /**
     * Timezone id of the stored location, or null when there is no row or its id is empty.
     */
    public String getTimezoneId2() {
        Location location = getStoredLocation();
        return LocationUtils.hasTimezone(location) ? location.getTimezoneId() : null;
    }

    /**
     * Auto-creation happens only on a SUCCESS reply whose location has neither valid coordinates
     * nor a timezone; a reply with either one is left alone, and any other status does nothing.
     * Example: latitude 0.0, longitude 0.0 and an empty timezone count as unset and trigger
     * autoCreateLocation.
     */
    public void ensureLocationSet() {
        IOTResponse response = fetchLocationSync();
        if (response.getStatus() == IOTResponseStatus.SUCCESS) {
            RetrieveLocationResponse responseData = (RetrieveLocationResponse) response.getData();
            Location location = responseData.getLocation();
            // The location may be null; both checks treat null as missing.
            if (!LocationUtils.isValidCoordinates(location) && !LocationUtils.hasTimezone(location)) {
                autoCreateLocation();
            }
        }
    }

    /**
     * Builds one TimeZoneItem per top-level key of the bundled timezone JSON, using the key as the
     * timezone id and reading name, offset, dst and index from its entry. Order follows the JSON
     * object's iteration order.
     */
    public List getTimezoneList() {
        List<TimeZoneItem> resultList = new ArrayList<>();
        // Chooses the alternate resource while TimeUtils reports the DST rule as active.
        String resourceName = TimeUtils.isDstRuleActive() ? "timezone_id_2026.json" : "timezone_id.json";
        JsonObject jsonObject = loadTimezoneJson(resourceName);
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonObject timezoneObj = entry.getValue().getAsJsonObject();
            String timezoneId = entry.getKey();
            String displayName = Utils.getAsString(timezoneObj, "name");
            String utcOffset = Utils.getAsString(timezoneObj, "offset");
            Boolean hasDst = Utils.getAsBoolean(timezoneObj, "dst");
            String index = Utils.getAsString(timezoneObj, "index");
            TimeZoneItem item = new TimeZoneItem(timezoneId, displayName, utcOffset, hasDst, index);
            resultList.add(item);
        }
        return resultList;
    }

}
