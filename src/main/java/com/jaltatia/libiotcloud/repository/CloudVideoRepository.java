package com.jaltatia.libiotcloud.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo;
import com.jaltatia.iot.cloud.bean.cloudvideo.params.DeviceVideoParams;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.CloudVideoPageListResult;
import com.jaltatia.iot.cloud.bean.cloudvideo.result.TrialResult;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libiotcloud.api.CloudVideoApiV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.CloudVideoDevicesResultV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.CloudVideoV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;
import com.jaltatia.libiotcloud.bean.cloudvideo.TrialParamsV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cloud.CloudContext;
import environment.ServerEnvironment;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The cloud video subscriptions of the account's cameras: each device's product (plan) as the
 * cloud video service reports it, whether it is active, and the account's orders.
 */
public class CloudVideoRepository extends AbstractIoTCloudRepository {
    private static final int PAGE_SIZE = 50;
    /**
     * A product fetched within this time counts as current; older ones are only a fallback.
     */
    private static final long CACHE_VALID_MS = 5 * 60 * 1000L;
    private static final String STATUS_ACTIVE = "active";

    /** Pay states: no active plan, an active plan, no active plan while the SD card is faulty. */
    public static final int PAY_STATE_UNPAID = 1;
    public static final int PAY_STATE_PAID = 2;
    public static final int PAY_STATE_ERROR = 3;

    private final CloudVideoApiV2 cloudVideoApi;
    private final Map<String, DeviceCloudProductV2> products = new ConcurrentHashMap<>();
    private final Map<String, Long> fetchTimes = new ConcurrentHashMap<>();
    private final Map<String, String> deviceTypes = new ConcurrentHashMap<>();
    private final MutableLiveData<List<DeviceCloudProductV2>> productListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OrderInfo>> planListLiveData = new MutableLiveData<>();

    public CloudVideoRepository(CloudContext context) {
        super(context);
        cloudVideoApi = (CloudVideoApiV2) context.getApiFactory().create(CloudVideoApiV2.class);
    }

    /**
     * The service address is read at each request, so a changed environment applies to the next
     * one.
     */
    private Observable<String> getTapoCareUrl() {
        return Observable.just(ServerEnvironment.getTapoCareBaseUrl());
    }

