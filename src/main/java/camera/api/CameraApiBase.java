/*
 * Turns each camera operation into an RxJava Observable: it asks requestFactory for a Request,
 * hands it to one of three abstract transports, and maps the reply into a typed result. Subclasses
 * supply sendRequest, sendMultipleRequest and sendDirectRequest, and every public operation
 * funnels into one of them, so the transport decides threading and what a failed call emits.
 * Single-request calls mostly keep the first reply with take(1L). They convert the Wrappers result
 * with a Model helper, a Gson parse or a Companion factory, then pass it to response.repack.
 * Batched reads go through sendMultipleRequest and are assembled from a MultipleResponse. The
 * active flag is only stored and read back here.
 */
package camera.api;

import app.support.GsonUtils;

import com.jaltatia.libtapocameranetwork.model.ACTION;
import com.jaltatia.libtapocameranetwork.model.AbsoluteMoveInfo;
import com.jaltatia.libtapocameranetwork.model.Account;
import com.jaltatia.libtapocameranetwork.model.AccountInfo;
import com.jaltatia.libtapocameranetwork.model.AdvanceSetting;
import com.jaltatia.libtapocameranetwork.model.AlarmEventTypeInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmPlanInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmTypeList;
import com.jaltatia.libtapocameranetwork.model.AlarmVolumeType;
import com.jaltatia.libtapocameranetwork.model.AllDetectionsSetting;
import com.jaltatia.libtapocameranetwork.model.AllPatrolInfo;
import com.jaltatia.libtapocameranetwork.model.AntiTheftStatus;
import com.jaltatia.libtapocameranetwork.model.ArmScheduleInfo;
import com.jaltatia.libtapocameranetwork.model.AudioAlgoInfo;
import com.jaltatia.libtapocameranetwork.model.AudioInfo;
import com.jaltatia.libtapocameranetwork.model.AutoUpdateInfo;
import com.jaltatia.libtapocameranetwork.model.BabyCryingDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.BatteryCamAlarmMultiInfo;
import com.jaltatia.libtapocameranetwork.model.BindStatus;
import com.jaltatia.libtapocameranetwork.model.CalibratedParam;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CameraInfo;
import com.jaltatia.libtapocameranetwork.model.ClockStatus;
import com.jaltatia.libtapocameranetwork.model.ClockTimezoneDstStatus;
import com.jaltatia.libtapocameranetwork.model.ClockTimezoneInfo;
import com.jaltatia.libtapocameranetwork.model.CloudTerraceMoveInfo;
import com.jaltatia.libtapocameranetwork.model.CloudTerracePoint;
import com.jaltatia.libtapocameranetwork.model.CloudTerraceResetInfo;
import com.jaltatia.libtapocameranetwork.model.CommonSoundConfig;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.ConnectResult;
import com.jaltatia.libtapocameranetwork.model.ConnectStatus;
import com.jaltatia.libtapocameranetwork.model.CoverConfigInfo;
import com.jaltatia.libtapocameranetwork.model.DailyPlaybackList;
import com.jaltatia.libtapocameranetwork.model.DetectEventState;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.DetectionInfo;
import com.jaltatia.libtapocameranetwork.model.DetectionList;
import com.jaltatia.libtapocameranetwork.model.DnSwitchCapability;
import com.jaltatia.libtapocameranetwork.model.DnSwitchMode;
import com.jaltatia.libtapocameranetwork.model.DnSwitchModeConfig;
import com.jaltatia.libtapocameranetwork.model.DoorbellHubRingConfig;
import com.jaltatia.libtapocameranetwork.model.DoorbellHubStatusAndPlan;
import com.jaltatia.libtapocameranetwork.model.DoorbellRingConfig;
import com.jaltatia.libtapocameranetwork.model.DstInfo;
import com.jaltatia.libtapocameranetwork.model.FieldOfViewInfo;
import com.jaltatia.libtapocameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.libtapocameranetwork.model.FloodLightCapability;
import com.jaltatia.libtapocameranetwork.model.FloodLightConfig;
import com.jaltatia.libtapocameranetwork.model.FloodLightStatus;
import com.jaltatia.libtapocameranetwork.model.FrameRate;
import com.jaltatia.libtapocameranetwork.model.HomePageDeviceInfo;
import com.jaltatia.libtapocameranetwork.model.HubRingPlan;
import com.jaltatia.libtapocameranetwork.model.HumanRecognitionInfo;
import com.jaltatia.libtapocameranetwork.model.ImageFlip;
import com.jaltatia.libtapocameranetwork.model.InfLampType;
import com.jaltatia.libtapocameranetwork.model.InfLampTypeBean;
import com.jaltatia.libtapocameranetwork.model.IntrusionDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.IntrusionDetectionRegion;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtapocameranetwork.model.LensMaskInfo;
import com.jaltatia.libtapocameranetwork.model.Light;
import com.jaltatia.libtapocameranetwork.model.LineCrossingDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.LineCrossingDetectionRegion;
import com.jaltatia.libtapocameranetwork.model.LiveViewConfig;
import com.jaltatia.libtapocameranetwork.model.LocationInfo;
import com.jaltatia.libtapocameranetwork.model.ManualFloodOpTimer;
import com.jaltatia.libtapocameranetwork.model.MarkPointInfo;
import com.jaltatia.libtapocameranetwork.model.MarkedPositionListInfo;
import com.jaltatia.libtapocameranetwork.model.Method;
import com.jaltatia.libtapocameranetwork.model.MicroPhoneInfo;
import com.jaltatia.libtapocameranetwork.model.Model;
import com.jaltatia.libtapocameranetwork.model.Module;
import com.jaltatia.libtapocameranetwork.model.MotionDetectConfig;
import com.jaltatia.libtapocameranetwork.model.MotionDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.MotorAngleRange;
import com.jaltatia.libtapocameranetwork.model.MsgAlarmConfigV2;
import com.jaltatia.libtapocameranetwork.model.MsgPushEvent;
import com.jaltatia.libtapocameranetwork.model.MsgPushInfo;
import com.jaltatia.libtapocameranetwork.model.MsgPushPlanInfo;
import com.jaltatia.libtapocameranetwork.model.MultipleResponse;
import com.jaltatia.libtapocameranetwork.model.NetworkConnectInfo;
import com.jaltatia.libtapocameranetwork.model.NightMode;
import com.jaltatia.libtapocameranetwork.model.NightVisionCapability;
import com.jaltatia.libtapocameranetwork.model.NightVisionMode;
import com.jaltatia.libtapocameranetwork.model.OsdConfig;
import com.jaltatia.libtapocameranetwork.model.PanoramaInfo;
import com.jaltatia.libtapocameranetwork.model.PatrolInfoContent;
import com.jaltatia.libtapocameranetwork.model.PatrolInfoResponseBean;
import com.jaltatia.libtapocameranetwork.model.PatrolScheduleBean;
import com.jaltatia.libtapocameranetwork.model.PirDetCapability;
import com.jaltatia.libtapocameranetwork.model.PirDetectionConfig;
import com.jaltatia.libtapocameranetwork.model.QuickResponseConfig;
import com.jaltatia.libtapocameranetwork.model.RebootInfo;
import com.jaltatia.libtapocameranetwork.model.RecordPlanInfo;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.ResolutionType;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.RingStatus;
import com.jaltatia.libtapocameranetwork.model.RingUpdateStatus;
import com.jaltatia.libtapocameranetwork.model.Section;
import com.jaltatia.libtapocameranetwork.model.ServiceList;
import com.jaltatia.libtapocameranetwork.model.SetMsgAlarmInfo;
import com.jaltatia.libtapocameranetwork.model.SettingComposite;
import com.jaltatia.libtapocameranetwork.model.SpeakerInfo;
import com.jaltatia.libtapocameranetwork.model.Switch;
import com.jaltatia.libtapocameranetwork.model.SystemInfo;
import com.jaltatia.libtapocameranetwork.model.TamperDetectConfig;
import com.jaltatia.libtapocameranetwork.model.TargetTrackInfo;
import com.jaltatia.libtapocameranetwork.model.Timezone;
import com.jaltatia.libtapocameranetwork.model.UpnpCommStatus;
import com.jaltatia.libtapocameranetwork.model.UpnpInfo;
import com.jaltatia.libtapocameranetwork.model.UpnpMultiInfo;
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFiles;
import com.jaltatia.libtapocameranetwork.model.VideoCapabilities;
import com.jaltatia.libtapocameranetwork.model.VideoQuality;
import com.jaltatia.libtapocameranetwork.model.WakeUpConfig;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfig;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfigV3;
import com.jaltatia.libtapocameranetwork.model.WhiteLampStatus;
import com.jaltatia.libtapocameranetwork.model.WhitelampCapability;
import com.jaltatia.libtapocameranetwork.model.WhitelampState;
import com.jaltatia.libtapocameranetwork.model.Wifi;
import com.jaltatia.libtapocameranetwork.model.WifiList;
import com.jaltatia.libtapocameranetwork.model.Wrapper;
import com.jaltatia.libtapocameranetwork.model.Wrappers;
import com.jaltatia.libtapocameranetwork.model.dorvidor.EmptyMap;
import com.midetec.camera.network.KASATlsPskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dates.DateRangeMapper;
import io.reactivex.Observable;

import app.functional.ThrowingBiFunction;
import app.functional.ThrowingFunction;

/**
 * Implements DateRangeMapper through getPlaybackMonthly. A subclass must provide only the three
 * abstract send methods at the end; every other method is a ready-made request and reply mapping
 * built on them.
 */
public abstract class CameraApiBase implements DateRangeMapper {
    /**
     * Written by setActive and returned by getActive. No operation in this class reads it before
     * sending, so any gating on it is up to callers or subclasses.
     */
    protected boolean active;
    /**
     * One builder per instance, created with the object and never replaced. Every operation asks
     * it for the Request to send, so the wire shape of each call lives in the builder and not
     * here.
     */
    protected final BaseRequestBuilder requestFactory = new BaseRequestBuilder();

