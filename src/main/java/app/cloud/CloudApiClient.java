/*
 * Exposes one object that implements sixteen remote-API interfaces by holding one delegate per
 * interface. The constructor gets every delegate from the inherited getService. Each interface
 * method then forwards to exactly one delegate, passing its arguments unchanged and in the same
 * order. No method here converts input, checks arguments, caches or subscribes, and each returns
 * the delegate's Observable or Completable as it came back, so any request work lies in what that
 * stream does. A CloudConfig supplies the path that is appended to the base URL, and it holds a
 * token that setToken overwrites in place.
 */
package app.cloud;

import com.google.gson.JsonElement;
import com.jaltatia.iot.cloud.api.AccountApi;
import com.jaltatia.iot.cloud.api.NorlaVioApi;
import com.jaltatia.iot.cloud.api.AsyncApi;
import com.jaltatia.iot.cloud.api.AuthApi;
import com.jaltatia.iot.cloud.api.BillingApi;
import com.jaltatia.iot.cloud.api.CloudVideoApi;
import com.jaltatia.iot.cloud.api.FamilyApi;
import com.jaltatia.iot.cloud.api.GeofencingApi;
import com.jaltatia.iot.cloud.api.GroupApi;
import com.jaltatia.iot.cloud.api.IoTMessagePushApi;
import com.jaltatia.iot.cloud.api.KasaDataMigrationApi;
import com.jaltatia.iot.cloud.api.RegionCodeApi;
import com.jaltatia.iot.cloud.api.ShareApi;
import com.jaltatia.iot.cloud.api.SmartApi;
import com.jaltatia.iot.cloud.api.ThingApi;
import com.jaltatia.iot.cloud.bean.account.params.AccountCommonConfigParams;
import com.jaltatia.iot.cloud.bean.norlavio.params.AuthOtherBrandOnboardingParams;
import com.jaltatia.iot.cloud.bean.auth.params.AuthParams;
import com.jaltatia.iot.cloud.bean.billing.params.ReceiptParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.DeviceTypeParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.DeviceVideoParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.TrialParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.UnbindDeviceParams;
import com.jaltatia.iot.cloud.bean.common.IoTRequestBody;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.cloud.bean.family.common.RoomOrderInfo;
import com.jaltatia.iot.cloud.bean.family.params.FamilyCategoryOrderParams;
import com.jaltatia.iot.cloud.bean.family.params.FamilyCommonOrderParams;
import com.jaltatia.iot.cloud.bean.family.params.FamilyRoomThingOrderParams;
import com.jaltatia.iot.cloud.bean.family.params.ThingFamilyParams;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.group.params.GroupThingGroupListParams;
import com.jaltatia.iot.cloud.bean.group.params.GroupThingListParams;
import com.jaltatia.iot.cloud.bean.kasadatamigration.MigrationParams;
import com.jaltatia.iot.cloud.bean.push.params.IoTSubscribeMsgParams;
import com.jaltatia.iot.cloud.bean.regioncode.params.RegionCodeParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceShareActionListParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceShareListParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUserRoleListParams;
import com.jaltatia.iot.cloud.bean.share.params.DeviceUsersParams;
import com.jaltatia.iot.cloud.bean.smart.common.Place;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.TerminalEvent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingMsgPushSettings;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleAwayMode;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleGuardMode;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleLightEffect;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleMusicRhythmMode;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleSchedule;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleTimer;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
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
import com.jaltatia.iot.cloud.bean.thing.result.EditSchedule;
import com.jaltatia.nbu.api.CertificateApi;
import com.jaltatia.nbu.bean.cert.NocCertificateParams;

import app.http.AbstractServiceProvider;
import io.reactivex.Completable;
import io.reactivex.Observable;
import config.CloudConfig;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * The class is its superclass's provider and also the implementation of all sixteen interfaces, so
 * callers can hold it as any one of them. Each forwarding method below calls exactly one of the
 * sixteen delegate fields and nothing else.
 */
