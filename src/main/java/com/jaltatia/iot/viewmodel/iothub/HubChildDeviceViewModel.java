/*
 * Builds the child-device list for a hub screen and runs the hub's load, firmware and category
 * checks, looking up every repository by the hub's MD5 device id. The constructor binds
 * mergedDevices to one repository's child list, while getMappedDeviceList separately filters the
 * client manager's full device list down to this hub's children. refreshChildDevices,
 * submitDevices and updateChildDeviceState return nothing and report through firmwareResult,
 * progressEvent and offlineDeviceEvent. checkLoadState and checkFirmwareUpgrade instead return
 * Observables that do nothing until the caller subscribes. submitDevices deletes the given devices
 * from the home repository before sending their ids to the hub.
 */
package com.jaltatia.iot.viewmodel.iothub;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.Utils.HomeListUtils;
import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSupportCategory;
import app.model2.PendingStatus;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.viewmodel.home.DeviceListSorter;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libcommonapi.HomeRepository;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorChildControlRepository;
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceIdList;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceId;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.DeviceIdBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.DeviceIdListParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import mvp.PresenterManager;

import io.reactivex.Observable;

import app.device4.HubLoadChecker;

import app.login.presenter.PresenterProvider;

import event.Event;
import event.Event2;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Lists and manages the child devices of either a camera hub or an IoT hub. Every hub-specific
 * call first picks the repository family with isDorviDorDevice and isHubDevice.
 */
public class HubChildDeviceViewModel extends AndroidViewModel {

    /**
     * submitDevices posts 0 here when its work starts and 1 when it completes.
     */
    private final SingleLiveEvent<Integer> progressEvent = new SingleLiveEvent<>();
    private final TPBaseDeviceContext deviceContext;
    private final TPIoTClientManager clientManager;
    private final HomeRepository homeRepository;
    /**
     * Raw MediatorLiveData re-posting the child list of the repository chosen in the constructor;
     * the source is never switched afterwards, even if the device type changes.
     */
    private final MediatorLiveData mergedDevices = new MediatorLiveData();
    private final MutableLiveData firmwareResult = new MutableLiveData<Event>();
    private final MutableLiveData<Event2<BaseALIoTDevice>> offlineDeviceEvent = new MutableLiveData<>();
    /**
     * Captured once at construction; it keys every repository lookup below and is the parent id
     * that buildChildDevices matches children against.
     */
    private final String deviceIdMd5;

    public HubChildDeviceViewModel(@NonNull Application application, TPBaseDeviceContext context) {
        super(application);
        deviceContext = context;
        deviceIdMd5 = deviceContext.getDeviceIdMD5();
        // Both the client manager and the home repository come from the presenter manager of the
        // device's own account.
        PresenterManager serviceManager = PresenterProvider.presenterManagerFor(deviceContext.getAccountContext());
        clientManager = serviceManager.getPresenter(TPIoTClientManager.class);
        homeRepository = serviceManager.getPresenter(HomeRepository.class);
        // Any device that is not DorviDor falls to HubRepository here, even when isHubDevice would
        // return false.
        if (isDorviDorDevice()) {
            DorviDorChildControlRepository childControlRepository = getDorviDorChildRepository();
            // postValue rather than setValue, so the list is delivered later on the main thread
            // and quick successive changes may reach observers only as the last one.
            mergedDevices.addSource(childControlRepository.getChildDeviceListLiveData(), mergedDevices::postValue);
        } else {
            HubRepository hubRepository = getHubRepository();
            mergedDevices.addSource(hubRepository.getChildDeviceListLiveData(), mergedDevices::postValue);
        }
    }

    private HubRepository getHubRepository() {
        return RepositoryLookup.forThingDeviceId(deviceIdMd5, HubRepository.class);
    }

    private boolean isHubDevice() {
        return deviceContext.getIoTDevice() != null && deviceContext.getIoTDevice().isHub();
    }

