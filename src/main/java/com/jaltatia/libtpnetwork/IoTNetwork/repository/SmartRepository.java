package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.jaltatia.iot.cloud.api.SmartApi;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.result.SmartExecResult;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import cloud.CloudContext;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The account's smarts (shortcuts and automations) as last read from the cloud, and running them. */
public class SmartRepository extends AbstractIoTCloudRepository {
    private static final int PAGE_SIZE = 50;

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

    public SmartRepository(CloudContext context) {
        super(context);
        smartApi = (SmartApi) context.getApiFactory().create(SmartApi.class);
    }

    public LiveData<List<SmartInfo>> getSmartListLiveData() {
        return smartListLiveData;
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
