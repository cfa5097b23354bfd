/*
 * Exposes one device's away-mode rule to the UI through an IoTCommonFeatureRepository that the
 * constructor resolves from the ThingContext. Save, delete, disable and refresh calls go to that
 * repository. The rule data comes back through the repository's LiveData, not through these calls.
 * Save and delete outcomes are posted as integer codes on one SingleLiveEvent. The time helpers
 * use the local-time flag and region captured at construction, and the sunrise and sunset helpers
 * read the app's stored location.
 */
package com.jaltatia.iot.viewmodel.iotcommon.feature;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jaltatia.hellotp.util.LocationCalendarUtils;
import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleAwayMode;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleUpdateResult;
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.iot.authentication.model.Location;

import app.core.AppController;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

public class AwayModeViewModel extends AndroidViewModel {
    private IoTCommonFeatureRepository repository;
    /**
     * Stays false when the context has no device.
     */
    private boolean deviceLocalTimeSupported = false;
    /**
     * Stays null when there is no device or no local device; it is passed to TimeZoneUtils as is.
     */
    private String region;
    /**
     * Carries 1 when a save starts, 0 on success, 10000 when the saved rule reports a conflict id,
     * -1012 for auth errors and -1 for other failures.
     */
    private SingleLiveEvent<Integer> resultEvent = new SingleLiveEvent<>();

    public AwayModeViewModel(@NonNull Application application, ThingContext context) {
        super(application);

        this.repository = RepositoryLookup.forThingDevice(context, IoTCommonFeatureRepository.class);

        if (context.getIoTDevice() != null) {
            ALIoTDevice ioTDevice = context.getIoTDevice();

            deviceLocalTimeSupported = ioTDevice.isSupportDeviceLocalTime();
            if (ioTDevice.getLocalIoTDevice() != null) {
                region = ioTDevice.getLocalIoTDevice().getRegion();
            }
        }
    }

    /**
     * Counts minutes since midnight, e.g. 06:45 gives 6*60+45 = 405. A null calendar gives 0, so a
     * missing sunrise or sunset reads as midnight.
     */
    private int toMinutesOfDay(Calendar calendar) {
        if (calendar == null) return 0;
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    public boolean isDeviceLocalTimeSupported() {
        return deviceLocalTimeSupported;
    }

    public void deleteAwayMode(ThingRuleAwayMode awayMode) {
        // Only failures are reported; a successful delete posts no code.
        repository.deleteAwayMode(awayMode).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (AuthUtils.isAuthError(throwable)) {
                    resultEvent.postValue(-1012);
                } else {
                    resultEvent.postValue(-1);
                }
            }
        }).subscribe();
    }

    public void saveAwayMode(ThingRuleAwayMode awayMode) {
        // Posted before the request starts, so observers see 1 and then exactly one result code.
        resultEvent.postValue(1);

        repository.saveAwayMode(awayMode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ThingRuleUpdateResult>() {
                            @Override
                            public void accept(ThingRuleUpdateResult result) {
                                // TextUtils.isEmpty is true for null too, so a missing id counts
                                // as failure (-1). A stored rule gets 10000 instead of 0 only when
                                // a conflict id is present.
                                if (!TextUtils.isEmpty(result.getId())) {
                                    if (result.getConflictId() == null) {
                                        resultEvent.postValue(0);
                                    } else {
                                        resultEvent.postValue(10000);
                                    }
                                } else {
                                    resultEvent.postValue(-1);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (AuthUtils.isAuthError(throwable)) {
                                    resultEvent.postValue(-1012);
                                } else {
                                    resultEvent.postValue(-1);
                                }
                            }
                        }
                );
    }

    /** Reads the away mode rule again; it arrives through getAwayModes. */
    public void loadAwayMode() {
        // Neither callback posts to resultEvent, so a refresh produces no result code.
        repository.refreshAwayModeRules().subscribe(result -> { }, throwable -> { });
    }

    public LiveData getAwayModes() {
        return repository.getAwayModesLiveData();
    }

    public void disableAwayMode() {
        repository.disableAwayMode().subscribe();
    }

    public int formatTimeShort(int systemMinutesOfDay) {
        return TimeZoneUtils.formatTimeShort(systemMinutesOfDay, deviceLocalTimeSupported, region);
    }

    public String getRegion() {
        return region;
    }

    public int formatTimeLong(int systemMinutesOfDay) {
        return TimeZoneUtils.formatTimeLong(systemMinutesOfDay, deviceLocalTimeSupported, region);
    }

    public SingleLiveEvent getResultEvent() {
        return resultEvent;
    }

    /**
     * Adds the offset without wrapping: sunrise 06:30 (390) with offset -15 gives 375, but results
     * can fall below 0 or pass 1439.
     */
    public int getSunriseMinutes(int offsetMinutes) {
        Location location = AppController.getInstance().getDeviceClient().getLocationStore().getStoredLocation();

        Calendar sunriseCalendar = LocationCalendarUtils.Companion.getSunrise(location);
        int sunriseMinutes = toMinutesOfDay(sunriseCalendar);

        return sunriseMinutes + offsetMinutes;
    }

    /**
     * Same arithmetic as getSunriseMinutes: sunset 18:00 (1080) plus 30 gives 1110.
     */
    public int getSunsetMinutes(int offsetMinutes) {
        Location location = AppController.getInstance().getDeviceClient().getLocationStore().getStoredLocation();

        Calendar sunsetCalendar = LocationCalendarUtils.Companion.getSunset(location);
        int sunsetMinutes = toMinutesOfDay(sunsetCalendar);

        return sunsetMinutes + offsetMinutes;
    }

    public boolean isAwayModeEnabled() {
        return repository.isAwayModeEnabled();
    }
}
