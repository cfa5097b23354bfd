/*
 * Base reply holding the error code read from err_code. If the field is missing, the code stays 0.
 */
package com.jaltatia.ata.result;

import com.google.gson.annotations.SerializedName;

public class ATABaseResult {
    @SerializedName("err_code")
    private int errCode;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