    /**
     * Converts the device list with HomeListUtils.toDeviceList and asks HubLoadChecker whether the
     * sub-device limit is reached for the given load type.
     */
    private Boolean checkDorviDorLoad(final DeviceLoadInfo loadInfo,
                                       final List<BaseALIoTDevice> allDevices,
                                       final DeviceLoadInfo.LoadType loadType,
                                       DeviceLoadInfo deviceLoadInfo) {
        return HubLoadChecker.isSubDeviceLimitReached(deviceContext.getIoTDevice(),
                loadInfo, HomeListUtils.toDeviceList(allDevices), loadType);
    }

    /**
     * Unlike the DorviDor path, the raw device list goes to HubLoadHelper without conversion.
     */
    private Boolean checkHubLoad(final List<BaseALIoTDevice> allDevices,
                                 LoadInfoBean loadInfoBean) {
        return HubLoadHelper.isLoadFull(deviceContext.getIoTDevice(), loadInfoBean, allDevices);
    }

    /**
     * Keeps only sub-devices whose parent MD5 equals this hub's, each wrapped unselected, then
     * sorts; for example three devices where two are children of this hub and one belongs to
     * another hub give a sorted list of two. A null or empty input gives an empty list.
     */
    private List buildChildDevices(List allDevices) {
        List subDeviceList = new ArrayList<LocalDeviceBean>();
        if (allDevices != null && !allDevices.isEmpty()) {
            for (Object object : allDevices) {
                BaseALIoTDevice device = (BaseALIoTDevice) object;
                if (device.isSubDevice() && TextUtils.equals(device.getParentDeviceIDMD5(), deviceIdMd5)) {
                    LocalDeviceBean bean = new LocalDeviceBean(device);
                    bean.setSelected(false);
                    subDeviceList.add(bean);
                }
            }
        }
        DeviceListSorter.sort(subDeviceList);
        return new ArrayList<>(subDeviceList);
    }

    /**
     * The category content is not read; only success code 0 is posted.
     */
    private void onCategoryLoaded(ThingSupportCategory category) {
        firmwareResult.postValue(new Event(0));
    }

    private void onCategoryError(Throwable throwable) {
        firmwareResult.postValue(new Event(1));
    }

    /**
     * Runs from submitDevices' doOnSubscribe on the io thread: progress 0 is posted, the devices
     * are deleted locally, then their ids go to the hub.
     */
    private void onDevicesSubmitted(List allDevices, Disposable disposable) {
        progressEvent.postValue(0);
        homeRepository.deleteDevicesByType(allDevices);
        submitChildDeviceIds(allDevices);
    }

    private void onDevicesSubmitting() {
        progressEvent.postValue(1);
    }

    /**
     * DorviDor is checked first and returns, so a device reporting both kinds goes only to the
     * camera path; a device that is neither sends nothing.
     */
    private void submitChildDeviceIds(List listObject) {
        if (isDorviDorDevice()) {
            List<DeviceId> listDeviceIds = new ArrayList<>();
            for (Object object : listObject) {
                BaseALIoTDevice device = (BaseALIoTDevice) object;
                listDeviceIds.add(new DeviceId(device.getDeviceId()));
            }
            ChildDeviceIdList childDeviceIdList = new ChildDeviceIdList(listDeviceIds);
            DorviDorChildControlRepository childControlRepository = getDorviDorChildRepository();
            // Subscribed with no handlers, so the submit result is not reported back to this view
            // model.
            childControlRepository.submitChildDeviceIds(childDeviceIdList).subscribe();
            return;
        }
        if (isHubDevice()) {
            List<DeviceIdBean> listDeviceIdBeans = new ArrayList<>();
            for (Object object : listObject) {
                BaseALIoTDevice device = (BaseALIoTDevice) object;
                listDeviceIdBeans.add(new DeviceIdBean(device.getDeviceId()));
            }
            DeviceIdListParams deviceIdListParams = new DeviceIdListParams(listDeviceIdBeans);
            HubRepository hubRepository = getHubRepository();
            // Same id list as the DorviDor branch, wrapped in the IoT hub's own parameter types.
            hubRepository.submitChildDeviceIds(deviceIdListParams).subscribe();
        }
    }

