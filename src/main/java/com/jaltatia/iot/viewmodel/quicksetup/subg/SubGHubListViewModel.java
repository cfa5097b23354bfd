package com.jaltatia.iot.viewmodel.quicksetup.subg;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSupportCategory;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorChildControlRepository;
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.ArrayList;
import java.util.List;

import app.device4.HubLoadChecker;
import app.hub2.HubDeviceState2;
import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import io.reactivex.Observable;

/**
 * The hubs a sub device can be paired to, and the checks made on the hub the user picks: its
 * load, its firmware and the child categories it takes. A camera hub (DorviDor) is read through
 * the camera repositories, any other hub through the hub repository.
 */
public class SubGHubListViewModel extends SubGBaseViewModel {

    private final TPIoTClientManager clientManager =
            PresenterProvider.providePresenter(AppContextHolder.getInstance(), TPIoTClientManager.class);
    private SubDeviceModel subDeviceModel;

    public SubGHubListViewModel(@NonNull Application application) {
        super(application);
    }

    public void setSubDeviceModel(SubDeviceModel subDeviceModel) {
        this.subDeviceModel = subDeviceModel;
    }

    /** The hubs of the device list that take the chosen sub device, rebuilt on every list change. */
    public LiveData<List<HubDeviceState2>> getHubList() {
        return Transformations.map(clientManager.getDeviceListLiveData(), devices -> toHubStates(devices));
    }

    public Observable<DeviceLoadInfo> loadCameraLoadInfo(BaseALIoTDevice device) {
        return RepositoryLookup.forCameraDeviceId(device.getDeviceIdMD5(), DorviDorSettingRepository.class)
                .loadDeviceLoadInfo();
    }

    public Observable<LoadInfoBean> loadNonCameraLoadInfo(BaseALIoTDevice device) {
        return RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(), HubRepository.class).fetchLoadInfo();
    }

    public Boolean checkLoadFull(BaseALIoTDevice device, DeviceLoadInfo deviceLoadInfo, DeviceLoadInfo.LoadType loadType) {
        return HubLoadChecker.isSubDeviceLimitReached(device, deviceLoadInfo, clientManager.getAllDevices(), loadType);
    }

    public Boolean checkHubLoadCapacity(BaseALIoTDevice device, LoadInfoBean loadInfoBean) {
        return HubLoadHelper.isLoadFull(device, loadInfoBean, clientManager.getAllDevices());
    }

    /** The child categories the hub takes, asked once its firmware needs no upgrade. */
    public Observable<ThingSupportCategory> checkDeviceFirmware(BaseALIoTDevice device) {
        if (device.isDorviDor()) {
            return RepositoryLookup.forCameraDeviceId(device.getDeviceIdMD5(), DorviDorChildControlRepository.class)
                    .fetchSupportCategory();
        }
        return RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(), HubRepository.class).fetchSupportCategory();
    }

    public Observable<LatestFirmwareInfo> loadLatestFirmware(BaseALIoTDevice device) {
        return RepositoryLookup.forCameraDeviceId(device.getDeviceIdMD5(), FirmwareRepository.class)
                .fetchLatestFirmwareInfo();
    }

    public Observable<ThingFirmware> loadFirmware(BaseALIoTDevice device) {
        return RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(), HubRepository.class).getFirmwareLatestInfo();
    }

    /**
     * Camera sub devices pair to camera hubs only. Other sub devices pair to newer-generation hubs, and to
     * legacy-protocol hubs when the model is one a legacy-protocol hub takes.
     */
    private List<HubDeviceState2> toHubStates(List<BaseALIoTDevice> devices) {
        List<HubDeviceState2> hubs = new ArrayList<>();
        if (devices == null || subDeviceModel == null) {
            return hubs;
        }
        for (BaseALIoTDevice device : devices) {
            boolean takesModel = subDeviceModel.isCamera()
                    ? device.isDorviDor()
                    : device.isTapoProtocolHub()
                    || (device.isKasaHub() && SubDeviceModel.getOrEmptyModelListForKasa(subDeviceModel.getCategory())
                    .contains(subDeviceModel.value()));
            if (takesModel) {
                hubs.add(new HubDeviceState2(device));
            }
        }
        return hubs;
    }
}
