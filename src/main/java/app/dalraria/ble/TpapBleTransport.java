/*
 * Carries TPIoT requests to a BLE device over a TLA session, one request at a time. start stores
 * the login settings, and connectTla builds a TlaClient, connects it on an I/O thread with a
 * 30-second timeout, and marks the transport usable. Each postRequest registers its emitter by
 * request ID and queues the request. A single-threaded scheduler drains the queue by sending one
 * request and waiting for onComplete, which parses the JSON reply, completes that emitter and
 * schedules the next send. A connection or session failure closes the client and errors every
 * queued and in-flight emitter, and may be reported through the ErrorCallback.
 */
package app.dalraria.ble;

import app.ble.ErrorCallback;
import app.logging2.AppLog;
import app.response.ErrorResponse;
import app.support.GsonUtils;
import app.transport.IoTTransport;
import com.google.gson.JsonElement;
import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.libtapoiotnetwork.TPIoTResponse;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessResponse;
import com.jaltatia.tls.exception.TlaException;
import com.jaltatia.tls.session.BaseSessionContext;
import com.jaltatia.tls.session.TlaClient;
import com.jaltatia.tls.session.TlaClientConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;

/**
 * Implements SessionListener so that the TlaClient it creates can report replies and session
 * errors back through onComplete.
 */
public class TpapBleTransport extends IoTTransport implements BaseSessionContext.SessionListener {
    private static final String TAG = "TpapBleTransport";
    /**
     * Its address is read for log text and the connect message, and setDevice closes the session
     * when the address changes.
     */
    private BleDevice device;
    /**
     * Receives onError2 only when a failure hits a live or still-connecting session; while it is
     * null, failures are not reported.
     */
    private ErrorCallback listener;
    /**
     * Set and cleared together with tlaConnected; requests are accepted only while both are true.
     */
    private volatile boolean available = false;
    /**
     * True from the start of connectTla until success, failure or closeTransport; it blocks a
     * second concurrent attempt and decides whether a failure gets reported.
     */
    private final AtomicBoolean connecting = new AtomicBoolean(false);

    private volatile boolean tlaConnected = false; // Specific to TLA being connected

    /**
     * Set by start and read by connectTla to build the client config, so start must run first.
     */
    private LoginConfig config;
    /**
     * Replaced on each connect attempt and nulled on close; hasActiveSession treats null as no
     * session.
     */
    private TlaClient tlaClient;

    /**
     * Maps a request ID to the subscriber waiting for its reply; the entry is removed when that
     * subscriber is completed, errored, cancelled or skipped.
     */
    private final Map<Long, ObservableEmitter> emitters = new ConcurrentHashMap<>();
    /**
     * Requests waiting to be sent, in arrival order; compound updates lock on the queue itself so
     * they cannot interleave with onComplete or failAllRequests.
     */
    private final BlockingQueue<TPIoTRequest> requestQueue = new LinkedBlockingQueue<>();
    // Single-threaded scheduler that serializes queue processing
    private final Scheduler scheduler = createScheduler();