    /**
     * Sends an add request for the given list and keeps only the first reply. take(1L) completes
     * the stream after that reply even if the transport would emit more. The Wrappers result is
     * repacked unconverted, so callers get the raw wrapper list.
     */
    public Observable addItems(List list) {
        return sendRequest(requestFactory.addItems(list)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the system info section. Callers receive a SystemInfo converted from the reply's
     * Wrappers by Model.typeCast, not the raw wrappers.
     */
    public Observable getSystemInfo() {
        return sendRequest(requestFactory.getSystemInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((SystemInfo) Model.typeCast((Wrappers) response.getResult(), SystemInfo.class));
        });
    }

    /**
     * Batched read: sendMultipleRequest carries several sub-requests in one Request, and
     * SettingComposite.Companion.fromMultipleResponse gathers their answers into one object. There
     * is no take(1L), so every emission of the transport is mapped and passed on.
     */
    public Observable getSettingComposite() {
        return sendMultipleRequest(requestFactory.getSettingComposite()).map(result -> {
            Response response = (Response) result;
            return response.repack(SettingComposite.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Goes through sendDirectRequest, the protected transport also used for Wi-Fi scanning and
     * connection calls. With no take(1L), every reply the transport emits reaches the subscriber.
     */
    public Observable setDeviceAlias(String alias) {
        return sendDirectRequest(requestFactory.setDeviceAlias(alias)).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the record switch and passes on the first reply's raw Wrappers. Whether recording
     * follows a plan is set separately through setRecordPlanInfo.
     */
    public Observable setRecordEnabled(boolean enabled) {
        return sendRequest(requestFactory.setRecordEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Map-based write with the same reply handling as applySettings. Only the builder method
     * differs, so the two produce different requests from the same kind of argument.
     */
    public Observable addSettings(Map map) {
        return sendRequest(requestFactory.addSettings(map)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the state of a diagnosis, which runDiagnose starts. Model.getDiagnoseStateFromWrapper
     * extracts the state from the Wrappers before repack.
     */
    public Observable getDiagnoseState() {
        return sendRequest(requestFactory.getDiagnoseState()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.getDiagnoseStateFromWrapper((Wrappers) response.getResult()));
        });
    }

    /**
     * The diagnose log as a raw body to be streamed. Requests and replies here are JSON, so this
     * base has no way to download it: a transport that can fetch the file overrides this.
     */
    public Observable getDiagnoseReport() {
        // Observable.error only signals when subscribed, so calling this on the base returns
        // normally and the UnsupportedOperationException reaches the subscriber's error path
        // instead.
        return Observable.error(new UnsupportedOperationException("getDiagnoseReport"));
    }

    /**
     * One snapshot of format progress. take(1L) ends the stream after a single reply, so following
     * a format started by formatSdCard means calling this again until the progress the caller
     * expects is seen.
     */
    public Observable getSdCardFormatProgress() {
        return sendRequest(requestFactory.getSdCardFormatProgress()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.getSdCardFormatProgressFromWrapper((Wrappers) response.getResult()));
        });
    }

    /**
     * Starts formatting the storage card and returns the raw Wrappers of the first reply. Progress
     * is read separately with getSdCardFormatProgress.
     */
    public Observable formatSdCard() {
        return sendRequest(requestFactory.formatSdCard()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Switches debug mode on the device by flag and repacks the first reply's raw Wrappers.
     */
    public Observable setDebugEnabled(boolean enabled) {
        return sendRequest(requestFactory.setDebugEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes a RecordPlanInfo, the same type getRecordPlanInfo reads back, so a caller can read,
     * modify and write the plan.
     */
    public Observable setRecordPlanInfo(RecordPlanInfo info) {
        return sendRequest(requestFactory.setRecordPlanInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Map-based counterpart of applyItems. Both take one collection argument, differ only in the
     * builder call and return the raw Wrappers of the first reply.
     */
    public Observable applySettings(Map map) {
        return sendRequest(requestFactory.applySettings(map)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads which day/night switch options the device offers, converted to DnSwitchCapability.
     * getDnSwitchModeConfig and setDnSwitchMode read and change the chosen mode.
     */
    public Observable getDnSwitchCapability() {
        return sendRequest(requestFactory.getDnSwitchCapability()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DnSwitchCapability) Model.typeCast((Wrappers) response.getResult(),
                    DnSwitchCapability.class));
        });
    }

    /**
     * Builds the batch with buildStorageStatusRequest for the given component and assembles the
     * answers into a SettingComposite, the same type getSettingComposite returns.
     * getComponentConfig is a plain alias of this method.
     */
    public Observable getComponentSettings(CameraComponent component) {
        return sendMultipleRequest(requestFactory.buildStorageStatusRequest(component)).map(result -> {
            Response response = (Response) result;
            return response.repack(SettingComposite.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Forwards the locale string unchanged to the builder and repacks the first reply's raw
     * Wrappers.
     */
    public Observable setDeviceLocale(String locale) {
        return sendRequest(requestFactory.setDeviceLocale(locale)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sets the stream resolution alone. setVideoQuality sends a resolution together with an HDR
     * flag in one request.
     */
    public Observable setResolutionType(ResolutionType type) {
        return sendRequest(requestFactory.setResolutionType(type)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * List-based write with the same reply handling as addItems and deleteItems; only the builder
     * call differs.
     */
    public Observable applyItems(List list) {
        return sendRequest(requestFactory.applyItems(list)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the current day/night switch mode config, converted to DnSwitchModeConfig by
     * Model.typeCast.
     */
    public Observable getDnSwitchModeConfig() {
        return sendRequest(requestFactory.getDnSwitchModeConfig()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DnSwitchModeConfig) Model.typeCast((Wrappers) response.getResult(),
                    DnSwitchModeConfig.class));
        });
    }

    /**
     * Reads the device's service list, converted to ServiceList. enableService, startService and
     * stopService act on services.
     */
    public Observable getServiceList() {
        return sendRequest(requestFactory.getServiceList()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((ServiceList) Model.typeCast((Wrappers) response.getResult(), ServiceList.class));
        });
    }

    /**
     * Key/value write with no take(1L), so every reply the transport emits is mapped to its raw
     * Wrappers and passed on.
     */
    public Observable setDeviceInfo(String key, String value) {
        return sendRequest(requestFactory.setDeviceInfo(key, value)).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Unlike most setters, the reply is read as a RingStatus through Model.typeCastFromWrappers,
     * so callers get a typed status from the write's reply rather than raw Wrappers.
     */
    public Observable setRingStatus(RingStatus status) {
        return sendRequest(requestFactory.setRingStatus(status)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((RingStatus) Model.typeCastFromWrappers((Wrappers) response.getResult(),
                    RingStatus.class));
        });
    }

    /**
     * Creates a patrol entry and returns the entry the reply carries, parsed with Gson from the
     * first wrapper's data. editPatrol uses the same parsing.
     */
    public Observable addPatrol(int index, String value, Long timestamp) {
        return sendRequest(requestFactory.addPatrol(index, value, timestamp)).take(1L).map(result -> {
            Response response = (Response) result;
            // Each check guards the next step: a null result, an empty wrapper list or a null data
            // field all fall through to repack(null). Subscribers must therefore handle a null
            // payload.
            if (response.getResult() != null && ((Wrappers) response.getResult()).getWrapperList().size() > 0
                    && ((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData() != null) {
                // The data object is turned back into text with toString and parsed into
                // PatrolInfoResponseBean. This requires that toString yields JSON text the bean
                // can be read from.
                return response.repack((PatrolInfoResponseBean) GsonUtils.fromJson(((Wrapper) ((Wrappers) response.getResult())
                        .getWrapperList().get(0)).getData().toString(), PatrolInfoResponseBean.class));
            }
            // Reached when the reply has no usable first wrapper; the Response is still emitted,
            // carrying null.
            return response.repack(null);
        });
    }

    /**
     * Batched read of the doorbell hub's ring settings, assembled by
     * DoorbellHubRingConfig.Companion.fromMultipleResponse. getDoorbellRingConfig is the non-hub
     * counterpart.
     */
    public Observable getDoorbellHubRingConfig() {
        return sendMultipleRequest(requestFactory.getDoorbellHubRingConfig()).map(result -> {
            Response response = (Response) result;
            return response.repack(DoorbellHubRingConfig.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Alias of getComponentSettings: same batch, same SettingComposite result.
     */
    public Observable getComponentConfig(CameraComponent component) {
        return getComponentSettings(component);
    }

    /**
     * Sends a timezone string. setTimezoneInfo covers the key/value form, and getTimezone reads
     * the result back.
     */
    public Observable setDeviceTimezone(String timezone) {
        return sendRequest(requestFactory.setDeviceTimezone(timezone)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the sound config of the device itself. setHubSoundConfig sends the same
     * CommonSoundConfig type through the hub's builder call.
     */
    public Observable setSoundConfig(CommonSoundConfig config) {
        return sendRequest(requestFactory.setSoundConfig(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Hands back the first reply cast to Response without repack, so the caller reads the untyped
     * result itself.
     */
    public Observable checkConfig(String key, String value) {
        return sendRequest(requestFactory.checkConfig(key, value)).take(1L).map(result -> (Response) result);
    }

    /**
     * Batched read of the doorbell ring settings, assembled by
     * DoorbellRingConfig.Companion.fromMultipleResponse from the MultipleResponse result.
     */
    public Observable getDoorbellRingConfig() {
        return sendMultipleRequest(requestFactory.getDoorbellRingConfig()).map(result -> {
            Response response = (Response) result;
            return response.repack(DoorbellRingConfig.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Alias of getAllDetectionsSetting; getDetectionSetting is another. All three return the same
     * AllDetectionsSetting for the component.
     */
    public Observable getComponentStatus(CameraComponent component) {
        return getAllDetectionsSetting(component);
    }

    /**
     * Switches diagnosis on or off by flag. runDiagnose starts one run, and getDiagnoseState
     * reports on it.
     */
    public Observable setDiagnoseEnabled(boolean enabled) {
        return sendRequest(requestFactory.setDiagnoseEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the on/off sound status as a CommonStatus; setHubSoundStatus is the hub's
     * counterpart.
     */
    public Observable setSoundStatus(CommonStatus status) {
        return sendRequest(requestFactory.setSoundStatus(status)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes many detection settings at once. The builder turns the arguments into a list of
     * single requests, which are wrapped in batched Requests by createMultipleRequest. Both paths
     * use sendRequest rather than sendMultipleRequest and apply no take(1L), so every reply is
     * mapped to raw Wrappers.
     */
    public Observable applyDetectionSettings(MotionDetectConfig motionConfig, Object extraConfig,
            BatCamAlarmConfig batCamAlarmConfig, MsgPushInfo msgPushInfo, DetectionInfo intrusionInfo,
            DetectionInfo lineCrossingInfo, TamperDetectConfig tamperConfig, HumanRecognitionInfo humanRecognitionInfo,
            BabyCryingDetectionInfo babyCryingInfo, TargetTrackInfo targetTrackInfo, DetectionBean bean,
            DetectionBean bean1, DetectionBean bean2, DetectionBean bean3, DetectionBean bean4, DetectionBean bean5,
            DetectionBean bean6, DetectionBean bean7, List list, ArrayList extraList, DetectionBean bean8) {
        // The builder decides which of the arguments produce a request, so the list length, and
        // with it the path taken below, depends on what was supplied.
        List requests = requestFactory.buildDetectionRequests(motionConfig, extraConfig, batCamAlarmConfig,
                msgPushInfo, intrusionInfo, lineCrossingInfo, tamperConfig, humanRecognitionInfo, babyCryingInfo,
                targetTrackInfo, bean, bean1, bean2, bean3, bean4, bean5, bean6, bean7, list, extraList, bean8);
        int size = requests.size();
        // Up to five requests fit in one batch. For example, three settings give one Request with
        // three entries and one sendRequest call.
        if (size <= 5) {
            return sendRequest(requestFactory.createMultipleRequest(requests)).map(result -> {
                Response response = (Response) result;
                return response.repack((Wrappers) response.getResult());
            });
        }
        // More than five requests go out as two batches; only the second batch's response is passed on.
        Request firstRequest = requestFactory.createMultipleRequest(requests.subList(0, 5));
        Request secondRequest = requestFactory.createMultipleRequest(requests.subList(5, size));
        // zip subscribes to both sources, so both batches are sent. It emits a combined value only
        // once each side has produced a reply, and an error from either side ends the stream.
        return Observable.zip(sendRequest(firstRequest).map(result -> {
                    Response response = (Response) result;
                    return response.repack((Wrappers) response.getResult());
                }),
                sendRequest(secondRequest).map(result -> {
                    Response response = (Response) result;
                    return response.repack((Wrappers) response.getResult());
                }), new ThrowingBiFunction() {
            // Typed form of the combiner; apply delegates here after casting.
            public Response combine(Response first, Response second) {
                return second;
            }

            @Override
            public Object apply(Object first, Object second) {
                return combine((Response) first, (Response) second);
            }
        });
    }

    /**
     * Reads face detection into a DetectionBean via Model.typeCast. Glass break, vehicle, human,
     * alarm, motion, baby cry, package and pet detection are read the same way, each with its own
     * builder call.
     */
    public Observable getFaceDetection() {
        return sendRequest(requestFactory.getFaceDetection()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Pages through detection events between startTime and endTime, with offset and limit choosing
     * the page. DetectionList is built straight from the reply's Wrappers.
     */
    public Observable getDetectionList(long startTime, long endTime, int offset, int limit) {
        return sendRequest(requestFactory.getDetectionList(startTime, endTime, offset, limit)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(new DetectionList((Wrappers) response.getResult()));
        });
    }

    /**
     * Writes the chosen day/night switch mode. getDnSwitchModeConfig reads it back.
     */
    public Observable setDnSwitchMode(DnSwitchMode mode) {
        return sendRequest(requestFactory.setDnSwitchMode(mode)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Discards the reply's Wrappers and repacks EmptyMap.INSTANCE, so no data from the reply
     * reaches subscribers. The other audio-file writes below do the same.
     */
    public Observable setSoundFile(String name) {
        return sendRequest(requestFactory.setSoundFile(name)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Sends all five plan arguments through one builder call, with the two ArmScheduleInfo values
     * passed in order. With no take(1L), every reply is mapped and passed on.
     */
    public Observable applyAlarmPlans(AlarmPlanInfo alarmPlanInfo, BatCamAlarmPlan batCamAlarmPlan,
            MsgPushPlanInfo msgPushPlanInfo, ArmScheduleInfo armScheduleInfo, ArmScheduleInfo secondArmScheduleInfo) {
        return sendRequest(requestFactory.applyAlarmPlans(alarmPlanInfo, batCamAlarmPlan, msgPushPlanInfo,
                armScheduleInfo, secondArmScheduleInfo)).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the latest firmware available for the device, converted to LatestFirmwareInfo.
     */
    public Observable getLatestFirmwareInfo() {
        return sendRequest(requestFactory.getLatestFirmwareInfo()).map(result -> {
            Response response = (Response) result;
            return response.repack((LatestFirmwareInfo) Model.typeCast((Wrappers) response.getResult(),
                    LatestFirmwareInfo.class));
        }).filter(result -> ((Response) result).getResult() != null);
    }

    /**
     * Reads the tamper detection config; setTamperDetectConfig writes the same TamperDetectConfig
     * type.
     */
    public Observable getTamperDetectConfig() {
        return sendRequest(requestFactory.getTamperDetectConfig()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((TamperDetectConfig) Model.typeCast((Wrappers) response.getResult(),
                    TamperDetectConfig.class));
        });
    }

    /**
     * Switches the flash by flag and repacks the first reply's raw Wrappers.
     */
    public Observable setFlashEnabled(boolean enabled) {
        return sendRequest(requestFactory.setFlashEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes speaker settings from a SpeakerInfo; setMicroPhoneInfo is the microphone counterpart.
     */
    public Observable setSpeakerInfo(SpeakerInfo info) {
        return sendRequest(requestFactory.setSpeakerInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Passes a list and two maps to the builder in one request. There is no take(1L), so every
     * reply is mapped to raw Wrappers.
     */
    public Observable applyComponentSettings(List list, Map map, HashMap extraMap) {
        return sendRequest(requestFactory.applyComponentSettings(list, map, extraMap)).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * One reading of firmware update state, converted to FirmwareUpdateStatus. Tracking an update
     * started by startFirmwareUpdate means calling this again.
     */
    public Observable getFirmwareUpdateStatus() {
        return sendRequest(requestFactory.getFirmwareUpdateStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((FirmwareUpdateStatus) Model.typeCast((Wrappers) response.getResult(),
                    FirmwareUpdateStatus.class));
        });
    }

    /**
     * Reads target tracking settings as TargetTrackInfo; setTargetTrackEnabled only flips the
     * switch.
     */
    public Observable getTargetTrackInfo() {
        return sendRequest(requestFactory.getTargetTrackInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((TargetTrackInfo) Model.typeCast((Wrappers) response.getResult(), TargetTrackInfo.class));
        });
    }

    /**
     * Writes a FloodLightConfig, the type getFloodLightConfig builds from its reply.
     */
    public Observable setFloodLightConfig(FloodLightConfig config) {
        return sendRequest(requestFactory.setFloodLightConfig(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the TamperDetectConfig that getTamperDetectConfig reads.
     */
    public Observable setTamperDetectConfig(TamperDetectConfig config) {
        return sendRequest(requestFactory.setTamperDetectConfig(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sends the pan/tilt correction command with no arguments and returns the first reply's raw
     * Wrappers.
     */
    public Observable cloudTerraceCorrect() {
        return sendRequest(requestFactory.cloudTerraceCorrect()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * isVertical goes to the builder unchanged. cloudTerraceCruiseStop is the matching stop call.
     */
    public Observable cloudTerraceCruise(boolean isVertical) {
        return sendRequest(requestFactory.cloudTerraceCruise(isVertical)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Stops a cruise started by cloudTerraceCruise.
     */
    public Observable cloudTerraceCruiseStop() {
        return sendRequest(requestFactory.cloudTerraceCruiseStop()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * The direction string goes to the builder unchecked. cloudTerraceStopMove is the matching
     * stop call.
     */
    public Observable cloudTerraceMoveInDirection(String direction) {
        return sendRequest(requestFactory.cloudTerraceMoveInDirection(direction)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Stops movement started by cloudTerraceMoveInDirection.
     */
    public Observable cloudTerraceStopMove() {
        return sendRequest(requestFactory.cloudTerraceStopMove()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the motion config and reads the reply as a MotionDetectionInfo, the same type
     * getMotionDetectionInfo returns.
     */
    public Observable configMotionDetection(MotionDetectConfig config) {
        return sendRequest(requestFactory.configMotionDetection(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(new MotionDetectionInfo((Wrappers) response.getResult()));
        });
    }

    /**
     * FloodLightCapability.Companion.fromResponse is given the whole Response rather than only its
     * result. Several other readers below pass the Response to their Companion factories the same
     * way.
     */
    public Observable getFloodLightCapability() {
        return sendRequest(requestFactory.getFloodLightCapability()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(FloodLightCapability.Companion.fromResponse(response));
        });
    }

    /**
     * Reads account details, converted to AccountInfo; getAccountConfig reads its own request and
     * returns raw Wrappers.
     */
    public Observable getAccountInfo() {
        return sendRequest(requestFactory.getAccountInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((AccountInfo) Model.typeCast((Wrappers) response.getResult(), AccountInfo.class));
        });
    }

    /**
     * Writes the white lamp state; getWhiteLampState, refreshWhiteLampStatus and
     * toggleWhiteLampStatus read WhiteLampStatus replies.
     */
    public Observable setWhitelampState(WhitelampState state) {
        return sendRequest(requestFactory.setWhitelampState(state)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Flips target tracking. There is no take(1L), so every reply is mapped and passed on.
     */
    public Observable setTargetTrackEnabled(boolean enabled) {
        return sendRequest(requestFactory.setTargetTrackEnabled(enabled)).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Key/value connect request whose first reply is repacked as raw Wrappers.
     */
    public Observable connect(String key, String value) {
        return sendRequest(requestFactory.connect(key, value)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Builds the FloodLightConfig from the whole Response through its Companion factory.
     */
    public Observable getFloodLightConfig() {
        return sendRequest(requestFactory.getFloodLightConfig()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(FloodLightConfig.Companion.fromResponse(response));
        });
    }

    /**
     * Reads the device timezone as Timezone. getClockTimezoneInfo fetches it together with the
     * clock status.
     */
    public Observable getTimezone() {
        return sendRequest(requestFactory.getTimezone()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Timezone) Model.typeCast((Wrappers) response.getResult(), Timezone.class));
        });
    }

    /**
     * Writes the frame rate and repacks the first reply's raw Wrappers.
     */
    public Observable setFrameRate(FrameRate rate) {
        return sendRequest(requestFactory.setFrameRate(rate)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Key/value form of the timezone write; setDeviceTimezone takes a single string.
     */
    public Observable setTimezoneInfo(String key, String value) {
        return sendRequest(requestFactory.setTimezoneInfo(key, value)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Asks about detection events at the given time and converts the reply to DetectEventState.
     */
    public Observable checkDetectEventState(long time) {
        return sendRequest(requestFactory.checkDetectEventState(time)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectEventState) Model.typeCast((Wrappers) response.getResult(),
                    DetectEventState.class));
        });
    }

    /**
     * Builds the flood light's current status from the whole Response via
     * FloodLightStatus.Companion.fromResponse.
     */
    public Observable getFloodLightStatus() {
        return sendRequest(requestFactory.getFloodLightStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(FloodLightStatus.Companion.fromResponse(response));
        });
    }

    /**
     * Batched UPnP read, assembled by UpnpMultiInfo.Companion.fromMultipleResponse. setUpnpInfo
     * and setUpnpCommStatus write parts of it.
     */
    public Observable getUpnpMultiInfo() {
        return sendMultipleRequest(requestFactory.getUpnpMultiInfo()).map(result -> {
            Response response = (Response) result;
            return response.repack(UpnpMultiInfo.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * The index goes to the builder beside the flag, as in setVideoSwitch, setMotionSwitch,
     * setAlarmSwitch, setPirSwitch and setDetectionSwitch.
     */
    public Observable setHubSwitch(boolean enabled, int index) {
        return sendRequest(requestFactory.setHubSwitch(enabled, index)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes UPnP communication status as an UpnpCommStatus.
     */
    public Observable setUpnpCommStatus(UpnpCommStatus status) {
        return sendRequest(requestFactory.setUpnpCommStatus(status)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Asks whether reset is supported; Model.getResetSupportInfoFromWrapper extracts the answer
     * before repack.
     */
    public Observable checkResetSupport() {
        return sendRequest(requestFactory.checkResetSupport()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.getResetSupportInfoFromWrapper((Wrappers) response.getResult()));
        });
    }

    /**
     * Uses Model.typeCastJson rather than typeCast. getImageFlipConfig, getImageFlipState and
     * getImageFlipSetting parse into the same ImageFlip type from their own requests.
     */
    public Observable getImageFlip() {
        return sendRequest(requestFactory.getImageFlip()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((ImageFlip) Model.typeCastJson((Wrappers) response.getResult(), ImageFlip.class));
        });
    }

    /**
     * Switches the setting the builder calls ldc by flag and repacks raw Wrappers.
     */
    public Observable setLdc(boolean enabled) {
        return sendRequest(requestFactory.setLdc(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Flips the image flip switch; getImageFlip reads it back as ImageFlip.
     */
    public Observable setImageFlip(boolean enabled) {
        return sendRequest(requestFactory.setImageFlip(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Parses the first wrapper's data with Gson into the UPnP pre-shared key bean. It uses an
     * anonymous ThrowingFunction whose apply delegates to the typed transform.
     */
    public Observable getUpnpPsk() {
        return sendRequest(requestFactory.getUpnpPsk()).take(1L).map(new ThrowingFunction() {
            public Response transform(Response response) {
                // Builds a new Response from the error code and method, with the first wrapper's
                // data parsed as the UPnP TLS pre-shared key.
                if (response.getResult() != null && ((Wrappers) response.getResult()).getWrapperList().size() > 0
                        && ((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData() != null) {
                    return new Response<>(response.getErrorCode(), response.getMethod(),
                            (KASATlsPskBean) GsonUtils.fromJson(((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0))
                            .getData().toString(), KASATlsPskBean.class));
                }
                // With no usable data, the reply passes on through repack(null), so the payload is
                // null rather than a parsed key.
                return response.repack(null);
            }

            @Override
            public Object apply(Object input) {
                // Casts the untyped input to Response. Any other type would fail here with
                // ClassCastException.
                return transform((Response) input);
            }
        });
    }

    /**
     * Targets one hub child by its id and repacks EmptyMap.INSTANCE in place of the reply's data.
     */
    public Observable setHubChildState(String id, boolean enabled) {
        return sendRequest(requestFactory.setHubChildState(id, enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Writes UpnpInfo; the batched read getUpnpMultiInfo returns it with related data.
     */
    public Observable setUpnpInfo(UpnpInfo info) {
        return sendRequest(requestFactory.setUpnpInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Flag form of the service switch; startService and stopService send separate commands with no
     * arguments.
     */
    public Observable enableService(boolean enabled) {
        return sendRequest(requestFactory.enableService(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads glass break detection into a DetectionBean.
     */
    public Observable getGlassBreakDetection() {
        return sendRequest(requestFactory.getGlassBreakDetection()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Lists user-defined audio files from the whole Response. setUsrDefAudio, deleteUsrDefAudio
     * and setAudioFileEnabled change them and all return EmptyMap.
     */
    public Observable getUsrDefAudioFiles() {
        return sendRequest(requestFactory.getUsrDefAudioFiles()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(UsrDefAudioFiles.Companion.fromResponse(response));
        });
    }

    /**
     * Switches the hub on or off by flag and repacks raw Wrappers.
     */
    public Observable setHubEnabled(boolean enabled) {
        return sendRequest(requestFactory.setHubEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Indexed switch: the flag and the index both go to the builder.
     */
    public Observable setVideoSwitch(boolean enabled, int index) {
        return sendRequest(requestFactory.setVideoSwitch(enabled, index)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sends the builder's execute request with no arguments and returns raw Wrappers.
     */
    public Observable execute() {
        return sendRequest(requestFactory.execute()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * The id goes to the builder to shape the batch, and
     * HomePageDeviceInfo.Companion.fromMultipleResponse assembles the answers.
     */
    public Observable getHomePageDeviceInfo(String id) {
        return sendMultipleRequest(requestFactory.getHomePageDeviceInfo(id)).map(result -> {
            Response response = (Response) result;
            return response.repack(HomePageDeviceInfo.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Reads vehicle detection into a DetectionBean; setVehicleDetection writes it.
     */
    public Observable getVehicleDetection() {
        return sendRequest(requestFactory.getVehicleDetectionRequest()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Writes the hub's ring plan and returns raw Wrappers.
     */
    public Observable setHubRingPlan(HubRingPlan plan) {
        return sendRequest(requestFactory.setHubRingPlan(plan)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the WakeUpConfig that getWakeUpConfig reads.
     */
    public Observable setWakeUpConfig(WakeUpConfig config) {
        return sendRequest(requestFactory.setWakeUpConfig(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Relative pan/tilt move described by CloudTerraceMoveInfo. moveAbsolute sends an
     * AbsoluteMoveInfo instead.
     */
    public Observable moveCloudTerrace(CloudTerraceMoveInfo info) {
        return sendRequest(requestFactory.moveCloudTerrace(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads human detection into a DetectionBean.
     */
    public Observable getHumanDetection() {
        return sendRequest(requestFactory.getHumanDetection()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Builds VideoCapabilities directly from the reply's Wrappers with its constructor.
     */
    public Observable getVideoCapabilities() {
        return sendRequest(requestFactory.getVideoCapabilities()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(new VideoCapabilities((Wrappers) response.getResult()));
        });
    }

    /**
     * Hub counterpart of setRingStatus; its reply is also read as a RingStatus through
     * typeCastFromWrappers.
     */
    public Observable setHubRingStatus(RingStatus status) {
        return sendRequest(requestFactory.setHubRingStatus(status)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((RingStatus) Model.typeCastFromWrappers((Wrappers) response.getResult(),
                    RingStatus.class));
        });
    }

    /**
     * Writes the older WhiteLampConfig shape; setWhiteLampConfigV3 sends the V3 type through its
     * own builder call.
     */
    public Observable setWhiteLampConfig(WhiteLampConfig config) {
        return sendRequest(requestFactory.setWhiteLampConfig(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sends the command string unchanged and returns raw Wrappers.
     */
    public Observable executeCommand(String command) {
        return sendRequest(requestFactory.executeCommand(command)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the hub's ring status as a RingStatus, matching the type setHubRingStatus returns.
     */
    public Observable getHubRingStatus() {
        return sendRequest(requestFactory.getHubRingStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((RingStatus) Model.typeCastFromWrappers((Wrappers) response.getResult(),
                    RingStatus.class));
        });
    }

    /**
     * Reads the VOD user id; Model.getVodUserIdFromWrapper extracts it.
     */
    public Observable getVodUserId() {
        return sendRequest(requestFactory.getVodUserId()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.getVodUserIdFromWrapper((Wrappers) response.getResult()));
        });
    }

    /**
     * Hub counterpart of setSoundConfig, taking the same CommonSoundConfig type.
     */
    public Observable setHubSoundConfig(CommonSoundConfig config) {
        return sendRequest(requestFactory.setHubSoundConfig(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the V3 white lamp config type.
     */
    public Observable setWhiteLampConfigV3(WhiteLampConfigV3 config) {
        return sendRequest(requestFactory.setWhiteLampConfigV3(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Joins the given Wi-Fi network through sendDirectRequest and reads the reply as
     * ConnectResult. There is no take(1L); getConnectStatus can be used to check the link
     * afterwards.
     */
    public Observable connectWifi(Wifi wifi) {
        return sendDirectRequest(requestFactory.connectWifi(wifi)).map(result -> {
            Response response = (Response) result;
            return response.repack((ConnectResult) Model.typeCast((Wrappers) response.getResult(), ConnectResult.class));
        });
    }

    /**
     * Batched read of the doorbell hub's status and plan, assembled from the MultipleResponse.
     */
    public Observable getDoorbellHubStatusAndPlan() {
        return sendMultipleRequest(requestFactory.getDoorbellHubStatusAndPlan()).map(result -> {
            Response response = (Response) result;
            return response.repack(DoorbellHubStatusAndPlan.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Reads the wake-up config, converted to WakeUpConfig.
     */
    public Observable getWakeUpConfig() {
        return sendRequest(requestFactory.getWakeUpConfig()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((WakeUpConfig) Model.typeCast((Wrappers) response.getResult(), WakeUpConfig.class));
        });
    }

    /**
     * Hub counterpart of setSoundStatus, taking a CommonStatus.
     */
    public Observable setHubSoundStatus(CommonStatus status) {
        return sendRequest(requestFactory.setHubSoundStatus(status)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sends account, alias, region, timezone and record plan in one request and reads the reply as
     * BindStatus. There is no take(1L). setupDeviceWithLocation takes a LocationInfo and no
     * region.
     */
    public Observable setupDevice(Account account, String alias, String region, String timezone, RecordPlanInfo info) {
        return sendRequest(requestFactory.setupDevice(account, alias, region, timezone, info)).map(result -> {
            Response response = (Response) result;
            return response.repack((BindStatus) Model.typeCast((Wrappers) response.getResult(), BindStatus.class));
        });
    }

    /**
     * Deletes the listed items and returns raw Wrappers; deleteEntries and deleteIndex use other
     * builder calls.
     */
    public Observable deleteItems(List list) {
        return sendRequest(requestFactory.deleteItems(list)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Deletes user-defined audio files by id and repacks EmptyMap.INSTANCE.
     */
    public Observable deleteUsrDefAudio(List fileIds) {
        return sendRequest(requestFactory.deleteUsrDefAudio(fileIds)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Parses the infrared lamp type from the first wrapper's data with Gson. Like getUpnpPsk, it
     * uses an anonymous ThrowingFunction.
     */
    public Observable getInfLampType() {
        return sendRequest(requestFactory.getInfLampType()).take(1L).map(new ThrowingFunction() {
            public Response transform(Response response) {
                // Same three-step guard as addPatrol: a null result, no wrappers or null data lead
                // to repack(null).
                if (response.getResult() != null && ((Wrappers) response.getResult()).getWrapperList().size() > 0
                        && ((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData() != null) {
                    return response.repack((InfLampTypeBean) GsonUtils.fromJson(((Wrapper) ((Wrappers) response.getResult())
                            .getWrapperList().get(0)).getData().toString(), InfLampTypeBean.class));
                }
                // No usable data: subscribers get a null payload instead of an InfLampTypeBean.
                return response.repack(null);
            }

            @Override
            public Object apply(Object input) {
                // Casts the untyped input to Response before transform runs.
                return transform((Response) input);
            }
        });
    }

    /**
     * Reads an image flip config into ImageFlip with typeCastJson.
     */
    public Observable getImageFlipConfig() {
        return sendRequest(requestFactory.getImageFlipConfig()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((ImageFlip) Model.typeCastJson((Wrappers) response.getResult(), ImageFlip.class));
        });
    }

    /**
     * level is an Integer, so null goes to the builder as is. There is no take(1L), so every reply
     * is mapped.
     */
    public Observable setIndicatorSwitch(boolean enabled, Integer level) {
        return sendRequest(requestFactory.setIndicatorSwitch(enabled, level)).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Variant of setupDevice that carries a LocationInfo and no region; the reply is also read as
     * BindStatus with no take(1L).
     */
    public Observable setupDeviceWithLocation(Account account, String alias, String timezone, RecordPlanInfo info,
            LocationInfo location) {
        return sendRequest(requestFactory.setupDeviceWithLocation(account, alias, timezone, info, location)).map(result -> {
            Response response = (Response) result;
            return response.repack((BindStatus) Model.typeCast((Wrappers) response.getResult(), BindStatus.class));
        });
    }

    /**
     * Deletes the listed entries through the builder's deleteEntries call and returns raw
     * Wrappers.
     */
    public Observable deleteEntries(List list) {
        return sendRequest(requestFactory.deleteEntries(list)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Builds IntrusionDetectionInfo straight from the reply's Wrappers; setIntrusionDetection
     * writes a DetectionInfo.
     */
    public Observable getIntrusionDetectionInfo() {
        return sendRequest(requestFactory.getIntrusionDetectionInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(new IntrusionDetectionInfo((Wrappers) response.getResult()));
        });
    }

    /**
     * Reads which white lamp features exist, converted to WhitelampCapability.
     */
    public Observable getWhitelampCapability() {
        return sendRequest(requestFactory.getWhitelampCapability()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((WhitelampCapability) Model.typeCast((Wrappers) response.getResult(),
                    WhitelampCapability.class));
        });
    }

    /**
     * Switches the infrared lamp by flag; setInfLampType chooses its type.
     */
    public Observable setInfLampEnabled(boolean enabled) {
        return sendRequest(requestFactory.setInfLampEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Starts the given component and returns raw Wrappers.
     */
    public Observable startComponent(CameraComponent component) {
        return sendRequest(requestFactory.startComponent(component)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Deletes by a single index and returns raw Wrappers.
     */
    public Observable deleteIndex(int index) {
        return sendRequest(requestFactory.deleteIndex(index)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Builds the intrusion regions from the whole Response. setIntrusionRegions writes a list of
     * regions.
     */
    public Observable getIntrusionDetectionRegion() {
        return sendRequest(requestFactory.getIntrusionDetectionRegion()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(IntrusionDetectionRegion.Companion.fromResponse(response));
        });
    }

    /**
     * Reads the white lamp's status with typeCastJson into WhiteLampStatus.
     */
    public Observable getWhiteLampState() {
        return sendRequest(requestFactory.getWhiteLampState()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((WhiteLampStatus) Model.typeCastJson((Wrappers) response.getResult(),
                    WhiteLampStatus.class));
        });
    }

    /**
     * Writes the infrared lamp type; getInfLampType reads it back.
     */
    public Observable setInfLampType(InfLampType type) {
        return sendRequest(requestFactory.setInfLampType(type)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Starts a service with no arguments; stopService is its counterpart.
     */
    public Observable startService() {
        return sendRequest(requestFactory.startService()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Starts a firmware update; Model.getStartFirmUpdateInfoFromWrapper extracts the start info.
     * Progress is then read with getFirmwareUpdateStatus.
     */
    public Observable startFirmwareUpdate() {
        return sendRequest(requestFactory.startFirmwareUpdate()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.getStartFirmUpdateInfoFromWrapper((Wrappers) response.getResult()));
        });
    }

    /**
     * Reads an image flip state into ImageFlip with typeCastJson.
     */
    public Observable getImageFlipState() {
        return sendRequest(requestFactory.getImageFlipState()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((ImageFlip) Model.typeCastJson((Wrappers) response.getResult(), ImageFlip.class));
        });
    }

    /**
     * Moves to a stored position by index; the stored positions come from getMarkedPositionList.
     */
    public Observable gotoPosition(int index) {
        return sendRequest(requestFactory.gotoPosition(index)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes intrusion detection settings from a DetectionInfo.
     */
    public Observable setIntrusionDetection(DetectionInfo info) {
        return sendRequest(requestFactory.setIntrusionDetection(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the intrusion regions list read by getIntrusionDetectionRegion.
     */
    public Observable setIntrusionRegions(List regions) {
        return sendRequest(requestFactory.setIntrusionRegions(regions)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Stops a service started by startService.
     */
    public Observable stopService() {
        return sendRequest(requestFactory.stopService()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Changes an existing patrol entry. Its reply is parsed exactly like addPatrol's, into
     * PatrolInfoResponseBean or null.
     */
    public Observable editPatrol(int index, String value, Long timestamp) {
        return sendRequest(requestFactory.editPatrol(index, value, timestamp)).take(1L).map(result -> {
            Response response = (Response) result;
            // A null result, an empty wrapper list or missing data each lead to repack(null).
            if (response.getResult() != null && ((Wrappers) response.getResult()).getWrapperList().size() > 0
                    && ((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData() != null) {
                return response.repack((PatrolInfoResponseBean) GsonUtils.fromJson(((Wrapper) ((Wrappers) response.getResult())
                        .getWrapperList().get(0)).getData().toString(), PatrolInfoResponseBean.class));
            }
            return response.repack(null);
        });
    }

    /**
     * Batched alarm read for the component, assembled by
     * BatteryCamAlarmMultiInfo.Companion.fromMultipleResponse.
     */
    public Observable getAlarmMultiInfo(CameraComponent component) {
        return sendMultipleRequest(requestFactory.getAlarmRequest(component)).map(result -> {
            Response response = (Response) result;
            return response.repack(BatteryCamAlarmMultiInfo.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Absolute pan/tilt move described by AbsoluteMoveInfo.
     */
    public Observable moveAbsolute(AbsoluteMoveInfo info) {
        return sendRequest(requestFactory.moveAbsolute(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes an arm schedule; setLinkageSchedule sends the same ArmScheduleInfo type through
     * another builder call.
     */
    public Observable setArmSchedule(ArmScheduleInfo info) {
        return sendRequest(requestFactory.setArmSchedule(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sends a time sync command with no arguments and returns raw Wrappers.
     */
    public Observable syncTime() {
        return sendRequest(requestFactory.syncTime()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Despite reading data, the reply is repacked as raw Wrappers with no conversion.
     */
    public Observable getAccountConfig() {
        return sendRequest(requestFactory.getAccountConfig()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the lens mask as LensMaskInfo. Both setLensMask and setLensMaskInfo write that type,
     * each through its own builder call.
     */
    public Observable getLensMaskInfo() {
        return sendRequest(requestFactory.getLensMaskInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((LensMaskInfo) Model.typeCast((Wrappers) response.getResult(), LensMaskInfo.class));
        });
    }

    /**
     * Returns the flag last written by setActive, false if it was never set.
     */
    public boolean getActive() {
        return active;
    }

    /**
     * Switches the LED by flag; setLedMode sends a mode string instead.
     */
    public Observable setLedEnabled(boolean enabled) {
        return sendRequest(requestFactory.setLedEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Triggers an alarm test and returns raw Wrappers.
     */
    public Observable testAlarm() {
        return sendRequest(requestFactory.testAlarm()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the AES key; Model.getAESEncryptKeyFromWrapper extracts it from the Wrappers before
     * repack.
     */
    public Observable getAesEncryptKey() {
        return sendRequest(requestFactory.getAesEncryptKey()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.getAESEncryptKeyFromWrapper((Wrappers) response.getResult()));
        });
    }

    /**
     * Builds LineCrossingDetectionInfo straight from the reply's Wrappers.
     */
    public Observable getLineCrossingDetectionInfo() {
        return sendRequest(requestFactory.getLineCrossingDetectionInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(new LineCrossingDetectionInfo((Wrappers) response.getResult()));
        });
    }

    /**
     * Batched live view read for the component, assembled by
     * LiveViewConfig.Companion.fromMultipleResponse.
     */
    public Observable getLiveViewConfig(CameraComponent component) {
        return sendMultipleRequest(requestFactory.getLiveViewConfig(component)).map(result -> {
            Response response = (Response) result;
            return response.repack(LiveViewConfig.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Goes through sendDirectRequest with no take(1L), like the other Wi-Fi calls.
     */
    public Observable setWifiString(String value) {
        return sendDirectRequest(requestFactory.setWifiString(value)).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Triggers a sound test and returns raw Wrappers.
     */
    public Observable testSound() {
        return sendRequest(requestFactory.testSound()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Batched read of advanced settings for the component, assembled from the MultipleResponse.
     */
    public Observable getAdvanceSetting(CameraComponent component) {
        return sendMultipleRequest(requestFactory.getAdvanceSetting(component)).map(result -> {
            Response response = (Response) result;
            return response.repack(AdvanceSetting.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Builds the line crossing regions from the whole Response via its Companion factory.
     */
    public Observable getLineCrossingDetectionRegion() {
        return sendRequest(requestFactory.getLineCrossingDetectionRegion()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(LineCrossingDetectionRegion.Companion.fromResponse(response));
        });
    }

    /**
     * Starts or stops the manual alarm according to the ACTION value and returns raw Wrappers.
     */
    public Observable manualAlarm(ACTION action) {
        return sendRequest(requestFactory.manualAlarm(action)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sends the LED mode string unchanged.
     */
    public Observable setLedMode(String mode) {
        return sendRequest(requestFactory.setLedMode(mode)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Key and flag write through the builder's updateSetting call.
     */
    public Observable updateSetting(String key, boolean enabled) {
        return sendRequest(requestFactory.updateSetting(key, enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * DateRangeMapper's method. Model.typeCast with the PLAYBACK module and PLAYBACK_MONTHLY
     * section takes that section out of the Wrappers as a List, and extractMapList reshapes it
     * before repack. getPlaybackDaily follows the same path with PLAYBACK_DAILY.
     */
    @Override
    public Observable getPlaybackMonthly(Date startDate, Date endDate) {
        return sendRequest(requestFactory.getPlaybackMonthly(startDate, endDate)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.extractMapList((List) Model.typeCast((Wrappers) response.getResult(),
                    com.jaltatia.libtapocameranetwork.model.Module.PLAYBACK, Section.PLAYBACK_MONTHLY)));
        });
    }

    /**
     * Builds the V2 message alarm config from the whole Response.
     */
    public Observable getMsgAlarmConfigV2() {
        return sendRequest(requestFactory.getMsgAlarmConfigV2()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(MsgAlarmConfigV2.Companion.fromResponse(response));
        });
    }

    /**
     * Reads video quality with typeCastJson into VideoQuality.
     */
    public Observable getVideoQuality() {
        return sendRequest(requestFactory.getVideoQuality()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((VideoQuality) Model.typeCastJson((Wrappers) response.getResult(), VideoQuality.class));
        });
    }

    /**
     * Sends the resolution and HDR flag together in one request.
     */
    public Observable setVideoQuality(ResolutionType resolution, boolean hdrEnabled) {
        return sendRequest(requestFactory.setVideoQuality(resolution, hdrEnabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the user-defined audio list and repacks EmptyMap.INSTANCE.
     */
    public Observable setUsrDefAudio(List audioFiles) {
        return sendRequest(requestFactory.setUsrDefAudio(audioFiles)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Parses the flood light timer from the first wrapper's data. Unlike getUpnpPsk's fallback,
     * this never yields a null payload.
     */
    public Observable manualFloodLight(ACTION action) {
        return sendRequest(requestFactory.manualFloodLight(action)).take(1L).map(result -> {
            Response response = (Response) result;
            // Same guard as the other first-wrapper parsers: a null result, no wrappers or null
            // data go to the fallback below.
            if (response.getResult() != null && ((Wrappers) response.getResult()).getWrapperList().size() > 0
                    && ((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData() != null) {
                // Builds a new Response from the reply's error code and method, with the parsed
                // ManualFloodOpTimer as result.
                return new Response<>(response.getErrorCode(), response.getMethod(),
                        (ManualFloodOpTimer) GsonUtils.fromJson(((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0))
                        .getData().toString(), ManualFloodOpTimer.class));
            }
            // With no data, subscribers still get a ManualFloodOpTimer, built with 0 and keeping
            // the reply's error code and method.
            return new Response<>(response.getErrorCode(), response.getMethod(), new ManualFloodOpTimer(0));
        });
    }

    /**
     * Writes lens mask settings through the builder's setLensMask call.
     */
    public Observable setLensMask(LensMaskInfo info) {
        return sendRequest(requestFactory.setLensMask(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Key/value write through the builder's updateValue call.
     */
    public Observable updateValue(String key, String value) {
        return sendRequest(requestFactory.updateValue(key, value)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads alarm detection into a DetectionBean; setAlarmDetection writes it.
     */
    public Observable getAlarmDetection() {
        return sendRequest(requestFactory.getAlarmDetection()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Reads motion detection as a DetectionBean. getMotionDetectionInfo reads it into
     * MotionDetectionInfo through its own request.
     */
    public Observable getMotionDetectionBean() {
        return sendRequest(requestFactory.getMotionDetectionBean()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Key/value write through the builder's modifyConfig call.
     */
    public Observable modifyConfig(String key, String value) {
        return sendRequest(requestFactory.modifyConfig(key, value)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Second lens mask writer, using the builder's setLensMaskInfo call.
     */
    public Observable setLensMaskInfo(LensMaskInfo info) {
        return sendRequest(requestFactory.setLensMaskInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the supported alarm types, converted to AlarmTypeList.
     */
    public Observable getAlarmTypeList() {
        return sendRequest(requestFactory.getAlarmTypeList()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((AlarmTypeList) Model.typeCast((Wrappers) response.getResult(), AlarmTypeList.class));
        });
    }

    /**
     * Builds MotionDetectionInfo straight from the reply's Wrappers, as configMotionDetection
     * does.
     */
    public Observable getMotionDetectionInfo() {
        return sendRequest(requestFactory.getMotionDetectionInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(new MotionDetectionInfo((Wrappers) response.getResult()));
        });
    }

    /**
     * Does nothing here; a subclass that keeps per-connection state can override it.
     */
    public void clearState() {}

    /**
     * Sends the light mode string unchanged.
     */
    public Observable setLightMode(String mode) {
        return sendRequest(requestFactory.setLightMode(mode)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Builds AlarmInfo from the whole Response; setAlarmInfo writes the same type.
     */
    public Observable getAlarmInfo() {
        return sendRequest(requestFactory.getAlarmInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(AlarmInfo.Companion.fromResponse(response));
        });
    }

    /**
     * Builds the motor angle range from the whole Response via its Companion factory.
     */
    public Observable getMotorAngleRange() {
        return sendRequest(requestFactory.getMotorAngleRange()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(MotorAngleRange.Companion.fromResponse(response));
        });
    }

    /**
     * Key and flag command through the builder's operate call.
     */
    public Observable operate(String key, boolean enabled) {
        return sendRequest(requestFactory.operate(key, enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes line crossing detection from a DetectionInfo.
     */
    public Observable setLineCrossingDetection(DetectionInfo info) {
        return sendRequest(requestFactory.setLineCrossingDetection(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads alarm event types, converted to AlarmEventTypeInfo.
     */
    public Observable getAlarmEventTypeInfo() {
        return sendRequest(requestFactory.getAlarmEventTypeInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((AlarmEventTypeInfo) Model.typeCast((Wrappers) response.getResult(),
                    AlarmEventTypeInfo.class));
        });
    }

    /**
     * Reads push message settings as MsgPushInfo; setMsgPushInfo writes them.
     */
    public Observable getMsgPushInfo() {
        return sendRequest(requestFactory.getMsgPushInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((MsgPushInfo) Model.typeCast((Wrappers) response.getResult(), MsgPushInfo.class));
        });
    }

    /**
     * Writes a linkage schedule using the ArmScheduleInfo type.
     */
    public Observable setLinkageSchedule(ArmScheduleInfo info) {
        return sendRequest(requestFactory.setLinkageSchedule(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the alarm plan as AlarmPlanInfo; setAlarmPlanInfo writes it.
     */
    public Observable getAlarmPlanInfo() {
        return sendRequest(requestFactory.getAlarmPlanInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((AlarmPlanInfo) Model.typeCast((Wrappers) response.getResult(), AlarmPlanInfo.class));
        });
    }

    /**
     * Builds the push events from the whole Response; setMsgPushEvents writes a list of them.
     */
    public Observable getMsgPushEvent() {
        return sendRequest(requestFactory.getMsgPushEvent()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(MsgPushEvent.Companion.fromResponse(response));
        });
    }

    /**
     * Writes location info; setupDeviceWithLocation also carries one.
     */
    public Observable setLocationInfo(LocationInfo info) {
        return sendRequest(requestFactory.setLocationInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Batched detection read for the component, assembled by
     * AllDetectionsSetting.Companion.fromMultipleResponse. getComponentStatus and
     * getDetectionSetting both delegate here.
     */
    public Observable getAllDetectionsSetting(CameraComponent component) {
        return sendMultipleRequest(requestFactory.getAllDetectionsSetting(component)).map(result -> {
            Response response = (Response) result;
            return response.repack(AllDetectionsSetting.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Reads the push plan as MsgPushPlanInfo.
     */
    public Observable getMsgPushPlanInfo() {
        return sendRequest(requestFactory.getMsgPushPlanInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((MsgPushPlanInfo) Model.typeCast((Wrappers) response.getResult(), MsgPushPlanInfo.class));
        });
    }

    /**
     * Flips the microphone by flag; setMicroPhoneInfo writes the fuller settings.
     */
    public Observable setMicrophoneEnabled(boolean enabled) {
        return sendRequest(requestFactory.setMicrophoneEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads an on/off status as CommonStatus.
     */
    public Observable getCommonStatus() {
        return sendRequest(requestFactory.getCommonStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((CommonStatus) Model.typeCast((Wrappers) response.getResult(), CommonStatus.class));
        });
    }

    /**
     * Batched network read, assembled by NetworkConnectInfo.Companion.fromMultipleResponse.
     */
    public Observable getNetworkConnectInfo() {
        return sendMultipleRequest(requestFactory.getNetworkConnectInfo()).map(result -> {
            Response response = (Response) result;
            return response.repack(NetworkConnectInfo.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Sends the reboot command; setRebootInfo and getRebootInfo handle reboot settings.
     */
    public Observable reboot() {
        return sendRequest(requestFactory.reboot()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Indexed motion switch: the flag and the index both go to the builder.
     */
    public Observable setMotionSwitch(boolean enabled, int index) {
        return sendRequest(requestFactory.setMotionSwitch(enabled, index)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the motion detection regions list.
     */
    public Observable setMotionDetectRegions(List regions) {
        return sendRequest(requestFactory.setMotionDetectRegions(regions)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /** The anti-theft config section as setAntiTheftStatus writes it: the switch, on or off. */
    public Observable getAntiTheftSwitch() {
        // Uses the same builder call as getAntiTheftStatus; only the target type differs.
        return sendRequest(requestFactory.getAntiTheftStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((CommonStatus) Model.typeCastFromWrappers((Wrappers) response.getResult(),
                    CommonStatus.class));
        });
    }

    /**
     * Same request as getAntiTheftSwitch, read through typeCastFromWrappers into AntiTheftStatus
     * instead of CommonStatus.
     */
    public Observable getAntiTheftStatus() {
        return sendRequest(requestFactory.getAntiTheftStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((AntiTheftStatus) Model.typeCastFromWrappers((Wrappers) response.getResult(),
                    AntiTheftStatus.class));
        });
    }

    /**
     * Reads night vision options, converted to NightVisionCapability.
     */
    public Observable getNightVisionCapability() {
        return sendRequest(requestFactory.getNightVisionCapability()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((NightVisionCapability) Model.typeCast((Wrappers) response.getResult(),
                    NightVisionCapability.class));
        });
    }

    /**
     * Resets pan/tilt using the values in CloudTerraceResetInfo.
     */
    public Observable resetCloudTerrace(CloudTerraceResetInfo info) {
        return sendRequest(requestFactory.resetCloudTerrace(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes microphone settings from a MicroPhoneInfo.
     */
    public Observable setMicroPhoneInfo(MicroPhoneInfo info) {
        return sendRequest(requestFactory.setMicroPhoneInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Builds audio algorithm info from the whole Response.
     */
    public Observable getAudioAlgoInfo() {
        return sendRequest(requestFactory.getAudioAlgoInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(AudioAlgoInfo.Companion.fromResponse(response));
        });
    }

    /**
     * Reads another image flip view into ImageFlip with typeCastJson.
     */
    public Observable getImageFlipSetting() {
        return sendRequest(requestFactory.getImageFlipSetting()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((ImageFlip) Model.typeCastJson((Wrappers) response.getResult(), ImageFlip.class));
        });
    }

    /**
     * Resets config and returns raw Wrappers; restoreDefaults and resetAlarmSettings use their own
     * requests.
     */
    public Observable resetConfig() {
        return sendRequest(requestFactory.resetConfig()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Clears the quick response items and repacks EmptyMap.INSTANCE.
     */
    public Observable clearQuickRespItems() {
        return sendRequest(requestFactory.clearQuickRespItems()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Resets alarm settings; the reply's data is replaced by EmptyMap.INSTANCE.
     */
    public Observable resetAlarmSettings() {
        return sendRequest(requestFactory.resetAlarmSettings()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Sends the cloud reset request and returns raw Wrappers.
     */
    public Observable resetIoTCloud() {
        return sendRequest(requestFactory.resetIoTCloud()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes MsgPushInfo; getMsgPushInfo reads it.
     */
    public Observable setMsgPushInfo(MsgPushInfo info) {
        return sendRequest(requestFactory.setMsgPushInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Builds AudioInfo from the whole Response via its Companion factory.
     */
    public Observable getAudioInfo() {
        return sendRequest(requestFactory.getAudioInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(AudioInfo.Companion.fromResponse(response));
        });
    }

    /**
     * The flag goes to the builder and shapes the read; the reply is built into OsdConfig from the
     * whole Response.
     */
    public Observable getOsdConfig(boolean enabled) {
        return sendRequest(requestFactory.getOsdConfig(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(OsdConfig.Companion.fromResponse(response));
        });
    }

    /**
     * Restores defaults and returns raw Wrappers.
     */
    public Observable restoreDefaults() {
        return sendRequest(requestFactory.restoreDefaults()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the push events list.
     */
    public Observable setMsgPushEvents(ArrayList list) {
        return sendRequest(requestFactory.setMsgPushEvents(list)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads auto-update settings as AutoUpdateInfo; setAutoUpdateInfo writes them.
     */
    public Observable getAutoUpdateInfo() {
        return sendRequest(requestFactory.getAutoUpdateInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((AutoUpdateInfo) Model.typeCast((Wrappers) response.getResult(), AutoUpdateInfo.class));
        });
    }

    /**
     * Reads the share password; Model.getP2PSharePasswordFromWrapper extracts it.
     */
    public Observable getP2PSharePassword() {
        return sendRequest(requestFactory.getP2PSharePassword()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.getP2PSharePasswordFromWrapper((Wrappers) response.getResult()));
        });
    }

    /**
     * Starts a diagnosis run; getDiagnoseState follows its state.
     */
    public Observable runDiagnose() {
        return sendRequest(requestFactory.runDiagnose()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes MsgPushPlanInfo; getMsgPushPlanInfo reads it.
     */
    public Observable setMsgPushPlanInfo(MsgPushPlanInfo info) {
        return sendRequest(requestFactory.setMsgPushPlanInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads baby cry detection into a DetectionBean.
     */
    public Observable getBabyCryDetection() {
        return sendRequest(requestFactory.getBabyCryDetection()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Reads package detection into a DetectionBean; setPackageDetectionEnabled writes only its
     * switch.
     */
    public Observable getPackageDetection() {
        return sendRequest(requestFactory.getPackageDetection()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Reads the lamp status into WhiteLampStatus through its own refresh request.
     */
    public Observable refreshWhiteLampStatus() {
        return sendRequest(requestFactory.refreshWhiteLampStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((WhiteLampStatus) Model.typeCastJson((Wrappers) response.getResult(),
                    WhiteLampStatus.class));
        });
    }

    public Observable getNightVisionMode() {
        return sendRequest(requestFactory.getNightVisionMode()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((ImageFlip) Model.typeCastJson((Wrappers) response.getResult(), ImageFlip.class));
        });
    }

    /**
     * Sends the toggle request and reads the reply as WhiteLampStatus with typeCastJson.
     */
    public Observable toggleWhiteLampStatus() {
        return sendRequest(requestFactory.toggleWhiteLampStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((WhiteLampStatus) Model.typeCastJson((Wrappers) response.getResult(),
                    WhiteLampStatus.class));
        });
    }

    /**
     * Writes a NightMode; setNightVisionMode writes a NightVisionMode through another builder
     * call.
     */
    public Observable setNightMode(NightMode mode) {
        return sendRequest(requestFactory.setNightMode(mode)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Builds CalibratedParam from the whole Response.
     */
    public Observable getCalibratedParam() {
        return sendRequest(requestFactory.getCalibratedParam()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(CalibratedParam.Companion.fromResponse(response));
        });
    }

    /**
     * Builds PanoramaInfo from the whole Response; setPanoramaInfo writes it.
     */
    public Observable getPanoramaInfo() {
        return sendRequest(requestFactory.getPanoramaInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(PanoramaInfo.Companion.fromResponse(response));
        });
    }

    /**
     * Scans nearby Wi-Fi through sendDirectRequest with no take(1L).
     */
    public Observable scanWifiList() {
        return sendDirectRequest(requestFactory.scanWifiList()).map(result -> {
            Response response = (Response) result;
            WifiList list = Model.typeCast((Wrappers) response.getResult(), WifiList.class);
            // When the reply cannot be read as a WifiList, an empty one built with false is
            // returned, so callers never receive a null list.
            return response.repack(list == null ? new WifiList(false, Collections.EMPTY_LIST) : list);
        });
    }

    /**
     * Writes the NightVisionMode value.
     */
    public Observable setNightVisionMode(NightVisionMode mode) {
        return sendRequest(requestFactory.setNightVisionMode(mode)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Builds FieldOfViewInfo from the whole Response.
     */
    public Observable getFieldOfViewInfo() {
        return sendRequest(requestFactory.getFieldOfViewInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(FieldOfViewInfo.Companion.fromResponse(response));
        });
    }

    /**
     * Lists marked patrol points as a list of MarkPointInfo, reassembled from the parallel lists
     * in the first wrapper's AllPatrolInfo.
     */
    public Observable getMarkPointList() {
        return sendRequest(requestFactory.getMarkPointList()).take(1L).map(result -> {
            Response response = (Response) result;
            // Serializing the whole Response to JSON and reading it back as PatrolInfoContent
            // gives typed AllPatrolInfo wrappers in place of the untyped data.
            PatrolInfoContent content = (PatrolInfoContent) GsonUtils.fromJson(GsonUtils.toJson2(response),
                    PatrolInfoContent.class);
            // A missing result or wrapper list skips to the null payload at the end.
            if (content.getResult() != null && content.getResult().getWrapperList() != null) {
                List<Wrapper<AllPatrolInfo>> wrapperList = content.getResult().getWrapperList();
                // The first wrapper must exist and carry data; otherwise the payload is also null.
                if (!wrapperList.isEmpty() && wrapperList.get(0) != null
                        && ((Wrapper) wrapperList.get(0)).getData() != null) {
                    AllPatrolInfo data = (AllPatrolInfo) ((Wrapper) content.getResult().getWrapperList().get(0)).getData();
                    List<String> indexes = data.getIndex();
                    List<String> ids = data.getId();
                    List<String> enabledFlags = data.getEnabled();
                    List<String> names = data.getName();
                    List<String> waitTimes = data.getWait_time();
                    List points = new ArrayList<>();
                    // indexes sets the point count: a null index list gives zero points and an
                    // empty list.
                    int count = indexes != null ? indexes.size() : 0;
                    for (int i = 0; i < count; i++) {
                        // The other lists are read at the same position i, so each must be at
                        // least as long as indexes. A null list gives empty strings for that field
                        // instead.
                        points.add(new MarkPointInfo(indexes.get(i), ids != null ? ids.get(i) : "",
                                enabledFlags != null ? enabledFlags.get(i) : "", names != null ? names.get(i) : "",
                                waitTimes != null ? waitTimes.get(i) : ""));
                    }
                    // For example, indexes ["1","2"], names ["a","b"] and a null id list give two
                    // points with ids "" and names "a" and "b".
                    return response.repack(points);
                }
            }
            // No usable wrapper: the subscriber gets null, not an empty list.
            return response.repack(null);
        });
    }

    /**
     * Writes the message alarm settings from a SetMsgAlarmInfo.
     */
    public Observable setMsgAlarmInfo(SetMsgAlarmInfo info) {
        return sendRequest(requestFactory.setMsgAlarmInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sends the time, text and logo settings in one request and hands back the first reply as an
     * untyped Response.
     */
    public Observable setOsdConfig(boolean timeEnabled, boolean textEnabled, String text, boolean logoEnabled) {
        return sendRequest(requestFactory.setOsdConfig(timeEnabled, textEnabled, text, logoEnabled)).take(1L)
                .map(result -> (Response) result);
    }

    /**
     * Combines clock status, timezone and DST rule into one ClockTimezoneDstStatus, matching each
     * reply by its method name.
     */
    public Observable getClockTimezoneDstStatus() {
        // toList collects every Response the transport emits and waits for completion, so
        // sendRequest must complete here; one that never completes would never emit a result.
        return sendRequest(requestFactory.getClockTimezoneDstStatus()).toList().toObservable().map(result -> {
            ClockStatus status = null;
            Timezone timezone = null;
            DstInfo dstInfo = null;
            // Reply order does not matter, since each is matched by method name. A method that
            // never arrives leaves its field null, and a repeated one keeps the last value.
            for (Response response : (List<Response>) result) {
                if (Method.GET_CLOCK_STATUS.getValue().equals(response.getMethod())) {
                    status = Model.typeCast((Wrappers) response.getResult(), ClockStatus.class);
                    continue;
                }
                if (Method.GET_TIMEZONE.getValue().equals(response.getMethod())) {
                    timezone = Model.typeCast((Wrappers) response.getResult(), Timezone.class);
                    continue;
                }
                if (Method.GET_DST_RULE.getValue().equals(response.getMethod())) {
                    dstInfo = Model.typeCast((Wrappers) response.getResult(), DstInfo.class);
                }
            }
            // The combined Response always has error code 0 and the clock status method name,
            // whatever error codes the individual replies carried.
            return new Response<>(0, Method.GET_CLOCK_STATUS.getValue(), new ClockTimezoneDstStatus(status, timezone, dstInfo));
        });
    }

    /**
     * Reads the patrol schedule through typeCastFromWrappers into PatrolScheduleBean.
     */
    public Observable getPatrolSchedule() {
        return sendRequest(requestFactory.getPatrolSchedule()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((PatrolScheduleBean) Model.typeCastFromWrappers((Wrappers) response.getResult(),
                    PatrolScheduleBean.class));
        });
    }

    /**
     * Indexed alarm switch: the flag and the index both go to the builder.
     */
    public Observable setAlarmSwitch(boolean enabled, int index) {
        return sendRequest(requestFactory.setAlarmSwitch(enabled, index)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Hands back the first reply cast to Response, with no repack or conversion.
     */
    public Observable setOsdEnabled(boolean enabled) {
        return sendRequest(requestFactory.setOsdEnabled(enabled)).take(1L).map(result -> (Response) result);
    }

    public Observable setCoverEnabled(boolean enabled) {
        // Raw Response, untyped, as in setOsdEnabled.
        return sendRequest(requestFactory.setCoverEnabled(enabled)).take(1L).map(result -> (Response) result);
    }

    public Observable setCoverRegions(List regions) {
        // Raw Response, untyped, as in setOsdEnabled.
        return sendRequest(requestFactory.setCoverRegions(regions)).take(1L).map(result -> (Response) result);
    }

    public Observable setRecordAudio(boolean enabled) {
        // Raw Response, untyped, as in setOsdEnabled.
        return sendRequest(requestFactory.setRecordAudio(enabled)).take(1L).map(result -> (Response) result);
    }

    public Observable setOsdLogoEnable(boolean enabled) {
        // Raw Response, untyped, as in setOsdEnabled.
        return sendRequest(requestFactory.setOsdLogoEnable(enabled)).take(1L).map(result -> (Response) result);
    }

    /**
     * Same method-name matching as getClockTimezoneDstStatus without the DST rule. It also
     * collects with toList, so it needs the transport to complete, and it also reports error code
     * 0.
     */
    public Observable getClockTimezoneInfo() {
        return sendRequest(requestFactory.getClockTimezoneInfo()).toList().toObservable().map(result -> {
            ClockStatus status = null;
            Timezone timezone = null;
            for (Response response : (List<Response>) result) {
                if (Method.GET_CLOCK_STATUS.getValue().equals(response.getMethod())) {
                    status = Model.typeCast((Wrappers) response.getResult(), ClockStatus.class);
                    continue;
                }
                if (Method.GET_TIMEZONE.getValue().equals(response.getMethod())) {
                    timezone = Model.typeCast((Wrappers) response.getResult(), Timezone.class);
                }
            }
            return new Response<>(0, Method.GET_CLOCK_STATUS.getValue(), new ClockTimezoneInfo(status, timezone));
        });
    }

    /**
     * Reports the patrol switch as a Boolean read from the first wrapper's data.
     */
    public Observable getPatrolSwitch() {
        return sendRequest(requestFactory.getPatrolSwitch()).take(1L).map(result -> {
            Response response = (Response) result;
            if (response.getResult() != null && ((Wrappers) response.getResult()).getWrapperList().size() > 0
                    && ((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData() != null) {
                // The check is a substring test on the data's text: any data whose toString
                // contains the ON value gives true.
                return response.repack(((Wrapper) ((Wrappers) response.getResult()).getWrapperList().get(0)).getData()
                        .toString().contains(Switch.ON.getValue()));
            }
            // Missing result, wrappers or data read as off rather than null.
            return response.repack(Boolean.FALSE);
        });
    }

    /**
     * Writes the ring update status and returns raw Wrappers.
     */
    public Observable setRingUpdateStatus(RingUpdateStatus status) {
        return sendRequest(requestFactory.setRingUpdateStatus(status)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Flips panorama by flag; setPanoramaInfo writes the full settings.
     */
    public Observable setPanoramaEnabled(boolean enabled) {
        return sendRequest(requestFactory.setPanoramaEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the stored positions as MarkedPositionListInfo; gotoPosition moves to one by index.
     */
    public Observable getMarkedPositionList() {
        return sendRequest(requestFactory.getMarkedPositionList()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((MarkedPositionListInfo) Model.typeCast((Wrappers) response.getResult(),
                    MarkedPositionListInfo.class));
        });
    }

    /**
     * Reads pet detection into a DetectionBean; setPetDetection writes it.
     */
    public Observable getPetDetection() {
        return sendRequest(requestFactory.getPetDetectionRequest()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCast((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Writes AlarmInfo, the type getAlarmInfo builds.
     */
    public Observable setAlarmInfo(AlarmInfo info) {
        return sendRequest(requestFactory.setAlarmInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes PanoramaInfo, the type getPanoramaInfo builds.
     */
    public Observable setPanoramaInfo(PanoramaInfo info) {
        return sendRequest(requestFactory.setPanoramaInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the camera's component description as the CameraComponent type that the
     * component-scoped batch reads take as argument.
     */
    public Observable getCameraComponent() {
        return sendRequest(requestFactory.getCameraComponent()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((CameraComponent) Model.typeCast((Wrappers) response.getResult(), CameraComponent.class));
        });
    }

    /**
     * Builds the PIR capability from the whole Response.
     */
    public Observable getPirDetCapability() {
        return sendRequest(requestFactory.getPirDetCapability()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(PirDetCapability.Companion.fromResponse(response));
        });
    }

    /**
     * Writes the alarm list and returns raw Wrappers.
     */
    public Observable setAlarmList(List list) {
        return sendRequest(requestFactory.setAlarmList(list)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes the PatrolScheduleBean that getPatrolSchedule reads.
     */
    public Observable setPatrolSchedule(PatrolScheduleBean bean) {
        return sendRequest(requestFactory.setPatrolSchedule(bean)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads connection state through sendDirectRequest with no take(1L), so each reply is
     * converted to ConnectStatus and passed on.
     */
    public Observable getConnectStatus() {
        return sendDirectRequest(requestFactory.getConnectStatus()).map(result -> {
            Response response = (Response) result;
            return response.repack((ConnectStatus) Model.typeCast((Wrappers) response.getResult(), ConnectStatus.class));
        });
    }

    /**
     * Builds PirDetectionConfig from the whole Response; setPirDetectionConfig writes it.
     */
    public Observable getPirDetectionConfig() {
        return sendRequest(requestFactory.getPirDetectionConfig()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(PirDetectionConfig.Companion.fromResponse(response));
        });
    }

    /**
     * Writes AlarmPlanInfo; applyAlarmPlans can send it along with the other plans.
     */
    public Observable setAlarmPlanInfo(AlarmPlanInfo info) {
        return sendRequest(requestFactory.setAlarmPlanInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes all patrol info, then reads the reply into MarkPointInfo items exactly as
     * getMarkPointList does, with the same null and length rules.
     */
    public Observable setAllPatrolInfo(AllPatrolInfo info) {
        return sendRequest(requestFactory.setAllPatrolInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            // Same JSON round trip as getMarkPointList, giving typed AllPatrolInfo wrappers.
            PatrolInfoContent content = (PatrolInfoContent) GsonUtils.fromJson(GsonUtils.toJson2(response),
                    PatrolInfoContent.class);
            if (content.getResult() != null && content.getResult().getWrapperList() != null) {
                List<Wrapper<AllPatrolInfo>> wrapperList = content.getResult().getWrapperList();
                if (!wrapperList.isEmpty() && wrapperList.get(0) != null
                        && ((Wrapper) wrapperList.get(0)).getData() != null) {
                    AllPatrolInfo data = (AllPatrolInfo) ((Wrapper) content.getResult().getWrapperList().get(0)).getData();
                    List<String> indexes = data.getIndex();
                    List<String> ids = data.getId();
                    List<String> enabledFlags = data.getEnabled();
                    List<String> names = data.getName();
                    List<String> waitTimes = data.getWait_time();
                    List points = new ArrayList<>();
                    // A null index list gives zero points; the other lists must be at least this
                    // long or be null.
                    int count = indexes != null ? indexes.size() : 0;
                    for (int i = 0; i < count; i++) {
                        points.add(new MarkPointInfo(indexes.get(i), ids != null ? ids.get(i) : "",
                                enabledFlags != null ? enabledFlags.get(i) : "", names != null ? names.get(i) : "",
                                waitTimes != null ? waitTimes.get(i) : ""));
                    }
                    // A list of points, possibly empty; null only when the reply had no usable
                    // first wrapper.
                    return response.repack(points);
                }
            }
            return response.repack(null);
        });
    }

    /**
     * Batched lens cover read, assembled by CoverConfigInfo.Companion.fromMultipleResponse.
     */
    public Observable getCoverConfigInfo() {
        return sendMultipleRequest(requestFactory.getCoverConfigInfo()).map(result -> {
            Response response = (Response) result;
            return response.repack(CoverConfigInfo.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Unlike the other DetectionBean readers, this one parses with Model.typeCastJson.
     */
    public Observable getPresenceDetection() {
        return sendRequest(requestFactory.getPresenceDetection()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((DetectionBean) Model.typeCastJson((Wrappers) response.getResult(), DetectionBean.class));
        });
    }

    /**
     * Writes the alarm volume type and returns raw Wrappers.
     */
    public Observable setAlarmVolumeType(AlarmVolumeType type) {
        return sendRequest(requestFactory.setAlarmVolumeType(type)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Sends both file names to the builder and repacks EmptyMap.INSTANCE.
     */
    public Observable setAlarmSoundFile(String sourceName, String targetName) {
        return sendRequest(requestFactory.setAlarmSoundFile(sourceName, targetName)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Flips patrol by flag; getPatrolSwitch reads the switch back as a Boolean.
     */
    public Observable setPatrolEnabled(boolean enabled) {
        return sendRequest(requestFactory.setPatrolEnabled(enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * The channel, date string and start and end values go to the builder. The PLAYBACK_DAILY
     * section is extracted as in getPlaybackMonthly.
     */
    public Observable getPlaybackDaily(int channel, String date, int start, int end) {
        return sendRequest(requestFactory.getPlaybackDaily(channel, date, start, end)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.extractMapList((List) Model.typeCast((Wrappers) response.getResult(),
                    com.jaltatia.libtapocameranetwork.model.Module.PLAYBACK, Section.PLAYBACK_DAILY)));
        });
    }

    /**
     * Extracts the QUICK_RESP_AUDIO section of the QUICK_RESP module as a map list, the same
     * extraction the playback readers use.
     */
    public Observable getQuickRespAudioList() {
        return sendRequest(requestFactory.getQuickRespAudioList()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.extractMapList((List) Model.typeCast((Wrappers) response.getResult(),
                    com.jaltatia.libtapocameranetwork.model.Module.QUICK_RESP, Section.QUICK_RESP_AUDIO)));
        });
    }

    /**
     * Writes the anti-theft switch as a CommonStatus; getAntiTheftSwitch reads it back in that
     * type.
     */
    public Observable setAntiTheftStatus(CommonStatus status) {
        return sendRequest(requestFactory.setAntiTheftStatus(status)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Indexed PIR switch: the flag and the index both go to the builder.
     */
    public Observable setPirSwitch(boolean enabled, int index) {
        return sendRequest(requestFactory.setPirSwitch(enabled, index)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Pages through playback for a channel between startTime and endTime. DailyPlaybackList is
     * built straight from the reply's Wrappers.
     */
    public Observable getDailyPlaybackList(int channel, long startTime, long endTime, int offset, int limit) {
        return sendRequest(requestFactory.getDailyPlaybackList(channel, startTime, endTime, offset, limit)).take(1L)
                .map(result -> {
                    Response response = (Response) result;
                    return response.repack(new DailyPlaybackList((Wrappers) response.getResult()));
                });
    }

    /**
     * Batched quick response read, assembled by
     * QuickResponseConfig.Companion.fromMultipleResponse.
     */
    public Observable getQuickResponseConfig() {
        return sendMultipleRequest(requestFactory.getQuickResponseConfig()).map(result -> {
            Response response = (Response) result;
            return response.repack(QuickResponseConfig.Companion.fromMultipleResponse((MultipleResponse) response.getResult()));
        });
    }

    /**
     * Writes AutoUpdateInfo; getAutoUpdateInfo reads it.
     */
    public Observable setAutoUpdateInfo(AutoUpdateInfo info) {
        return sendRequest(requestFactory.setAutoUpdateInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Enables or disables one audio file by id and repacks EmptyMap.INSTANCE.
     */
    public Observable setAudioFileEnabled(String fileId, boolean enabled) {
        return sendRequest(requestFactory.setAudioFileEnabled(fileId, enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Writes PirDetectionConfig; getPirDetectionConfig builds the same type.
     */
    public Observable setPirDetectionConfig(PirDetectionConfig config) {
        return sendRequest(requestFactory.setPirDetectionConfig(config)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Reads the light settings, converted to Light.
     */
    public Observable getLight() {
        return sendRequest(requestFactory.getLight()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Light) Model.typeCast((Wrappers) response.getResult(), Light.class));
        });
    }

    /**
     * Reads the reboot settings as RebootInfo; setRebootInfo writes them.
     */
    public Observable getRebootInfo() {
        return sendRequest(requestFactory.getRebootInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((RebootInfo) Model.typeCast((Wrappers) response.getResult(), RebootInfo.class));
        });
    }

    /**
     * Only stores the flag; nothing in this class reacts to the change.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Public one-argument form: the builder picks the request from the bean alone, and the reply's
     * data is replaced by EmptyMap.INSTANCE. The private overload below takes a Module and returns
     * raw Wrappers.
     */
    public Observable setDetectionConfig(DetectionBean bean) {
        return sendRequest(requestFactory.setDetectionConfig(bean)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * The sensitivity is sent as text, so 50 becomes "50". Meow, pet, vehicle, glass and alarm
     * detection follow the same pattern with their own Module.
     */
    public Observable setBarkDetection(boolean enabled, int sensitivity) {
        return setDetectionConfig(Module.BARK_DETECTION, new DetectionBean(enabled, String.valueOf(sensitivity)));
    }

    /**
     * Meow detection with the switch and text sensitivity.
     */
    public Observable setMeowDetection(boolean enabled, int sensitivity) {
        return setDetectionConfig(Module.MEOW_DETECTION, new DetectionBean(enabled, String.valueOf(sensitivity)));
    }

    /**
     * Pet detection; getPetDetection reads it back as a DetectionBean.
     */
    public Observable setPetDetection(boolean enabled, int sensitivity) {
        return setDetectionConfig(Module.PET_DETECTION, new DetectionBean(enabled, String.valueOf(sensitivity)));
    }

    /**
     * Vehicle detection; getVehicleDetection reads it back.
     */
    public Observable setVehicleDetection(boolean enabled, int sensitivity) {
        return setDetectionConfig(Module.VEHICLE_DETECTION, new DetectionBean(enabled, String.valueOf(sensitivity)));
    }

    /**
     * Glass detection; getGlassBreakDetection reads a DetectionBean.
     */
    public Observable setGlassDetectionConfig(boolean enabled, int sensitivity) {
        return setDetectionConfig(Module.GLASS_DETECTION, new DetectionBean(enabled, String.valueOf(sensitivity)));
    }

    /**
     * Alarm detection; getAlarmDetection reads it back.
     */
    public Observable setAlarmDetection(boolean enabled, int sensitivity) {
        return setDetectionConfig(Module.ALARM_DETECTION, new DetectionBean(enabled, String.valueOf(sensitivity)));
    }

    /** The expression detection has a switch only: no sensitivity is sent. */
    public Observable setExpressionDetection(boolean enabled) {
        return setDetectionConfig(Module.EXPRESSION_DETECTION, new DetectionBean(enabled, null));
    }

    /** The hpr detection has a switch only: no sensitivity is sent. */
    public Observable setHprDetectionConfig(boolean enabled) {
        return setDetectionConfig(Module.HPR_DETECTION, new DetectionBean(enabled, null));
    }

    /** The package detection has a switch only: no sensitivity is sent. */
    public Observable setPackageDetectionEnabled(boolean enabled) {
        return setDetectionConfig(Module.PACKAGE_DETECTION, new DetectionBean(enabled, null));
    }

    /** One detection module's switch and sensitivity, in the DetectionBean its getter reads back. */
    private Observable setDetectionConfig(Module module, DetectionBean bean) {
        // Unlike the public one-argument overload, the reply's raw Wrappers are repacked here
        // rather than EmptyMap.
        return sendRequest(requestFactory.setDetectionConfig(module, bean)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Third alias of getAllDetectionsSetting, returning the same batch.
     */
    public Observable getDetectionSetting(CameraComponent component) {
        return getAllDetectionsSetting(component);
    }

    /**
     * Reads the record plan as RecordPlanInfo; setRecordPlanInfo writes it.
     */
    public Observable getRecordPlanInfo() {
        return sendRequest(requestFactory.getRecordPlanInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((RecordPlanInfo) Model.typeCast((Wrappers) response.getResult(), RecordPlanInfo.class));
        });
    }

    /**
     * Sends the flag and value in one request. There is no take(1L), so every reply is mapped to
     * raw Wrappers.
     */
    public Observable setCloudState(boolean enabled, String value) {
        return sendRequest(requestFactory.setCloudState(enabled, value)).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Enables or disables one quick reply by id and repacks EmptyMap.INSTANCE.
     */
    public Observable setQuickRespEnabled(String replyId, boolean enabled) {
        return sendRequest(requestFactory.setQuickRespEnabled(replyId, enabled)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * The file path goes to the builder unchanged, and the reply's data is replaced with
     * EmptyMap.INSTANCE.
     */
    public Observable uploadAudioFile(String filePath) {
        return sendRequest(requestFactory.uploadAudioFile(filePath)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(EmptyMap.INSTANCE);
        });
    }

    /**
     * Writes the quick response audio list that getQuickRespAudioList reads.
     */
    public Observable setQuickRespAudioList(ArrayList list) {
        return sendRequest(requestFactory.setQuickRespAudioList(list)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Stores a position from a CloudTerracePoint; Model.getMarkPositionConfirmInfoFromWrapper
     * extracts the confirmation.
     */
    public Observable addMarkPosition(CloudTerracePoint point) {
        return sendRequest(requestFactory.addMarkPosition(point)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(Model.getMarkPositionConfirmInfoFromWrapper((Wrappers) response.getResult()));
        });
    }

    /**
     * Builds CameraInfo straight from the reply's Wrappers with its constructor.
     */
    public Observable getCameraInfo() {
        return sendRequest(requestFactory.getCameraInfo()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack(new CameraInfo((Wrappers) response.getResult()));
        });
    }

    /**
     * Reads the ring status as a RingStatus, the type setRingStatus also returns.
     */
    public Observable getRingStatus() {
        return sendRequest(requestFactory.getRingStatus()).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((RingStatus) Model.typeCastFromWrappers((Wrappers) response.getResult(),
                    RingStatus.class));
        });
    }

    /**
     * Indexed detection switch: the flag and the index both go to the builder.
     */
    public Observable setDetectionSwitch(boolean enabled, int index) {
        return sendRequest(requestFactory.setDetectionSwitch(enabled, index)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Writes RebootInfo; getRebootInfo reads it.
     */
    public Observable setRebootInfo(RebootInfo info) {
        return sendRequest(requestFactory.setRebootInfo(info)).take(1L).map(result -> {
            Response response = (Response) result;
            return response.repack((Wrappers) response.getResult());
        });
    }

    /**
     * Callers treat each emitted item as a Response. Most cut the stream to one item with
     * take(1L), while the clock readers collect it with toList and so need it to complete.
     */
    public abstract Observable sendRequest(Request request);

    /**
     * Callers cast each emitted item's result to MultipleResponse for a Companion factory to
     * unpack, and none of them apply take(1L).
     */
    public abstract Observable sendMultipleRequest(Request request);

    /**
     * Used only by setDeviceAlias, connectWifi, setWifiString, scanWifiList and getConnectStatus,
     * none of which apply take(1L).
     */
    protected abstract Observable sendDirectRequest(Request request);
}
