/*
 * Maps each cloud operation on devices, called things here, to one REST call through Retrofit
 * annotations, covering rules, settings, firmware, events, presets, lighting effects, history
 * data, usage, unbinding and sub-device onboarding. Every method takes a base url as its first
 * argument, which is placed unencoded ahead of the versioned path, so the caller supplies the host
 * and any path prefix on each call. Calls return RxJava 2 Observables when a parsed body is
 * wanted, or Completables when only success or failure matters. With Retrofit's RxJava 2 call
 * adapter, nothing is sent until the returned stream is subscribed. The interface holds no state
 * of its own.
 */
package com.jaltatia.iot.cloud.api;

import com.google.gson.JsonObject;
import com.jaltatia.iot.cloud.bean.common.IoTRequestBody;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingDetail;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingMsgPushSettings;
import com.jaltatia.iot.cloud.bean.thing.common.ThingNextEvent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRealTimeInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleAwayMode;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleGuardMode;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleLightEffect;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleMusicRhythmMode;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleSchedule;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleTimer;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.cloud.bean.thing.params.KasaSettingParams;
import com.jaltatia.iot.cloud.bean.thing.params.SubThingAddListParams;
import com.jaltatia.iot.cloud.bean.thing.params.SubThingCategoryScanParams;
import com.jaltatia.iot.cloud.bean.thing.params.SubThingQuickSetupInfoListParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingBatchUnbindParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingCommonDeviceParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingHistoryDataReportParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingLightingEffectParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingRuleDeleteParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;
import com.jaltatia.iot.cloud.bean.thing.params.FenreNoUpdateParams;
import com.jaltatia.iot.cloud.bean.thing.result.ControlledDeviceResult;
import com.jaltatia.iot.cloud.bean.thing.result.DetailReportsResult;
import com.jaltatia.iot.cloud.bean.thing.result.EditSchedule;
import com.jaltatia.iot.cloud.bean.thing.result.KasaOriginalSwitchInfoListResult;
import com.jaltatia.iot.cloud.bean.thing.result.OverallReportsResult;
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleRules;
import com.jaltatia.iot.cloud.bean.thing.result.SubThingScanListResult;
import com.jaltatia.iot.cloud.bean.thing.result.SubThingSettingResultListResult;
import com.jaltatia.iot.cloud.bean.thing.result.TempHumidityComfortLevelResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingBatchUnbindResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingCommonDeviceResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingComponentResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingEventLogResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataReportResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingPanoramaViewResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleListResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleUpdateResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingServiceResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingServiceSyncResult;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoListResult;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoUpdateResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingSupportInfoResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ThingApi {
    @GET("{url}/v1/things/{thingName}/rules?ruleType=schedule")
    Observable<ThingRuleListResult<ThingRuleSchedule>> getScheduleRuleList(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("startIndex") int startIndex);

    /**
     * The subType parameter takes its value from recordCategory. When recordCategory is null, the
     * parameter is dropped, and the request carries only ruleType and startIndex.
     */
    @GET("{url}/v1/things/{thingName}/rules?ruleType=smartControlSchedule")
    Observable<ThingRuleListResult<SmartControlScheduleRules>> getSmartControlScheduleRuleList(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("startIndex") int startIndex,
                                                                                                @Query("subType") String recordCategory
                                                                                                );

    /**
     * Smart-control schedule rules have only list and update calls here, as do guard mode and
     * music rhythm rules. The update body is EditSchedule, not the SmartControlScheduleRules type
     * that the list call returns.
     */
    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/smartControlSchedule")
    Observable<ThingRuleUpdateResult> updateSmartControlScheduleRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("ruleId") String ruleId, @Body EditSchedule payload);

    @GET("{url}/v1/things/{thingName}/rules?ruleType=guardMode")
    Observable<ThingRuleListResult<ThingRuleGuardMode>> getGuardModeRuleList(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("startIndex") int startIndex);


    /**
     * Adding a rule posts to .../rules/type/schedule with no rule id, while an update PUTs to
     * .../rules/{ruleId}/type/schedule. Both send the same ThingRuleSchedule type that the list
     * call yields, and both reply with ThingRuleUpdateResult.
     */
    @POST("{url}/v1/things/{thingName}/rules/type/schedule")
    Observable<ThingRuleUpdateResult> addScheduleRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingRuleSchedule params);

    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/schedule")
    Observable<ThingRuleUpdateResult> updateScheduleRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("ruleId") String ruleId, @Body ThingRuleSchedule params);

    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/guardMode")
    Observable<ThingRuleUpdateResult> updateGuardModeRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("ruleId") String ruleId, @Body ThingRuleGuardMode params);

    /**
     * The timer, away mode, light effect and music rhythm list calls follow the schedule pattern:
     * a fixed ruleType in the template, plus a startIndex that is always sent.
     */
    @GET("{url}/v1/things/{thingName}/rules?ruleType=timer")
    Observable<ThingRuleListResult<ThingRuleTimer>> getTimerRuleList(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("startIndex") int startIndex);

    @GET("{url}/v1/things/{thingName}/rules?ruleType=awayMode")
    Observable<ThingRuleListResult<ThingRuleAwayMode>> getAwayModeRuleList(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("startIndex") int startIndex);

    @POST("{url}/v1/things/{thingName}/rules/type/awayMode")
    Observable<ThingRuleUpdateResult> addAwayModeRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingRuleAwayMode params);

    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/awayMode")
    Observable<ThingRuleUpdateResult> updateAwayModeRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("ruleId") String ruleId, @Body ThingRuleAwayMode params);

    /**
     * The wire name for this rule type is dynamicLightEffect in the list, add and update paths
     * alike. Changing the string in one of the three and not the others would split listing from
     * editing.
     */
    @GET("{url}/v1/things/{thingName}/rules?ruleType=dynamicLightEffect")
    Observable<ThingRuleListResult<ThingRuleLightEffect>> getLightEffectRuleList(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("startIndex") int startIndex);

    @POST("{url}/v1/things/{thingName}/rules/type/dynamicLightEffect")
    Observable<ThingRuleUpdateResult> addLightEffectRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingRuleLightEffect params);

    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/dynamicLightEffect")
    Observable<ThingRuleUpdateResult> updateLightEffectRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("ruleId") String ruleId, @Body ThingRuleLightEffect params);

    /**
     * Despite the Configs name, this reads the same paged rule list as the other list calls,
     * filtered to musicRhythmMode.
     */
    @GET("{url}/v1/things/{thingName}/rules?ruleType=musicRhythmMode")
    Observable<ThingRuleListResult<ThingRuleMusicRhythmMode>> getMusicRhythmModeConfigs(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("startIndex") int startIndex);

    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/musicRhythmMode")
    Observable<ThingRuleUpdateResult> updateMusicRhythmMode(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("ruleId") String ruleId, @Body ThingRuleMusicRhythmMode params);

    @POST("{url}/v1/things/{thingName}/rules/type/timer")
    Observable<ThingRuleUpdateResult> addTimerRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingRuleTimer params);

    @PUT("{url}/v1/things/{thingName}/rules/{ruleId}/type/timer")
    Observable<ThingRuleUpdateResult> updateTimerRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("ruleId") String ruleId, @Body ThingRuleTimer params);

    /**
     * Rule deletion is a POST to batchDelete, with the selection carried in the request body
     * rather than sent as an HTTP DELETE. The Completable signals only completion or error and
     * discards any response body.
     */
    @POST("{url}/v1/things/{thingName}/rules/batchDelete")
    Completable deleteThingRule(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingRuleDeleteParams params);

    /**
     * The typeList parameter is one string, so the caller joins all the wanted types into it
     * before the call. The parameter is omitted when null.
     */
    @GET("{url}/v1/things/{thingName}/support-info")
    Observable<ThingSupportInfoResult> getThingSupportInfo(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("typeList") String typeList);

    @GET("{url}/v1/things/{thingName}/details")
    Observable<ThingDetail> getThingDetail(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * The model is looked up by thingModelId, not by thingName, and this path has no thing
     * segment.
     */
    @GET("{url}/v1/things/models/{thingModelId}")
    Observable<ThingModel> getThingModel(@Path(value = "url", encoded = true) String url, @Path("thingModelId") String thingModelId);

    /**
     * Retrofit expands the varargs array into one repeated thingNames parameter per element. For
     * example, ("a", "b") gives thingNames=a&thingNames=b, and an empty array sends no thingNames
     * at all.
     */
    @GET("{url}/v1/things/shadows")
    Observable<FenreNoListResult> getThingShadows(@Path(value = "url", encoded = true) String url, @Query("thingNames") String... thingNames);

    @GET("{url}/v1/things/{thingName}/rt-info")
    Observable<ThingRealTimeInfo> getThingRealTimeInfo(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    @GET("{url}/v1/things/{thingName}/settings")
    Observable<ThingSetting> getThingSetting(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * Settings are read with GET and written back with PATCH on the same path, using the same
     * ThingSetting type in both directions. The write returns no body.
     */
    @PATCH("{url}/v1/things/{thingName}/settings")
    Completable updateThingSetting(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingSetting params);

    /**
     * This PATCHes the shadows path of one thing. getThingShadows, by contrast, reads the
     * collection path for several names at once and returns a different result type.
     */
    @PATCH("{url}/v1/things/{thingName}/shadows")
    Observable<FenreNoUpdateResult> updateFenreNo(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body FenreNoUpdateParams params);

    /**
     * This setting update is on a v2 path and takes its own KasaSettingParams body, separate from
     * the v1 settings PATCH above.
     */
    @PATCH("{url}/v2/things/{thingName}/kasa-settings")
    Completable updateKasaSetting(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body KasaSettingParams params);

    /**
     * getThingFirmware, getFirmwareDownloadState and upgradeThingFirmware all sit under
     * .../firmwares or .../command for the same thingName. The upgrade is a bodyless POST, so it
     * starts with only the thing named in the path.
     */
    @GET("{url}/v1/things/{thingName}/firmwares/latest")
    Observable<ThingFirmware> getThingFirmware(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * The controlled-things status is served from a v2 path, unlike most per-thing reads in this
     * interface, which use v1.
     */
    @GET("{url}/v2/things/{thingName}/controlled-things-status")
    Observable<ControlledDeviceResult> getControlledThingsStatus(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    @GET("{url}/v1/things/{thingName}/firmwares/process")
    Observable<FirmwareDownloadState> getFirmwareDownloadState(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    @POST("{url}/v1/things/{thingName}/command/firmware-upgrade")
    Completable upgradeThingFirmware(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * Push settings are read with GET, filtered by the eventIds query taken from cameraEventIds,
     * and written with POST on the same path with a ThingMsgPushSettings body.
     */
    @GET("{url}/v1/things/{thingName}/events/push-settings")
    Observable<ThingMsgPushSettings> getMsgPushSettings(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("eventIds") String cameraEventIds);

    @POST("{url}/v1/things/{thingName}/events/push-settings")
    Completable updateMsgPushSettings(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingMsgPushSettings msgPushSettings);

    /**
     * The message types to mute travel in the msgTypes query string, and the request declares no
     * body.
     */
    @POST("{url}/v1/things/{thingName}/events/mute")
    Completable muteThingEvent(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("msgTypes") String msgTypes);

    @GET("{url}/v1/things/{thingName}/next-events")
    Observable<NextEvent> getNextEvent(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * Both next-event calls are scoped by familyId, not by a thing. One returns the full list and
     * the other a single latest entry. If familyId is null, the parameter is omitted.
     */
    @GET("{url}/v2/next-events")
    Observable<List<ThingNextEvent>> getNextEventList(@Path(value = "url", encoded = true) String url, @Query("familyId") String familyId);

    @GET("{url}/v2/next-events/latest")
    Observable<ThingNextEvent> getLatestNextEvent(@Path(value = "url", encoded = true) String url, @Query("familyId") String familyId);

    /**
     * The featureType path segment selects the feature. Payloads stay as Gson JsonObject, so their
     * shape is not fixed by this interface, and the PATCH also returns a JsonObject.
     */
    @GET("{url}/v1/things/{thingName}/features/{featureType}")
    Observable<JsonObject> getThingFeature(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("featureType") String featureType);

    @PATCH("{url}/v1/things/{thingName}/features/{featureType}")
    Observable<JsonObject> updateThingFeature(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("featureType") String featureType, @Body JsonObject featureInfo);

    @GET("{url}/v1/things/{thingName}/presets")
    Observable<JsonObject> getThingPresets(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * The preset read and both writes share one path. The payload is a free-form JsonObject.
     */
    @POST("{url}/v1/things/{thingName}/presets")
    Completable updateThingPresets(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body JsonObject presetState);

    /**
     * This overload adds an index query. Passing a null index drops the parameter, which makes the
     * request identical to the two-argument form above.
     */
    @POST("{url}/v1/things/{thingName}/presets")
    Completable updateThingPresets(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Query("index") Integer index, @Body JsonObject presetState);

    /**
     * The three effect retrieval calls share one query shape. page and pageSize are ints and
     * always sent, while effectIds and versions are dropped when null. Each item of the page is
     * left as a raw JsonObject.
     */
    @GET("{url}/v1/lighting-effect/predefined-effect")
    Observable<PageListResult<JsonObject>> retrievePredefinedEffects(@Path(value = "url", encoded = true) String url, @Query("page") int page, @Query("pageSize") int pageSize, @Query("effectIds") String effectIds, @Query("versions") String versions);

    @GET("{url}/v1/lighting-effect/predefined-effect-template")
    Observable<PageListResult<JsonObject>> retrievePredefinedEffectTemplates(@Path(value = "url", encoded = true) String url, @Query("page") int page, @Query("pageSize") int pageSize, @Query("effectIds") String effectIds, @Query("versions") String versions);

    @GET("{url}/v1/lighting-effect/customized-effect")
    Observable<PageListResult<JsonObject>> retrieveCustomizedEffects(@Path(value = "url", encoded = true) String url, @Query("page") int page, @Query("pageSize") int pageSize, @Query("effectIds") String effectIds, @Query("versions") String versions);

    /**
     * Customized effects are created with POST and updated with PUT on the same path, using the
     * same body type. Deletion uses DELETE with the effect id in the query string.
     */
    @POST("{url}/v1/lighting-effect/customized-effect")
    Observable<JsonObject> createCustomizedEffect(@Path(value = "url", encoded = true) String url, @Body ThingLightingEffectParams params);

    @PUT("{url}/v1/lighting-effect/customized-effect")
    Observable<JsonObject> updateCustomizedEffect(@Path(value = "url", encoded = true) String url, @Body ThingLightingEffectParams params);

    @DELETE("{url}/v1/lighting-effect/customized-effect")
    Completable deleteCustomizedEffect(@Path(value = "url", encoded = true) String url, @Query("id") String id);

    /**
     * Listing things uses the v2 path with paging, and the deviceTypes filter is dropped when
     * null.
     */
    @GET("{url}/v2/things")
    Observable<PageListResult<ThingInfo>> getThingList(@Path(value = "url", encoded = true) String url, @Query("page") int page, @Query("pageSize") int pageSize, @Query("deviceTypes") String deviceTypes);

    @GET("{url}/v1/things/{thingName}/components")
    Observable<ThingComponentResult> getThingComponent(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * The asynchronous and synchronous service calls take the same ThingServiceParams body but
     * post to different paths (services versus services-sync) and parse different result types.
     */
    @POST("{url}/v1/things/{thingName}/services")
    Observable<ThingServiceResult> executeThingService(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingServiceParams serviceRequestParams);

    @POST("{url}/v1/things/{thingName}/services-sync")
    Observable<ThingServiceSyncResult> executeThingServiceSync(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body ThingServiceParams serviceRequestParams);

    /**
     * The fullView path serves three calls: DELETE removes the panorama, a multipart PUT uploads
     * it and GET reads it back.
     */
    @DELETE("{url}/v1/things/{thingName}/fullView")
    Completable deletePanoramaView(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    @Multipart
    @PUT("{url}/v1/things/{thingName}/fullView")
    Completable uploadPanoramaView(@Path(value = "url", encoded = true) String url,
                                    @Path("thingName") String thingName,
                                    @Query("angle") int angle,
                                    @Part MultipartBody.Part part);

    @GET("{url}/v1/things/{thingName}/fullView")
    Observable<ThingPanoramaViewResult> getPanoramaView(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * This DELETE targets the same events path that getThingEventLogList reads, clearing the whole
     * log of the thing in one request.
     */
    @DELETE("{url}/v1/things/{thingName}/events")
    Completable removeAllThingEventLogs(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * afterTime and beforeTime are boxed Longs and are dropped when null, so either end of the
     * time window can stay open. fetchSize is an int and always sent. The filter, order and
     * fetchTypes strings are dropped when null.
     */
    @GET("{url}/v1/things/{thingName}/events")
    Observable<ThingEventLogResult> getThingEventLogList(@Path(value = "url", encoded = true) String url,
                                                          @Path("thingName") String thingName,
                                                          @Query("afterTime") Long afterTime,
                                                          @Query("beforeTime") Long beforeTime,
                                                          @Query("fetchSize") int fetchSize,
                                                          @Query("filteredEventIds") String filteredEventIds,
                                                          @Query("order") String order,
                                                          @Query("fetchTypes") String fetchTypes
                                                          );

    @GET("{url}/v1/things/{thingName}/usage")
    Observable<ThingUsage> getThingUsage(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * Despite its name, this POSTs to the same usage path that getThingUsage reads with GET. It
     * sends a request body wrapped in IoTRequestBody and returns raw JSON instead of ThingUsage.
     */
    @POST("{url}/v1/things/{thingName}/usage")
    Observable<JsonObject> getThingUsageV2(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body IoTRequestBody<JsonObject> requestBody);

    /**
     * Unbinding a single thing is a bodyless POST returning a Completable. The batch form below
     * instead returns one ThingBatchUnbindResult per entry in a list.
     */
    @POST("{url}/v1/things/{thingName}/unbind")
    Completable unbindThing(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    @POST("{url}/v1/things/batch-unbind")
    Observable<List<ThingBatchUnbindResult>> batchUnbindThing(@Path(value = "url", encoded = true) String url, @Body ThingBatchUnbindParams params);

    /**
     * dataType picks the history series. lastRefreshTime is a boxed Long and is dropped when null.
     */
    @GET("{url}/v1/things/{thingName}/history-data/{dataType}")
    Observable<ThingHistoryDataResult> getHistoryData(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("dataType") String dataType, @Query("timeRangeTypeList") String timeRangeTypeList, @Query("lastRefreshTime") Long lastRefreshTime);

    /**
     * This overload adds startIndex. A null startIndex drops the parameter, which makes the call
     * the same request as the overload above.
     */
    @GET("{url}/v1/things/{thingName}/history-data/{dataType}")
    Observable<ThingHistoryDataResult> getHistoryData(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("dataType") String dataType, @Query("timeRangeTypeList") String timeRangeTypeList, @Query("lastRefreshTime") Long lastRefreshTime, @Query("startIndex") Integer startIndex);

    /**
     * Exporting a report POSTs the parameters to a report sub-path of the same history series, and
     * the reply is parsed as ThingHistoryDataReportResult.
     */
    @POST("{url}/v1/things/{thingName}/history-data/{dataType}/report")
    Observable<ThingHistoryDataReportResult> exportHistoryDataReport(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Path("dataType") String dataType, @Body ThingHistoryDataReportParams params);

    /**
     * This reads the fixed temp history series. Here startIndex and lastRefreshTime are
     * primitives, so both are always sent and the caller cannot omit them, unlike getHistoryData.
     */
    @GET("{url}/v1/things/{thingName}/history-data/temp")
    Observable<DetailReportsResult> getTRVDetailReports(@Path(value = "url", encoded = true) String url,
                                                         @Path("thingName") String thingName,
                                                         @Query("timeRangeTypeList") String timeRangeTypeList,
                                                         @Query("startIndex") int startIndex,
                                                         @Query("lastRefreshTime") long lastRefreshTime
    );

    /**
     * The overall report reads the fixed runtime series, with the same always-sent primitive
     * paging values as the detail report.
     */
    @GET("{url}/v1/things/{thingName}/history-data/runtime")
    Observable<OverallReportsResult> getTRVOverallReports(@Path(value = "url", encoded = true) String url,
                                                           @Path("thingName") String thingName,
                                                           @Query("startIndex") int startIndex,
                                                           @Query("lastRefreshTime") long lastRefreshTime
    );

    /**
     * Every argument is boxed, so any that is null is dropped from the query. Several Java names
     * differ from their query keys: airTemperature is sent as dryBulbAirTemperature, humidity as
     * relativeHumidity (an Integer, where the others are Floats), and clothingThreshold as
     * clothingInsulation.
     */
    @GET("{url}/v1/things/comfortLevel")
    Observable<TempHumidityComfortLevelResult> getTempHumidityComfortLevel(@Path(value = "url", encoded = true) String url,
                                                                            @Query("dryBulbAirTemperature") Float airTemperature,
                                                                            @Query("meanRadiantTemperature") Float meanRadiantTemperature,
                                                                            @Query("relativeAirSpeed") Float relativeAirSpeed,
                                                                            @Query("relativeHumidity") Integer humidity,
                                                                            @Query("metabolicRate") Float metabolicRate,
                                                                            @Query("clothingInsulation") Float clothingThreshold
    );

    /**
     * This update carries no thingName in the path, so everything it needs travels in
     * ThingCommonDeviceParams.
     */
    @POST("{url}/v1/things/common-device")
    Observable<ThingCommonDeviceResult> updateCommonDevice(@Path(value = "url", encoded = true) String url, @Body ThingCommonDeviceParams params);

    /**
     * The onboarding calls share the onboarding path under one thingName. This one posts
     * quick-setup info for sub-things and returns per-item setting results.
     */
    @POST("{url}/v1/things/{thingName}/onboarding/sub-things/setting")
    Observable<SubThingSettingResultListResult> setSubDeviceQuickSetupInfo(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body SubThingQuickSetupInfoListParams params);

    /**
     * The path segment here is originalThingName, and the call reads a list of switch info from a
     * v2 path.
     */
    @GET("{url}/v2/things/{originalThingName}/switch-info")
    Observable<KasaOriginalSwitchInfoListResult> getKasaOriginalSwitchInfo(@Path(value = "url", encoded = true) String url, @Path("originalThingName") String originalThingName);

    /**
     * Starting a scan posts the category parameters and returns only completion. Scanned
     * sub-things are read separately through getScanSubDeviceList.
     */
    @POST("{url}/v1/things/{thingName}/onboarding")
    Completable beginScanSubDevice(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body SubThingCategoryScanParams params);

    /**
     * Scanned sub-things are read from the same sub-things path that bindSubDevices later posts
     * to.
     */
    @GET("{url}/v1/things/{thingName}/onboarding/sub-things")
    Observable<SubThingScanListResult> getScanSubDeviceList(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName);

    /**
     * Binding posts the chosen sub-things as a SubThingAddListParams body and returns only
     * completion or an error, with no per-device result.
     */
    @POST("{url}/v1/things/{thingName}/onboarding/sub-things")
    Completable bindSubDevices(@Path(value = "url", encoded = true) String url, @Path("thingName") String thingName, @Body SubThingAddListParams deviceList);
}
