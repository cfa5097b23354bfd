/*
 * Runs one video download or preview over an HTTP stream client. call connects, authenticates and
 * sends the request; on success it hands control to receiveStreamData, which reads parts until
 * running is cleared. Each part is routed by Content-Type: MPEG-TS chunks go to the
 * DownloadListener with their PTS, and JSON goes to the control and session listeners, while
 * sequence numbers are acknowledged every 25 parts. The reading thread shares running, paused and
 * the token with other threads. A pause handshake on lock blocks the reader after a stopped-status
 * send or a finished status, until onResumeContent or release wakes it. The finally block of call
 * stops the stream and disconnects whichever path ended the session.
 */
package app.videostream;

import android.text.TextUtils;
import android.util.Log;

import app.config2.AppConfig;
import app.http.StreamHttpClient;
import app.json.JsonUtils;
import app.media2.MediaCapabilities;
import app.stream2.StreamTask;
import app.stream3.StreamControlListener;
import app.util8.AppLogger;

import com.jaltatia.libtpappcommonmedia.exception.MediaException;
import com.jaltatia.libtpcommonstream.stream.control.common.CommonPayload;
import com.jaltatia.libtpcommonstream.stream.control.common.StreamControlNotification;
import com.jaltatia.libtpcommonstream.stream.control.common.StreamControlRequest;
import com.jaltatia.libtpcommonstream.stream.control.notification.StreamStatus;
import com.jaltatia.libtpcommonstream.stream.control.request.DoStopRequest;
import com.jaltatia.libtpcommonstream.stream.control.response.GetDownloadResponse;
import com.jaltatia.libtpcommonstream.stream.control.response.GetPreviewResponse;
import com.jaltatia.libtpmediakitutility.GenKey;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

public class VideoStreamConnection extends StreamTask implements StreamHttpClient.ContentListener {

    /**
     * Request body sent as the first write in receiveStreamData. When it is empty, no request is
     * sent and onResumeContent does nothing.
     */
    private final String downloadRequest;
    /**
     * Id given by the owner and passed to every DownloadListener callback. sendStopNotification
     * acts only when its argument equals this id.
     */
    private String streamId;
    // control
    private volatile boolean running;
    private StreamStatusListener statusListener;
    private StreamControlListener payloadListener;
    private DownloadListener downloadListener;
    private SessionListener sessionListener;

    /**
     * Future running this task; release cancels it with interruption.
     */
    private Future connectTask;

    private long startTime;
    private long endTime;

    /**
     * Last X-Data-Sequence value read. It starts at 0, so sendPeriodicAck can send before any data
     * arrives. A header that fails to parse stores -1.
     */
    private long dataSequence;
    /**
     * Set when the stopped notification has been fully sent or a finished status arrives. Cleared
     * by onResumeContent and release, each of which then notifies lock.
     */
    private boolean paused = false;

    /**
     * Last PTS of a video chunk. -1 means no chunk since the start or since the last finished
     * download; the finish check needs a value above 0.
     */
    long pts = -1;

    /**
     * Monitor for the pause handshake between the reader and the threads that resume or release
     * it.
     */
    private final Object lock = new Object();

