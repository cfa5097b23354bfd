/*
 * A view model that reads and changes the location of one plug through the plug repository looked
 * up for the given ThingContext. getLocation reads whatever device info the repository currently
 * holds, without loading anything. setLocation sends the new value and reports through a one-shot
 * event: 0 on success, -1 on an ordinary failure. An auth failure posts nothing and is passed to
 * AuthUtils instead.
 */
package com.jaltatia.iot.viewmodel.iotplug;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import callbackschedulers.CallbackScheduler;

public class PlugSettingLocationViewModel extends AndroidViewModel {

    private PlugRepository plugRepository;

    /**
     * Carries the integer result codes that setLocation posts; observers get them through
     * getResultEvent.
     */
    private SingleLiveEvent resultEvent = new SingleLiveEvent<Integer>();

    public PlugSettingLocationViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);
        plugRepository = RepositoryLookup.forThingDevice(thingContext, PlugRepository.class);
    }

    public String getLocation() {
        LocalIoTBaseDevice deviceInfo = (LocalIoTBaseDevice) plugRepository.getDeviceInfoLiveData().getValue();
        // Returns an empty string rather than null while the repository has no device info yet.
        return deviceInfo != null ? deviceInfo.getLocation() : "";
    }

    public SingleLiveEvent getResultEvent() {
        return resultEvent;
    }

    public void setLocation(String location) {
        // postValue is used rather than setValue, so the result can be delivered from whatever
        // thread CallbackScheduler.get() runs on.
        plugRepository.setDeviceLocation(location).observeOn(CallbackScheduler.get())
                .subscribe(() -> resultEvent.postValue(0), throwable -> {
                    if (AuthUtils.isAuthError(throwable)) {
                        AuthUtils.handleAuthError();
                    } else {
                        resultEvent.postValue(-1);
                    }
                });
    }
}
