/*
 * Request with the operation name registerTokens whose only data is a fileUrl string, kept exactly
 * as it was passed to setFileUrl.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class RegisterTokensRequest extends Request {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public String getMethod() {
        return "registerTokens";
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
