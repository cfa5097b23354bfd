/*
 * Sends robot requests one at a time over a RobotSession and hands each reply back to the
 * Observable that asked for it. sendRequestWithType registers the caller's emitter under the
 * request ID and queues the request. The queue is then drained strictly one at a time: a request
 * is posted, its reply or error answers the matching emitter, and scheduleDrain posts the next.
 * The manager listens to its session, and a connection error fails every pending emitter and drops
 * the session. Without a connected session, requests are answered at once with error code 1.
 */
package app.ble.robot;

import com.jaltatia.tdp.common.GsonParameterizedType;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response;
import com.jaltatia.libtpnetwork.brivalio.datamodel.TPRobotResponse;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;
import com.jaltatia.tmp.enumerate.EnumTMPClientStatus;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ble.ErrorCallback;
import app.tmp.common.BusinessError;
import app.tmp.common.BusinessRequest;
import app.response.ErrorResponse;
import app.logging2.AppLog;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import brivalio.RobotResultMapper;

import io.reactivex.functions.Function;

import app.support.GsonUtils;
import app.robot.RobotTransport;
import app.tmp.ClientStatusListener;
import app.tmp.RobotSession;

public class BleRobotRequestManager extends RobotTransport implements ClientStatusListener {
    private BleRobotConfig config;
    private ErrorCallback errorCallback;
    /**
     * Session used for sending; null means no session, and disconnect sets it back to null so that
     * later requests take the no-session path.
     */
    private RobotSession tmpClient;

    /**
     * Held per manager, so a session error on one fails and clears only its own requests.
     */
    private final Map<Long, ObservableEmitter<TPRobotResponse>> pendingRequests = new ConcurrentHashMap<>();
    /**
     * FIFO of requests waiting to be posted; sendNextQueued also locks it so the empty check and
     * the head removal act as one step.
     */
    private final List<Request> requestQueue = Collections.synchronizedList(new ArrayList<Request>());
    /**
     * True from the moment a request is posted until scheduleDrain clears it; while it is true,
     * enqueueRequest only appends.
     */
    private volatile boolean sending;
    /**
     * Single thread on which subscriptions, enqueueing and each drain step run, so queue handling
     * is serialized on one thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public BleRobotRequestManager(BleRobotConfig config) {
        this.config = config;
    }

    /**
     * Disconnects and forgets the session; calling it again, or with no session, does nothing.
     */
    public void disconnect(){
        if (tmpClient != null){
            tmpClient.disconnect();
            tmpClient = null;
        }
    }

