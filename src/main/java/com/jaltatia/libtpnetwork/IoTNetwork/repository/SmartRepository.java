package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.jaltatia.iot.cloud.api.SmartApi;
import com.jaltatia.iot.cloud.bean.common.AsyncResult;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.SmartLog;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting;
import com.jaltatia.iot.cloud.bean.smart.result.SmartExecResult;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.LormeLorAvailability;
import com.jaltatia.libtpnetwork.enumerate.EnumSmartAvailability;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import android.text.TextUtils;
import cloud.CloudContext;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The account's smarts (shortcuts and automations) as last read from the cloud, and running them. */
public class SmartRepository extends AbstractIoTCloudRepository {
    private static final int PAGE_SIZE = 50;
    /** One page of the smart log; a shorter page is the last one. */
    private static final int LOG_PAGE_SIZE = 100;

    /** Automation avatars by trigger: one schedule, one device, several triggers, one terminal. */
    public static final String[] AUTOMATION_AVATARS = {
            "SmartTimeTrigger", "SmartDeviceTrigger", "SmartMultiTrigger", "SmartTerminalTrigger"
    };

    /** Shortcut avatars; the first is the default of a new shortcut. */
    public static final String[] SHORTCUT_AVATARS = {
            "SmartSleepMode", "SmartLeaveHome", "SmartBackToHome", "SmartMission", "SmartOneClick", "SmartRead",
            "SmartWake", "SmartMusic", "SmartVedio", "SmartScanning", "SmartAuto", "SmartGame"
    };

    private final SmartApi smartApi;
    private final MutableLiveData<List<SmartInfo>> smartListLiveData = new MutableLiveData<>();
    /** The automations (every smart but the shortcuts) of the last read. */
    private final MutableLiveData<List<SmartInfo>> noShortcutLiveData = new MutableLiveData<>();
    /** The smart last saved. */
    private final MutableLiveData<SmartInfo> smartEventsLiveData = new MutableLiveData<>();
    /** The result of each save: data 0 when it went through, else the error code with the throwable. */
    private final SingleLiveEvent<IoTDataWrapper<Integer>> smartEvent = new SingleLiveEvent<>();
    /** The result of each delete (deleteSmart), in the same form as the save results. */
    private final SingleLiveEvent<IoTDataWrapper<Integer>> groupsEvent = new SingleLiveEvent<>();
    /** The log page last read before a time (fetchEarlierLogs). */
    private final MutableLiveData<List<SmartLog>> olderLogsLiveData = new MutableLiveData<>();
    /** The log page last read after a time (fetchLaterLogs, refreshLogs). */
    private final MutableLiveData<List<SmartLog>> newerLogsLiveData = new MutableLiveData<>();
    /** The result of each log read, in the same form as the save results. */
    private final SingleLiveEvent<IoTDataWrapper<Integer>> loadStateEvent = new SingleLiveEvent<>();

    public SmartRepository(CloudContext context) {
        super(context);
        smartApi = (SmartApi) context.getApiFactory().create(SmartApi.class);
    }

    public LiveData<List<SmartInfo>> getSmartListLiveData() {
        return smartListLiveData;
    }

    public MutableLiveData<List<SmartInfo>> getNoShortcutLiveData() {
        return noShortcutLiveData;
    }

    public LiveData<SmartInfo> getSmartEventsLiveData() {
        return smartEventsLiveData;
    }

    public SingleLiveEvent<IoTDataWrapper<Integer>> getSmartEvent() {
        return smartEvent;
    }

    public SingleLiveEvent<IoTDataWrapper<Integer>> getGroupsEvent() {
        return groupsEvent;
    }

    public LiveData<List<SmartLog>> getOlderLogsLiveData() {
        return olderLogsLiveData;
    }

    public LiveData<List<SmartLog>> getNewerLogsLiveData() {
        return newerLogsLiveData;
    }

    public SingleLiveEvent<IoTDataWrapper<Integer>> getLoadStateEvent() {
        return loadStateEvent;
    }

    /** Reads the first log page between the two times (null leaves a bound open) and posts it as the older logs. */
    public Observable<List<SmartLog>> fetchEarlierLogs(Integer afterTime, Integer beforeTime) {
        return fetchLogs(afterTime, beforeTime, olderLogsLiveData);
    }

