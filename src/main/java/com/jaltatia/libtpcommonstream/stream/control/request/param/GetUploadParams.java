/*
 * One string serialized under the key for; because for is a Java keyword, the field is named
 * forWhat.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.param;

import com.google.gson.annotations.SerializedName;

public class GetUploadParams {

    @SerializedName("for")
    private String forWhat;

    public String getForWhat() {
        return forWhat;
    }

    public void setForWhat(String forWhat) {
        this.forWhat = forWhat;
    }

}
