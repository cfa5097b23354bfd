/*
 * Holds a UPnP port-mapping result: a completion flag, an address, per-description communication
 * statuses and the mapping entries. Lookups scan a list in order and return the first match, or -1
 * or null when nothing matches. Descriptions are compared by reference with ==. The lists are raw
 * and cast during iteration, so an element of another type throws ClassCastException mid-scan.
 */
package app.upnp2;

import com.midetec.iot.devices.common.UpnpCommStatus;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpEntry;
import com.midetec.iot.devices.common.UpnpStatus;

import java.util.ArrayList;
import java.util.List;

public class UpnpPortMapping {
    private boolean complete;
    private String address;
    /**
     * Both lists start empty and non-null, but the setters store whatever list they get, and a
     * null list makes every scan throw.
     */
    private List commStatuses = new ArrayList();
    private List entries = new ArrayList();

    public List getCommStatuses() {
        return this.commStatuses;
    }

    public List getEntries() {
        return this.entries;
    }

    public String getAddress() {
        return this.address;
    }

    public boolean isComplete() {
        return this.complete;
    }

    public void setCommStatuses(List commStatuses) {
        this.commStatuses = commStatuses;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * -1 means no status matched the description; callers must not read it as a real timestamp.
     */
    public long timestampOf(UpnpDesc upnpDesc) {
        if (this.commStatuses.isEmpty()) {
            return -1L;
        }
        for (UpnpCommStatus upnpCommStatus : (List<UpnpCommStatus>) this.commStatuses) {
            if (upnpCommStatus.getDesc() == upnpDesc) {
                return upnpCommStatus.getTimestamp();
            }
        }
        return -1L;
    }

    /**
     * When several entries share an inner port, only the first in list order is returned.
     */
    public UpnpEntry findEntryByInnerPort(int innerPort) {
        if (this.entries.isEmpty()) {
            return null;
        }
        for (UpnpEntry upnpEntry : (List<UpnpEntry>) this.entries) {
            if (innerPort == upnpEntry.getInnerPort()) {
                return upnpEntry;
            }
        }
        return null;
    }

    public UpnpStatus statusOf(UpnpDesc upnpDesc) {
        if (this.commStatuses.isEmpty()) {
            return null;
        }
        for (UpnpCommStatus upnpCommStatus : (List<UpnpCommStatus>) this.commStatuses) {
            if (upnpCommStatus.getDesc() == upnpDesc) {
                return upnpCommStatus.getStatus();
            }
        }
        return null;
    }

    /**
     * An empty list returns true, since no status is missing.
     */
    public boolean hasAllStatuses() {
        for (UpnpCommStatus upnpCommStatus : (List<UpnpCommStatus>) this.commStatuses) {
            if (upnpCommStatus.getStatus() == null) {
                return false;
            }
        }
        return true;
    }

    public boolean allEntriesActive() {
        for (UpnpEntry upnpEntry : (List<UpnpEntry>) this.entries) {
            if (!upnpEntry.isStatus()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the lookups, this updates every matching status, not just the first, and adds nothing
     * when none matches.
     */
    public void setStatusOf(UpnpDesc upnpDesc, UpnpStatus upnpStatus) {
        for (UpnpCommStatus upnpCommStatus : (List<UpnpCommStatus>) this.commStatuses) {
            if (upnpCommStatus.getDesc() == upnpDesc) {
                upnpCommStatus.setStatus(upnpStatus);
            }
        }
    }
}
