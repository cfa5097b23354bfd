package camera.api;

import com.jaltatia.libtapocameranetwork.model.AlarmPlanInfo;
import com.jaltatia.libtapocameranetwork.model.BatCamOsdElement;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.Method;
import com.jaltatia.libtapocameranetwork.model.Module;
import com.jaltatia.libtapocameranetwork.model.MultipleRequest;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Section;
import com.jaltatia.libtapocameranetwork.model.SystemInfo;
import com.jaltatia.libtapocameranetwork.model.Wrapper;
import com.jaltatia.libtapocameranetwork.model.Wrappers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds camera requests: a section's data wrapped under its module and section, sent alone as built or bundled in a multipleRequest.
 */
public class BaseRequestBuilder {

    public Wrappers wrapParams(Wrapper wrapper) {
        return new Wrappers(Collections.singletonList(wrapper));
    }

    public Request createModuleRequest(Method method, Module module, Section section, Object data) {
        return new Request<>(method, wrapParams(new Wrapper<>(module, section, data)));
    }

    public Request createRequest(Method method, Module module, Section section, Object data) {
        return createModuleRequest(method, module, section, data);
    }

    public Request buildMultipleRequest(List requests) {
        return new Request<>(Method.MULTIPLE_REQUEST, new MultipleRequest(requests));
    }

    public Request createMultipleRequest(List requests) {
        return buildMultipleRequest(requests);
    }

    public Request buildSingleRequest(Request request) {
        return request;
    }

    public Request buildPlainRequest(Request request) {
        return buildSingleRequest(request);
    }

    public Request buildRequest(Request<? extends Wrapper> request) {
        return buildSingleRequest(new Request<>(request.getMethod(), wrapParams(request.getParams())));
    }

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

    public Request getTamperDetectConfig() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_TAMPER_DETECTION_CONFIG, Module.TAMPER_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getTimezone() {
        return buildSingleRequest(createModuleRequest(Method.GET_TIMEZONE, Module.SYSTEM, Section.NAME, Section.BASIC.getValue()));
    }

    public Request getRebootInfo() {
        return buildSingleRequest(createModuleRequest(Method.GET_REBOOT, Module.TIMING_REBOOT, Section.NAME, Collections.singletonList(Section.REBOOT.getValue())));
    }

    public Request getAccountInfo() {
        return buildSingleRequest(createModuleRequest(Method.GET_THIRD_ACCOUNT, Module.USER_MANAGEMENT, Section.NAME, Collections.singletonList(Section.THIRD_ACCOUNT.getValue())));
    }

    public Request getAlarmPlanInfo() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_ALARM_PLAN, Module.MSG_ALARM_PLAN, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request setAlarmPlanInfo(AlarmPlanInfo info) {
        return buildRequest(new Request<>(Method.SET_ALARM_PLAN, new Wrapper<>(Module.MSG_ALARM_PLAN, Section.MSG_ALARM_PLAN, info)));
    }

