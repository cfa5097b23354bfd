/*
 * Base class for stream jobs run as a Callable; subclasses implement process. This class holds the
 * shared per-stream state: target url, device id, channel, stream type, status, URI parameters and
 * an optional AES cipher. The query string comes from StreamUriBuilder.buildQuery over the stored
 * parameters. When no cipher is set, both byte transforms return their input unchanged. The cipher
 * is either set directly or built from a key and IV.
 */
package app.stream2;

import com.jaltatia.libtpcommonstream.stream.control.request.param.StreamUriParams;

import java.util.concurrent.Callable;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import app.callback.StreamCallback;
import app.media2.MediaCapabilities;
import app.util8.AesCipher;

public abstract class StreamTask implements Callable {
    protected StreamCallback callback;
    protected boolean active = true;
    protected boolean finished = false;
    protected boolean cancelled = false;
    private int retryCount = 0;

    protected byte[] encrypt(byte[] data) throws BadPaddingException, IllegalBlockSizeException {
        if (this.cipher != null) {
            return this.cipher.decrypt(data);
        }
        // Without a cipher, the same array reference is returned rather than a copy.
        return data;
    }

    protected byte[] decrypt(byte[] data) throws BadPaddingException, IllegalBlockSizeException {
        if (this.cipher != null) {
            return this.cipher.encrypt(data);
        }
        return data;
    }

    protected String buildUri() {
        if (this.uriParams != null) {
            return StreamUriBuilder.buildQuery(this.uriParams);
        }
        // No parameters yields an empty query rather than null.
        return "";
    }

    public int getStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

    public int getStreamType() {
        return this.streamType;
    }

    protected void initCipher(String key, String iv) {
        try {
            this.cipher = CipherFactory.create(key, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setCipher(AesCipher aesCipher) {
        this.cipher = aesCipher;
    }

    protected boolean isCipherMissing() {
        return this.cipher == null;
    }

    public boolean isFinished() {
        return this.finished;
    }

    protected boolean isUrlValid() {
        return MediaCapabilities.isSubDevice(this.url);
    }

    public boolean isStatusOk() {
        int currentStatus = this.status;
        // True for every status except 0 and 17.
        return (currentStatus == 0 || 17 == currentStatus) ? false : true;
    }

    protected boolean hasCipher() {
        return this.cipher != null;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setUriParams(StreamUriParams streamUriParams) {
        this.uriParams = streamUriParams;
    }

    public abstract void process(String input);

    private AesCipher cipher;
    protected int channel;
    protected String deviceId;
    protected String token;
    protected StreamUriParams uriParams;
    protected String url;
    protected int status;
    protected int streamType;
}