    private DorviDorChildControlRepository getDorviDorChildRepository() {
        return RepositoryLookup.forCameraDeviceId(deviceIdMd5, DorviDorChildControlRepository.class);
    }

    private DorviDorSettingRepository getDorviDorSettingRepository() {
        return RepositoryLookup.forCameraDeviceId(deviceIdMd5, DorviDorSettingRepository.class);
    }

    public LiveData getDevicesLiveData() {
        return clientManager.getDevicesLiveData();
    }

    public LiveData<Event2<BaseALIoTDevice>> getOfflineDeviceEvent() {
        return offlineDeviceEvent;
    }

    public String getDeviceModelName() {
        if (deviceContext.getIoTDevice() != null) {
            return deviceContext.getIoTDevice().getDeviceModel();
        }
        return null;
    }

    public String getDeviceTypeName() {
        if (deviceContext.getIoTDevice() != null) {
            return deviceContext.getIoTDevice().getDeviceType();
        }
        return null;
    }

    public LiveData<Event<Integer>> getFirmwareResultLiveData() {
        return firmwareResult;
    }

    public SingleLiveEvent<Integer> getProgressEvent() {
        return progressEvent;
    }

    /**
     * With useCache false the call stops early whenever the repository already holds a non-empty
     * child list; with useCache true it always goes on to fetch. For example, useCache false with
     * three cached children sends no request.
     */
    public void refreshChildDevices(boolean useCache) {
        if (!useCache) {
            List curData = null;
            if (isDorviDorDevice()) {
                DorviDorChildControlRepository childControlRepository = getDorviDorChildRepository();
                curData = (List) childControlRepository.getChildDeviceListLiveData().getValue();
            } else {
                HubRepository hubRepository = getHubRepository();
                curData = (List) hubRepository.getChildDeviceListLiveData().getValue();
            }
            if (curData != null && !curData.isEmpty()) {
                return;
            }
        }
        // User-role devices get success code 0 at once, without any request.
        if (deviceContext.getIoTDevice() != null && deviceContext.getIoTDevice().isUserRoleTypeDevice()) {
            firmwareResult.postValue(new Event(0));
            return;
        }
        Observable observable = null;
        if (isDorviDorDevice()) {
            DorviDorChildControlRepository childControlRepository = getDorviDorChildRepository();
            // take(1) keeps only the first emission, so at most one success code is posted per
            // refresh.
            observable = childControlRepository.fetchSupportCategory().take(1L);
        } else if (isHubDevice()) {
            HubRepository hubRepository = getHubRepository();
            observable = hubRepository.fetchSupportCategory().take(1L);
        } else {
            // A device of neither kind goes through the error path and ends in onCategoryError
            // posting 1.
            observable = Observable.error(new Throwable("Neither Camera Hub nor IoT Hub. No request send."));
        }
        observable.doOnNext(item -> {
            onCategoryLoaded((ThingSupportCategory) item);
        }).doOnError(throwable -> {
            onCategoryError((Throwable) throwable);
        }).subscribe();
    }

    public LiveData<List> getMergedDevicesLiveData() {
        return mergedDevices;
    }

    public boolean isDorviDorDevice() {
        return deviceContext.getIoTDevice() != null && deviceContext.getIoTDevice().isDorviDor();
    }

    public boolean isUserRoleDevice() {
        return deviceContext.getIoTDevice() != null && deviceContext.getIoTDevice().isUserRoleTypeDevice();
    }

