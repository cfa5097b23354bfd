/*
 * Request with the operation name destroyTokens whose only data is a fileUrl string. The string is
 * stored and returned exactly as given, and it is null if never set.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class DestroyTokensRequest extends Request {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public String getMethod() {
        return "destroyTokens";
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
