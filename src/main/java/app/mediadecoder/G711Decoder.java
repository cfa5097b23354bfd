/*
 * Decodes G.711 audio to 16-bit PCM in software through G711Codec. A-law is used when the mime
 * type equals "audio/g711-alaw" ignoring case; every other mime type is decoded as mu-law. No
 * codec is held, so destroy has nothing to release.
 */
package app.mediadecoder;

import android.media.MediaCodec;

public class G711Decoder implements Decoder {
    private static final String MIME_TYPE_APP_ENCODINGS_G711_ALAW = "audio/g711-alaw";
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final String mimeType;

    public G711Decoder() {
        this(MIME_TYPE_APP_ENCODINGS_G711_ALAW);
    }

    public G711Decoder(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public byte[] decode(byte[] data, long timestamp) {
        if (MIME_TYPE_APP_ENCODINGS_G711_ALAW.equalsIgnoreCase(mimeType)) {
            // Output is twice the input length with little-endian samples: 160 input bytes give
            // 320.
            return G711Codec.decodeAlaw(data, data.length);
        } else {
            return G711Codec.decodeUlaw(data, data.length);
        }
    }

    @Override
    public void destroy() {

    }
}
