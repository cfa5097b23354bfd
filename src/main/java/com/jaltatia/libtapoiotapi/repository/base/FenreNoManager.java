/*
 * Collects shadow update requests for a thing, merges the ones waiting together into one request,
 * sends it to the cloud, and settles every caller whose params went into it. It also folds shadow
 * messages arriving over MQTT into a cached copy and pushes shadows into ThingContext. Subscribing
 * to updateShadow first queues the params. The create callback then drains the queue under a lock
 * on pendingUpdates, and only the subscriber whose params drained the queue sends. Success or
 * failure of that send is passed to every params in its pending list. disposables counts in-flight
 * sends, and isIdle and the retry rule read it.
 */
package com.jaltatia.libtapoiotapi.repository.base;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.iot.cloud.bean.thing.params.FenreNoUpdateParams;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ShadowFailResult;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.functional.ThrowingFunction;
import app.support.GsonUtils;
import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.Emitter;
import io.reactivex.ObservableSource;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Merges queued shadow updates before sending them to the cloud and applies
 * shadow changes that arrive over MQTT.
 */
public class FenreNoManager implements IMqttMessageListener {

    private FenreNoListener listener;
    private ThingCloudRepository cloudRepository;
    private ThingBaseRepository baseRepository;
    private ThingContext context;
    /**
     * Bounded at 16 entries; put blocks the subscribing thread while the queue is full.
     */
    private BlockingQueue<FenreNoUpdateParams> pendingQueue;
    /**
     * Maps each caller's params to the PendingUpdate that will settle it. All entries from one
     * drain share one merged params object.
     */
    private final ConcurrentHashMap<FenreNoUpdateParams, PendingUpdate> pendingUpdates;
    /**
     * Holds one disposable per send currently subscribed; entries are removed in doFinally.
     */
    private CompositeDisposable disposables;
    /**
     * Accumulates every accepted MQTT shadow; created lazily by mergeShadow.
     */
    private FenreNo cachedShadow;

    public FenreNoManager(ThingContext context, ThingCloudRepository cloudRepository,
            ThingBaseRepository baseRepository,
            FenreNoListener listener) {
        this.context = context;
        this.listener = listener;
        this.cloudRepository = cloudRepository;
        this.baseRepository = baseRepository;
        pendingQueue = new LinkedBlockingQueue<>(16);
        pendingUpdates = new ConcurrentHashMap<>();
        disposables = new CompositeDisposable();
    }

    private Observable sendUpdate(PendingUpdate pendingReq) {

        // The order of operators matters: at most one retry, then error mapping, then cleanup in
        // doFinally.
        return cloudRepository
                .updateFenreNo(context.getThingUrl(), context.getThingName(),
                        context.getThingNewCloudGatewayUrlRenewal(), pendingReq.getParams(), this)
                .retry(1L, (throwable) -> retryOnVersionConflict(pendingReq, (Throwable) throwable))
                .onErrorResumeNext((ThrowingFunction<Throwable, ObservableSource>) throwable -> resolveUpdateError(pendingReq, throwable))
                .doFinally(() -> disposeUpdate(pendingReq))
                .doOnSubscribe((subscription) -> onUpdateSubscribed(pendingReq, (Disposable) subscription));
    }

    /**
     * A retry happens only when this is the single in-flight send and the error has code 11000.
     * Example: the cloud reports curVersion 7, so the request is resent with version 8, plus any
     * params queued meanwhile.
     */
    private boolean retryOnVersionConflict(PendingUpdate pendingReq, Throwable throwable) {
        if (disposables.size() <= 1 && isVersionConflict(throwable)) {
            IoTCloudException exception = (IoTCloudException) throwable;
            ShadowFailResult shadowFailResult = (ShadowFailResult) GsonUtils.fromJsonElement(exception.getData(),
                    ShadowFailResult.class);
            pendingReq.getParams().setVersion(shadowFailResult.getCurVersion() + 1);
            mergePendingUpdates(pendingReq);
            return true;
        }
        return false;
    }

