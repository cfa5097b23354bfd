package auth.tls;

import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.security.cipher.SecEncryptor;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest;
import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse;
import com.jaltatia.tls.exception.TlaException;
import com.jaltatia.tls.session.BaseSessionContext;
import com.jaltatia.tls.session.SessionLog;
import com.jaltatia.tls.session.TlaClientConfig;
import com.jaltatia.tls.session.TlaSession;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * A specialized Authenticator for performing authentication and secure data
 * posting over a TLS-secured HTTP endpoint (TlsHttpClient).
 * <p>
 * Authentication order: NOC first, then SPAKE2+ if NOC is not available or fails.
 */
public class HttpAuthenticatorProxy implements Authenticator {
    /**
     * The client comes from getCipherConfig and must be non-null; the constructor throws
     * otherwise.
     */
    private final TlsHttpClient tlsClient;
    private final TlaClientConfig config;

    /**
     * Always the session of the current context; setContext is the only writer, and it also resets
     * the sequence counter.
     */
    private volatile TlaSession session; // Session state for STOK-based communication
    private BaseSessionContext context;
    /**
     * One permit, so only one login runs at a time; login() releases it when the login result
     * terminates.
     */
    private final Semaphore loginLock = new Semaphore(1);
    /**
     * Next outgoing sequence number, consumed once per post and reset from the session's start
     * sequence whenever the context changes.
     */
    private final AtomicInteger sequence = new AtomicInteger(0);
    private SessionListener listener;

    public HttpAuthenticatorProxy(TlaClientConfig config) {
        this.config = config;
        this.tlsClient = config.getCipherConfig();

        if (this.tlsClient == null) {
            throw new IllegalArgumentException("TlsHttpClient cannot be null in TlaClientConfig for HttpAuthenticatorProxy.");
        }

        // Initial context can be NOC or SPAKE2+ if pre-configured in TlaClientConfig
        if (config.getNocProtocol() != null) {
            setContext(config.getNocProtocol());
        } else if (config.getSpake2Protocol() != null) {
            setContext(config.getSpake2Protocol());
        }
    }

    /**
     * Performs login with NOC first, falling back to FENREDOR only if NOC is not available or fails.
     */
    private Completable loginWithNoc() throws IoTTransportException {
        // Both contexts are read before the attempt, so the fallback lambda uses the values
        // captured here.
        BaseSessionContext nocContext = config.getNocProtocol();
        BaseSessionContext spake2Context = config.getSpake2Protocol();

        if (listener != null) {
            listener.onBeforeLogin();
        }

        Completable nocAttempt;
        if (nocContext != null) {
            // Clearing before the handshake makes every login start from a fresh first request,
            // not a leftover round.
            nocContext.clear();
            nocAttempt = runHandshake(nocContext)
                    .doOnComplete(() -> {
                        if (listener != null) {
                            listener.onSessionUpdated(session);
                        }
                    });
        } else {
            SessionLog.log(0, "HttpAuthenticatorProxy", "NOC context not configured.");
            nocAttempt = Completable.error(new TlaException(-2300, "NOC not configured."));
        }

        // Any NOC error, including a failed handshake or a missing NOC context, leads to the
        // SPAKE2+ attempt.
        return nocAttempt.onErrorResumeNext((Throwable throwable) -> {
            SessionLog.log(0, "HttpAuthenticatorProxy",
                    "Falling back to FENREDOR due to NOC failure: " + throwable.getMessage());
            if (listener != null) {
                listener.onError("NOC", throwable);
            }

            Completable spake2Result;
            if (spake2Context == null) {
                // Error -2300 means NOC was never configured; with SPAKE2+ also missing, -2504 is
                // reported, and otherwise the original NOC error passes through.
                spake2Result = Completable.error(throwable instanceof TlaException
                        && ((TlaException) throwable).getErrorCode() == -2300
                        ? new TlaException(-2504,
                        "Neither NOC nor FENREDOR auth contexts are configured.")
                        : throwable);
            } else {
                spake2Context.clear();
                spake2Result = runHandshake(spake2Context)
                        .doOnComplete(() -> {
                            if (listener != null) {
                                listener.onSessionUpdated(session);
                            }
                        })
                        .doOnError((Throwable spakeA) -> {
                            if (listener != null) {
                                listener.onError("SPAKE2+", spakeA);
                            }
                        });
            }

            return spake2Result;
        });
    }

