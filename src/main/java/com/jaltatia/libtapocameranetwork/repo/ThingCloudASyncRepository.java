/*
 * Calls cloud thing services for a device and matches asynchronous results to requests by request
 * id. onAsyncResult takes the observer waiting under a result's id out of a concurrent map. If no
 * observer is stored yet, it creates a ReplaySubject and stores it under that id, so whoever later
 * takes that entry still sees the outcome. reset empties the map, and callThingService makes a
 * synchronous service call on the io scheduler and maps the reply to its output parameters.
 */
package com.jaltatia.libtapocameranetwork.repo;

import app.login.presenter.PresenterProvider;
import app.functional.ThrowingFunction;
import io.reactivex.Observable;
import io.reactivex.Observer;
import app.support.GsonUtils;
import app.logging2.AppLog;

import com.google.gson.JsonElement;
import com.jaltatia.iot.cloud.api.AsyncApi;
import com.jaltatia.iot.cloud.api.ThingApi;
import com.jaltatia.iot.cloud.bean.common.AsyncResult;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;
import com.jaltatia.iot.cloud.bean.thing.result.ThingServiceSyncResult;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.iot.cloud.mqtt.MqttRepository;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;

import cloud.CloudContext;

import listener.AsyncResultListener;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

public class ThingCloudASyncRepository extends AbstractIoTCloudRepository implements AsyncResultListener {

    private ThingApi thingApi;
    private AsyncApi asyncApi;
    private MqttRepository mqttRepository;
    /**
     * Keyed by request id. ConcurrentHashMap rejects null keys, so a result whose request id is
     * null throws on remove.
     */
    private Map<String, Observer> pendingRequests = new ConcurrentHashMap<>();

    public ThingCloudASyncRepository(CloudContext mutableContext) {
        super(mutableContext);
        thingApi = (ThingApi) mutableContext.getApiFactory().create(ThingApi.class);
        asyncApi = (AsyncApi) mutableContext.getApiFactory().create(AsyncApi.class);
        mqttRepository = PresenterProvider.providePresenter(mutableContext, MqttRepository.class);
    }

    @Override
    public void onAsyncResult(AsyncResult asyncResult) {
        AppLog.logVerboseTagged("Cloud\u00A0Log", "Arrived=" + GsonUtils.toJsonSafe(asyncResult));
        // Removing the entry means each id is delivered to at most one stored observer. The cast
        // requires every stored value to be a Subject.
        Observer subject = (Subject) pendingRequests.remove(asyncResult.getRequestId());
        if (subject == null) {
            // No request is waiting yet: keep the result under its request id
            subject = ReplaySubject.create();
            pendingRequests.put(asyncResult.getRequestId(), subject);
        }
        // A code of 0 is success: the data is emitted and the stream completes. Any other code
        // ends the stream with an IoTCloudException that carries the code, the message and the
        // data cast to JsonElement.
        if (asyncResult.getCode() == 0) {
            subject.onNext(asyncResult.getData());
            subject.onComplete();
        } else {
            subject.onError(new IoTCloudException(asyncResult.getCode(), asyncResult.getMessage(), (JsonElement) asyncResult.getData()));
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Stored replay results and waiting observers are dropped without being signalled.
        pendingRequests.clear();
    }

    /**
     * The Observable emits the outputParams of the service result. Errors from the API call pass
     * through unchanged.
     */
    public Observable<JsonElement> callThingService(String methodName,
                                                            String fullDeviceAlias,
                                                            ThingServiceParams serviceParams) {
        return thingApi.executeThingServiceSync(methodName, fullDeviceAlias, serviceParams)
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<ThingServiceSyncResult, JsonElement>() {
                    @Override
                    public JsonElement apply(ThingServiceSyncResult it) {
                        return it.getOutputParams();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

}
