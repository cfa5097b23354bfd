/*
 * Wraps one camera's device context and sends each camera request through one IoTRemoteTransport,
 * which is created lazily and marked active. Almost every request method goes through call(),
 * which takes the transport from getCameraApi(null) and flat-maps the request onto it. A call
 * therefore fails with IllegalStateException once release() has run, or while no device context is
 * set. setDeviceContext drops the cached transport so the next request builds one for the new
 * context. The closed flag is never cleared, and the DorviDor and hub-camera helpers are made on
 * demand with this client.
 */
package cloud;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.common.EnumCameraTransportType;
import com.jaltatia.libtapocameranetwork.model.ACTION;
import com.jaltatia.libtapocameranetwork.model.AbsoluteMoveInfo;
import com.jaltatia.libtapocameranetwork.model.Account;
import com.jaltatia.libtapocameranetwork.model.AlarmInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmPlanInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmVolumeType;
import com.jaltatia.libtapocameranetwork.model.AllPatrolInfo;
import com.jaltatia.libtapocameranetwork.model.ArmScheduleInfo;
import com.jaltatia.libtapocameranetwork.model.AutoUpdateInfo;
import com.jaltatia.libtapocameranetwork.model.BabyCryingDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CloudTerraceMoveInfo;
import com.jaltatia.libtapocameranetwork.model.CameraInfo;
import com.jaltatia.libtapocameranetwork.model.CloudTerracePoint;
import com.jaltatia.libtapocameranetwork.model.CloudTerraceResetInfo;
import com.jaltatia.libtapocameranetwork.model.MarkedPositionListInfo;
import com.jaltatia.libtapocameranetwork.model.OsdConfig;
import com.jaltatia.libtapocameranetwork.model.CommonSoundConfig;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.DetectionInfo;
import com.jaltatia.libtapocameranetwork.model.DnSwitchMode;
import com.jaltatia.libtapocameranetwork.model.FloodLightConfig;
import com.jaltatia.libtapocameranetwork.model.HubRingPlan;
import com.jaltatia.libtapocameranetwork.model.HumanRecognitionInfo;
import com.jaltatia.libtapocameranetwork.model.InfLampType;
import com.jaltatia.libtapocameranetwork.model.LensMaskInfo;
import com.jaltatia.libtapocameranetwork.model.LocationInfo;
import com.jaltatia.libtapocameranetwork.model.MicroPhoneInfo;
import com.jaltatia.libtapocameranetwork.model.Model;
import com.jaltatia.libtapocameranetwork.model.MotionDetectConfig;
import com.jaltatia.libtapocameranetwork.model.MotionDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.MsgPushInfo;
import com.jaltatia.libtapocameranetwork.model.MsgPushPlanInfo;
import com.jaltatia.libtapocameranetwork.model.NetworkConnectInfo;
import com.jaltatia.libtapocameranetwork.model.NightMode;
import com.jaltatia.libtapocameranetwork.model.NightVisionMode;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.PanoramaInfo;
import com.jaltatia.libtapocameranetwork.model.PatrolScheduleBean;
import com.jaltatia.libtapocameranetwork.model.PirDetCapability;
import com.jaltatia.libtapocameranetwork.model.PirDetectionConfig;
import com.jaltatia.libtapocameranetwork.model.RebootInfo;
import com.jaltatia.libtapocameranetwork.model.RecordPlanInfo;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.FrameRate;
import com.jaltatia.libtapocameranetwork.model.ResolutionType;
import com.jaltatia.libtapocameranetwork.model.RingUpdateStatus;
import com.jaltatia.libtapocameranetwork.model.DnSwitchCapability;
import com.jaltatia.libtapocameranetwork.model.DnSwitchModeConfig;
import com.jaltatia.libtapocameranetwork.model.NightVisionCapability;
import com.jaltatia.libtapocameranetwork.model.ImageFlip;
import com.jaltatia.libtapocameranetwork.model.InfLampTypeBean;
import com.jaltatia.libtapocameranetwork.model.WhiteLampStatus;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.RingStatus;
import com.jaltatia.libtapocameranetwork.model.SetMsgAlarmInfo;
import com.jaltatia.libtapocameranetwork.model.SpeakerInfo;
import com.jaltatia.libtapocameranetwork.model.TamperDetectConfig;
import com.jaltatia.libtapocameranetwork.model.TargetTrackInfo;
import com.jaltatia.libtapocameranetwork.model.Timezone;
import com.jaltatia.libtapocameranetwork.model.UpnpInfo;
import com.jaltatia.libtapocameranetwork.model.WakeUpConfig;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfig;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfigV3;
import com.jaltatia.libtapocameranetwork.model.WhitelampCapability;
import com.jaltatia.libtapocameranetwork.model.WhitelampState;
import com.jaltatia.libtapocameranetwork.model.Wrappers;
import com.jaltatia.libtapocameranetwork.transport.iotremote.IoTRemoteConfig;
import com.jaltatia.libtapocameranetwork.transport.iotremote.IoTRemoteTransport;

import app.device.request2.CameraRequestBuilder;
import app.device.request2.HubCameraService;
import app.device.request2.HubCameraServiceImpl;
import app.dorvidor.DorviDorApi;
import app.dorvidor.DorviDorApiImpl;
import app.dorvidor.DorviDorRequestBuilder;
import camera.api.CameraApiBase;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client of one camera: picks the camera API (transport) a request goes through and sends the camera calls over it.
 */