    /**
     * Executes the authentication handshake exchange using the current {@link BaseSessionContext}.
     *
     * @param context The protocol context (NOC or FENREDOR) to use.
     * @return An {@link ActionResult} that completes when the handshake is finished.
     */
    private Completable runHandshake(BaseSessionContext context) {
        // The first request is built from a null response; deferring keeps it from being built
        // until subscription.
        return Observable.defer(() -> doHandshake(context, context.buildAuthRequest((TslpAuthResponse) null)))
                .flatMap(firstReply -> {
                    AtomicReference<TslpAuthRequest> pending = new AtomicReference<>(
                            context.buildAuthRequest((TslpAuthResponse) firstReply));
                    // Each later round sends the request built from the previous reply; it is kept
                    // in an AtomicReference so every round can replace it, and each reply is built
                    // on only once.
                    return Observable.defer(() -> doHandshake(context, pending.get()))
                            .filter(next -> {
                                // Asking for a follow-up request tests whether the exchange is
                                // finished; a non-null follow-up is signalled as -2003, which the
                                // retry below turns into another round.
                                TslpAuthRequest follow = context.buildAuthRequest((TslpAuthResponse) next);
                                if (follow != null) {
                                    // If a follow-up request exists, it means authentication is not complete.
                                    pending.set(follow);
                                    throw new TlaException(-2003);
                                }
                                return true;
                            }).retry(err -> {
                                // Only -2003 repeats the round; every other error ends the attempt.
                                return (err instanceof TlaException)
                                        && ((TlaException) err).getErrorCode() == -2003;
                            });
                })
                .flatMapCompletable(firstReply -> {
                    // A handshake can end without a usable session, which is reported as -2401.
                    if (context.isSessionReady()) {
                        // Handshake completed, adopt the resulting session
                        setContext(context);
                        return Completable.complete();
                    } else {
                        return Completable.error(new TlaException(-2401,
                                "Initial handshake returned null without valid session."));
                    }
                })
                .doOnComplete(() -> context.onAuthFailed(null))
                .doOnError(err -> {
                    context.onAuthFailed(err instanceof TlaException ? (TlaException) err
                            : new TlaException(-2002, err));
                });
    }

    /**
     * Performs a single authentication round-trip via the TlsHttpClient.
     *
     * @param context The current protocol context.
     * @param rq The request to send (can be null).
     * @return An {@link Observable2} for the response.
     */
    private Observable doHandshake(BaseSessionContext context, TslpAuthRequest rq) {
        // A null request means the context has nothing more to send, so no round-trip happens and
        // success depends only on whether the session is already ready.
        return Observable.fromCallable(() -> rq == null)
                .flatMap(hasNoRequest -> {
                    if (Boolean.FALSE.equals(hasNoRequest)) {
                        return tlsClient.secureLogin(rq);
                    } else {
                        if (context.isSessionReady()) {
                            SessionLog.log(1, "HttpAuthenticatorProxy", "doHandshake: Handshake completed immediately via STOK reuse.");
                            setContext(context); // Use the explicitly passed 'context' here
                            return Observable.empty();
                        } else {
                            return Observable.error(new TlaException(-2401, "Initial handshake returned null without valid session."));
                        }
                    }
                });
    }

    private boolean hasActiveSession() {
        if (session != null && session.getSessionCipher() != null && isSessionValid(session)) {
            SessionLog.log(1, "HttpAuthenticatorProxy", "Session already active and valid. Skipping login.");
            return true;
        }
        return false;
    }

