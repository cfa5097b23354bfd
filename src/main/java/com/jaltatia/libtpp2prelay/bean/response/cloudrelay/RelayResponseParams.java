/*
 * Inner status and payload of a relay reply. RelayResponseBodyParser reads result only when
 * error_code is 0; otherwise it reports the code with empty fields.
 */
package com.jaltatia.libtpp2prelay.bean.response.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RelayResponseParams {
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("result")
    private RelayResponseBean result;

    public int getErrorCode() {
        return errorCode;
    }

    public RelayResponseBean getResult() {
        return result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResult(RelayResponseBean result) {
        this.result = result;
    }
}
