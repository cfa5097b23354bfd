/*
 * Builds the request objects a camera session sends, but sends nothing itself. Most requests take
 * one of three shapes. A section getter or setter wraps its data under a module and a section,
 * then puts that wrapper in a one-element Wrappers (createModuleRequest, getSection, setSection).
 * A plain method call carries its params as they are (methodRequest). A multipleRequest batch
 * holds several such requests in list order (buildMultipleRequest). Several batch builders take a
 * CameraComponent and add only the queries for the features it reports, so a batch's size and
 * order depend on the device. The class has no fields, so its calls are independent and may come
 * in any order.
 */
package camera.api;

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
import com.jaltatia.libtapocameranetwork.model.BatCamOsdElement;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CloudTerraceCruiseInfo;
import com.jaltatia.libtapocameranetwork.model.CloudTerraceMoveInfo;
import com.jaltatia.libtapocameranetwork.model.CloudTerraceMoveStepInfo;
import com.jaltatia.libtapocameranetwork.model.CloudTerracePoint;
import com.jaltatia.libtapocameranetwork.model.CloudTerraceResetInfo;
import com.jaltatia.libtapocameranetwork.model.CommonSoundConfig;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.CoverConfig;
import com.jaltatia.libtapocameranetwork.model.DailyPlaybackFilter;
import com.jaltatia.libtapocameranetwork.model.DailyPlaybackUtcFilter;
import com.jaltatia.libtapocameranetwork.model.DetectEventRequestParam;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.DetectionInfo;
import com.jaltatia.libtapocameranetwork.model.DeviceLanguage;
import com.jaltatia.libtapocameranetwork.model.DnSwitchMode;
import com.jaltatia.libtapocameranetwork.model.DnSwitchModeConfig;
import com.jaltatia.libtapocameranetwork.model.FloodLightConfig;
import com.jaltatia.libtapocameranetwork.model.FrameRate;
import com.jaltatia.libtapocameranetwork.model.HubRingPlan;
import com.jaltatia.libtapocameranetwork.model.HumanRecognitionInfo;
import com.jaltatia.libtapocameranetwork.model.InfLampType;
import com.jaltatia.libtapocameranetwork.model.InfLampTypeBean;
import com.jaltatia.libtapocameranetwork.model.LedStatus;
import com.jaltatia.libtapocameranetwork.model.LensMaskInfo;
import com.jaltatia.libtapocameranetwork.model.ImageFlip;
import com.jaltatia.libtapocameranetwork.model.ImageFlipOptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Light;
import com.jaltatia.libtapocameranetwork.model.LocationInfo;
import com.jaltatia.libtapocameranetwork.model.Method;
import com.jaltatia.libtapocameranetwork.model.MicroPhoneInfo;
import com.jaltatia.libtapocameranetwork.model.Module;
import com.jaltatia.libtapocameranetwork.model.MotionDetectConfig;
import com.jaltatia.libtapocameranetwork.model.MsgPushEvent;
import com.jaltatia.libtapocameranetwork.model.MsgPushInfo;
import com.jaltatia.libtapocameranetwork.model.MsgPushPlanInfo;
import com.jaltatia.libtapocameranetwork.model.MultipleRequest;
import com.jaltatia.libtapocameranetwork.model.NightMode;
import com.jaltatia.libtapocameranetwork.model.NightVisionMode;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.RecordAudioInfo;
import com.jaltatia.libtapocameranetwork.model.PanoramaInfo;
import com.jaltatia.libtapocameranetwork.model.PatrolScheduleBean;
import com.jaltatia.libtapocameranetwork.model.PirDetectionConfig;
import com.jaltatia.libtapocameranetwork.model.RebootInfo;
import com.jaltatia.libtapocameranetwork.model.RecordPlanInfo;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.ResolutionType;
import com.jaltatia.libtapocameranetwork.model.RingStatus;
import com.jaltatia.libtapocameranetwork.model.RingUpdateStatus;
import com.jaltatia.libtapocameranetwork.model.Section;
import com.jaltatia.libtapocameranetwork.model.SetMsgAlarmInfo;
import com.jaltatia.libtapocameranetwork.model.SnapshotPlaybackFilter;
import com.jaltatia.libtapocameranetwork.model.SpeakerInfo;
import com.jaltatia.libtapocameranetwork.model.SystemInfo;
import com.jaltatia.libtapocameranetwork.model.TamperDetectConfig;
import com.jaltatia.libtapocameranetwork.model.TargetTrackInfo;
import com.jaltatia.libtapocameranetwork.model.Timezone;
import com.jaltatia.libtapocameranetwork.model.UpnpCommStatus;
import com.jaltatia.libtapocameranetwork.model.UpnpInfo;
import com.jaltatia.libtapocameranetwork.model.VideoQuality;
import com.jaltatia.libtapocameranetwork.model.WakeUpConfig;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfig;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfigV3;
import com.jaltatia.libtapocameranetwork.model.WhitelampState;
import com.jaltatia.libtapocameranetwork.model.Wifi;
import com.jaltatia.libtapocameranetwork.model.Wrapper;
import com.jaltatia.libtapocameranetwork.model.Wrappers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds camera requests: a section's data wrapped under its module and section, sent alone as built or bundled in a multipleRequest.
 */
public class BaseRequestBuilder {

    /**
     * Puts one wrapper into a Wrappers list of one element. This is the params shape every section
     * request here uses. setOsdConfig is the one method that builds a Wrappers with several
     * wrappers itself.
     */
    public Wrappers wrapParams(Wrapper wrapper) {
        return new Wrappers(Collections.singletonList(wrapper));
    }

    /**
     * The data becomes the wrapper's payload under module and section, and wrapParams then puts
     * that wrapper in a one-element Wrappers. Getters pass Section.NAME with a list of section
     * values as the data. Setters pass the target section itself, with a model object as the data.
     */
    public Request createModuleRequest(Method method, Module module, Section section, Object data) {
        return new Request<>(method, wrapParams(new Wrapper<>(module, section, data)));
    }

    /**
     * Gives the same result as createModuleRequest. The detection and alarm getters call it with
     * Section.EMPTY and the empty map, so their wrapper names the module but carries no section
     * names.
     */
    public Request createRequest(Method method, Module module, Section section, Object data) {
        return createModuleRequest(method, module, section, data);
    }

    /**
     * Holds the given requests in a MultipleRequest under MULTIPLE_REQUEST, in the list's order.
     * An empty list is not rejected, so a component that reports none of the checked features
     * yields a batch with no entries.
     */
    public Request buildMultipleRequest(List requests) {
        return new Request<>(Method.MULTIPLE_REQUEST, new MultipleRequest(requests));
    }

    /**
     * Gives the same batch as buildMultipleRequest, under a second name.
     */
    public Request createMultipleRequest(List requests) {
        return buildMultipleRequest(requests);
    }

    /**
     * Returns its argument unchanged. A single request is already in its final shape when built,
     * so passing through here adds no wrapping.
     */
    public Request buildSingleRequest(Request request) {
        return request;
    }

    /**
     * Also returns its argument unchanged. setOsdConfig uses it because its params are already a
     * Wrappers of three sections, while buildRequest expects one bare Wrapper to wrap.
     */
    public Request buildPlainRequest(Request request) {
        return buildSingleRequest(request);
    }

    /**
     * Takes a request whose params are one bare Wrapper. It rebuilds the request with the same
     * method and moves that wrapper into a one-element Wrappers, so setters end up in the same
     * params shape that createModuleRequest produces.
     */
    public Request buildRequest(Request<? extends Wrapper> request) {
        return buildSingleRequest(new Request<>(request.getMethod(), wrapParams(request.getParams())));
    }

    /**
     * Each single-detection getter here sends its one query inside a batch of one, so it goes out
     * as a multipleRequest with one entry rather than as the plain request.
     */
    public Request getVehicleDetectionRequest() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_VEHICLE_DETECTION_CONFIG, Module.VEHICLE_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getPetDetectionRequest() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_PET_DETECTION_CONFIG, Module.PET_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getGlassBreakDetection() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_GLASS_DETECTION_CONFIG, Module.GLASS_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getPackageDetection() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_PACKAGE_DETECTION_CONFIG, Module.PACKAGE_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getAlarmDetection() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_ALARM_DETECTION_CONFIG, Module.ALARM_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    /**
     * Asks for the tamper module with no section names. setTamperDetectConfig writes the module's
     * TAMPER_DET section instead.
     */
    public Request getTamperDetectConfig() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_TAMPER_DETECTION_CONFIG, Module.TAMPER_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    /**
     * The basic section's value goes out as the data itself, not wrapped in a list.
     * getClockTimezoneInfo sends its timezone query in the same form.
     */
    public Request getTimezone() {
        return buildSingleRequest(createModuleRequest(Method.GET_TIMEZONE, Module.SYSTEM, Section.NAME, Section.BASIC.getValue()));
    }

    /**
     * Asks for the reboot schedule by one section name in a list. setRebootInfo writes to that
     * same REBOOT section.
     */
    public Request getRebootInfo() {
        return buildSingleRequest(createModuleRequest(Method.GET_REBOOT, Module.TIMING_REBOOT, Section.NAME, Collections.singletonList(Section.REBOOT.getValue())));
    }

    /**
     * Builds the same query that getAdvanceSetting puts last but two in its batch, here sent
     * alone.
     */
    public Request getAccountInfo() {
        return buildSingleRequest(createModuleRequest(Method.GET_THIRD_ACCOUNT, Module.USER_MANAGEMENT, Section.NAME, Collections.singletonList(Section.THIRD_ACCOUNT.getValue())));
    }

    /**
     * setAlarmPlanInfo writes under the MSG_ALARM_PLAN section, but this read names the module
     * only, with Section.EMPTY and the empty map, inside a batch of one.
     */
    public Request getAlarmPlanInfo() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_ALARM_PLAN, Module.MSG_ALARM_PLAN, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    /**
     * buildRequest wraps the plan under its section. applyAlarmPlans reuses this same request as
     * its first batch entry.
     */
    public Request setAlarmPlanInfo(AlarmPlanInfo info) {
        return buildRequest(new Request<>(Method.SET_ALARM_PLAN, new Wrapper<>(Module.MSG_ALARM_PLAN, Section.MSG_ALARM_PLAN, info)));
    }

