/*
 * One envelope level between RelayResponseWrapper and RelayResponseParams. The parser reaches the
 * payload only through its responseData key.
 */
package com.jaltatia.libtpp2prelay.bean.response.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RelayResponseContent {
    @SerializedName("responseData")
    private RelayResponseParams responseData;

    public RelayResponseParams getResponseData() {
        return responseData;
    }

    public void setResponseData(RelayResponseParams responseData) {
        this.responseData = responseData;
    }
}
