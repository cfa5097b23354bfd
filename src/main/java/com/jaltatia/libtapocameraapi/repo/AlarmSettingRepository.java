/*
 * Caches and edits a camera's alarm configuration through RxJava calls to the device client. The
 * alarmSupported flag, set in the constructor, chooses between the message alarm (V2) requests and
 * the older alarm info requests. Load calls fetch device state, turn it into an AlarmSettings
 * object with the build and apply helpers, and store it in the inherited settings, entries and
 * items fields. Save calls send a request and copy the sent values into the cached settings only
 * after the device reply passes the result transformer. Legacy edits are rebuilt from the cached
 * settings, so loadConfig or fetchAlarmConfig should run first for those values to match the
 * device.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AlarmEventTypeInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmMode;
import com.jaltatia.libtapocameranetwork.model.AlarmPlanInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmSoundType;
import com.jaltatia.libtapocameranetwork.model.AlarmTypeList;
import com.jaltatia.libtapocameranetwork.model.AlarmVolumeType;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.MsgAlarmConfigV2;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.Schedule;
import com.jaltatia.libtapocameranetwork.model.ScheduleParser;
import com.jaltatia.libtapocameranetwork.model.SetMsgAlarmInfo;
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFile;
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import model.AlarmProfile;
import model.WeekSchedule;
import model.AlarmSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.camera.retry.ResponseTransformers;

import app.logging2.AppLog;

public class AlarmSettingRepository extends BaseAlarmSettingRepository {
    /**
     * Last event-type info stored by loadAlarmEventTypes.
     */
    private AlarmEventTypeInfo eventTypeInfo;
    /**
     * True when the camera takes the message alarm (V2) requests. It routes loadConfig,
     * fetchAlarmConfig, enableAlarm, setAlarmSoundType and setAlarmSwitch, and setAlarmSupported
     * can override it.
     */
    private boolean alarmSupported;

    public AlarmSettingRepository(TPCameraDeviceContext ctx) {
        super(ctx);
        // Alert component version 2 switches to the message alarm (V2) requests.
        if (ctx != null && ctx.getCameraDevice() != null && ctx.getCameraDevice().getCameraComponent() != null) {
            // A null anywhere in the device chain skips this and leaves the flag false, so the
            // legacy requests are used. Any other component version, e.g. 1, also gives false.
            this.alarmSupported = ctx.getCameraDevice().getCameraComponent().getComponentVersion(ComponentType.ALERT) == 2;
        }
    }

    private void removeUsrDefAudioFile(String fileId, Response response) {
        // Removes only the first cached entry whose id equals fileId. If nothing matches, the list
        // stays unchanged.
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (((UsrDefAudioFile) it.next()).getId().equals(fileId)) {
                it.remove();
                return;
            }
        }
    }

    private void setEventTypeInfo(AlarmEventTypeInfo info) {
        this.eventTypeInfo = info;
    }

    private void applyAudioFileList(Response response) {
        // A null list keeps the previous cache. Otherwise the cache is replaced as a whole, not
        // merged.
        List audioList = ((UsrDefAudioFiles) response.getResult()).getUsrDefAudio();
        if (audioList != null) {
            this.items.clear();
            this.items.addAll(audioList);
        }
    }

    private void applyMsgAlarmConfig(MsgAlarmConfigV2 data) {
        // Updates the existing settings object in place from channel 1 of the V2 config, so
        // settings must already hold an object, for example from loadConfig.
        this.settings.setEnabled(OptionSwitch.isOn(data.getChn1MsgAlarmInfo().getEnabled()));
        List modes = AlarmMode.fromStringList(data.getChn1MsgAlarmInfo().getAlarmMode());
        this.settings.setMuted(modes.contains(AlarmMode.LIGHT));
        this.settings.setLightOn(modes.contains(AlarmMode.SOUND));
        this.settings.setSoundType(AlarmSoundType.fromString(data.getChn1MsgAlarmInfo().getAlarmType()));
        this.settings.setImageUrl(data.getChn1MsgAlarmInfo().getAlarmType());
        this.settings.setSubtitle(data.getChn1MsgAlarmInfo().getAlarmVolume());
        this.settings.setTitle(data.getChn1MsgAlarmInfo().getAlarmDuration());
    }

    private void applyAlarmInfo(AlarmInfo data) {
        List modes = AlarmMode.fromStringList(data.getModes());
        this.settings.setEnabled(OptionSwitch.isOn(data.getEnabled()));
        this.settings.setMuted(modes.contains(AlarmMode.LIGHT));
        this.settings.setLightOn(modes.contains(AlarmMode.SOUND));
        this.settings.setSoundType(AlarmSoundType.fromString(data.getAlarmType()));
        this.settings.setImageUrl(data.getAlarmType());
        this.settings.setSubtitle(data.getAlarmVolume());
        this.settings.setTitle(data.getAlarmDuration());
    }

    private void setAlarmConfig(AlarmSettings alarmSettings) {
        this.settings = alarmSettings;
    }

    private ObservableSource loadAlertTypes(Response response) {
        // Clears the alert type cache first. A null result, including the empty Response that
        // loadConfig substitutes when getAlertTypeList fails, then leaves the cache empty rather
        // than stale.
        this.entries.clear();
        if (response.getResult() != null) {
            this.entries.addAll(((AlarmTypeList) response.getResult()).getAlertTypeList());
        }
        // Always chains into the V2 config request, so the outcome of the alert type request never
        // stops loadConfig from reading the alarm config.
        return resolveClient().getMsgAlarmConfig();
    }

    private void applyConfigBundle(AlarmProfile data) {
        // Replaces the settings reference outright. The capability is stored whether or not it is
        // null, but the audio file cache is refreshed only when it is non-null; otherwise the old
        // items stay.
        this.settings = data.settings;
        if ((this.capability = data.capability) != null) {
            this.items.clear();
            this.items.addAll(data.items);
        }
    }

    private void applyAlarmInfoConfig(AlarmInfo request, Boolean success) {
        // Runs after setAlarmInfo is accepted and copies every field of the sent request into the
        // cached settings. The success flag is not read.
        List modes = AlarmMode.fromStringList(request.getModes());
        this.settings.setEnabled(OptionSwitch.isOn(request.getEnabled()));
        this.settings.setMuted(modes.contains(AlarmMode.LIGHT));
        this.settings.setLightOn(modes.contains(AlarmMode.SOUND));
        this.settings.setSoundType(AlarmSoundType.fromString(request.getAlarmType()));
        this.settings.setImageUrl(request.getAlarmType());
        this.settings.setSubtitle(request.getAlarmVolume());
        this.settings.setTitle(request.getAlarmDuration());
    }

    private void applyAlarmPlan(AlarmPlanInfo request, Boolean success) {
        // Repeat follows the plan's enabled switch. A plan string that parses to null keeps the
        // previous schedule.
        this.settings.setRepeat(OptionSwitch.isOn(request.getEnabled()));
        Schedule sched = ScheduleParser.parseSchedule(request.getPlan());
        if (sched != null) {
            this.settings.setSchedule(new WeekSchedule(sched));
        }
    }

    private void applySetMsgAlarmInfo(SetMsgAlarmInfo request, Boolean success) {
        // Copies each field only when the request set it. A partial request, such as the
        // switch-only one from setAlarmSwitch, therefore leaves the other cached values as they
        // were.
        if (request.getAlarmMode() != null) {
            List modes = AlarmMode.fromStringList(request.getAlarmMode());
            this.settings.setMuted(modes.contains(AlarmMode.LIGHT));
            this.settings.setLightOn(modes.contains(AlarmMode.SOUND));
        }
        if (request.getEnabled() != null) {
            this.settings.setEnabled(OptionSwitch.isOn(request.getEnabled()));
        }
        if (request.getAlarmType() != null) {
            this.settings.setSoundType(AlarmSoundType.fromString(request.getAlarmType()));
            this.settings.setImageUrl(request.getAlarmType());
        }
        if (request.getAlarmDuration() != null) {
            this.settings.setTitle(request.getAlarmDuration());
        }
        if (request.getAlarmVolume() != null) {
            this.settings.setSubtitle(request.getAlarmVolume());
        }
    }

    private void applyAlarmVolume(AlarmVolumeType volume, Boolean success) {
        // Stores the raw volume in the same field that loads fill from the device's alarm volume,
        // so the cache matches what was saved.
        this.settings.setSubtitle(volume.getRaw());
    }

    public Observable loadConfig() {
        // Both branches zip their alarm config with this plan request. Each emission pairs one
        // config with one plan, and an error in either fails the whole load.
        Observable alertModeObs = resolveClient().getAlarmPlan().compose(ResponseTransformers.resultTransformer());
        if (this.alarmSupported) {
            // V2 path: it fetches the alert types first, with any failure mapped to an empty
            // Response, and then the message alarm config. The bundle replaces the cached
            // settings, and also the audio files when it carries a capability. Only the settings
            // are emitted.
            return resolveClient().getAlertTypeList().onErrorReturn(t ->
                    new Response(0, "getAlertTypeList", null)).flatMap(result ->
                    loadAlertTypes((Response) result)).compose(ResponseTransformers.resultTransformer()).zipWith(alertModeObs, (msgAlarmConfig, alarmPlan) ->
                    buildConfigBundle((MsgAlarmConfigV2) msgAlarmConfig, (AlarmPlanInfo) alarmPlan)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(data ->
                    applyConfigBundle((AlarmProfile) data)).map(data ->
                    ((AlarmProfile) data).settings).doOnError(e -> AppLog.logException((Throwable) e, "loadConfig failed: " + ((Throwable) e).getMessage()));
        }
        // Legacy path: it builds a fresh AlarmSettings from the alarm info and the plan, and
        // stores it as the cached settings before emitting it.
        return resolveClient().getAlarmInfo().compose(ResponseTransformers.resultTransformer()).zipWith(alertModeObs, (alarmInfo, alarmPlan) ->
                buildConfig((AlarmInfo) alarmInfo, (AlarmPlanInfo) alarmPlan)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(data ->
                setAlarmConfig((AlarmSettings) data)).doOnError(e -> AppLog.logException((Throwable) e, "loadConfig failed: " + ((Throwable) e).getMessage()));
    }

    public Observable setAlarmSoundFile(String sourceName, String targetName) {
        // Reports only the device's boolean result. The cached settings are not touched.
        return resolveClient().setAlarmSoundFile(sourceName, targetName).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnError(e ->
                ((Throwable) e).printStackTrace());
    }

    public Observable saveMsgAlarmInfo(SetMsgAlarmInfo msgAlarmInfo) {
        // Any emission that passes the boolean result transformer is mapped to true. Only then are
        // the request's non-null fields copied into the cache. Errors are printed and passed
        // downstream.
        return resolveClient().setMsgAlarmInfo(msgAlarmInfo).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(v -> true).doOnNext(v ->
                applySetMsgAlarmInfo(msgAlarmInfo, (Boolean) v)).doOnError(e ->
                ((Throwable) e).printStackTrace());
    }

    public void setAlarmEnabled(boolean isEnable) {
        // Changes only the cached flag. Nothing is sent to the camera.
        this.settings.setEnabled(isEnable);
    }

    public io.reactivex.Completable saveUsrDefAudio(List audioFiles) {
        // Completes once the reply passes the boolean result transformer. Emitted values are
        // dropped, and the cached items list is not updated.
        return resolveClient().setUsrDefAudio(audioFiles).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).ignoreElements();
    }

    public void setAlarmSupported(boolean supported) {
        // Overrides the constructor's version check. Later calls choose the V2 or legacy requests
        // by this value.
        this.alarmSupported = supported;
    }

    public Observable saveAlarmVolume(AlarmVolumeType alarmVolumeType) {
        return resolveClient().setAlarmVolume(alarmVolumeType).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(
                response -> true).doOnNext(isSuccess -> applyAlarmVolume(alarmVolumeType, (Boolean) isSuccess));
    }

    public Observable resetAlarmSettings() {
        // Emits true for any reply the client delivers, because no result transformer is applied.
        // The cached settings keep their old values until a load runs.
        return resolveClient().resetAlarmSettings().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(
                reponse -> true);
    }

    public void applyAlarmInfoIfPresent(AlarmInfo data) {
        // Ignores a null argument. Otherwise it overwrites the cached settings the same way a
        // legacy fetch does.
        if (data != null) {
            List modes = AlarmMode.fromStringList(data.getModes());
            this.settings.setEnabled(OptionSwitch.isOn(data.getEnabled()));
            this.settings.setMuted(modes.contains(AlarmMode.LIGHT));
            this.settings.setLightOn(modes.contains(AlarmMode.SOUND));
            this.settings.setSoundType(AlarmSoundType.fromString(data.getAlarmType()));
            this.settings.setImageUrl(data.getAlarmType());
            this.settings.setSubtitle(data.getAlarmVolume());
            this.settings.setTitle(data.getAlarmDuration());
        }
    }

    public Observable setAudioFileEnabled(String fileId, boolean enabled) {
        // Like resetAlarmSettings, maps any reply to true without checking the result, and leaves
        // the cached items as they are.
        return resolveClient().setAudioFileEnabled(fileId, enabled).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(
                reponse -> true);
    }

    public Observable enableAlarm(boolean soundEnabled, boolean lightEnabled) {
        // Modes are added LIGHT first, then SOUND, and with both flags false the list is empty.
        // Example: soundEnabled true and lightEnabled false gives only the SOUND raw value.
        List modes = new ArrayList();
        if (lightEnabled) {
            modes.add(AlarmMode.LIGHT.getRaw());
        }
        if (soundEnabled) {
            modes.add(AlarmMode.SOUND.getRaw());
        }
        if (this.alarmSupported) {
            // The V2 request sets only the modes, so applySetMsgAlarmInfo changes just the mode
            // flags in the cache.
            return saveMsgAlarmInfo(new SetMsgAlarmInfo(null, null, modes));
        }
        // The legacy request has no partial form. Its type, switch and light type are rebuilt from
        // the cache, and only the modes are replaced.
        AlarmInfo current = buildAlarmInfo();
        return saveAlarmInfo(new AlarmInfo(current.getAlarmType(),
                current.getEnabled(), current.getLightType(), modes));
    }

    public Observable setAlarmPlan(boolean isAllDay, WeekSchedule weekSchedule) {
        // isAllDay becomes the plan's enabled switch, which applyAlarmPlan later stores as the
        // repeat flag. The week schedule is formatted into the plan string the device expects.
        return saveAlarmPlan(new AlarmPlanInfo(OptionSwitch.fromBoolean(isAllDay).getRaw(),
                ScheduleParser.formatAlarmSchedule(weekSchedule.getSchedule())));
    }

    public Observable setAlarmSoundType(String soundType) {
        if (this.alarmSupported) {
            // V2 sends only the sound type.
            return saveMsgAlarmInfo(new SetMsgAlarmInfo(null, soundType));
        }
        // Legacy rebuilds the full alarm info from the cache and swaps in soundType.
        AlarmInfo current = buildAlarmInfo();
        return saveAlarmInfo(new AlarmInfo(soundType, current.getEnabled(),
                current.getLightType(), current.getModes()));
    }

    /**
     * Builds a new settings object from channel 1 of the V2 config and, when present, the plan. It
     * then packs that object with the capability and the user audio files so applyConfigBundle can
     * store all three together.
     */
    private static AlarmProfile buildConfigBundle(MsgAlarmConfigV2 msgAlarmConfig, AlarmPlanInfo alarmPlan) {
        List modes;
        AlarmSettings config = new AlarmSettings();
        modes = AlarmMode.fromStringList(msgAlarmConfig.getChn1MsgAlarmInfo().getAlarmMode());
        config.setEnabled(OptionSwitch.isOn(msgAlarmConfig.getChn1MsgAlarmInfo().getEnabled()));
        config.setMuted(modes.contains(AlarmMode.LIGHT));
        config.setLightOn(modes.contains(AlarmMode.SOUND));
        config.setSoundType(AlarmSoundType.fromString(msgAlarmConfig.getChn1MsgAlarmInfo().getAlarmType()));
        config.setImageUrl(msgAlarmConfig.getChn1MsgAlarmInfo().getAlarmType());
        config.setSubtitle(msgAlarmConfig.getChn1MsgAlarmInfo().getAlarmVolume());
        config.setTitle(msgAlarmConfig.getChn1MsgAlarmInfo().getAlarmDuration());
        // A null plan leaves repeat and schedule at the new object's defaults.
        if (alarmPlan != null) {
            config.setRepeat(OptionSwitch.isOn(alarmPlan.getEnabled()));
            Schedule sched = ScheduleParser.parseSchedule(alarmPlan.getPlan());
            if (sched != null) {
                config.setSchedule(new WeekSchedule(sched));
            }
        }
        return new AlarmProfile(config, msgAlarmConfig.getCapability(), msgAlarmConfig.getUsrDefAudioFiles());
    }

    /**
     * Legacy counterpart of buildConfigBundle. It returns only the settings and reads the plan
     * directly.
     */
    private static AlarmSettings buildConfig(AlarmInfo data, AlarmPlanInfo alarmPlanInfo) {
        List modes;
        AlarmSettings config = new AlarmSettings();
        modes = AlarmMode.fromStringList(data.getModes());
        config.setEnabled(OptionSwitch.isOn(data.getEnabled()));
        config.setMuted(modes.contains(AlarmMode.LIGHT));
        config.setLightOn(modes.contains(AlarmMode.SOUND));
        config.setSoundType(AlarmSoundType.fromString(data.getAlarmType()));
        config.setImageUrl(data.getAlarmType());
        config.setSubtitle(data.getAlarmVolume());
        config.setTitle(data.getAlarmDuration());
        config.setRepeat(OptionSwitch.isOn(alarmPlanInfo.getEnabled()));
        Schedule sched = ScheduleParser.parseSchedule(alarmPlanInfo.getPlan());
        if (sched != null) {
            config.setSchedule(new WeekSchedule(sched));
        }
        return config;
    }

    public Observable uploadAudioFile(String filePath) {
        // Emits the device's boolean result. The cached audio list stays as it is until
        // loadAudioFileList runs.
        return resolveClient().uploadAudioFile(filePath).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable deleteUsrDefAudio(String fileId) {
        // Sends a one-element id list. After the reply passes the transformer, the matching entry
        // is dropped from the cache and true is emitted.
        return resolveClient().deleteUsrDefAudio(Collections.singletonList(fileId)).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(response ->
                removeUsrDefAudioFile(fileId, null)).map(reponse ->
                true);
    }

    private AlarmInfo buildAlarmInfo() {
        // Falls back to ALARM when no sound type is cached.
        AlarmSoundType soundType = this.settings.getSoundType();
        if (soundType == null) {
            soundType = AlarmSoundType.ALARM;
        }
        List modes = new ArrayList();
        // With neither flag set, only SOUND is sent, so the request always carries a mode.
        // Otherwise LIGHT is added when muted is true and SOUND when lightOn is true; for example,
        // muted true and lightOn false gives [LIGHT].
        if (!this.settings.isLightOn() && !this.settings.isMuted()) {
            modes.add(AlarmMode.SOUND.getRaw());
        } else {
            if (this.settings.isMuted()) {
                modes.add(AlarmMode.LIGHT.getRaw());
            }
            if (this.settings.isLightOn()) {
                modes.add(AlarmMode.SOUND.getRaw());
            }
        }
        // The light type is the fixed string "0", and enableAlarm, setAlarmSoundType and
        // setAlarmSwitch carry it into their requests.
        return new AlarmInfo(soundType.getRaw(), OptionSwitch.fromBoolean(this.settings.isEnabled()).getRaw(), "0", modes);
    }

    public Observable loadAlarmEventTypes() {
        // Stores the event-type info once the result transformer yields it.
        return resolveClient().getAlarmEventTypeInfo().compose(ResponseTransformers.resultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(eventTypeInfo ->
                setEventTypeInfo((AlarmEventTypeInfo) eventTypeInfo));
    }

    public Observable loadAudioFileList() {
        // The cache is refreshed from the raw response before the boolean transformer checks it.
        // The observable then emits that transformer's result.
        return resolveClient().getUsrDefAudioList().doOnNext(response ->
                applyAudioFileList((Response) response)).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnError(e ->
                ((Throwable) e).printStackTrace());
    }

    @Override
    public Observable fetchAlarmConfig() {
        // Updates the cached settings in place and emits only the alarm's on/off state. Unlike
        // loadConfig, it skips the plan, the alert types and the audio files.
        if (this.alarmSupported) {
            return resolveClient().getMsgAlarmConfig().compose(ResponseTransformers.resultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(data ->
                    applyMsgAlarmConfig((MsgAlarmConfigV2) data)).doOnError(e -> AppLog.logException((Throwable) e, "loadConfig failed: " + ((Throwable) e).getMessage())).map(
                    data -> OptionSwitch.isOn(((MsgAlarmConfigV2) data).getChn1MsgAlarmInfo().getEnabled()));
        }
        // Legacy path: the same in-place update, taken from the alarm info.
        return resolveClient().getAlarmInfo().compose(ResponseTransformers.resultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(data ->
                applyAlarmInfo((AlarmInfo) data)).map(
                data -> OptionSwitch.isOn(((AlarmInfo) data).getEnabled()));
    }

    private Observable saveAlarmInfo(AlarmInfo alarmInfo) {
        // The cache is updated only after a reply passes the transformer, so a failed save leaves
        // the last loaded values.
        return resolveClient().setAlarmInfo(alarmInfo).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(
                v -> true).doOnNext(v ->
                applyAlarmInfoConfig(alarmInfo, (Boolean) v));
    }

    private Observable saveAlarmPlan(AlarmPlanInfo alarmPlanInfo) {
        // Same pattern for the plan: applyAlarmPlan runs only after a reply passes the
        // transformer.
        return resolveClient().setAlarmPlan(alarmPlanInfo).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(
                v -> true).doOnNext(v ->
                applyAlarmPlan(alarmPlanInfo, (Boolean) v));
    }

    @Override
    public Observable setAlarmSwitch(boolean isEnable) {
        // V2 sends only the enabled switch. Legacy resends the full alarm info built from the
        // cache with the switch replaced.
        if (this.alarmSupported) {
            return saveMsgAlarmInfo(new SetMsgAlarmInfo(OptionSwitch.fromBoolean(isEnable).getRaw()));
        }
        AlarmInfo current = buildAlarmInfo();
        return saveAlarmInfo(new AlarmInfo(current.getAlarmType(),
                OptionSwitch.fromBoolean(isEnable).getRaw(), current.getLightType(), current.getModes()));
    }

    public boolean isAlarmSupported() {
        return this.alarmSupported;
    }
}
