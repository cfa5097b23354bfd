/*
 * Holds a SchedulePreferences mirror of a camera's message push settings: the notification switch,
 * the rich-notification switch stored as repeat, and a muted flag with a schedule.
 * loadPushSettings fetches the push info and the push plan and fills the mirror only once both
 * have arrived. setPushSwitches and setPushPlan write to the device and copy the sent values into
 * the mirror after the boolean result transformer passes a reply. enabledLiveData carries the
 * rich-notification value, not the notification switch. Several chains print errors before passing
 * them on.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.MsgPushInfo;
import com.jaltatia.libtapocameranetwork.model.MsgPushPlanInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Schedule;
import com.jaltatia.libtapocameranetwork.model.ScheduleParser;

import java.util.ArrayList;

import model.SchedulePreferences;

import io.reactivex.Observable;
import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.ResponseTransformers;

import app.functional.ThrowingBiFunction;


public class MsgPushRepository extends CameraRepository {
    /**
     * 消息推送设置
     */
    private SchedulePreferences pushSettings = new SchedulePreferences();
    private MutableLiveData enabledLiveData = new MutableLiveData();

    public MsgPushRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    private MsgPushInfo buildMsgPushInfo(boolean enabled, boolean repeat) {
        // Booleans become OptionSwitch raw strings for the request.
        return new MsgPushInfo(OptionSwitch.fromBoolean(enabled).getRaw(), OptionSwitch.fromBoolean(repeat).getRaw());
    }

    private MsgPushPlanInfo buildMsgPushPlanInfo(boolean muted, Schedule schedule) {
        // The schedule is serialised by ScheduleParser, the counterpart of parseSchedule used in
        // loadPushSettings.
        return new MsgPushPlanInfo(OptionSwitch.fromBoolean(muted).getRaw(), ScheduleParser.formatAlarmSchedule(schedule));
    }

    private void applyPushSwitches(boolean enabled, boolean repeat, Boolean resp) {
        this.pushSettings.setEnabled(enabled);
        this.pushSettings.setRepeat(repeat);
        // Posts repeat rather than enabled, matching what loadPushSettings publishes.
        this.enabledLiveData.postValue(repeat);
    }

    private void applyPlanSchedule(boolean muted, Schedule schedule, Boolean resp) {
        this.pushSettings.setMuted(muted);
        this.pushSettings.setSchedule(schedule);
    }

    public Observable fetchPushSwitch() {
        // Returns the list as the transformer yields it without touching the mirror; there is no
        // subscribeOn, so the request runs on the subscribing thread.
        return this.resolveClient().getMsgPushList().doOnError(throwable -> {
            ((Throwable) throwable).printStackTrace();
        }).compose(ResponseTransformers.resultTransformer()).observeOn(AndroidSchedulers.mainThread());
    }

    public SchedulePreferences getPushSettings() {
        return pushSettings;
    }

    public MutableLiveData getEnabledLiveData() {
        return enabledLiveData;
    }

    public Observable loadPushSettings() {
        Observable pushSwitch = this.resolveClient().getMsgPushInfo().compose(ResponseTransformers.resultTransformer());
        Observable pushPlan = this.resolveClient().getMsgPushPlan().compose(ResponseTransformers.resultTransformer());
        // zipWith calls this only with one reply from each source, so if either request fails the
        // mirror is left unchanged.
        return pushSwitch.zipWith(pushPlan, new ThrowingBiFunction<MsgPushInfo, MsgPushPlanInfo, Boolean>() {
            @Override
            public Boolean apply(MsgPushInfo pushInfo, MsgPushPlanInfo planInfo) {
                //推送开关复制
                MsgPushRepository.this.pushSettings.setEnabled(OptionSwitch.isOn(pushInfo.getNotificationEnabled()));
                MsgPushRepository.this.pushSettings.setRepeat(OptionSwitch.isOn(pushInfo.getRichNotificationEnabled()));
                MsgPushRepository.this.enabledLiveData.postValue(OptionSwitch.isOn(pushInfo.getRichNotificationEnabled()));
                //推送时间计划复制
                MsgPushRepository.this.pushSettings.setMuted(OptionSwitch.isOn(planInfo.getEnabled()));
                Schedule schedule = ScheduleParser.parseSchedule(planInfo.getPlan());
                MsgPushRepository.this.pushSettings.setSchedule(schedule);
                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.io()).doOnError(throwable -> {
            ((Throwable) throwable).printStackTrace();
        });
    }

    public Observable setPushSwitches(boolean enabled, boolean repeat) {
        // There is no observeOn, so the mirror is written on the io thread; postValue is what
        // makes publishing from there possible.
        return this.resolveClient().setMsgPushInfo(buildMsgPushInfo(enabled, repeat)).doOnError(throwable -> ((Throwable) throwable).printStackTrace()).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).map(resp -> Boolean.TRUE).doOnNext(resp -> applyPushSwitches(enabled, repeat, (Boolean) resp));
    }

    public Completable setPushList(ArrayList arrayList) {
        // The reply value is dropped; the Completable finishes once the transformer passes the
        // reply, and the mirror is not changed.
        return this.resolveClient().setMsgPushList(arrayList).doOnError(throwable -> ((Throwable) throwable).printStackTrace()).compose(ResponseTransformers.booleanResultTransformer()).observeOn(AndroidSchedulers.mainThread()).ignoreElements();
    }

    public Observable setPushPlan(boolean muted, Schedule schedule) {
        // Same pattern as setPushSwitches: the muted flag and schedule are stored on the io thread
        // after success.
        return this.resolveClient().setMsgPushPlan(buildMsgPushPlanInfo(muted, schedule)).doOnError(throwable -> ((Throwable) throwable).printStackTrace()).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).map(resp -> Boolean.TRUE).doOnNext(resp -> applyPlanSchedule(muted, schedule, (Boolean) resp));
    }

    public void applyMsgPushInfo(MsgPushInfo info) {
        if (info != null) {
            pushSettings.setEnabled(OptionSwitch.isOn(info.getNotificationEnabled()));
            pushSettings.setRepeat(OptionSwitch.isOn(info.getRichNotificationEnabled()));
            // A null info leaves the mirror and the live data unchanged.
            enabledLiveData.postValue(OptionSwitch.isOn(info.getRichNotificationEnabled()));
        }
    }
}