    public Request getCoverConfigInfo() {
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_COVER_CONFIG, Module.COVER, Section.NAME, Collections.singletonList(Section.COVER.getValue())));
        requests.add(createModuleRequest(Method.GET_COVER_REGION, Module.COVER, Section.NAME, Collections.singletonList(Section.REGION_INFO.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request getQuickResponseConfig() {
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_QUICK_RESP_CAPABILITY, Module.QUICK_RESP, Section.NAME, Collections.singletonList(Section.CAPABILITY.getValue())));
        requests.add(createModuleRequest(Method.GET_QUICK_RESP_LIST, Module.QUICK_RESP, Section.NAME, Collections.singletonList(Section.QUICK_RESP_AUDIO.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request getIntrusionDetectionInfo() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_INTRUSION_DETECTION_CONFIG, Module.INTRUSION_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getLineCrossingDetectionInfo() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_LINE_CROSSING_DETECTION_CONFIG, Module.LINE_CROSSING_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getMotionDetectionInfo() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_DETECTION_CONFIG, Module.MOTION_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getMotionDetectionBean() {
        return getMotionDetectionInfo();
    }

    public Request getHumanDetection() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_PERSON_DETECTION_CONFIG, Module.PEOPLE_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getBabyCryDetection() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_BCD_CONFIG, Module.SOUND_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getLight() {
        return buildSingleRequest(createModuleRequest(Method.GET_LIGHT_FREQUENCY_INFO, Module.IMAGE, Section.NAME, Collections.singletonList(Section.COMMON.getValue())));
    }

    public Request getAllDetectionsSetting(CameraComponent component) {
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
        if (component.hasComponent(type)) {
            requests.add(createRequest(method, module, Section.EMPTY, Collections.EMPTY_MAP));
        }
    }

    public Request getMsgAlarmConfigV2() {
        return buildSingleRequest(createModuleRequest(Method.GET_ALERT_CONFIG, Module.MSG_ALARM, Section.NAME, Arrays.asList(Section.MSG_ALARM_INFO.getValue(), Section.ALARM_CAPABILITY.getValue(), Section.USR_DEF_AUDIO.getValue())));
    }

    public Request getAlarmEventTypeInfo() {
        return buildSingleRequest(createModuleRequest(Method.GET_ALERT_EVENT_TYPE, Module.MSG_ALARM, Section.NAME, Collections.singletonList(Section.MSG_ALARM_TYPE.getValue())));
    }

    public Request getAudioInfo() {
        return buildSingleRequest(createModuleRequest(Method.GET_AUDIO_CONFIG, Module.AUDIO_CONFIG, Section.NAME, Arrays.asList(Section.MICROPHONE.getValue(), Section.SPEAKER.getValue())));
    }

    public Request getAudioAlgoInfo() {
        return buildSingleRequest(createModuleRequest(Method.GET_AUDIO_CONFIG, Module.AUDIO_CONFIG, Section.NAME, Arrays.asList(Section.SPEAKER_ALGO.getValue(), Section.MICROPHONE_ALGO.getValue())));
    }

    public Request getVideoQuality() {
        return buildSingleRequest(createModuleRequest(Method.GET_VIDEO_QUALITIES, Module.VIDEO, Section.NAME, Collections.singletonList(Section.VIDEO_MAIN.getValue())));
    }

    public Request getVideoCapabilities() {
        return buildSingleRequest(createModuleRequest(Method.GET_VIDEO_CAPABILITY, Module.VIDEO_CAPABILITY, Section.NAME, Arrays.asList(Section.VIDEO_MAIN.getValue(), Section.VIDEO_MINOR.getValue())));
    }

    public Request getClockTimezoneInfo() {
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_CLOCK_STATUS, Module.SYSTEM, Section.NAME, Collections.singletonList(Section.CLOCK_STATUS.getValue())));
        requests.add(createModuleRequest(Method.GET_TIMEZONE, Module.SYSTEM, Section.NAME, Section.BASIC.getValue()));
        return buildMultipleRequest(requests);
    }

    public Request getClockTimezoneDstStatus() {
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_CLOCK_STATUS, Module.SYSTEM, Section.NAME, Collections.singletonList(Section.CLOCK_STATUS.getValue())));
        requests.add(createModuleRequest(Method.GET_TIMEZONE, Module.SYSTEM, Section.NAME, Section.BASIC.getValue()));
        requests.add(createModuleRequest(Method.GET_DST_RULE, Module.SYSTEM, Section.NAME, Collections.singletonList(Section.DST.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request setOsdConfig(boolean timeEnabled, boolean textEnabled, String text, boolean logoEnabled) {
        List sections = new ArrayList();
        sections.add(new Wrapper<>(Module.OSD, Section.OSD_DATE, new BatCamOsdElement(OptionSwitch.fromBoolean(timeEnabled).getRaw(), null)));
        sections.add(new Wrapper<>(Module.OSD, Section.OSD_LOGO, new BatCamOsdElement(OptionSwitch.fromBoolean(logoEnabled).getRaw(), null)));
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
        return buildSingleRequest(createModuleRequest(Method.GET_DEVICE_INFO, Module.DEVICE_INFO, Section.NAME, Collections.singletonList(Section.BASIC_INFO.getValue())));
    }

    public Request setDeviceAlias(String alias) {
        SystemInfo systemInfo = new SystemInfo();
        systemInfo.setAlias(alias);
        return buildRequest(new Request<>(Method.SET_DEVICE_ALIAS, new Wrapper<>(Module.SYSTEM, Section.SYS, systemInfo)));
    }

    public Request getOsdConfig(boolean isSupportOsdLogo) {
        List sections = new ArrayList();
        sections.add(Section.OSD_DATE.getValue());
        if (isSupportOsdLogo) {
            sections.add(Section.OSD_LOGO.getValue());
        }
        sections.add(Section.OSD_LABEL_INFO.getValue());
        return buildSingleRequest(createModuleRequest(Method.GET_OSD, Module.OSD, Section.NAME, sections));
    }

    public Request getSettingComposite() {
        List requests = new ArrayList();
        requests.add(createModuleRequest(Method.GET_SD_CARD_STATUS, Module.HARD_DISK_MANAGE, Section.TABLE, Collections.singletonList(Section.HARD_DISK_INFO.getValue())));
        requests.add(createModuleRequest(Method.GET_CIRCULAR_RECORDING_CONFIG, Module.HARD_DISK_MANAGE, Section.NAME, Collections.singletonList(Section.HARD_DISK_LOOP.getValue())));
        return buildMultipleRequest(requests);
    }

    public Request getAdvanceSetting(CameraComponent component) {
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
        return buildRequest(new Request<>(Method.SET_OSD, new Wrapper<>(Module.OSD, Section.OSD_DATE, new BatCamOsdElement(OptionSwitch.fromBoolean(enabled).getRaw(), null))));
    }
}
