/*
 * Adds thing-cloud shadow syncing and MQTT topic handling to the camera repository. The
 * constructor takes the thing-cloud and MQTT repositories from the presenter manager of the
 * device's account context. It then builds a FenreNoSyncer around them and this repository. The
 * topic methods build completables from the context's renewal gateway URL and thing name, and
 * start them on the io scheduler without observing the results. onCleared releases the resolved
 * client and unsubscribes the thing.
 */
package com.jaltatia.libtapocameraapi.repo.base;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.mqtt.MqttRepository;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;

import fenreno.FenreNoSyncer;

import mvp.PresenterManager;

import app.login.presenter.PresenterProvider;

import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;

public class CameraThingBaseRepository extends CameraBaseRepository implements FenreNoSyncer.ShadowListener {


    protected FenreNoSyncer thingManager;
    protected ThingCloudRepository thingRepository;
    protected MqttRepository mqttRepository;

    protected Subject subject;
    private boolean subscribed;

    public CameraThingBaseRepository(TPCameraDeviceContext thingContext) {
        super(thingContext);
        subscribed = false;
        subject = PublishSubject.create();
        PresenterManager presenterManager = PresenterProvider.presenterManagerFor(thingContext.getAccountContext());

        thingRepository = presenterManager.getPresenter(ThingCloudRepository.class);
        mqttRepository = presenterManager.getPresenter(MqttRepository.class);
        // This same syncer is later handed to subscribeShadowTopic in buildSubscribeCompletable.
        thingManager = new FenreNoSyncer(thingContext, thingRepository, this, this);
    }

    /**
     * Goes through resolveClient, so the answer comes from any newer pooled client rather than a
     * stale one.
     */
    public boolean isHttpTMPAvailable() {
        return resolveClient().isHttpTmpAvailable();
    }

    /**
     * True only when the context has a thing device set.
     */
    protected boolean isThingCloudSupported() {
        return ((TPCameraDeviceContext) mThingContext).getThingDevice() != null;
    }

    /**
     * Reported shadow state is dropped here; the body is empty.
     */
    @Override
    public void onReported(Map reported) {

    }

    @Override
    protected void onCleared() {
        // The release and unsubscribe run before the parent's onCleared, which is empty in
        // CameraBaseRepository.
        resolveClient().release();
        unsubscribeTopic();
        super.onCleared();
    }

    /**
     * Reads the renewal gateway URL, not getThingGatewayUrlV2. Returns null when there is no
     * context, which makes every topic completable a no-op.
     */
    private String readGatewayUrl() {
        if (mThingContext != null) {
            return ((TPCameraDeviceContext) mThingContext).getThingNewCloudGatewayUrlRenewal();
        } else {
            return null;
        }
    }

    private String readThingName() {
        if (mThingContext != null) {
            return ((TPCameraDeviceContext) mThingContext).getThingName();
        } else {
            return null;
        }
    }

    /**
     * Wraps mqttRepository.unsubscribeEvent for the gateway URL and thing name. If either is null
     * or empty, it returns Completable.complete(), so callers can start it without checks.
     */
    protected Completable buildTopicCompletable() {
        String gatewayUrl = readGatewayUrl();
        String thingName = readThingName();
        return !TextUtils.isEmpty(gatewayUrl) && !TextUtils.isEmpty(thingName) ? this.mqttRepository.unsubscribeEvent(gatewayUrl, thingName) : Completable.complete();
    }

    /**
     * Subscribes the shadow topic with thingManager as the handler. With a missing URL or thing
     * name it becomes an already-completed no-op.
     */
    private Completable buildSubscribeCompletable() {
        String gatewayUrl = this.readGatewayUrl();
        String thingName = this.readThingName();
        return !TextUtils.isEmpty(gatewayUrl) && !TextUtils.isEmpty(thingName) ? this.mqttRepository.subscribeShadowTopic(gatewayUrl, thingName, this.thingManager) : Completable.complete();
    }

    /**
     * Unsubscribes the thing with the same empty-input guard as the other builders.
     */
    private Completable buildUnsubscribeCompletable() {
        String gatewayUrl = this.readGatewayUrl();
        String thingName = this.readThingName();
        return !TextUtils.isEmpty(gatewayUrl) && !TextUtils.isEmpty(thingName) ? this.mqttRepository.unsubscribeThing(gatewayUrl, thingName) : Completable.complete();
    }

    /**
     * The subscribe and the unsubscribeEvent completables are each started separately with no
     * callbacks. Their order of completion and any errors are therefore not observed here.
     */
    protected void checkAndSubscribeTopic() {
        buildSubscribeCompletable().subscribeOn(Schedulers.io()).subscribe();
        buildTopicCompletable().subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * Called from onCleared. Only unsubscribeThing runs here.
     */
    protected void unsubscribeTopic() {
        buildUnsubscribeCompletable().subscribeOn(Schedulers.io()).subscribe();

    }
}