public class CloudClient2 {
    /**
     * Stays null after the no-argument constructor until setDeviceContext runs; while it is null,
     * getCameraApi returns an error, so connect and every request fail.
     */
    private TPCameraDeviceContext deviceContext;
    /**
     * Read only by needsParentRebind; no request in this class goes through the parent.
     */
    private CloudClient2 parentClient;
    /**
     * Cached transport: null after construction or setDeviceContext until the next request builds
     * it. release() deactivates it but keeps the reference.
     */
    private IoTRemoteTransport iotRemoteApi;
    /**
     * Created on the first getDorviDorProtocolImpl call and then reused; neither setDeviceContext
     * nor release resets it.
     */
    private DorviDorApi dorviDorApi;
    /**
     * Created on the first getHubCameraService call and kept for the client's lifetime, like the
     * DorviDor helper.
     */
    private HubCameraService hubCameraService;
    /**
     * Builds the raw Request objects that sendRequest carries for the siren status and the bark,
     * meow, HPR and expression detection reads.
     */
    private final CameraRequestBuilder requests = new CameraRequestBuilder();
    /**
     * Builds the avatar request that changeCameraAvatar sends.
     */
    private final DorviDorRequestBuilder dorviDorRequests = new DorviDorRequestBuilder();
    /**
     * Set only by release() and never cleared; getCameraApi(type) and isConnected both check it.
     */
    private boolean closed;

    /**
     * Leaves the device context null, so setDeviceContext must run before any request; until then
     * each request fails.
     */
    public CloudClient2() {
    }

    /**
     * The transport is not built here; the first request builds it.
     */
    public CloudClient2(TPCameraDeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public void setDeviceContext(TPCameraDeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        // Clearing the cached transport makes the next request build one bound to the new
        // context's device id and context.
        iotRemoteApi = null;
    }

    public void setParentClient(CloudClient2 parentClient) {
        // Stored only for the released-or-missing check in needsParentRebind.
        this.parentClient = parentClient;
    }

    /** A sub-device needs its parent's client again when it has none or that one was released. */
    public boolean needsParentRebind() {
        // False without a device context or for a device that is not a sub-device. For a
        // sub-device it is true when the parent is unset or released; for example, once
        // parent.release() has run, it returns true.
        return deviceContext != null && deviceContext.isSubDevice() && (parentClient == null || parentClient.isClosed());
    }

    /** Makes the camera API ready and emits the id of the device it reaches. */
    public Observable<String> connect(Account account) {
        // Passing null lets getCameraApi choose the IoT remote transport. On success, the map
        // emits the context's device id once.
        return getCameraApi((EnumCameraTransportType) null).map(api -> deviceContext.getDeviceId());
    }

    /** The camera API of the given transport; null picks the one available. */
    public Observable<CameraApiBase> getCameraApi(EnumCameraTransportType type) {
        // A released client errors here before any transport is touched, so no request can get
        // through after release().
        if (closed) {
            return Observable.error(new IllegalStateException("Camera client released."));
        }
        // Succeeds only for a null or IOT_REMOTE type and a non-null device context. Any other
        // transport type errors even when a context exists.
        if ((type == null || type == EnumCameraTransportType.IOT_REMOTE) && deviceContext != null) {
            return Observable.just(iotRemoteApi());
        }
        // With type null and no context, the message reads "No null transport for this camera.".
        return Observable.error(new IllegalStateException("No " + type + " transport for this camera."));
    }

    /** The camera API in use, or null before one was made. */
    public CameraApiBase getCameraApi() {
        // Not cleared by release(), so after release it can return a transport that is no longer
        // active.
        return iotRemoteApi;
    }

    /**
     * Builds the transport from the current context and activates it. It relies on deviceContext
     * being non-null, which getCameraApi(type) checks before calling it.
     */
    private IoTRemoteTransport iotRemoteApi() {
        if (iotRemoteApi == null) {
            iotRemoteApi = new IoTRemoteTransport(new IoTRemoteConfig(deviceContext.getDeviceId(), deviceContext));
            iotRemoteApi.setActive(true);
        }
        return iotRemoteApi;
    }

    /**
     * Built once and reused; it is given this client, not the transport, as its constructor
     * argument.
     */
    public DorviDorApi getDorviDorProtocolImpl() {
        if (dorviDorApi == null) {
            dorviDorApi = new DorviDorApiImpl(this);
        }
        return dorviDorApi;
    }

    /**
     * Built once, with this client as its constructor argument, and reused on later calls.
     */
    public HubCameraService getHubCameraService() {
        if (hubCameraService == null) {
            hubCameraService = new HubCameraServiceImpl(this);
        }
        return hubCameraService;
    }

    /**
     * True only when the client is not released, a transport exists and that transport reports
     * itself active. Right after construction with a valid context it is still false, because no
     * request has built the transport yet.
     */
    public boolean isConnected() {
        return !closed && iotRemoteApi != null && iotRemoteApi.getActive();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Stops the client: its camera API goes inactive and later calls fail. */
    public void release() {
        // The flag is set before the transport is deactivated, so later calls fail even when no
        // transport was ever built.
        closed = true;
        if (iotRemoteApi != null) {
            iotRemoteApi.setActive(false);
        }
    }

    /**
     * The cast is unchecked: T is whatever the calling method declares, and nothing here checks
     * the element type of the Observable the request returns.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<Response<T>> call(Function<CameraApiBase, Observable> request) {
        // The closed check and the building of the transport happen when call() runs, not at
        // subscription. Observable.just captures that transport, so an Observable built before
        // release() still sends through it when subscribed later.
        return getCameraApi((EnumCameraTransportType) null).flatMap(api -> (Observable<Response<T>>) request.apply(api));
    }

    /**
     * Sends a raw Request and keeps only the first response. It then casts the generic Wrappers
     * result to a DetectionBean with Model.typeCast, and repack carries that result over into the
     * rest of the response.
     */
    private Observable<Response<DetectionBean>> detectionConfig(Request request) {
        return call(api -> api.sendRequest(request).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        }));
    }

