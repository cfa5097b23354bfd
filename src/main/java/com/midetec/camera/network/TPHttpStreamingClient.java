/*
 * Streams camera media over HTTP, with subclasses supplying the URL, the request headers and the
 * network type. connect opens an HttpURLConnection, either through a provider class named in
 * configuration or through URL.openConnection. A SPEAKER stream becomes a POST whose output stream
 * carries boundary-framed audio parts from postData and postHeartbeat. Any other stream becomes a
 * GET, and each getData call reads one part from it: a header block, then Content-Length body
 * bytes, returned as a MediaData. connect must run before the other calls, which otherwise report
 * ERROR; close releases the streams and the connection, and two timestamp fields carry over
 * between getData calls.
 */
package com.midetec.camera.network;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.common.DeviceCipherHelper;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.exceptions.IOTIOException;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.network.transport.URLConnectionProvider;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.BooleanUtils;

import app.logging2.AppLog;

/**
 * Subclasses implement getUrl, getHeaders and getStreamNetworkType. Each instance holds at most
 * one connection and one pair of streams, and each connect call replaces them.
 */
public abstract class TPHttpStreamingClient implements TPStreamingClient {
    private static SDKLogger logger = SDKLogger.getLogger(TPHttpStreamingClient.class);
    /**
     * Maps a provider class name to its static newInstance method, so the reflective lookup
     * happens once per name for all clients. If two threads miss at the same moment, both look it
     * up and store the same declared method.
     */
    private static final Map<String, Method> methodCache = new ConcurrentHashMap<>();
    /**
     * These are names of headers in each part that getData reads. getData uses string literals
     * rather than these constants, so changing a constant here does not change what is parsed.
     */
    protected static final String UTC_TIME_KEY = "X-UtcTime";
    protected static final String PRESENTATION_TIME_KEY = "X-Timestamp";
    protected static final String CURRENT_FRAME_TIME_KEY = "X-CurrentFrameTimestamp";
    protected static final String CURRENT_PRESET_KEY = "X-CurrentPresetId";
    protected static final String TWO_WAY_AUDIO_KEY = "X-TwoWayAudio";
    protected static final String TWO_WAY_AUDIO_ACTIVE = "active";
    protected static final String TRACKING_KEY = "X-IsTracking";
    protected static final String PATROL_MODE_KEY = "X-IsPatrolOn";
    protected static final String FRAME_RATE = "X-FrameRate";
    protected static final String SIREN_LEFT_TIME_KEY = "SirenTimeLeft";
    protected static final String TIME_LEFT = "X-Timeleft";
    protected static final String MAN_RECORDING = "X-ManualRecording";
    protected static final String RECORDER_TIME_LEFT = "X-RecordingCountdown";
    /**
     * Read from the HTTP response headers of the connection, not from the per-part headers.
     */
    protected static final String STREAMING_USERS_ID = "User-Id";
    protected static final String HTTP_REQUEST_METHOD_GET = "GET";
    protected static final String HTTP_REQUEST_METHOD_POST = "POST";
    protected static final String CONTENT_TYPE_KEY = "Content-Type";
    protected static final String CONTENT_LENGTH_KEY = "Content-Length";
    protected static final String CONNECTION_KEY = "Connection";
    protected static final String CONNECTION_KEEP_ALIVE = "keep-alive";
    /**
     * Used only by non-relay plain-HTTP speaker streams. HttpURLConnection then fixes the total
     * body at this many bytes for the whole life of the upload, summed over every postData and
     * postHeartbeat write.
     */
    protected static final int POST_FIXED_CONTENT_LENGTH = 3000000;
    /**
     * Compared case-insensitively against a part's Content-Type to flag keep-alive frames.
     */
    private static final String CONTENT_TYPE_KEEP_ALIVE = "keepaliveframe";
    /**
     * Both timeouts are set once, from configuration, when the class loads. They are applied only
     * to GET connections, in milliseconds, as HttpURLConnection takes them.
     */
    protected static final int CONNECTION_TIMEOUT;
    protected static final int READ_TIMEOUT;
    /**
     * Assigned in connect. inputStream is set only for a GET that answers 200, and outputStream
     * only for a SPEAKER stream, so at most one of the two is non-null after a successful connect.
     */
    protected HttpURLConnection urlConnection;
    protected DataInputStream inputStream = null;
    protected BufferedOutputStream outputStream = null;
    protected TPStreamingContext tpStreamingContext;
    protected IOTContext iotContext;
    /**
     * Remembered across getData calls so that event frames, which carry no timestamps of their
     * own, can be stamped. lastUtcTimeStamp is overwritten on every non-event part, with 0 when
     * the header is missing or bad. lastCurFrameTimeUs changes only when X-CurrentFrameTimestamp
     * parses.
     */
    private long lastUtcTimeStamp;
    private long lastCurFrameTimeUs;

