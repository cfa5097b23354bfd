/*
 * Request passing "get" to Request with a GetUploadParams under the key upload, whose single field
 * is serialized as for; the payload is null until setUpload.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.param.GetUploadParams;

public class GetUploadRequest extends Request {

    @SerializedName("upload")
    private GetUploadParams upload;

    public GetUploadRequest() {
        super("get");
    }

    public GetUploadParams getUpload() {
        return upload;
    }

    public void setUpload(GetUploadParams upload) {
        this.upload = upload;
    }
}
