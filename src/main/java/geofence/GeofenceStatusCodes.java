package geofence;

import android.content.Context;

/** Names the status code of a failed geofencing event or request. */
public final class GeofenceStatusCodes {

    private GeofenceStatusCodes() {
    }

    public static String getErrorString(Context context, int errorCode) {
        return com.google.android.gms.location.GeofenceStatusCodes.getStatusCodeString(errorCode);
    }
}