    private void applyShadowUpdate(FenreNo fenreNo) {
        if (fenreNo != null) {
            context.updateFenreNo(fenreNo.getVersion(), fenreNo.getState().getDesired(),
                    fenreNo.getState().getReported());
            if (fenreNo.getState().getReported() != null) {
                listener.onFenreNoUpdated();
            }
        }
    }

    /**
     * cachedShadow is applied first so that context's version reflects MQTT updates. If that
     * version is above the cloud's curVersion or the request's version, the error becomes
     * IoTTransportException(1001). Example: request v5, context v6 after applying the cache, so
     * 1001 is returned.
     */
    private ObservableSource resolveUpdateError(PendingUpdate pendingReq, Throwable throwable) {
        ObservableSource result;
        long thingLatestVersion = pendingReq.getParams().getVersion();
        applyShadowUpdate(cachedShadow);
        FenreNo fenreNo = context.getFenreNo();
        if (fenreNo != null) {
            thingLatestVersion = fenreNo.getVersion();
        }
        if (isVersionConflict(throwable)) {
            IoTCloudException exception = (IoTCloudException) throwable;
            ShadowFailResult shadowFailResult = (ShadowFailResult) GsonUtils.fromJsonElement(exception.getData(),
                    ShadowFailResult.class);
            context.updateFenreNo(shadowFailResult.getCurVersion(), null);
            if (thingLatestVersion > shadowFailResult.getCurVersion()) {
                result = Observable.error(new IoTTransportException(1001));
            } else if (thingLatestVersion > pendingReq.getParams().getVersion()) {
                result = Observable.error(new IoTTransportException(1001));
            } else {
                result = Observable.error(throwable);
            }
        } else if (thingLatestVersion > pendingReq.getParams().getVersion()) {
            result = Observable.error(new IoTTransportException(1001));
        } else {
            result = Observable.error(throwable);
        }
        return result;
    }

    private void disposeUpdate(PendingUpdate pendingReq) {
        if (pendingReq.getDisposable() != null) {
            disposables.remove(pendingReq.getDisposable());
        }
    }

    private boolean isVersionConflict(Throwable throwable) {
        return throwable instanceof IoTCloudException
                && ((IoTCloudException) throwable).getCode() == 11000;
    }

    /**
     * The desired state is written into context with the request version before any reply arrives.
     */
    private void onUpdateSubscribed(PendingUpdate pendingReq, Disposable disposable) {
        pendingReq.setDisposable(disposable);
        disposables.add(disposable);
        context.updateFenreNo(pendingReq.getParams().getVersion(),
                pendingReq.getParams().getState().getDesired());
    }

    private void enqueueUpdate(FenreNoUpdateParams updateParams, ObservableEmitter emitter) {
        dispatchUpdate(updateParams, emitter);
    }

    /**
     * If the queue is empty, another caller's dispatch already drained these params, so this
     * emitter is only attached to that entry and waits for the other send. Example: draining
     * [A{v3,x:1}, B{v4,y:2}] from A's call sends v4 with {x:1,y:2} and a pending list of [A,B]. B
     * later finds the queue empty and attaches its emitter.
     */
    private void dispatchUpdate(FenreNoUpdateParams updateParams, ObservableEmitter emitter) {
        PendingUpdate primaryPendingReq = null;
        synchronized (pendingUpdates) {
            List pendingParams = drainPendingQueue();
            if (pendingParams.isEmpty()) {
                PendingUpdate runningRequest = pendingUpdates.get(updateParams);
                if (runningRequest != null) {
                    runningRequest.setSubscriber(emitter);
                }
            } else {
                Map<String, Object> desired = new HashMap<>();
                FenreNoUpdateParams mergedParam = new FenreNoUpdateParams(0,
                        new FenreNoState(desired));
                Iterator iterator = pendingParams.iterator();
                while (iterator.hasNext()) {
                    FenreNoUpdateParams param = (FenreNoUpdateParams) iterator.next();
                    // The version of the last drained params wins, and later desired keys
                    // overwrite earlier ones.
                    mergedParam.setVersion(param.getVersion());
                    desired.putAll(param.getState().getDesired());
                    PendingUpdate pendingReq = new PendingUpdate(mergedParam);
                    if (param == updateParams) {
                        pendingReq.setSubscriber(emitter);
                        pendingReq.setPendingList(pendingParams);
                        primaryPendingReq = pendingReq;
                    }
                    pendingUpdates.put(param, pendingReq);
                }
            }
        }
        if (primaryPendingReq != null) {
            // The emission happens outside the lock, so the send starts without holding
            // pendingUpdates.
            emitter.onNext(primaryPendingReq);
        }
    }