    public void submitDevices(List data) {
        // Subscribed on the io scheduler, so the delete and submit in onDevicesSubmitted run off
        // the main thread before the single item is emitted and completion posts progress 1.
        Observable.just(true).doOnSubscribe((Disposable disposable) -> {
            onDevicesSubmitted(data, disposable);
        }).doOnComplete(() -> {
            onDevicesSubmitting();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    public void updateChildDeviceState(BaseALIoTDevice device, boolean checked) {
        // The enabled state is written through the home repository by the child's MD5 id; success
        // posts nothing.
        homeRepository.setDeviceEnabled(device.getDeviceIdMD5(), checked)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Throwable throwable) -> {
                    // Auth errors go to AuthUtils.handleAuthError; a failure on a device that is
                    // still online produces no event at all.
                    if (AuthUtils.isAuthError(throwable)) {
                        AuthUtils.handleAuthError();
                    } else if (device.isDeviceOffLine()) {
                        // A toggle that fails on an offline child hands the device to the screen's
                        // offline action sheet.
                        offlineDeviceEvent.postValue(new Event2<>(device));
                    }
                })
                .subscribe();
    }

    public Observable<Boolean> checkLoadState(boolean useCache, DeviceLoadInfo.LoadType loadType) {
        // Read once as a snapshot of the client manager's list, which may still be null; later
        // changes to the list do not affect the returned Observable.
        List rawDevices = (List) clientManager.getDeviceListLiveData().getValue();
        if (isDorviDorDevice()) {
            DorviDorSettingRepository settingRepository = getDorviDorSettingRepository();
            DeviceLoadInfo loadInfo = (DeviceLoadInfo) settingRepository.getDeviceLoadInfoLiveData().getValue();
            // Fetches when nothing is cached yet or the caller refuses the cache.
            if (loadInfo == null || !useCache) {
                // The check uses the freshly fetched deviceLoadInfo rather than the cached
                // loadInfo.
                return settingRepository.loadDeviceLoadInfo().map((DeviceLoadInfo deviceLoadInfo) -> checkDorviDorLoad(deviceLoadInfo, rawDevices, loadType, deviceLoadInfo));
            } else {
                // Cached path: the answer is computed right away and wrapped with Observable.just.
                return Observable.just(HubLoadChecker.isSubDeviceLimitReached(deviceContext.getIoTDevice(),
                        loadInfo, HomeListUtils.toDeviceList(rawDevices), loadType));
            }
        }
        if (isHubDevice()) {
            HubRepository hubRepository = getHubRepository();
            LoadInfoBean loadInfoBean = (LoadInfoBean) hubRepository.getLoadInfoLiveData().getValue();
            if (loadInfoBean == null || !useCache) {
                // Same choice as the DorviDor branch: fetch when nothing is cached or useCache is
                // false, otherwise answer from the cached LoadInfoBean.
                return hubRepository.fetchLoadInfo().map((LoadInfoBean infoBean) -> checkHubLoad(rawDevices, infoBean));
            } else {
                return Observable.just(HubLoadHelper.isLoadFull(deviceContext.getIoTDevice(), loadInfoBean, rawDevices));
            }
        }

        // A device of neither kind makes no request and emits true.
        return Observable.just(Boolean.TRUE);
    }

    public Observable<Boolean> checkFirmwareUpgrade() {
        if (isDorviDorDevice()) {
            // Errors from either firmware source are turned into false, so a failed check reads as
            // no upgrade needed; a device of neither kind also gets false.
            FirmwareRepository repository = RepositoryLookup.forCameraDeviceId(deviceContext.getDeviceIdMD5(), FirmwareRepository.class);
            return repository.fetchLatestFirmwareInfo()
                    .map(firmwareInfo -> ((LatestFirmwareInfo) firmwareInfo).needToUpgrade())
                    .onErrorReturnItem(false);
        }
        if (isHubDevice()) {
            return getHubRepository().getFirmwareLatestInfo()
                    .map((ThingFirmware firmware) -> firmware.isNeedToUpgrade())
                    .onErrorReturnItem(false);
        }
        return Observable.just(false);
    }

    public MutableLiveData<List<PendingStatus>> getMappedDeviceList() {
        // Each call builds a new mapped LiveData that reruns buildChildDevices whenever the client
        // manager's device list changes.
        return (MutableLiveData) Transformations.map(clientManager.getDeviceListLiveData(), (Function1) allDevices -> {
            return buildChildDevices((List) allDevices);
        });
    }
}