    public Request getCoverConfigInfo() {
        // Two entries in this order: the cover switch, then the cover regions. These are the
        // sections that setCoverEnabled and setCoverRegions write.
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_COVER_CONFIG, Module.COVER, Section.NAME, Collections.singletonList(Section.COVER.getValue())));
        requests.add(createModuleRequest(Method.GET_COVER_REGION, Module.COVER, Section.NAME, Collections.singletonList(Section.REGION_INFO.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request getQuickResponseConfig() {
        // The capability comes first, then the audio list. getLiveViewConfig appends the same two
        // requests when the component reports quick response.
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_QUICK_RESP_CAPABILITY, Module.QUICK_RESP, Section.NAME, Collections.singletonList(Section.CAPABILITY.getValue())));
        requests.add(createModuleRequest(Method.GET_QUICK_RESP_LIST, Module.QUICK_RESP, Section.NAME, Collections.singletonList(Section.QUICK_RESP_AUDIO.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request getAlarmRequest(CameraComponent component) {
        // The five base queries keep this order: alarm config, alarm plan, siren types, light
        // types, siren status. Any hub queries come after them, so the first five batch positions
        // mean the same with or without a hub.
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_ALARM_CONFIG, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        multipleSection.add(createRequest(Method.GET_ALARM_PLAN, Module.MSG_ALARM_PLAN, Section.EMPTY, Collections.EMPTY_MAP));
        multipleSection.add(createRequest(Method.GET_SIREN_TYPE_LIST, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        multipleSection.add(createRequest(Method.GET_LIGHT_TYPE_LIST, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        multipleSection.add(createRequest(Method.GET_SIREN_STATUS, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        // A null component is allowed and yields only the five base alarm queries. The three hub
        // queries are appended only when the component reports hub alarm support, so callers
        // indexing the responses must expect either five or eight entries.
        if (component != null) {
            if (component.isSupportBatCamAlarmConnectHub()) {
                multipleSection.add(createRequest(Method.GET_HUB_ALARM_STATUS, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
                multipleSection.add(createRequest(Method.GET_HUB_ALARM_SOUND_CONFIG, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
                multipleSection.add(createRequest(Method.GET_HUB_SIREN_TYPE_LIST, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
            }
        }
        return buildMultipleRequest(multipleSection);
    }

    public Request getIntrusionDetectionInfo() {
        // The intrusion and line-crossing getters read their modules with no section names. Their
        // region getters further down ask for REGION_INFO by name.
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_INTRUSION_DETECTION_CONFIG, Module.INTRUSION_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getLineCrossingDetectionInfo() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_LINE_CROSSING_DETECTION_CONFIG, Module.LINE_CROSSING_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getMotionDetectionInfo() {
        // Builds GET_DETECTION_CONFIG under the motion module, the same query that
        // getAllDetectionsSetting adds first for ComponentType.DETECTION.
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_DETECTION_CONFIG, Module.MOTION_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getMotionDetectionBean() {
        // Builds the same request as getMotionDetectionInfo, as a new object on each call.
        return getMotionDetectionInfo();
    }

    public Request getHumanDetection() {
        // People detection is read under Module.PEOPLE_DETECTION. buildDetectionRequests writes
        // human recognition back under that module.
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_PERSON_DETECTION_CONFIG, Module.PEOPLE_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getBabyCryDetection() {
        // Baby crying detection is read under Module.SOUND_DETECTION, the module
        // buildDetectionRequests writes it back to.
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_BCD_CONFIG, Module.SOUND_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getLight() {
        // Reads the image module's common section, where setNightMode writes the night mode.
        // getAdvanceSetting sends this same query followed by the light frequency capability.
        return buildSingleRequest(createModuleRequest(Method.GET_LIGHT_FREQUENCY_INFO, Module.IMAGE, Section.NAME, Collections.singletonList(Section.COMMON.getValue())));
    }

    public Request getAllDetectionsSetting(CameraComponent component) {
        // The component must not be null, because addDetectionConfig calls hasComponent on it for
        // each of the fifteen candidates. The candidates are checked in this fixed order. For
        // example, a component reporting only DETECTION and PERSON_DETECTION yields two entries:
        // the motion query, then the people query.
        List requests = new ArrayList();
        addDetectionConfig(requests, component, ComponentType.DETECTION, Method.GET_DETECTION_CONFIG, Module.MOTION_DETECTION);
        addDetectionConfig(requests, component, ComponentType.LINE_CROSSING_DETECTION, Method.GET_LINE_CROSSING_DETECTION_CONFIG, Module.LINE_CROSSING_DETECTION);
        addDetectionConfig(requests, component, ComponentType.INTRUSION_DETECTION, Method.GET_INTRUSION_DETECTION_CONFIG, Module.INTRUSION_DETECTION);
        addDetectionConfig(requests, component, ComponentType.TAMPER_DETECTION, Method.GET_TAMPER_DETECTION_CONFIG, Module.TAMPER_DETECTION);
        addDetectionConfig(requests, component, ComponentType.PERSON_DETECTION, Method.GET_PERSON_DETECTION_CONFIG, Module.PEOPLE_DETECTION);
        addDetectionConfig(requests, component, ComponentType.BABY_CRYING_DETECTION, Method.GET_BCD_CONFIG, Module.SOUND_DETECTION);
        addDetectionConfig(requests, component, ComponentType.PET_DETECTION, Method.GET_PET_DETECTION_CONFIG, Module.PET_DETECTION);
        addDetectionConfig(requests, component, ComponentType.VEHICLE_DETECTION, Method.GET_VEHICLE_DETECTION_CONFIG, Module.VEHICLE_DETECTION);
        addDetectionConfig(requests, component, ComponentType.ALARM_DETECTION, Method.GET_ALARM_DETECTION_CONFIG, Module.ALARM_DETECTION);
        addDetectionConfig(requests, component, ComponentType.BARK_DETECTION, Method.GET_BARK_DETECTION_CONFIG, Module.BARK_DETECTION);
        addDetectionConfig(requests, component, ComponentType.MEOW_DETECTION, Method.GET_MEOW_DETECTION_CONFIG, Module.MEOW_DETECTION);
        addDetectionConfig(requests, component, ComponentType.GLASS_DETECTION, Method.GET_GLASS_DETECTION_CONFIG, Module.GLASS_DETECTION);
        addDetectionConfig(requests, component, ComponentType.HPR_DETECTION, Method.GET_HPR_DETECTION_CONFIG, Module.HPR_DETECTION);
        addDetectionConfig(requests, component, ComponentType.EXPRESSION_DETECTION, Method.GET_EXPRESSION_DETECTION_CONFIG, Module.EXPRESSION_DETECTION);
        addDetectionConfig(requests, component, ComponentType.PACKAGE_DETECTION, Method.GET_PACKAGE_DETECTION_CONFIG, Module.PACKAGE_DETECTION);
        return buildMultipleRequest(requests);
    }

    private void addDetectionConfig(List requests, CameraComponent component, ComponentType type, Method method, Module module) {
        // Appends to the caller's list in place and adds nothing when the type is absent. The
        // caller's order of calls therefore fixes the batch order.
        if (component.hasComponent(type)) {
            requests.add(createRequest(method, module, Section.EMPTY, Collections.EMPTY_MAP));
        }
    }

    public Request getMsgAlarmConfigV2() {
        // Asks for three sections in one getter, in this list order: alarm info, alarm capability
        // and user-defined audio. getAlarmInfo and getUsrDefAudioFiles each ask for one of them
        // alone.
        return buildSingleRequest(createModuleRequest(Method.GET_ALERT_CONFIG, Module.MSG_ALARM, Section.NAME, Arrays.asList(Section.MSG_ALARM_INFO.getValue(), Section.ALARM_CAPABILITY.getValue(), Section.USR_DEF_AUDIO.getValue())));
    }

    public Request getAlarmEventTypeInfo() {
        // Asks for the alarm type section of the alarm module. getAlarmTypeList reads the alert
        // type section of the same module.
        return buildSingleRequest(createModuleRequest(Method.GET_ALERT_EVENT_TYPE, Module.MSG_ALARM, Section.NAME, Collections.singletonList(Section.MSG_ALARM_TYPE.getValue())));
    }

    public Request getAudioInfo() {
        // Asks for the microphone and speaker sections together. setMicroPhoneInfo and
        // setSpeakerInfo each write one of them back.
        return buildSingleRequest(createModuleRequest(Method.GET_AUDIO_CONFIG, Module.AUDIO_CONFIG, Section.NAME, Arrays.asList(Section.MICROPHONE.getValue(), Section.SPEAKER.getValue())));
    }

    public Request getAudioAlgoInfo() {
        // Uses the same method and module as getAudioInfo, but asks for the two algorithm
        // sections, speaker first.
        return buildSingleRequest(createModuleRequest(Method.GET_AUDIO_CONFIG, Module.AUDIO_CONFIG, Section.NAME, Arrays.asList(Section.SPEAKER_ALGO.getValue(), Section.MICROPHONE_ALGO.getValue())));
    }

    public Request getVideoQuality() {
        // Reads the main stream only, the section setVideoQuality writes. getVideoCapabilities
        // asks for both the main and minor streams.
        return buildSingleRequest(createModuleRequest(Method.GET_VIDEO_QUALITIES, Module.VIDEO, Section.NAME, Collections.singletonList(Section.VIDEO_MAIN.getValue())));
    }

    public Request getVideoCapabilities() {
        return buildSingleRequest(createModuleRequest(Method.GET_VIDEO_CAPABILITY, Module.VIDEO_CAPABILITY, Section.NAME, Arrays.asList(Section.VIDEO_MAIN.getValue(), Section.VIDEO_MINOR.getValue())));
    }

    public Request getClockTimezoneInfo() {
        // Two entries: the clock status, then the timezone in the same bare form that getTimezone
        // sends.
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_CLOCK_STATUS, Module.SYSTEM, Section.NAME, Collections.singletonList(Section.CLOCK_STATUS.getValue())));
        requests.add(createModuleRequest(Method.GET_TIMEZONE, Module.SYSTEM, Section.NAME, Section.BASIC.getValue()));
        return buildMultipleRequest(requests);
    }

    public Request getClockTimezoneDstStatus() {
        // The first two entries match getClockTimezoneInfo, so callers that read positions 0 and 1
        // behave the same. The DST rule comes third.
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_CLOCK_STATUS, Module.SYSTEM, Section.NAME, Collections.singletonList(Section.CLOCK_STATUS.getValue())));
        requests.add(createModuleRequest(Method.GET_TIMEZONE, Module.SYSTEM, Section.NAME, Section.BASIC.getValue()));
        requests.add(createModuleRequest(Method.GET_DST_RULE, Module.SYSTEM, Section.NAME, Collections.singletonList(Section.DST.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request setOsdConfig(boolean timeEnabled, boolean textEnabled, String text, boolean logoEnabled) {
        // Writes three OSD sections in one SET_OSD request, in this order: date, logo, label. The
        // sections share one Wrappers instead of forming a batch.
        List sections = new ArrayList();
        sections.add(new Wrapper<>(Module.OSD, Section.OSD_DATE, new BatCamOsdElement(OptionSwitch.fromBoolean(timeEnabled).getRaw(), null)));
        sections.add(new Wrapper<>(Module.OSD, Section.OSD_LOGO, new BatCamOsdElement(OptionSwitch.fromBoolean(logoEnabled).getRaw(), null)));
        // A null text becomes a single space, so the label element always carries a text value. A
        // non-null text, including an empty one, is sent as given.
        sections.add(new Wrapper<>(Module.OSD, Section.OSD_LABEL, new BatCamOsdElement(OptionSwitch.fromBoolean(textEnabled).getRaw(), text == null ? " " : text)));
        return buildPlainRequest(new Request<>(Method.SET_OSD, new Wrappers(sections)));
    }

    public Request getAlarmTypeList() {
        return buildSingleRequest(createModuleRequest(Method.GET_ALERT_TYPE_LIST, Module.MSG_ALARM, Section.NAME, Collections.singletonList(Section.ALERT_TYPE.getValue())));
    }

    public Request getAlarmInfo() {
        return buildSingleRequest(createModuleRequest(Method.GET_ALERT_CONFIG, Module.MSG_ALARM, Section.NAME, Collections.singletonList(Section.MSG_ALARM_INFO.getValue())));
    }

    public Request getUsrDefAudioFiles() {
        return buildSingleRequest(createModuleRequest(Method.GET_ALERT_CONFIG, Module.MSG_ALARM, Section.NAME, Collections.singletonList(Section.USR_DEF_AUDIO.getValue())));
    }

    public Request getQuickRespAudioList() {
        return buildSingleRequest(createModuleRequest(Method.GET_QUICK_RESP_LIST, Module.QUICK_RESP, Section.NAME, Collections.singletonList(Section.QUICK_RESP_AUDIO.getValue())));
    }

    public Request getCameraInfo() {
        // Asks for the device info module's basic info section alone.
        return buildSingleRequest(createModuleRequest(Method.GET_DEVICE_INFO, Module.DEVICE_INFO, Section.NAME, Collections.singletonList(Section.BASIC_INFO.getValue())));
    }

    public Request setDeviceAlias(String alias) {
        // Only the alias is set on a new SystemInfo, and its other fields stay as its constructor
        // leaves them. The data goes to the system module's SYS section, the one getSystemInfo
        // reads.
        SystemInfo systemInfo = new SystemInfo();
        systemInfo.setAlias(alias);
        return buildRequest(new Request<>(Method.SET_DEVICE_ALIAS, new Wrapper<>(Module.SYSTEM, Section.SYS, systemInfo)));
    }

    public Request getOsdConfig(boolean isSupportOsdLogo) {
        // Builds two or three section names. With logo support the list is date, logo, label;
        // without it, date and label. Callers reading the reply should not assume the logo section
        // is there.
        List sections = new ArrayList();
        sections.add(Section.OSD_DATE.getValue());
        if (isSupportOsdLogo) {
            sections.add(Section.OSD_LOGO.getValue());
        }
        sections.add(Section.OSD_LABEL_INFO.getValue());
        return buildSingleRequest(createModuleRequest(Method.GET_OSD, Module.OSD, Section.NAME, sections));
    }

    public Request getSettingComposite() {
        // Passes a null component, so both the SD card status and the loop recording config are
        // requested.
        return buildStorageStatusRequest(null);
    }

    /**
     * SD card status and loop recording config in one batch; a component narrows them to the ones
     * it reports, a null component asks for both.
     */
    public Request buildStorageStatusRequest(CameraComponent cameraComponent) {
        // Each query is added when the component is null or reports the matching type. A component
        // with neither SD_CARD nor HUB_RECORD gives a batch with no entries. The SD card status
        // uses Section.TABLE, while the loop config uses Section.NAME.
        List requests = new ArrayList();
        if (cameraComponent == null || cameraComponent.hasComponent(ComponentType.SD_CARD)) {
            requests.add(createModuleRequest(Method.GET_SD_CARD_STATUS, Module.HARD_DISK_MANAGE, Section.TABLE, Collections.singletonList(Section.HARD_DISK_INFO.getValue())));
        }
        if (cameraComponent == null || cameraComponent.hasComponent(ComponentType.HUB_RECORD)) {
            requests.add(createModuleRequest(Method.GET_CIRCULAR_RECORDING_CONFIG, Module.HARD_DISK_MANAGE, Section.NAME, Collections.singletonList(Section.HARD_DISK_LOOP.getValue())));
        }
        return buildMultipleRequest(requests);
    }

    public Request getAdvanceSetting(CameraComponent component) {
        // The component must not be null, since hasComponent is called on it directly. With light
        // frequency support the batch has seven entries, the frequency info and capability first.
        // Without it the batch starts at record audio and has five.
        List requests = new ArrayList();
        if (component.hasComponent(ComponentType.LIGHT_FREQUENCY)) {
            requests.add(createModuleRequest(Method.GET_LIGHT_FREQUENCY_INFO, Module.IMAGE, Section.NAME, Collections.singletonList(Section.COMMON.getValue())));
            requests.add(createModuleRequest(Method.GET_LIGHT_FREQUENCY_CAPABILITY, Module.IMAGE, Section.NAME, Collections.singletonList(Section.LIGHT_FREQUENCY_CAPABILITY.getValue())));
        }
        requests.add(createModuleRequest(Method.GET_AUDIO_CONFIG, Module.AUDIO_CONFIG, Section.NAME, Collections.singletonList(Section.RECORD_AUDIO.getValue())));
        requests.add(createModuleRequest(Method.GET_UPNP_INFO, Module.UPNPC, Section.NAME, Collections.singletonList(Section.UPNPC_INFO.getValue())));
        requests.add(createModuleRequest(Method.GET_THIRD_ACCOUNT, Module.USER_MANAGEMENT, Section.NAME, Collections.singletonList(Section.THIRD_ACCOUNT.getValue())));
        requests.add(createModuleRequest(Method.GET_VIDEO_CAPABILITY, Module.VIDEO_CAPABILITY, Section.NAME, Collections.singletonList(Section.VIDEO_MAIN.getValue())));
        requests.add(createModuleRequest(Method.GET_VIDEO_QUALITIES, Module.VIDEO, Section.NAME, Collections.singletonList(Section.VIDEO_MAIN.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request setOsdEnabled(boolean enabled) {
        // Writes only the date element, one of the three sections setOsdConfig writes together.
        return buildRequest(new Request<>(Method.SET_OSD, new Wrapper<>(Module.OSD, Section.OSD_DATE, new BatCamOsdElement(OptionSwitch.fromBoolean(enabled).getRaw(), null))));
    }

    public Request setOsdLogoEnable(boolean enabled) {
        // Writes only the logo element. The date and label sections are left out of this request.
        return buildRequest(new Request<>(Method.SET_OSD, new Wrapper<>(Module.OSD, Section.OSD_LOGO, new BatCamOsdElement(OptionSwitch.fromBoolean(enabled).getRaw(), null))));
    }

    /** A section getter: asks the module for the named section, as the getters above do. */
    private Request getSection(Method method, Module module, Section section) {
        // For example, getSystemInfo gives GET_SYSTEM_INFO with Module.SYSTEM, Section.NAME and a
        // one-element list holding Section.SYS's value.
        return buildSingleRequest(createModuleRequest(method, module, Section.NAME, Collections.singletonList(section.getValue())));
    }

    /** A section setter: the data goes under its module and section, as setAlarmPlanInfo sends it. */
    private Request setSection(Method method, Module module, Section section, Object data) {
        // Here the section itself names where the data goes. For example, setLedEnabled(true)
        // yields SET_LED_ENABLED with Module.LED, Section.CONFIG and a LedStatus holding the raw
        // switch value; buildRequest then moves that wrapper into a one-element Wrappers.
        return buildRequest(new Request<>(method, new Wrapper<>(module, section, data)));
    }

    /**
     * A request whose module the tree gives none for: its own method with the empty map as a getter's
     * params, a model argument as it is, other arguments as a list in their order.
     */
    private Request methodRequest(Method method, Object params) {
        // The params go on the request with no wrapper, so nothing names a module or section. No
        // null check is made, so a null params is put on the request as it is.
        return buildSingleRequest(new Request<>(method, params));
    }

    public Request addItems(List list) {
        // The list is sent as the params directly. applyItems and deleteItems use the same shape
        // with their own methods.
        return methodRequest(Method.ADD_ITEMS, list);
    }

    public Request addMarkPosition(CloudTerracePoint point) {
        // Writes a preset point under the preset module's set section. resetCloudTerrace uses the
        // same module with the goto section.
        return setSection(Method.ADD_MARK_POSITION, Module.PRESET, Section.SET_PRESET, point);
    }

    public Request addPatrol(int index, String value, Long timestamp) {
        // The three arguments become a list in this order. The index is boxed, and a null
        // timestamp stays as a null element, since Arrays.asList accepts nulls.
        return methodRequest(Method.ADD_PATROL, Arrays.asList(index, value, timestamp));
    }

    public Request addSettings(Map map) {
        // The map is the params itself. applySettings sends a map the same way.
        return methodRequest(Method.ADD_SETTINGS, map);
    }

    /**
     * The plans given, each as its own setter sends it, in one batch: alarm plan, battery camera
     * alarm plan, message push plan and the two arming schedules. A null plan is left out.
     */
    public Request applyAlarmPlans(AlarmPlanInfo alarmPlanInfo, BatCamAlarmPlan batCamAlarmPlan,
            MsgPushPlanInfo msgPushPlanInfo, ArmScheduleInfo armScheduleInfo, ArmScheduleInfo secondArmScheduleInfo) {
        // The five optional plans are added in parameter order, and with all five null the batch
        // is empty. For example, passing only an alarm plan and a second arm schedule gives two
        // entries: SET_ALARM_PLAN, then SET_LINKAGE_SCHEDULE.
        List requests = new ArrayList();
        if (alarmPlanInfo != null) {
            requests.add(setAlarmPlanInfo(alarmPlanInfo));
        }
        if (batCamAlarmPlan != null) {
            // The battery camera plan goes through createRequest with Section.EMPTY. Unlike the
            // alarm plan above, it names its module but no section.
            requests.add(createRequest(Method.SET_ALARM_PLAN, Module.MSG_ALARM_PLAN, Section.EMPTY, batCamAlarmPlan));
        }
        if (msgPushPlanInfo != null) {
            requests.add(setMsgPushPlanInfo(msgPushPlanInfo));
        }
        if (armScheduleInfo != null) {
            // The first arm schedule goes out as SET_ARM_SCHEDULE and the second as
            // SET_LINKAGE_SCHEDULE, both as bare method params.
            requests.add(setArmSchedule(armScheduleInfo));
        }
        if (secondArmScheduleInfo != null) {
            requests.add(setLinkageSchedule(secondArmScheduleInfo));
        }
        return buildMultipleRequest(requests);
    }

    public Request applyComponentSettings(List list, Map map, HashMap extraMap) {
        // The list, map and extra map become one three-element list in that order. A null argument
        // stays as a null element.
        return methodRequest(Method.APPLY_COMPONENT_SETTINGS, Arrays.asList(list, map, extraMap));
    }

    public Request applyItems(List list) {
        return methodRequest(Method.APPLY_ITEMS, list);
    }

    public Request applySettings(Map map) {
        return methodRequest(Method.APPLY_SETTINGS, map);
    }

    /**
     * One setter request per detection setting given, in argument order; a null one is left out.
     * Settings whose module the tree gives go under it, as their own setters send them; the
     * others are sent as setDetectionConfig sends a detection bean.
     */
    public List buildDetectionRequests(MotionDetectConfig motionConfig, Object extraConfig,
            BatCamAlarmConfig batCamAlarmConfig, MsgPushInfo msgPushInfo, DetectionInfo intrusionInfo,
            DetectionInfo lineCrossingInfo, TamperDetectConfig tamperConfig, HumanRecognitionInfo humanRecognitionInfo,
            BabyCryingDetectionInfo babyCryingInfo, TargetTrackInfo targetTrackInfo, DetectionBean bean,
            DetectionBean bean1, DetectionBean bean2, DetectionBean bean3, DetectionBean bean4, DetectionBean bean5,
            DetectionBean bean6, DetectionBean bean7, List list, ArrayList extraList, DetectionBean bean8) {
        // The entries that name a module come first, in this order: motion, battery camera alarm,
        // message push, intrusion, line crossing, tamper, human recognition, baby crying, target
        // track.
        List requests = new ArrayList();
        if (motionConfig != null) {
            requests.add(configMotionDetection(motionConfig));
        }
        if (batCamAlarmConfig != null) {
            // The battery camera alarm config goes through createRequest with Section.EMPTY, so it
            // names the message alarm module but no section.
            requests.add(createRequest(Method.SET_ALARM_CONFIG, Module.MSG_ALARM, Section.EMPTY, batCamAlarmConfig));
        }
        if (msgPushInfo != null) {
            requests.add(setMsgPushInfo(msgPushInfo));
        }
        if (intrusionInfo != null) {
            requests.add(setIntrusionDetection(intrusionInfo));
        }
        if (lineCrossingInfo != null) {
            requests.add(setLineCrossingDetection(lineCrossingInfo));
        }
        if (tamperConfig != null) {
            requests.add(setTamperDetectConfig(tamperConfig));
        }
        if (humanRecognitionInfo != null) {
            // Builds the same request that setDetectionConfig(Module.PEOPLE_DETECTION, bean)
            // would, but with a HumanRecognitionInfo as the data.
            requests.add(setSection(Method.SET_DETECTION_CONFIG, Module.PEOPLE_DETECTION, Section.DETECTION, humanRecognitionInfo));
        }
        if (babyCryingInfo != null) {
            requests.add(setSection(Method.SET_DETECTION_CONFIG, Module.SOUND_DETECTION, Section.BABY_CRYING_DETECTION, babyCryingInfo));
        }
        if (targetTrackInfo != null) {
            requests.add(setSection(Method.SET_TARGET_TRACK_ENABLED, Module.TARGET_TRACK, Section.TARGET_TRACK_INFO, targetTrackInfo));
        }
        // These settings follow the module entries, in this list order. extraConfig comes first
        // here even though it is the second parameter. The list arguments are sent as the params
        // themselves. For example, passing only motionConfig and bean3 gives two entries: the
        // motion setter, then SET_DETECTION_CONFIG carrying bean3.
        for (Object setting : Arrays.asList(extraConfig, bean, bean1, bean2, bean3, bean4, bean5, bean6, bean7, list, extraList, bean8)) {
            if (setting != null) {
                requests.add(methodRequest(Method.SET_DETECTION_CONFIG, setting));
            }
        }
        // Returns the requests themselves rather than one Request, so the caller chooses how to
        // send them, for example by passing the list to buildMultipleRequest.
        return requests;
    }

    public Request checkConfig(String key, String value) {
        // The key and value become a two-element list. connect, modifyConfig, setDeviceInfo and
        // updateValue send pairs in the same shape.
        return methodRequest(Method.CHECK_CONFIG, Arrays.asList(key, value));
    }

    public Request checkDetectEventState(long time) {
        // The time goes into a DetectEventRequestParam under the playback module with
        // Section.EMPTY, so the wrapper names no section.
        return setSection(Method.CHECK_DETECT_EVENT_STATE, Module.PLAYBACK, Section.EMPTY, new DetectEventRequestParam(time));
    }

    public Request checkResetSupport() {
        // Asks the system module for its reset-wifi-supported section by name.
        return getSection(Method.CHECK_RESET_SUPPORT, Module.SYSTEM, Section.RESET_WIFI_SUPPORTED);
    }

    public Request configMotionDetection(MotionDetectConfig config) {
        // Writes the motion detection module's MOTION_DET section. buildDetectionRequests adds
        // this same request first when it is given a motion config.
        return setSection(Method.CONFIG_MOTION_DETECTION, Module.MOTION_DETECTION, Section.MOTION_DET, config);
    }

    public Request connect(String key, String value) {
        return methodRequest(Method.CONNECT, Arrays.asList(key, value));
    }

    public Request connectWifi(Wifi wifi) {
        // Writes the Wifi model to the on-boarding connect section. scanWifiList reads the scan
        // section of the same module.
        return setSection(Method.CONNECT_WIFI, Module.ON_BOARDING, Section.CONNECT, wifi);
    }

    public Request deleteEntries(List list) {
        return methodRequest(Method.DELETE_ENTRIES, list);
    }

    public Request deleteIndex(int index) {
        // The index is boxed into a one-element list. gotoPosition builds its index the same way.
        return methodRequest(Method.DELETE_INDEX, Collections.singletonList(index));
    }

    public Request deleteItems(List list) {
        return methodRequest(Method.DELETE_ITEMS, list);
    }

    /** Manual calibration: the motor's manual_cali section, whose payload TypeDispatcher reads as a string. */
    public Request cloudTerraceCorrect() {
        return setSection(Method.CLOUD_TERRACE_CORRECT, Module.MOTOR, Section.MANUAL_CALI, "");
    }

    /** The cruise axis as CloudTerraceCruiseInfo's coord: y for a vertical cruise, else x (as x_coord/y_coord of a move). */
    public Request cloudTerraceCruise(boolean isVertical) {
        return methodRequest(Method.CLOUD_TERRACE_CRUISE, new CloudTerraceCruiseInfo(isVertical ? "y" : "x"));
    }

    /** The motor's cruise_stop section, whose payload TypeDispatcher reads as a string. */
    public Request cloudTerraceCruiseStop() {
        return setSection(Method.CLOUD_TERRACE_CRUISE_STOP, Module.MOTOR, Section.CRUISE_STOP, "");
    }

    public Request cloudTerraceMoveInDirection(String direction) {
        // The direction string goes into CloudTerraceMoveStepInfo as given. moveCloudTerrace
        // instead writes a move model under the motor's move section.
        return methodRequest(Method.CLOUD_TERRACE_MOVE_IN_DIRECTION, new CloudTerraceMoveStepInfo(direction));
    }

    public Request cloudTerraceStopMove() {
        // Sends the empty map as params, the form every bare getter and action here uses when it
        // has no arguments.
        return methodRequest(Method.CLOUD_TERRACE_STOP_MOVE, Collections.EMPTY_MAP);
    }

    public Request deleteUsrDefAudio(List fileIds) {
        // The file ids list is the params itself. setUsrDefAudio sends its list the same way.
        return methodRequest(Method.DELETE_USR_DEF_AUDIO, fileIds);
    }

    public Request editPatrol(int index, String value, Long timestamp) {
        // Uses the same argument shape as addPatrol, three elements in order, under EDIT_PATROL.
        return methodRequest(Method.EDIT_PATROL, Arrays.asList(index, value, timestamp));
    }

    public Request enableService(boolean enabled) {
        // The flag is boxed into a one-element list. The other single-flag setters below send
        // theirs in the same way.
        return methodRequest(Method.ENABLE_SERVICE, Collections.singletonList(enabled));
    }

    public Request execute() {
        return methodRequest(Method.EXECUTE, Collections.EMPTY_MAP);
    }

    public Request executeCommand(String command) {
        return methodRequest(Method.EXECUTE_COMMAND, Collections.singletonList(command));
    }

    public Request formatSdCard() {
        // The format is a bare call with no arguments. getSdCardFormatProgress sends the matching
        // progress read.
        return methodRequest(Method.FORMAT_SD_CARD, Collections.EMPTY_MAP);
    }

    public Request getAccountConfig() {
        return methodRequest(Method.GET_ACCOUNT_CONFIG, Collections.EMPTY_MAP);
    }

    public Request getAesEncryptKey() {
        return methodRequest(Method.GET_AES_ENCRYPT_KEY, Collections.EMPTY_MAP);
    }

    public Request getAntiTheftStatus() {
        // Reads the anti-theft module's config section. setAntiTheftStatus writes a CommonStatus
        // to that same section.
        return getSection(Method.GET_ANTI_THEFT_STATUS, Module.ANTI_THEFT, Section.CONFIG);
    }

    public Request getAutoUpdateInfo() {
        // Reads the auto-update module's common section, which setAutoUpdateInfo writes.
        return getSection(Method.GET_AUTO_UPDATE_INFO, Module.AUTO_UPDATE, Section.COMMON);
    }

    public Request getCalibratedParam() {
        return methodRequest(Method.GET_CALIBRATED_PARAM, Collections.EMPTY_MAP);
    }

    public Request getCameraComponent() {
        // Reads the component list section of the app component module by name.
        return getSection(Method.GET_CAMERA_COMPONENT, Module.APP_COMPONENT, Section.APP_COMPONENT_LIST);
    }

    public Request getCommonStatus() {
        return methodRequest(Method.GET_COMMON_STATUS, Collections.EMPTY_MAP);
    }

    public Request getConnectStatus() {
        // Reads the on-boarding module's connect status section, which sits beside the connect
        // section that connectWifi writes.
        return getSection(Method.GET_CONNECT_STATUS, Module.ON_BOARDING, Section.GET_CONNECT_STATUS);
    }

    /** Recordings of one day for a user, by UTC time range and index range, as DailyPlaybackList reads them back. */
    public Request getDailyPlaybackList(int channel, long startTime, long endTime, int offset, int limit) {
        return setSection(Method.GET_DAILY_PLAYBACK_LIST, Module.PLAYBACK, Section.EMPTY,
                new DailyPlaybackUtcFilter(channel, startTime, endTime, offset, limit));
    }

    /** Detection snapshots in a time range and index range, as DetectionList reads them back. */
    public Request getDetectionList(long startTime, long endTime, int offset, int limit) {
        return setSection(Method.GET_DETECTION_LIST, Module.PLAYBACK, Section.EMPTY,
                new SnapshotPlaybackFilter(startTime, endTime, offset, limit));
    }

    public Request getDiagnoseState() {
        return methodRequest(Method.GET_DIAGNOSE_STATE, Collections.EMPTY_MAP);
    }

    public Request getDnSwitchCapability() {
        // The capability comes from the image capability module. The current mode is read from,
        // and written by setDnSwitchMode to, the image module's DN_SWITCH_MODE section.
        return getSection(Method.GET_DN_SWITCH_CAPABILITY, Module.IMAGE_CAPABILITY, Section.DN_SWITCH_MODE);
    }

    public Request getDnSwitchModeConfig() {
        return getSection(Method.GET_DN_SWITCH_MODE_CONFIG, Module.IMAGE, Section.DN_SWITCH_MODE);
    }

    /** Hub ring types, sound config and play state in one batch, as DoorbellHubRingConfig reads them. */
    public Request getDoorbellHubRingConfig() {
        List requests = new ArrayList();
        // These are built with new Request directly rather than through methodRequest. The result
        // is the same, since buildSingleRequest returns its argument unchanged.
        requests.add(new Request<>(Method.GET_HUB_RING_TYPE_LIST, Collections.EMPTY_MAP));
        requests.add(new Request<>(Method.GET_HUB_RING_SOUND_CONFIG, Collections.EMPTY_MAP));
        requests.add(new Request<>(Method.GET_HUB_RING_PLAY, Collections.EMPTY_MAP));
        return buildMultipleRequest(requests);
    }

    /** Hub ring status and ring plan in one batch, as DoorbellHubStatusAndPlan reads them. */
    public Request getDoorbellHubStatusAndPlan() {
        List requests = new ArrayList();
        requests.add(new Request<>(Method.GET_HUB_RING_STATUS, Collections.EMPTY_MAP));
        // The ring status goes as a bare call, while the ring plan is a section getter for
        // CHNL_HUB_RING_PLAN. That is the section setHubRingPlan writes.
        requests.add(createModuleRequest(Method.GET_HUB_RING_PLAN, Module.HUB_RING_PLAN, Section.NAME, Collections.singletonList(Section.CHNL_HUB_RING_PLAN.getValue())));
        return buildMultipleRequest(requests);
    }

    /** Ring types, sound config and play state in one batch, as DoorbellRingConfig reads them. */
    public Request getDoorbellRingConfig() {
        List requests = new ArrayList();
        requests.add(new Request<>(Method.GET_RING_TYPE_LIST, Collections.EMPTY_MAP));
        requests.add(new Request<>(Method.GET_RING_SOUND_CONFIG, Collections.EMPTY_MAP));
        requests.add(new Request<>(Method.GET_RING_PLAY, Collections.EMPTY_MAP));
        return buildMultipleRequest(requests);
    }

    public Request getFaceDetection() {
        return methodRequest(Method.GET_FACE_DETECTION, Collections.EMPTY_MAP);
    }

    public Request getFieldOfViewInfo() {
        return methodRequest(Method.GET_MOTOR_FOV, Collections.EMPTY_MAP);
    }

    public Request getFirmwareUpdateStatus() {
        // Reads the upgrade status section of the cloud config module. getLatestFirmwareInfo reads
        // that module's upgrade info section.
        return getSection(Method.GET_FIRMWARE_UPDATE_STATUS, Module.CLOUD_CONFIG, Section.UPGRADE_STATUS);
    }

    public Request getFloodLightCapability() {
        return methodRequest(Method.GET_FLOODLIGHT_CAPABILITY, Collections.EMPTY_MAP);
    }

    public Request getFloodLightConfig() {
        return methodRequest(Method.GET_FLOODLIGHT_CONFIG, Collections.EMPTY_MAP);
    }

    public Request getFloodLightStatus() {
        return methodRequest(Method.GET_FLOODLIGHT_STATUS, Collections.EMPTY_MAP);
    }

    public Request getHomePageDeviceInfo(String id) {
        // A bare request whose params are a one-element list holding the id, sent as a batch of
        // one.
        return buildMultipleRequest(Collections.singletonList(new Request<>(Method.GET_HOME_PAGE_DEVICE_INFO, Collections.singletonList(id))));
    }

    public Request getHubRingStatus() {
        return methodRequest(Method.GET_HUB_RING_STATUS, Collections.EMPTY_MAP);
    }

    public Request getImageFlip() {
        // The four image flip getters differ only in method. Each reads the image module's switch
        // section, the section setLdc and setImageFlip write.
        return getSection(Method.GET_IMAGE_FLIP, Module.IMAGE, Section.SWITCH);
    }

    public Request getImageFlipConfig() {
        return getSection(Method.GET_IMAGE_FLIP_CONFIG, Module.IMAGE, Section.SWITCH);
    }

    public Request getImageFlipSetting() {
        return getSection(Method.GET_IMAGE_FLIP_SETTING, Module.IMAGE, Section.SWITCH);
    }

    public Request getImageFlipState() {
        return getSection(Method.GET_IMAGE_FLIP_STATE, Module.IMAGE, Section.SWITCH);
    }

    public Request getInfLampType() {
        return methodRequest(Method.GET_INF_LAMP_TYPE, Collections.EMPTY_MAP);
    }

    public Request getIntrusionDetectionRegion() {
        // Reads the region info section, which setIntrusionRegions writes.
        return getSection(Method.GET_INTRUSION_DETECTION_REGION, Module.INTRUSION_DETECTION, Section.REGION_INFO);
    }

    public Request getLatestFirmwareInfo() {
        return getSection(Method.GET_LATEST_FIRMWARE_INFO, Module.CLOUD_CONFIG, Section.UPGRADE_INFO);
    }

    public Request getLensMaskInfo() {
        return getSection(Method.GET_LENS_MASK_INFO, Module.LENS_MASK, Section.LENS_MASK_INFO);
    }

    public Request getLineCrossingDetectionRegion() {
        // Reads the line-crossing module's region info section, in the same shape that
        // getIntrusionDetectionRegion uses.
        return getSection(Method.GET_LINE_CROSSING_DETECTION_REGION, Module.LINE_CROSSING_DETECTION, Section.REGION_INFO);
    }

    /**
     * The patrol switch, patrol points and patrol action of a pan-tilt camera and the quick
     * response capability and list, each part only when the component reports it, as
     * LiveViewConfig reads them back.
     */
    public Request getLiveViewConfig(CameraComponent component) {
        List requests = new ArrayList();
        // The component must not be null. The batch holds zero, two, three or five entries
        // depending on PTZ and quick response support. The three PTZ reads always come first when
        // present.
        if (component.hasComponent(ComponentType.PTZ)) {
            requests.add(new Request<>(Method.GET_PATROL_SWITCH, Collections.EMPTY_MAP));
            requests.add(new Request<>(Method.GET_MARK_POINT_LIST, Collections.EMPTY_MAP));
            requests.add(new Request<>(Method.GET_PATROL_ACTION, Collections.EMPTY_MAP));
        }
        // Adds the same two requests, in the same order, that getQuickResponseConfig sends.
        if (component.hasComponent(ComponentType.QUICK_RESPONSE)) {
            requests.add(createModuleRequest(Method.GET_QUICK_RESP_CAPABILITY, Module.QUICK_RESP, Section.NAME, Collections.singletonList(Section.CAPABILITY.getValue())));
            requests.add(createModuleRequest(Method.GET_QUICK_RESP_LIST, Module.QUICK_RESP, Section.NAME, Collections.singletonList(Section.QUICK_RESP_AUDIO.getValue())));
        }
        return buildMultipleRequest(requests);
    }

    public Request getMarkPointList() {
        return methodRequest(Method.GET_MARK_POINT_LIST, Collections.EMPTY_MAP);
    }

    public Request getMarkedPositionList() {
        // Reads the preset module's preset section. getMarkPointList is a separate bare call.
        return getSection(Method.GET_MARKED_POSITION_LIST, Module.PRESET, Section.PRESET);
    }

    public Request getMotorAngleRange() {
        return methodRequest(Method.GET_MOTOR_ANGLE_RANGE, Collections.EMPTY_MAP);
    }

    public Request getMsgPushEvent() {
        // The three message push getters read the sections that setMsgPushEvents, setMsgPushInfo
        // and setMsgPushPlanInfo write.
        return getSection(Method.GET_MSG_PUSH_EVENT, Module.MSG_PUSH, Section.MSG_PUSH_EVENT);
    }

    public Request getMsgPushInfo() {
        return getSection(Method.GET_MSG_PUSH_INFO, Module.MSG_PUSH, Section.MSG_PUSH_INFO);
    }

    public Request getMsgPushPlanInfo() {
        return getSection(Method.GET_MSG_PUSH_PLAN_INFO, Module.MSG_PUSH_PLAN, Section.MSG_PUSH_PLAN);
    }

    /** The WAN address and the joined access point in one batch, as NetworkConnectInfo reads them. */
    public Request getNetworkConnectInfo() {
        List requests = new ArrayList();
        // Both entries use GET_NETWORK_CONNECT_INFO and differ in module and section: the network
        // WAN section first, then the WLAN default access point.
        requests.add(createModuleRequest(Method.GET_NETWORK_CONNECT_INFO, Module.NETWORK, Section.NAME, Collections.singletonList(Section.WAN.getValue())));
        requests.add(createModuleRequest(Method.GET_NETWORK_CONNECT_INFO, Module.WLAN, Section.NAME, Collections.singletonList(Section.WLAN_DEFAULT_AP.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request getNightVisionCapability() {
        // Reads the supplement lamp section of the image capability module.
        return getSection(Method.GET_NIGHT_VISION_CAPABILITY, Module.IMAGE_CAPABILITY, Section.SUPPLEMENT_LAMP);
    }

    /** The night vision mode from the image switch section, where setNightVisionMode writes it. */
    public Request getNightVisionMode() {
        return getSection(Method.GET_NIGHT_VISION_MODE, Module.IMAGE, Section.SWITCH);
    }

    public Request getP2PSharePassword() {
        return methodRequest(Method.GET_P2P_SHARE_PASSWORD, Collections.EMPTY_MAP);
    }

    public Request getPanoramaInfo() {
        return methodRequest(Method.GET_PANORAMA_VIEW, Collections.EMPTY_MAP);
    }

    public Request getPatrolSchedule() {
        return methodRequest(Method.GET_PATROL_SCHEDULE, Collections.EMPTY_MAP);
    }

    public Request getPatrolSwitch() {
        return methodRequest(Method.GET_PATROL_SWITCH, Collections.EMPTY_MAP);
    }

    public Request getPirDetCapability() {
        return methodRequest(Method.GET_PIR_DET_CAPABILITY, Collections.EMPTY_MAP);
    }

    public Request getPirDetectionConfig() {
        return methodRequest(Method.GET_PIR_DETECTION_CONFIG, Collections.EMPTY_MAP);
    }

    /** Recordings of one day for a user, by date and index range, as the daily playback section lists them. */
    public Request getPlaybackDaily(int channel, String date, int start, int end) {
        return setSection(Method.GET_PLAYBACK_DAILY, Module.PLAYBACK, Section.EMPTY, new DailyPlaybackFilter(channel, date, start, end));
    }

    public Request getPlaybackMonthly(Date startDate, Date endDate) {
        // The two dates go as a list, start first, under the playback module with Section.EMPTY.
        return setSection(Method.GET_PLAYBACK_MONTHLY, Module.PLAYBACK, Section.EMPTY, Arrays.asList(startDate, endDate));
    }

    public Request getPresenceDetection() {
        return methodRequest(Method.GET_PRESENCE_DETECTION, Collections.EMPTY_MAP);
    }

    public Request getRecordPlanInfo() {
        // Reads the CHN1_CHANNEL section that setRecordPlanInfo and setRecordEnabled write.
        return getSection(Method.GET_RECORD_PLAN_INFO, Module.RECORD_PLAN, Section.CHN1_CHANNEL);
    }

    public Request getRingStatus() {
        return methodRequest(Method.GET_RING_STATUS, Collections.EMPTY_MAP);
    }

    public Request getSdCardFormatProgress() {
        return methodRequest(Method.GET_SD_CARD_FORMAT_PROGRESS, Collections.EMPTY_MAP);
    }

    public Request getServiceList() {
        return getSection(Method.GET_SERVICE_LIST, Module.TAPO_CARE, Section.SERVICE_LIST);
    }

    public Request getSystemInfo() {
        // Reads the system module's SYS section, the one setDeviceAlias writes.
        return getSection(Method.GET_SYSTEM_INFO, Module.SYSTEM, Section.SYS);
    }

    public Request getTargetTrackInfo() {
        // Reads the target track section, which setTargetTrackEnabled and buildDetectionRequests
        // write.
        return getSection(Method.GET_TARGET_TRACK_INFO, Module.TARGET_TRACK, Section.TARGET_TRACK_INFO);
    }

    /** The UPnP setting, port mapping status, public IP and communication status, as UpnpMultiInfo reads them. */
    public Request getUpnpMultiInfo() {
        // A single module request naming four sections, in this order, sent inside a batch of one.
        return buildMultipleRequest(Collections.singletonList(createModuleRequest(Method.GET_UPNP_INFO, Module.UPNPC, Section.NAME,
                Arrays.asList(Section.UPNPC_INFO.getValue(), Section.UPNP_STATUS.getValue(), Section.PUB_IP.getValue(), Section.COMMUNICATE.getValue()))));
    }

    public Request getUpnpPsk() {
        return methodRequest(Method.GET_UPNP_PSK, Collections.EMPTY_MAP);
    }

    public Request getVodUserId() {
        return getSection(Method.GET_VOD_USER_ID, Module.SYSTEM, Section.USER_ID);
    }

    public Request getWakeUpConfig() {
        // Reads the wake-up module's config section, which setWakeUpConfig writes.
        return getSection(Method.GET_WAKE_UP_CONFIG, Module.WAKE_UP, Section.CONFIG);
    }

    public Request getWhiteLampState() {
        return methodRequest(Method.GET_WHITE_LAMP_STATE, Collections.EMPTY_MAP);
    }

    public Request getWhitelampCapability() {
        return getSection(Method.GET_WHITELAMP_CAPABILITY, Module.IMAGE_CAPABILITY, Section.WHITE_LAMP);
    }

    public Request gotoPosition(int index) {
        return methodRequest(Method.GOTO_POSITION, Collections.singletonList(index));
    }

    public Request manualAlarm(ACTION action) {
        // The action must not be null, since its value is read here. Only that value is sent, in a
        // one-element list; manualFloodLight does the same.
        return methodRequest(Method.MANUAL_ALARM, Collections.singletonList(action.getValue()));
    }

    public Request manualFloodLight(ACTION action) {
        return methodRequest(Method.MANUAL_FLOODLIGHT, Collections.singletonList(action.getValue()));
    }

    public Request modifyConfig(String key, String value) {
        return methodRequest(Method.MODIFY_CONFIG, Arrays.asList(key, value));
    }

    public Request moveAbsolute(AbsoluteMoveInfo info) {
        // The move model is the params itself, with no module or section around it.
        return methodRequest(Method.MOVE_ABSOLUTE, info);
    }

    public Request moveCloudTerrace(CloudTerraceMoveInfo info) {
        // Writes the move model to the motor module's move section.
        return setSection(Method.MOVE_CLOUD_TERRACE, Module.MOTOR, Section.MOVE, info);
    }

    public Request operate(String key, boolean enabled) {
        // The key and flag become a two-element list. updateSetting uses the same shape.
        return methodRequest(Method.OPERATE, Arrays.asList(key, enabled));
    }

    public Request reboot() {
        return methodRequest(Method.REBOOT, Collections.EMPTY_MAP);
    }

    public Request refreshWhiteLampStatus() {
        return methodRequest(Method.REFRESH_WHITE_LAMP_STATUS, Collections.EMPTY_MAP);
    }

    public Request resetCloudTerrace(CloudTerraceResetInfo info) {
        // The reset model is written under the preset module's goto section.
        return setSection(Method.RESET_CLOUD_TERRACE, Module.PRESET, Section.GOTO_PRESET, info);
    }

    public Request resetConfig() {
        return methodRequest(Method.RESET_CONFIG, Collections.EMPTY_MAP);
    }

    public Request clearQuickRespItems() {
        return methodRequest(Method.CLEAR_QUICK_RESP_ITEMS, Collections.EMPTY_MAP);
    }

    public Request resetAlarmSettings() {
        return methodRequest(Method.RESET_ALARM_SETTINGS, Collections.EMPTY_MAP);
    }

    public Request resetIoTCloud() {
        return methodRequest(Method.RESET_IOT_CLOUD, Collections.EMPTY_MAP);
    }

    public Request restoreDefaults() {
        return methodRequest(Method.RESTORE_DEFAULTS, Collections.EMPTY_MAP);
    }

    public Request runDiagnose() {
        return methodRequest(Method.RUN_DIAGNOSE, Collections.EMPTY_MAP);
    }

    public Request scanWifiList() {
        // Asks the on-boarding module for its scan section by name.
        return getSection(Method.SCAN_WIFI_LIST, Module.ON_BOARDING, Section.SCAN);
    }

    public Request setAlarmInfo(AlarmInfo info) {
        // setAlarmInfo and setMsgAlarmInfo write the same module and section and differ only in
        // method and model type.
        return setSection(Method.SET_ALARM_INFO, Module.MSG_ALARM, Section.MSG_ALARM_INFO, info);
    }

    public Request setAlarmList(List list) {
        return methodRequest(Method.SET_ALARM_LIST, list);
    }

    public Request setAlarmSwitch(boolean enabled, int index) {
        // The list holds the flag and then the index, so (true, 2) gives [true, 2]. The other
        // switch setters use the same order.
        return methodRequest(Method.SET_ALARM_SWITCH, Arrays.asList(enabled, index));
    }

    public Request setAlarmVolumeType(AlarmVolumeType type) {
        // The type must not be null, since its raw value is read. Only that raw value is sent, in
        // a one-element list.
        return methodRequest(Method.SET_ALARM_VOLUME_TYPE, Collections.singletonList(type.getRaw()));
    }

    public Request setAlarmSoundFile(String sourceName, String targetName) {
        return methodRequest(Method.SET_ALARM_SOUND_FILE, Arrays.asList(sourceName, targetName));
    }

    public Request setAllPatrolInfo(AllPatrolInfo info) {
        return methodRequest(Method.SET_ALL_PATROL_INFO, info);
    }

    public Request setAntiTheftStatus(CommonStatus status) {
        return setSection(Method.SET_ANTI_THEFT_STATUS, Module.ANTI_THEFT, Section.CONFIG, status);
    }

    public Request setArmSchedule(ArmScheduleInfo info) {
        // The schedule is the params itself. setLinkageSchedule sends its schedule the same way
        // under its own method.
        return methodRequest(Method.SET_ARM_SCHEDULE, info);
    }

    public Request setAutoUpdateInfo(AutoUpdateInfo info) {
        return setSection(Method.SET_AUTO_UPDATE_INFO, Module.AUTO_UPDATE, Section.COMMON, info);
    }

    public Request setAudioFileEnabled(String fileId, boolean enabled) {
        return methodRequest(Method.SET_AUDIO_FILE_ENABLED, Arrays.asList(fileId, enabled));
    }

    public Request setCloudState(boolean enabled, String value) {
        return methodRequest(Method.SET_CLOUD_STATE, Arrays.asList(enabled, value));
    }

    public Request setDebugEnabled(boolean enabled) {
        return methodRequest(Method.SET_DEBUG_ENABLED, Collections.singletonList(enabled));
    }

    public Request setDetectionConfig(DetectionBean bean) {
        // Sends the bean as bare params with no module. buildDetectionRequests uses this same
        // shape for the settings in its loop.
        return methodRequest(Method.SET_DETECTION_CONFIG, bean);
    }

    /** A detection module's config under its detection section, as buildDetectionRequests sends the people detection. */
    public Request setDetectionConfig(Module module, DetectionBean bean) {
        return setSection(Method.SET_DETECTION_CONFIG, module, Section.DETECTION, bean);
    }

    public Request setDetectionSwitch(boolean enabled, int index) {
        return methodRequest(Method.SET_DETECTION_SWITCH, Arrays.asList(enabled, index));
    }

    public Request setDeviceInfo(String key, String value) {
        return methodRequest(Method.SET_DEVICE_INFO, Arrays.asList(key, value));
    }

    public Request setDeviceLocale(String locale) {
        // The locale string is wrapped in a DeviceLanguage, which is the params itself.
        return methodRequest(Method.SET_DEVICE_LOCALE, new DeviceLanguage(locale));
    }

    public Request setDeviceTimezone(String timezone) {
        // The zone id is left null here. setTimezoneInfo writes the same system BASIC section with
        // both values.
        return setSection(Method.SET_DEVICE_TIMEZONE, Module.SYSTEM, Section.BASIC, new Timezone(timezone, null));
    }

    public Request setDiagnoseEnabled(boolean enabled) {
        return methodRequest(Method.SET_DIAGNOSE_ENABLED, Collections.singletonList(enabled));
    }

    public Request setDnSwitchMode(DnSwitchMode mode) {
        // The mode must not be null, since its value is read. That value goes into a
        // DnSwitchModeConfig under the image module's DN_SWITCH_MODE section.
        return setSection(Method.SET_DN_SWITCH_MODE, Module.IMAGE, Section.DN_SWITCH_MODE, new DnSwitchModeConfig(mode.getValue()));
    }

    public Request setFlashEnabled(boolean enabled) {
        return methodRequest(Method.SET_FLASH_ENABLED, Collections.singletonList(enabled));
    }

    public Request setFloodLightConfig(FloodLightConfig config) {
        return methodRequest(Method.SET_FLOODLIGHT_CONFIG, config);
    }

    public Request setFrameRate(FrameRate rate) {
        return methodRequest(Method.SET_FRAME_RATE, rate);
    }

    public Request setHubChildState(String id, boolean enabled) {
        return methodRequest(Method.SET_HUB_CHILD_STATE, Arrays.asList(id, enabled));
    }

    public Request setHubEnabled(boolean enabled) {
        return methodRequest(Method.SET_HUB_ENABLED, Collections.singletonList(enabled));
    }

    public Request setHubRingPlan(HubRingPlan plan) {
        // Writes the hub ring plan to the CHNL_HUB_RING_PLAN section, the section
        // getDoorbellHubStatusAndPlan reads.
        return setSection(Method.SET_HUB_RING_PLAN, Module.HUB_RING_PLAN, Section.CHNL_HUB_RING_PLAN, plan);
    }

    public Request setHubRingStatus(RingStatus status) {
        return methodRequest(Method.SET_HUB_RING_STATUS, status);
    }

    public Request setHubSoundConfig(CommonSoundConfig config) {
        return methodRequest(Method.SET_HUB_SOUND_CONFIG, config);
    }

    public Request setHubSoundStatus(CommonStatus status) {
        return methodRequest(Method.SET_HUB_SOUND_STATUS, status);
    }

    public Request setHubSwitch(boolean enabled, int index) {
        return methodRequest(Method.SET_HUB_SWITCH, Arrays.asList(enabled, index));
    }

    public Request setIndicatorSwitch(boolean enabled, Integer level) {
        // The level is an Integer and may be null, in which case the list's second element is
        // null.
        return methodRequest(Method.SET_INDICATOR_SWITCH, Arrays.asList(enabled, level));
    }

    public Request setInfLampEnabled(boolean enabled) {
        return methodRequest(Method.SET_INF_LAMP_ENABLED, Collections.singletonList(enabled));
    }

    public Request setInfLampType(InfLampType type) {
        // A null type is allowed and yields an InfLampTypeBean holding null. Any other type
        // contributes its value.
        return methodRequest(Method.SET_INF_LAMP_TYPE, new InfLampTypeBean(type == null ? null : type.getValue()));
    }

    public Request setIntrusionDetection(DetectionInfo info) {
        // Writes the intrusion DetectionInfo to the DETECTION section. setIntrusionRegions uses
        // the same method for REGION_INFO.
        return setSection(Method.SET_INTRUSION_DETECTION, Module.INTRUSION_DETECTION, Section.DETECTION, info);
    }

    /** The intrusion detection's regions, its region_info section, as setMotionDetectRegions sends the motion ones. */
    public Request setIntrusionRegions(List regions) {
        return setSection(Method.SET_INTRUSION_DETECTION, Module.INTRUSION_DETECTION, Section.REGION_INFO, regions);
    }

    /** Lens distortion correction, the ldc field of the image switch section that getImageFlip reads. */
    public Request setLdc(boolean enabled) {
        // Only the first ImageSwitch argument is set, and the five others are null, so the request
        // carries the ldc value alone.
        return setSection(Method.SET_LDC, Module.IMAGE, Section.SWITCH,
                new ImageFlip.ImageSwitch(OptionSwitch.fromBoolean(enabled).getRaw(), null, null, null, null, null));
    }

    /** The picture flip, the image_flip field of the image switch section that getImageFlip reads. */
    public Request setImageFlip(boolean enabled) {
        // Only the last argument is set, and its value comes from ImageFlipOptionSwitch rather
        // than OptionSwitch.
        return setSection(Method.SET_IMAGE_FLIP, Module.IMAGE, Section.SWITCH,
                new ImageFlip.ImageSwitch(null, null, null, null, null, (enabled ? ImageFlipOptionSwitch.ON : ImageFlipOptionSwitch.OFF).getRaw()));
    }

    public Request setLedEnabled(boolean enabled) {
        // The flag becomes the raw switch value inside a LedStatus under the LED config section.
        return setSection(Method.SET_LED_ENABLED, Module.LED, Section.CONFIG, new LedStatus(OptionSwitch.fromBoolean(enabled).getRaw()));
    }

    public Request setLedMode(String mode) {
        return methodRequest(Method.SET_LED_MODE, Collections.singletonList(mode));
    }

    public Request setLensMask(LensMaskInfo info) {
        // setLensMask and setLensMaskInfo write the same module and section and differ only in
        // method.
        return setSection(Method.SET_LENS_MASK, Module.LENS_MASK, Section.LENS_MASK_INFO, info);
    }

    public Request setLensMaskInfo(LensMaskInfo info) {
        return setSection(Method.SET_LENS_MASK_INFO, Module.LENS_MASK, Section.LENS_MASK_INFO, info);
    }

    public Request setLightMode(String mode) {
        return methodRequest(Method.SET_LIGHT_MODE, Collections.singletonList(mode));
    }

    public Request setLineCrossingDetection(DetectionInfo info) {
        return setSection(Method.SET_LINE_CROSSING_DETECTION, Module.LINE_CROSSING_DETECTION, Section.DETECTION, info);
    }

    public Request setLinkageSchedule(ArmScheduleInfo info) {
        return methodRequest(Method.SET_LINKAGE_SCHEDULE, info);
    }

    public Request setLocationInfo(LocationInfo info) {
        return methodRequest(Method.SET_LOCATION_INFO, info);
    }

    public Request setMicroPhoneInfo(MicroPhoneInfo info) {
        return setSection(Method.SET_MICRO_PHONE_INFO, Module.AUDIO_CONFIG, Section.MICROPHONE, info);
    }

    /** The cover module's cover section: the privacy mask on or off. */
    public Request setCoverEnabled(boolean enabled) {
        // The boolean goes into a CoverConfig under the cover section that getCoverConfigInfo
        // reads first.
        return setSection(Method.SET_COVER_CONFIG, Module.COVER, Section.COVER, new CoverConfig(enabled));
    }

    /** The cover module's regions: the parts of the picture the privacy mask hides. */
    public Request setCoverRegions(List regions) {
        return setSection(Method.SET_COVER_REGION, Module.COVER, Section.REGION_INFO, regions);
    }

    /** The audio config's record_audio section: whether recordings keep their sound. */
    public Request setRecordAudio(boolean enabled) {
        // The flag becomes the raw switch value in a RecordAudioInfo. getAdvanceSetting reads this
        // record_audio section back.
        return setSection(Method.SET_AUDIO_CONFIG, Module.AUDIO_CONFIG, Section.RECORD_AUDIO, new RecordAudioInfo(OptionSwitch.fromBoolean(enabled).getRaw()));
    }

    public Request setMicrophoneEnabled(boolean enabled) {
        return methodRequest(Method.SET_MICROPHONE_ENABLED, Collections.singletonList(enabled));
    }

    public Request setMotionDetectRegions(List regions) {
        // Writes the motion detection module's region info section.
        return setSection(Method.SET_MOTION_DETECT_REGIONS, Module.MOTION_DETECTION, Section.REGION_INFO, regions);
    }

    public Request setMotionSwitch(boolean enabled, int index) {
        return methodRequest(Method.SET_MOTION_SWITCH, Arrays.asList(enabled, index));
    }

    public Request setMsgAlarmInfo(SetMsgAlarmInfo info) {
        return setSection(Method.SET_MSG_ALARM_INFO, Module.MSG_ALARM, Section.MSG_ALARM_INFO, info);
    }

    public Request setMsgPushEvents(ArrayList list) {
        // The list is wrapped in a MsgPushEvent and written to the message push event section,
        // which getMsgPushEvent reads.
        return setSection(Method.SET_MSG_PUSH_EVENTS, Module.MSG_PUSH, Section.MSG_PUSH_EVENT, new MsgPushEvent(list));
    }

    public Request setMsgPushInfo(MsgPushInfo info) {
        return setSection(Method.SET_MSG_PUSH_INFO, Module.MSG_PUSH, Section.MSG_PUSH_INFO, info);
    }

    public Request setMsgPushPlanInfo(MsgPushPlanInfo info) {
        return setSection(Method.SET_MSG_PUSH_PLAN_INFO, Module.MSG_PUSH_PLAN, Section.MSG_PUSH_PLAN, info);
    }

    /** The night mode under the image module's common section, the "night_mode" Light reads back. */
    public Request setNightMode(NightMode mode) {
        // The mode must not be null, since its raw value is read. The Light's first field is left
        // null, so only the night mode value is set.
        return setSection(Method.SET_NIGHT_MODE, Module.IMAGE, Section.COMMON, new Light(null, mode.getRaw()));
    }

    /** The night vision mode under the image switch section, where ImageFlip reads it back. */
    public Request setNightVisionMode(NightVisionMode mode) {
        // The enum itself is the data, with no model object around it.
        return setSection(Method.SET_NIGHT_VISION_MODE, Module.IMAGE, Section.SWITCH, mode);
    }

    public Request setPanoramaEnabled(boolean enabled) {
        return methodRequest(Method.SET_PANORAMA_ENABLED, Collections.singletonList(enabled));
    }

    public Request setPanoramaInfo(PanoramaInfo info) {
        return methodRequest(Method.SET_PANORAMA_INFO, info);
    }

    public Request setPatrolEnabled(boolean enabled) {
        return methodRequest(Method.SET_PATROL_ENABLED, Collections.singletonList(enabled));
    }

    public Request setPatrolSchedule(PatrolScheduleBean bean) {
        return methodRequest(Method.SET_PATROL_SCHEDULE, bean);
    }

    public Request setPirDetectionConfig(PirDetectionConfig config) {
        return methodRequest(Method.SET_PIR_DETECTION_CONFIG, config);
    }

    public Request setPirSwitch(boolean enabled, int index) {
        return methodRequest(Method.SET_PIR_SWITCH, Arrays.asList(enabled, index));
    }

    public Request setQuickRespEnabled(String replyId, boolean enabled) {
        return methodRequest(Method.SET_QUICK_RESP_ENABLED, Arrays.asList(replyId, enabled));
    }

    public Request uploadAudioFile(String filePath) {
        return methodRequest(Method.UPLOAD_AUDIO_FILE, Collections.singletonList(filePath));
    }

    public Request setQuickRespAudioList(ArrayList list) {
        // The list is written as the data of the quick response audio section, the section
        // getQuickRespAudioList reads.
        return setSection(Method.SET_QUICK_RESP_AUDIO_LIST, Module.QUICK_RESP, Section.QUICK_RESP_AUDIO, list);
    }

    public Request setRebootInfo(RebootInfo info) {
        // Writes the reboot schedule to the REBOOT section that getRebootInfo asks for.
        return setSection(Method.SET_REBOOT_INFO, Module.TIMING_REBOOT, Section.REBOOT, info);
    }

    /** The record plan's switch alone; the weekday schedules it leaves null are not sent. */
    public Request setRecordEnabled(boolean enabled) {
        return setSection(Method.SET_RECORD_ENABLED, Module.RECORD_PLAN, Section.CHN1_CHANNEL,
                new RecordPlanInfo(OptionSwitch.fromBoolean(enabled).getRaw(), null, null, null, null, null, null, null));
    }

    public Request setRecordPlanInfo(RecordPlanInfo info) {
        return setSection(Method.SET_RECORD_PLAN_INFO, Module.RECORD_PLAN, Section.CHN1_CHANNEL, info);
    }

    public Request setResolutionType(ResolutionType type) {
        // The type must not be null. Only its value is sent, in a one-element list.
        return methodRequest(Method.SET_RESOLUTION_TYPE, Collections.singletonList(type.getValue()));
    }

    public Request setRingStatus(RingStatus status) {
        return methodRequest(Method.SET_RING_STATUS, status);
    }

    public Request setRingUpdateStatus(RingUpdateStatus status) {
        return methodRequest(Method.SET_RING_UPDATE_STATUS, status);
    }

    public Request setSoundConfig(CommonSoundConfig config) {
        return methodRequest(Method.SET_SOUND_CONFIG, config);
    }

    public Request setSoundFile(String name) {
        return methodRequest(Method.SET_SOUND_FILE, Collections.singletonList(name));
    }

    public Request setSoundStatus(CommonStatus status) {
        return methodRequest(Method.SET_SOUND_STATUS, status);
    }

    public Request setSpeakerInfo(SpeakerInfo info) {
        return setSection(Method.SET_SPEAKER_INFO, Module.AUDIO_CONFIG, Section.SPEAKER, info);
    }

    public Request setTamperDetectConfig(TamperDetectConfig config) {
        // Writes the TAMPER_DET section of the tamper module.
        return setSection(Method.SET_TAMPER_DETECT_CONFIG, Module.TAMPER_DETECTION, Section.TAMPER_DET, config);
    }

    public Request setTargetTrackEnabled(boolean enabled) {
        // The flag becomes the raw switch value in a TargetTrackInfo, under the section
        // getTargetTrackInfo reads.
        return setSection(Method.SET_TARGET_TRACK_ENABLED, Module.TARGET_TRACK, Section.TARGET_TRACK_INFO,
                new TargetTrackInfo(OptionSwitch.fromBoolean(enabled).getRaw()));
    }

    /** The timezone and its zone id under the system's basic section, where Timezone is read back. */
    public Request setTimezoneInfo(String timezone, String zoneId) {
        return setSection(Method.SET_TIMEZONE_INFO, Module.SYSTEM, Section.BASIC, new Timezone(timezone, zoneId));
    }

    public Request setUpnpCommStatus(UpnpCommStatus status) {
        // setUpnpCommStatus and setUpnpInfo write two of the four sections that getUpnpMultiInfo
        // reads.
        return setSection(Method.SET_UPNP_COMM_STATUS, Module.UPNPC, Section.COMMUNICATE, status);
    }

    public Request setUpnpInfo(UpnpInfo info) {
        return setSection(Method.SET_UPNP_INFO, Module.UPNPC, Section.UPNPC_INFO, info);
    }

    /** The main stream's quality, as getVideoQuality reads it; a null resolution is left out. */
    public Request setVideoQuality(ResolutionType resolution, boolean hdrEnabled) {
        // For example, setVideoQuality(null, true) gives a VideoQuality holding null and the raw
        // switch value for true.
        return setSection(Method.SET_VIDEO_QUALITY, Module.VIDEO, Section.VIDEO_MAIN,
                new VideoQuality(resolution != null ? resolution.getValue() : null, OptionSwitch.fromBoolean(hdrEnabled).getRaw()));
    }

    public Request setUsrDefAudio(List audioFiles) {
        return methodRequest(Method.SET_USR_DEF_AUDIO, audioFiles);
    }

    public Request setVideoSwitch(boolean enabled, int index) {
        return methodRequest(Method.SET_VIDEO_SWITCH, Arrays.asList(enabled, index));
    }

    public Request setWakeUpConfig(WakeUpConfig config) {
        return setSection(Method.SET_WAKE_UP_CONFIG, Module.WAKE_UP, Section.CONFIG, config);
    }

    /** The white lamp level under the image switch section, where ImageFlip reads it back. */
    public Request setWhiteLampConfig(WhiteLampConfig config) {
        return setSection(Method.SET_WHITE_LAMP_CONFIG, Module.IMAGE, Section.SWITCH, config);
    }

    /** The white lamp level and forced time under the image switch section, where ImageFlip reads them back. */
    public Request setWhiteLampConfigV3(WhiteLampConfigV3 config) {
        return setSection(Method.SET_WHITE_LAMP_CONFIG_V3, Module.IMAGE, Section.SWITCH, config);
    }

    /** The forced white lamp state under the image switch section, where ImageFlip reads it back. */
    public Request setWhitelampState(WhitelampState state) {
        return setSection(Method.SET_WHITELAMP_STATE, Module.IMAGE, Section.SWITCH, state);
    }

    public Request setWifiString(String value) {
        return methodRequest(Method.SET_WIFI_STRING, Collections.singletonList(value));
    }

    public Request setupDevice(Account account, String alias, String region, String timezone, RecordPlanInfo info) {
        // The arguments become a five-element list in this order: account, alias, region,
        // timezone, record plan.
        return methodRequest(Method.SETUP_DEVICE, Arrays.asList(account, alias, region, timezone, info));
    }

    public Request setupDeviceWithLocation(Account account, String alias, String timezone, RecordPlanInfo info, LocationInfo location) {
        // The list has no region element, and the location comes last. Callers moving between the
        // two setup methods must account for the different order.
        return methodRequest(Method.SETUP_DEVICE_WITH_LOCATION, Arrays.asList(account, alias, timezone, info, location));
    }

    public Request startComponent(CameraComponent component) {
        // The component object itself is the params.
        return methodRequest(Method.START_COMPONENT, component);
    }

    public Request startFirmwareUpdate() {
        return methodRequest(Method.START_FIRMWARE_UPDATE, Collections.EMPTY_MAP);
    }

    public Request startService() {
        return methodRequest(Method.START_SERVICE, Collections.EMPTY_MAP);
    }

    public Request stopService() {
        return methodRequest(Method.STOP_SERVICE, Collections.EMPTY_MAP);
    }

    public Request syncTime() {
        return methodRequest(Method.SYNC_TIME, Collections.EMPTY_MAP);
    }

    public Request testAlarm() {
        return methodRequest(Method.TEST_ALARM, Collections.EMPTY_MAP);
    }

    public Request testSound() {
        return methodRequest(Method.TEST_SOUND, Collections.EMPTY_MAP);
    }

    public Request toggleWhiteLampStatus() {
        return methodRequest(Method.TOGGLE_WHITE_LAMP_STATUS, Collections.EMPTY_MAP);
    }

    public Request updateSetting(String key, boolean enabled) {
        return methodRequest(Method.UPDATE_SETTING, Arrays.asList(key, enabled));
    }

    public Request updateValue(String key, String value) {
        // The key and value form a two-element list in that order.
        return methodRequest(Method.UPDATE_VALUE, Arrays.asList(key, value));
    }
}