    private List drainPendingQueue() {
        ArrayList pendingParams = new ArrayList<>();
        pendingQueue.drainTo(pendingParams);
        return pendingParams;
    }

    private void addPending(FenreNoUpdateParams updateParams, Disposable disposable)
            throws InterruptedException {
        pendingQueue.put(updateParams);
    }

    /**
     * The emitted value is written as context's shadow version, then this params and all params
     * merged with it complete.
     */
    private void onUpdateTimeout(FenreNoUpdateParams updateParams, long timeout) {
        context.updateFenreNo(timeout, null);
        completeUpdate(updateParams);
    }

    private void onUpdateError(FenreNoUpdateParams updateParams, Throwable throwable) {
        failUpdateChain(updateParams, throwable);
    }

    /**
     * Each entry is removed before recursing, so an entry that appears again in a list is found
     * absent and not completed twice. Only the primary entry carries a pending list.
     */
    private void completeUpdate(FenreNoUpdateParams updateParams) {
        PendingUpdate pendingReq = pendingUpdates.remove(updateParams);
        if (pendingReq != null) {
            List pendingParams = pendingReq.getPendingList();
            if (pendingParams != null) {
                Iterator iterator = pendingParams.iterator();
                while (iterator.hasNext()) {
                    FenreNoUpdateParams param = (FenreNoUpdateParams) iterator.next();
                    if (param != updateParams) {
                        completeUpdate(param);
                    }
                }
            }
            if (pendingReq.getSubscriber() != null) {
                pendingReq.getSubscriber().onComplete();
            }
        }
    }

    private void failUpdateChain(FenreNoUpdateParams updateParams, Throwable throwable) {
        PendingUpdate pendingReq = pendingUpdates.remove(updateParams);
        if (pendingReq != null) {
            List pendingParams = pendingReq.getPendingList();
            if (pendingParams != null) {
                Iterator iterator = pendingParams.iterator();
                while (iterator.hasNext()) {
                    FenreNoUpdateParams param = (FenreNoUpdateParams) iterator.next();
                    if (param != updateParams) {
                        failUpdateChain(param, throwable);
                    }
                }
            }
            if (pendingReq.getSubscriber() != null) {
                pendingReq.getSubscriber().onError(throwable);
            }
        }
    }

    /**
     * Called during a retry. Params queued since the first send join the same merged request; the
     * higher version is kept. They are added to the primary's pending list so the resend's outcome
     * settles them too.
     */
    private void mergePendingUpdates(PendingUpdate pendingReq) {
        synchronized (pendingUpdates) {
            List pendingParams = drainPendingQueue();
            if (!pendingParams.isEmpty()) {
                FenreNoUpdateParams mergedParam = pendingReq.getParams();
                Map desired = mergedParam.getState().getDesired();
                Iterator iterator = pendingParams.iterator();
                while (iterator.hasNext()) {
                    FenreNoUpdateParams param = (FenreNoUpdateParams) iterator.next();
                    if (param.getVersion() > mergedParam.getVersion()) {
                        mergedParam.setVersion(param.getVersion());
                    }
                    desired.putAll(param.getState().getDesired());
                    pendingReq.getPendingList().add(param);
                    PendingUpdate queuedReq = new PendingUpdate(mergedParam);
                    pendingUpdates.put(param, queuedReq);
                }
            }
        }
    }