    public void setConnectTask(Future connectTask) {
        this.connectTask = connectTask;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The session id lives in the inherited token. The token gates acks and stop requests, and it
     * decides how JSON responses are treated.
     */
    public void setSessionId(String sessionId) {
        this.token = sessionId;
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }


    /**
     * The token starts as null, so the first JSON response in receiveStreamData is read as the
     * download response that supplies the session id. This holds unless call's preview branch or
     * setSessionId has set the token first.
     */
    public VideoStreamConnection(String request) {
        this.downloadRequest = request;
        running = true;
        token = null;
    }

    public void setStatusListener(StreamStatusListener listener) {
        this.statusListener = listener;
    }

    public void setPayloadListener(StreamControlListener payloadListener) {
        this.payloadListener = payloadListener;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Hook run last in call's finally block; empty here.
     */
    protected void onCleanup() {

    }

    private StreamStatus parseStreamStatus(StreamControlNotification notification) {
        if ("stream_status".equals(notification.getEventType())) {
            return (StreamStatus) notification.getResult();
        }
        return null;
    }

    /**
     * Writes the stream_sequence ack through writeContent, with the count in X-Data-Received.
     * Skipped when there is no client or no session id.
     */
    private void sendSequenceAck(long dataSequence) throws IOException {
        if (callback != null && !TextUtils.isEmpty(token)) {
            Map<String, String> headers0 = new HashMap<>();
            headers0.put("X-Data-Received", dataSequence + "");
            headers0.put("X-Session-Id", token);
            headers0.put("Content-Type", "application/json");
            String ack = "{\"type\":\"notification\",\"params\":{\"event_type\":\"stream_sequence\"}}";
            callback.writeContent(headers0, ack);
        }
    }

    protected void receiveStreamData() throws Exception {
        if (!TextUtils.isEmpty(downloadRequest)) {
            AppLogger.logDebugWithTag("VideoStreamConnection", "video requestDownload " + downloadRequest);
            Map<String, String> headers0 = new HashMap<>();
            // The window size of 50 goes with the initial request. onResumeContent sends the same
            // header when it resumes a download.
            headers0.put("X-Data-Window-Size", "50");
            callback.sendContent(downloadRequest, headers0);
        }
        // the last notified status is kept until a finished download has been handled
        StreamStatus streamStatus = null;
        while (running) {
            callback.readNextPart();
            // Wakes any waiter, then blocks until release() or onResumeContent() clears paused. An
            // interrupt is logged and reading goes on.
            if (paused) {
                try {
                    synchronized (lock) {
                        lock.notifyAll();
                        while (paused) {
                            lock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (!running) {
                break;
            }

            Map<String, String> headers = callback.getResponseHeaders();
            // Parts without headers, or without Content-Type, are skipped before any body is read.
            if (headers.size() == 0 || !headers.containsKey("Content-Type")) {
                continue;
            }

            // active is inherited. Clearing it here makes onFirstData fire once, on the first part
            // that has a Content-Type.
            if (active) {
                active = false;
                if (statusListener != null) {
                    statusListener.onFirstData(url, status);
                }
            }

            String dataType = headers.get("Content-Type");
            // This local shadows the field. It holds the header session id used in the finish
            // check below, while the listeners still get this.streamId.
            String streamId = headers.get("X-Session-Id");
            String xPts = headers.get("X-Data-PTS");
            String xIfIFrame = headers.get("X-If-IFrame");

            String seqStr = headers.get("X-Data-Sequence");
            if (seqStr != null) {
                long seq = parseLongOrDefault(seqStr);
                dataSequence = seq;
                // Acks go out on every multiple of 25, e.g. 25, 50 and 75. A bad header parses to
                // -1, which is not a multiple of 25, so no ack is sent for it.
                if (dataSequence % 25 == 0) {
                    sendSequenceAck(dataSequence);
                }
            }

            boolean encrypted = false;
            if (headers.containsKey("X-If-Encrypt") &&
                    "1".equals(headers.get("X-If-Encrypt"))) {
                encrypted = true;
            }

            if ("video/mp2t".equals(dataType)) {
                // A negative pts marks the first chunk since the start or since the last finish,
                // and that chunk is logged.
                if (pts < 0) {
                    AppLogger.logVerbose("VideoStreamConnection", "start download xPts " + xPts);
                }
                pts = parseLongOrDefault(xPts);
                // A missing or unparseable X-Data-PTS gives -1, and the loop moves on to the next
                // part without reading this body.
                if (pts < 0) {
                    AppLogger.logVerbose("VideoStreamConnection", "error: pts " + pts + " xPts " + xPts);
                    continue;
                }
                boolean isIFrame = "1".equals(xIfIFrame);
                byte[] data = callback.readBody();
                // Parts flagged X-If-Encrypt 1 go through the inherited encrypt before use, for
                // video and JSON alike.
                if (encrypted) {
                    data = encrypt(data);
                }
                if (downloadListener != null) {
                    downloadListener.onData(url, this.streamId, startTime, endTime, pts, isIFrame, data);
                }
            } else if ("application/json".equals(dataType)) {
                byte[] data = callback.readBody();
                if (encrypted) {
                    data = encrypt(data);
                }
                String payload = new String(data);
                AppLogger.logDebugWithTag("VideoStreamConnection", "payload: " + payload);
                CommonPayload commonPayload = JsonUtils.fromJson(payload, CommonPayload.class);
                if ("notification".equals(commonPayload.getType())) {
                    StreamControlNotification notification = JsonUtils.toNotification(commonPayload);
                    if (notification != null) {
                        if (payloadListener != null) {
                            AppLogger.logDebugWithTag("VideoStreamConnection", "event type " + notification.getEventType());
                            payloadListener.onNotification(url, notification);
                        }
                        // Any later notification overwrites the kept status, and a notification
                        // that is not stream_status sets it back to null.
                        streamStatus = parseStreamStatus(notification);
                    }
                } else if ("response".equals(commonPayload.getType())) {
                    // With no session id yet, the response is cast as the download response. A
                    // non-zero error code or an empty session id reports failure; otherwise its id
                    // becomes the token for all later parts.
                    if (token == null) {
                        GetDownloadResponse downloadResponse = (GetDownloadResponse) JsonUtils
                                .toResponse(commonPayload, GetDownloadResponse.class).getResult();
                        if (downloadResponse.getErrorCode() != 0 || TextUtils.isEmpty(downloadResponse.getSessionId())) {
                            if (sessionListener != null) {
                                sessionListener.onSessionFailed(downloadResponse.getErrorCode());
                            }
                        } else {
                            setSessionId(downloadResponse.getSessionId());
                            if (sessionListener != null) {
                                sessionListener.onSessionReady();
                            }
                        }
                    } else if (payloadListener != null) {
                        payloadListener.onPayloadReceived(commonPayload);
                    }
                }
            }

            // Finish handling needs a session id equal to this part's X-Session-Id and a kept
            // status of finished.
            if (token != null && token.equals(streamId)) {
                if (streamStatus != null && "finished".equals(streamStatus.getStatus())) {
                    // Set before the listeners run, so a resume from them clears it and the wait
                    // below is skipped.
                    paused = true;
                    // A pts above 0 means video was received, so finished counts as success and
                    // pts is reset. Otherwise the download ends with error -10002.
                    if (pts > 0) {
                        AppLogger.logVerbose("VideoStreamConnection", "status finish time: " + pts);
                        pts = -1;
                        if (downloadListener != null) {
                            downloadListener.onFinished(url, this.streamId, startTime, endTime);
                        }
                    } else {
                        if (downloadListener != null) {
                            downloadListener.onError(url, this.streamId, startTime, endTime, new MediaException(-10002, "video data invalid"));
                        }
                    }
                    try {
                        synchronized (lock) {
                            lock.notifyAll();
                            // Unlike the earlier wait, this one also ends once running is cleared.
                            while (paused && running) {
                                lock.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Dropping the kept status means one finished status is handled only once.
                    streamStatus = null;
                }
            }
        }
    }

    /**
     * Null or empty input gives -1, and so does text that Long.parseLong rejects, e.g. "12a". The
     * input "40" gives 40.
     */
    private long parseLongOrDefault(String value) {
        if (TextUtils.isEmpty(value)) return -1;
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Can be called from another thread. Clearing running and paused, then notifying lock, wakes
     * both waits in receiveStreamData, which then break out of the loop. Next it drops the status,
     * download and session listeners and cancels the connect future with interruption.
     */
    public void release() {
        String tag = "VideoStreamConnection";
        AppLogger.logDebugWithTag(tag, "设备：" + this.url + "Video Download流被release()");
        this.running = false;
        paused = false;
        synchronized (lock) {
            lock.notifyAll();
        }

        statusListener = null;
        downloadListener = null;
        sessionListener = null;

        Future task = this.connectTask;
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * With a session id, it first writes a DoStopRequest whose seq is the payload listener's
     * channel id, after marking the client as stopping. Any failure there is only logged.
     */
    protected void stopStream() {
        if (callback != null && !TextUtils.isEmpty(token)) {
            try {
                int channelId = payloadListener.getChannelId();
                DoStopRequest request = new DoStopRequest();
                StreamControlRequest<DoStopRequest> payload = new StreamControlRequest<>(request);
                payload.setSeq(channelId);
                String requestPayload = JsonUtils.toJson(payload);
                Map<String, String> headers = new HashMap<>();

                headers.put("Content-Type", "application/json");
                headers.put("X-Session-Id", token);
                this.callback.setStopping(true);
                this.callback.writeContent(headers, requestPayload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.callback != null) {
            boolean needClose = true;
            // The client is closed only when status is 16. It is also left open when the URL is
            // valid but MediaCapabilities reports no end-tag support.
            if (isUrlValid() && !MediaCapabilities.isSupportEndTag(this.url)) {
                needClose = false;
            }
            try {
                if (status == 16 && needClose)
                    this.callback.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same ack as sendSequenceAck, but through sendContent. It sends only when the last
     * sequence is a multiple of 25, which includes the initial 0.
     */
    public void sendPeriodicAck() {
        if (this.callback != null && dataSequence % 25 == 0 && !TextUtils.isEmpty(token)) {
            Map<String, String> headers0 = new HashMap<>();
            headers0.put("X-Data-Received", dataSequence + "");
            headers0.put("X-Session-Id", token);
            headers0.put("Content-Type", "application/json");
            String ack = "{\"type\":\"notification\",\"params\":{\"event_type\":\"stream_sequence\"}}";
            this.callback.sendContent(ack, headers0);
        }
    }

    /**
     * Ignored unless streamId equals this.streamId. It marks the client as pausing and sends a
     * stopped stream_status notification; onSendContent sets paused once the send is complete.
     */
    public void sendStopNotification(String streamId) {
        if (streamId != null && streamId.equals(this.streamId) && this.callback != null && !TextUtils.isEmpty(token)) {
            Map<String, String> headers0 = new HashMap<>();
            headers0.put("X-Session-Id", token);
            headers0.put("Content-Type", "application/json");
            callback.setPausing(true);
            String ack = "{\"type\":\"notification\",\"params\":{\"event_type\":\"stream_status\",\"status\":\"stopped\"}}";
            callback.sendContent(ack, headers0);
        }
    }

    /**
     * Returns false only on the auth-failure and rejected-response paths. After the reading loop
     * or an exception it returns true, with failures reported through statusListener.
     */
    @Override
    public Boolean call() {
        // The configured media password is used, or GenKey.a() when none is set. The same value
        // later goes to initCipher.
        String pwd = AppConfig.getMediaLoginPassword();
        if (TextUtils.isEmpty(pwd)) {
            pwd = GenKey.a();
        }

        try {
            callback = new StreamHttpClient(deviceId, channel);
            callback.setConnectTimeout(30000);
            callback.setReadTimeout(30000);
            callback.setRequestMethod("POST");
            callback.setUri(buildUri());

            // Status 17 connects through url; any other status connects directly.
            if (17 == getStatus()) {
                callback.connectVia(url);
            } else {
                callback.connect();
            }
            // No authentication is attempted when the status is not OK. An empty result while the
            // status is OK counts as an auth failure.
            String auth = !isStatusOk() ? "" : callback.authenticate("admin", pwd);

            if (TextUtils.isEmpty(auth) && isStatusOk()) {
                if (statusListener != null) {
                    statusListener.onFailure(url, status, new Exception());
                }
                return false;
            }
            // Status 0 selects the preview path. Other statuses read a preview response body for
            // the session id when the URL is valid.
            boolean getPreviewUrl = getStatus() == 0;
            int code = callback.sendRequest(auth, getPreviewUrl);
            if (code == 200) {
                Map<String, String> headers = callback.getResponseHeaders();
                // A Key-Exchange header sets up the cipher that encrypt later applies to flagged
                // parts.
                if (headers.containsKey("Key-Exchange")) {
                    String exchange = headers.get("Key-Exchange");
                    AppLogger.logDebugWithTag("VideoStreamConnection", exchange + "");
                    initCipher(exchange, pwd);
                }

                if (!getPreviewUrl && isUrlValid()) {
                    byte[] data = callback.readBody();
                    GetPreviewResponse previewResponse = JsonUtils.fromJson(new String(data), GetPreviewResponse.class);
                    if (previewResponse != null) {
                        setSessionId(previewResponse.getSessionId());
                    }
                }
            }

            // 204 counts as success. A 401, or a 503 on the non-preview path, is reported and ends
            // with false. Any other code is thrown and then reported by the catch block.
            if (code != 200 && code != 204) {
                String tag = "VideoStreamConnection";
                AppLogger.logDebugWithTag(tag, "设备：" + this.url + "Video Download Stream连接失败，errorCode：" + code);

                if (code == 401) {
                    if (statusListener != null) {
                        statusListener.onFailure(url, status, new Exception());
                    }
                } else if (code == 503 && !getPreviewUrl && isUrlValid()) {
                    byte[] data = callback.readBody();
                    GetPreviewResponse previewResponse = JsonUtils.fromJson(new String(data), GetPreviewResponse.class);
                    int errorCode = -1;
                    if (previewResponse != null) {
                        errorCode = previewResponse.getErrorCode();
                    }

                    if (sessionListener != null) {
                        sessionListener.onSessionFailed(errorCode);
                    }
                } else {
                    throw new IOException(String.valueOf(code));
                }
                if (callback != null) {
                    callback.disconnect();
                }
                return false;
            }
            String tag = "VideoStreamConnection";
            AppLogger.logDebugWithTag(tag, "设备：" + this.url + "Video Download Stream连接成功，开始获取流数据 connectType " + getStatus());
            receiveStreamData();
        } catch (Exception e) {
            AppLogger.logVerbose("VideoStreamConnection", "exception in time :" + pts);
            String tag = "VideoStreamConnection";
            AppLogger.logDebugWithTag(tag, "设备：" + this.url + "Video Download Stream连接异常, 发生严重错误 " + Log.getStackTraceString(e));
            if (statusListener != null) {
                statusListener.onFailure(url, status, e);
            }
        } finally {
            // Clearing running before stopStream and disconnect means no read loop can continue
            // once the connection is released.
            this.running = false;
            stopStream();
            if (callback != null) {
                callback.disconnect();
            }
            onCleanup();
        }
        return true;
    }


    // StreamHttpClient.ContentListener methods
    @Override
    public void onSendContent(String content, int remainingLength) {
        // Here paused is set only once the stopped-status notification has been sent with
        // nothing remaining.
        AppLogger.logVerbose("VideoStreamConnection", "onSendContent:" + content + "    remain:" + remainingLength);
        if (remainingLength == 0 && content.contains("notification") && content.contains("stream_status")
                && content.contains("stopped")) {
            AppLogger.logVerbose("VideoStreamConnection", "pause");
            paused = true;
        }
    }

    @Override
    public void onResumeContent(String content) {
        // Resumes only a download connection. The content is sent with the session id when known,
        // and with window size 50 when it mentions download; then paused is cleared and the reader
        // is woken.
        if (callback != null && !TextUtils.isEmpty(downloadRequest)) {
            Map<String, String> headers0 = new HashMap<>();
            if (!TextUtils.isEmpty(token)) {
                headers0.put("X-Session-Id", token);
            }
            boolean isResume = content != null && content.contains("download");
            if (isResume) {
                headers0.put("X-Data-Window-Size", "50");
            }
            this.callback.sendContent(content, headers0);
            paused = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    /**
     * Reports the outcome of the download response: ready once a session id is stored, or failed
     * with the device's error code. From call's 503 path the code is -1 when the body does not
     * parse.
     */
    public interface SessionListener {
        void onSessionReady();

        void onSessionFailed(int errorCode);
    }
}
