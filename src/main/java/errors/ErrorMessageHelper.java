package errors;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;

import geofence.GeofenceStatusCodes;

/** The text handed to a failure callback: a Play services status by its name, else the exception's message. */
public final class ErrorMessageHelper {

    private ErrorMessageHelper() {
    }

    public static String getErrorMessage(Context context, Exception e) {
        if (e instanceof ApiException) {
            return GeofenceStatusCodes.getErrorString(context, ((ApiException) e).getStatusCode());
        }
        return String.valueOf(e.getMessage());
    }
}
