/*
 * Carries the outcome of one connect or getData call: a status, optional media data, an error
 * code, message or exception, and the network type, plus the stream URL, cookie and local flag
 * that the cloud client fills in.
 */
package com.midetec.camera.network;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;

public class MediaStreamResponse
{
    private static final SDKLogger logger = SDKLogger.getLogger(MediaStreamResponse.class);

    private MediaData data;
    private IOTResponseStatus responseStatus;
    /**
     * Boxed, so it stays null unless set; MediaStream sets 503 for P2P timeouts and the cloud
     * client copies the service error code.
     */
    private Integer responseCode;
    private String responseMessage;
    private Exception exception;
    private StreamNetworkType streamNatType;
    private String streamUrl;
    private String cookie;
    private Boolean isLocal;

    /**
     * Defaults the network type to INVALID; every other field, including the status, starts null.
     */
    public MediaStreamResponse()
    {
        streamNatType = StreamNetworkType.INVALID;
    }

    public String getCookie()
    {
        return this.cookie;
    }

    public MediaData getData()
    {
        return data;
    }

    public Exception getException()
    {
        return exception;
    }

    /**
     * Delegates to Utils.get with true as the second argument; TPCloudStreamingClient's connect
     * sets the flag to false before returning.
     */
    public Boolean getLocal()
    {
        return Utils.get(isLocal, true);
    }

    public Integer getResponseCode()
    {
        return responseCode;
    }

    public String getResponseMessage()
    {
        return responseMessage;
    }

    public IOTResponseStatus getResponseStatus()
    {
        return responseStatus;
    }

    public StreamNetworkType getStreamNatType()
    {
        return streamNatType;
    }

    public String getStreamUrl()
    {
        return streamUrl;
    }

    public void setCookie(String cookie)
    {
        this.cookie = cookie;
    }

    public void setData(MediaData data)
    {
        this.data = data;
    }

    public void setException(Exception exception)
    {
        this.exception = exception;
    }

    public void setLocal(Boolean isLocal)
    {
        this.isLocal = isLocal;
    }

    public void setResponseCode(Integer responseCode)
    {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage)
    {
        this.responseMessage = responseMessage;
    }

    public void setResponseStatus(IOTResponseStatus responseStatus)
    {
        this.responseStatus = responseStatus;
    }

    public void setStreamNatType(StreamNetworkType streamNatType)
    {
        this.streamNatType = streamNatType;
    }

    public void setStreamUrl(String streamUrl)
    {
        this.streamUrl = streamUrl;
    }

    /**
     * Leaves the status null, so MediaStream, which compares it with SUCCESS, takes such a
     * response as a failed connect.
     */
    public MediaStreamResponse(StreamNetworkType streamNatType) {
        this.streamNatType = streamNatType;
    }

    /**
     * Used by MediaStream for ERROR reports and by the cloud client for FAILED results; data stays
     * null.
     */
    public MediaStreamResponse(IOTResponseStatus iotResponseStatus, Exception ex, StreamNetworkType natType)
    {
        this.responseStatus = iotResponseStatus;
        this.exception = ex;
        this.streamNatType = natType;
    }
}
