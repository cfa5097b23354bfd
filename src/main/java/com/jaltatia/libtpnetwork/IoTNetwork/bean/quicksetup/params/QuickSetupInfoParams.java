/*
 * Bundles the account, extra info, time and wireless parts of a quick-setup request into one Gson
 * object, with extraInfo written under the key extra_info. Each part is set on its own and may be
 * left null.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params;

import com.google.gson.annotations.SerializedName;

public class QuickSetupInfoParams {
    private LoginAccountParams account;
    @SerializedName("extra_info")
    private QuickSetupExtraInfoParams extraInfo;
    private DeviceTimeParams time;
    private WirelessInfoParams wireless;

    public LoginAccountParams getAccount() {
        return account;
    }

    public QuickSetupExtraInfoParams getExtraInfo() {
        return extraInfo;
    }

    public DeviceTimeParams getTime() {
        return time;
    }

    public WirelessInfoParams getWireless() {
        return wireless;
    }

    public void setAccount(LoginAccountParams account) {
        this.account = account;
    }

    public void setExtraInfo(QuickSetupExtraInfoParams extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setTime(DeviceTimeParams time) {
        this.time = time;
    }

    public void setWireless(WirelessInfoParams wireless) {
        this.wireless = wireless;
    }

    /**
     * Does nothing when wireless is null, so setWireless must come first; the boolean is autoboxed
     * into the nullable Boolean synced field of WirelessInfoParams.
     */
    public void setWirelessSynced(boolean isSync) {
        if (wireless != null) {
            wireless.setSynced(isSync);
        }
    }
}
