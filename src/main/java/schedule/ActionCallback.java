/*
 * Answers location and time zone requests by reading the CloudStore given at construction. Both
 * overloads of each method give the same answer, so the request, account and subaccount arguments
 * never change the result.
 */
package schedule;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.authentication.LocationSupplier;
import com.midetec.iot.authentication.TimezoneSupplier;
import com.midetec.iot.authentication.model.Location;

import java.util.TimeZone;

import location.CloudStore;

/**
 * Location and time zone for smart action validation, read from the location stored on the
 * phone; the account ids are not used.
 */
public class ActionCallback implements LocationSupplier, TimezoneSupplier {
    private final CloudStore cloudStore;

    public ActionCallback(CloudStore cloudStore) {
        this.cloudStore = cloudStore;
    }

    @Override
    public Location getLocation(IOTRequest iotRequest, Long accountId) {
        // The request and account id are ignored; the stored location is returned as it is.
        return cloudStore.getStoredLocation();
    }

    @Override
    public Location getLocation(IOTRequest iotRequest, Long accountId, Long subaccountId) {
        // The subaccount id is dropped and the two-argument form answers.
        return getLocation(iotRequest, accountId);
    }

    @Override
    public TimeZone getTimezone(IOTRequest iotRequest, Long accountId) {
        String timezoneId = cloudStore.getTimezoneId2();
        // Gives null when no time zone id is stored; an id that TimeZone does not recognise gives
        // GMT.
        return timezoneId == null ? null : TimeZone.getTimeZone(timezoneId);
    }

    @Override
    public TimeZone getTimezone(IOTRequest iotRequest, Long accountId, Long subaccountId) {
        return getTimezone(iotRequest, accountId);
    }
}
