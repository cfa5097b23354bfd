package com.jaltatia.iot.viewmodel.quicksetup.subg;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.ArrayList;
import java.util.List;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;

/**
 * The step shown when no hub can take the sub device: the hub models the user can add for it, and
 * the hubs of the account (a hub shared to the user cannot take new devices).
 */
public class SubGHubEmptyViewModel extends SubGBaseViewModel {

    private final TPIoTClientManager clientManager =
            PresenterProvider.providePresenter(AppContextHolder.getInstance(), TPIoTClientManager.class);

    public SubGHubEmptyViewModel(@NonNull Application application) {
        super(application);
    }

    /** The legacy-protocol hub models for a model a legacy-protocol hub pairs, the newer-generation hub models otherwise. */
    public List<String> getSupportedDeviceModels(SubDeviceModel subDeviceModel) {
        if (SubDeviceModel.getOrEmptyModelListForKasa(subDeviceModel.getCategory()).contains(subDeviceModel.value())) {
            return CategoryDeviceProvider.getRemodelHubModels();
        }
        return CategoryDeviceProvider.getHubModels();
    }

    /** The hubs of the device list, rebuilt on every list change. */
    public LiveData<List<BaseALIoTDevice>> getDevices() {
        return Transformations.map(clientManager.getDeviceListLiveData(), devices -> {
            List<BaseALIoTDevice> hubs = new ArrayList<>();
            if (devices != null) {
                for (BaseALIoTDevice device : devices) {
                    if (device.isHub()) {
                        hubs.add(device);
                    }
                }
            }
            return hubs;
        });
    }
}