public class CloudApiClient extends AbstractServiceProvider implements AuthApi, NorlaVioApi, FamilyApi, SmartApi, ThingApi, CloudVideoApi, AsyncApi, BillingApi, GroupApi,
        ShareApi, IoTMessagePushApi, KasaDataMigrationApi, RegionCodeApi, GeofencingApi, AccountApi, CertificateApi {

    /**
     * Kept by reference, not copied, so setToken changes the same object the caller passed in, and
     * any other holder of it sees the new token. The constructor also reads its path to build the
     * service root.
     */
    private CloudConfig config;
    /**
     * These delegate fields are assigned only in the constructor and never reassigned, so every
     * forwarding method uses the same delegate for the object's whole lifetime. If getService
     * returned null for one of them, the failure would appear only when a method forwarding to
     * that field runs.
     */
    private AuthApi authApi;
    private NorlaVioApi norlaVioApi;
    private FamilyApi familyApi;
    private SmartApi smartApi;
    private ThingApi thingApi;
    private CloudVideoApi cloudVideoApi;
    private AsyncApi asyncApi;
    private BillingApi billingApi;
    private GroupApi groupApi;
    private ShareApi shareApi;
    private IoTMessagePushApi iotMessagePushApi;
    private RegionCodeApi regionCodeApi;
    private KasaDataMigrationApi kasaDataMigrationApi;
    private GeofencingApi geofencingApi;
    private AccountApi accountApi;
    private CertificateApi certificateApi;

    /**
     * The config must be non-null, because its path is read inside the super call before any field
     * is set; a null config fails there with a NullPointerException.
     */
    public CloudApiClient(String baseUrl, CloudConfig config) {
        // The URL is plain string concatenation with no separator added: a baseUrl of "A" and a
        // path of "/b" give "A/b", while "A" and "b" give "Ab", so one side must carry the slash.
        // getPath is called twice, once for each argument, so it should return the same value both
        // times.
        super(baseUrl + config.getPath(), config.getPath());
        // Stored only after super returns, because Java requires the superclass constructor to run
        // first; the getService calls below all run after that point.
        this.config = config;
        // Each getService call receives an interface class, and the result is kept for the
        // object's lifetime. The order of these sixteen calls does not matter to this class, since
        // no delegate is used until a forwarding method is called.
        authApi = getService(AuthApi.class);
        norlaVioApi = getService(NorlaVioApi.class);
        familyApi = getService(FamilyApi.class);
        smartApi = getService(SmartApi.class);
        thingApi = getService(ThingApi.class);
        cloudVideoApi = getService(CloudVideoApi.class);
        asyncApi = getService(AsyncApi.class);
        billingApi = getService(BillingApi.class);
        groupApi = getService(GroupApi.class);
        shareApi = getService(ShareApi.class);
        iotMessagePushApi = getService(IoTMessagePushApi.class);
        regionCodeApi = getService(RegionCodeApi.class);
        kasaDataMigrationApi = getService(KasaDataMigrationApi.class);
        geofencingApi = getService(GeofencingApi.class);
        accountApi = getService(AccountApi.class);
        certificateApi = getService(CertificateApi.class);
    }


    /**
     * Every forwarding method from here down has one shape: pass each argument unchanged to one
     * delegate and return its stream as is. Retry, threading or error mapping must therefore be
     * applied by the caller to the returned value. Observable is used without a type argument, so
     * the element type is unchecked and callers must cast what they receive.
     */
    @Override
    public Observable norlaVio(String token) {
        return norlaVioApi.norlaVio(token);
    }

    /**
     * The add methods for away-mode, light-effect, schedule and timer rules share the order token,
     * deviceId, rule body. Unlike the update methods further down, they take no rule id.
     */
    @Override
    public Observable addAwayModeRule(String token, String deviceId, ThingRuleAwayMode thingRuleAwayMode) {
        return thingApi.addAwayModeRule(token, deviceId, thingRuleAwayMode);
    }

    @Override
    public Observable addLightEffectRule(String token, String deviceId, ThingRuleLightEffect thingRuleLightEffect) {
        return thingApi.addLightEffectRule(token, deviceId, thingRuleLightEffect);
    }

    @Override
    public Observable addScheduleRule(String token, String deviceId, ThingRuleSchedule thingRuleSchedule) {
        return thingApi.addScheduleRule(token, deviceId, thingRuleSchedule);
    }

    /**
     * This returns Completable, not Observable, so the caller learns only of completion or error
     * and gets no response body. The same holds for every Completable method in this class.
     */
    @Override
    public Completable addThings(String token, GroupThingGroupListParams groupThingGroupListParams) {
        return groupApi.addThings(token, groupThingGroupListParams);
    }

    @Override
    public Observable addTimerRule(String token, String deviceId, ThingRuleTimer thingRuleTimer) {
        return thingApi.addTimerRule(token, deviceId, thingRuleTimer);
    }

    @Override
    public Observable appAuth(String token, AuthParams authParams) {
        return authApi.appAuth(token, authParams);
    }

    /**
     * This is the only call routed to certificateApi; its parameter type comes from a different
     * package than the rest.
     */
    @Override
    public Observable applyAppNocCertificate(String token, NocCertificateParams nocCertificateParams) {
        return certificateApi.applyAppNocCertificate(token, nocCertificateParams);
    }

    /**
     * The batch form takes a params object and returns Observable, while unbindThing further down
     * takes a single deviceId and returns Completable.
     */
    @Override
    public Observable batchUnbindThing(String token, ThingBatchUnbindParams thingBatchUnbindParams) {
        return thingApi.batchUnbindThing(token, thingBatchUnbindParams);
    }

    /**
     * beginScanSubDevice returns Completable, and getScanSubDeviceList fetches results separately
     * using the same deviceId. This class does not link the two calls, so the caller must put them
     * in order.
     */
    @Override
    public Completable beginScanSubDevice(String token, String deviceId, SubThingCategoryScanParams subThingCategoryScanParams) {
        return thingApi.beginScanSubDevice(token, deviceId, subThingCategoryScanParams);
    }

    @Override
    public Completable bindSubDevices(String token, String deviceId, SubThingAddListParams subThingAddListParams) {
        return thingApi.bindSubDevices(token, deviceId, subThingAddListParams);
    }

    @Override
    public Observable cancelNorlaVio(String token) {
        return norlaVioApi.cancelNorlaVio(token);
    }

    @Override
    public Observable cancelTrial(String token, TrialParams trialParams) {
        return cloudVideoApi.cancelTrial(token, trialParams);
    }

    @Override
    public Observable createCustomizedEffect(String token, ThingLightingEffectParams thingLightingEffectParams) {
        return thingApi.createCustomizedEffect(token, thingLightingEffectParams);
    }

    @Override
    public Completable createGroup(String token, GroupInfo groupInfo) {
        return groupApi.createGroup(token, groupInfo);
    }

    /**
     * createPlace and updatePlace return Observable, while deletePlate, enableGeofencingStatus and
     * disableGeofencingStatus return Completable; all five go to geofencingApi.
     */
    @Override
    public Observable createPlace(String token, Place place) {
        return geofencingApi.createPlace(token, place);
    }

    @Override
    public Completable deleteCloudVideos(String token, DeviceVideoParams deviceVideoParams) {
        return cloudVideoApi.deleteCloudVideos(token, deviceVideoParams);
    }

    @Override
    public Completable deleteCustomizedEffect(String token, String effectId) {
        return thingApi.deleteCustomizedEffect(token, effectId);
    }

    @Override
    public Completable deleteDeviceProductList(String token, UnbindDeviceParams unbindDeviceParams) {
        return cloudVideoApi.deleteDeviceProductList(token, unbindDeviceParams);
    }

    @Override
    public Completable deleteDeviceUsers(String token, String deviceId, DeviceUsersParams deviceUsersParams) {
        return shareApi.deleteDeviceUsers(token, deviceId, deviceUsersParams);
    }

    @Override
    public Completable deleteFamily(String token, String familyId) {
        return familyApi.deleteFamily(token, familyId);
    }

    /**
     * groupIds is a varargs array passed through as one array. A call with no ids forwards an
     * empty array, and a caller may also pass an existing String[] directly.
     */
    @Override
    public Completable deleteGroups(String token, String... groupIds) {
        return groupApi.deleteGroups(token, groupIds);
    }

    @Override
    public Completable deletePanoramaView(String token, String deviceId) {
        return thingApi.deletePanoramaView(token, deviceId);
    }

    @Override
    public Completable deletePlate(String token, String placeId) {
        return geofencingApi.deletePlate(token, placeId);
    }

    /**
     * Deleting a room needs familyId and then roomId. Swapping them still compiles, since both are
     * String.
     */
    @Override
    public Completable deleteRoom(String token, String familyId, String roomId) {
        return familyApi.deleteRoom(token, familyId, roomId);
    }

    @Override
    public Completable deleteSharedDevice(String token, DeviceUserRoleListParams deviceUserRoleListParams) {
        return shareApi.deleteSharedDevice(token, deviceUserRoleListParams);
    }

    @Override
    public Completable deleteSmart(String token, String smartId) {
        return smartApi.deleteSmart(token, smartId);
    }

    @Override
    public Completable deleteSmartLog(String token) {
        return smartApi.deleteSmartLog(token);
    }

    @Override
    public Completable deleteThingRule(String token, String deviceId, ThingRuleDeleteParams thingRuleDeleteParams) {
        return thingApi.deleteThingRule(token, deviceId, thingRuleDeleteParams);
    }

    @Override
    public Completable deleteThings(String token, String groupId, GroupThingListParams groupThingListParams) {
        return groupApi.deleteThings(token, groupId, groupThingListParams);
    }

    @Override
    public Completable disableGeofencingStatus(String token, String id) {
        return geofencingApi.disableGeofencingStatus(token, id);
    }

    @Override
    public Completable enableGeofencingStatus(String token, String id) {
        return geofencingApi.enableGeofencingStatus(token, id);
    }

    /**
     * enableTrial and cancelTrial both take TrialParams and both return Observable, so the caller
     * distinguishes them only by which method it calls.
     */
    @Override
    public Observable enableTrial(String token, TrialParams trialParams) {
        return cloudVideoApi.enableTrial(token, trialParams);
    }

    @Override
    public Observable execSmart(String token, String smartId) {
        return smartApi.execSmart(token, smartId);
    }

    /**
     * executeThingService and executeThingServiceSync take identical arguments and differ only in
     * which delegate method runs. Nothing here chooses between them, so the caller picks.
     */
    @Override
    public Observable executeThingService(String token, String thingId, ThingServiceParams thingServiceParams) {
        return thingApi.executeThingService(token, thingId, thingServiceParams);
    }

    @Override
    public Observable executeThingServiceSync(String token, String thingId, ThingServiceParams thingServiceParams) {
        return thingApi.executeThingServiceSync(token, thingId, thingServiceParams);
    }

    /**
     * The arguments go in the order token, deviceId, type, params; type is a free string with no
     * check here.
     */
    @Override
    public Observable exportHistoryDataReport(String token, String deviceId, String type, ThingHistoryDataReportParams thingHistoryDataReportParams) {
        return thingApi.exportHistoryDataReport(token, deviceId, type, thingHistoryDataReportParams);
    }

    /**
     * The List of keys is forwarded as the same reference, and null or empty lists are not
     * filtered. setAccountCommonConfig further down takes a params object instead.
     */
    @Override
    public Observable getAccountCommonConfig(String token, List<String> list) {
        return accountApi.getAccountCommonConfig(token, list);
    }

    @Override
    public Observable getNorlaVioStatus(String token) {
        return norlaVioApi.getNorlaVioStatus(token);
    }

    /**
     * page and pageSize are plain ints forwarded without range checks, so zero or negative values
     * reach the delegate; this holds for every paged method in this class.
     */
    @Override
    public Observable getAllHasCloudProductDevices(String token, String type, int page, int pageSize) {
        return cloudVideoApi.getAllHasCloudProductDevices(token, type, page, pageSize);
    }

    /**
     * The lookup is keyed by thingId alone, with no further parameters.
     */
    @Override
    public Observable getAsyncRequestResult(String token, String thingId) {
        return asyncApi.getAsyncRequestResult(token, thingId);
    }

    /**
     * Rule-list getters take an int index rather than a page and pageSize. The same index
     * parameter appears on the guard-mode, light-effect, music-rhythm, schedule and timer list
     * getters.
     */
    @Override
    public Observable getAwayModeRuleList(String token, String deviceId, int index) {
        return thingApi.getAwayModeRuleList(token, deviceId, index);
    }

    @Override
    public Observable getCareServiceCountryList(String token) {
        return cloudVideoApi.getCareServiceCountryList(token);
    }

    @Override
    public Observable getCareServiceModelList(String token) {
        return cloudVideoApi.getCareServiceModelList(token);
    }

    @Override
    public Observable getCloudProduct(String token, String deviceId, String serviceType) {
        return cloudVideoApi.getCloudProduct(token, deviceId, serviceType);
    }

    @Override
    public Observable getCloudVideoDevices(String token, int page, int pageSize) {
        return cloudVideoApi.getCloudVideoDevices(token, page, pageSize);
    }

    /**
     * There are eight arguments, and after the two ints come four Strings in a row: startTime,
     * endTime, eventType, deviceId. A positional mix-up compiles, so check the order against the
     * delegate signature when changing a call site.
     */
    @Override
    public Observable getCloudVideos(String token, String resourceType, int page, int pageSize, String startTime, String endTime, String eventType, String deviceId) {
        return cloudVideoApi.getCloudVideos(token, resourceType, page, pageSize, startTime, endTime, eventType, deviceId);
    }

    @Override
    public Observable getControlledThingsStatus(String token, String conditionProviderUri) {
        return thingApi.getControlledThingsStatus(token, conditionProviderUri);
    }

    @Override
    public Observable getDataMigrationsStatus(String token) {
        return kasaDataMigrationApi.getDataMigrationsStatus(token);
    }

    /**
     * getDeviceOwnerInfo and getDeviceUserInfo share the same signature. withDetail is a primitive
     * boolean, so it can never be null here.
     */
    @Override
    public Observable getDeviceOwnerInfo(String token, String deviceId, boolean withDetail) {
        return shareApi.getDeviceOwnerInfo(token, deviceId, withDetail);
    }

    @Override
    public Observable getDeviceUserInfo(String token, String deviceId, boolean withDetail) {
        return shareApi.getDeviceUserInfo(token, deviceId, withDetail);
    }

    @Override
    public Observable getDowngradeInfo(String token) {
        return cloudVideoApi.getDowngradeInfo(token);
    }

    @Override
    public Observable getFamilyCategoryOrder(String token, String familyId) {
        return familyApi.getFamilyCategoryOrder(token, familyId);
    }

    @Override
    public Observable getFamilyCommonOrder(String token, String familyId) {
        return familyApi.getFamilyCommonOrder(token, familyId);
    }

    @Override
    public Observable getFamilyList(String token, int page, int pageSize) {
        return familyApi.getFamilyList(token, page, pageSize);
    }

    /**
     * Unlike most paged calls, a String comes after page and pageSize here (roomId).
     */
    @Override
    public Observable getFamilyRoomThingOrder(String token, String familyId, int page, int pageSize, String roomId) {
        return familyApi.getFamilyRoomThingOrder(token, familyId, page, pageSize, roomId);
    }

    @Override
    public Observable getFirmwareDownloadState(String token, String deviceId) {
        return thingApi.getFirmwareDownloadState(token, deviceId);
    }

    @Override
    public Observable getGeofencingStatus(String token, String id) {
        return geofencingApi.getGeofencingStatus(token, id);
    }

    /**
     * roomId is varargs and must stay the last parameter; a call with zero room ids forwards an
     * empty array.
     */
    @Override
    public Observable getGroupList(String token, int page, int pageSize, String... roomId) {
        return groupApi.getGroupList(token, page, pageSize, roomId);
    }

    @Override
    public Observable getGuardModeRuleList(String token, String deviceId, int index) {
        return thingApi.getGuardModeRuleList(token, deviceId, index);
    }

    @Override
    public Observable getHasVideoDateList(String token, String deviceId, String startDate, String endDate) {
        return cloudVideoApi.getHasVideoDateList(token, deviceId, startDate, endDate);
    }

    /**
     * There are two overloads: this one omits the time offset, and the next adds an Integer
     * timeOffsetByMinutes. startTime is a String but endTime is a boxed Long, which may be null,
     * since nothing here unboxes it.
     */
    @Override
    public Observable getHistoryData(String token, String deviceId, String componentId, String startTime, Long endTime) {
        return thingApi.getHistoryData(token, deviceId, componentId, startTime, endTime);
    }

    /**
     * Java selects this overload only when six arguments are given. Passing null for the offset
     * still selects it and forwards the null.
     */
    @Override
    public Observable getHistoryData(String token, String deviceId, String componentId, String startTime, Long endTime, Integer timeOffsetByMinutes) {
        return thingApi.getHistoryData(token, deviceId, componentId, startTime, endTime, timeOffsetByMinutes);
    }

    @Override
    public Observable getKasaOriginalSwitchInfo(String token, String deviceId) {
        return thingApi.getKasaOriginalSwitchInfo(token, deviceId);
    }

    @Override
    public Observable getLatestNextEvent(String token, String deviceId) {
        return thingApi.getLatestNextEvent(token, deviceId);
    }

    @Override
    public Observable getLightEffectRuleList(String token, String deviceId, int index) {
        return thingApi.getLightEffectRuleList(token, deviceId, index);
    }

    @Override
    public Observable getMsgPushSettings(String token, String deviceId, String type) {
        return thingApi.getMsgPushSettings(token, deviceId, type);
    }

    /**
     * This getter follows the index pattern; its update counterpart, updateMusicRhythmMode further
     * down, takes the rule id first.
     */
    @Override
    public Observable getMusicRhythmModeConfigs(String token, String deviceId, int index) {
        return thingApi.getMusicRhythmModeConfigs(token, deviceId, index);
    }

    /**
     * getNextEvent, getLatestNextEvent and getNextEventList each take only the device id and go to
     * thingApi.
     */
    @Override
    public Observable getNextEvent(String token, String deviceId) {
        return thingApi.getNextEvent(token, deviceId);
    }

    @Override
    public Observable getNextEventList(String token, String deviceId) {
        return thingApi.getNextEventList(token, deviceId);
    }

    @Override
    public Observable getOrders(String token, String type, int page, int pageSize) {
        return cloudVideoApi.getOrders(token, type, page, pageSize);
    }

    @Override
    public Observable getOtherAppThings(String token) {
        return norlaVioApi.getOtherAppThings(token);
    }

    @Override
    public Observable getOtherBrandThings(String token, int page, int pageSize) {
        return norlaVioApi.getOtherBrandThings(token, page, pageSize);
    }

    @Override
    public Observable getPanoramaView(String token, String name) {
        return thingApi.getPanoramaView(token, name);
    }

    /**
     * The List is forwarded as the same reference, and page and pageSize come before it.
     */
    @Override
    public Observable getPlaceList(String token, int page, int pageSize, List<String> list) {
        return geofencingApi.getPlaceList(token, page, pageSize, list);
    }

    @Override
    public Observable getProductList(String token) {
        return billingApi.getProductList(token);
    }

    @Override
    public Observable getRegionCodeStatus(String token) {
        return regionCodeApi.getRegionCodeStatus(token);
    }

    @Override
    public Observable getRoomList(String token, String familyId, int page, int pageSize) {
        return familyApi.getRoomList(token, familyId, page, pageSize);
    }

    @Override
    public Observable getScanSubDeviceList(String token, String deviceId) {
        return thingApi.getScanSubDeviceList(token, deviceId);
    }

    @Override
    public Observable getScheduleRuleList(String token, String deviceId, int index) {
        return thingApi.getScheduleRuleList(token, deviceId, index);
    }

    @Override
    public Observable getServerInfo(String token) {
        return authApi.getServerInfo(token);
    }

    @Override
    public Observable getShareDeviceByPage(String token, int page, int pageSize, String role, String status, String keyword) {
        return shareApi.getShareDeviceByPage(token, page, pageSize, role, status, keyword);
    }

    @Override
    public Observable getSmartControlScheduleRuleList(String token, String deviceId, int index, String componentId) {
        return thingApi.getSmartControlScheduleRuleList(token, deviceId, index, componentId);
    }

    @Override
    public Observable getSmartList(String token, int page, int pageSize) {
        return smartApi.getSmartList(token, page, pageSize);
    }

    /**
     * category and status are boxed Integers, so either may be null; they are passed through
     * unchanged.
     */
    @Override
    public Observable getSmartLogList(String token, int page, int pageSize, Integer category, Integer status) {
        return smartApi.getSmartLogList(token, page, pageSize, category, status);
    }

    /**
     * category is a String placed before the paging ints, and recommended is a primitive boolean.
     */
    @Override
    public Observable getSmartTemplateList(String token, String category, int page, int pageSize, boolean recommended) {
        return smartApi.getSmartTemplateList(token, category, page, pageSize, recommended);
    }

    @Override
    public Observable getSupportedDeviceIdList(String token, DeviceTypeParams deviceTypeParams) {
        return cloudVideoApi.getSupportedDeviceIdList(token, deviceTypeParams);
    }

    /**
     * Detail reports take a type and a page, while overall reports take only a page. Both end with
     * a long named currentTimeMillis that the caller supplies, since this class reads no clock
     * itself.
     */
    @Override
    public Observable getTRVDetailReports(String token, String deviceId, String type, int page, long currentTimeMillis) {
        return thingApi.getTRVDetailReports(token, deviceId, type, page, currentTimeMillis);
    }

    @Override
    public Observable getTRVOverallReports(String token, String deviceId, int page, long currentTimeMillis) {
        return thingApi.getTRVOverallReports(token, deviceId, page, currentTimeMillis);
    }

    @Override
    public Observable getTapoCareUrlSecondary(String token, String type) {
        return cloudVideoApi.getTapoCareUrlSecondary(token, type);
    }

    /**
     * Six boxed values are forwarded in order, any of which may be null. temperatureUnit sits
     * between temperatureMin and humidityMin, so keep positions aligned when calling.
     */
    @Override
    public Observable getTempHumidityComfortLevel(String token, Float temperature, Float humidity, Float temperatureMin, Integer temperatureUnit, Float humidityMin, Float humidityMax) {
        return thingApi.getTempHumidityComfortLevel(token, temperature, humidity, temperatureMin, temperatureUnit, humidityMin, humidityMax);
    }

    @Override
    public Observable getThingComponent(String token, String deviceId) {
        return thingApi.getThingComponent(token, deviceId);
    }

    @Override
    public Observable getThingDetail(String token, String deviceId) {
        return thingApi.getThingDetail(token, deviceId);
    }

    /**
     * Paging here uses pageSize plus a String cursor rather than a page number. startTime and
     * endTime are boxed Longs that may be null.
     */
    @Override
    public Observable getThingEventLogList(String token, String deviceId, Long startTime, Long endTime, int pageSize, String eventType, String componentId, String cursor) {
        return thingApi.getThingEventLogList(token, deviceId, startTime, endTime, pageSize, eventType, componentId, cursor);
    }

    @Override
    public Observable getThingFeature(String token, String deviceId, String componentId) {
        return thingApi.getThingFeature(token, deviceId, componentId);
    }

    @Override
    public Observable getThingFirmware(String token, String deviceId) {
        return thingApi.getThingFirmware(token, deviceId);
    }

    @Override
    public Observable getThingList(String token, int page, int pageSize, String category) {
        return thingApi.getThingList(token, page, pageSize, category);
    }

    @Override
    public Observable getThingModel(String token, String deviceId) {
        return thingApi.getThingModel(token, deviceId);
    }

    @Override
    public Observable getThingPresets(String token, String deviceId) {
        return thingApi.getThingPresets(token, deviceId);
    }

    @Override
    public Observable getThingRealTimeInfo(String token, String deviceId) {
        return thingApi.getThingRealTimeInfo(token, deviceId);
    }

    @Override
    public Observable getThingSetting(String token, String deviceId) {
        return thingApi.getThingSetting(token, deviceId);
    }

    /**
     * deviceIds is forwarded as one varargs array; with no ids, an empty array is forwarded.
     */
    @Override
    public Observable getThingShadows(String token, String... deviceIds) {
        return thingApi.getThingShadows(token, deviceIds);
    }

    @Override
    public Observable getThingSupportInfo(String token, String deviceId, String type) {
        return thingApi.getThingSupportInfo(token, deviceId, type);
    }

    @Override
    public Observable getThingUsage(String token, String deviceId) {
        return thingApi.getThingUsage(token, deviceId);
    }

    /**
     * The V2 variant adds an IoTRequestBody, whereas getThingUsage above takes only the device id.
     */
    @Override
    public Observable getThingUsageV2(String token, String deviceId, IoTRequestBody ioTRequestBody) {
        return thingApi.getThingUsageV2(token, deviceId, ioTRequestBody);
    }

    @Override
    public Observable getTimerRuleList(String token, String deviceId, int index) {
        return thingApi.getTimerRuleList(token, deviceId, index);
    }

    /**
     * The parameter is named thing but is a DeviceShareActionListParams, forwarded as is.
     */
    @Override
    public Observable handleShareDevice(String token, DeviceShareActionListParams thing) {
        return shareApi.handleShareDevice(token, thing);
    }

    @Override
    public Observable judgeReceiptWithAccount(String token, ReceiptParams receiptParams) {
        return billingApi.judgeReceiptWithAccount(token, receiptParams);
    }

    /**
     * Returns the held config itself, not a copy. The strings given to super were computed once in
     * the constructor, so changing the path through this reference afterwards does not change
     * them.
     */
    public CloudConfig getConfig() {
        return config;
    }

    /**
     * Writes into the shared config. Nothing in this class reads the token back, because every
     * forwarding method takes its token as an explicit argument.
     */
    public void setToken(String token) {
        this.config.setToken(token);
    }

    @Override
    public Observable launchDeviceShare(String token, DeviceShareListParams deviceShareListParams) {
        return shareApi.launchDeviceShare(token, deviceShareListParams);
    }

    /**
     * This one takes only the token, while the next method adds a MigrationParams body; both go to
     * kasaDataMigrationApi.
     */
    @Override
    public Observable migrationsData(String token) {
        return kasaDataMigrationApi.migrationsData(token);
    }

    @Override
    public Observable migrationsDataForKasa(String token, MigrationParams migrationParams) {
        return kasaDataMigrationApi.migrationsDataForKasa(token, migrationParams);
    }

    @Override
    public Observable modifyRegionCode(String token, RegionCodeParams regionCodeParams) {
        return regionCodeApi.modifyRegionCode(token, regionCodeParams);
    }

    /**
     * Needs the device id and then the event id, both Strings, so a swap would still compile.
     */
    @Override
    public Completable muteThingEvent(String token, String deviceId, String eventId) {
        return thingApi.muteThingEvent(token, deviceId, eventId);
    }

    @Override
    public Completable postEvent(String token, TerminalEvent terminalEvent) {
        return geofencingApi.postEvent(token, terminalEvent);
    }

    /**
     * Clears logs by type only, with no device id, unlike the event-log getter above that is
     * scoped to one device.
     */
    @Override
    public Completable removeAllThingEventLogs(String token, String type) {
        return thingApi.removeAllThingEventLogs(token, type);
    }

    @Override
    public Completable reportOtherBrandOnboarding(String token, AuthOtherBrandOnboardingParams authOtherBrandOnboardingParams) {
        return norlaVioApi.reportOtherBrandOnboarding(token, authOtherBrandOnboardingParams);
    }

    /**
     * These three retrieve methods share one signature that uses size rather than pageSize. The
     * keyword and orderBy strings are forwarded without checks.
     */
    @Override
    public Observable retrieveCustomizedEffects(String token, int page, int size, String keyword, String orderBy) {
        return thingApi.retrieveCustomizedEffects(token, page, size, keyword, orderBy);
    }

    @Override
    public Observable retrievePredefinedEffectTemplates(String token, int page, int size, String keyword, String orderBy) {
        return thingApi.retrievePredefinedEffectTemplates(token, page, size, keyword, orderBy);
    }

    @Override
    public Observable retrievePredefinedEffects(String token, int page, int size, String keyword, String orderBy) {
        return thingApi.retrievePredefinedEffects(token, page, size, keyword, orderBy);
    }

    @Override
    public Completable setAccountCommonConfig(String token, AccountCommonConfigParams accountCommonConfigParams) {
        return accountApi.setAccountCommonConfig(token, accountCommonConfigParams);
    }

    /**
     * This returns Observable, while bindSubDevices returns Completable, though both take a token,
     * a deviceId and a params object.
     */
    @Override
    public Observable setSubDeviceQuickSetupInfo(String token, String deviceId, SubThingQuickSetupInfoListParams subThingQuickSetupInfoListParams) {
        return thingApi.setSubDeviceQuickSetupInfo(token, deviceId, subThingQuickSetupInfoListParams);
    }

    @Override
    public Completable subscribeMsg(String token, IoTSubscribeMsgParams ioTSubscribeMsgParams) {
        return iotMessagePushApi.subscribeMsg(token, ioTSubscribeMsgParams);
    }

    @Override
    public Completable touchSmart(String token, String smartId) {
        return smartApi.touchSmart(token, smartId);
    }

    @Override
    public Completable unbindThing(String token, String deviceId) {
        return thingApi.unbindThing(token, deviceId);
    }

    /**
     * The update methods for away-mode, guard-mode, light-effect, music-rhythm and timer rules
     * take ruleId before deviceId. updateScheduleRule further down takes them in the opposite
     * order.
     */
    @Override
    public Observable updateAwayModeRule(String token, String ruleId, String deviceId, ThingRuleAwayMode thingRuleAwayMode) {
        return thingApi.updateAwayModeRule(token, ruleId, deviceId, thingRuleAwayMode);
    }

    @Override
    public Observable updateCommonDevice(String token, ThingCommonDeviceParams thingCommonDeviceParams) {
        return thingApi.updateCommonDevice(token, thingCommonDeviceParams);
    }

    @Override
    public Observable updateCustomizedEffect(String token, ThingLightingEffectParams thingLightingEffectParams) {
        return thingApi.updateCustomizedEffect(token, thingLightingEffectParams);
    }

    @Override
    public Observable updateFamily(String token, FamilyInfo familyInfo) {
        return familyApi.updateFamily(token, familyInfo);
    }

    /**
     * The three family order updaters return Completable and mirror the three getters above.
     * updateFamilyRoomThingOrder also needs a roomId before its params.
     */
    @Override
    public Completable updateFamilyCategoryOrder(String token, String familyId, FamilyCategoryOrderParams familyCategoryOrderParams) {
        return familyApi.updateFamilyCategoryOrder(token, familyId, familyCategoryOrderParams);
    }

    @Override
    public Completable updateFamilyCommonOrder(String token, String familyId, FamilyCommonOrderParams familyCommonOrderParams) {
        return familyApi.updateFamilyCommonOrder(token, familyId, familyCommonOrderParams);
    }

    @Override
    public Completable updateFamilyRoomThingOrder(String token, String familyId, String roomId, FamilyRoomThingOrderParams familyRoomThingOrderParams) {
        return familyApi.updateFamilyRoomThingOrder(token, familyId, roomId, familyRoomThingOrderParams);
    }

    /**
     * The group ids are a List here but varargs in deleteGroups; both forms are forwarded without
     * conversion.
     */
    @Override
    public Completable updateGroups(String token, List<String> list, GroupInfo groupInfo) {
        return groupApi.updateGroups(token, list, groupInfo);
    }

    @Override
    public Observable updateGuardModeRule(String token, String ruleId, String deviceId, ThingRuleGuardMode thingRuleGuardMode) {
        return thingApi.updateGuardModeRule(token, ruleId, deviceId, thingRuleGuardMode);
    }

    @Override
    public Completable updateKasaSetting(String token, String deviceId, KasaSettingParams kasaSettingParams) {
        return thingApi.updateKasaSetting(token, deviceId, kasaSettingParams);
    }

    @Override
    public Observable updateLightEffectRule(String token, String ruleId, String deviceId, ThingRuleLightEffect thingRuleLightEffect) {
        return thingApi.updateLightEffectRule(token, ruleId, deviceId, thingRuleLightEffect);
    }

    @Override
    public Completable updateMsgPushSettings(String token, String deviceId, ThingMsgPushSettings thingMsgPushSettings) {
        return thingApi.updateMsgPushSettings(token, deviceId, thingMsgPushSettings);
    }

    @Override
    public Observable updateMusicRhythmMode(String token, String ruleId, String deviceId, ThingRuleMusicRhythmMode thingRuleMusicRhythmMode) {
        return thingApi.updateMusicRhythmMode(token, ruleId, deviceId, thingRuleMusicRhythmMode);
    }

    @Override
    public Observable updatePlace(String token, Place place) {
        return geofencingApi.updatePlace(token, place);
    }

    /**
     * updateRoom returns Observable but updateRoomOrder returns Completable; both take familyId
     * before the room object.
     */
    @Override
    public Observable updateRoom(String token, String familyId, RoomInfo room) {
        return familyApi.updateRoom(token, familyId, room);
    }

    @Override
    public Completable updateRoomOrder(String token, String familyId, RoomOrderInfo familyRoom) {
        return familyApi.updateRoomOrder(token, familyId, familyRoom);
    }

    /**
     * deviceId comes before ruleId here, the reverse of the other rule updaters. Both are String,
     * so a swap would compile without error.
     */
    @Override
    public Observable updateScheduleRule(String token, String deviceId, String ruleId, ThingRuleSchedule thingRuleSchedule) {
        return thingApi.updateScheduleRule(token, deviceId, ruleId, thingRuleSchedule);
    }

    @Override
    public Completable updateSmart(String token, SmartInfo smartInfo) {
        return smartApi.updateSmart(token, smartInfo);
    }

    /**
     * The first id is named webcamDeviceId, and it is passed with the schedule id and the
     * EditSchedule body to thingApi unchanged.
     */
    @Override
    public Observable updateSmartControlScheduleRule(String token, String webcamDeviceId, String scheduleId, EditSchedule editSchedule) {
        return thingApi.updateSmartControlScheduleRule(token, webcamDeviceId, scheduleId, editSchedule);
    }

    @Override
    public Completable updateThingFamilySetting(String token, ThingFamilyParams thingFamilyParams) {
        return familyApi.updateThingFamilySetting(token, thingFamilyParams);
    }

    /**
     * feature has the Gson type JsonElement and is forwarded without any conversion.
     */
    @Override
    public Observable updateThingFeature(String token, String deviceId, String componentId, JsonElement feature) {
        return thingApi.updateThingFeature(token, deviceId, componentId, feature);
    }

    /**
     * There are two updateThingPresets overloads: this one sends the JsonElement with no index,
     * and the one at the end adds a boxed Integer index. Any call with four arguments binds to the
     * indexed one.
     */
    @Override
    public Completable updateThingPresets(String token, String deviceId, JsonElement presets) {
        return thingApi.updateThingPresets(token, deviceId, presets);
    }

    /**
     * The parameter here is named thingId rather than deviceId and is forwarded unchanged.
     */
    @Override
    public Completable updateThingSetting(String token, String thingId, ThingSetting thingSetting) {
        return thingApi.updateThingSetting(token, thingId, thingSetting);
    }

    /**
     * Takes the same ThingFamilyParams as updateThingFamilySetting but calls a different delegate
     * method.
     */
    @Override
    public Completable updateThingSetupFamilySetting(String token, ThingFamilyParams thingFamilyParams) {
        return familyApi.updateThingSetupFamilySetting(token, thingFamilyParams);
    }

    @Override
    public Observable updateFenreNo(String token, String thingId, FenreNoUpdateParams fenreNoUpdateParams) {
        return thingApi.updateFenreNo(token, thingId, fenreNoUpdateParams);
    }

    @Override
    public Observable updateTimerRule(String token, String ruleId, String deviceId, ThingRuleTimer thingRuleTimer) {
        return thingApi.updateTimerRule(token, ruleId, deviceId, thingRuleTimer);
    }

    @Override
    public Completable upgradeThingFirmware(String token, String deviceId) {
        return thingApi.upgradeThingFirmware(token, deviceId);
    }

    /**
     * The multipart part is forwarded as given, with index before it. Building the part, headers
     * included, is the caller's job.
     */
    @Override
    public Completable uploadPanoramaView(String token, String deviceId, int index, MultipartBody.Part part) {
        return thingApi.uploadPanoramaView(token, deviceId, index, part);
    }

    /**
     * verifyReceipt and judgeReceiptWithAccount both take ReceiptParams and go to billingApi; they
     * differ only in the delegate method called.
     */
    @Override
    public Observable verifyReceipt(String token, ReceiptParams receiptParams) {
        return billingApi.verifyReceipt(token, receiptParams);
    }

    /**
     * index is a boxed Integer, so a null is accepted and forwarded. Because only this overload
     * has four parameters, such a call still resolves here.
     */
    @Override
    public Completable updateThingPresets(String token, String deviceId, Integer index, JsonElement presets) {
        return thingApi.updateThingPresets(token, deviceId, index, presets);
    }
}