    /**
     * These codes cover a missing session (-2004) among others; post() answers them with one
     * re-login.
     */
    private boolean isRetryableError(Throwable th) {
        if (th instanceof TlaException) {
            int errorCode = ((TlaException) th).getErrorCode();
            switch (errorCode) {
                case -2004:
                case -2001:
                case -2402:
                case -2101:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    private boolean isSessionValid(TlaSession s) {
        // An empty session id counts as no session, as does a missing cipher.
        return s.getSessionId() != null && !s.getSessionId().isEmpty() && s.getSessionCipher() != null;
    }

    /**
     * Encrypts and posts a payload, then parses the response.
     *
     * @param s The active session containing cipher keys.
     * @param payload The plaintext payload.
     * @return An {@link Observable2} producing the decrypted response bytes.
     */
    private Observable encryptAndPost(TlaSession s, byte[] payload) {
        return Observable.fromCallable(() -> {
            if (s.getSessionCipher() == null) {
                throw new TlaException(-2004, "Session cipher not available for post.");
            }
            if (s.getSessionId() == null) { // STOK is critical for POST
                throw new TlaException(-2004, "Session ID (stok) not available for post.");
            }
            // getAndIncrement gives each post its own number even when posts run concurrently; the
            // same number keys the encryption.
            int seq = sequence.getAndIncrement();
            SecEncryptor.EncryptionResult ee = s.getSessionCipher().encrypt(payload, seq);

            // Wire form is a 4-byte big-endian sequence followed by the cipher output; 20 bytes of
            // output give a 24-byte body.
            ByteBuffer bb = ByteBuffer.allocate(4 + ee.concat().length);
            bb.order(ByteOrder.BIG_ENDIAN).putInt(seq).put(ee.concat());
            return bb.array();
        }).flatMap(encPayload -> {
            return tlsClient.sendPayload(s.getSessionId(), (byte[]) encPayload);
        }).map(encResponseData -> {
            ByteBuffer responseBuffer = ByteBuffer.wrap((byte[]) encResponseData);
            responseBuffer.order(ByteOrder.BIG_ENDIAN);
            // The reply uses the same layout: its leading 4 bytes are the sequence used to decrypt
            // the rest, so replies under 4 bytes throw BufferUnderflowException.
            int responseSeq = responseBuffer.getInt();
            byte[] encryptedPayloadInResponse = new byte[responseBuffer.remaining()];
            responseBuffer.get(encryptedPayloadInResponse);
            byte[] decryptedResponse = s.getSessionCipher().decrypt(encryptedPayloadInResponse, responseSeq);
            return decryptedResponse;
        });
    }

    /**
     * Set the context and extract current session.
     */
    private void setContext(BaseSessionContext ctx) {
        this.context = ctx;
        if (ctx == null) {
            this.session = null;
        } else {
            this.session = ctx.getSession();
        }
        // A null session or missing start sequence resets the counter to 0.
        initSequence(this.session);
    }

    /**
     * Initialize sequence from session's start sequence. Default is 0.
     */
    private void initSequence(TlaSession session) {
        if (session == null || session.getStartSequence() == null) {
            sequence.set(0);
            return;
        }
        sequence.set(session.getStartSequence());
    }

    /**
     * Set the listener for session updates and errors.
     */
    public void setListener(SessionListener l) {
        this.listener = l;
    }

    @Override
    public Observable post(byte[] data) {
        // Created per post() call, so each call can trigger at most one re-login.
        AtomicBoolean loginAttempted = new AtomicBoolean(false);
        return Observable.fromCallable(() -> {
                    // A missing session throws -2004 instead of posting, so the retry logic below
                    // logs in and then repeats this check.
                    TlaSession current = session;
                    if (context == null || current == null || current.getSessionCipher() == null) {
                        SessionLog.log(2, "HttpAuthenticatorProxy", "No active session for post. Throwing to trigger login via retry.");

                        throw new TlaException(-2004, "No active session for post (fromCallable).");
                    }
                    SessionLog.log(0, "HttpAuthenticatorProxy", "Active session found, attempting post directly.");
                    return encryptAndPost(current, data);
                })
                .flatMap(obs -> obs)
                .retryWhen(first -> {
                    return ((Observable<Throwable>) first)
                            .flatMap((Throwable err) -> {
                                // On the first retryable error the context is dropped and login
                                // runs; once it completes, the whole post is resubscribed. A
                                // second failure, or a non-retryable one, is passed on unchanged.
                                if (isRetryableError(err) && !loginAttempted.getAndSet(true)) {
                                    SessionLog.log(2, "HttpAuthenticatorProxy", "Post attempt failed or no initial session. Error: " + err.getMessage() + ". Triggering login and retry.");
                                    setContext(null);
                                    return login().andThen(Observable.just(true));
                                }
                                SessionLog.log(3, "HttpAuthenticatorProxy", "Post failed with unrecoverable error or after re-login attempt. Error: " + err.getMessage());
                                return Observable.error(err);
                            });
                });
    }


    @Override
    public Completable login() {
        return Completable.using(() -> {
                    SessionLog.log(0, "HttpAuthenticatorProxy", "Acquiring session semaphore for login.");
                    // acquire() blocks the subscribing thread until a running login releases the
                    // permit.
                    loginLock.acquire();
                    return loginLock;
                }, semaphore -> {
                    // Waiting callers often find the session another login just made and return
                    // without a new handshake.
                    if (hasActiveSession()) {
                        return Completable.complete();
                    }
                    // Dropping the context clears the session and the sequence before the NOC
                    // attempt.
                    setContext(null);
                    return loginWithNoc();
                }, semaphore -> {
                    SessionLog.log(0, "HttpAuthenticatorProxy", "Releasing session semaphore.");
                    semaphore.release();
                },
                true
        );
    }
}
