package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Reply to get_internet_speed: the speed test's status (0 done, -1 still running, else failed), its latency in
 * ms and its download and upload rates in kbps, as GetInternetSpeedResponse of the router API reads them.
 */
@Root(name = "get_internet_speedResponse")
@Namespace(reference = "http://iot-router.example/")
public class GetInternetSpeedResponse {

    @Element(required = false, name = "get_internet_speedResult")
    private String getInternetSpeedResult;

    @Element(required = false, name = "status")
    private Integer status;

    @Element(required = false, name = "latency")
    private Integer latency;

    @Element(required = false, name = "download_speed")
    private Integer downloadSpeed;

    @Element(required = false, name = "upload_speed")
    private Integer uploadSpeed;

    public Integer getStatus() {
        return this.status;
    }

    public Integer getLatency() {
        return this.latency;
    }

    public Integer getDownloadSpeed() {
        return this.downloadSpeed;
    }

    public Integer getUploadSpeed() {
        return this.uploadSpeed;
    }
}
