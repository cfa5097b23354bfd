/*
 * Runs one audio upload session as a task: call() opens a POST stream with StreamClient,
 * authenticates as admin when the status check passes (using the configured media password or a
 * generated key), optionally sets up a cipher from the Key-Exchange header, then loops in
 * receiveResponses() reading replies until running is cleared. Meanwhile other threads push
 * MPEG-TS chunks through writeAudio() and end the upload with finish(), which sends a finish
 * request and starts an 8 second timeout. The session id arrives either in the connect reply body
 * or in the first successful control response, and every send carries it as X-Session-Id. The
 * shared lock lets the reader pause up to 2.5 seconds after each progress report until a send,
 * finish or release wakes it.
 */
package app.brilelin;

import android.text.TextUtils;

import com.jaltatia.libtpcommonstream.stream.control.common.CommonPayload;
import com.jaltatia.libtpcommonstream.stream.control.common.StreamControlNotification;
import com.jaltatia.libtpcommonstream.stream.control.common.StreamControlRequest;
import com.jaltatia.libtpcommonstream.stream.control.common.StreamControlResponse;
import com.jaltatia.libtpcommonstream.stream.control.notification.BrileLinInfo;
import com.jaltatia.libtpcommonstream.stream.control.request.DoFinishRequest;
import com.jaltatia.libtpcommonstream.stream.control.request.DoStopRequest;
import com.jaltatia.libtpcommonstream.stream.control.response.GetBrileLinResponse;
import com.jaltatia.libtpmediakitutility.GenKey;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import app.config2.AppConfig;
import httpstream.StreamClient;
import app.util8.AppLogger;
import app.media2.MediaCapabilities;
import app.stream2.StreamTask;
import app.stream3.StreamControlListener;
import streamjson.StreamJsonUtils;

public class BrileLinConnection extends StreamTask {

    /**
     * Receives errors, progress and the finish result; release() sets it to null, so every use
     * checks for null first.
     */
    private ControlListener listener;

    /**
     * Told whether a session id was obtained or the connection failed; also cleared by release().
     */
    private ConnectCallback sessionCallback;

    /**
     * Future running this task; release() cancels it with interruption, which can end a pending
     * lock.wait in receiveResponses() with an InterruptedException.
     */
    private Future task;
    /**
     * Receives control notifications and supplies the channel id used as the seq of the stop and
     * finish requests.
     */
    private StreamControlListener eventListener;
    private BrileLinCallback2 brileLinCallback;

    private final String audioPath;
    /**
     * Used only for wait/notify between the reader loop and the sending methods; it guards no
     * data.
     */
    private final Object lock = new Object();
    /**
     * Volatile because call() sets it on the task thread while writeAudio() and release() read or
     * clear it from others; false ends the receive loop and turns writeAudio() into a no-op.
     */
    private volatile boolean running;
    /**
     * Wall-clock time the finish request was sent; while null the session is still uploading, once
     * set the next response is read as the finish result and an 8000 ms timeout applies.
     */
    private Long finishTime = null;

    /**
     * token starts null so the first successful response can claim the session id; audioPath, when
     * non-empty, is sent as the opening request once connected.
     */
    public BrileLinConnection(String audioPath) {
        this.audioPath = audioPath;
        this.token = null;
    }

