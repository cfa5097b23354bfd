package overheat;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;

/**
 * Whether a plug's reply tells of its overheat protection: system info whose overheat state
 * (ntc_state) is 1.
 */
public final class OverheatChecker {

    private OverheatChecker() {
    }

    public static boolean isOverheated(IOTResponse response) {
        Object data = response == null ? null : response.getData();
        return data instanceof SmartPlugSystemInfoResponse
                && Integer.valueOf(1).equals(((SmartPlugSystemInfoResponse) data).getOverheatState());
    }
}
