/*
 * Turns each TPIoT request into an Observable that, when subscribed, registers its emitter by
 * request ID and queues the request for the BLE session. Requests leave the queue one at a time:
 * the sending flag marks one in flight. Each answer or failure hops back onto the single-thread
 * executor to clear the flag and send the next. Without a session, requests are answered at once
 * with error code 1. A connection error fails every pending emitter and disconnects.
 */
package app.ble;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingRunnable;
import app.logging2.AppLog;
import app.tmp.common.BusinessError;
import app.tmp.common.BusinessRequest;
import app.response.ErrorResponse;
import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import app.support.GsonUtils;
import app.tmp.ClientStatusListener;
import app.tmp.RobotSession;
import app.transport.IoTTransport;

import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.libtapoiotnetwork.TPIoTResponse;
import com.jaltatia.tmp.enumerate.EnumTMPClientStatus;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends TPIoT requests over a BLE client, one at a time.
 */
public class BleRequestClient extends IoTTransport implements ClientStatusListener {

    /**
     * Held per client instance; entries are keyed by request ID, and a
     * repeated ID replaces the earlier observer.
     */
    private final Map<Long, ObservableEmitter> pendingObservers = new ConcurrentHashMap<>();

    /**
     * Single thread on which subscription, enqueuing and each follow-up dispatch run.
     */
    private ExecutorService executor;
    private RobotSession client;
    private BleAddress2 address;

    /**
     * FIFO of requests waiting for the one in flight to finish; dispatchNext takes from the head
     * under this list's lock.
     */
    private final List<TPIoTRequest> requestQueue = Collections.synchronizedList(new ArrayList<>());
    /**
     * True from the moment a request is handed to the session until scheduleDispatch runs on the
     * executor after its answer.
     */
    private volatile boolean sending;
    private ErrorCallback listener;

    public BleRequestClient(BleAddress2 address) {
        this.executor = Executors.newSingleThreadExecutor();
        this.address = address;
    }

    public void setErrorListener(ErrorCallback listener) {
        this.listener = listener;
    }

    /**
     * Registers this object as a status listener on the new session so that connection errors
     * reach onConnectionError; null just clears the session.
     */
    public void setClient(RobotSession client) {
        this.client = client;
        if (client != null) {
            client.addListener(this);
        }
    }

    public void setAddress(BleAddress2 address) {
        this.address = address;
    }

    @Override
    public void onConnected(RobotSession theClient) {
    }

    @Override
    public void onDisconnected(RobotSession theClient) {

    }

    /**
     * Fails every pending observer of this instance, then drops the client.
     */
    @Override
    public void onConnectionError(ErrorResponse errResponse, RobotSession theClient) {
        if (listener != null) {
            listener.onError2(errResponse);
        }
        for (ObservableEmitter observer : pendingObservers.values()) {
            // Each waiting emitter gets the session's error code and message as a
            // TPGeneralNetworkException; after the clear, later answers for these IDs find no
            // emitter.
            observer.onError(new TPGeneralNetworkException(errResponse.getErrCode(), errResponse.getErrMsg()));
        }
        pendingObservers.clear();
        disconnectClient();
    }

    @Override
    public void reset() {
        // Clears the address and ends the session after the base reset. logRequest and logResponse
        // dereference address, so it must be set again before a new session sends.
        super.reset();
        address = null;
        disconnectClient();
    }