    /**
     * A typical single-argument setter: the argument goes to the transport unchanged, and the
     * reply comes back as Response<Wrappers>.
     */
    public Observable<Response<Wrappers>> updateRingStatus(RingUpdateStatus status) {
        return call(api -> api.setRingUpdateStatus(status));
    }

    /**
     * The FrameRate value is passed through unchecked; whether the camera accepts it is decided by
     * the camera.
     */
    public Observable<Response<Wrappers>> setFrameRate(FrameRate rate) {
        return call(api -> api.setFrameRate(rate));
    }

    /** Whether the siren is on, read with the siren status request. */
    public Observable<Response<Wrappers>> querySirenEnabled() {
        // Takes the same raw-request path as detectionConfig, but the Wrappers result is passed on
        // without conversion; take(1) keeps only the first reply.
        return call(api -> api.sendRequest(requests.getSirenStatusRequest()).take(1L));
    }

    /** This client reaches the camera only through the IoT cloud, so never over HTTP TMP. */
    public boolean isHttpTmpAvailable() {
        return false;
    }

    /**
     * The enabled flag and sensitivity go to the transport unchanged, and the sensitivity range is
     * not checked here. The meow, pet, vehicle and glass setters below work the same way.
     */
    public Observable<Response<Wrappers>> setBarkDetection(boolean enabled, int sensitivity) {
        return call(api -> api.setBarkDetection(enabled, sensitivity));
    }

    public Observable<Response<Wrappers>> setMeowDetection(boolean enabled, int sensitivity) {
        return call(api -> api.setMeowDetection(enabled, sensitivity));
    }

    public Observable<Response<Wrappers>> setPetDetection(boolean enabled, int sensitivity) {
        return call(api -> api.setPetDetection(enabled, sensitivity));
    }

    public Observable<Response<Wrappers>> setVehicleDetection(boolean enabled, int sensitivity) {
        return call(api -> api.setVehicleDetection(enabled, sensitivity));
    }

    public Observable<Response<Wrappers>> setGlassDetectionConfig(boolean enabled, int sensitivity) {
        return call(api -> api.setGlassDetectionConfig(enabled, sensitivity));
    }

    /**
     * Takes only an on/off flag, unlike the detection setters above that also carry a sensitivity;
     * the HPR and package setters below do the same.
     */
    public Observable<Response<Wrappers>> setExpressionDetection(boolean enabled) {
        return call(api -> api.setExpressionDetection(enabled));
    }

    public Observable<Response<Wrappers>> setHprDetectionConfig(boolean enabled) {
        return call(api -> api.setHprDetectionConfig(enabled));
    }

    public Observable<Response<Wrappers>> setPackageDetectionEnabled(boolean enabled) {
        return call(api -> api.setPackageDetectionEnabled(enabled));
    }

    /**
     * The region list is passed as a raw List without being copied or validated here.
     */
    public Observable<Response<Wrappers>> setMotionDetectRegions(List regions) {
        return call(api -> api.setMotionDetectRegions(regions));
    }

    /**
     * Forwards the flag to the transport's setLdc.
     */
    public Observable<Response<Wrappers>> setLdc(boolean enabled) {
        return call(api -> api.setLdc(enabled));
    }

    /** A null resolution leaves it unchanged and sets only HDR. */
    public Observable<Response<Wrappers>> setVideoQuality(ResolutionType resolution, boolean hdrEnabled) {
        return call(api -> api.setVideoQuality(resolution, hdrEnabled));
    }

    /** Resets the camera's configuration (its reset-config request). */
    public Observable<Response<Wrappers>> reset() {
        return call(api -> api.resetConfig());
    }

    /** Resets the camera's IoT cloud binding (its reset-IoT-cloud request). */
    public Observable<Response<Wrappers>> resetIoTCloud() {
        return call(api -> api.resetIoTCloud());
    }

    /**
     * Nothing here confirms or checks state first; the format request goes out as soon as the
     * returned Observable is subscribed.
     */
    public Observable<Response<Wrappers>> formatSdCard() {
        return call(api -> api.formatSdCard());
    }

    /** The diagnose report file as it is downloaded from the camera (a response body). */
    public Observable getDiagnoseReport() {
        // Skips call(), so it emits whatever the transport's report download emits, not a
        // Response. It still fails after release or without a context, because getCameraApi is
        // asked first.
        return getCameraApi((EnumCameraTransportType) null).flatMap(api -> api.getDiagnoseReport());
    }

    /**
     * The bark, meow, HPR and expression reads go through detectionConfig, so each uses only the
     * first reply and casts its result to DetectionBean.
     */
    public Observable<Response<DetectionBean>> getBarkDetection() {
        return detectionConfig(requests.getBarkDetectionRequest());
    }

    public Observable<Response<DetectionBean>> getMeowDetection() {
        return detectionConfig(requests.getMeowDetectionRequest());
    }