    /**
     * Needs both a session and the CONNECTED status; a session that exists but is still connecting
     * counts as not connected.
     */
    public boolean isConnected() {
        return tmpClient != null && tmpClient.getStatus() == EnumTMPClientStatus.TMPCLIENT_STATUS_CONNECTED;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Registers this manager as the new session's listener, so its connection errors reach
     * onConnectionError.
     */
    public void setTmpClient(RobotSession tmpClient) {
        this.tmpClient = tmpClient;
        if (tmpClient != null) {
            tmpClient.addListener(this);
        }
    }

    public void setConfig(BleRobotConfig config) {
        this.config = config;
    }

    @Override
    public void onConnected(RobotSession session) {

    }

    /**
     * Reports the error to the callback, fails all callers still waiting, then drops the session.
     */
    @Override
    public void onConnectionError(ErrorResponse error, RobotSession session) {
        if (errorCallback != null) {
            errorCallback.onError2(error);
        }

        for (ObservableEmitter<TPRobotResponse> payload : pendingRequests.values()) {
            payload.onError(new TPGeneralNetworkException(error.getErrCode(), error.getErrMsg()));
        }

        // Clearing before disconnect means a late reply for one of these requests finds no emitter
        // and is ignored.
        pendingRequests.clear();
        disconnect();
    }

    @Override
    public void onDisconnected(RobotSession session) {

    }

    /**
     * Drops the session before stopping the executor, so no further drain steps can be scheduled
     * after release.
     */
    @Override
    public void release() {
        super.release();
        config = null;
        disconnect();
        executor.shutdown();
    }

    @Override
    public Observable<Response> sendRequest(Request request) {
        return null;
    }

    /**
     * Returns a cold Observable: nothing is queued until it is subscribed. A reply with a non-zero
     * error code becomes a RobotException; otherwise its result is mapped to Response of
     * responseClass.
     */
    @Override
    public <T> Observable<Response<T>> sendRequestWithType(final Request request, final Class responseClass) {
        // The subscribe block runs on the executor, so registering the emitter and enqueueing
        // happen on its thread.
        return Observable.create(new ObservableOnSubscribe<TPRobotResponse>() {
            @Override
            public void subscribe(ObservableEmitter<TPRobotResponse> emitter) {
                // Registered before enqueueing so the emitter can be found however quickly the
                // request is answered; a second request with the same ID replaces the earlier
                // emitter.
                pendingRequests.put(request.getRequestID(), emitter);
                enqueueRequest(request);
            }
        }).map(new Function<TPRobotResponse, Response<T>>() {
            @Override
            public Response<T> apply(TPRobotResponse tpRobotResponse) throws RobotException {
                // A no-session answer carries error code 1 and no message, so the subscriber gets
                // a RobotException with code 1 and a null message.
                if (tpRobotResponse.getErrorCode() != 0) {
                    throw new RobotException(tpRobotResponse.getErrorCode(), tpRobotResponse.getErrorMsg());
                } else {
                    // Builds the generic type Response of responseClass so that the JSON result is
                    // decoded into the caller's payload class.
                    GsonParameterizedType type = new GsonParameterizedType(Response.class, new Class[]{responseClass}, null);
                    Response ret = (Response) RobotResultMapper.fromJsonType(tpRobotResponse.getResult(), type);
                    if (ret == null) {
                        // If the mapper yields null, the caller still gets a Response with code 0,
                        // the request's method and no payload.
                        ret = new Response(tpRobotResponse.getErrorCode(), request.getMethod(), null);
                    }

                    return (Response<T>) ret;
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.from(executor));
    }

    /**
     * With no connected session the request never enters the queue; otherwise it is appended, and
     * sending starts only if nothing is in flight.
     */
    private void enqueueRequest(Request request) {
        if (tmpClient == null || !isConnected()) {
            // no usable session: answer the pending request with an error response
            answerWithoutSession(request);

            return;
        }

        requestQueue.add(request);

        if (!sending) {
            sendNextQueued();
        }
    }

    /** Answers the request's pending caller, if any, with error code 1 and completes it. */
    private void answerWithoutSession(Request request) {
        // Removing the emitter ensures it is answered only once; if no caller is registered for
        // this ID, nothing happens.
        Emitter<TPRobotResponse> ob = pendingRequests.remove(request.getRequestID());
        if (ob != null) {
            TPRobotResponse response = new TPRobotResponse();
            response.setErrorCode(1);
            ob.onNext(response);
            ob.onComplete();
        }
    }

    /**
     * Takes the oldest queued request; an empty queue simply ends the drain until the next
     * enqueue.
     */
    private void sendNextQueued() {
        synchronized (requestQueue) {
            if (requestQueue.isEmpty()) {
                return;
            }

            Request request = requestQueue.remove(0);
            if (request != null) {
                realPostRequestInner(request);
            }
        }
    }

    /**
     * Posts one request on the session and routes the reply or error to the caller's emitter.
     * Either outcome schedules the next drain step.
     */
    private void realPostRequestInner(final Request request) {
        // With no session the request is answered with error code 1 and the queue stops until the
        // next enqueue.
        if (tmpClient == null) {
            sending = false;
            answerWithoutSession(request);
            return;
        }
        // Set before sending so that requests enqueued while this one is in flight wait in the
        // queue.
        sending = true;
        AppLog.logWarningTagged("BLE", GsonUtils.toJsonSafe(request));
        String jsonRequest = GsonUtils.toJsonWithType(request, Request.class);
        // The request is serialized to JSON and sent as a BusinessRequest of type 0; getBytes uses
        // the platform default charset.
        tmpClient.send(new BusinessRequest((short) 0, jsonRequest.getBytes())).map(new Function<BusinessError, TPRobotResponse>() {
            @Override
            public TPRobotResponse apply(BusinessError err) {
                TPRobotResponse response = new TPRobotResponse();
                response.setErrorCode(err.getErrCode());
                response.setErrorMsg(err.getErrMsg());
                // Payload bytes are decoded with the default charset and parsed as a JSON element;
                // without payload bytes the result stays unset.
                if (err.getData() != null) {
                    com.google.gson.JsonElement result = (com.google.gson.JsonElement) GsonUtils.fromJsonSafe(new String(err.getData()), com.google.gson.JsonElement.class);
                    response.setResult(result);
                }

                AppLog.logWarningTagged("BLE", GsonUtils.toJsonSafe(response));

                return response;
            }
        }).subscribe(new io.reactivex.functions.Consumer<TPRobotResponse>() {
            @Override
            public void accept(TPRobotResponse response) {
                // Removing the emitter skips callers already failed and cleared by
                // onConnectionError, so no caller is answered twice.
                Emitter<TPRobotResponse> emitter = pendingRequests.remove(request.getRequestID());
                if (emitter != null) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }

                // Runs after every reply, so a single request's outcome never stalls the queue.
                scheduleDrain();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // Errors are passed to the caller unchanged, and the queue keeps draining.
                Emitter<TPRobotResponse> emitter = pendingRequests.remove(request.getRequestID());
                if (emitter != null) {
                    emitter.onError(error);
                }

                AppLog.logWarning("realPostRequestInner Throwable");

                scheduleDrain();
            }
        });
    }

    /**
     * Moves the next step onto the executor so that clearing sending and posting the next request
     * happen on that thread, not on the thread that delivered the reply.
     */
    private void scheduleDrain() {
        io.reactivex.Completable.complete().observeOn(io.reactivex.schedulers.Schedulers.from(executor))
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        sending = false;
                        sendNextQueued();
                    }
                });
    }
}
