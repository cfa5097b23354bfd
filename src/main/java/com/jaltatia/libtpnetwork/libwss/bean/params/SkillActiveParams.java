/*
 * Gson-mapped holder for skill activation values, all of them plain strings. Any field may be
 * null, and the holder does no validation.
 */
package com.jaltatia.libtpnetwork.libwss.bean.params;

import com.google.gson.annotations.SerializedName;

public class SkillActiveParams {

    /**
     * The JSON key is amznAuthCode, not the field name, so renaming this field does not change the
     * wire format.
     */
    @SerializedName("amznAuthCode")
    private String amazonAuthCode;

    @SerializedName("code")
    private String code;

    @SerializedName("error")
    private String error;

    @SerializedName("scope")
    private String scope;

    @SerializedName("state")
    private String state;

    public String getAmazonAuthCode() {
        return amazonAuthCode;
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getScope() {
        return scope;
    }

    public String getState() {
        return state;
    }

    public void setAmazonAuthCode(String amazonAuthCode) {
        this.amazonAuthCode = amazonAuthCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setState(String state) {
        this.state = state;
    }
}