    public Observable<Response<DetectionBean>> getHprDetectionConfig() {
        return detectionConfig(requests.getHprDetectionRequest());
    }

    public Observable<Response<DetectionBean>> getExpressionDetection() {
        return detectionConfig(requests.getExpressionDetectionRequest());
    }

    public Observable<Response<TamperDetectConfig>> getTamperDetectConfig() {
        // The transport's typed getter already returns the Response type, so nothing is converted
        // here, unlike the raw-request detection reads above.
        return call(CameraApiBase::getTamperDetectConfig);
    }

    public Observable<Response<Wrappers>> setTamperDetectConfig(TamperDetectConfig config) {
        return call(api -> api.setTamperDetectConfig(config));
    }

    public Observable<Response<DetectionBean>> getGlassDetectionConfig() {
        // The glass, package, pet and vehicle reads use dedicated transport getters, not raw
        // requests, so no take(1) is applied and each stream ends when the getter's stream ends.
        return call(CameraApiBase::getGlassBreakDetection);
    }

    public Observable<Response<DetectionBean>> getPackageDetectionConfig() {
        return call(CameraApiBase::getPackageDetection);
    }

    public Observable<Response<DetectionBean>> getPetDetection() {
        return call(CameraApiBase::getPetDetection);
    }

    public Observable<Response<DetectionBean>> getVehicleDetection() {
        return call(CameraApiBase::getVehicleDetection);
    }

    public Observable<Response<MotionDetectionInfo>> getMotionDetectionInfo() {
        return call(CameraApiBase::getMotionDetectionInfo);
    }

    /**
     * Emits motion detection info rather than a plain Wrappers, because that is what the
     * transport's configMotionDetection returns.
     */
    public Observable<Response<MotionDetectionInfo>> setMotionDetectConfig(MotionDetectConfig config) {
        return call(api -> api.configMotionDetection(config));
    }

    public Observable<Response<RecordPlanInfo>> getRecordPlan() {
        // Reads the plan that setRecordPlan below writes back as the same RecordPlanInfo type.
        return call(CameraApiBase::getRecordPlanInfo);
    }

    public Observable<Response<Wrappers>> setRecordPlan(RecordPlanInfo info) {
        return call(api -> api.setRecordPlanInfo(info));
    }

    public Observable<Response<Wrappers>> setRecordEnabled(boolean enabled) {
        // Only the enabled flag is sent; the plan itself is left as it is.
        return call(api -> api.setRecordEnabled(enabled));
    }

    public Observable<Response<NetworkConnectInfo>> queryNetworkConnectInfo() {
        return call(CameraApiBase::getNetworkConnectInfo);
    }

    public Observable<Response<RebootInfo>> queryRebootInfo() {
        // Paired with changeRebootInfo, which writes the RebootInfo through the transport's
        // setRebootInfo.
        return call(CameraApiBase::getRebootInfo);
    }

    public Observable<Response<Wrappers>> changeRebootInfo(RebootInfo info) {
        return call(api -> api.setRebootInfo(info));
    }

    public Observable<Response<Wrappers>> reboot() {
        // Only sends the request; this client's closed flag and cached transport are not changed,
        // so it can be used again afterwards.
        return call(CameraApiBase::reboot);
    }

    public Observable<Response<Timezone>> queryTimezone() {
        // Pairs with changeTimezone, which takes the zone and its id as two separate strings.
        return call(CameraApiBase::getTimezone);
    }

    public Observable<Response<Wrappers>> changeTimezone(String timezone, String zoneId) {
        // Both strings go through as given; the zone is not converted to an offset here.
        return call(api -> api.setTimezoneInfo(timezone, zoneId));
    }

    public Observable<Response<Wrappers>> changeLedStatus(String status) {
        // The status string is turned into a boolean by OptionSwitch.Companion.isOn before it is
        // sent, so only its on or off meaning reaches the camera.
        return call(api -> api.setLedEnabled(OptionSwitch.Companion.isOn(status)));
    }

    public Observable<Response<Wrappers>> changeLocationInfo(LocationInfo info) {
        // The LocationInfo goes to the transport unchanged.
        return call(api -> api.setLocationInfo(info));
    }

    public Observable<Response<Object>> changeCameraAvatar(String avatar) {
        // Sent as a raw request built by the DorviDor request builder, not through a typed setter;
        // only the first reply is kept.
        return call(api -> api.sendRequest(dorviDorRequests.buildDeviceAvatarRequest(avatar)).take(1L));
    }

    public Observable<Response<Wrappers>> changeDeviceAlias(String alias) {
        // The alias string goes through without any length or content check here.
        return call(api -> api.setDeviceAlias(alias));
    }

    public Observable getHardDiskInfo() {
        // Reads the transport's setting composite and returns it untyped.
        return call(CameraApiBase::getSettingComposite);
    }

    public Observable<Response<Object>> cloudTerraceCorrect() {
        // The terrace calls from here down return Response<Object>, so callers get no typed result
        // from them.
        return call(CameraApiBase::cloudTerraceCorrect);
    }

    public Observable<Response<Object>> cloudTerraceCruise(boolean isVertical) {
        // The boolean picks the vertical cruise when true; cruiseStop below ends it.
        return call(api -> api.cloudTerraceCruise(isVertical));
    }

    public Observable<Response<Object>> cloudTerraceCruiseStop() {
        return call(CameraApiBase::cloudTerraceCruiseStop);
    }

