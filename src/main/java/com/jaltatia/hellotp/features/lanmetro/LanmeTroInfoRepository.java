/*
 * Turns subscription responses from LanmeTroSubscriptionRetriever into DeviceLanmeTroInfo records
 * and writes each one through LanmeTroInfoPersistence. Bulk work goes through
 * retrieveAllSubscriptions, either inside a Callable run by AsyncRunner or directly on the calling
 * thread. fetchDeviceInfo handles a single device through an async callback. Every path funnels
 * into buildDeviceInfo, which resolves the subscribed plan through findPlan, so the plan id map
 * and the plans must be cached before device info can carry plan details. The remaining public
 * methods hand their arguments to the persistence layer.
 */
package com.jaltatia.hellotp.features.lanmetro;

import android.text.TextUtils;
import android.util.Pair;

import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.DeviceLanmeTroInfo;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.GetAllDeviceLanmeTroInfoReponse;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.GetDeviceLanmeTroInfoResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.lanmetro.v2.impl.RetrieveDeviceSubscriptionResponse;
import com.midetec.lanmetro.v2.model.LanmeTroStatus;

import concurrent.AppSettingStream;
import concurrent.AsyncRunner;
import concurrent.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Builds per-device LanmeTro info from subscription responses and keeps it in the persistence
 * layer, which also holds the plan, feature and plan id caches.
 */
public class LanmeTroInfoRepository {
    /**
     * Shared store for device info and for the plan caches that findPlan reads; set once in the
     * constructor.
     */
    private LanmeTroInfoPersistence persistence;
    /**
     * Source of subscription responses, either for all devices at once or for one device.
     */
    private LanmeTroSubscriptionRetriever subscriptionClient;

    public LanmeTroInfoRepository(LanmeTroInfoPersistence persistence, LanmeTroSubscriptionRetriever subscriptionClient) {
        this.persistence = persistence;
        this.subscriptionClient = subscriptionClient;
    }

    /**
     * Builds the work for loadAllDeviceInfo. A pair from retrieveAllSubscriptions is skipped
     * unless its response data is a RetrieveDeviceSubscriptionResponse; otherwise the built info
     * is saved and collected. The list starts empty, so with no devices or no matching responses
     * the result holds an empty list rather than null.
     */
    private Callable createAllDeviceInfoTask() {
        return new Callable<GetAllDeviceLanmeTroInfoReponse>() {
            @Override
            public GetAllDeviceLanmeTroInfoReponse call() {
                List<Pair<DeviceContext, IOTResponse<RetrieveDeviceSubscriptionResponse>>> responses = subscriptionClient.retrieveAllSubscriptions();

                List<DeviceLanmeTroInfo> info = new ArrayList<>();
                for (Pair<DeviceContext, IOTResponse<RetrieveDeviceSubscriptionResponse>> element : responses) {
                    if (AppIotUtils.isDataOfType(element.second, RetrieveDeviceSubscriptionResponse.class)) {
                        RetrieveDeviceSubscriptionResponse data = element.second.getData();
                        DeviceContext context = element.first;
                        DeviceLanmeTroInfo deviceLanmeTroInfo = buildDeviceInfo(context, data);
                        if (deviceLanmeTroInfo != null) {
                            saveDeviceInfo(deviceLanmeTroInfo);
                            info.add(deviceLanmeTroInfo);
                        }
                    }
                }
                GetAllDeviceLanmeTroInfoReponse getAllDeviceLanmeTroInfoReponse = new GetAllDeviceLanmeTroInfoReponse();
                getAllDeviceLanmeTroInfoReponse.setDeviceLanmeTroInfoList(info);
                return getAllDeviceLanmeTroInfoReponse;
            }
        };
    }

    public void loadAllDeviceInfo(final AndroidResponseHandler responseHandler) {
        // The task runs through AsyncRunner.submitDefault, and only a success listener is attached
        // here. So responseHandler is called only with a SUCCESS response that wraps the whole
        // result.
        AppSettingStream<GetAllDeviceLanmeTroInfoReponse> allDeviceLanmeTroInfoReponseAsyncRunner = AsyncRunner.submitDefault(createAllDeviceInfoTask());
        allDeviceLanmeTroInfoReponseAsyncRunner.addSuccessListener(new ResultCallback<GetAllDeviceLanmeTroInfoReponse>() {

            @Override
            public void onSuccess(GetAllDeviceLanmeTroInfoReponse result) {
                List<DeviceLanmeTroInfo> info = result.getDeviceLanmeTroInfoList();
                // The result list is null-checked before its entries are saved; a null list skips
                // saving, and success is still reported.
                if (info != null) {
                    for (DeviceLanmeTroInfo deviceLanmeTroInfo : info) {
                        saveDeviceInfo(deviceLanmeTroInfo);
                    }
                }

                responseHandler.handle(new IOTResponse(IOTResponseStatus.SUCCESS, result));
            }
        });
    }

