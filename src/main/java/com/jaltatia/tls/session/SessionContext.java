package com.jaltatia.tls.session;

import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessResponse;
import com.jaltatia.tls.exception.TlaException;

/**
 * Holds the session and auth state used to encrypt requests and decrypt responses.
 */
public interface SessionContext {
    /**
     * Return the encrypted variant of the passed business request
     * */
    TslpBusinessRequest encryptRequest(TslpBusinessRequest request);

    /**
     * Decrypts the passed business response in place.
     * */
    void decryptResponse(TslpBusinessResponse response);

    /**
     * Reports the result of the auth operation.
     * @param error The failure of the auth operation, or null on success.
     * */
    void onAuthFailed(TlaException error);

    /**
     * Perform any cleanup on the context.
     * */
    void clear();

    /**
     * @return The session object once auth has completed. Blocks until auth completes or throws a TlaException to denote why.
     * */
    TlaSession connect();

    /**
     * Return the auth request object associated with this context or throw a TlaException if the context is in an invalid state.
     * */
    TslpAuthRequest buildAuthRequest(TslpAuthResponse response);
}
