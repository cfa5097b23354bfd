package auth.tls;

import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest;

import io.reactivex.Observable;

/**
 * Transport to the device's TLS HTTP endpoint, used for the secure login
 * exchange and for posting encrypted payloads of an established session.
 */
public interface TlsHttpClient {

    /**
     * Sends one handshake message of the secure login exchange to the device.
     *
     * @param authRequest The TslpAuthRequest object containing the prepared handshake message.
     * @return An {@link Observable2} that emits the server's {@link TslpAuthResponse}.
     */
    Observable secureLogin(TslpAuthRequest authRequest);

    /**
     * Sends an encrypted payload within an active session.
     *
     * @param stok The session ID (stok) of the active session.
     * @param payload The raw byte array to send. This is expected to be
     * the concatenated and encrypted data, prefixed by its 4-byte sequence number.
     * @return An {@link Observable2} that emits the byte array received from the device as a response.
     * This response is also expected to be an encrypted payload with a sequence number.
     */
    Observable sendPayload(String stok, byte[] payload);
}
