package com.jaltatia.iot.cloud.bean.smart.common;

/** What a terminal reports with a geofence event: the terminal, the geofence it crossed and how (ENTER or EXIT). */
public class TerminalEventParams {
    private String terminalId;
    private String placeId;
    private String eventType;

    public TerminalEventParams(String terminalId, String placeId, String eventType) {
        this.terminalId = terminalId;
        this.placeId = placeId;
        this.eventType = eventType;
    }
}
