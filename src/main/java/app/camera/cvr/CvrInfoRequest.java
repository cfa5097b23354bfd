/*
 * Immutable request carrying a start and end time under the method name queryCVRInformation; the
 * times are stored as given, with no check on their order.
 */
package app.camera.cvr;

import com.midetec.iot.common.Request;

public final class CvrInfoRequest extends Request {
    private final long startTime;
    private final long endTime;

    public CvrInfoRequest(long _startTime, long _endTime) {
        this.startTime = _startTime;
        this.endTime = _endTime;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    @Override
    public String getMethod() {
        return "queryCVRInformation";
    }
}
