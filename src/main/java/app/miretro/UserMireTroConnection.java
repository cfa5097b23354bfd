/*
 * Opens a POST-based stream connection to a device and, on success, blocks until an AES parameter
 * arrives from another thread before starting the stream. call() looks up credentials by deviceId,
 * builds the HTTP client, sends the request and sorts the reply by status code. A 200 reply may
 * carry a session id and then waits on lock, which applyAesParam releases once encryption is set
 * up. Failures go to listener and stateListener. Once inside the try block, every exit runs the
 * finally cleanup that ends with notifyClosed.
 */
package app.miretro;

import android.text.TextUtils;

import com.jaltatia.libtpcommonstream.stream.control.response.GetPreviewResponse;
import com.jaltatia.libtpstreamconnectionsocket.http.UserEncryptException;

import app.http.ActionCallback;
import app.media2.MediaCapabilities;
import app.preset.SysaRiaPresenter;
import app.util8.AesCipher;
import app.util8.AppLogger;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;

public class UserMireTroConnection extends StreamConnection {

    private String tag = "UserMireTroConnection";

    private String username;

    private String password;

    // 等待aes密钥时使用的锁
    protected final Object lock = new Object();

    /**
     * Set only after a 200 reply, so it stays null on other paths; stop() disposes it when it is
     * present.
     */
    private Disposable subscription;

    public UserMireTroConnection(String url) {
        super(url);
    }