    /** Reads the first log page between the two times (null leaves a bound open) and posts it as the newer logs. */
    public Observable<List<SmartLog>> fetchLaterLogs(Integer afterTime, Integer beforeTime) {
        return fetchLogs(afterTime, beforeTime, newerLogsLiveData);
    }

    /** Reads the latest log page, with no bound, and posts it as the newer logs. */
    public Observable<List<SmartLog>> refreshLogs() {
        return fetchLaterLogs(null, null);
    }

    private Observable<List<SmartLog>> fetchLogs(Integer afterTime, Integer beforeTime,
                                                 MutableLiveData<List<SmartLog>> target) {
        return getSchedulerObservable()
                .flatMap(url -> smartApi.getSmartLogList((String) url, 0, LOG_PAGE_SIZE, afterTime, beforeTime))
                .map(result -> {
                    List<SmartLog> data = ((PageListResult<SmartLog>) result).getData();
                    return data == null ? new ArrayList<SmartLog>() : new ArrayList<>(data);
                })
                .doOnNext(logs -> {
                    target.postValue((List<SmartLog>) logs);
                    loadStateEvent.postValue(new IoTDataWrapper<>(0));
                })
                .doOnError(t -> loadStateEvent.postValue(failure((Throwable) t)))
                .subscribeOn(Schedulers.io());
    }

    /** The smarts last read, or null before the first read. */
    public List<SmartInfo> getSmartList() {
        return smartListLiveData.getValue();
    }

    public boolean hasSmarts() {
        List<SmartInfo> smarts = getSmartList();
        return smarts != null && !smarts.isEmpty();
    }

    /** The smart with this id among those last read, or null. */
    public SmartInfo getSmartInfo(String smartId) {
        List<SmartInfo> smarts = getSmartList();
        if (smarts == null || smartId == null) {
            return null;
        }
        for (SmartInfo smart : smarts) {
            if (smartId.equals(smart.getId())) {
                return smart;
            }
        }
        return null;
    }

    /** Reads every page of the smart list and keeps it. */
    public Observable<List<SmartInfo>> fetchSmartList() {
        return getSchedulerObservable()
                .flatMap(url -> fetchSmarts((String) url, 0, new ArrayList<>()))
                .doOnNext(smarts -> smartListLiveData.postValue((List<SmartInfo>) smarts))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The automations among the smarts: read again when refresh is set or nothing was read yet,
     * else taken from the last read.
     */
    public Observable<List<SmartInfo>> fetchAutomations(boolean refresh) {
        List<SmartInfo> smarts = getSmartList();
        Observable<List<SmartInfo>> source = refresh || smarts == null ? fetchSmartList() : Observable.just(smarts);
        return source.map(list -> {
            List<SmartInfo> automations = new ArrayList<>();
            for (SmartInfo smart : list) {
                if (smart != null && smart.getTriggerSetting() != null && !smart.getTriggerSetting().isManual()) {
                    automations.add(smart);
                }
            }
            noShortcutLiveData.postValue(automations);
            return automations;
        });
    }

    private Observable<List<SmartInfo>> fetchSmarts(String url, int page, List<SmartInfo> collected) {
        return smartApi.getSmartList(url, page, PAGE_SIZE).flatMap(result -> {
            List<SmartInfo> data = ((PageListResult<SmartInfo>) result).getData();
            if (data != null) {
                collected.addAll(data);
            }
            boolean more = data != null && !data.isEmpty() && collected.size() < result.getTotal();
            return more ? fetchSmarts(url, page + 1, collected) : Observable.just(collected);
        });
    }

    public Observable<SmartExecResult> executeSmart(String smartId) {
        return getSchedulerObservable()
                .flatMap(url -> smartApi.execSmart((String) url, smartId))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs a shortcut now. The run's reply carries nothing, so a run the cloud takes is handed on
     * as a result with code 0 and no logs; a refused one arrives as the error.
     */
    public Observable<AsyncResult> runShortcut(String smartId) {
        return executeSmart(smartId).map(result -> new AsyncResult());
    }

    /**
     * Saves the smart, new or changed, and puts it in place of the one held with its id. Each
     * result is posted on getSmartEvent.
     */
    public Completable createSmart(SmartInfo smartInfo) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> smartApi.updateSmart((String) url, smartInfo))
                .doOnComplete(() -> {
                    keepSmart(smartInfo);
                    smartEventsLiveData.postValue(smartInfo);
                    smartEvent.postValue(new IoTDataWrapper<>(0));
                })
                .doOnError(t -> smartEvent.postValue(failure(t)))
                .subscribeOn(Schedulers.io());
    }