    public Observable<Response<Object>> cloudTerraceMoveInDirection(String direction) {
        // The direction string is passed on unchecked; moving stops only with
        // cloudTerraceStopMove.
        return call(api -> api.cloudTerraceMoveInDirection(direction));
    }

    public Observable<Response<Object>> cloudTerraceStopMove() {
        return call(CameraApiBase::cloudTerraceStopMove);
    }

    public Observable<Response<Object>> cloudTerraceMoveTo(CloudTerraceMoveInfo info) {
        // Goes to the transport's moveCloudTerrace with the given move info.
        return call(api -> api.moveCloudTerrace(info));
    }

    public Observable createMarkPoint(int index, String value, Long timestamp) {
        // Mark points map to the transport's patrol add and edit calls, keyed by index. The
        // timestamp is a boxed Long that this code neither checks nor fills in.
        return call(api -> api.addPatrol(index, value, timestamp));
    }

    public Observable deleteUsrDefAudio(List fileIds) {
        // The list of file ids goes through as a raw List.
        return call(api -> api.deleteUsrDefAudio(fileIds));
    }

    public Observable editMarkPoint(int index, String value, Long timestamp) {
        // Edits the patrol entry at the given index; removeMarkPoint below deletes one by index.
        return call(api -> api.editPatrol(index, value, timestamp));
    }

    public Observable getAdvanceSetting(CameraComponent component) {
        // From here on the raw Observable return types leave the element type to the caller's
        // cast. These methods still go through call(), so the release and context checks apply.
        return call(api -> api.getAdvanceSetting(component));
    }

    public Observable getAlarmEventTypeInfo() {
        return call(CameraApiBase::getAlarmEventTypeInfo);
    }

    public Observable getAlarmInfo() {
        return call(CameraApiBase::getAlarmInfo);
    }

    public Observable getAlarmPlan() {
        return call(CameraApiBase::getAlarmPlanInfo);
    }

    public Observable getAlertTypeList() {
        // Reads the transport's getAlarmTypeList.
        return call(CameraApiBase::getAlarmTypeList);
    }

    public Observable getAllDetectionsSetting(CameraComponent component) {
        return call(api -> api.getAllDetectionsSetting(component));
    }

    public Observable getAntiTheftSwitch() {
        // getAntiTheftSwitch and getAntiTheftStatus call two different transport reads.
        return call(CameraApiBase::getAntiTheftSwitch);
    }

    public Observable getAntiTheftStatus() {
        return call(CameraApiBase::getAntiTheftStatus);
    }

    public Observable getAudioAlgoInfo() {
        return call(CameraApiBase::getAudioAlgoInfo);
    }

    public Observable getAudioInfo() {
        return call(CameraApiBase::getAudioInfo);
    }

    public Observable getAutoUpdateInfo() {
        return call(CameraApiBase::getAutoUpdateInfo);
    }

    public Observable getCalibratedParam() {
        return call(CameraApiBase::getCalibratedParam);
    }

    public Observable<Response<CameraInfo>> getCameraInfoObservable() {
        // One of the typed reads in this group: it emits Response<CameraInfo>.
        return call(CameraApiBase::getCameraInfo);
    }

    public Observable<Response<OsdConfig>> getCameraOsdConfig(boolean enabled) {
        // The boolean is passed to the transport's OSD read as given.
        return call(api -> api.getOsdConfig(enabled));
    }

    public Observable getCoverConfig() {
        return call(CameraApiBase::getCoverConfigInfo);
    }

    public Observable getDetectionSetting(CameraComponent component) {
        return call(api -> api.getDetectionSetting(component));
    }

    public Observable getDiagnoseStatus() {
        return call(CameraApiBase::getDiagnoseState);
    }

    public Observable<Response<DnSwitchCapability>> getDnSwitchCapability() {
        // getDnSwitchCapability and getDnSwitchModeConfig each return a typed Response.
        return call(CameraApiBase::getDnSwitchCapability);
    }

    public Observable<Response<DnSwitchModeConfig>> getDnSwitchModeConfig() {
        return call(CameraApiBase::getDnSwitchModeConfig);
    }

    public Observable getDoorbellHubRingConfig() {
        return call(CameraApiBase::getDoorbellHubRingConfig);
    }

    public Observable getDoorbellHubStatusAndPlan() {
        return call(CameraApiBase::getDoorbellHubStatusAndPlan);
    }

    public Observable getDoorbellRingConfig() {
        return call(CameraApiBase::getDoorbellRingConfig);
    }

    public Observable getDoorbellRingStatus() {
        // Calls getRingStatus; the hub variant below calls getHubRingStatus.
        return call(CameraApiBase::getRingStatus);
    }

    public Observable getFieldOfView() {
        return call(CameraApiBase::getFieldOfViewInfo);
    }

    public Observable getFirmwareUpdateStatus() {
        return call(CameraApiBase::getFirmwareUpdateStatus);
    }

    public Observable getFloodLightCapability() {
        return call(CameraApiBase::getFloodLightCapability);
    }

    public Observable getFloodLightConfig() {
        return call(CameraApiBase::getFloodLightConfig);
    }

    public Observable getFloodLightStatus() {
        return call(CameraApiBase::getFloodLightStatus);
    }

    public Observable getHubRingStatus() {
        return call(CameraApiBase::getHubRingStatus);
    }

    public Observable getImageFlip() {
        return call(CameraApiBase::getImageFlip);
    }

