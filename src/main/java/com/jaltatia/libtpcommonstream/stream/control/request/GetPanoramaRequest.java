/*
 * Request passing "get" to Request with a GetPanoramaParams payload keyed panorama, which stays
 * null until setPanorama is called.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获取全景拼接通道媒体源网络传输参数
 */
public class GetPanoramaRequest extends Request {

    @SerializedName("panorama")
    private GetPanoramaParams panorama;

    public GetPanoramaRequest() {
        super("get");
    }

    public GetPanoramaParams getPanorama() {
        return panorama;
    }

    public void setPanorama(GetPanoramaParams panorama) {
        this.panorama = panorama;
    }

}
