/*
 * Response to the country check, holding two nullable Boolean flags where null means never set, as
 * distinct from false. The first flag is exposed as the bean property supported.
 */
package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Response;

public class IsCountrySupportedResponse extends Response {

    private Boolean isSupported;
    private Boolean whiteListOnly;

    public Boolean getSupported() {
        return this.isSupported;
    }

    public Boolean getWhiteListOnly() {
        return this.whiteListOnly;
    }

    public void setSupported(Boolean isSupported) {
        this.isSupported = isSupported;
    }

    public void setWhiteListOnly(Boolean whiteListOnly) {
        this.whiteListOnly = whiteListOnly;
    }
}
