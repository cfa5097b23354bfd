/*
 * Connects to a camera stream through the cloud relay in two phases. First setPrepareRelay asks
 * the camera service for a stream URL and cookie, retried up to three times until both are
 * non-empty; then the inherited HTTP connect is retried up to ten times. getHeaders supplies the
 * cookie and account token, plus a Content-Type for speaker streams. The URL, cookie and both
 * retry counters are instance fields, so they persist across connect calls on one object.
 */
package com.midetec.camera.network;

import com.midetec.camera.impl.PrepareStreamRequest;
import com.midetec.camera.impl.PrepareStreamResponse;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iotclient.ClientFactory;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.network.transport.http.HTTPURLConnectionProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class TPCloudStreamingClient extends TPHttpStreamingClient
{
    private static final SDKLogger logger = SDKLogger.getLogger(TPCloudStreamingClient.class);
    private static final int MAX_CONNECT_RETRY = 10;
    private static final int MAX_SET_PREPARE_RELAY_RETRY = 3;
    private static final String COOKIE_KEY = "Cookie";
    private static final String TOKEN_KEY = "X-token";
    private static final String SPEAKER_CONTENT_TYPE = "multipart/x-mixed-replace;boundary=audio-boundary--";
    private static final int ERROR_SPEAKER_OCCUPIED = -40913;

    private String cookie;
    private String streamUrl;
    /**
     * Counts setPrepareRelay attempts over the object's life; nothing here resets it, so three
     * failed attempts use up the budget for later connect calls too.
     */
    private int setPrepareRelayRetry;
    private int connectRetry;

    public TPCloudStreamingClient(TPStreamingContext streamingContext, IOTContext context)
    {
        super(streamingContext, context);
    }

    /**
     * Returns false only for a non-null response whose error code equals ERROR_SPEAKER_OCCUPIED;
     * any other outcome, including a null response, lets the retry loop go on.
     */
    private boolean continuePrepareRelay(IOTResponse response) {
        if (response == null) {
            return true;
        }

        if (response.getErrorCode() == null) {
            // setPrepareRelay failed without errorCode
            return true;
        }

        if (response.getErrorCode().intValue() != ERROR_SPEAKER_OCCUPIED) {
            return true;
        }

        return false;
    }

    public MediaStreamResponse connect()
    {
        logger.info("connect");
        IOTResponse iotResponse = null;
        // Stops once both URL and cookie are non-empty, after three attempts, or on
        // ERROR_SPEAKER_OCCUPIED; an exception still counts as an attempt because the counter goes
        // up before the call.
        while (setPrepareRelayRetry < MAX_SET_PREPARE_RELAY_RETRY
                && (TextUtils.isEmpty(getStreamUrl()) || TextUtils.isEmpty(getCookie())))
        {
            try
            {
                logger.info("setPrepareRelayRetry: " + setPrepareRelayRetry);
                setPrepareRelayRetry++;
                iotResponse = setPrepareRelay();
                if (!continuePrepareRelay(iotResponse)) {
                    // Returns FAILED at once with no further tries; the error code is non-null
                    // here because continuePrepareRelay returned false.
                    MediaStreamResponse mediaStreamResponse =  new MediaStreamResponse(IOTResponseStatus.FAILED, null,
                        getStreamNetworkType());
                    mediaStreamResponse.setResponseCode(iotResponse.getErrorCode());
                    mediaStreamResponse.setResponseMessage(iotResponse.getMsg());
                    return mediaStreamResponse;
                }
            }
            catch (Exception ex)
            {
                logger.logSevereWithCause(ex.getMessage(), ex);
            }
        }

        // Example: three attempts that each throw leave iotResponse null, so only the generic
        // exception is reported, with no code or message.
        if (TextUtils.isEmpty(getStreamUrl()) || TextUtils.isEmpty(getCookie()))
        {
            MediaStreamResponse mediaStreamResponse =  new MediaStreamResponse(IOTResponseStatus.FAILED,
                    new GeneralException("Unable to retrive url/cookie"), getStreamNetworkType());
            if( iotResponse != null) {
                mediaStreamResponse.setResponseCode(iotResponse.getErrorCode());
                mediaStreamResponse.setResponseMessage(iotResponse.getMsg());
            }
            return mediaStreamResponse;
        }

        // Seeded with FAILED so the loop runs at least once while connectRetry is below ten.
        MediaStreamResponse mediaStreamResponse =  new MediaStreamResponse(IOTResponseStatus.FAILED,
                new GeneralException("Unable to connect"), getStreamNetworkType());
        while (connectRetry < MAX_CONNECT_RETRY && (mediaStreamResponse == null
                || mediaStreamResponse.getResponseStatus() != IOTResponseStatus.SUCCESS))
        {
            try
            {
                logger.info("connectRetry: " + connectRetry);
                connectRetry++;
                // The 500 ms pause follows every attempt, including a successful one; if
                // super.connect throws, the pause is skipped and the next attempt starts at once.
                // Example: success on the third try leaves connectRetry at 3 after 1.5 s of
                // pauses.
                mediaStreamResponse = super.connect();
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                break;
            }
            catch (Exception e)
            {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }

        // URL, cookie and the non-local flag are attached whether or not the connection succeeded.
        mediaStreamResponse.setStreamUrl(getStreamUrl());
        mediaStreamResponse.setCookie(getCookie());
        mediaStreamResponse.setLocal(false);

        return mediaStreamResponse;
    }

    protected String getCookie()
    {
        return this.cookie;
    }

    /**
     * Throws InvalidRequestException if the cookie is empty or the user context has no account
     * token; otherwise returns a new map with Cookie and X-token, plus Content-Type only for
     * SPEAKER streams.
     */
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();

        if (TextUtils.isEmpty(cookie))
        {
            throw new InvalidRequestException("Cookie is empty.");
        }

        headers.put(COOKIE_KEY, cookie);

        UserContext userContext = iotContext.getUserContext();

        if (userContext == null || Utils.isEmpty(userContext.getAccountToken())) {
            throw new InvalidRequestException("Unable to get user account token.");
        }

        headers.put(TOKEN_KEY, userContext.getAccountToken());

        if (tpStreamingContext.getStreamType() != null && tpStreamingContext.getStreamType() == StreamType.SPEAKER) {
            headers.put("Content-Type", SPEAKER_CONTENT_TYPE);
        }

        return headers;
    }

    /**
     * Always RELAY, which MediaStream's getNatType picks up through its TPHttpStreamingClient
     * check.
     */
    protected StreamNetworkType getStreamNetworkType()
    {
        return StreamNetworkType.RELAY;
    }

    protected String getStreamUrl()
    {
        return this.streamUrl;
    }

    /**
     * Returns a new HTTPURLConnectionProvider on every call.
     */
    protected URLConnectionProvider getURLConnectionProvider()
        throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException
    {
        return new HTTPURLConnectionProvider();
    }

    /**
     * Same value as getStreamUrl, but public; null until setPrepareRelay receives data.
     */
    public String getUrl()
    {
        return this.streamUrl;
    }

    protected IOTResponse setPrepareRelay()
    {
        // Only the context fields that are non-null are copied into the request; absent ones stay
        // unset.
        PrepareStreamRequest request = new PrepareStreamRequest();
        if (this.tpStreamingContext.getStreamType() != null)
        {
            request.setType(this.tpStreamingContext.getStreamType().getValue());
        }

        if (this.tpStreamingContext.getFrameType() != null)
        {
            request.setFrameType(this.tpStreamingContext.getFrameType().getValue());
        }

        if (this.tpStreamingContext.getResolution() != null)
        {
            request.setVideoResolution(this.tpStreamingContext.getResolution());
        }

        if (this.tpStreamingContext.getPlayerId() != null) {
            request.setPlayerId(this.tpStreamingContext.getPlayerId());
        }

        // For video on demand, the millisecond start time becomes seconds by integer division, so
        // 90 500 ms becomes 90.
        if (StreamType.VIDEO_ON_DEMAND == this.tpStreamingContext.getStreamType()) {
            // timestamp in ms
            request.setStartTime(this.tpStreamingContext.getCvrStartTime() / 1000);
        }

        IOTRequest ioTRequest = new IOTRequest(this.iotContext, request);

        IOTResponse ioTResponse = ClientFactory.getCameraClient().invoke(ioTRequest);

        // A response without data leaves the URL and cookie from any earlier attempt untouched;
        // the cast expects the camera client to return PrepareStreamResponse data.
        PrepareStreamResponse prepareStreamResponse = (PrepareStreamResponse)ioTResponse.getData();
        if (prepareStreamResponse != null)
        {
            this.streamUrl = prepareStreamResponse.getStreamUrl();
            this.cookie = prepareStreamResponse.getCookie();
        }
        return ioTResponse;
    }
}
