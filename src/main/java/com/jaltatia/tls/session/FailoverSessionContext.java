/*
 * Wraps up to two session contexts, the first two list entries, and runs auth on the primary,
 * switching once to the secondary if building the primary's auth request throws. Cipher,
 * auth-result and connect calls then go to whichever context is active, while clear() reaches
 * both. onAuthFailed forwards the result to the active context and releases this wrapper's own
 * latch, so connect() waits here first and then on the active context. Errors from failed attempts
 * are chained into lastError.
 */
package com.jaltatia.tls.session;

import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessResponse;
import com.jaltatia.tls.exception.TlaException;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class FailoverSessionContext implements SessionContext {
    private final CountDownLatch authLatch = new CountDownLatch(1);
    /**
     * active stays null until buildAuthRequest runs; a null or empty list leaves all three null.
     */
    private BaseSessionContext primary, secondary, active;
    /**
     * Chain of failures so far; each new failure is wrapped together with the previous chain,
     * which may be null.
     */
    private TlaException lastError;

    public FailoverSessionContext(List<BaseSessionContext> contexts) {
        if (null != contexts && !contexts.isEmpty()) {
            primary = contexts.get(0);
            if (contexts.size() > 1) {
                secondary = contexts.get(1);
            }
        }
    }

    public TslpAuthRequest buildAuthRequest(TslpAuthResponse tslpAuthResponse) {
        // Primary first; the secondary is used only when no primary was given.
        if (active == null) active = primary;
        if (active == null) active = secondary;
        try {
            return active.buildAuthRequest(tslpAuthResponse);
        } catch (TlaException e) {
            lastError = new TlaException(new TlaException[]{e, lastError});
            // Fails over at most once: when active is already the secondary, the chain is thrown.
            // The secondary starts with a null response rather than the one meant for the primary,
            // and an exception from it is not caught here.
            if (active != secondary) {
                active = secondary;
                if (active != null) {
                    return active.buildAuthRequest(null);
                }
            }
            throw lastError;
        }
    }

    public void onAuthFailed(TlaException throwable) {
        // With no active context, as when auth is reported before buildAuthRequest, the error is
        // only chained; otherwise the active context handles it and the chain is cleared, so
        // connect() takes that context's outcome.
        if (active == null) {
            lastError = new TlaException(new TlaException[]{throwable, lastError});
        } else {
            active.onAuthFailed(throwable);
            lastError = null;
        }
        authLatch.countDown();
    }

    public void clear() {
        SessionContext sessionContext = primary;
        if (sessionContext != null) {
            sessionContext.clear();
        }
        sessionContext = secondary;
        if (sessionContext != null) {
            sessionContext.clear();
        }
    }

    public TslpBusinessRequest encryptRequest(TslpBusinessRequest tslpBusinessRequest) {
        if (active != null) {
            return active.encryptRequest(tslpBusinessRequest);
        }
        throw new TlaException(-2004);
    }

    public void decryptResponse(TslpBusinessResponse tslpBusinessResponse) {
        if (active != null) {
            active.decryptResponse(tslpBusinessResponse);
            return;
        }
        throw new TlaException(-2004);
    }

    public TlaSession connect() {
        try {
            authLatch.await();
            if (active != null) {
                // Waits again, on the active context's own latch, which the forward in
                // onAuthFailed released.
                return active.connect();
            }
            TlaException tlaException = lastError;
            if (tlaException != null) {
                throw tlaException;
            }
            // Reached when auth was reported with no active context and a null error.
            throw new TlaException(-2004);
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
