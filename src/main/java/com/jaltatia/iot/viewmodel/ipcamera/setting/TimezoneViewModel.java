/*
 * Loads and selects a camera's time zone. The constructor picks the DorviDor setting repository or
 * the camera setting repository depending on the IoT device, and uses either one through
 * CameraApi. loadTimezone fills timezones from TimezoneParser and selects the repository's current
 * id. It queries the device only when that id is empty or a refresh is asked for. A fetched result
 * selects the matching zone and posts a true event to timezoneLiveData.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.CameraApi;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.Timezone;
import com.jaltatia.libtapocameranetwork.util.TimezoneParser;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.ArrayList;
import java.util.List;

import event.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TimezoneViewModel extends AndroidViewModel {

    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean isDorviDor = new ObservableBoolean(false);
    /**
     * Filled by loadTimezone, which appends the parser's list on each call.
     */
    public List<TimezoneParser.Timezone> timezones = new ArrayList<>();
    private final CameraApi settingRepository;
    private final MutableLiveData<Event<Boolean>> timezoneLiveData = new MutableLiveData<>();
    private TimezoneParser.Timezone selectedTimezone;

    public String deviceIdMD5;
    private String deviceId;

    public TimezoneViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceIdMD5 = deviceContext.getDeviceIdMD5();
        // With no IoT device the flag stays false and the camera setting repository is used.
        boolean isDorviDor = false;
        if (deviceContext.getIoTDevice() != null) {
            isDorviDor = deviceContext.getIoTDevice().isDorviDor();
        }
        this.isDorviDor.set(isDorviDor);
        if (isDorviDor) {
            settingRepository = RepositoryLookup.forCameraDeviceId(deviceIdMD5, DorviDorSettingRepository.class);
        } else {
            settingRepository = RepositoryLookup.forCameraDeviceId(deviceIdMD5, CameraSettingRepository.class);
        }
        if (deviceContext.getIoTDevice() != null) {
            deviceId = deviceContext.getIoTDevice().getDeviceId();
        }
    }

    /**
     * The selection is updated before the event is posted, so observers that read
     * getSelectedTimezone get the fetched zone.
     */
    private void onTimezoneLoaded(Timezone tz) {
        selectTimezone(tz.getZoneId());
        timezoneLiveData.postValue(new Event<>(true));
    }

    private void onLoadFinished() {
        loading.set(false);
    }


    public LiveData<Event<Boolean>> getTimezoneLiveData() {
        return timezoneLiveData;
    }

    public CameraApi getSettingRepository() {
        return settingRepository;
    }

    public TimezoneParser.Timezone getSelectedTimezone() {
        return selectedTimezone;
    }

    /**
     * With a cached id of "X" and refresh false, "X" is selected and the method returns without a
     * request. An empty id, or refresh true, starts the fetch below.
     */
    public void loadTimezone(boolean refresh) {
        String id = settingRepository.getCameraId();
        timezones.addAll(TimezoneParser.getTimezones());
        selectTimezone(id);
        if (!TextUtils.isEmpty(id) && !refresh) {
            return;
        }
        loading.set(true);
        // Errors are ignored here, and doFinally still clears loading.
        settingRepository.getTimeZone().observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onTimezoneLoaded)
                .doFinally(TimezoneViewModel.this::onLoadFinished).subscribe(tz -> { }, throwable -> { });
    }

    /**
     * Picks the first entry whose id equals zoneId, with TextUtils.equals treating two nulls as
     * equal. If nothing matches, the previous selection stays.
     */
    public void selectTimezone(String zoneId) {
        for (TimezoneParser.Timezone tz : timezones) {
            if (TextUtils.equals(zoneId, tz.getZoneId())) {
                selectedTimezone = tz;
                break;
            }
        }
    }

}
