/*
 * Opens a two-way voice stream to a device and blocks until it is usable or has failed. call()
 * reads credentials, opens a LiveStreamConnection and optionally logs in. After an HTTP-style 200
 * it requests an AES key asynchronously and waits on lock for at most 15 seconds. The key arrives
 * through handleResponse, which stores it and wakes the waiting thread. Failures go to listener
 * with code 2, to callback with an error code, or to stateListener on socket timeout. onStop
 * disposes the pending key request.
 */
package solmerio;

import android.text.TextUtils;

import com.jaltatia.libtpcommonstream.stream.control.response.GetPreviewResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import app.media2.MediaCapabilities;
import app.util8.AesCipher;
import app.util8.AppLogger;
import io.reactivex.disposables.Disposable;
import json.JsonUtils;
import livestream.LiveStreamConnection;

public class SolmeRioConnectTask extends SolmeRioTask {

    /**
     * Subscription for the AES key request; kept so onStop can dispose it if the task stops first.
     */
    private Disposable disposable;
    private String username;
    private String password;
    private String logTag = "UserLiveStreamConnection";
    // call() waits on this until the AES key request has finished
    protected final Object lock = new Object();

    public SolmeRioConnectTask(String deviceId){
        super(deviceId);
    }

    private void notifyWaiters(){
        synchronized(lock){
            lock.notifyAll();
        }
    }

    /**
     * Must set cipherReady and apply the cipher before notifying, so the woken call() sees the key
     * when it re-checks isAesParamNull().
     */
    private void handleResponse(AesCipher response){
        applyCipher(response);
        cipherReady = true;
        notifyWaiters();
    }

    @Override
    public void setStreamId(String streamId) {
        super.setStreamId(streamId);
    }