    /**
     * Runs the same loop as the task from createAllDeviceInfoTask, but on the calling thread. It
     * saves each built info and returns nothing to the caller.
     */
    public void refreshAllDeviceInfo() {
        List<Pair<DeviceContext, IOTResponse<RetrieveDeviceSubscriptionResponse>>> responses = subscriptionClient.retrieveAllSubscriptions();

        for (Pair<DeviceContext, IOTResponse<RetrieveDeviceSubscriptionResponse>> element : responses) {
            if (AppIotUtils.isDataOfType(element.second, RetrieveDeviceSubscriptionResponse.class)) {
                RetrieveDeviceSubscriptionResponse data = element.second.getData();
                DeviceContext context = element.first;
                DeviceLanmeTroInfo deviceLanmeTroInfo = buildDeviceInfo(context, data);
                if (deviceLanmeTroInfo != null) {
                    saveDeviceInfo(deviceLanmeTroInfo);
                }
            }
        }
    }

    /**
     * Fetches one device's subscription asynchronously. On success the built info is saved, then
     * wrapped in a GetDeviceLanmeTroInfoResponse with status SUCCESS. When the data is not a
     * RetrieveDeviceSubscriptionResponse, responseHandler is not called.
     */
    public void fetchDeviceInfo(DeviceContext context, final AndroidResponseHandler responseHandler) {
        subscriptionClient.fetchSubscriptionAsync(context, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (AppIotUtils.isDataOfType(response, RetrieveDeviceSubscriptionResponse.class)) {
                    RetrieveDeviceSubscriptionResponse data = (RetrieveDeviceSubscriptionResponse) response.getData();
                    DeviceLanmeTroInfo deviceLanmeTroInfo = buildDeviceInfo(context, data);

                    if (deviceLanmeTroInfo != null) {
                        saveDeviceInfo(deviceLanmeTroInfo);

                        GetDeviceLanmeTroInfoResponse getDeviceLanmeTroInfoResponse = new GetDeviceLanmeTroInfoResponse();
                        getDeviceLanmeTroInfoResponse.setDeviceLanmeTroInfo(deviceLanmeTroInfo);

                        IOTResponse<GetDeviceLanmeTroInfoResponse> deviceInfoResponse = new IOTResponse<>(IOTResponseStatus.SUCCESS, getDeviceLanmeTroInfoResponse);
                        // Copies the request and correlation ids from the incoming response so the
                        // caller can match the reply to its request.
                        deviceInfoResponse.setRequestId(response.getRequestId());
                        deviceInfoResponse.setCorrelationId(response.getCorrelationId());
                        deviceInfoResponse.setData(getDeviceLanmeTroInfoResponse);
                        responseHandler.handle(deviceInfoResponse);
                    }

                }

            }

            @Override
            public void onError(IOTResponse response) {
                // Errors and failures are forwarded unchanged to the caller's handler.
                responseHandler.handle(response);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                responseHandler.handle(response);

            }
        });
    }

    /**
     * A null context yields null without touching persistence; otherwise the lookup is by device
     * id.
     */
    public DeviceLanmeTroInfo getCachedDeviceInfo(DeviceContext context) {
        if (context == null) return null;
        return persistence.getDeviceInfo(context.getDeviceId());
    }

    public void cacheDeviceInfoList(List deviceInfoList) {
        persistence.savePlans(deviceInfoList);
    }

    public List getCachedDeviceInfoList() {
        return persistence.getAllPlans();
    }

    public void removeDeviceInfo(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        persistence.setAssetsDownloadUrl(deviceId);
    }

    public void removeDeviceInfoById(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        persistence.setFreeTrialPlanId(deviceId);
    }

    public void saveDeviceInfo(DeviceLanmeTroInfo deviceInfo) {
        persistence.saveDeviceInfo(deviceInfo);
    }

    public void saveCachedFeatures(List features) {
        persistence.saveTerms(features);
    }

    public void saveCachedPlans(List plans) {
        persistence.saveFeatures(plans);
    }

    /**
     * A null map is ignored, so any previously saved map stays in place and findPlan keeps using
     * it.
     */
    public void saveCachedPlanMap(Map planIdMap) {
        if (planIdMap == null) return;
        persistence.savePlanIdMap(planIdMap);
    }

    public void saveCachedKey(String publicKey) {
        persistence.setFileMd5(publicKey);
    }

    /**
     * Always returns an object. With no subscription plan, an unknown plan id or no feature sets,
     * only the region availability and the context's device id are set. Only when all three exist
     * is the full record filled, and then the device id comes from the subscription instead of the
     * context.
     */
    private DeviceLanmeTroInfo buildDeviceInfo(DeviceContext context, RetrieveDeviceSubscriptionResponse data) {
        DeviceLanmeTroInfo deviceLanmeTroInfo = new DeviceLanmeTroInfo();
        deviceLanmeTroInfo.setLanmeTroAvailabilityToUserRegion(data.getLanmeTroStatus());
        deviceLanmeTroInfo.setDeviceId(context.getDeviceId());

        if (data.getSubscription() != null && data.getSubscription().getPlan() != null) {
            String planId = data.getSubscription().getPlan().getId();
            LanmeTroSubscriptionPlan lanmeTroSubscriptionPlan = findPlan(planId);
            if (lanmeTroSubscriptionPlan == null) {
                return deviceLanmeTroInfo;
            }

            Map<String, List<LanmeTroFeature>> featureSets = lanmeTroSubscriptionPlan.getFeatureSets();
            String lanmeTroFeatureKey = data.getFeatureKey();

            if (featureSets != null) {

                // A feature key that featureSets lacks falls back to "default". For example, a
                // response key of "pro" with no such entry becomes "default", and that key is both
                // stored and used to pick the feature list.
                if (!featureSets.containsKey(lanmeTroFeatureKey)) {
                    lanmeTroFeatureKey = "default";
                }

                deviceLanmeTroInfo.setDeviceId(data.getSubscription().getDeviceId());
                deviceLanmeTroInfo.setLanmeTroId(planId);
                deviceLanmeTroInfo.setLanmeTroKey(lanmeTroSubscriptionPlan.getLanmeTroKey());
                deviceLanmeTroInfo.setEligibleForFreeBasicPlan(Utils.get(data.getIsFreePlanEligible(), false));
                deviceLanmeTroInfo.setLanmeTroAvailabilityToUserRegion(data.getLanmeTroStatus());
                deviceLanmeTroInfo.setEligibleForCloudStorage(Utils.get(data.getIsEligibleForCloudStorage(), false));
                deviceLanmeTroInfo.setLanmeTroFeatureKey(lanmeTroFeatureKey);
                deviceLanmeTroInfo.setDeviceOnFreeTrial(Utils.get(data.getIsTrialing(), false));
                // Free-trial eligibility needs two things: the trial-consumed flag must be false,
                // and the status must equal the enum name available, ignoring case. The consumed
                // flag's fallback here is true, which makes the device ineligible. For example,
                // consumed=false with status "AVAILABLE" gives true, while consumed=false with
                // status "unavailable" gives false.
                deviceLanmeTroInfo.setEligibleForFreeTrial(!Utils.get(data.getIsFreeTrialConsumed(), true) && LanmeTroStatus.available.name().equalsIgnoreCase(data.getLanmeTroStatus()));
                deviceLanmeTroInfo.setLanmeTroFeatureMap(buildFeatureMap(featureSets.get(lanmeTroFeatureKey)));

                return deviceLanmeTroInfo;
            }

        }
        return deviceLanmeTroInfo;

    }

    /**
     * Indexes features by their key. With duplicate keys the later feature wins, and an empty list
     * gives an empty map.
     */
    private Map buildFeatureMap(List<LanmeTroFeature> features) {
        Map<String, LanmeTroFeature> featureMap = new HashMap<>();
        for (LanmeTroFeature feature : features) {
            featureMap.put(feature.getKey(), feature);
        }
        return featureMap;
    }

    public List<LanmeTroSubscriptionPlan> getAllAvailablePlans() {
        return persistence.getAllPlans();
    }

    /**
     * Plan id to lanmeTroKey map; findPlan treats a null map as having no plans.
     */
    private Map getCachedPlanMap() {
        return persistence.getPlanIdMap();
    }

    public String getCachedAccountId() {
        return persistence.getFreeTrialPlanId();
    }

    public String getCachedKey() {
        return persistence.getAssetsDownloadUrl();
    }

    /**
     * The lookup takes two steps: plan id to lanmeTroKey through the cached map, then lanmeTroKey
     * to the plan. Null is returned when the map is absent or the id is not in it.
     */
    public LanmeTroSubscriptionPlan findPlan(String planId) {
        Map planIdMap = getCachedPlanMap();
        if (planIdMap == null) return null;
        if (!planIdMap.containsKey(planId)) return null;
        // The map is raw, so the stored value is cast to String, and that lanmeTroKey is then the
        // key for the cached plan.
        String lanmeTroKey = (String) planIdMap.get(planId);
        return persistence.getPlan(lanmeTroKey);
    }
}
