/*
 * Fetches a WiFi switch's child devices page by page, caches them in a concurrent map and
 * publishes copies through LiveData. The constructor seeds the device-info LiveData from the
 * context's local device. requestChildDeviceList adds each page to a list captured by that call.
 * While the count is below the reported total, it throws a marker CloudException so that retry
 * subscribes again. The start index has already been moved forward on the shared params object.
 * getDevices and getSortedDevices return copies of the cached children.
 */
package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.SwitchChildDeviceListBean;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.WiFiSwitchDeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

import app.functional.ThrowingConsumer;

import app.logging2.AppLog;

import app.util2.Codec;

import io.reactivex.schedulers.Schedulers;

public class SwitchStripQuickSetupRepository extends AbstractThingRepository {
    /**
     * Keyed by the MD5 hex of each device id, so a child seen again replaces its entry. Nothing
     * here removes entries, so children from earlier calls stay cached.
     */
    private final Map deviceMap = new ConcurrentHashMap();
    private final MutableLiveData childDevicesLiveData = new MutableLiveData();
    public SwitchStripQuickSetupRepository(ThingContext thingContext) {
        super(thingContext, IoTWiFiSwitchDevice.class, WiFiSwitchDeviceRunningInfoResult.class);
        ALIoTDevice ioTDevice = thingContext.getIoTDevice();
        // Falls back to an empty IoTWiFiSwitchDevice so observers get a device object even when
        // the context has no matching local device.
        if(ioTDevice != null && ioTDevice.getLocalIoTDevice() instanceof IoTWiFiSwitchDevice) {
            IoTWiFiSwitchDevice localIoTDevice = (IoTWiFiSwitchDevice) ioTDevice.getLocalIoTDevice();
            mDeviceInfoLiveData.postValue(localIoTDevice);
        } else {
            mDeviceInfoLiveData.postValue(new IoTWiFiSwitchDevice());
        }
    }

    private void postChildDevices() {
        // Posts a copy, so later map writes do not change a list observers already hold.
        childDevicesLiveData.postValue(new ArrayList(deviceMap.values()));
    }

    public List getDevices() {
        // Order follows ConcurrentHashMap iteration, not the order the devices arrived in; use
        // getSortedDevices for a stable order.
        return new ArrayList(deviceMap.values());
    }

    public Observable requestChildDeviceList() {
        // The params and accumulator are created once per call and shared by all of its retries,
        // so pages add up across retries but not across calls.
        final RulePageParams rulePageParams = new RulePageParams(0);
        final List wiFiSwitchDevices = new ArrayList();
        return this.postRequest("get_child_device_list", rulePageParams, SwitchChildDeviceListBean.class).map(obj -> {
                SwitchChildDeviceListBean switchChildDeviceListBean = (SwitchChildDeviceListBean) obj;
                if (switchChildDeviceListBean == null) {
                    throw new IoTException(-1, "ChildDeviceListBean is null");
                }
                int sum = switchChildDeviceListBean.getSum();

                // A reported total of zero skips paging and returns whatever list came back, or an
                // empty one.
                if (sum == 0) {
                    if (switchChildDeviceListBean.getChildDeviceList() != null) {
                        return switchChildDeviceListBean.getChildDeviceList();
                    } else {
                        return new ArrayList();
                    }
                } else {
                    // Example: total 25 with pages of 10. The list reaches 10, the start index
                    // becomes 10 and a retry follows. Then it reaches 20 with start index 20. The
                    // last page brings it to 25 and the full list is returned.
                    if (wiFiSwitchDevices.size() < sum) {
                        List childDeviceList = switchChildDeviceListBean.getChildDeviceList();
                        if (childDeviceList != null && !childDeviceList.isEmpty()) {
                            wiFiSwitchDevices.addAll(switchChildDeviceListBean.getChildDeviceList());
                        } else {
                            // An empty page before the total is reached ends paging with the
                            // devices gathered so far.
                            return wiFiSwitchDevices;
                        }
                        if (wiFiSwitchDevices.size() < sum) {
                            // Request the next page through the retry below
                            rulePageParams.setStartIndex(wiFiSwitchDevices.size());
                            // Only this exact code and message satisfy the retry predicate. Any
                            // other error stops the stream and reaches the doOnError handler.
                            throw new CloudException(-2, "retry_get_data");
                        }
                        return wiFiSwitchDevices;
                    } else {
                        return wiFiSwitchDevices;
                    }
                }
        }).retry(throwable -> throwable instanceof CloudException && ((CloudException)throwable).getErrCode() == -2 && "retry_get_data".equals(((CloudException)throwable).getMsg())).subscribeOn(Schedulers.io()).doOnNext(new ThrowingConsumer() {
            public void handleDevices(List list) {
                Iterator iterator = list.iterator();
                while(iterator.hasNext()) {
                    LocalIoTBaseDevice localIoTBaseDevice = (IoTWiFiSwitchDevice) iterator.next();
                    deviceMap.put(Codec.md5Hex(localIoTBaseDevice.getDeviceId()), localIoTBaseDevice);
                }
                postChildDevices();
            }

            @Override
            public void accept(Object object) {
                handleDevices((List) object);
            }
        }).doOnError(new ThrowingConsumer() {
            public void handleError(Throwable throwable) {
                // Only logs; the error still reaches the subscriber.
                AppLog.logAlert("PowerStrip", "ioTPowerStripDevices Error");
            }

            @Override
            public void accept(Object object) {
                handleError((Throwable) object);
            }
        });
    }

    public List getSortedDevices() {
        List<LocalIoTBaseDevice> deviceList = new ArrayList<LocalIoTBaseDevice>(this.deviceMap.values());
        // Sorts a copy by device id in natural String order.
        Collections.sort(deviceList, (iotWiFiSwitchDevices, iotWiFiSwitchDevices1) -> iotWiFiSwitchDevices.getDeviceId().compareTo(iotWiFiSwitchDevices1.getDeviceId()));
        return deviceList;
    }
}
