package app.dalraria;

import com.jaltatia.libtapotpap.TpapAccessApi;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import auth.tls.TlsHttpClient;

/**
 * Handles secure HTTP requests for the TPAP protocol.
 * This class provides functionality for:
 * <ul>
 *     <li>Secure payload transmission</li>
 *     <li>Authentication handling</li>
 *     <li>Request sequence tracking</li>
 *     <li>Error handling and mapping</li>
 * </ul>
 *
 * <p>The requester implements TlsHttpClient interface and supports two modes:
 * <ul>
 *     <li>Basic mode without request sequence tracking</li>
 *     <li>Enhanced mode with request sequence tracking and error handling</li>
 * </ul>
 */
class TpapSecureRequester implements TlsHttpClient {

    /** The API interface for TPAP communication */
    private final TpapAccessApi api;
    
    /** Optional listener for tracking request sequences */
    private final RequestSeqListener listener;

    /**
     * Creates a new TpapSecureRequester instance without request sequence tracking.
     *
     * @param api The API interface for TPAP communication
     */
    public TpapSecureRequester(TpapAccessApi api) {
        // Without a listener, sequences are not read and errors are not transformed.
        this.api = api;
        this.listener = null;
    }

    /**
     * Creates a new TpapSecureRequester instance with request sequence tracking.
     *
     * @param api The API interface for TPAP communication
     * @param listener The listener for tracking request sequences
     */
    public TpapSecureRequester(TpapAccessApi api, RequestSeqListener listener) {
        this.api = api;
        this.listener = listener;
    }

    /**
     * Reads the sequence number from the payload.
     *
     * @param payload The payload to read from
     * @param offset The offset in the payload
     * @return The sequence number
     */
    private static int readSequence(byte[] payload, int offset) {
        // Reads the first four bytes as a big-endian int. For example, 00 00 01 02 gives 258. A
        // payload shorter than offset + 4 throws.
        return ByteBuffer.wrap(payload, offset, 4).order(ByteOrder.BIG_ENDIAN).getInt();
    }

    /**
     * Sends a secure payload to the specified URL.
     * Handles request sequence tracking and error mapping if listener is configured.
     *
     * @param url The target URL
     * @param payload The payload to send
     * @return An Observable2 containing the response data
     */
    @Override
    public Observable sendPayload(String url, byte[] payload) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/octet-stream"),
                payload
        );
        if (listener != null) {
            // The sequence is reported before the request is sent, so it is counted even if the
            // request fails.
            int reqSeq = readSequence(payload, 0);
            listener.onRequestSeq(reqSeq);
        }

        Observable<ResponseBody> response = api.secureRequest(url, requestBody);
        Observable<byte[]> result = response.map(ResponseBody::bytes);
        // The error transformer is applied only when a listener is present.
        return listener != null ? result.compose(TpapErrorHandler.errorTransformer()) : result;
    }

    /**
     * Performs secure login with the given authentication request.
     *
     * @param request The authentication request containing credentials
     * @return An Observable2 containing the login response
     */
    @Override
    public Observable secureLogin(TslpAuthRequest request) {
        Observable<TslpAuthResponse> result = api.secureLogin(request);
        return listener != null ? result.compose(TpapErrorHandler.errorTransformer()) : result;
    }
}
