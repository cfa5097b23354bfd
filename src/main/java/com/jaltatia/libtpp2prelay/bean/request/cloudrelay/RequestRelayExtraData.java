/*
 * Carries the callback's share info string under share_info. The builder attaches it to the bean
 * only for share type 1.
 */
package com.jaltatia.libtpp2prelay.bean.request.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RequestRelayExtraData {
    @SerializedName("share_info")
    private String shareInfo;

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }
}
