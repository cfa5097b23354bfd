/*
 * Top-level envelope for a sub-device request: a method name plus SubDevWrapperContent. The Java
 * field is named content, but its JSON key is params, so the serialized shape follows the
 * annotation.
 */
package com.jaltatia.libtpp2prelay.bean.request.subdevice;

import com.google.gson.annotations.SerializedName;

public class SubDevRequestWrapper {
    @SerializedName("method")
    private String method;

    @SerializedName("params")
    private SubDevWrapperContent content;

    public SubDevWrapperContent getContent() {
        return content;
    }

    public String getMethod() {
        return method;
    }

    public void setContent(SubDevWrapperContent content) {
        this.content = content;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
