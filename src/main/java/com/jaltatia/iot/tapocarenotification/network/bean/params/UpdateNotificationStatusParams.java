package com.jaltatia.iot.tapocarenotification.network.bean.params;

/**
 * Request body that turns one notification type (0 for the weekly report) on or off.
 */
public class UpdateNotificationStatusParams {
    private int type;
    private boolean enable;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
