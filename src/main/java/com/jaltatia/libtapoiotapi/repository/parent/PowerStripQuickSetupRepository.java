/*
 * Fetches a power strip's child outlets page by page for quick setup and stores them in a map
 * keyed by Codec.md5Hex of each device id. It publishes them to childDevicesLiveData sorted by
 * position. fetchChildDevices drives the paging through retry, and on success fills the map and
 * posts a sorted snapshot built by getSortedDevices. controlChildList bundles per-device commands
 * into a single control_child_list request.
 */
package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libbasenetwork.bean.sub.common.ChildRequestData;
import com.jaltatia.libbasenetwork.bean.sub.common.ControlChildListParams;
import com.jaltatia.libbasenetwork.bean.sub.common.IoTSubRequest;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.result.PowerStripChildDeviceListBean;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.result.PowerStripDeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.utils.RxUtils;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.functional.ThrowingConsumer;
import app.logging2.AppLog;
import io.reactivex.Observable;
import app.util2.Codec;

import io.reactivex.schedulers.Schedulers;

public class PowerStripQuickSetupRepository extends AbstractThingRepository {

    /**
     * Keyed by Codec.md5Hex of the device id, so a device fetched twice replaces its earlier
     * entry. Entries are only added in this class and never removed, so repeated fetches
     * accumulate.
     */
    private final Map<String, IoTPowerStripDevice> devicesById = new ConcurrentHashMap<>();

    private final MutableLiveData<List<IoTPowerStripDevice>> childDevicesLiveData = new MutableLiveData<>();

    /**
     * Uses postValue so it can be called from the io thread that fetchChildDevices subscribes on,
     * not only from the main thread.
     */
    private void postSortedDevices() {
        childDevicesLiveData.postValue(getSortedDevices());
    }

    /**
     * Seeds the device info LiveData with the context's local device when it is a power strip,
     * otherwise with an empty IoTPowerStripDevice, so observers start with a non-null value.
     */
    public PowerStripQuickSetupRepository(ThingContext thingContext) {
        super(thingContext, IoTPowerStripDevice.class, PowerStripDeviceRunningInfoResult.class);

        ALIoTDevice ioTDevice = thingContext.getIoTDevice();
        if (ioTDevice != null && ioTDevice.getLocalIoTDevice() instanceof IoTPowerStripDevice) {
            IoTPowerStripDevice powerStripDevice = (IoTPowerStripDevice) ioTDevice.getLocalIoTDevice();

            mDeviceInfoLiveData.postValue(powerStripDevice);
        } else {
            mDeviceInfoLiveData.postValue(new IoTPowerStripDevice());
        }

    }

    /**
     * Wraps each map entry as one sub-request that carries the same method name and that entry's
     * param, and sends them all in one control_child_list call. RxUtils.listResponseTransformer
     * then turns the replies into responseDataClass results for that method. Request order follows
     * the map's iteration order, and an empty map sends an empty request list.
     */
    public Observable controlChildList(String method, Class responseDataClass, Map<String, Object> params) {
        ControlChildListParams controlChildListParams = new ControlChildListParams(new ArrayList<>());
        for (String deviceId : params.keySet()) {
            Object param = params.get(deviceId);
            IoTSubRequest<Object> ioTSubRequest = new IoTSubRequest<>(method, param);
            ChildRequestData childRequestData = new ChildRequestData(ioTSubRequest, deviceId);
            controlChildListParams.getRequests().add(childRequestData);
        }

        return postRequest("control_child_list", controlChildListParams, JsonElement.class).compose(RxUtils.listResponseTransformer(method, responseDataClass));
    }

    public Observable fetchChildDevices() {
        RulePageParams rulePageParams = new RulePageParams(0);
        final List<IoTPowerStripDevice> ioTPowerStripDevices = new ArrayList<>();

        // Pages through get_child_device_list. The page params and the accumulator list are
        // captured, so each retry re-sends the same request from the updated start index and keeps
        // appending. A page that adds nothing ends paging with what is held.
        return postRequest("get_child_device_list", rulePageParams, PowerStripChildDeviceListBean.class).<List<IoTPowerStripDevice>>map(data -> {

            PowerStripChildDeviceListBean bean = (PowerStripChildDeviceListBean) data;
            if (bean == null) {
                throw new IoTException(-1, "ChildDeviceListBean is null");
            }
            // Worked trace: sum is 5 and the first page holds 3 devices, so the list grows to 3,
            // the start index becomes 3 and a retry follows. A second page of 2 brings the size to
            // 5, and the full list is returned.
            int sum = bean.getSum();
            if (sum == 0) {
                // A sum of 0 returns the page's own list, or an empty one, without using the
                // accumulator.
                return bean.getChildDeviceList() != null ? bean.getChildDeviceList() : new ArrayList<>();
            }
            if (ioTPowerStripDevices.size() < sum) {
                if (bean.getChildDeviceList() != null && !bean.getChildDeviceList().isEmpty()) {
                    ioTPowerStripDevices.addAll(bean.getChildDeviceList());
                } else {
                    // An empty page before sum is reached stops paging and returns the partial
                    // list instead of retrying.
                    return ioTPowerStripDevices;
                }
                if (ioTPowerStripDevices.size() < sum) {
                    // Not all devices fetched yet: move to the next page and let retry request it
                    rulePageParams.setStartIndex(ioTPowerStripDevices.size());
                    throw new CloudException(-2, "retry_get_data");
                }
            }
            return ioTPowerStripDevices;


        }).retry(throwable -> {
            // Only the marker exception with code -2 and message retry_get_data resubscribes; any
            // other error passes on to doOnError.
            if (throwable instanceof CloudException) {
                CloudException exception = (CloudException) throwable;

                if (exception.getErrCode() == -2 && "retry_get_data".equals(exception.getMsg())) {
                    return true;
                }
            }
            return false;
        }).subscribeOn(Schedulers.io()).doOnNext((new ThrowingConsumer<List<IoTPowerStripDevice>>() {

            public void handleDevices(List<IoTPowerStripDevice> list) {
                for (IoTPowerStripDevice powerStripDevice : list) {
                    // Every fetched device is merged into the map before a single sorted snapshot
                    // is posted.
                    devicesById.put(Codec.md5Hex(powerStripDevice.getDeviceId()), powerStripDevice);

                }

                postSortedDevices();
            }

            @Override
            public void accept(List<IoTPowerStripDevice> list) {
                handleDevices(list);
            }
        })).doOnError(new ThrowingConsumer<Throwable>() {
            public void handleError(Throwable th) {
                AppLog.logAlert("PowerStrip", "ioTPowerStripDevices Error");
            }

            @Override
            public void accept(Throwable th) {
                handleError(th);
            }
        });

    }

    public List<IoTPowerStripDevice> getSortedDevices() {

        ArrayList<IoTPowerStripDevice> arrayList = new ArrayList<>(devicesById.values());
        // Sorts in ascending position: positions 2, 0, 1 come out as 0, 1, 2.
        Collections.sort(arrayList, (ioTPowerStripDevice, t1) -> ioTPowerStripDevice.getPosition() - t1.getPosition());
        return arrayList;

    }
}
