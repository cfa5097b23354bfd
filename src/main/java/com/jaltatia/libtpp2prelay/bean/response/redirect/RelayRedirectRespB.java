/*
 * Envelope of a cloud redirect reply. parseCloudRedirect reads only result and does not look at
 * error_code, whose field and accessors keep the snake_case name.
 */
package com.jaltatia.libtpp2prelay.bean.response.redirect;

import com.google.gson.annotations.SerializedName;

public class RelayRedirectRespB {
    @SerializedName("error_code")
    private int error_code;

    @SerializedName("result")
    private RelayRedirectRespA result;

    public int getError_code() {
        return error_code;
    }

    public RelayRedirectRespA getResult() {
        return result;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setResult(RelayRedirectRespA result) {
        this.result = result;
    }
}