    /**
     * One core thread with a maximum of one, and core timeout allowed, so at most one task runs at
     * a time and the thread exits after 60 idle seconds; extra tasks wait in the unbounded queue.
     */
    private static Scheduler createScheduler() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
        return io.reactivex.schedulers.Schedulers.from(executor);
    }
    /**
     * True from the moment a request is sent until its reply, its error or a reset; while it is
     * set, sendNextRequest sends nothing.
     */
    private final AtomicBoolean inFlight = new AtomicBoolean(false);
    /**
     * ID of the request awaiting a reply, which onComplete uses to find its emitter; it is cleared
     * together with inFlight.
     */
    private volatile Long inFlightRequestId = null;

    public TpapBleTransport(BleDevice device) {
        this.device = device;
    }

    /**
     * Turns a connect or session failure into an ErrorResponse, tears the session down, and
     * reports it at most once per attempt. The error code depends on the exception type:
     * IoTTransportException and TlaException supply their own, TimeoutException gets 9999, and
     * anything else gets -1.
     */
    private void handleConnectionFailure(Throwable connectError) {
        AppLog.logAlert(TAG, "Handling TLA connection failure: " + connectError.getMessage());
        // Read before closeTlaSession clears the flags, so the report decision reflects the state
        // at the time of the failure.
        boolean wasTlaActuallyConnected = isTlaConnected();

        int errorCode = -1;
        String errorMsgPrefix = "TLA connection failure";
        if (connectError instanceof IoTTransportException) {
            errorCode = ((IoTTransportException) connectError).getErrCode();
        } else if (connectError instanceof TlaException) {
            errorCode = ((TlaException) connectError).getErrorCode();
        } else if (connectError instanceof TimeoutException) {
            errorCode = 9999;
        }
        final ErrorResponse errorResponse = new ErrorResponse(errorCode, errorMsgPrefix + ": " + connectError.getMessage());

        closeTlaSession();

        // When the session was live, the connecting flag is not touched; otherwise getAndSet both
        // tests and clears it, so only the first failure of a pending attempt is reported.
        if (listener != null && (wasTlaActuallyConnected || connecting.getAndSet(false))) {
            listener.onError2(errorResponse);
        }
    }

    /**
     * connectTla, postRequest and sendNextRequest all gate on both flags being true.
     */
    private boolean isTlaConnected() {
        return available && tlaConnected;
    }

    /**
     * Called through Single.fromCallable on an I/O thread, so an exception thrown by connect2
     * becomes the Single's error.
     */
    private Boolean runTlaConnect() throws InterruptedException {
        tlaClient.connect2();
        return Boolean.TRUE;
    }

    /**
     * Marks the session usable, ends the attempt, then schedules a queue pass to send anything
     * already queued.
     */
    private void onTlaConnected(Boolean result) {
        // The flags are set under the same lock that connectTla uses to clear them.
        synchronized (this) {
            tlaConnected = true;
            available = true;
        }
        connecting.set(false);
        AppLog.logDebugTagged(TAG, "TLA connection success post-processing.");
        scheduleQueueProcessing();
    }

    private void onTlaConnectError(Throwable error) {
        AppLog.logVerboseTagged(TAG, "TLA Connection failed in Single: " + error.getMessage());
        handleConnectionFailure(error);
    }

    /**
     * Runs when the subscriber disposes the connect Completable. If the attempt is still pending,
     * it is failed with code 1001 so the half-built client gets closed; after a success or a
     * handled failure, connecting is already false and nothing happens.
     */
    private void onConnectDisposed() {
        AppLog.logAlert(TAG, "Connect Completable was disposed.");
        if (connecting.get()) {
            AppLog.logKeyed(TAG, "Disposal occurred during connection attempt. Forcing failure state.");
            handleConnectionFailure(new IoTTransportException(1001, "Connection process cancelled/disposed."));
        } else {
            AppLog.logKeyed(TAG, "Disposal occurred, but connection process was not marked as active or already handled.");
        }
    }

    /**
     * Registered as the emitter's cancellable, so RxJava calls it on dispose and also after the
     * emitter completes or errors, when removal finds nothing left. An in-flight request is not
     * aborted: its slot stays held until onComplete arrives, and that reply then finds no emitter.
     */
    private void cancelRequest(long requestId) {
        AppLog.logDebugTagged(TAG, "Request ID " + requestId + " cancelled by downstream.");
        emitters.remove(requestId);
        synchronized (requestQueue) {
            requestQueue.removeIf(req -> req.getRequestID() == requestId);
            if (inFlightRequestId != null && inFlightRequestId == requestId) {
                AppLog.logAlert(TAG, "Cancelled request ID " + requestId + " was in-flight. It might still complete or error from TLA.");
            }
        }
    }

    /**
     * Runs on the transport scheduler, because the public postRequest subscribes there. It rejects
     * at once with 1002 when the session is down; otherwise it registers the emitter before
     * queuing, so sendNextRequest can find it when the request is polled.
     */
    private void postRequest(TPIoTRequest request, ObservableEmitter emitter) {
        if (!isTlaConnected()) {
            AppLog.logAlert(TAG, String.format("postRequest failed: isAvailable=%b, isTlaConnected=%b",
                    available, tlaConnected));
            emitter.onError(new IoTTransportException(1002, "TLA transport not connected for postRequest"));
            return;
        }

        final long reqId = request.getRequestID();
        if (emitters.containsKey(reqId)) {
            AppLog.logAlert(TAG, "Request ID " + reqId + " already in map. Overwriting. This might indicate a problem.");
        }
        emitters.put(reqId, emitter);
        // Disposal by the subscriber removes both its emitter and any queued copy of the request.
        emitter.setCancellable(() -> cancelRequest(reqId));

        synchronized (requestQueue) {
            requestQueue.add(request);
            AppLog.logDebugTagged(TAG, "Queued request ID: " + reqId + ". Queue size: " + requestQueue.size());
        }
        scheduleQueueProcessing();
    }

    /**
     * Entry point for every scheduler task. An unexpected throw clears the in-flight marker and is
     * handled as a connection failure, which tears the session down and fails all pending
     * requests.
     */
    private void processRequestQueue() {
        try {
            sendNextRequest();
        } catch (Throwable e) {
            AppLog.logVerboseTagged(TAG, "Unhandled exception in processRequestQueue. Resetting state.");
            inFlight.set(false);
            inFlightRequestId = null;
            handleConnectionFailure(new IoTTransportException(-1, "TPIoT request processing error: " + e.getMessage()));
        }
    }

    /**
     * Parses a TPAP JSON response into a TPIoTResponse.
     *
     * @param jsonString json string of the response
     * @return a TPIoTResponse object
     */
    private TPIoTResponse parseTpapResponse(String jsonString) {
        TPIoTResponse tpIoTResponse = new TPIoTResponse();
        JsonElement jsonObject = (JsonElement) GsonUtils.fromJson(jsonString, JsonElement.class);
        if (jsonObject != null && jsonObject.isJsonObject()) {
            // A reply without error_code carries -1 rather than a success code.
            if (jsonObject.getAsJsonObject().has("error_code")) {
                tpIoTResponse.setErrorCode(jsonObject.getAsJsonObject().get("error_code").getAsInt());
            } else {
                tpIoTResponse.setErrorCode(-1); // Default error
            }
            if (jsonObject.getAsJsonObject().has("error_msg")) {
                tpIoTResponse.setErrorMsg(jsonObject.getAsJsonObject().get("error_msg").getAsString());
            }

            // Repackages the code, the message and the raw result element into an IoTResult and
            // stores its JSON as the response result, so callers get one string holding all three.
            IoTResult result = new IoTResult<>();
            result.setErrCode(tpIoTResponse.getErrorCode());
            result.setMsg(tpIoTResponse.getErrorMsg());
            if (jsonObject.getAsJsonObject().has("result")) {
                result.setResult(jsonObject.getAsJsonObject().get("result"));
            }
            tpIoTResponse.setResult(GsonUtils.toJson2(result));
        } else {
            // Input that parses to null, or to something other than an object such as an array,
            // ends here with a null result.
            tpIoTResponse.setErrorCode(-1);
            tpIoTResponse.setErrorMsg("Invalid TPAP response JSON format");
            tpIoTResponse.setResult(null);
            AppLog.logVerboseTagged(TAG, "Received invalid TPAP JSON response: " + jsonString);
        }
        return tpIoTResponse;
    }

    private void logRequest(TPIoTRequest request) {
        StringBuilder sb = new StringBuilder();
        sb.append("BleDeviceAddress: [").append(device.getAddress()).append("]\n");
        sb.append("Request@[").append(request.hashCode()).append("] (TPAP over TLA)\n");
        sb.append(GsonUtils.toJsonCustom(request)).append("\n");
        AppLog.logDebugTagged(TAG, sb.toString());
    }

    /**
     * The result is normally the IoTResult JSON built by parseTpapResponse, and it is re-parsed
     * only to format it. If that fails, the raw string is logged instead.
     */
    private void logResponse(final long requestId, final TPIoTResponse response) {
        if (device == null) return;
        StringBuilder sb = new StringBuilder();
        sb.append("BleDeviceAddress: [").append(device.getAddress()).append("]\n");
        sb.append("Response for TPIoTRequest ID [").append(requestId).append("] (received directly over TLA)\n");
        sb.append("Response Details ====>\n");
        try {
            if (response.getResult() != null) {
                JsonElement jsonObj = (JsonElement) GsonUtils.fromJson(response.getResult(), JsonElement.class);
                sb.append(GsonUtils.toJsonCustom(jsonObj)).append("\n");
            } else {
                sb.append("errorCode: ").append(response.getErrorCode()).append("\n");
                sb.append("errorMsg: ").append(response.getErrorMsg()).append("\n");
                sb.append("result: null\n");
            }
        } catch (Exception ignore) {
            sb.append("errorCode: ").append(response.getErrorCode()).append("\n");
            sb.append("errorMsg: ").append(response.getErrorMsg()).append("\n");
            sb.append("result (raw): ").append(response.getResult()).append("\n");
        }
        sb.append("<=============== END\n");
        AppLog.logDebugTagged(TAG, sb.toString());
    }

    /**
     * Sends at most one request per call; later sends are driven by onComplete or by failure paths
     * that schedule another pass. The order of checks matters: a request in flight blocks sending,
     * an empty queue ends the pass, and a dropped session fails everything queued instead of
     * sending.
     */
    private void sendNextRequest() {
        if (inFlight.get()) {
            AppLog.logDebugTagged(TAG, "A TPIoT request (ID: " + inFlightRequestId + ") is already in flight. Will process queue later.");
            return;
        }

        if (requestQueue.isEmpty()) {
            AppLog.logDebugTagged(TAG, "TPIoT request queue is empty.");
            return;
        }

        if (!isTlaConnected()) {
            AppLog.logAlert(TAG, "Transport not connected when trying to process TPIoT queue. Clearing.");
            failAllRequests(new IoTTransportException(1002, "Transport not connected during queue processing"));
            return;
        }

        // poll rather than take, so a queue emptied since the isEmpty check returns null instead
        // of blocking the scheduler thread.
        TPIoTRequest currentRequest = requestQueue.poll();
        if (currentRequest == null) {
            AppLog.logDebugTagged(TAG, "TPIoT request queue was or became empty before polling.");
            return;
        }

        ObservableEmitter emitterForCurrentRequest = emitters.get(currentRequest.getRequestID());

        // A request whose subscriber is gone is dropped without sending, and another pass is
        // scheduled so the rest of the queue keeps moving.
        if (emitterForCurrentRequest == null || emitterForCurrentRequest.isDisposed()) {
            AppLog.logAlert(TAG, "Emitter for request ID " + currentRequest.getRequestID() + " is null or disposed. Skipping.");
            emitters.remove(currentRequest.getRequestID());
            scheduleQueueProcessing(); // Try next
            return;
        }

        // Marked in flight before sending, so a reply arriving on the callback thread finds the
        // ID.
        this.inFlightRequestId = currentRequest.getRequestID();
        inFlight.set(true);
        AppLog.logDebugTagged(TAG, "Processing request ID: " + this.inFlightRequestId + " from queue. Remaining: " + requestQueue.size());
        logRequest(currentRequest);

        try {
            String tpIoTRequestJson = GsonUtils.toJson2(currentRequest);
            // The request goes out as UTF-8 JSON under the "RAW" type; its reply arrives later
            // through onComplete, not from this call.
            tlaClient.send("RAW", tpIoTRequestJson.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            AppLog.logException(e, "Error sending TPIoTRequest (ID: " + currentRequest.getRequestID() + ") directly over TLA: " + e.getMessage());
            ObservableEmitter failedEmitter = emitters.remove(currentRequest.getRequestID());
            if (failedEmitter != null && !failedEmitter.isDisposed()) {
                failedEmitter.onError(new IoTTransportException(-1, "Failed to send request via TLA: " + e.getMessage(), e));
            }
            inFlightRequestId = null;
            inFlight.set(false);
            // TlaException codes from -2007 to -2000 inclusive tear the whole session down; for
            // example, -2003 closes it, while -1999 or any other exception only fails this request
            // and moves on to the next.
            if (e instanceof TlaException && ((TlaException) e).getErrorCode() <= -2000 && ((TlaException) e).getErrorCode() >= -2007) {
                handleConnectionFailure(e); // If it's a TLA send error, could be systemic
            } else {
                scheduleQueueProcessing(); // Try next request
            }
        }
    }

    /**
     * All queue work is posted to the single-threaded scheduler, so sendNextRequest never runs on
     * two threads at once.
     */
    private void scheduleQueueProcessing() {
        scheduler.scheduleDirect(this::processRequestQueue);
    }

    /**
     * Fails pending requests before closing the client, so no subscriber is left waiting on a
     * closed session. An exception from close is only logged, so the flags are still cleared.
     */
    private void closeTlaSession() {
        failAllRequests(new IoTTransportException(-1, "TLA session closing."));

        if (tlaClient != null) {
            try {
                tlaClient.close();
            } catch (Exception e) {
                AppLog.logVerboseTagged(TAG, "Exception during TlaClient disconnect: " + e.getMessage());
            }
            tlaClient = null;
        }
        tlaConnected = false;
        available = false;
    }

    /**
     * Returns a completed Completable when already connected, and an error with 9999 while another
     * attempt holds the connecting flag. Otherwise it discards any old client and builds a new one
     * from config as soon as it is called, but connect2 runs only when the returned Completable is
     * subscribed.
     */
    private io.reactivex.Completable connectTla() {
        if (isTlaConnected()) {
            AppLog.logDebugTagged(TAG, "Already TLA connected.");
            return io.reactivex.Completable.complete();
        }
        if (!connecting.compareAndSet(false, true)) {
            AppLog.logAlert(TAG, "TLA connection attempt already in progress.");
            return io.reactivex.Completable.error(new IoTTransportException(9999, "Connection already in progress"));
        }
        AppLog.logDebugTagged(TAG, "Starting TLA connection for device: " + device.getAddress());

        // Clean up any previous TLA client
        if (tlaClient != null) {
            try {
                tlaClient.close();
            } catch (Exception e) {
                AppLog.logVerboseTagged(TAG, "Exception during pre-connect TlaClient disconnect: " + e.getMessage());
            }
            tlaClient = null;
        }
        // Cleared under the same lock that onTlaConnected uses to set them.
        synchronized (this) {
            tlaConnected = false;
            available = false;
        }

        // Credentials and the login request come from config; the remaining settings are fixed
        // literals.
        TlaClientConfig tlaClientConfig = new TlaClientConfig.Builder()
                .setHost(config.getPassword())
                .setPort(0)
                .setDiscoverNames("aes_128_ccm")
                .setBle(config.toCredentials())
                .setProtocolConfigs(config.toLoginRequest())
                .setProtocols(Collections.singletonList("spake2"))
                .build();

        this.tlaClient = new TlaClient(tlaClientConfig, this);

        // timeout errors the Single with a TimeoutException after 30 seconds, which
        // handleConnectionFailure maps to 9999; doOnDispose covers a subscriber that disposes
        // before either outcome.
        return Single.fromCallable(this::runTlaConnect)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(30L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .doOnSuccess(this::onTlaConnected)
                .doOnError(this::onTlaConnectError)
                .ignoreElement()
                .doOnDispose(this::onConnectDisposed);
    }

    /**
     * Errors every waiting subscriber with the given exception and empties the queue, the emitter
     * map and the in-flight marker. Queued requests are handled first, then the in-flight one,
     * then any emitter still registered.
     */
    private void failAllRequests(IoTTransportException exception) {
        AppLog.logAlert(TAG, "Failing all pending/queued requests due to: " + exception.getMessage());
        synchronized (requestQueue) {
            List<TPIoTRequest> removedFromQueue = new ArrayList<>();
            for (TPIoTRequest req : requestQueue) {
                ObservableEmitter emitter = emitters.remove(req.getRequestID());
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onError(exception);
                }
                removedFromQueue.add(req);
            }
            requestQueue.removeAll(removedFromQueue); // Remove all found items

            if (inFlightRequestId != null) {
                ObservableEmitter inFlightEmitter = emitters.remove(inFlightRequestId);
                if (inFlightEmitter != null && !inFlightEmitter.isDisposed()) {
                    inFlightEmitter.onError(exception);
                }
                // Request itself will be dropped by not putting it back to the queue or emitters map.
            }
            inFlight.set(false);
            inFlightRequestId = null;
        }
        // Fallback: clear any remaining emitters if some were not in queue but still registered
        emitters.values().forEach(emitter -> {
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onError(exception);
            }
        });
        emitters.clear();
    }

    /**
     * Checks available and whether a client exists, whereas isTlaConnected checks both flags.
     */
    public boolean isReady() {
        return this.available && hasActiveSession();
    }

    public boolean hasActiveSession() {
        return tlaClient != null && tlaConnected;
    }

    public void setListener(ErrorCallback callback) {
        this.listener = callback;
    }

    /**
     * Only an address change, on an existing device with a live client, closes the transport;
     * setting the first device or the same address leaves the session open. newDevice must be
     * non-null once a device is already set.
     */
    public void setDevice(BleDevice newDevice) {
        final boolean oldDeviceWasNotNull = (this.device != null);
        final boolean addressChanged = oldDeviceWasNotNull && !newDevice.getAddress().equals(this.device.getAddress());
        this.device = newDevice;
        if (tlaClient != null && addressChanged) {
            AppLog.logKeyed(TAG, "BLE device address changed, closing existing TLA connection.");
            closeTransport(); // This will also try to cleanly disconnect TLA
        }
    }

    /**
     * Listener callback through which the TlaClient delivers a reply or an error; it runs under
     * the queue lock so it cannot interleave with cancel, enqueue or failAllRequests. A reply
     * completes the in-flight emitter with one parsed response and schedules the next send, while
     * a session error fails that emitter and then the whole session.
     */
    @Override
    public void onComplete(TslpBusinessResponse response, TlaException exception) {
        // An interrupted callback thread is ignored entirely, and any in-flight marker stays in
        // place.
        if (Thread.currentThread().isInterrupted()) {
            AppLog.logAlert(TAG, "TLA callback processing was interrupted. Ignoring event.");
            return;
        }

        synchronized (requestQueue) {
            // Captured once, so the ID used for the lookup matches the one cleared below.
            Long processingRequestId = inFlightRequestId;
            if (exception == null) {
                if (response != null) {
                    byte[] rawTlaResponsePayload = response.getRawResponse();
                    // A reply with nothing in flight, such as one that arrives after a reset has
                    // failed its request, is logged and dropped.
                    if (processingRequestId == null) {
                        AppLog.logAlert(TAG, "Received TSLP response (seq: " + response.getSequence() +
                                ") but no TPIoTRequest was marked in-flight. Payload: " +
                                (rawTlaResponsePayload != null ? new String(rawTlaResponsePayload, StandardCharsets.UTF_8) : "null"));
                        return;
                    }

                    // Cleared before emitting, so the pass scheduled below can send right away.
                    inFlightRequestId = null;
                    inFlight.set(false);

                    ObservableEmitter payload = emitters.remove(processingRequestId);
                    if (payload != null && !payload.isDisposed()) {
                        if (rawTlaResponsePayload != null) {
                            try {
                                String directResponseJsonString = new String(rawTlaResponsePayload, StandardCharsets.UTF_8);
                                AppLog.logDebugTagged(TAG, "Direct TPIoTResponse JSON from device for request ID " + processingRequestId + ": " + directResponseJsonString);

                                TPIoTResponse tpIoTResponse = parseTpapResponse(directResponseJsonString);
                                logResponse(processingRequestId, tpIoTResponse);
                                // Exactly one onNext and then onComplete for each request; a parse
                                // error instead errors the emitter with code -1.
                                payload.onNext(tpIoTResponse);
                                payload.onComplete();
                            } catch (Exception processingError) {
                                AppLog.logVerboseTagged(TAG, "Error processing direct TSLP payload for TPIoTRequest ID " + processingRequestId);
                                payload.onError(new IoTTransportException(-1, "Error parsing TPIoT response: " + processingError.getMessage(), processingError));
                            }
                        } else {
                            AppLog.logVerboseTagged(TAG, "Null TSLP payload for TPIoTRequest ID " + processingRequestId);
                            payload.onError(new IoTTransportException(-1, "Null payload for TPIoT response"));
                        }
                    } else {
                        // A reply whose subscriber is gone still frees the slot and lets the queue
                        // move on.
                        AppLog.logAlert(TAG, "No emitter found for in-flight TPIoTRequest ID " + processingRequestId + " (TSLP seq " + response.getSequence() + ")");
                    }
                    scheduleQueueProcessing(); // Process next request after current is handled
                } else {
                    // response is null and exception is null, this is unusual for callback
                    AppLog.logAlert(TAG, "receiveTlaSessionData called with null response and null exception.");
                    // With no error to go on, only the in-flight request is failed and the session
                    // stays up.
                    if (processingRequestId != null) {
                        ObservableEmitter payload = emitters.remove(processingRequestId);
                        if (payload != null && !payload.isDisposed()) {
                            payload.onError(new IoTTransportException(-1, "Received null TSLP response without error for request ID " + processingRequestId));
                        }
                        inFlightRequestId = null;
                        inFlight.set(false);
                        scheduleQueueProcessing();
                    }
                }
            } else {
                // TLA Session Error
                AppLog.logVerboseTagged(TAG, "TLA Session Error reported via callback: " + exception.getMessage());
                // The in-flight emitter gets the TLA error code first; handleConnectionFailure
                // then closes the session and fails everything else with -1.
                if (processingRequestId != null) {
                    ObservableEmitter payload = emitters.remove(processingRequestId);
                    if (payload != null && !payload.isDisposed()) {
                        payload.onError(new IoTTransportException(exception.getErrorCode(), "TLA session error: " + exception.getMessage(), exception));
                    }
                }
                inFlightRequestId = null;
                inFlight.set(false);
                handleConnectionFailure(exception);
            }
        }
    }

    @Override
    public void reset() {
        // The session is closed before the superclass reset runs.
        closeTransport();
        super.reset();
    }

    /**
     * Each subscription queues the request again on the transport scheduler; the Observable emits
     * one response and completes, or it errors.
     */
    @Override
    public Observable postRequest(TPIoTRequest request) {
        return Observable.create(emitter -> postRequest(request, emitter))
                .subscribeOn(scheduler);
    }

    /**
     * Clearing connecting first means a pending connect that later fails or is disposed is not
     * reported to the listener.
     */
    public void closeTransport() {
        AppLog.logDebugTagged(TAG, "Closing TLA transport.");
        connecting.set(false);
        closeTlaSession();
    }

    /**
     * Stores the config before connectTla reads it. The connect setup runs here rather than on
     * subscription, and the Observable emits TRUE once connected, or errors if the connect fails,
     * times out or finds another attempt running.
     */
    public Observable start(LoginConfig loginConfig) {
        this.config = loginConfig;
        return this.connectTla().andThen(Observable.just(Boolean.TRUE));
    }
}
