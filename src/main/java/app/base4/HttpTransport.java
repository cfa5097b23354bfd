/*
 * Sends device requests over the local secure passthrough protocol. The first postRequest opens a
 * session: a fresh RSA key pair goes out in a handshake, and the device answers with an AES key
 * and IV encrypted to that key. A login_device call over this channel then yields a token. Each
 * request is serialized to JSON, AES-CBC encrypted and posted with the token, and the decrypted
 * reply becomes a TPIoTResponse. The cached session and the cookie jar are shared state. I/O
 * errors, timeouts, reset and a URL change all drop them, so the next request handshakes again.
 */
package app.base4;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.libtapoiotnetwork.TPIoTResponse;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtapoiotnetwork.transport.http.api.IoTHttpApi;
import com.jaltatia.libtapoiotnetwork.transport.http.bean.handshake.HandShakeResponse;
import com.jaltatia.libtapoiotnetwork.transport.http.bean.secure.SecurePassThroughRequest;
import com.jaltatia.libtapoiotnetwork.transport.http.bean.secure.SecurePassThroughResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.SslHttpClientFactory;
import app.support.GsonUtils;
import app.transport.IoTTransport;
import app.util2.Codec;
import io.reactivex.Observable;
import net.melbetec.InMemoryCookieJar;

/**
 * Local HTTP transport of the secure passthrough protocol: an RSA handshake hands over an AES key,
 * login_device returns a token, and every request then goes AES-encrypted inside securePassthrough.
 */
public class HttpTransport extends IoTTransport {

    /**
     * The key and the IV are 16 bytes each. token is set only after a successful login, and only a
     * session with a token is cached.
     */
    private static final class Session {
        final byte[] key;
        final byte[] iv;
        String token;

        Session(byte[] key, byte[] iv) {
            this.key = key;
            this.iv = iv;
        }
    }

    /**
     * A single jar is kept across API rebuilds and is cleared together with the session.
     */
    private final InMemoryCookieJar cookieJar = new InMemoryCookieJar();
    private DeviceEncryptConfig config;
    private IoTHttpApi api;
    /**
     * volatile because the session is written inside the Rx chain but read by later openSession
     * calls, which may run on another thread.
     */
    private volatile Session session;

    public HttpTransport(DeviceEncryptConfig config) {
        this.config = config;
        this.api = new SslHttpClientFactory(null, cookieJar).createApi(config.getUrl(), IoTHttpApi.class, null, true);
    }

    public void updateConfig(DeviceEncryptConfig newConfig) {
        // Only a different URL rebuilds the client and drops the session. Changing only the
        // credentials keeps the cached token.
        if (!TextUtils.equals(config.getUrl(), newConfig.getUrl())) {
            api = new SslHttpClientFactory(null, cookieJar).createApi(newConfig.getUrl(), IoTHttpApi.class, null, true);
            clearSession();
        }
        config = newConfig;
    }

    @Override
    public Observable postRequest(TPIoTRequest request) {
        if (!isReady()) {
            // Until the transport is marked ready again, every request fails here with code 1002.
            return Observable.error(new IoTTransportException(1002));
        }
        // The same Session object encrypts the request and decrypts its reply, so a later change
        // to the session field cannot mix keys within one call.
        return openSession()
                .flatMap(current -> api.securePassThrough(current.token, wrap(current, GsonUtils.toJson2(request)))
                        .map(response -> toResponse(unwrap(current, response))))
                .doOnError(throwable -> {
                    // An I/O failure or a timeout drops the session and marks the transport not
                    // ready.
                    if (throwable instanceof IOException || throwable instanceof TimeoutException) {
                        clearSession();
                        setReady(false);
                    }
                });
    }

    /**
     * Has the same effect as the error branch in postRequest, for timeouts detected outside that
     * chain.
     */
    public void onTimeout(Throwable throwable) {
        clearSession();
        setReady(false);
    }

    @Override
    public void reset() {
        super.reset();
        clearSession();
    }

    private void clearSession() {
        session = null;
        cookieJar.clearAll();
    }

