/*
 * Gives the default-states screen the power strip's child devices as LiveData, read from the
 * PowerStripRepository found for the given ThingContext.
 */
package com.jaltatia.iot.devices.powerstrip.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.List;

public class PowerStripDefaultStatesViewModel extends AndroidViewModel {
    private PowerStripRepository repository;

    public PowerStripDefaultStatesViewModel(@NonNull Application application, @NonNull ThingContext thingContext) {
        super(application);
        repository = RepositoryLookup.forThingDevice(thingContext, PowerStripRepository.class);
    }

    /**
     * No transformation is applied, so observers get the repository's child list as it is.
     */
    public LiveData<List<BaseALIoTDevice>> getDefaultStates() {
        return repository.getChildDevicesLiveData();
    }
}
