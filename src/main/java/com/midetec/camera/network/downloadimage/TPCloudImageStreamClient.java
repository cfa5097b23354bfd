/*
 * Opens a snapshot download stream through a cloud relay. connect first asks the camera client,
 * via setPrepareRelay, for a stream URL and cookie, then retries the parent's connect against that
 * URL. getUrl and getHeaders feed those values, plus the user's account token, into each HTTP
 * attempt. The retry counters are fields that this class never resets, so the limits of 3 relay
 * requests and 10 connects apply over the whole life of one instance, not to each connect call.
 */
package com.midetec.camera.network.downloadimage;

import com.midetec.camera.impl.PrepareStreamRequest;
import com.midetec.camera.impl.PrepareStreamResponse;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPStreamingContext;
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

public class TPCloudImageStreamClient extends AbstractImageStreamClient {

    private static final SDKLogger logger = SDKLogger.getLogger(TPCloudImageStreamClient.class);
    private static final String COOKIE_KEY = "Cookie";
    private static final String TOKEN_KEY = "X-token";

    private static final int MAX_CONNECT_RETRY = 10;
    private static final int MAX_SET_PREPARE_RELAY_RETRY = 3;

    /**
     * Both are filled only by setPrepareRelay, and connect needs both to be non-empty before it
     * tries any HTTP connection.
     */
    private String streamUrl;
    private String cookie;
    /**
     * Attempt counts that are never reset here; once a limit is reached, later connect calls skip
     * that loop entirely.
     */
    private int connectRetry;
    private int setPrepareRelayRetry;

    public TPCloudImageStreamClient(TPStreamingContext streamingContext, IOTContext iotContext) {
        super(streamingContext, iotContext);

    }

    @Override
    public MediaStreamResponse connect() {
        IOTResponse setPrepareRelayResponse = null;

        // Loops until both values are present or 3 attempts have been made. A request that throws
        // is logged and still uses up an attempt, because the counter is raised before the call.
        while (setPrepareRelayRetry < MAX_SET_PREPARE_RELAY_RETRY && (TextUtils.isEmpty(getStreamUrl()) || TextUtils.isEmpty(getCookie()))) {
            try {
                logger.info("setPrepareRelayRetry: " + setPrepareRelayRetry);
                setPrepareRelayRetry++;
                setPrepareRelayResponse = setPrepareRelay();
            } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }

        if (TextUtils.isEmpty(getStreamUrl()) || TextUtils.isEmpty(getCookie())) {
            MediaStreamResponse streamResponse = new MediaStreamResponse(IOTResponseStatus.FAILED, new GeneralException("Unable to retrive url/cookie"), getStreamNetworkType());
            // The error code and message come from the last relay response that returned, if any
            // did.
            if (setPrepareRelayResponse != null) {
                streamResponse.setResponseCode(setPrepareRelayResponse.getErrorCode());
                streamResponse.setResponseMessage(setPrepareRelayResponse.getMsg());
            }
            return streamResponse;
        }

        // Starts as FAILED so the loop runs at least once while attempts remain; if none remain
        // from earlier calls, this FAILED response is the one returned.
        MediaStreamResponse response = new MediaStreamResponse(IOTResponseStatus.FAILED, new GeneralException("Unable to connect"), getStreamNetworkType());
        while (connectRetry < MAX_CONNECT_RETRY && (response == null || response.getResponseStatus() != IOTResponseStatus.SUCCESS)) {
            try {
                logger.info("connectRetry: " + connectRetry);
                connectRetry++;
                // Calls the parent connect, which records the User-Id and the connected state; if
                // it throws, the previous response is kept.
                response = super.connect();
                // The 500 ms pause follows every attempt, including the one that succeeds, so even
                // a first-try success takes about half a second.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and retrying stops, returning whatever the last
                // attempt produced.
                Thread.currentThread().interrupt();
                logger.logSevereWithCause(e.getMessage(), e);
                break;
            } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }
        // The URL and cookie are attached whether or not connecting succeeded.
        response.setStreamUrl(getStreamUrl());
        response.setCookie(getCookie());
        response.setLocal(Boolean.FALSE);
        return response;
    }

    protected String getCookie() {
        return cookie;
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Throwing here, rather than returning partial headers, means no request is built without
        // both the cookie and the X-token.
        if (TextUtils.isEmpty(cookie)) {
            throw new InvalidRequestException("Cookie is empty.");
        } else {
            headers.put(COOKIE_KEY, cookie);
        }
        UserContext userContext = iotContext.getUserContext();
        if (userContext == null || Utils.isEmpty(userContext.getAccountToken())) {
            throw new InvalidRequestException("Unable to get user account token.");
        }
        headers.put(TOKEN_KEY, userContext.getAccountToken());
        return headers;
    }

    @Override
    protected StreamNetworkType getStreamNetworkType() {
        return StreamNetworkType.RELAY;
    }

    protected String getStreamUrl() {
        return streamUrl;
    }

    @Override
    protected URLConnectionProvider getURLConnectionProvider() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // A new provider is created on each call.
        return new HTTPURLConnectionProvider();
    }

    @Override
    protected String getUrl() {
        // Same value as getStreamUrl, so the parent connects to whatever URL the last relay
        // response supplied.
        return streamUrl;
    }

    protected IOTResponse setPrepareRelay() {
        PrepareStreamRequest request = new PrepareStreamRequest();
        // The request type is always the download-snapshot value; the context's stream type only
        // decides whether any type is set.
        if (tpStreamingContext.getStreamType() != null) {
            request.setType(StreamType.DOWNLOAD_SNAPSHOT.getValue());
        }
        if (tpStreamingContext.getPlayerId() != null) {
            request.setPlayerId(tpStreamingContext.getPlayerId());
        }
        IOTRequest iotRequest = new IOTRequest<>(iotContext, request);
        IOTResponse iotResponse = ClientFactory.getCameraClient().invoke(iotRequest);
        PrepareStreamResponse prepareStreamResponse = (PrepareStreamResponse) iotResponse.getData();
        // When the response carries data, both fields are overwritten, even with empty values;
        // with no data, they keep their earlier values.
        if (prepareStreamResponse != null) {
            streamUrl = prepareStreamResponse.getStreamUrl();
            cookie = prepareStreamResponse.getCookie();
        }
        return iotResponse;
    }

}