    public Observable<Response<ImageFlip>> getImageFlipConfig() {
        // The image-flip config, setting and state reads call three separate transport getters,
        // and all three are typed as Response<ImageFlip>.
        return call(CameraApiBase::getImageFlipConfig);
    }

    public Observable<Response<ImageFlip>> getImageFlipSetting() {
        return call(CameraApiBase::getImageFlipSetting);
    }

    public Observable<Response<ImageFlip>> getImageFlipState() {
        return call(CameraApiBase::getImageFlipState);
    }

    public Observable<Response<InfLampTypeBean>> getInfLampType() {
        return call(CameraApiBase::getInfLampType);
    }

    public Observable getLatestFirmware() {
        return call(CameraApiBase::getLatestFirmwareInfo);
    }

    public Observable getLensMask() {
        return call(CameraApiBase::getLensMaskInfo);
    }

    public Observable getLight() {
        return call(CameraApiBase::getLight);
    }

    public Observable getMarkPointList() {
        return call(CameraApiBase::getMarkPointList);
    }

    public Observable getMotorAngleRange() {
        return call(CameraApiBase::getMotorAngleRange);
    }

    public Observable getMsgAlarmConfig() {
        // Calls the transport's V2 message alarm config read.
        return call(CameraApiBase::getMsgAlarmConfigV2);
    }

    public Observable getMsgPushInfo() {
        return call(CameraApiBase::getMsgPushInfo);
    }

    public Observable getMsgPushList() {
        // Calls getMsgPushEvent; the matching setter, setMsgPushList, calls setMsgPushEvents.
        return call(CameraApiBase::getMsgPushEvent);
    }

    public Observable getMsgPushPlan() {
        return call(CameraApiBase::getMsgPushPlanInfo);
    }

    public Observable<Response<NightVisionCapability>> getNightVisionCapability() {
        return call(CameraApiBase::getNightVisionCapability);
    }

    public Observable<Response<WhitelampCapability>> getWhitelampCapability() {
        return call(CameraApiBase::getWhitelampCapability);
    }

    public Observable<Response<ImageFlip>> getNightVisionMode() {
        // Typed as Response<ImageFlip>, the same type as the image-flip reads, because that is
        // what the transport getter returns.
        return call(CameraApiBase::getNightVisionMode);
    }

    public Observable getPanoramaInfo() {
        return call(CameraApiBase::getPanoramaInfo);
    }

    public Observable getPatrolSchedule() {
        return call(CameraApiBase::getPatrolSchedule);
    }

    public Observable getPatrollingState() {
        // Calls getPatrolSwitch; setPatrolling below writes the same setting through
        // setPatrolEnabled.
        return call(CameraApiBase::getPatrolSwitch);
    }

    public Observable<Response<PirDetCapability>> getPirDetCapability() {
        return call(CameraApiBase::getPirDetCapability);
    }

    public Observable<Response<PirDetectionConfig>> getPirDetectionConfig() {
        return call(CameraApiBase::getPirDetectionConfig);
    }

    public Observable getQuickRespList() {
        return call(CameraApiBase::getQuickRespAudioList);
    }

    public Observable getQuickResponseConfig() {
        return call(CameraApiBase::getQuickResponseConfig);
    }

    public Observable getResetSupportInfo() {
        // Calls the transport's checkResetSupport.
        return call(CameraApiBase::checkResetSupport);
    }

    public Observable getSystemInfo() {
        return call(CameraApiBase::getSystemInfo);
    }

    public Observable getTargetTrack() {
        return call(CameraApiBase::getTargetTrackInfo);
    }

    public Observable getUsrDefAudioList() {
        return call(CameraApiBase::getUsrDefAudioFiles);
    }

    public Observable getVideoCapabilities() {
        return call(CameraApiBase::getVideoCapabilities);
    }

    public Observable getVideoQuality() {
        return call(CameraApiBase::getVideoQuality);
    }

    public Observable getWakeUpConfig() {
        return call(CameraApiBase::getWakeUpConfig);
    }

    public Observable<Response<WhiteLampStatus>> getWhiteLampStatus() {
        // Calls the transport's refreshWhiteLampStatus and returns its typed WhiteLampStatus
        // response.
        return call(CameraApiBase::refreshWhiteLampStatus);
    }

    public Observable<Response<WhiteLampStatus>> toggleWhiteLampStatus() {
        // Each subscription calls the transport's toggle again, so subscribing twice sends two
        // toggle requests.
        return call(CameraApiBase::toggleWhiteLampStatus);
    }

    public Observable getWifiList() {
        // Calls the transport's scanWifiList.
        return call(CameraApiBase::scanWifiList);
    }

    public Observable<Response<Wrappers>> gotoPosition(int index) {
        // The position index is passed on without a range check.
        return call(api -> api.gotoPosition(index));
    }

    public Observable<Response<MarkedPositionListInfo>> loadMarkedPositions() {
        return call(CameraApiBase::getMarkedPositionList);
    }

    public Observable manualFloodTimerOperation(ACTION action) {
        // The ACTION value chooses the manual flood light operation to perform.
        return call(api -> api.manualFloodLight(action));
    }

    public Observable<Response<Object>> markPosition(CloudTerracePoint point) {
        return call(api -> api.addMarkPosition(point));
    }

    public Observable<Response<Wrappers>> removePosition(CloudTerraceResetInfo info) {
        // Calls resetCloudTerrace with the given reset info.
        return call(api -> api.resetCloudTerrace(info));
    }

    public Observable moveToAbsolute(AbsoluteMoveInfo info) {
        // The move info goes to the transport's moveAbsolute.
        return call(api -> api.moveAbsolute(info));
    }

