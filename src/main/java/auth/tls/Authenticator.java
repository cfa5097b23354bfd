package auth.tls;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Encapsulates authentication (login) and post-login data exchange.
 * - Handles NOC/SPAKE2 handshake rounds.
 */
public interface Authenticator {
    /**
     * Execute one login attempt using the best available credential (NOC first, SPAKE2 fallback).
     *
     * @return the resulting action result.
     */
    Completable login();

    /**
     * Sends one command over the current session, logging in first if needed.
     */
    Observable post(byte[] rawCmd);
}
