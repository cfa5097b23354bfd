/*
 * Holds the inherit_status flag read from a quick-setup response by Gson; the no-argument
 * constructor lets Gson build it, and a missing key leaves the flag false.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result;

import com.google.gson.annotations.SerializedName;

public class InheritInfoResult {
    @SerializedName("inherit_status")
    private boolean inheritStatus;

    public InheritInfoResult() {
    }

    public boolean isInheritStatus() {
        return inheritStatus;
    }

    public void setInheritStatus(boolean inheritStatus) {
        this.inheritStatus = inheritStatus;
    }

    public InheritInfoResult(boolean inheritStatus) {
        this.inheritStatus = inheritStatus;
    }
}
