/*
 * Shared base for session contexts: it keeps its own copy of the session, encrypts outgoing
 * business requests and decrypts incoming responses with the session cipher, and gates connect()
 * on the auth result. The auth outcome arrives through onAuthFailed, which records any error, may
 * notify the listener and releases a one-shot latch. connect() blocks on that latch, then returns
 * the session or throws the recorded error. Both cipher methods throw code -2004 while the session
 * has no cipher.
 */
package com.jaltatia.tls.session;

import com.jaltatia.tls.codec.tslp.bo.TslpBusinessRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessResponse;
import com.jaltatia.tls.exception.TlaException;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class BaseSessionContext implements SessionContext {
    protected final List extras;
    /**
     * One-shot gate with count 1: the first onAuthFailed call releases every current and later
     * connect(), and later calls cannot re-block it.
     */
    protected final CountDownLatch authLatch = new CountDownLatch(1);
    protected SessionListener listener;
    /**
     * Read by connect() after the latch opens; null means auth succeeded.
     */
    protected TlaException authError;
    protected final TlaSession session;
    protected final String tag;

    public interface SessionListener {
        void onComplete(TslpBusinessResponse tslpBusinessResponse, TlaException tlaException);
    }

    protected BaseSessionContext(TlaSession session, String str, List list) {
        // Builds a fresh TlaSession from the given one's id, type, cipher and start sequence, with
        // -1L in the second position, instead of keeping the caller's object. A null session
        // yields an all-null copy, so isSessionReady() is false and both cipher methods throw
        // -2004.
        if (session != null) {
            this.session = new TlaSession(session.getSessionId(), -1L, session.getSessionType(), session.getSessionCipher(), session.getStartSequence());
        } else {
            this.session = new TlaSession(null, -1L, null, null, null);
        }
        this.tag = str;
        this.extras = list;
    }

    public TlaSession getSession() {
        return this.session;
    }

    public boolean isSessionReady() {
        TlaSession tlaSession = this.session;
        return tlaSession != null && tlaSession.getSessionId() != null && this.session.getSessionCipher() != null;
    }

    public void setListener(SessionListener sessionListener) {
        this.listener = sessionListener;
    }

    /**
     * Replaces the request's business data with the concatenated cipher output for its raw request
     * and sequence, and returns the same object rather than a new one.
     */
    public TslpBusinessRequest encryptRequest(TslpBusinessRequest tslpBusinessRequest) {
        if (this.session.getSessionCipher() != null) {
            tslpBusinessRequest.setBusinessData(this.session.getSessionCipher().encrypt(tslpBusinessRequest.getRawRequest(), tslpBusinessRequest.getSequence()).concat());
            return tslpBusinessRequest;
        }
        throw new TlaException(-2004);
    }

    public void decryptResponse(TslpBusinessResponse tslpBusinessResponse) {
        if (this.session.getSessionCipher() != null) {
            tslpBusinessResponse.setRawResponse(this.session.getSessionCipher().decrypt(tslpBusinessResponse.getBusinessData(), tslpBusinessResponse.getSequence()));
            // On success the listener, if set, receives the decrypted response with a null error.
            SessionListener sessionListener = this.listener;
            if (sessionListener != null) {
                sessionListener.onComplete(tslpBusinessResponse, null);
                return;
            }
            return;
        }
        throw new TlaException(-2004);
    }

    /**
     * Handles success as well as failure: a null error logs completion. With both a listener and a
     * cipher, the listener gets the error with a null response and authError is cleared, so
     * connect() returns the session and the error reaches the caller only through the listener.
     * Otherwise the error is kept for connect() to throw.
     */
    public void onAuthFailed(TlaException tlaException) {
        if (tlaException == null) {
            this.authError = null;
            SessionLog.log(1, "TlaSessionContext", "Session Auth Done");
        }
        if (this.listener == null || this.session.getSessionCipher() == null) {
            this.authError = tlaException;
        } else {
            this.authError = null;
            this.listener.onComplete(null, tlaException);
        }
        // Counted down last, after authError is written, so a thread woken in connect() reads the
        // value set above.
        this.authLatch.countDown();
    }

    public TlaSession connect() {
        try {
            // Waits until onAuthFailed has run once; an interrupt is rethrown unchecked through
            // sneakyThrow.
            this.authLatch.await();
            TlaException tlaException = this.authError;
            if (tlaException == null) {
                return this.session;
            }
            throw tlaException;
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