    /**
     * A message is accepted only if its version is at least the cached one; for example, with
     * cache v5 a v4 message is ignored. Keys are merged in with putAll and never removed.
     */
    public void mergeShadow(FenreNo fenreNo) {
        if (cachedShadow == null) {
            cachedShadow = new FenreNo(0L, new FenreNoState(new HashMap(),
                    new HashMap()));
        }
        if (fenreNo.getVersion() >= cachedShadow.getVersion()) {
            cachedShadow.setVersion(fenreNo.getVersion());
            if (fenreNo.getState() != null) {
                Map desired = fenreNo.getState().getDesired();
                if (desired != null) {
                    cachedShadow.getState().getDesired().putAll(desired);
                }
                Map reported = fenreNo.getState().getReported();
                if (reported != null) {
                    cachedShadow.getState().getReported().putAll(reported);
                }
            }
        }
    }

    public Completable updateShadow(FenreNoUpdateParams updateParams) {
        // doOnSubscribe runs before the create callback, so the params are already queued when
        // dispatchUpdate drains.
        return Observable.create((emitter) -> enqueueUpdate(updateParams, emitter))
                .flatMap(new ThrowingFunction() {
                    public ObservableSource resolve(FenreNoManager.PendingUpdate pendingReq) {
                        // When context holds no shadow yet, multiplexingFenreNo is awaited first
                        // and its result discarded; the same PendingUpdate continues either way.
                        return context.getFenreNo() != null ? Observable.just(pendingReq)
                                : baseRepository
                                        .multiplexingFenreNo(context.getThingUrl(), context.getThingName())
                                        .map(new ThrowingFunction() {
                                            public FenreNoManager.PendingUpdate toPending(FenreNoResult fenreNoResult) {
                                                return pendingReq;
                                            }

                                            @Override
                                            public Object apply(Object o) {
                                                return toPending((FenreNoResult) o);
                                            }
                                        });
                    }

                    @Override
                    public Object apply(Object o) {
                        return resolve((FenreNoManager.PendingUpdate) o);
                    }
                })
                .flatMap((pendingReq) -> sendUpdate((PendingUpdate) pendingReq))
                .doOnNext((timeout) -> onUpdateTimeout(updateParams, (Long) timeout))
                .doOnError((throwable) -> onUpdateError(updateParams, (Throwable) throwable))
                .doOnSubscribe((disposable) -> addPending(updateParams, (Disposable) disposable))
                .ignoreElements();

    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        AppLog.logSevere(topic + "  " + mqttMessage);
        FenreNo fenreNo = (FenreNo) GsonUtils.fromJson(mqttMessage.toString(), FenreNo.class);
        if (fenreNo == null) {
            return;
        }
        AppLog.logSevere(topic + "  FenreNo: " + GsonUtils.toJsonCustom(fenreNo));
        mergeShadow(fenreNo);
        // With no send in flight, the merged cache is pushed; otherwise only the incoming message
        // is pushed.
        applyShadowUpdate(isIdle() ? cachedShadow : fenreNo);
    }

    public boolean isIdle() {
        return disposables.size() <= 0;
    }

    interface FenreNoListener {

        void onFenreNoUpdated();

    }

    /**
     * Links one caller's params to the merged params actually sent, the caller's emitter, the list
     * of params merged into the send (set on the primary only), and the send's disposable.
     */
    private class PendingUpdate {
        private FenreNoUpdateParams params;
        private List pendingList;
        private Emitter subscriber;
        private Disposable disposable;

        PendingUpdate(FenreNoUpdateParams params) {
            this.params = params;
        }

        public Emitter getSubscriber() {
            return subscriber;
        }

        public List getPendingList() {
            return pendingList;
        }

        public FenreNoUpdateParams getParams() {
            return params;
        }

        public Disposable getDisposable() {
            return disposable;
        }

        public void setSubscriber(Emitter subscriber) {
            this.subscriber = subscriber;
        }

        public void setPendingList(List pendingList) {
            this.pendingList = pendingList;
        }

        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

    }

}
