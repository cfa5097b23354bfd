package com.jaltatia.iot.cloud.bean.cloudvideo.result;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.DowngradeHandled;
import com.jaltatia.iot.cloud.bean.cloudvideo.common.DowngradeToHandle;

/**
 * The cloud's downgrade state of a subscription: one already handled, or one still to handle.
 */
public class DowngradeInfoResult {
    private DowngradeHandled downgradeHandled;
    private DowngradeToHandle downgradeToHandle;

    public DowngradeHandled getDowngradeHandled() {
        return downgradeHandled;
    }

    public DowngradeToHandle getDowngradeToHandle() {
        return downgradeToHandle;
    }
}