    /** Deletes the smart and drops it from the list held here. Each result is posted on getGroupsEvent. */
    public Completable deleteSmart(String smartId) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> smartApi.deleteSmart((String) url, smartId))
                .doOnComplete(() -> {
                    List<SmartInfo> smarts = getSmartList() == null ? new ArrayList<>() : new ArrayList<>(getSmartList());
                    smarts.remove(getSmartInfo(smartId));
                    smartListLiveData.postValue(smarts);
                    groupsEvent.postValue(new IoTDataWrapper<>(0));
                })
                .doOnError(t -> groupsEvent.postValue(failure(t)))
                .subscribeOn(Schedulers.io());
    }

    /** A failed save or delete: the cloud's error code, -1 for any other error, with the throwable. */
    private static IoTDataWrapper<Integer> failure(Throwable t) {
        return new IoTDataWrapper<>(t instanceof IoTCloudException ? ((IoTCloudException) t).getCode() : -1, t);
    }

    private void keepSmart(SmartInfo smartInfo) {
        List<SmartInfo> smarts = getSmartList() == null ? new ArrayList<>() : new ArrayList<>(getSmartList());
        SmartInfo old = getSmartInfo(smartInfo.getId());
        if (old != null) {
            smarts.set(smarts.indexOf(old), smartInfo);
        } else {
            smarts.add(smartInfo);
        }
        smartListLiveData.postValue(smarts);
    }

    /** A smart whose name is saved can be switched; one without a name yet cannot. */
    public boolean isSmartNameSaved(String smartId) {
        SmartInfo smart = getSmartInfo(smartId);
        return smart != null && !TextUtils.isEmpty(smart.getName());
    }

    /**
     * Whether the smart's trigger and actions can still run: device triggers and actions count
     * by the devices still on the account, smart actions by the smarts still there, group
     * actions always count. A smart not held here is unavailable.
     */
    public LormeLorAvailability getActionAvailability(String smartId) {
        SmartInfo smart = getSmartInfo(smartId);
        if (smart == null || smart.getTriggerSetting() == null) {
            return new LormeLorAvailability();
        }
        SmartTriggerSetting trigger = smart.getTriggerSetting();
        EnumSmartAvailability triggerAvailability = EnumSmartAvailability.AVAILABLE;
        if (!trigger.isManual() && trigger.getThings() != null && !trigger.getThings().isEmpty()) {
            int known = 0;
            for (SmartThingTrigger thing : trigger.getThings()) {
                if (getThingInfo(thing.getThingName()) != null) {
                    known++;
                }
            }
            triggerAvailability = EnumSmartAvailability.fromCount(known, trigger.getThings().size());
        }
        int total = 0;
        int available = 0;
        LormeLor actions = smart.getActionSetting();
        if (actions != null) {
            if (actions.getThings() != null) {
                for (SmartThingAction action : actions.getThings()) {
                    total++;
                    if (getThingInfo(action.getThingName()) != null) {
                        available++;
                    }
                }
            }
            if (actions.getSmarts() != null) {
                for (SmartReferAction action : actions.getSmarts()) {
                    total++;
                    if (getSmartInfo(action.getId()) != null) {
                        available++;
                    }
                }
            }
            if (actions.getGroups() != null) {
                total += actions.getGroups().size();
                available += actions.getGroups().size();
            }
        }
        return new LormeLorAvailability(trigger.isManual(), triggerAvailability,
                EnumSmartAvailability.fromCount(available, total));
    }

    /** A new id for a smart created on this phone. */
    public String generateId() {
        return UUID.randomUUID().toString();
    }

    /** The cloud record of the account's device with this id, or null for an unknown device. */
    public ThingInfo getThingInfo(String thingName) {
        BaseALIoTDevice device = TPIoTClientManager.getDeviceById(thingName);
        if (device == null || device.getThingDevice() == null) {
            return null;
        }
        return device.getThingDevice().getThingInfo();
    }
}
