/*
 * Holds one list of $Firmware entries in fwList, which stays null until its setter runs.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

class GetIntlFwListRes {

    private List<$Firmware> fwList;

    public List<$Firmware> getFwList() {
        return fwList;
    }

    public void setFwList(List<$Firmware> fwList) {
        this.fwList = fwList;
    }
}
