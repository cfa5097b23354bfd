/*
 * Finds, among a multi-command result's successful responses, the first whose originating request
 * method matches a name, ignoring case, and can cast that response's data to a Response. Only the
 * responses list is searched, so failed commands are never found.
 */
package app.multicommand;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

import java.util.List;

public class MultiCommandResults {

    private static final String TAG = "e";

    public static IOTResponse findResponse(MultiCommandResponse multiCommandResponse, String method) {
        if (multiCommandResponse == null) {
            return null;
        }

        if (multiCommandResponse.getResponses() == null) {
            return null;
        }

        return findByMethod(multiCommandResponse.getResponses(), method);
    }

    public static Response findResponseData(MultiCommandResponse multiCommandResponse, String method) {
        IOTResponse iotResponse = findResponse( multiCommandResponse, method);
        if (iotResponse == null)
            return null;

        return toResponse(iotResponse);
    }

    private static IOTResponse findByMethod(List<IOTResponse> iotResponses, String method) {
        for (IOTResponse r : iotResponses) {
            IOTRequest iotRequest = r.getRequest();
            if (iotRequest == null) {
                continue;
            }
            String requestMethod = iotRequest.getMethod();
            // The method argument must be non-null; a null request method simply doesn't match,
            // and responses with no request are skipped.
            if (method.equalsIgnoreCase(requestMethod)) {
                return r;
            }
        }

        return null;
    }

    /**
     * Data that isn't a Response raises ClassCastException, which is logged and returns null, the
     * same as not found.
     */
    private static Response toResponse(IOTResponse iotResponse) {
        try {
            return (Response) iotResponse.getData();
        } catch (Exception e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return null;
        }
    }

}
