/*
 * Opens a live stream to one device over HTTP and keeps it until it ends. call() reads the
 * credentials from MediaCapabilities and logs in when the base class requires auth. It then posts
 * a preview request, and on HTTP 200 it waits up to 15 s for an AES key fetched asynchronously
 * before startReceiving runs. Failures are reported through notifyError, callback.onConnectFailed,
 * or both. The key subscription and the lock are shared between the thread running call() and the
 * Rx callbacks.
 */
package app.livestream;

import android.text.TextUtils;

import app.http.HttpConnection;
import app.json.JsonUtils;
import app.media2.MediaCapabilities;
import app.util8.AesCipher;
import app.util8.AppLogger;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpcommonstream.stream.control.response.GetPreviewResponse;
import com.jaltatia.libtpstreamconnectionsocket.http.UserEncryptException;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;

public class LiveStreamConnection extends BaseLiveStreamConnection {

    private String logTag = "UserLiveStreamConnection";

    private String username;
    private String password;

    /**
     * Kept so cancel can dispose a pending key fetch; it is replaced on each call.
     */
    private Disposable subscription;

    /**
     * Monitor for the handshake between call() waiting for the key and the subscription's
     * doFinally waking it.
     */
    protected final Object lock = new Object();

    public LiveStreamConnection(String deviceId, String url, BitStreamType bitRate) {
        super(deviceId, url, bitRate);
    }

    @Override
    public void cancel() {
        super.cancel();

        if (null != subscription) {
            // Disposing also triggers doFinally, which wakes a call() blocked waiting for the key.
            subscription.dispose();
        }
    }

    @Override
    public void onDisconnected(String msg) {
        super.onDisconnected(msg);
    }