    /**
     * Only stores references; no network activity happens until connect.
     */
    public TPHttpStreamingClient(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
        this.tpStreamingContext = tpStreamingContext;
        this.iotContext = iotContext;
    }

    /**
     * Finds a method named newInstance declared on the named class and forces it accessible. It
     * invokes the method with a null receiver, so the method must be static. Every call invokes it
     * again and returns whatever it yields. Reflection failures propagate to connect, which turns
     * them into an ERROR response.
     */
    private URLConnectionProvider getURLConnectionProviderFromClazzPath(String urlConnectionProviderPath) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method m = (Method)methodCache.get(urlConnectionProviderPath);
        if (m == null) {
            m = Class.forName(urlConnectionProviderPath).getDeclaredMethod("newInstance");
            m.setAccessible(true);
            methodCache.put(urlConnectionProviderPath, m);
        }

        return (URLConnectionProvider)m.invoke((Object)null);
    }

    /**
     * True only when X-Timeleft parsed to exactly 0. A null timeLeft, whether the header was
     * absent or unparseable, counts as not timed out.
     */
    private boolean hasStreamTimedOut(MediaData mediaData) {
        return mediaData != null && mediaData.getTimeLeft() != null && mediaData.getTimeLeft() == 0;
    }

    /**
     * Builds the credential from the device's username, password and cipher and stores it under
     * Authorization, replacing any existing entry. A null context leaves the map unchanged.
     */
    protected void addBasicAuthorizationTo(Map<String, String> headers, DeviceContext deviceContext) {
        if (deviceContext == null) {
            return;
        }

        DeviceCipherHelper deviceHelper = new DeviceCipherHelper();
        String credential = deviceHelper.getBasicAuthorizationHeaderCredentials(deviceContext.getUsername(), deviceContext.getPassword(), deviceContext.getDeviceCipher(), true);
        headers.put("Authorization", "Basic " + credential);
    }

    /**
     * Each resource is closed in its own try block, so a failure on one still lets the others
     * close. The fields are not reset to null, so the null checks in getData, postData and
     * postHeartbeat still pass after close.
     */
    @Override
    public void close() {
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }

        if (this.outputStream != null) {
            try {
                this.outputStream.close();
            } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }

        if (this.urlConnection != null) {
            try {
                this.urlConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public MediaStreamResponse connect() {
        try {
            // An empty URL throws here and is caught below as an ERROR response. getUrl is called
            // several times in this method, so it should return the same value each time.
            if (TextUtils.isEmpty(this.getUrl())) {
                throw new InvalidRequestException("url is empty.");
            } else {
                URL url = new URL(this.getUrl());
                AppLog.logError("connection url: " + this.getUrl());
                // Null when no provider class is configured. A provider class that fails to load
                // or invoke ends in the catch below.
                URLConnectionProvider urlConnectionProvider = this.getURLConnectionProvider();
                if (urlConnectionProvider != null) {
                    urlConnectionProvider.setURL(url);
                    // The TLS-PSK settings reach only the provider; when the plain
                    // URL.openConnection path is taken, this flag has no effect.
                    if (this.tpStreamingContext.isEnableTlsPsk()) {
                        urlConnectionProvider.setTlsPSKBean(this.tpStreamingContext.getKasaTlsPskBean());
                    }

                    // The provider must yield an HttpURLConnection; any other type raises
                    // ClassCastException, which becomes an ERROR response.
                    this.urlConnection = (HttpURLConnection)urlConnectionProvider.getUrlConnection();
                } else {
                    this.urlConnection = (HttpURLConnection)url.openConnection();
                }

                // Subclass headers go on first. The keep-alive Connection value set next overrides
                // any Connection header they supplied.
                Map<String, String> headers = this.getHeaders();
                if (headers != null && headers.size() > 0) {
                    Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();

                    while(iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        this.urlConnection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
                    }
                }

                this.urlConnection.setRequestProperty("Connection", "keep-alive");
                MediaStreamResponse response = new MediaStreamResponse(this.getStreamNetworkType());
                // Upload path: no timeouts are set and no response code is read. Success means the
                // output stream opened and the first flush went through.
                if (this.tpStreamingContext.getStreamType() == StreamType.SPEAKER) {
                    this.urlConnection.setRequestMethod("POST");
                    this.urlConnection.setDoOutput(true);
                    this.urlConnection.setDoInput(true);
                    this.urlConnection.setUseCaches(false);
                    // A non-relay connection uses chunked mode over HTTPS and fixed-length mode
                    // otherwise. setChunkedStreamingMode(0) lets HttpURLConnection choose its
                    // default chunk size.
                    if (StreamNetworkType.RELAY != this.getStreamNetworkType()) {
                        if (this.tpStreamingContext.isEnableHttps()) {
                            this.urlConnection.setChunkedStreamingMode(0);
                        } else {
                            this.urlConnection.setFixedLengthStreamingMode(POST_FIXED_CONTENT_LENGTH);
                        }

                        // getOutputStream opens the connection, so the method, the streaming mode
                        // and every request property must be set before this call.
                        this.outputStream = new BufferedOutputStream(this.urlConnection.getOutputStream());
                    } else {
                        // A relay connection is always chunked. It first writes one
                        // boundary-framed part whose body is a status line and headers announcing
                        // the multipart boundary that postData and postHeartbeat reuse.
                        this.urlConnection.setChunkedStreamingMode(0);
                        this.outputStream = new BufferedOutputStream(this.urlConnection.getOutputStream());
                        String headerBoundary = "--audio-boundary--\r\nContent-Length: 98\r\nContent-Type: text/http-header\r\n\r\n";
                        this.outputStream.write(headerBoundary.getBytes());
                        String post = "HTTP/1.0 200 OK\r\nServer:Streamd\r\nContent-Type: multipart/x-mixed-replace;boundary=audio-boundary--";
                        this.outputStream.write(post.getBytes());
                    }

                    // BufferedOutputStream keeps small writes in memory, so this flush is what
                    // actually sends the preamble, or the opened request, to the server.
                    this.outputStream.flush();
                    if (this.outputStream != null) {
                        response.setResponseStatus(IOTResponseStatus.SUCCESS);
                    } else {
                        response.setResponseStatus(IOTResponseStatus.FAILED);
                    }

                    return response;
                } else {
                    // Download path: the connect and read timeouts from configuration apply here.
                    this.urlConnection.setRequestMethod("GET");
                    this.urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
                    this.urlConnection.setReadTimeout(READ_TIMEOUT);

                    // getResponseCode sends the request and blocks within the timeouts. Any code
                    // other than 200 leaves inputStream null, so later getData calls report ERROR.
                    if (this.urlConnection.getResponseCode() == 200) {
                        this.inputStream = new DataInputStream(this.urlConnection.getInputStream());
                        response.setResponseStatus(IOTResponseStatus.SUCCESS);
                    } else {
                        response.setResponseStatus(IOTResponseStatus.FAILED);
                    }

                    // The code and message are copied to the response for success and failure
                    // alike, so callers can see why a GET failed.
                    response.setResponseCode(this.urlConnection.getResponseCode());
                    response.setResponseMessage(this.urlConnection.getResponseMessage());
                    AppLog.logError("responseCode: " + this.urlConnection.getResponseCode());
                    AppLog.logError("responseMessage: " + this.urlConnection.getResponseMessage());
                    return response;
                }
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return new MediaStreamResponse(IOTResponseStatus.ERROR, e, this.getStreamNetworkType());
        }
    }

    /**
     * Returns the same value that addBasicAuthorizationTo stores, or an empty string for a null
     * context.
     */
    protected String getBasicAuthorization(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return "";
        } else {
            DeviceCipherHelper deviceHelper = new DeviceCipherHelper();
            String credential = deviceHelper.getBasicAuthorizationHeaderCredentials(deviceContext.getUsername(), deviceContext.getPassword(), deviceContext.getDeviceCipher(), true);
            return "Basic " + credential;
        }
    }

    /**
     * Each call consumes exactly one part from the stream: its header block, then its body. Calls
     * must therefore be made in sequence on one thread to keep parts aligned.
     */
    @Override
    public MediaStreamResponse getData() {
        // Null when connect was never called, the stream was SPEAKER, or the GET did not answer
        // 200.
        if (this.inputStream == null) {
            logger.logDebugMessage("stream is unavailable");
            return new MediaStreamResponse(IOTResponseStatus.ERROR,
                    new IOTIOException("stream is unavailable", (Throwable) null), this.getStreamNetworkType());
        } else {
            DataInputStream in = this.inputStream;
            try {
                // Reads the header block off the stream. A null or empty result means no part
                // could be parsed and yields FAILED.
                Map<String, String> headers = TPStreamingUtils.parseHeaders(in);
                if (headers != null && headers.size() > 0) {
                    MediaStreamResponse response = new MediaStreamResponse(this.getStreamNetworkType());
                    MediaData mediaData = new MediaData();
                    response.setData(mediaData);
                    String contentType = (String)headers.get("Content-Type");
                    mediaData.setStreamType(TPStreamingUtils.getStreamType(contentType));
                    mediaData.setMediaDataFormat(MediaDataFormat.fromValue(contentType));
                    // Event parts return before any body is read, with the type forced to VIDEO
                    // and the remembered times reused. For example, lastCurFrameTimeUs 5000000
                    // gives currentFrameTimeMs 5000 and ptsUs 5000000. With nothing remembered,
                    // the wall clock is used in milliseconds, and times 1000 for ptsUs.
                    if (MediaDataFormat.EVENT_LAST_FRAME == mediaData.getMediaDataFormat() || MediaDataFormat.EVENT_END_FRAME == mediaData.getMediaDataFormat()) {
                        response.setResponseStatus(IOTResponseStatus.SUCCESS);
                        mediaData.setStreamType(StreamType.VIDEO);
                        mediaData.setStreamNetworkType(this.getStreamNetworkType());
                        mediaData.setCurrentFrameTimeMs(this.lastCurFrameTimeUs > 0L ? this.lastCurFrameTimeUs / 1000L : System.currentTimeMillis());
                        mediaData.setUtcTimestamp(this.lastUtcTimeStamp);
                        mediaData.setPtsUs(this.lastCurFrameTimeUs > 0L ? this.lastCurFrameTimeUs : System.currentTimeMillis() * 1000L);
                        return response;
                    }

                    // An absent header leaves the length at 0, which fails further down. A
                    // non-numeric value fails immediately, before the other headers are looked at.
                    int contentLength = 0;
                    String contentLengthString = (String)headers.get("Content-Length");
                    if (!TextUtils.isEmpty(contentLengthString)) {
                        try {
                            contentLength = Integer.parseInt(contentLengthString);
                        } catch (NumberFormatException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                            return new MediaStreamResponse(IOTResponseStatus.FAILED, e, this.getStreamNetworkType());
                        }
                    }

                    // Read as milliseconds. A bad value is logged and treated as 0.
                    long utcTimeMs = 0L;
                    String utcTimeStampString = (String)headers.get("X-UtcTime");
                    if (!TextUtils.isEmpty(utcTimeStampString)) {
                        try {
                            utcTimeMs = Long.parseLong(utcTimeStampString);
                        } catch (NumberFormatException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }

                    // Stored even when 0, so a part without X-UtcTime clears the value that event
                    // frames reuse.
                    this.lastUtcTimeStamp = utcTimeMs;
                    // Decimal seconds, rounded to microseconds below; for example "1.25" becomes
                    // 1250000.
                    Double presTimeSeconds = 0.0D;
                    String presentationTimeStamp = (String)headers.get("X-Timestamp");
                    if (!TextUtils.isEmpty(presentationTimeStamp)) {
                        try {
                            presTimeSeconds = Double.parseDouble(presentationTimeStamp);
                        } catch (NumberFormatException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }

                    Long ptsTimeUs = Math.round(presTimeSeconds * 1000000.0D);
                    Long lastFrameTimeUs = null;
                    // Also seconds. When it parses, it replaces the presentation time and is
                    // remembered; for example "3.5" gives ptsUs 3500000 and currentFrameTimeMs
                    // 3500.
                    if (headers.containsKey("X-CurrentFrameTimestamp")) {
                        try {
                            Double lastFrameTime = Double.parseDouble((String)headers.get("X-CurrentFrameTimestamp"));
                            lastFrameTimeUs = Math.round(lastFrameTime * 1000000.0D);
                        } catch (NumberFormatException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }

                    if (lastFrameTimeUs != null) {
                        ptsTimeUs = lastFrameTimeUs;
                        this.lastCurFrameTimeUs = lastFrameTimeUs;
                    }

                    boolean twoWayAudioActive = false;
                    String twoWayAudioActiveString = (String)headers.get("X-TwoWayAudio");
                    if (!TextUtils.isEmpty(twoWayAudioActiveString)) {
                        // Only the exact lowercase "active" turns this on; any other value leaves
                        // it off.
                        twoWayAudioActive = "active".equals(twoWayAudioActiveString);
                    }

                    Integer timeLeft = null;
                    String timeLeftString;
                    // A missing key leaves timeLeft null. A null or non-numeric value throws
                    // NumberFormatException, which is logged and also leaves it null.
                    if (headers.containsKey("X-Timeleft")) {
                        timeLeftString = (String)headers.get("X-Timeleft");

                        try {
                            timeLeft = Integer.parseInt(timeLeftString);
                        } catch (NumberFormatException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }

                    String sirenLeftTimeString = null;
                    Integer sirenLeftTime = null;
                    // Same handling as X-Timeleft: the value is null unless the header holds a
                    // valid integer.
                    if (headers.containsKey("SirenTimeLeft")) {
                        sirenLeftTimeString = (String)headers.get("SirenTimeLeft");

                        try {
                            sirenLeftTime = Integer.parseInt(sirenLeftTimeString);
                        } catch (NumberFormatException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                            sirenLeftTime = null;
                        }
                    }

                    Integer presetId = null;
                    String presetIdString;
                    // The preset id stays null unless the header holds a valid integer.
                    if (headers.containsKey("X-CurrentPresetId")) {
                        presetIdString = (String)headers.get("X-CurrentPresetId");

                        try {
                            presetId = Integer.parseInt(presetIdString);
                        } catch (NumberFormatException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }

                    Boolean isRecording = null;
                    // "1" gives true, any other integer false, and a non-numeric value null.
                    // BooleanUtils.isTrue later maps null to false.
                    if (headers.containsKey("X-ManualRecording")) {
                        if (headers.get("X-ManualRecording") == null) {
                            isRecording = null;
                        } else {
                            try {
                                isRecording = Integer.parseInt((String)headers.get("X-ManualRecording")) == 1;
                            } catch (NumberFormatException e) {
                                logger.logSevereWithCause(e.getMessage(), e);
                            }
                        }
                    }

                    Integer recorderTimeLeft = null;
                    // The countdown stays null when the header is absent, null or non-numeric.
                    if (headers.containsKey("X-RecordingCountdown")) {
                        if (headers.get("X-RecordingCountdown") == null) {
                            recorderTimeLeft = null;
                        } else {
                            try {
                                recorderTimeLeft = Integer.parseInt((String)headers.get("X-RecordingCountdown"));
                            } catch (NumberFormatException e) {
                                logger.logSevereWithCause(e.getMessage(), e);
                            }
                        }
                    }

                    Boolean isPatrolOn = null;
                    // Absent means unknown (null). When present, only a case-insensitive "true"
                    // gives true; anything else, null included, gives false.
                    if (headers.containsKey("X-IsPatrolOn")) {
                        isPatrolOn = Boolean.parseBoolean((String)headers.get("X-IsPatrolOn"));
                    }

                    Boolean isTracking = null;
                    if (headers.containsKey("X-IsTracking")) {
                        isTracking = Boolean.parseBoolean((String)headers.get("X-IsTracking"));
                    }

                    String usersId = null;
                    // This comes from the connection's response headers, so every part on one
                    // connection reports the same value.
                    if (!TextUtils.isEmpty(this.urlConnection.getHeaderField("User-Id"))) {
                        usersId = this.urlConnection.getHeaderField("User-Id");
                    }

                    // Stays -1 when the header is absent or bad. A fractional rate is truncated,
                    // so "29.97" gives 29.
                    int frameRate = -1;
                    String frameRateString;
                    if (headers.containsKey("X-FrameRate")) {
                        frameRateString = (String)headers.get("X-FrameRate");

                        try {
                            frameRate = Double.valueOf(frameRateString).intValue();
                        } catch (NumberFormatException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }

                    boolean isKeepAliveFrame = false;
                    if (headers.containsKey("Content-Type") && "keepaliveframe".equalsIgnoreCase((String)headers.get("Content-Type"))) {
                        isKeepAliveFrame = true;
                    }

                    // Checked only after all headers are parsed. A zero, negative or missing
                    // length returns FAILED and drops the metadata parsed so far.
                    if (contentLength <= 0) {
                        return new MediaStreamResponse(IOTResponseStatus.FAILED, new GeneralException("content length is 0"), this.getStreamNetworkType());
                    } else {
                        mediaData.setUtcTimestamp(utcTimeMs);
                        mediaData.setPtsUs(ptsTimeUs);
                        mediaData.setCurrentFrameTimeMs(lastFrameTimeUs != null ? lastFrameTimeUs / 1000L : null);
                        mediaData.setTwoWayAudioActive(twoWayAudioActive);
                        mediaData.setTimeLeft(timeLeft);
                        mediaData.setSirenTimeLeft(sirenLeftTime);
                        mediaData.setPatrolOn(isPatrolOn);
                        mediaData.setTracking(isTracking);
                        mediaData.setRecording(BooleanUtils.isTrue(isRecording));
                        mediaData.setRecorderTimeLeft(recorderTimeLeft);
                        mediaData.setCurrentPresetId(presetId);
                        mediaData.setUsersId(usersId);
                        mediaData.setFrameRate(frameRate);
                        mediaData.setKeepAliveFrame(isKeepAliveFrame);
                        mediaData.setStreamNetworkType(this.getStreamNetworkType());
                        // The buffer size comes straight from the header, so the allocation grows
                        // with whatever length the part declares.
                        byte[] data = new byte[contentLength];
                        // A positive count counts as success, and the whole buffer is handed on as
                        // raw data.
                        int contentDataLength = TPStreamingUtils.getData(this.inputStream, data, contentLength);
                        if (contentDataLength > 0) {
                            response.setResponseStatus(IOTResponseStatus.SUCCESS);
                            mediaData.setRawData(data);
                            mediaData.setIsIFrame(TPStreamingUtils.isIFrame(data));
                            return response;
                        } else {
                            // When no body bytes arrive and X-Timeleft was 0, the call reports
                            // SUCCESS with metadata but no raw data, so the caller can see the
                            // zero time left. Otherwise it reports FAILED with no exception
                            // attached.
                            if (this.hasStreamTimedOut(mediaData)) {
                                AppLog.logError("stream timed out");
                                response.setResponseStatus(IOTResponseStatus.SUCCESS);
                                return response;
                            }
                            return new MediaStreamResponse(IOTResponseStatus.FAILED, null, this.getStreamNetworkType());
                        }
                    }
                } else {
                    return new MediaStreamResponse(IOTResponseStatus.FAILED, new GeneralException("unable to parse headers"), this.getStreamNetworkType());
                }
            } catch (IOException | IllegalStateException e) {
                logger.logSevereWithCause(e.getMessage(), e);
                return new MediaStreamResponse(IOTResponseStatus.ERROR, new IOTIOException("stream getData error.", e), this.getStreamNetworkType());
            }
        }
    }

    @Override
    public TPStreamingContext getStreamingContext() {
        return this.tpStreamingContext;
    }

    /**
     * Reads the provider class name from configuration on every call. An empty name returns null,
     * and connect then falls back to URL.openConnection. Subclasses may override this to supply a
     * provider directly.
     */
    protected URLConnectionProvider getURLConnectionProvider() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        String urlConnectionProviderPath = Configuration.getConfig().getNetwork().getHttpConfig().getPskHTTPURLConnectionProvider();

        AppLog.logError("urlConnectionProviderPath: " + urlConnectionProviderPath);

        return !Utils.isEmpty(urlConnectionProviderPath) ? this.getURLConnectionProviderFromClazzPath(urlConnectionProviderPath) : null;
    }

    /**
     * Writes one part per call: the boundary line, the byte count, the codec from the context in
     * lower case, a blank line, then the bytes. For example, 320 bytes with codec "AAC" give
     * "Content-Length: 320" and "Content-Type: audio/aac". An empty array sends the header only,
     * while null is rejected as FAILED.
     */
    @Override
    public MediaStreamResponse postData(byte[] data) {
        if (this.outputStream == null) {
            return new MediaStreamResponse(IOTResponseStatus.ERROR,
                    new IOTIOException("stream is unavailable", (Throwable) null), this.getStreamNetworkType());
        } else if (data == null) {
            return new MediaStreamResponse(IOTResponseStatus.FAILED,
                    new InvalidRequestException("rawData is empty."), this.getStreamNetworkType());
        } else {
            try {
                String headerBoundary = "--audio-boundary--\r\nContent-Length: " + data.length + "\r\nContent-Type: audio/" + this.tpStreamingContext.getAudio().toLowerCase() + "\r\n\r\n";
                this.outputStream.write(headerBoundary.getBytes());
                if (data.length > 0) {
                    this.outputStream.write(data);
                }

                // The flush is needed because BufferedOutputStream would otherwise hold short
                // audio parts in memory.
                this.outputStream.flush();
                return new MediaStreamResponse(IOTResponseStatus.SUCCESS, null, this.getStreamNetworkType());
            } catch (IOException | IllegalStateException e) {
                logger.logSevereWithCause(e.getMessage(), e);
                return new MediaStreamResponse(IOTResponseStatus.ERROR,
                        new IOTIOException("stream postData error.", e), this.getStreamNetworkType());
            }
        }
    }

    /**
     * Sends a zero-length part with type audio/heartbeat on the same boundary, keeping the upload
     * active without audio. Only IOException is caught here.
     */
    @Override
    public MediaStreamResponse postHeartbeat() {
        MediaStreamResponse response = new MediaStreamResponse(this.getStreamNetworkType());
        if (this.outputStream == null) {
            logger.logSevere("postHeartbeat: outputStream not available.");
            response.setResponseStatus(IOTResponseStatus.ERROR);
            return response;
        } else {
            try {
                String headerBoundary = "--audio-boundary--\r\nContent-Length: 0\r\nContent-Type: audio/heartbeat\r\n\r\n";
                this.outputStream.write(headerBoundary.getBytes());
                this.outputStream.flush();
            } catch (IOException e) {
                logger.logSevereWithCause(e.getMessage(), e);
                response.setResponseStatus(IOTResponseStatus.ERROR);
                return response;
            }

            response.setResponseStatus(IOTResponseStatus.SUCCESS);
            return response;
        }
    }

    /**
     * Must return a non-empty URL that stays the same throughout one connect call.
     */
    protected abstract String getUrl();

    /**
     * May return null or an empty map, in which case only the Connection header is set.
     */
    protected abstract Map<String, String> getHeaders();

    /**
     * RELAY changes how speaker uploads are framed. The value is stamped onto every response and
     * every MediaData.
     */
    protected abstract StreamNetworkType getStreamNetworkType();

    /**
     * A replaced context affects later calls only. connect reads the stream type and the TLS flags
     * from it, and postData reads the audio codec.
     */
    public void setTpStreamingContext(TPStreamingContext tpStreamingContext) {
        this.tpStreamingContext = tpStreamingContext;
    }

    static {
        // These values are read once per class load, so configuration changes made afterwards do
        // not reach existing or new clients.
        CONNECTION_TIMEOUT = Configuration.getConfig().getNetwork().getHttpConfig().getConnectionTimeout();
        READ_TIMEOUT = Configuration.getConfig().getNetwork().getHttpConfig().getReadTimeout();
    }
}