    public Observable multiSetAlarmPlans(AlarmPlanInfo alarmPlanInfo, BatCamAlarmPlan batCamAlarmPlan, MsgPushPlanInfo msgPushPlanInfo,
            ArmScheduleInfo armScheduleInfo, ArmScheduleInfo secondArmScheduleInfo) {
        // All five plans go to a single applyAlarmPlans call. ArmScheduleInfo appears twice, and
        // the first and second schedules keep their order.
        return call(api -> api.applyAlarmPlans(alarmPlanInfo, batCamAlarmPlan, msgPushPlanInfo, armScheduleInfo, secondArmScheduleInfo));
    }

    public Observable multiSetDetectionConfigs(MotionDetectConfig motionConfig, Object extraConfig, BatCamAlarmConfig batCamAlarmConfig,
            MsgPushInfo msgPushInfo, DetectionInfo intrusionInfo, DetectionInfo lineCrossingInfo,
            TamperDetectConfig tamperConfig, HumanRecognitionInfo humanRecognitionInfo, BabyCryingDetectionInfo babyCryingInfo,
            TargetTrackInfo targetTrackInfo, DetectionBean bean, DetectionBean bean1,
            DetectionBean bean2, DetectionBean bean3, DetectionBean bean4,
            DetectionBean bean5, DetectionBean bean6, DetectionBean bean7,
            List list, ArrayList extraList, DetectionBean bean8) {
        // Twenty-one arguments are forwarded by position to applyDetectionSettings. Nine share the
        // type DetectionBean (bean to bean8), so swapping two of them compiles but sends each
        // config to another detection.
        return call(api -> api.applyDetectionSettings(motionConfig, extraConfig, batCamAlarmConfig, msgPushInfo, intrusionInfo, lineCrossingInfo,
                tamperConfig, humanRecognitionInfo, babyCryingInfo, targetTrackInfo, bean, bean1, bean2, bean3, bean4, bean5, bean6, bean7, list, extraList, bean8));
    }

    public Observable multiSetModeConfigs(List list, Map map, HashMap extraMap) {
        // The list, map and extra map go unchanged to applyComponentSettings.
        return call(api -> api.applyComponentSettings(list, map, extraMap));
    }

    public Observable removeMarkPoint(int index) {
        // Deletes by index through the transport's deleteIndex.
        return call(api -> api.deleteIndex(index));
    }

    public Observable clearQuickRespItems() {
        return call(CameraApiBase::clearQuickRespItems);
    }

    public Observable getLiveViewConfig(CameraComponent component) {
        // The component is passed to the transport's live view read unchanged.
        return call(api -> api.getLiveViewConfig(component));
    }

    public Observable resetAlarmSettings() {
        return call(CameraApiBase::resetAlarmSettings);
    }

    public Observable setQuickRespEnabled(String replyId, boolean enabled) {
        // The reply id and flag go to the transport as given.
        return call(api -> api.setQuickRespEnabled(replyId, enabled));
    }

    public Observable uploadAudioFile(String filePath) {
        // The transport does the upload from this path; nothing here checks that the file exists.
        return call(api -> api.uploadAudioFile(filePath));
    }

    public Observable saveQuickRespList(ArrayList list) {
        // Takes a raw ArrayList and sends it to setQuickRespAudioList.
        return call(api -> api.setQuickRespAudioList(list));
    }

    public Observable setAlarmInfo(AlarmInfo info) {
        return call(api -> api.setAlarmInfo(info));
    }

    public Observable setAlarmPlan(AlarmPlanInfo info) {
        return call(api -> api.setAlarmPlanInfo(info));
    }

    public Observable setAlarmSoundFile(String sourceName, String targetName) {
        // Source and target names are both Strings, so keep their order.
        return call(api -> api.setAlarmSoundFile(sourceName, targetName));
    }

    public Observable setAlarmVolume(AlarmVolumeType type) {
        return call(api -> api.setAlarmVolumeType(type));
    }

    public Observable setAllPatrolInfo(AllPatrolInfo info) {
        return call(api -> api.setAllPatrolInfo(info));
    }

    public Observable setAntiTheftSwitch(CommonStatus status) {
        // Calls the transport's setAntiTheftStatus.
        return call(api -> api.setAntiTheftStatus(status));
    }

    public Observable setAudioFileEnabled(String fileId, boolean enabled) {
        return call(api -> api.setAudioFileEnabled(fileId, enabled));
    }

    public Observable setAutoUpdateInfo(AutoUpdateInfo info) {
        return call(api -> api.setAutoUpdateInfo(info));
    }

    public Observable setCameraOsdConfig(boolean timeEnabled, boolean textEnabled, String text, boolean logoEnabled) {
        // The four arguments are the time flag, the text flag, the text and the logo flag, in that
        // order, and the text is sent as given.
        return call(api -> api.setOsdConfig(timeEnabled, textEnabled, text, logoEnabled));
    }

    public Observable<Response<Object>> setCoverEnabled(boolean enabled) {
        // The cover enable and region setters return Response<Object>, like the terrace calls.
        return call(api -> api.setCoverEnabled(enabled));
    }

    public Observable<Response<Object>> setCoverRegions(List regions) {
        return call(api -> api.setCoverRegions(regions));
    }

    public Observable<Response<Object>> setRecordAudio(boolean enabled) {
        return call(api -> api.setRecordAudio(enabled));
    }