    @Override
    public Boolean call() {
        prepareConnection();

        username = MediaCapabilities.getStreamUrl(deviceId);
        password = MediaCapabilities.getAlias(deviceId);

        // With auth required, an empty username falls back to admin. An empty password fails at
        // once, before the try, so the cleanup in finally does not run.
        if (needsAuth()) {
            if (TextUtils.isEmpty(username)) {
                username = "admin";
            }
            if (TextUtils.isEmpty(password)) {
                notifyError(deviceId, new Exception());
                if (null != callback) callback.onConnectFailed(deviceId, connectType, false, new Exception());
                return false;
            }
        }

        // The password is masked so that it never reaches the log
        AppLogger.logDebugWithTag(logTag, "设备建立直播流：账号：" + username + " 密码：" + "******" + " contype " + getConnectType());

        try {
            httpClient = new HttpConnection(url, userAgent);
            httpClient.setConnectTimeout(30000);
            httpClient.setReadTimeout(15000);
            httpClient.setMethod("POST");
            httpClient.setRequestBody(buildRequestParams());
            // Connect type 17 gets a device-specific header; every other type gets the default
            // header.
            if (17 == getConnectType()) {
                httpClient.setDeviceHeader(deviceId);
            } else {
                httpClient.setDefaultHeader();
            }

            // Stays empty when no auth is needed, and the check below still passes because
            // needsAuth is false.
            String auth = "";
            if (needsAuth()) {
                auth = httpClient.login(username, password);
            }

            // The auth value is masked so that it never reaches the log
            AppLogger.logDebugWithTag(logTag, "auth " + (TextUtils.isEmpty(auth) ? "" : "******") + " contype " + getConnectType());

            // An empty token under required auth goes to the else branch, which reports the
            // failure with true.
            if (!TextUtils.isEmpty(auth) || !needsAuth()) {
                final boolean streamByHttp = getConnectType() == 0;


                int httpCode = httpClient.requestPreview(auth, streamByHttp);

                if (HttpURLConnection.HTTP_OK == httpCode) {
                    // For a retryable type 16 connection, the 200 body is parsed for a session id;
                    // a null parse leaves the id as it was.
                    if (16 == this.connectType && isRetryable()) {
                        final byte[] resp = httpClient.getResponseBytes();
                        GetPreviewResponse previewResponse = JsonUtils.fromJson(new String(resp), GetPreviewResponse.class);
                        if (null != previewResponse) {
                            setSessionId(previewResponse.getSessionId());
                        }
                    }

                    // doFinally fires whether the key arrives, the fetch fails, the 10 s timeout
                    // hits, or cancel disposes it. Errors are only logged, so they leave the key
                    // missing.
                    subscription = MediaCapabilities.getAesEncryptKey(deviceId).timeout(10, TimeUnit.SECONDS).doFinally(() -> {
                        wakeWaiters();
                    }).subscribe(aesKey -> {
                        onStreamReady((AesCipher) aesKey);
                    }, throwable -> {
                        AppLogger.logDebugWithTag(logTag, throwable.toString());
                    });


                    // Waits until the AES key arrives or the wait times out
                    if (isAesMissing()) {
                        try {
                            // The check is repeated under the lock so that a key arriving just
                            // before the lock was taken skips the wait. wait(15000) caps the block
                            // at 15 s even if no notify comes.
                            synchronized (lock) {
                                lock.notifyAll();
                                if (isAesMissing()) {
                                    lock.wait(15000);
                                }
                            }
                        } catch (InterruptedException e) {
                            AppLogger.logDebugWithTag(logTag, e.toString());
                        }
                    }

                    // A key that is still missing after a timeout, a fetch error or an interrupt
                    // ends the attempt as a failure.
                    if (isAesMissing()) {
                        AppLogger.logDebugWithTag(logTag, "设备：" + deviceId + " aesParam == null");
                        Exception exception = new Exception("repository == null");
                        notifyError(deviceId, exception);
                        if (null != callback)
                            callback.onConnectFailed(deviceId, connectType, false, new Exception());
                        return false;
                    }
                }

                // A 204 also counts as success, but it skips the AES step above, which only runs
                // on 200.
                if (HttpURLConnection.HTTP_OK == httpCode || HttpURLConnection.HTTP_NO_CONTENT == httpCode) {
                    AppLogger.logDebugWithTag(logTag, "设备：" + deviceId + " LiveStream连接成功，开始获取直播流数据" + " contype " + getConnectType());
                    startReceiving();

                } else {
                    AppLogger.logDebugWithTag(logTag, "设备：" + deviceId + "LiveStream连接失败，httpCode：" + httpCode + " contype " + getConnectType());

                    // 401 is reported as a password error, and a retryable type 16 with 503 hands
                    // the body to handleServiceUnavailable. Any other code throws an IOException
                    // with no message, which the generic catch sends to the callback with true.
                    if (HttpURLConnection.HTTP_UNAUTHORIZED == httpCode) {
                        notifyError(deviceId, new UserEncryptException("psw is error"));
                        if (null != callback)
                            callback.onConnectFailed(deviceId, connectType, false, new Exception());
                    } else if (HttpURLConnection.HTTP_UNAVAILABLE == httpCode && 16 == this.connectType && isRetryable()) {
                        final byte[] resp = httpClient.getResponseBytes();
                        handleServiceUnavailable(new String(resp));
                    } else {
                        throw new IOException();
                    }

                    // Only the 401 and 503 branches get here; the thrown case is cleaned up by
                    // finally instead.
                    if (null != httpClient)
                        httpClient.close();

                    return false;
                }
            } else {
                if (null != callback) callback.onConnectFailed(deviceId, connectType, true, new Exception());
                return false;
            }

        } catch (MalformedURLException e) {
            AppLogger.logDebugWithTag(logTag, "设备：" + deviceId + "LiveStream连接异常,发生严重错误，终止播放 " + e.toString() + " contype " + getConnectType());

            notifyError(deviceId, e);

            if (null != callback) {
                callback.onConnectFailed(deviceId, connectType, false, e);
            }

        } catch (Exception e) {
            AppLogger.logDebugWithTag(logTag, "设备：" + deviceId + "LiveStream连接异常 Exception " + e.toString() + " contype " + getConnectType());
            // An exception whose message contains "connection abort" goes only to notifyError;
            // every other exception goes only to the callback.
            if (null != e.getMessage() && e.getMessage().contains("connection abort")) {
                notifyError(deviceId, e);
            } else {
                if (null != callback) callback.onConnectFailed(deviceId, connectType, true, e);
            }
        } finally {
            // Runs on every exit from the try, including its false returns, so running is cleared
            // and the streams, resources and playback are always released.
            AppLogger.logDebugWithTag(logTag, "设备：" + deviceId + "LiveStream连接终止！ contype " + getConnectType());
            running = false;
            closeStreams();
            releaseResources();
            stopPlayback();
        }
        // Reached after startReceiving and after any caught exception; explicit failures return
        // false earlier.
        return true;
    }

    private void onStreamReady(AesCipher aesCipher) {
        // The cipher parameters are stored before ready is set, so ready never shows without them.
        initAesParams(aesCipher);
        ready = true;
    }

    private void wakeWaiters() {
        // notifyAll requires holding the monitor; this runs on the Rx thread from doFinally.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

}
