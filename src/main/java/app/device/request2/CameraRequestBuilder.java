/*
 * Builds request objects for a battery camera's settings: reads of vehicle, pet, sound and other
 * detection configs, battery and charging state, alarm and siren state, clips, on-screen display
 * and lamp intensity, plus writes that carry a model payload. Each method combines Method, Module
 * and Section constants with an optional payload, then passes them to one of the inherited
 * helpers. Most reads make entries with createRequest, collect them in a list and pass the list to
 * buildMultipleRequest. Most writes put the payload in a Wrapper inside a Request for
 * buildRequest. The class declares no fields, so its methods share no state of their own and need
 * no call order.
 */
package app.device.request2;

import camera.api.BaseRequestBuilder;

import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.BatCamOsdElement;
import com.jaltatia.libtapocameranetwork.model.BatteryConfig;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.ChargingMode;
import com.jaltatia.libtapocameranetwork.model.ClipsConfig;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.HubAlarmSoundConfig;
import com.jaltatia.libtapocameranetwork.model.HubSirenPlayStatus;
import com.jaltatia.libtapocameranetwork.model.InfLampIntensityConfig;
import com.jaltatia.libtapocameranetwork.model.Method;
import com.jaltatia.libtapocameranetwork.model.Module;
import com.jaltatia.libtapocameranetwork.model.MultiChildCameraDeviceId;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.Section;
import com.jaltatia.libtapocameranetwork.model.SirenStatusParams;
import com.jaltatia.libtapocameranetwork.model.Wrapper;
import com.jaltatia.libtapocameranetwork.model.Wrappers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclass of BaseRequestBuilder: the vehicle and pet detection getters override inherited
 * methods, and the remaining methods add camera-specific requests.
 */
