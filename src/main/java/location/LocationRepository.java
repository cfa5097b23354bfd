/*
 * Keeps a device-local copy of the account's location in step with the cloud authentication
 * service. Each public request method first forwards the IOTRequest to the cloud. It then writes
 * the returned Location into the local table through saveLocation, which chooses between update
 * and insert and honours clear flags. retrieveLocation also answers from the local table.
 * routeRequest dispatches requests by method name, either synchronously via handleRequest or on
 * the shared executor via executeAsync. Each method catches its errors and returns a cloned error
 * response instead of throwing.
 */
package location;

import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.DBUtils;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.LocationV2DAO;
import com.midetec.db.android.model.LocalDBLocation;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.impl.CreateLocationResponse;
import com.midetec.iot.authentication.impl.RetrieveLocationResponse;
import com.midetec.iot.authentication.impl.UpdateLocationRequest;
import com.midetec.iot.authentication.impl.UpdateLocationResponse;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.network.response.ResponseHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang.ObjectUtils;

class LocationRepository {
    private final DatabaseManager databaseManager;
    private final LocationV2DAO locationDao;
    /**
     * Used only by executeAsync, to run routed requests off the calling thread.
     */
    private ExecutorService executor;

    private static final String tag = "b";

    LocationRepository(DatabaseManager databaseManager, ExecutorService executor) {
        this.databaseManager = databaseManager;
        // The DAO is taken once from the database manager and serves every local read and write.
        this.locationDao = this.databaseManager.getLocationV2DAO();
        this.executor = executor;
    }

    /**
     * Static entry point that executeAsync's Runnable uses to reach the private dispatcher. It
     * returns whatever routeRequest returns, including null.
     */
    static IOTResponse handleRequest(LocationRepository locationRepository, IOTRequest request) {
        return locationRepository.routeRequest(request);
    }

    /**
     * Compares seven fields with commons-lang ObjectUtils.notEqual, which is null-safe, so two
     * nulls count as equal. Id and updatedOn are not compared, so rows that differ only in
     * timestamp count as the same location.
     */
    private boolean isSameLocation(LocalDBLocation oldLocation, LocalDBLocation newLocation) {
        if (ObjectUtils.notEqual(oldLocation.getTimezoneId(), newLocation.getTimezoneId())) {
            return false;
        } else if (ObjectUtils.notEqual(oldLocation.getLatitude(), newLocation.getLatitude())) {
            return false;
        } else if (ObjectUtils.notEqual(oldLocation.getLongitude(), newLocation.getLongitude())) {
            return false;
        } else if (ObjectUtils.notEqual(oldLocation.getAwayHomeStatus(), newLocation.getAwayHomeStatus())) {
            return false;
        } else if (ObjectUtils.notEqual(oldLocation.getAwayHomeStatusSource(), newLocation.getAwayHomeStatusSource())) {
            return false;
        } else if (ObjectUtils.notEqual(oldLocation.getHomeSettings(), newLocation.getHomeSettings())) {
            return false;
        } else if (ObjectUtils.notEqual(oldLocation.getAwaySettings(), newLocation.getAwaySettings())) {
            return false;
        } else {
            return true;
        }
    }

    private IOTResponse routeRequest(IOTRequest request) {
        String method = request.getMethod();
        // Switching on a null method string throws NullPointerException. An unrecognised method
        // yields a null response rather than an error, and executeAsync passes that null straight
        // to its handler.
        switch (method) {
            case "updateLocation":
                return updateLocation(request);
            case "createLocation":
                return createLocation(request);
            case "retrieveLocation":
                return retrieveLocation(request);
            default:
                return null;
        }
    }

    IOTResponse sendToCloud(IOTRequest request) {
        return ClientFactory.getAuthenticationClient().invoke(request);
    }

    private boolean isFailure(IOTResponse response) {
        // A null response does not count as a failure here, so callers go on to read its data and
        // end up in their catch block.
        return response != null && response.getStatus() != IOTResponseStatus.SUCCESS;
    }

    private boolean needsLocalSync(Location location) {
        // The cloud copy is saved locally only when LocationUtils accepts its coordinates or finds
        // a timezone.
        return LocationUtils.isValidCoordinates(location) || LocationUtils.hasTimezone(location);
    }