    public Observable setOsdLogoEnable(boolean enabled) {
        return call(api -> api.setOsdLogoEnable(enabled));
    }

    public Observable setDiagnoseMode(boolean enabled) {
        // Calls the transport's setDiagnoseEnabled.
        return call(api -> api.setDiagnoseEnabled(enabled));
    }

    public Observable<Response<Wrappers>> setDnSwitchMode(DnSwitchMode mode) {
        return call(api -> api.setDnSwitchMode(mode));
    }

    public Observable setDoorbellRingEnabled(CommonStatus status) {
        // The doorbell ring enable calls setSoundStatus; the hub variant below calls
        // setHubSoundStatus.
        return call(api -> api.setSoundStatus(status));
    }

    public Observable setDoorbellRingStatus(RingStatus status) {
        return call(api -> api.setRingStatus(status));
    }

    public Observable setDoorbellSoundConfig(CommonSoundConfig config) {
        return call(api -> api.setSoundConfig(config));
    }

    public Observable setFloodLightConfig(FloodLightConfig config) {
        return call(api -> api.setFloodLightConfig(config));
    }

    public Observable setHubRingEnabled(CommonStatus status) {
        // Each hub setter calls its own hub-prefixed transport method.
        return call(api -> api.setHubSoundStatus(status));
    }

    public Observable setHubRingPlan(HubRingPlan plan) {
        return call(api -> api.setHubRingPlan(plan));
    }

    public Observable setHubRingStatus(RingStatus status) {
        return call(api -> api.setHubRingStatus(status));
    }

    public Observable setHubSoundConfig(CommonSoundConfig config) {
        return call(api -> api.setHubSoundConfig(config));
    }

    public Observable<Response<Wrappers>> setInfLampType(InfLampType type) {
        return call(api -> api.setInfLampType(type));
    }

    public Observable setLensMask(LensMaskInfo info) {
        // The two lens mask setters call different transport methods, setLensMask and
        // setLensMaskInfo, with the same LensMaskInfo type.
        return call(api -> api.setLensMask(info));
    }

    public Observable setLensMaskDeprecated(LensMaskInfo info) {
        return call(api -> api.setLensMaskInfo(info));
    }

    public Observable setMicroPhoneInfo(MicroPhoneInfo info) {
        return call(api -> api.setMicroPhoneInfo(info));
    }

    public Observable setMsgAlarmInfo(SetMsgAlarmInfo info) {
        return call(api -> api.setMsgAlarmInfo(info));
    }

    public Observable setMsgPushInfo(MsgPushInfo info) {
        return call(api -> api.setMsgPushInfo(info));
    }

    public Observable setMsgPushList(ArrayList list) {
        // Sends the list to the transport's setMsgPushEvents.
        return call(api -> api.setMsgPushEvents(list));
    }

    public Observable setMsgPushPlan(MsgPushPlanInfo info) {
        return call(api -> api.setMsgPushPlanInfo(info));
    }

    public Observable setNightMode(NightMode mode) {
        return call(api -> api.setNightMode(mode));
    }

    public Observable<Response<Wrappers>> setNightVisionMode(NightVisionMode mode) {
        return call(api -> api.setNightVisionMode(mode));
    }

    public Observable setPanoramaInfo(PanoramaInfo info) {
        return call(api -> api.setPanoramaInfo(info));
    }

    public Observable setPatrolSchedule(PatrolScheduleBean bean) {
        return call(api -> api.setPatrolSchedule(bean));
    }

    public Observable setPatrolling(boolean enabled) {
        return call(api -> api.setPatrolEnabled(enabled));
    }

    public Observable<Response<Wrappers>> setPirDetectionConfig(PirDetectionConfig config) {
        return call(api -> api.setPirDetectionConfig(config));
    }

    public Observable setResolution(ResolutionType type) {
        // Sets the resolution alone, whereas setVideoQuality also carries the HDR flag.
        return call(api -> api.setResolutionType(type));
    }

    public Observable setSpeakerInfo(SpeakerInfo info) {
        return call(api -> api.setSpeakerInfo(info));
    }

    public Observable setTargetTrack(boolean enabled) {
        // Calls the transport's setTargetTrackEnabled.
        return call(api -> api.setTargetTrackEnabled(enabled));
    }

    public Observable setUpnpInfo(UpnpInfo info) {
        return call(api -> api.setUpnpInfo(info));
    }

    public Observable setUsrDefAudio(List audioFiles) {
        return call(api -> api.setUsrDefAudio(audioFiles));
    }

    public Observable setWakeUpConfig(WakeUpConfig config) {
        return call(api -> api.setWakeUpConfig(config));
    }

    public Observable<Response<Wrappers>> setWhiteLampConfig(WhiteLampConfig config) {
        // The white lamp config and V3 config go to separate transport setters, each keyed by its
        // own config type.
        return call(api -> api.setWhiteLampConfig(config));
    }

    public Observable<Response<Wrappers>> setWhiteLampConfigV3(WhiteLampConfigV3 config) {
        return call(api -> api.setWhiteLampConfigV3(config));
    }

    public Observable<Response<Wrappers>> setWhiteLampState(WhitelampState state) {
        // Calls the transport's setWhitelampState.
        return call(api -> api.setWhitelampState(state));
    }

    public Observable upgradeFirmware() {
        // Starts the update through the transport's startFirmwareUpdate when the returned
        // Observable is subscribed.
        return call(CameraApiBase::startFirmwareUpdate);
    }
}
