/*
 * Single-field holder between StunRespWrapper and StunRespData; whichever branch the mode selects,
 * the parser reads its responseData.
 */
package com.jaltatia.libtpp2pstun.bean.response.cloudstun;

import com.google.gson.annotations.SerializedName;

public class StunRespWrapperContent {

    @SerializedName("responseData")
    private StunRespData responseData;

    public StunRespData getResponseData() {
        return responseData;
    }

    public void setResponseData(StunRespData responseData) {
        this.responseData = responseData;
    }
}