    private Observable<Session> openSession() {
        Session current = session;
        // A cached session is reused only if it has its token. Otherwise a full handshake and
        // login follow.
        if (current != null && current.token != null) {
            return Observable.just(current);
        }
        // defer generates the key pair when the chain is subscribed, fresh for each attempt.
        return Observable.defer(() -> {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair keyPair = generator.generateKeyPair();
            Map<String, Object> params = new HashMap<>();
            // The public key is sent as PEM. Base64.DEFAULT breaks lines and ends with a newline,
            // which puts the footer on its own line.
            params.put("key", "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.DEFAULT)
                    + "-----END PUBLIC KEY-----\n");
            TPIoTRequest handshake = new TPIoTRequest();
            handshake.setMethod("handshake");
            handshake.setParams(params);
            handshake.setRequestTimeMils(System.currentTimeMillis());
            return api.handShake(handshake).map(response -> toSession(keyPair, response));
        }).flatMap(opened -> api.login(wrap(opened, loginRequest())).map(response -> {
            JsonObject reply = unwrap(opened, response);
            // A missing error_code counts as -1, so such a reply fails the login.
            int errorCode = reply.has("error_code") ? reply.get("error_code").getAsInt() : -1;
            if (errorCode != 0 || !reply.has("result")) {
                throw new IoTTransportException(errorCode, "login_device failed");
            }
            opened.token = reply.getAsJsonObject("result").get("token").getAsString();
            // The session is published only after its token is set.
            session = opened;
            return opened;
        }));
    }

    private static Session toSession(KeyPair keyPair, HandShakeResponse response) throws Exception {
        if (response.getErrorCode() != 0 || response.getResult() == null) {
            throw new IoTTransportException(response.getErrorCode(), "handshake failed");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        // The decrypted blob is the key in bytes 0 to 15 followed by the IV in bytes 16 to 31. A
        // blob shorter than 32 bytes makes arraycopy throw, which fails the chain.
        byte[] keyAndIv = cipher.doFinal(Base64.decode(response.getResult().getKey(), Base64.DEFAULT));
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        System.arraycopy(keyAndIv, 0, key, 0, 16);
        System.arraycopy(keyAndIv, 16, iv, 0, 16);
        return new Session(key, iv);
    }

    private String loginRequest() {
        Map<String, Object> params = new HashMap<>();
        // The username is always sent as its SHA-1 hex, then Base64-encoded.
        params.put("username", Codec.encodeStringBase64(Codec.sha1HexString(config.getUsername())));
        // Login version 2 or higher sends the SHA-1 hex of the password as password2. Lower
        // versions send the raw password in Base64.
        if (config.getLoginVersion() >= 2) {
            params.put("password2", Codec.encodeStringBase64(Codec.sha1HexString(config.getPassword())));
        } else {
            params.put("password", Codec.encodeStringBase64(config.getPassword()));
        }
        TPIoTRequest login = new TPIoTRequest();
        login.setMethod("login_device");
        login.setParams(params);
        login.setRequestTimeMils(System.currentTimeMillis());
        return GsonUtils.toJson2(login);
    }

    private static SecurePassThroughRequest wrap(Session current, String json) throws Exception {
        byte[] encrypted = aes(Cipher.ENCRYPT_MODE, current, json.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 on one line inside the JSON params.
        return new SecurePassThroughRequest(new SecurePassThroughRequest.ParamsBean(Base64.encodeToString(encrypted, Base64.NO_WRAP)));
    }

    private static JsonObject unwrap(Session current, SecurePassThroughResponse response) throws Exception {
        // A non-zero outer error code means the passthrough itself failed, so nothing is
        // decrypted.
        if (response.getErrorCode() != 0 || response.getResult() == null) {
            throw new IoTTransportException(response.getErrorCode(), "securePassthrough failed");
        }
        byte[] plain = aes(Cipher.DECRYPT_MODE, current, Base64.decode(response.getResult().getResponse(), Base64.DEFAULT));
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] aes(int mode, Session current, byte[] input) throws Exception {
        // A new Cipher is made for each call, so concurrent requests share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(mode, new SecretKeySpec(current.key, "AES"), new IvParameterSpec(current.iv));
        return cipher.doFinal(input);
    }

    private static TPIoTResponse toResponse(JsonObject data) {
        TPIoTResponse response = new TPIoTResponse();
        // An inner reply with no error_code becomes -1. For example,
        // {"error_code":0,"result":{...}} gives code 0, and its result is copied.
        response.setErrorCode(data.has("error_code") ? data.get("error_code").getAsInt() : -1);
        if (data.has("msg")) {
            response.setErrorMsg(data.get("msg").getAsString());
        }
        IoTResult ioTResult = new IoTResult<>();
        ioTResult.setErrCode(response.getErrorCode());
        ioTResult.setMsg(response.getErrorMsg());
        if (data.has("result")) {
            ioTResult.setResult(data.get("result"));
        }
        // The result goes back into TPIoTResponse as a JSON string, together with the same code
        // and message.
        response.setResult(GsonUtils.toJson2(ioTResult));
        return response;
    }
}
