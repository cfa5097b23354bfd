/*
 * Event data carrying one nullable Long, transferredFrom, through a getter and a setter.
 */
package com.midetec.iot.events.data;

public class BindEventData extends EventData {

    private Long transferredFrom;

    public Long getTransferredFrom() {
        return transferredFrom;
    }

    public void setTransferredFrom(Long transferredFrom) {
        this.transferredFrom = transferredFrom;
    }

}