    @Override
    public Observable postRequest(TPIoTRequest request) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter observer) {
                // Registered before enqueueing so the emitter is in place when the answer, even an
                // immediate one, looks it up.
                pendingObservers.put(request.getRequestID(), observer);
                enqueueRequest(request);
            }
        })
                .subscribeOn(Schedulers.from(executor));
    }

    private void enqueueRequest(TPIoTRequest request) {
        // isAvailable() comes from the transport base; when it is false or no session is set, the
        // request skips the queue.
        if (client == null || !isAvailable()) {
            answerWithoutClient(request);
            return;
        }

        requestQueue.add(request);
        // Starts sending only when nothing is in flight; otherwise the running request's
        // scheduleDispatch picks this one up later.
        if (!sending) {
            dispatchNext();
        }
    }

    /** Answers the request's pending observer, if any, with error code 1 and completes it. */
    private void answerWithoutClient(TPIoTRequest request) {
        ObservableEmitter observer = pendingObservers.remove(request.getRequestID());
        if (observer != null) {
            TPIoTResponse errResp = new TPIoTResponse();
            errResp.setErrorCode(1);
            observer.onNext(errResp);
            observer.onComplete();
        }
    }

    private void dispatchNext() {
        TPIoTRequest request;
        synchronized (requestQueue) {
            if (requestQueue.isEmpty()) {
                return;
            }
            request = requestQueue.remove(0);
            if (request == null) {
                return;
            }
            // The next request goes out through scheduleDispatch on the executor, not from here,
            // so each call hands over at most one request.
            sendRequest(request);
        }
    }

    /**
     * When the client is gone the request is answered with error code 1, sending is cleared and
     * the next queued request is dispatched.
     */
    private void sendRequest(TPIoTRequest request) {
        if (client == null) {
            answerWithoutClient(request);
            sending = false;
            scheduleDispatch();
            return;
        }
        sending = true;

        logRequest(request);

        String genericRequest = GsonUtils.toJsonWithType(request, TPIoTRequest.class);

        // Sent as type 0 with the request's JSON bytes in the platform default charset; the
        // reply's data bytes are decoded the same way.
        client.send(new BusinessRequest((short) 0, genericRequest.getBytes()))
                .map(new ThrowingFunction<BusinessError, TPIoTResponse>() {
                    @Override
                    public TPIoTResponse apply(BusinessError error) {
                        TPIoTResponse response = new TPIoTResponse();
                        // A BusinessError carries every reply, successful or not; its code,
                        // message and optional data become the response, and null data leaves
                        // result unset.
                        response.setErrorCode(error.getErrCode());
                        response.setErrorMsg(error.getErrMsg());
                        if (error.getData() != null) {
                            response.setResult(new String(error.getData()));
                        }
                        logResponse(request, response);
                        return response;
                    }
                })
                .subscribe(new ThrowingConsumer<TPIoTResponse>() {
                    @Override
                    public void accept(TPIoTResponse response) {
                        // Removing by ID means each emitter is answered at most once; if
                        // onConnectionError already failed it, nothing is emitted, yet the queue
                        // still advances.
                        ObservableEmitter observer = pendingObservers.remove(request.getRequestID());
                        if (observer != null) {
                            observer.onNext(response);
                            observer.onComplete();
                        }
                        scheduleDispatch();
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A transport failure reaches the emitter as onError rather than as an
                        // error-code response, and the queue still moves on.
                        ObservableEmitter observer = pendingObservers.remove(request.getRequestID());
                        if (observer != null) {
                            observer.onError(throwable);
                        }
                        scheduleDispatch();
                    }
                });
    }

    private void scheduleDispatch() {
        // Posts to the executor so that sending is cleared and the next request is taken on the
        // same thread that runs enqueueRequest.
        Completable.complete()
                .observeOn(Schedulers.from(executor))
                .subscribe(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        sending = false;
                        dispatchNext();
                    }
                });
    }

    private void logRequest(TPIoTRequest request) {
        int hashCode = request.hashCode();
        StringBuilder sb = new StringBuilder();
        sb.append("BleDeviceAddress: [" + address.getAddress() + "]\n");
        sb.append("Request@[" + hashCode + "]" + "\n");
        sb.append(GsonUtils.toJsonCustom(request) + "\n");

        AppLog.logDebugTagged("IOT_BLE", sb.toString());
    }

    private void logResponse(TPIoTRequest request, TPIoTResponse response) {
        int hashCode = request.hashCode();
        StringBuilder sb = new StringBuilder();
        sb.append("BleDeviceAddress: [" + address.getAddress() + "]\n");
        sb.append("Response of Request@[" + hashCode + "]" + " {\n");
        sb.append("    method=" + request.getMethod() + "\n");
        sb.append("}" + "\n");
        sb.append("Response Start ====>\n");
        try {
            // Pretty-prints the result when it parses as JSON; any exception while parsing falls
            // back to printing the code, the message and the raw result.
            com.google.gson.JsonElement result = GsonUtils.fromJson(response.getResult(), com.google.gson.JsonElement.class);
            sb.append(GsonUtils.toJsonCustom(result) + "\n");
        } catch (Exception e) {
            sb.append("errorCode: " + response.getErrorCode() + "\n");
            sb.append("errorMsg: " + response.getErrorMsg() + "\n");
            sb.append("result: " + response.getResult() + "\n");
        }
        sb.append("<=============== END" + "\n");

        AppLog.logDebugTagged("IOT_BLE", sb.toString());
    }

    /**
     * Disconnects and forgets the session; with no session it does nothing, so repeated calls are
     * harmless.
     */
    public void disconnectClient() {
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }

    public boolean isConnected() {
        // True only with a session whose status is connected; enqueueRequest checks isAvailable()
        // instead.
        return client != null && client.getStatus() == EnumTMPClientStatus.TMPCLIENT_STATUS_CONNECTED;
    }
}