    /**
     * 唤醒在锁上等待的线程
     */
    private void notifyWaiting() {
        // notifyAll must be called while holding the monitor of lock, otherwise Object.notifyAll
        // throws IllegalMonitorStateException.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * 初始化加密信息
     * @param aesParam  aes加密密钥
     */
    private void applyAesParam(AesCipher aesParam) {
        initEncryption(aesParam);
        // Encryption is initialised before the flag is set and waiters are woken, so a thread
        // released here runs after initEncryption has finished.
        encryptionReady = true;
        notifyWaiting();
    }

    @Override
    public void stop() {
        super.stop();
        // Null check needed because subscription is assigned only when the server answered 200.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }

    @Override
    public Boolean call() {

        prepare();
        username = MediaCapabilities.getStreamUrl(deviceId);
        password = MediaCapabilities.getAlias(deviceId);
        // An empty username falls back to "admin", but an empty password ends the attempt. That
        // return comes before the try block, so the finally cleanup and notifyClosed do not run on
        // it.
        if (needAuth()) {
            if (TextUtils.isEmpty(username)) {
                username = "admin";
            }
            if (TextUtils.isEmpty(password)) {
                //密码不存在
                if (listener != null) {
                    listener.onError(deviceId, new Exception());
                }
                if (stateListener != null) {
                    stateListener.onConnectFailed(deviceId, streamType, false, new Exception());
                }
                return false;
            }
        }

        AppLogger.logDebugWithTag(tag, "设备：" + deviceId + "尝试连接VodStream连接，\u0020URL" + url);

        try {

            httpClient = new ActionCallback(address, FragmentNavigator);
            // Timeouts are in milliseconds: 30 s to connect, 15 s to read.
            httpClient.setConnectTimeout(30000);
            httpClient.setReadTimeout(15000);
            httpClient.setRequestMethod("POST");
            httpClient.setRequestBody(getRequestBody());
            String auth = "";
            // Connect type 17 sends a header built from deviceId; every other type uses the
            // default headers.
            if (17 == getConnectType()) {
                httpClient.addDeviceHeader( deviceId);
            } else {
                httpClient.addDefaultHeader();
            }
            if (needAuth()) {
                auth = httpClient.buildAuthorization( username, password);
            }
            // The auth value is masked as *** so credentials never reach the log.
            AppLogger.logDebugWithTag(tag, "auth " + (TextUtils.isEmpty(auth) ? "" : "***") + " contype " + getConnectType());

            // The request is skipped only when auth is required but came out empty; that case
            // falls to the else below and reports failure with true.
            if (!((TextUtils.isEmpty(auth) && needAuth()))) {

                // 发送请求
                int httpCode = httpClient.connect(auth, getConnectType() == 0);

                //请求成功后接收信息并初始化加密信息
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    // The body is parsed for a session id only for stream type 16 with session
                    // support; a null parse result leaves the session id unchanged.
                    if (16 == streamType && supportsSession()) {
                        byte[] body = httpClient.readBody();
                        String result = new String(body);
                        GetPreviewResponse response = (GetPreviewResponse) SysaRiaPresenter.fromJson(result, GetPreviewResponse.class);
                        if (response != null) {
                            setSessionId(response.getSessionId());
                        }
                    }
                    subscription = MediaCapabilities.observeAesParam(deviceId)
                            .d1(10L, TimeUnit.SECONDS)
                            .z(() -> notifyWaiting())
                            .N0(aesParam -> applyAesParam(aesParam));

                    // The AES value arrives on another thread; this wait is woken either by
                    // applyAesParam notifying the lock or by the 10 second timeout notifying the
                    // lock, and gives up after 15 seconds otherwise.
                    if (isAesParamMissing()) {
                        //加密 使用锁阻塞
                        try {
                            synchronized (lock) {
                                lock.notifyAll();
                                lock.wait(15 * 1000);
                            }
                        } catch (InterruptedException e) {
                            // Interruption is only logged; the second check below still decides
                            // whether the attempt fails.
                            AppLogger.logDebugWithTag(tag, e.toString());
                        }
                    }
                    // Checked again after waiting. If the value is still missing, FALSE is
                    // returned and the finally block still runs.
                    if (isAesParamMissing()) {
                        AppLogger.logDebugWithTag(tag, "设备：" + deviceId + " aesParam == null");
                        if (listener != null) {
                            listener.onError(deviceId, new Exception("repository == null"));
                        }
                        if (stateListener != null) {
                            stateListener.onConnectFailed(deviceId, streamType, false, new Exception());
                        }
                        return Boolean.FALSE;
                    }
                }

                // 处理如果没有成功（包括认证失败或者不支持的状态码）
                if (httpCode != HttpURLConnection.HTTP_OK
                        && httpCode != HttpURLConnection.HTTP_NO_CONTENT) {

                    AppLogger.logDebugWithTag(tag, "设备：" + deviceId + "VodStream连接失败，httpCode：" + httpCode);
                    if (httpCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // 1 认证失败
                        if (listener != null) {
                            listener.onError(deviceId, new UserEncryptException("psw is error"));
                        }
                        if (stateListener != null) {
                            stateListener.onConnectFailed(deviceId, streamType, false, new Exception());
                        }
                    } else if (httpCode == 503 && 16 == streamType && supportsSession()) {
                        byte[] body = httpClient.readBody();
                        String result = new String(body);
                        handleBusyResponse(result);
                    } else {
                        // 2 不支持
                        throw new IOException();
                    }

                    if (httpClient != null) {
                        httpClient.close();
                    }
                    return Boolean.FALSE;
                }

                AppLogger.logDebugWithTag(tag, "设备：" + deviceId + "VodStream连接成功，开始获取直播流数据");
                // 开启连接
                startStream();
            } else {
                if (stateListener != null) {
                    stateListener.onConnectFailed(deviceId, streamType, true, new Exception());
                }
                return Boolean.FALSE;
            }
        } catch (MalformedURLException e1) {
            AppLogger.logDebugWithTag(tag, "设备：" + deviceId + "VodStream连接异常,发生严重错误 " + e1.toString());
            // 3 发生错误
            if (listener != null) {
                listener.onError(deviceId, e1);
            }
            if (stateListener != null) {
                stateListener.onConnectFailed(deviceId, streamType, false, e1);
            }
        } catch (Exception e) {
            AppLogger.logDebugWithTag(tag, "设备：" + deviceId + "LiveStream连接异常 " + e.toString());
            // Only messages containing "connection abort" go to listener.onError; every other
            // exception goes to stateListener alone.
            if (e.getMessage() != null && e.getMessage().contains("connection abort")) {
                if (listener != null) {
                    listener.onError(deviceId, e);
                }
            } else {
                if (stateListener != null) {
                    stateListener.onConnectFailed(deviceId, this.streamType, true, e);
                }
            }
        } finally {

            AppLogger.logDebugWithTag(tag, "设备：" + deviceId + "VodStream连接终止！");
            // Runs on every exit from the try, including the FALSE returns. It clears running,
            // closes HTTP, releases resources, then notifies closure, in that order.
            running = false;

            closeHttp();

            releaseResources();

            notifyClosed();
        }
        // Reached after a started stream and also after a caught exception, since neither catch
        // returns.
        return Boolean.TRUE;
    }
}
