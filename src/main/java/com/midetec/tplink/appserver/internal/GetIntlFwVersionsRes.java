/*
 * Holds the list of $Firmware entries in fwVersions; it starts null, and the setter stores the
 * given reference.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

class GetIntlFwVersionsRes {

    private List<$Firmware> fwVersions;

    public List<$Firmware> getFwVersions() {
        return fwVersions;
    }

    public void setFwVersions(List<$Firmware> fwVersions) {
        this.fwVersions = fwVersions;
    }
}