    /**
     * 发送音频数据
     *
     * @param bRecordData 音频数据
     */
    private void sendAudioData(byte[] bRecordData) {
        // Null or empty chunks are dropped without sending and without waking the reader.
        if (callback != null && bRecordData != null && bRecordData.length > 0) {
            try {
                // With a cipher from the Key-Exchange header, the chunk goes through the inherited
                // cipher helper and is flagged with X-If-Encrypt 1 so the peer knows to reverse
                // it.
                if (hasCipher()) {
                    AppLogger.logDebugWithTag("BrileLinStreamConnection", "send encrypt data");
                    byte[] encryptData = decrypt(bRecordData);
                    //需要加密
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "audio/mp2t");
                    headers.put("X-If-Encrypt", "1");
                    headers.put("X-Session-Id", token);
                    callback.sendData(headers, encryptData);
                } else {
                    AppLogger.logDebugWithTag("BrileLinStreamConnection", "send plain data");
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "audio/mp2t");
                    headers.put("X-Session-Id", token);
                    callback.sendData(headers, bRecordData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed send is reported with code -1, but the session is not released here.
                if (listener != null) {
                    listener.onError(url, -1, e);
                }
                AppLogger.logDebugWithTag("BrileLinStreamConnection", e + "");
            }
            // Wakes the reader if it is waiting after a progress report, so it resumes reading
            // without waiting out the 2500 ms.
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    /**
     * 请求终止会话
     */
    private void stopSession() {
        // The stop request needs a session id; without a token it is skipped, but the upload may
        // still be finished below.
        if (callback != null && !TextUtils.isEmpty(token)) {
            try {
                int seq = eventListener.getChannelId();
                DoStopRequest doStopRequest = new DoStopRequest();
                StreamControlRequest<DoStopRequest> stopRequest = new StreamControlRequest<>(doStopRequest);
                stopRequest.setSeq(seq);
                String content = StreamJsonUtils.toJson(stopRequest);
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("X-Session-Id", token);
                callback.setStopFlag(true);
                callback.sendMessage(headers, content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            // bToFile turns false only when the url is valid and MediaCapabilities reports no
            // end-tag support; for example a valid url without that support skips finishUpload().
            boolean bToFile = true;
            if (isUrlValid()) {
                if (!MediaCapabilities.isSupportEndTag(url)) {
                    bToFile = false;
                }
            }

            try {
                // finishUpload() runs only when status is 16 and bToFile still holds.
                if (status == 16) {
                    if (bToFile) {
                        callback.finishUpload();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收返回内容
     */
    private void receiveResponses() throws Exception {
        // The audio path goes out as the opening request, with no extra headers, before any reply
        // is read.
        if (!TextUtils.isEmpty(audioPath)) {
            AppLogger.logDebugWithTag("BrileLinStreamConnection", "requestBrileLin " + audioPath);
            callback.sendRequest(audioPath, null);
        }

        StreamControlNotification streamControlNotification;
        // Holds the latest stream_sequence info until it has been handled, then is reset to null.
        BrileLinInfo brileLinInfo = null;
        while (running) {
            // Each pass reads one response; replies with no headers or no Content-Type are
            // skipped, so the loop ends only when running is false, a finish result arrives, the
            // timeout hits or an exception is thrown.
            callback.readResponse();
            Map<String, String> headers = callback.getResponseHeaders();
            if (headers.size() == 0) {
                continue;
            }
            String contentType;
            if (headers.containsKey("Content-Type")) {
                contentType = headers.get("Content-Type");
            } else {
                continue;
            }

            String sessionId = headers.get("X-Session-Id");
            boolean bHasEnc = false;
            // The body is treated as ciphered only when X-If-Encrypt is exactly "1".
            if (headers.containsKey("X-If-Encrypt") && "1".equals(headers.get("X-If-Encrypt"))) {
                bHasEnc = true;
            }

            // Only JSON bodies are read and parsed; for other types the progress and timeout
            // checks below still run.
            if ("application/json".equals(contentType)) {

                byte[] content = callback.readBody();
                if (bHasEnc) {
                    // Ciphered bodies pass through the inherited cipher helper before being
                    // decoded as text with the platform default charset.
                    content = encrypt(content);
                }
                String payload = new String(content);
                AppLogger.logDebugWithTag("BrileLinStreamConnection", "payload: " + payload);

                CommonPayload commonPayload = StreamJsonUtils.fromJson(payload, CommonPayload.class);
                // The type field selects the handling: error, notification or response; any other
                // type is ignored.
                if ("error".equals(commonPayload.getType())) {
                    //返回错误
                    String message = commonPayload.getMessage();
                    int errorCode = commonPayload.getErrorCode();
                    AppLogger.logDebugWithTag("BrileLinStreamConnection", "message:" + message);
                    AppLogger.logDebugWithTag("BrileLinStreamConnection", "error_code:" + errorCode);
                    if (listener != null)
                        listener.onError(url, errorCode, new Exception(message + ""));
                    if (sessionCallback != null)
                        sessionCallback.onConnectFailed(url, getStatus(), new Exception(message + ""));
                } else if ("notification".equals(commonPayload.getType())) {
                    streamControlNotification = StreamJsonUtils.toNotification(commonPayload);
                    if (streamControlNotification != null && eventListener != null) {
                        AppLogger.logDebugWithTag("BrileLinStreamConnection", "event type " + streamControlNotification.getEventType());
                        eventListener.onNotification(url, streamControlNotification);
                    }
                    // A notification of any other event type overwrites brileLinInfo with null,
                    // since extractAudioInfo returns null for it.
                    if (streamControlNotification != null)
                        brileLinInfo = extractAudioInfo(streamControlNotification);
                } else if ("response".equals(commonPayload.getType())) {
                    StreamControlResponse streamControlResponse = StreamJsonUtils.toResponse(commonPayload, GetBrileLinResponse.class);

                    // Once finish has been sent, the first response is taken as its result: error
                    // code 0 reports onFinished, anything else onError, and either way the session
                    // is released and the loop ends.
                    if (finishTime != null) {
                        //发送finish后的返回
                        int errorCode = ((GetBrileLinResponse) streamControlResponse.getResult()).getErrorCode();
                        if (errorCode == 0) {
                            if (listener != null)
                                listener.onFinished(url);
                        } else {
                            if (listener != null)
                                listener.onError(url, errorCode, new Exception("send finish failed: " + errorCode));
                        }
                        //退出
                        release();
                        break;
                    }

                    // Only the first successful response sets the session id; later responses
                    // while uploading are ignored, and a failed one is reported to
                    // brileLinCallback without stopping the loop.
                    if (token == null) {
                        GetBrileLinResponse responseResult = (GetBrileLinResponse) streamControlResponse.getResult();
                        if (responseResult.getErrorCode() == 0 && responseResult.getSessionId() != null) {
                            token = responseResult.getSessionId();
                            String audioFileId = responseResult.getAudioFileId();
                            String audioFileIndex = responseResult.getAudioFileIndex();

                            if (brileLinCallback != null) {
                                brileLinCallback.onAudioFile(audioFileId, audioFileIndex);
                            }
                            if (sessionCallback != null)
                                sessionCallback.onConnected(url, getStatus());
                        } else {
                            if (brileLinCallback != null) {
                                brileLinCallback.onFailed(responseResult.getErrorCode());
                            }
                        }
                    }
                }
            }

            // Progress is reported only after a session id exists, and only before finish;
            // processedLen counts as 0 when absent.
            if (token != null && brileLinInfo != null) {
                if (finishTime == null) {
                    int aa = 0;
                    if (brileLinInfo.getProcessedLen() != null) {
                        aa = brileLinInfo.getProcessedLen();
                    }
                    if (brileLinCallback != null) {
                        brileLinCallback.onProcessed(aa);
                    }

                    // Wakes any waiter, then waits up to 2500 ms or until sendAudioData,
                    // finishSession or release notifies, spacing out reads between progress
                    // reports.
                    synchronized (lock) {
                        lock.notifyAll();
                        lock.wait(2500);
                    }
                }
                // Cleared even after finish was sent, so each notification is handled at most
                // once.
                brileLinInfo = null;
            }

            //超时检测
            if (finishTime != null) {
                // Example: finish sent at t=10000; a response read at t=17000 continues the loop,
                // and the first pass at or after t=18000 reports code -2 and releases.
                long now = System.currentTimeMillis();
                if (now - finishTime < 8000) {
                    continue;
                }
                if (listener != null)
                    listener.onError(url, -2, new Exception("time out"));
                release();
                break;
            }
        }
    }

    /**
     * 提取音频信息
     */
    private BrileLinInfo extractAudioInfo(StreamControlNotification streamControlNotification) {
        // Only stream_sequence events carry the processed-length info; the cast relies on their
        // result being a BrileLinInfo.
        if ("stream_sequence".equals(streamControlNotification.getEventType())) {
            return (BrileLinInfo) streamControlNotification.getResult();
        }
        return null;
    }

    /**
     * 发送发送完成请求
     */
    private void finishSession() {
        // Like the stop request, this is skipped when no session id has been obtained yet.
        if (callback != null && !TextUtils.isEmpty(token)) {
            try {
                int seq = eventListener.getChannelId();
                DoFinishRequest doFinishRequest = new DoFinishRequest();
                StreamControlRequest<DoFinishRequest> doFinishRequestStream = new StreamControlRequest<>(doFinishRequest);
                doFinishRequestStream.setSeq(seq);
                String content = StreamJsonUtils.toJson(doFinishRequestStream);
                AppLogger.logDebugWithTag("BrileLinStreamConnection", "request: " + content);
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("X-Session-Id", token);
                // Sent with sendRequest, unlike the stop message; finishTime is recorded only
                // after the send returns without an exception.
                callback.sendRequest(content, headers);
                finishTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the session is reported with -1 and released at once instead of
                // waiting for a reply.
                if (listener != null) {
                    listener.onError(url, -1, e);
                }
                release();
            }
            // Wakes the reader so it picks up the finish reply and starts the timeout checks.
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    public void writeAudio(byte[] mp2tData) {
        // Chunks written before call() sets running, or after release, are dropped.
        if (!running)
            return;
        sendAudioData(mp2tData);
    }

    public void finish() {
        finishSession();
    }

    public void setSessionCallback(ConnectCallback sessionCallback) {
        this.sessionCallback = sessionCallback;
    }

    /**
     * Left empty; the task does its work in call().
     */
    @Override
    public void process(String name) {

    }

    public void setTask(Future task) {
        this.task = task;
    }

    @Override
    public Boolean call() {
        // Set before connecting so writeAudio() accepts data as soon as the task starts.
        running = true;

        // Falls back to a generated key when no media login password is configured; the same value
        // later seeds initCipher.
        String pwd = AppConfig.getMediaLoginPassword();
        if (TextUtils.isEmpty(pwd)) {
            pwd = GenKey.generateKey();
        }

        AppLogger.logDebugWithTag("BrileLinStreamConnection", "设备建立UsrAudio流：账号：admin");

        String auth;
        int responseCode;
        try {

            callback = new StreamClient(deviceId, channel);
            callback.setConnectTimeout(30 * 1000);
            callback.setReadTimeout(15000);
            callback.setRequestMethod("POST");
            String uri = buildUri();
            callback.setUri(uri);

            // Status 17 connects straight to url; every other status uses connect() with the uri
            // set above.
            if (17 == getStatus()) {
                callback.connectTo(url);
            } else {
                callback.connect();
            }
            // Authorization is requested only when the status check passes; otherwise an empty
            // auth is sent.
            if (isStatusOk()) {
                auth = callback.getAuthorization("admin", pwd);
            } else {
                auth = "";
            }

            AppLogger.logDebugWithTag("BrileLinStreamConnection", "auth " + (TextUtils.isEmpty(auth) ? "" : "***") + " contype " + getStatus());

            // An empty authorization despite an ok status fails the session with progress 3 and
            // returns FALSE; the finally block still stops and disconnects.
            if (TextUtils.isEmpty(auth) && isStatusOk()) {
                if (listener != null)
                    listener.onProgress(url, 3);
                if (sessionCallback != null)
                    sessionCallback.onConnectFailed(url, status, new Exception());
                return Boolean.FALSE;
            }

            // 连接类型为0时不读取会话信息
            boolean isDefaultType = getStatus() == 0;
            responseCode = callback.connectWithAuth(auth, isDefaultType);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                Map<String, String> headers = callback.getResponseHeaders();
                // Key-Exchange, when present, sets up the cipher used by every later send and by
                // ciphered replies.
                if (headers.containsKey("Key-Exchange")) {
                    String keyexc = headers.get("Key-Exchange");
                    AppLogger.logDebugWithTag("BrileLinStreamConnection", keyexc + "");
                    initCipher(keyexc, pwd);
                }

                // For non-default types the 200 body can already carry the session id; all of
                // session id, file id and index must be present, otherwise token stays null and
                // receiveResponses() waits for it.
                if (!isDefaultType && isUrlValid()) {
                    byte[] content = callback.readBody();
                    String payload = new String(content);
                    GetBrileLinResponse resp = StreamJsonUtils.fromJson(payload, GetBrileLinResponse.class);
                    if (resp != null && resp.getSessionId() != null && resp.getAudioFileId() != null && resp.getAudioFileIndex() != null) {
                        token = resp.getSessionId();
                        String fileId = resp.getAudioFileId();
                        String audioFileIdx = resp.getAudioFileIndex();
                        if (brileLinCallback != null) {
                            brileLinCallback.onAudioFile(fileId, audioFileIdx);
                        }
                        if (sessionCallback != null)
                            sessionCallback.onConnected(url, getStatus());
                    }
                }
            }

            // 200 and 204 both count as connected; 401 only reports progress 3, 503 reads an error
            // code from the body (default -1) for brileLinCallback, and any other code throws into
            // the catch below.
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
                AppLogger.logDebugWithTag("BrileLinStreamConnection", "设备：" + url + "UsrAudio连接失败，errorCode：" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    if (listener != null)
                        listener.onProgress(url, 3);
                } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    // For the default type or an invalid url the 503 body is not parsed and the
                    // failure goes through the catch block.
                    if (isDefaultType || !isUrlValid()) {
                        throw new IOException();
                    }

                    int error = -1;
                    byte[] content = callback.readBody();
                    String payload = new String(content);
                    GetBrileLinResponse resp = StreamJsonUtils.fromJson(payload, GetBrileLinResponse.class);
                    if (resp != null) {
                        error = resp.getErrorCode();
                    }
                    if (brileLinCallback != null) {
                        brileLinCallback.onFailed(error);
                    }
                } else {
                    throw new IOException();
                }

                // Returns FALSE after a handled failure; the finally block still runs
                // stopSession() and disconnects again.
                if (callback != null) {
                    callback.disconnect();
                }
                return Boolean.FALSE;
            }
            AppLogger.logDebugWithTag("BrileLinStreamConnection", "设备：" + url + "ConnectType "
                    + getStatus() + " 上传语音连接成功");
            // Blocks this thread until the receive loop ends.
            receiveResponses();

        } catch (Exception e) {
            // Any exception, including an interrupted wait after release(), reports progress 3 and
            // a connect failure; listeners already cleared by release() are not called.
            e.printStackTrace();
            if (listener != null)
                listener.onProgress(url, 3);
            if (sessionCallback != null)
                sessionCallback.onConnectFailed(url, getStatus(), e);
        } finally {
            // Clears running first so writeAudio() stops sending, then sends stop and disconnects;
            // this runs on every path out of the try.
            running = false;
            stopSession();
            if (callback != null) {
                callback.disconnect();
            }
        }
        // TRUE after the receive loop or a caught exception; FALSE only for the handled failures
        // above.
        return Boolean.TRUE;
    }

    public void release() {
        // Can be called from a sender, a callback or the reader loop itself: clears running, wakes
        // any waiter and drops all three listeners so later events reach no one.
        this.running = false;
        synchronized (lock) {
            lock.notifyAll();
        }
        this.listener = null;
        this.sessionCallback = null;
        this.brileLinCallback = null;
        // Read once into a local so the null check and cancel() act on the same Future.
        Future task = this.task;
        if (task != null) {
            task.cancel(true);
        }
    }

    public void setEventListener(StreamControlListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setBrileLinCallback(BrileLinCallback2 brileLinCallback) {
        this.brileLinCallback = brileLinCallback;
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    /**
     * onFailed gets a server error code or -1, onProcessed the processed length from
     * stream_sequence notifications (0 when absent), and onAudioFile the file id and index
     * returned with the session id.
     */
    public interface BrileLinCallback2 {

        void onFailed(int error);

        void onProcessed(int audioIndex);

        void onAudioFile(String audioFileId, String audioFileIndex);
    }
}