    @Override
    public Boolean call() {
        running = true;
        // Username and password are read per call from MediaCapabilities and are only checked when
        // needsAuth() is true.
        username = MediaCapabilities.getStreamUrl(deviceId);
        password = MediaCapabilities.getAlias(deviceId);
        if(needsAuth()){
            // An empty username falls back to "admin", but an empty password aborts with failure
            // code 2 before any connection is made.
            if(TextUtils.isEmpty(username)){
                username = "admin";
            }
            if(TextUtils.isEmpty(password)){
                if(listener != null){
                    listener.onSolmeRioCreateFailure(deviceId, 2);
                }
                return false;
            }
        }
        AppLogger.logDebugWithTag(logTag, "设备建立语音流");
        try{
            connection = new LiveStreamConnection(address, path);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setContentType(getContentType());
            // Connect type 17 identifies the connection by device id; every other type uses
            // initDefaults().
            if(17 == getConnectType()){
                connection.setDeviceId(deviceId);
            }else{
                connection.initDefaults();
            }
            String auth = "";
            if(needsAuth()){
                auth = connection.login(username, password);
            }
            AppLogger.logDebugWithTag(logTag, "auth " + (TextUtils.isEmpty(auth) ? "empty" : "set") + " contype " + getConnectType());
            // A login that yields an empty token is treated like a wrong password, reporting code
            // 2 and returning false.
            if(TextUtils.isEmpty(auth) && needsAuth() ){
                if(listener != null){
                    listener.onSolmeRioCreateFailure(deviceId, 2);
                }
                return false;
            }
            // Only connect type 0 is direct; the flag also decides below whether a 503 body is
            // parsed.
            boolean direct = 0 == getConnectType();
            int errorCode = connection.openStream(auth, direct);
            if(errorCode == 200) {
                // For type 16 in live-stream mode, the 200 response body is JSON carrying the
                // session id that is stored for later use.
                if(16 == connectType && isLiveStreamMode()) {
                    byte data[] = connection.getResponseBody();
                    String responseString = new String(data);
                    GetPreviewResponse previewResponse = JsonUtils.fromJson(responseString, GetPreviewResponse.class);
                    if (previewResponse != null && previewResponse.getSessionId() != null) {
                        setSessionId(previewResponse.getSessionId());
                    }
                }

                // 获取字节参
                disposable = MediaCapabilities.getAesEncryptKey(deviceId)
                        .d1(10L, TimeUnit.SECONDS)
                        .z(() -> notifyWaiters())
                        .N0((response) -> {
                            handleResponse(response);
                        }, throwable -> {
                            AppLogger.logDebugWithTag(logTag, throwable.toString());
                        });

                // The key may already be set by handleResponse; otherwise the thread waits up to
                // 15 s. The null check is repeated inside the lock so a key delivered just before
                // the wait is not missed.
                if (isAesParamNull()) {
                    try {
                        synchronized (lock) {
                            lock.notifyAll();
                            if (isAesParamNull()) {
                                lock.wait(15 * 1000);
                            }
                        }
                    } catch (InterruptedException e) {
                        AppLogger.logDebugWithTag(logTag, e.toString());
                    }
                }

                //字节参为空，不可用，不进入语音流
                if (isAesParamNull()) {

                    AppLogger.logDebugWithTag(logTag, "设备："+deviceId+" aesParam == null");

                    if (callback != null) {
                        callback.onError(-1);
                    }
                    return false;
                }
                // aesParam is non-null here after the earlier check, so for type 16 live-stream
                // this reports success to callback.
                if (16 == connectType && isLiveStreamMode()) {
                    if (aesParam == null) {
                        if (callback != null) {
                            callback.onError(-1);
                        }
                    } else {
                        if(callback != null){
                            callback.onSuccess();
                        }
                    }

                }
            }

            // A 204 skips the whole AES block above and is treated as connected.
            if(errorCode == 200 || errorCode == 204){
                AppLogger.logDebugWithTag(logTag, "设备："+deviceId+"ConnectType " + getConnectType() +" 双向语音连接成功");
            }else{
                AppLogger.logDebugWithTag(logTag, "设备："+deviceId+"LiveStream连接失败，errorCode："+errorCode);
                if (errorCode == 401) {
                        //密码错误
                    if(listener != null){
                        listener.onSolmeRioCreateFailure(deviceId, 2);
                    }
                }else  if (errorCode == 503 && !direct && isLiveStreamMode()) {
                    byte data[] = connection.getResponseBody();
                    String responseString = new String(data);
                    GetPreviewResponse previewResponse = JsonUtils.fromJson(responseString, GetPreviewResponse.class);
                    // Stays -1 if the body does not parse into a GetPreviewResponse.
                    int resultCode = -1;
                    if(previewResponse != null){
                        resultCode = previewResponse.getErrorCode();
                    }
                    if(callback != null){
                        callback.onError(resultCode);
                    }
                } else {
                    throw new IOException();
                }
                if (connection != null) {
                    connection.close();
                }
                return false;
            }

            if(!TextUtils.isEmpty(talkRequest)){
                AppLogger.logDebugWithTag(logTag,"requestTalk "+talkRequest);
                connection.sendTalkRequest(talkRequest, null);
            }
            // Talking starts only after the optional talk request has been sent on the open
            // connection.
            startTalk();
        }catch (Exception e){
            e.printStackTrace();
            if(listener != null){
                listener.onSolmeRioCreateFailure(deviceId, 2);
            }

            // Every exception reports code 2 to listener, and a socket timeout additionally
            // notifies stateListener.
            if(e instanceof SocketTimeoutException){
                if(stateListener != null) {
                    stateListener.onConnectTimeout(deviceId, getConnectType(), e);
                }
            }
            return false;
        }
        if(stateListener != null){
            stateListener.onConnected(deviceId, getConnectType());
        }
        return true;
    }

    @Override
    public void onStop() {
        // Disposing stops callbacks from the AES key request, so handleResponse no longer runs
        // after the task stops.
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
