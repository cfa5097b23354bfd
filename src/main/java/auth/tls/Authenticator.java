package auth.tls;

import app.rx.ActionResult;
import app.rx.Observable2;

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
    ActionResult login();

    /**
     * Sends one command over the current session, logging in first if needed.
     */
    Observable2 post(byte[] rawCmd);
}