public class CameraRequestBuilder extends BaseRequestBuilder {
    @Override
    public Request getVehicleDetectionRequest() {
        // A singleton list sends this one entry down the same multi-request path as the
        // list-building getters, with an empty map as the parameter object.
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_VEHICLE_DETECTION_CONFIG, Module.VEHICLE_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));

    }

    public Request getAlarmConfigRequest() {
        // A raw ArrayList holds whatever createRequest returns, and the order of the add calls is
        // the order of entries passed to buildMultipleRequest.
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_ALARM_CONFIG, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);

    }

    public Request getOsdRequest() {
        List multipleSection = new ArrayList();
        // Unlike the other getters, this one skips createRequest: the three OSD section names are
        // collected as plain values and sent under Section.NAME in one Wrapper, so a single
        // GET_OSD asks for logo, date and label together.
        multipleSection.add(Section.OSD_LOGO.getValue());
        multipleSection.add(Section.OSD_DATE.getValue());
        multipleSection.add(Section.OSD_LABEL.getValue());
        Wrapper<List> wrapper = new Wrapper<List>(Module.OSD, Section.NAME,
                multipleSection);
        return buildRequest(new Request<>(Method.GET_OSD, wrapper));
    }

    public Request getBatteryRequest() {
        List multipleSection = new ArrayList();
        // Three battery-module reads are batched in one request, in the order status, config,
        // power save; the single-entry getters below each send one of these alone.
        multipleSection.add(createRequest(Method.GET_BATTERY_STATUS, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
        multipleSection.add(createRequest(Method.GET_BATTERY_CONFIG, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
        multipleSection.add(createRequest(Method.GET_BATTERY_POWER_SAVE, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    public Request getBatteryConfigRequest() {
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_BATTERY_CONFIG, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    public Request getBatteryPowerSaveRequest() {
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_BATTERY_POWER_SAVE, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    public Request getBatteryStatusRequest() {
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_BATTERY_STATUS, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    public Request getChargingModeRequest() {
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_CHARGING_MODE, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    public Request getChargingPrivacyModeRequest() {
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_CHARGING_PRIVACY_MODE, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    public Request getClipsConfigRequest() {
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_CLIPS_CONFIG, Module.CLIPS, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    public Request getHubSirenPlayRequest() {
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_HUB_SIREN_PLAY, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    @Override
    public Request getPetDetectionRequest() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_PET_DETECTION_CONFIG, Module.PET_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));

    }

    public Request getBarkDetectionRequest() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_BARK_DETECTION_CONFIG, Module.BARK_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getMeowDetectionRequest() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_MEOW_DETECTION_CONFIG, Module.MEOW_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getHprDetectionRequest() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_HPR_DETECTION_CONFIG, Module.HPR_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getExpressionDetectionRequest() {
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_EXPRESSION_DETECTION_CONFIG, Module.EXPRESSION_DETECTION, Section.EMPTY, Collections.EMPTY_MAP)));
    }

    public Request getInfLampIntensityRequest() {
        // This getter passes Section.INF_LAMP's value under Section.NAME instead of an empty map,
        // so the request names the INF_LAMP section of the image module.
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.GET_INF_LAMP_INTENSITY, Module.IMAGE, Section.NAME, Section.INF_LAMP.getValue())));
    }

    public Request getLastBatteryUseTimeRequest() {
        // This is the only getter here that hands its entry to buildPlainRequest rather than
        // wrapping it in a list for buildMultipleRequest.
        return buildPlainRequest(createRequest(Method.GET_LAST_BATTERY_USE_TIME, Module.BATTERY, Section.EMPTY, Collections.EMPTY_MAP));
    }

    /**
     * The list is passed as given into MultiChildCameraDeviceId, which becomes the
     * hard-disk-manage payload; no check on its contents or size is made here.
     */
    public Request getSdcardChildUsedSpaceRequest(List list) {
        MultiChildCameraDeviceId multiChildCameraDeviceId = new MultiChildCameraDeviceId(list);
        Wrapper wrapper = new Wrapper<>(Module.HARD_DISK_MANAGE, Section.EMPTY, multiChildCameraDeviceId);
        return buildRequest(new Request(Method.GET_SDCARD_CHILD_USED_SPACE, wrapper));
    }

    public Request getSirenStatusRequest() {
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_SIREN_STATUS, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }

    public Request getHubAlarmSoundConfigRequest() {
        // The hub alarm sound config and hub siren play state are read in one batch; the second
        // entry is the same one getHubSirenPlayRequest sends alone.
        List multipleSection = new ArrayList();
        multipleSection.add(createRequest(Method.GET_HUB_ALARM_SOUND_CONFIG, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        multipleSection.add(createRequest(Method.GET_HUB_SIREN_PLAY, Module.MSG_ALARM, Section.EMPTY, Collections.EMPTY_MAP));
        return buildMultipleRequest(multipleSection);
    }


    /**
     * The device id string goes under Section.DEVICE_ID as the whole payload; a null or empty
     * value is not checked here.
     */
    public Request removeSdcardChildRecordRequest(String str) {
        Wrapper<String> wrapper = new Wrapper<>(Module.HARD_DISK_MANAGE, Section.DEVICE_ID, str);
        return buildRequest(new Request<>(Method.REMOVE_SDCARD_CHILD_RECORD, wrapper));
    }

    public Request setAlarmConfigRequest(BatCamAlarmConfig config) {
        // Common setter pattern: the payload goes in a Wrapper under the module and Section.EMPTY,
        // and the Wrapper goes in a Request for buildRequest.
        Wrapper<BatCamAlarmConfig> wrapper = new Wrapper<>(Module.MSG_ALARM, Section.EMPTY, config);
        return buildRequest(new Request<>(Method.SET_ALARM_CONFIG, wrapper));
    }

    public Request setAlarmPlanRequest(BatCamAlarmPlan batCamAlarmPlan) {
        Wrapper<BatCamAlarmPlan> wrapper = new Wrapper<>(Module.MSG_ALARM_PLAN, Section.EMPTY, batCamAlarmPlan);
        return buildRequest(new Request<>(Method.SET_ALARM_PLAN, wrapper));
    }

    /**
     * Each Boolean has three states: null leaves that OSD element out, so only the elements the
     * caller sets are sent. With all three null, SET_OSD carries an empty Wrappers list.
     */
    public Request setOsdRequest(Boolean setEnableDate, Boolean setEnableLogo, Boolean setEnableLabel, String str) {
        List multipleSection = new ArrayList();
        if (setEnableDate != null) {
            // OptionSwitch.fromBoolean turns the flag into its raw switch value; date and logo
            // elements carry no text, hence the null second argument.
            BatCamOsdElement batCamOsdElement = new BatCamOsdElement(OptionSwitch.fromBoolean(setEnableDate).getRaw(), null);
            Wrapper osdDate = new Wrapper<>(Module.OSD, Section.OSD_DATE, batCamOsdElement);
            multipleSection.add(osdDate);
        }
        if (setEnableLogo != null) {
            BatCamOsdElement batCamOsdElement = new BatCamOsdElement(OptionSwitch.fromBoolean(setEnableLogo).getRaw(), null);
            Wrapper osdLogo = new Wrapper<>(Module.OSD, Section.OSD_LOGO, batCamOsdElement);
            multipleSection.add(osdLogo);
        }
        if (setEnableLabel != null) {
            // A null label becomes a single space, so a label element that is sent never has null
            // text; for example, setOsdRequest(null, null, true, null) yields one OSD_LABEL entry
            // with label " ".
            String label = str == null ? " " : str;
            BatCamOsdElement batCamOsdElement = new BatCamOsdElement(OptionSwitch.fromBoolean(setEnableLabel).getRaw(), label);
            Wrapper osdLabel = new Wrapper<>(Module.OSD, Section.OSD_LABEL, batCamOsdElement);
            multipleSection.add(osdLabel);
        }
        // Entries are added in the order date, logo, label, which differs from the logo, date,
        // label order of getOsdRequest. The list of Wrappers goes through buildPlainRequest rather
        // than buildRequest.
        Request request = new Request<>(Method.SET_OSD, new Wrappers(multipleSection));
        return buildPlainRequest(request);
    }

    public Request setBatteryConfigRequest(BatteryConfig config) {
        // Unlike the alarm and clips setters, the battery setters place the payload under a named
        // section: CONFIG here, POWER_SAVE below.
        Wrapper<BatteryConfig> wrapper = new Wrapper<>(Module.BATTERY, Section.CONFIG, config);
        return buildRequest(new Request<>(Method.SET_BATTERY_CONFIG, wrapper));
    }

    public Request setBatteryPowerSaveRequest(BatteryPowerSave save) {
        Wrapper<BatteryPowerSave> wrapper = new Wrapper<>(Module.BATTERY, Section.POWER_SAVE, save);
        return buildRequest(new Request<>(Method.SET_BATTERY_POWER_SAVE, wrapper));
    }

    public Request setChargingModeRequest(ChargingMode chargingMode) {
        List multipleSection = new ArrayList();
        // Charging mode goes through createRequest and the batch path, while the privacy mode
        // setter below uses a Wrapper and buildRequest, although both target the battery module.
        multipleSection.add(createRequest(Method.SET_CHARGING_MODE, Module.BATTERY, Section.CHARGING_MODE, chargingMode));
        return buildMultipleRequest(multipleSection);
    }

    public Request setChargingPrivacyModeRequest(boolean isEnabled) {
        // The primitive flag is boxed into CommonStatus, so this setter cannot receive a null
        // state, unlike setHubAlarmStatusRequest, which takes a CommonStatus directly.
        CommonStatus CommonStatus = new CommonStatus(isEnabled);
        Wrapper<CommonStatus> wrapper = new Wrapper<>(Module.BATTERY, Section.CHARGING_PRIVACY_MODE, CommonStatus);
        return buildRequest(new Request<>(Method.SET_CHARGING_PRIVACY_MODE, wrapper));
    }

    public Request setClipsConfigRequest(ClipsConfig config) {
        Wrapper<ClipsConfig> wrapper = new Wrapper<>(Module.CLIPS, Section.EMPTY, config);
        return buildRequest(new Request<>(Method.SET_CLIPS_CONFIG, wrapper));
    }

    public Request setHubAlarmSoundConfigRequest(HubAlarmSoundConfig hubAlarmSoundConfig) {
        List multipleSection = new ArrayList();
        // The sound config goes under Section.CONFIG of the alarm module as a single batch entry.
        multipleSection.add(createRequest(Method.SET_HUB_ALARM_SOUND_CONFIG, Module.MSG_ALARM, Section.CONFIG, hubAlarmSoundConfig));
        return buildMultipleRequest(multipleSection);

    }

    public Request setHubAlarmStatusRequest(CommonStatus status) {
        List multipleSection = new ArrayList();
        // The module and section match the sound config setter; only the method and the payload
        // type differ.
        multipleSection.add(createRequest(Method.SET_HUB_ALARM_STATUS, Module.MSG_ALARM, Section.CONFIG, status));
        return buildMultipleRequest(multipleSection);
    }

    public Request setHubSirenPlayRequest(HubSirenPlayStatus hubSirenPlayStatus) {
        List multipleSection = new ArrayList();
        // Siren play state goes under Section.EMPTY, unlike the two hub setters above, which use
        // Section.CONFIG.
        multipleSection.add(createRequest(Method.SET_HUB_SIREN_PLAY, Module.MSG_ALARM, Section.EMPTY, hubSirenPlayStatus));
        return buildMultipleRequest(multipleSection);

    }

    public Request setInfLampIntensityRequest(String str) {
        // The string is wrapped in InfLampIntensityConfig and placed under Section.INF_LAMP, while
        // the matching getter names that section through Section.NAME instead.
        return buildMultipleRequest(Collections.singletonList(createRequest(Method.SET_INF_LAMP_INTENSITY, Module.IMAGE, Section.INF_LAMP, new InfLampIntensityConfig(str))));
    }

    public Request setSirenStatusRequest(SirenStatusParams sirenStatusParams) {
        // This siren setter goes straight to buildRequest, whereas the hub siren play setter sends
        // its entry through the batch path.
        Wrapper<SirenStatusParams> wrapper = new Wrapper<>(Module.MSG_ALARM, Section.EMPTY, sirenStatusParams);
        return buildRequest(new Request<>(Method.SET_SIREN_STATUS, wrapper));
    }
}
