/*
 * Request passing "get" to Request with one GetDownloadParams under the key download; the params
 * hold channels, time range and file fields, and the payload is null until setDownload.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.param.GetDownloadParams;

/**
 * 获取录像下载参数
 */
public class GetDownloadRequest extends Request {

    @SerializedName("download")
    private GetDownloadParams download;

    public GetDownloadRequest() {
        super("get");
    }

    public GetDownloadParams getDownload() {
        return download;
    }

    public void setDownload(GetDownloadParams download) {
        this.download = download;
    }

}
