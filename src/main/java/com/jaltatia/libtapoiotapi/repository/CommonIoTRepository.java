/*
 * Makes the thing-repository calls that the base class keeps protected callable from outside, and
 * adds calls to the cloud thing service. executeThingService2 sends the params to the cloud with
 * the context's thing url, thing name and renewed gateway url. executeThingServiceSync2 reuses it
 * and reshapes each reply into a sync result. The overrides add nothing but public access.
 */
package com.jaltatia.libtapoiotapi.repository;

import com.google.gson.JsonObject;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;
import com.jaltatia.iot.cloud.bean.thing.result.ThingServiceSyncResult;
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;

import app.support.GsonUtils;
import io.reactivex.Observable;

/** The thing repository shared by the feature controllers: local requests, and the cloud thing service and features as their fallback. */
public class CommonIoTRepository extends ThingBaseRepository {

    public CommonIoTRepository(ThingContext context) {
        super(context);
    }

    public Observable<ThingServiceExecResult> executeThingService2(ThingServiceParams params) {
        return mThingCloudRepository.executeThingService(mThingContext.getThingUrl(), mThingContext.getThingName(),
                mThingContext.getThingNewCloudGatewayUrlRenewal(), params);
    }

    /**
     * The exec result's data is put under an "outputParams" key, and that object is converted with
     * Gson to ThingServiceSyncResult; an error from the cloud call passes through unchanged.
     */
    public Observable<ThingServiceSyncResult> executeThingServiceSync2(ThingServiceParams params) {
        return executeThingService2(params).map(result -> {
            JsonObject syncResult = new JsonObject();
            syncResult.add("outputParams", result.getData());
            return GsonUtils.fromJsonElement(syncResult, ThingServiceSyncResult.class);
        });
    }

    @Override
    public Observable<JsonObject> getThingFeature(String featureType) {
        return super.getThingFeature(featureType);
    }

    @Override
    public Observable<JsonObject> updateThingFeature(String featureType, Object feature) {
        return super.updateThingFeature(featureType, feature);
    }

    @Override
    public Observable postRequest(String method, Class cls) {
        return super.postRequest(method, cls);
    }

    @Override
    public Observable postRequest(String method, Object params, Class cls) {
        return super.postRequest(method, params, cls);
    }

    /**
     * Besides answering whether to fall back, a true answer also subscribes the thing's shadow
     * topic when it is not subscribed yet.
     */
    @Override
    public boolean tryRemote(Throwable th) {
        return super.tryRemote(th);
    }
}