    /**
     * Returns up to 100 unfiltered rows, newest updatedOn first. An SQLException is printed and an
     * empty list is returned, so callers never receive null.
     */
    private List<LocalDBLocation> listRecentLocations() {
        List<Filter> filters = new ArrayList<>();
        Paginator paginator = new Paginator();
        paginator.setPageSize(100L);
        paginator.setFrom(0L);
        SortBy sortBy = new SortBy();
        sortBy.setKey("updatedOn");
        sortBy.setValue("desc");
        List<LocalDBLocation> list = null;
        try {
            list = this.locationDao.list(paginator, filters, sortBy);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Case by case: a missing timestamp on either side returns true. oldLocation earlier than
     * newLocation returns true only if a compared field differs. Equal timestamps return false,
     * and oldLocation later returns true.
     */
    private boolean isNewerThan(LocalDBLocation newLocation, LocalDBLocation oldLocation) {
        Date newUpdatedOn = newLocation.getUpdatedOn();
        Date oldUpdatedOn = oldLocation.getUpdatedOn();
        if (oldUpdatedOn == null || newUpdatedOn == null) {
            return true;
        } else if (oldUpdatedOn.before(newUpdatedOn)) {
            if (!isSameLocation(oldLocation, newLocation)) {
                return true;
            }
            return false;
        } else if (oldUpdatedOn.compareTo(newUpdatedOn) <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A plain save with no clear flags, so an existing row is overwritten only when isNewerThan
     * allows it.
     */
    private void saveLocally(LocalDBLocation newLocation) {
        saveLocation(newLocation, false, false, false);
    }

    private void saveLocation(LocalDBLocation newLocation, boolean clearAwaySetting, boolean clearHomeSetting, boolean clearHomeAwayStatus) {
        Long locationId = newLocation.getId();
        try {
            // On this path the stored row is passed to isNewerThan first. The write then happens
            // when either timestamp is missing, when the incoming timestamp is later, or when it
            // is earlier but a compared field differs. Equal timestamps skip the write.
            if (this.locationDao.exists(locationId)) {
                LocalDBLocation existingLocation = this.locationDao.get(locationId);
                // Clearing requests are always written, other changes only when newer
                if (isNewerThan(existingLocation, newLocation) || clearAwaySetting || clearHomeSetting || clearHomeAwayStatus) {
                    // The four-argument DAO update is used only when some field is to be cleared;
                    // otherwise the ordinary update writes the row as given.
                    if (clearAwaySetting || clearHomeSetting || clearHomeAwayStatus) {
                        this.locationDao.update(newLocation, clearAwaySetting, clearHomeSetting, clearHomeAwayStatus);
                    } else {
                        this.locationDao.update(newLocation);
                    }
                }
            } else {
                // For a new id, the most recently updated stored row, if any, is deleted before
                // the insert. A changed location id therefore replaces the latest local location
                // instead of sitting beside it.
                List<LocalDBLocation> existingLocations = listRecentLocations();
                if (!existingLocations.isEmpty()) {
                    this.locationDao.delete(existingLocations.get(0).getId());
                }
                this.locationDao.create(newLocation);
            }
        } catch (Exception e) {
            // Any DAO or comparison exception leaves as a -99400 wrapped error, which each public
            // caller catches and rewraps with -99000.
            throw IOTUtils.wrap(e, -99400);
        }
    }

    /**
     * Logs the message when there is one, otherwise the exception's stack trace. When no exception
     * was given it attaches a generic -99000 IOTException, so the caller's wrap always receives a
     * non-null exception.
     */
    private IOTResponse logFailure(IOTResponse response) {
        String msg = response.getMsg();
        Exception e = response.getException();
        if (TextUtils.isEmpty(msg) && e != null) {
            AppLog.warn(tag, Log.getStackTraceString(e));
        } else if (!TextUtils.isEmpty(msg)) {
            AppLog.warn(tag, msg);
        }
        if (e == null) {
            response.setException(new IOTException(-99000, "Cloud request failed"));
        }
        return response;
    }

    /**
     * The request needs an IOT context with a user context before the cloud is contacted.
     * Validation errors are thrown and caught below like any other failure.
     */
    public IOTResponse createLocation(IOTRequest request) {
        try {
            IOTContextImpl requestContext = request.getIotContext();
            if (requestContext == null) {
                throw new InvalidRequestException("Mandatory parameter missing: iotContext");
            } else if (requestContext.getUserContext() == null) {
                throw new InvalidRequestException("Mandatory parameter missing: iotContext.userContext");
            } else {
                IOTResponse cloudResponse = sendToCloud(request);
                if (isFailure(cloudResponse)) {
                    cloudResponse = logFailure(cloudResponse);
                    return request.clone(IOTUtils.wrap(cloudResponse.getException(), -99000));
                }
                CreateLocationResponse locationResponse = (CreateLocationResponse) cloudResponse.getData();
                Location cloudLocation = locationResponse.getLocation();
                // A successful cloud reply without a location is still reported as a failed
                // request, and nothing is saved locally.
                if (cloudLocation != null) {
                    // The new location is saved without clear flags, so saveLocation's
                    // insert-or-replace rules decide what is kept.
                    saveLocally(DBUtils.convert(cloudLocation));
                    return request.clone(IOTResponseStatus.SUCCESS, locationResponse);
                }
                return request.clone(new IOTException(-99000, "Cloud request failed"));
            }
        } catch (Exception e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
            return request.clone(IOTUtils.wrap(e, -99000));
        }
    }

    /**
     * Returns at once. The handler runs on the executor thread with the routed response, or with a
     * clone carrying the exception if routing threw.
     */
    public void executeAsync(final IOTRequest request, final ResponseHandler responseHandler) {
        this.executor.submit(new Runnable() {
            public void run() {
                try {
                    responseHandler.handle(LocationRepository.handleRequest(LocationRepository.this, request));
                }catch (Exception e){
                    responseHandler.handle(request.clone(e));
                }
            }
        });
    }

    /**
     * Unlike retrieveLocation, this returns the cloud response itself; a null reply reaches the
     * catch block through getStatus.
     */
    public IOTResponse refreshLocation(IOTRequest request) {
        try {
            IOTResponse cloudResponse = sendToCloud(request);
            if (cloudResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                Location cloudLocation = ((RetrieveLocationResponse) cloudResponse.getData()).getLocation();
                if (needsLocalSync(cloudLocation)) {
                    LocalDBLocation localLocation = DBUtils.convert(cloudLocation);
                    // Each clear flag is set when the cloud copy's field is null or empty, so
                    // fields blank in the cloud are blanked locally too.
                    saveLocation(localLocation, android.text.TextUtils.isEmpty(localLocation.getAwaySettings()), android.text.TextUtils.isEmpty(localLocation.getHomeSettings()), android.text.TextUtils.isEmpty(localLocation.getAwayHomeStatus()));
                }
            }
            return cloudResponse;
        } catch (Exception e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
            return request.clone(IOTUtils.wrap(e, -99000));
        }
    }

    public IOTResponse retrieveLocation(IOTRequest request) {
        try {
            IOTResponse cloudResponse = sendToCloud(request);
            if (cloudResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                Location cloudLocation = ((RetrieveLocationResponse) cloudResponse.getData()).getLocation();
                if (needsLocalSync(cloudLocation)) {
                    LocalDBLocation localLocation = DBUtils.convert(cloudLocation);
                    saveLocation(localLocation, android.text.TextUtils.isEmpty(localLocation.getAwaySettings()), android.text.TextUtils.isEmpty(localLocation.getHomeSettings()), android.text.TextUtils.isEmpty(localLocation.getAwayHomeStatus()));
                }
            }
            // After the optional sync the answer is read back from the local table, so a cloud
            // reply with a non-success status can still be served from a stored row.
            RetrieveLocationResponse locationResponse = new RetrieveLocationResponse();
            LocalDBLocation dbLocation = null;
            IOTContext requestContext = request.getIotContext();
            if (requestContext == null || requestContext.getUserContext() == null) {
                throw new IOTRuntimeException(-99402, "Location not found");
            }
            // With an account id the row is looked up by that id; without one, the most recently
            // updated row is used.
            if (requestContext.getUserContext().getAccountId() != null) {
                dbLocation = this.locationDao.getByAccountId(requestContext.getUserContext().getAccountId());
            } else {
                List<LocalDBLocation> existingLocations = listRecentLocations();
                if (!existingLocations.isEmpty()) {
                    dbLocation = existingLocations.get(0);
                }
            }
            if (dbLocation != null) {
                locationResponse.setLocation(DBUtils.convert(dbLocation));
                return request.clone(IOTResponseStatus.SUCCESS, locationResponse);
            }
            // A missing context and a missing stored row both end as a -99402 IOTRuntimeException,
            // which the catch block below wraps into the returned error.
            throw new IOTRuntimeException(-99402, "Location not found");
        } catch (Exception e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
            return request.clone(IOTUtils.wrap(e, -99000));
        }
    }

    public IOTResponse updateLocation(IOTRequest request) {
        try {
            IOTContextImpl requestContext = request.getIotContext();
            if (requestContext == null) {
                throw new InvalidRequestException("Mandatory parameter missing: iotContext");
            } else if (requestContext.getUserContext() == null) {
                throw new InvalidRequestException("Mandatory parameter missing: iotContext.userContext");
            } else {
                IOTResponse cloudResponse = sendToCloud(request);
                if (isFailure(cloudResponse)) {
                    cloudResponse = logFailure(cloudResponse);
                    return request.clone(IOTUtils.wrap(cloudResponse.getException(), -99000));
                }
                // The reply is held as the create-response type, which the assignment shows
                // UpdateLocationResponse extends, so getLocation reads the same way for create and
                // update.
                CreateLocationResponse locationResponse = (UpdateLocationResponse) cloudResponse.getData();
                Location cloudLocation = locationResponse.getLocation();
                if (cloudLocation != null) {
                    LocalDBLocation localLocation = DBUtils.convert(cloudLocation);
                    // The request data must be an UpdateLocationRequest; any other type throws
                    // ClassCastException and comes back as a wrapped -99000 error.
                    UpdateLocationRequest locationRequest = (UpdateLocationRequest) request.getData();
                    boolean clearAwaySettings = Utils.get(locationRequest.getDeleteAwaySettings(), false).booleanValue();
                    boolean clearHomeSettings = Utils.get(locationRequest.getDeleteHomeSettings(), false).booleanValue();
                    boolean clearStatus = Utils.get(locationRequest.getDeleteHomeAwayStatus(), false).booleanValue();
                    // Any delete flag makes saveLocation blank the requested fields.
                    saveLocation(localLocation, clearAwaySettings, clearHomeSettings, clearStatus);
                    return request.clone(IOTResponseStatus.SUCCESS, locationResponse);
                }
                return request.clone(new IOTException(-99000, "Cloud request failed"));
            }
        } catch (Exception e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
            return request.clone(IOTUtils.wrap(e, -99000));
        }
    }
}
