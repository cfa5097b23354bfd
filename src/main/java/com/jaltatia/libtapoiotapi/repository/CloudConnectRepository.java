/*
 * Runs the cloud-connect handshake for a thing. connectCloudWithFallback sends "connect_cloud"
 * and, on success, starts createConnectFlow. That flow polls "get_connect_cloud_state" every 2
 * seconds and emits one shared CloudConnectStatus until its code leaves the pending value 2, and
 * it fails with TimeoutException after 120 seconds. Any query answered with status 0 posts TRUE to
 * connectState. The polling subscription is kept in the disposable field, so disposeSubscription,
 * which the timeout also calls, stops it.
 */
package com.jaltatia.libtapoiotapi.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStatus;

import event.Event2;
import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.schedulers.Schedulers;

public class CloudConnectRepository extends ThingBaseRepository {

    /**
     * Receives TRUE whenever a state query reports status 0; getConnectStateData exposes it as
     * read-only LiveData.
     */
    private final MutableLiveData<Event2<Boolean>> connectState = new MutableLiveData<>();
    /**
     * Holds the current polling subscription. Each new connect flow overwrites it.
     */
    private Disposable disposable;

    public CloudConnectRepository(ThingContext context) {
        super(context);
    }

    private void subscribeCloudState(ObservableEmitter emitter) {
        // The status starts at 2 so the first repeatUntil check counts as pending.
        // handleStateResult mutates this same instance, so downstream receives the same object on
        // every emission.
        CloudConnectStatus status = new CloudConnectStatus(2, null);
        // Keeps polling while the status is still pending (2), then completes the emitter.
        Disposable pollDisposable = createTimerStream()
                .repeatUntil(() -> {
                    // Runs after each timer-plus-query cycle completes. Example: a poll returning
                    // 2 resubscribes for another 2-second wait; a poll returning 5 ends polling
                    // and completes the emitter.
                    boolean finished = status.getErrorCode() != 2;
                    if (finished) {
                        emitter.onComplete();
                    }
                    return finished;
                })
                .doOnNext(stateResult -> handleStateResult(status, emitter, (CloudConnectStateResult) stateResult))
                .subscribeOn(Schedulers.io())
                .subscribe(item -> { }, throwable -> emitter.onError((Throwable) throwable));
        // Storing the subscription in both places lets either disposeSubscription or disposal of
        // the emitter cancel polling.
        disposable = pollDisposable;
        emitter.setDisposable(pollDisposable);
    }

    private Observable createTimerStream() {
        // Each cycle waits 2 seconds and then issues one query; repeatUntil resubscribes to start
        // the next cycle.
        return Observable.timer(2L, TimeUnit.SECONDS)
                .flatMap(tick -> queryStateOnTick((Long) tick));
    }

    private void handleStateResult(CloudConnectStatus status, ObservableEmitter emitter, CloudConnectStateResult result) {
        // A null result becomes code 1. Since 1 is not 2, this also ends polling.
        if (result == null) {
            status.setErrorCode(1);
            emitter.onNext(status);
            return;
        }
        // 0: connected, 2: still connecting, anything else is passed on as the error code
        switch (result.getStatus()) {
            case 0:
                // queryCloudConnectState has already posted for status 0 via notifyIfConnected, so
                // a connected poll posts TRUE twice.
                postConnectedState();
                status.setErrorCode(0);
                emitter.onNext(status);
                break;
            case 2:
                status.setErrorCode(2);
                emitter.onNext(status);
                break;
            default:
                // Any other status is copied into the error code, which ends polling on the next
                // repeatUntil check.
                status.setErrorCode(result.getStatus());
                emitter.onNext(status);
                break;
        }
    }

    private void notifyIfConnected(CloudConnectStateResult result) {
        // Placed in queryCloudConnectState so direct callers of that query also trigger the
        // connected event.
        if (result.getStatus() == 0) {
            postConnectedState();
        }
    }

    private ObservableSource onStateTimeout(Long tick) {
        AppLog.logVerboseTagged("CloudConnectRepo", "getCloudConnectStateWithEmitter takeUntil timeout");
        // Polling is stopped before the error is returned, so no queries run after the timeout.
        disposeSubscription();
        return Observable.error(new TimeoutException());
    }

    private ObservableSource queryStateOnTick(Long tick) {
        return queryCloudConnectState();
    }

    private ObservableSource onConnectResult(Boolean connected) {
        // False covers both a failed and an errored connect request; either case yields one status
        // with code 1 instead of an error.
        return connected ? createConnectFlow()
                : Observable.just(new CloudConnectStatus(1, "send_connect_fail"));
    }

    protected Completable connectCloud() {
        // Only completion or failure of the request matters here; the Boolean reply is discarded.
        return postRequest("connect_cloud", Boolean.class)
                .ignoreElements();
    }

    public Observable queryCloudConnectState() {

        return postRequest("get_connect_cloud_state", CloudConnectStateResult.class)
                .doOnNext(result -> notifyIfConnected((CloudConnectStateResult) result));
    }

    public Observable createConnectFlow() {
        // takeUntil passes the other source's error downstream, so when the 120-second timer
        // fires, the flow ends with TimeoutException.
        return Observable.create(this::subscribeCloudState)
                .takeUntil(Observable.timer(120L, TimeUnit.SECONDS)
                        .flatMap(tick -> onStateTimeout((Long) tick)));
    }

    public LiveData<Event2<Boolean>> getConnectStateData() {
        return connectState;
    }

    public void postConnectedState() {
        connectState.postValue(new Event2<>(Boolean.TRUE));
    }

    public Observable connectCloudWithFallback() {
        // true is emitted only after the request completes, and onErrorReturnItem turns any
        // failure into false.
        return connectCloud()
                .andThen(Observable.just(true))
                .onErrorReturnItem(false)
                .flatMap(connected -> onConnectResult((Boolean) connected));
    }

    public void disposeSubscription() {
        // Clearing the field makes repeated calls no-ops.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