    /**
     * Fetches the device's product and keeps it as the device's current one.
     */
    public Observable<DeviceCloudProductV2> fetchCloudProduct(String deviceId, String deviceType) {
        return getTapoCareUrl()
                .flatMap(url -> cloudVideoApi.getCloudProduct(url, deviceId, deviceType))
                .doOnNext(product -> {
                    if (deviceType != null) {
                        deviceTypes.put(deviceId, deviceType);
                    }
                    storeProduct(deviceId, product);
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches again the product (plan and its status) of every device fetched so far, with the
     * device type it was fetched with; a device whose fetch fails keeps its stored product.
     */
    public Observable<DeviceCloudProductV2> refreshCloudVideoState() {
        return Observable.fromIterable(new ArrayList<>(products.keySet()))
                .flatMap(deviceId -> fetchCloudProduct(deviceId, deviceTypes.get(deviceId))
                        .onErrorResumeNext(Observable.empty()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The account's devices that have cloud videos, as the cloud video service lists them.
     */
    public Observable<CloudVideoDevicesResultV2> refreshCloudVideoInfo() {
        return getTapoCareUrl()
                .flatMap(url -> cloudVideoApi.getCloudVideoDevices(url))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The device's product if it was fetched recently, else null.
     */
    public DeviceCloudProductV2 getCachedProduct(String deviceId) {
        Long fetchTime = deviceId != null ? fetchTimes.get(deviceId) : null;
        if (fetchTime == null || System.currentTimeMillis() - fetchTime > CACHE_VALID_MS) {
            return null;
        }
        return products.get(deviceId);
    }

    /**
     * The last product fetched for the device, however old; null when none was.
     */
    public DeviceCloudProductV2 getStoredProduct(String deviceId) {
        return deviceId != null ? products.get(deviceId) : null;
    }

    public LiveData<List<DeviceCloudProductV2>> getProductListLiveData() {
        return productListLiveData;
    }

    /**
     * The account's orders (its plans) as getOrderInfos last fetched them; null before the first
     * fetch.
     */
    public LiveData<List<OrderInfo>> getPlanListLiveData() {
        return planListLiveData;
    }

    /**
     * Starts the device's cloud video trial; the answer tells the trial's status.
     */
    public Observable<TrialResult> requestTrial(String deviceId, String mac) {
        return getTapoCareUrl()
                .flatMap(url -> cloudVideoApi.enableTrial(url, new TrialParamsV2(deviceId, mac)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Whether the product is an active plan; no product is no plan.
     */
    public Boolean getProductStatus(DeviceCloudProductV2 product) {
        return product != null && STATUS_ACTIVE.equals(product.getStatus());
    }

    public Integer getPayState(DeviceCloudProductV2 product, boolean isSdCardFault) {
        if (getProductStatus(product)) {
            return PAY_STATE_PAID;
        }
        return isSdCardFault ? PAY_STATE_ERROR : PAY_STATE_UNPAID;
    }

    /**
     * Deletes the cloud videos of the devices and forgets their products.
     */
    public Completable deleteVideos(List<String> deviceIds) {
        return getTapoCareUrl()
                .flatMapCompletable(url -> cloudVideoApi.deleteCloudVideos(url, new DeviceVideoParams(deviceIds)))
                .doOnComplete(() -> {
                    for (String deviceId : deviceIds) {
                        products.remove(deviceId);
                        fetchTimes.remove(deviceId);
                        deviceTypes.remove(deviceId);
                    }
                    postProducts();
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * All orders of the account, page by page.
     */
    public Observable<List<OrderInfo>> getOrderInfos() {
        String accountId = context.getAccount() != null ? context.getAccount().getAccountId() : null;
        return getTapoCareUrl()
                .flatMap(url -> fetchOrders(url, accountId, 0, new ArrayList<>()))
                .doOnNext(planListLiveData::postValue)
                .subscribeOn(Schedulers.io());
    }

    /**
     * One page of the device's cloud videos, with no uuid, time range or event type narrowing it.
     */
    public Observable<CloudVideoPageListResult<CloudVideoV2>> getCloudVideos(String deviceId, int page) {
        return getTapoCareUrl()
                .flatMap(url -> cloudVideoApi.getCloudVideos(url, deviceId, page, PAGE_SIZE, null, null, null, null, null))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The device's cloud video of one uuid (a notification message's id), as the cloud keeps it.
     */
    public Observable<CloudVideoV2> getCloudVideo(String deviceId, String uuid) {
        return getTapoCareUrl()
                .flatMap(url -> cloudVideoApi.getCloudVideoByUUID(url, deviceId, uuid))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<OrderInfo>> fetchOrders(String url, String accountId, int page, List<OrderInfo> collected) {
        return cloudVideoApi.getOrders(url, accountId, page, PAGE_SIZE).flatMap(result -> {
            List<OrderInfo> data = ((PageListResult<OrderInfo>) result).getData();
            if (data != null) {
                collected.addAll(data);
            }
            boolean more = data != null && !data.isEmpty() && collected.size() < result.getTotal();
            return more ? fetchOrders(url, accountId, page + 1, collected) : Observable.just(collected);
        });
    }

    private void storeProduct(String deviceId, DeviceCloudProductV2 product) {
        products.put(deviceId, product);
        fetchTimes.put(deviceId, System.currentTimeMillis());
        postProducts();
    }

    private void postProducts() {
        productListLiveData.postValue(new ArrayList<>(products.values()));
    }

    @Override
    protected void reset() {
        products.clear();
        fetchTimes.clear();
        deviceTypes.clear();
        productListLiveData.postValue(null);
        planListLiveData.postValue(null);
    }
}
