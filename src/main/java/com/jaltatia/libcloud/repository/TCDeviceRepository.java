package com.jaltatia.libcloud.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.api.ShareV2Api;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.device.result.DeviceInfoResult;
import com.jaltatia.cloud.bean.share.params.ShareBlacklistParams;
import com.jaltatia.cloud.bean.share.params.ShareBlacklistUpdateParams;
import com.jaltatia.cloud.bean.share.result.ShareBlacklistItemResult;
import com.jaltatia.cloud.bean.share.result.ShareBlacklistResult;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.GetDeviceListRequest;
import com.midetec.tplink.appserver.impl.GetDeviceListResponse;
import com.midetec.tplink.appserver.impl.UnbindDeviceRequest;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.login.presenter.LoginPresenter;
import cloud.CloudContext;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The account's device data on the TP cloud that the share screens use: the share blacklist. */
public class TCDeviceRepository extends LoginPresenter {
    private static final int PAGE_SIZE = 50;

    private final ShareV2Api shareApi;
    private final MutableLiveData<List<ShareBlacklistItemResult>> blacklistLiveData = new MutableLiveData<>();

    public TCDeviceRepository(CloudContext context) {
        super(context);
        shareApi = (ShareV2Api) context.getApiFactory().create(ShareV2Api.class);
    }

    public LiveData<List<ShareBlacklistItemResult>> getBlacklistLiveData() {
        return blacklistLiveData;
    }

    /** The blacklist as last read, null before the first read. */
    public List<ShareBlacklistItemResult> getBlacklist() {
        return blacklistLiveData.getValue();
    }

    /** Reads all pages of the blacklist and keeps it. */
    public Observable<List<ShareBlacklistItemResult>> fetchBlacklist() {
        return fetchBlacklistPage(0, new ArrayList<>())
                .doOnNext(blacklistLiveData::postValue)
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<ShareBlacklistItemResult>> fetchBlacklistPage(int index, List<ShareBlacklistItemResult> collected) {
        return shareApi.getShareBlackListByPage(appContext.getWebServiceUrl(), new ShareBlacklistParams(index, PAGE_SIZE))
                .map(TCDeviceRepository::checkResult)
                .flatMap(page -> {
                    List<ShareBlacklistItemResult> items = page.getBlackList();
                    if (items != null) {
                        collected.addAll(items);
                    }
                    boolean more = items != null && !items.isEmpty() && collected.size() < page.getTotalNum();
                    return more ? fetchBlacklistPage(collected.size(), collected) : Observable.just(collected);
                });
    }

    public Observable<Boolean> addToBlacklist(ShareBlacklistUpdateParams params) {
        return shareApi.addShareBlackList(appContext.getWebServiceUrl(), params)
                .map(result -> {
                    checkResult(result);
                    return true;
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> removeFromBlacklist(ShareBlacklistUpdateParams params) {
        return shareApi.removeShareBlackList(appContext.getWebServiceUrl(), params)
                .map(result -> {
                    checkResult(result);
                    return true;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unbinds the device from the cloud account on the app server at appServerUrl (the request's
     * default server when empty), as the device deleters do; fails unless the server reports success.
     */
    public Observable<IOTResponse> deleteCloudDevice(String appServerUrl, String deviceId, String cloudUserName) {
        return Observable.fromCallable(() -> {
            UnbindDeviceRequest request = new UnbindDeviceRequest();
            request.setDeviceId(deviceId);
            request.setEmail(cloudUserName);
            if (!TextUtils.isEmpty(appServerUrl)) {
                request.setAppServerUrl(appServerUrl);
            }
            IOTResponse response = AppServerFactory.getInstance().invoke(IOTRequest.<UnbindDeviceRequest>builder()
                    .withUserContext(AppIotUtils.newUserContext(AppConfig.getInstance()))
                    .withRequest(request).build());
            if (response.getStatus() != IOTResponseStatus.SUCCESS) {
                throw response.getException() != null ? response.getException()
                        : new Exception("unbindDevice failed: " + response.getStatus());
            }
            return response;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The devices bound to the account, as the app server's device list gives them (the SDK's
     * getDeviceList on the default app server); fails unless the server reports success.
     */
    public Observable<List<TCDeviceBean>> getDeviceList() {
        return Observable.fromCallable(() -> {
            IOTResponse response = AppServerFactory.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                    .withUserContext(AppIotUtils.newUserContext(AppConfig.getInstance()))
                    .withRequest(new GetDeviceListRequest()).build());
            if (response.getStatus() != IOTResponseStatus.SUCCESS) {
                throw response.getException() != null ? response.getException()
                        : new Exception("getDeviceList failed: " + response.getStatus());
            }
            List<TCDeviceBean> devices = new ArrayList<>();
            GetDeviceListResponse listResponse = (GetDeviceListResponse) response.getData();
            if (listResponse != null && listResponse.getListing() != null) {
                for (DeviceContextImpl device : listResponse.getListing()) {
                    devices.add(new TCDeviceBean(toDeviceInfo(device)));
                }
            }
            return devices;
        }).subscribeOn(Schedulers.io());
    }

    /** The cloud record of a listed device: the fields the SDK's device list read from it, back in place. */
    private static DeviceInfoResult toDeviceInfo(DeviceContextImpl device) {
        DeviceInfoResult info = new DeviceInfoResult();
        info.setDeviceId(device.getDeviceId());
        info.setDeviceName(device.getDeviceName());
        info.setDeviceType(device.getDeviceType());
        info.setAlias(device.getDeviceAlias());
        info.setDeviceMac(device.getDeviceAddress());
        info.setHwId(device.getHardwareId());
        info.setDeviceModel(device.getDeviceModel());
        info.setDeviceHwVer(device.getHardwareVersion());
        info.setFwId(device.getFirmwareId());
        info.setOemId(device.getOemId());
        info.setFwVer(device.getSoftwareVersion());
        info.setAppServerUrl(device.getAppServerUrl());
        info.setSameRegion(Boolean.TRUE.equals(device.isSameRegion()));
        if (device.getRole() != null) {
            info.setRole(device.getRole());
        }
        if (device.getCloudStatus() != null) {
            info.setStatus(device.getCloudStatus());
        }
        return info;
    }

    /**
     * Unbinds each device (by its cloud id) from the account on the default app server, one after
     * the other; emits true once all of them are unbound.
     */
    public Observable<Boolean> deleteDevices(List<String> deviceIds) {
        String cloudUserName = appContext.getAccount().getCloudUserName();
        return Observable.fromIterable(deviceIds)
                .concatMap(deviceId -> deleteCloudDevice(null, deviceId, cloudUserName))
                .toList()
                .map(responses -> true)
                .toObservable();
    }

    private static <T> T checkResult(CloudResult<T> result) throws CloudException {
        if (result.getErrorCode() != 0) {
            throw new CloudException(result.getErrorCode(), result.getMsg());
        }
        return result.getResult();
    }
}
