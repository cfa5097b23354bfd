package com.jaltatia.iot.model.firmware;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.login.presenter.PresenterProvider;
import app.util2.Codec;
import cloud.CloudContext;
import event.Event2;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import result.ApiResult;

/**
 * Firmware updates of all the account's things, by series: the devices of one model that take the
 * same new version. It checks the cloud for new firmware, has the cloud download and install it on
 * the devices of a series and follows each device's download state until it is done.
 *
 * The update state is posted as an ApiResult whose code is 1 when the check found updates (its
 * data the ids of the devices that take one) and 2 when the check failed. Progress is posted as the
 * series with its progress (0 to 100).
 */
public class FirmwareUpdateManager {

    /** Download states a device reports: 1 and 2 downloading, 3 upgraded, 4 already on the latest. */
    private static final int STATE_UPGRADED = 3;
    private static final int STATE_LATEST = 4;
    private static final long POLL_SECONDS = 2L;

    private final CloudContext context;
    private final MutableLiveData<List<IotSeriesBean>> seriesListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<IotSeriesBean, Integer>> seriesProgressLiveData = new MutableLiveData<>();
    private final MutableLiveData<Event2<ApiResult<List<String>>>> updateStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> downloadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> installingLiveData = new MutableLiveData<>();
    private final Map<String, IotSeriesBean> seriesMap = new LinkedHashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean autoUpdate;

    public FirmwareUpdateManager(CloudContext context) {
        this.context = context;
    }

    public LiveData<List<IotSeriesBean>> getSeriesListLiveData() {
        return seriesListLiveData;
    }

    public LiveData<Pair<IotSeriesBean, Integer>> getSeriesProgressLiveData() {
        return seriesProgressLiveData;
    }

    public LiveData<Event2<ApiResult<List<String>>>> getUpdateStateLiveData() {
        return updateStateLiveData;
    }

    public LiveData<Boolean> getDownloadingLiveData() {
        return downloadingLiveData;
    }

    public LiveData<Boolean> getInstallingLiveData() {
        return installingLiveData;
    }

    public synchronized IotSeriesBean getSeriesById(String seriesId) {
        return seriesMap.get(seriesId);
    }

    /** With auto update on, every series found by the next check is updated right away. */
    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    /** The devices of the list (device ids) that can take an update now: those online. */
    public List<String> filterDeviceList(List<String> deviceIds) {
        List<String> result = new ArrayList<>();
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                BaseALIoTDevice device = TPIoTClientManager.findDeviceById(deviceId);
                if (device != null && device.isOnline()) {
                    result.add(deviceId);
                }
            }
        }
        return result;
    }

    /** Asks the cloud for the newest firmware of every online thing and groups what is new into series. */
    public void checkFirmwareUpdates() {
        List<Observable<Pair<BaseALIoTDevice, ThingFirmware>>> checks = new ArrayList<>();
        TPIoTClientManager clientManager = PresenterProvider.providePresenter(context, TPIoTClientManager.class);
        for (BaseALIoTDevice device : clientManager.getDevices()) {
            ThingContext thingContext = TPIoTClientManager.getThingContext(device.getDeviceIdMD5());
            if (device.isOnline() && thingContext != null && !TextUtils.isEmpty(thingContext.getThingName())) {
                checks.add(cloud().getThingLatestFirmware(thingContext.getThingUrl(), thingContext.getThingName())
                        .map(firmware -> new Pair<>(device, firmware))
                        .onErrorResumeNext(Observable.empty()));
            }
        }
        disposables.add(Observable.concat(checks)
                .toList()
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFirmwareChecked,
                        throwable -> updateStateLiveData.postValue(new Event2<>(new ApiResult<>(2, null)))));
    }

    private void onFirmwareChecked(List<Pair<BaseALIoTDevice, ThingFirmware>> results) {
        List<String> deviceIds = new ArrayList<>();
        synchronized (this) {
            seriesMap.clear();
            for (Pair<BaseALIoTDevice, ThingFirmware> result : results) {
                ThingFirmware firmware = result.getSecond();
                if (firmware == null || !firmware.isNeedToUpgrade()) {
                    continue;
                }
                BaseALIoTDevice device = result.getFirst();
                String seriesId = device.getDeviceModel() + "_" + firmware.getFwVer();
                IotSeriesBean series = seriesMap.get(seriesId);
                if (series == null) {
                    series = new IotSeriesBean(seriesId, device.getDeviceModel(), null, firmware.getFwVer(), firmware.getReleaseNote());
                    seriesMap.put(seriesId, series);
                }
                series.getIoTDeviceStateList().add(device.getDeviceId());
                deviceIds.add(device.getDeviceId());
            }
        }
        seriesListLiveData.postValue(new ArrayList<>(seriesMap.values()));
        updateStateLiveData.postValue(new Event2<>(new ApiResult<>(1, deviceIds)));
        if (autoUpdate) {
            for (IotSeriesBean series : new ArrayList<>(seriesMap.values())) {
                downloadSeries(series.getId());
            }
        }
    }

    /** Has every device of the series download and install the new firmware. */
    public void downloadSeries(String seriesId) {
        IotSeriesBean series = getSeriesById(seriesId);
        if (series != null) {
            updateDevices(series, new ArrayList<>(series.getIoTDeviceStateList()));
        }
    }

    /**
     * Updates the series again: with retry only the devices that failed before, else all of them;
     * includeNotTransferred adds the devices that downloaded but did not install.
     */
    public void upgradeSeries(String seriesId, boolean retry, boolean includeNotTransferred) {
        IotSeriesBean series = getSeriesById(seriesId);
        if (series == null) {
            return;
        }
        List<String> deviceIds = new ArrayList<>();
        if (retry) {
            deviceIds.addAll(series.getDownloadFailedList());
            deviceIds.addAll(series.getTransferFailedList());
            if (includeNotTransferred) {
                deviceIds.addAll(series.getDownloadedButNotTransferredList());
            }
        } else {
            deviceIds.addAll(series.getIoTDeviceStateList());
        }
        updateDevices(series, deviceIds);
    }

    private void updateDevices(IotSeriesBean series, List<String> deviceIds) {
        series.getDownloadFailedList().removeAll(deviceIds);
        series.getTransferFailedList().removeAll(deviceIds);
        series.getDownloadedButNotTransferredList().removeAll(deviceIds);
        series.setCurrentState(EnumIoTSeriesState.DOWNLOADING);
        series.setProgress(0);
        publish();
        downloadingLiveData.postValue(true);
        List<Observable<FirmwareDownloadState>> updates = new ArrayList<>();
        for (String deviceId : deviceIds) {
            updates.add(updateDevice(series, deviceId));
        }
        disposables.add(Observable.merge(updates)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> onSeriesDone(series))
                .subscribe(state -> { }, throwable -> { }));
    }

    /** One device: the cloud is told to upgrade it, then its download state is read until it is done. */
    private Observable<FirmwareDownloadState> updateDevice(IotSeriesBean series, String deviceId) {
        ThingContext thingContext = TPIoTClientManager.getThingContext(Codec.md5Hex(deviceId));
        if (thingContext == null) {
            series.getDownloadFailedList().add(deviceId);
            return Observable.empty();
        }
        String url = thingContext.getThingUrl();
        String thingName = thingContext.getThingName();
        return cloud().upgradeThingFirmware(url, thingName)
                .andThen(Observable.interval(POLL_SECONDS, TimeUnit.SECONDS)
                        .concatMap(tick -> cloud().getFirmwareDownloadState(url, thingName))
                        .doOnNext(state -> onDeviceState(series, state))
                        .takeUntil(state -> state.getStatus() != 1 && state.getStatus() != 2))
                .doOnNext(state -> onDeviceDone(series, deviceId, state))
                .doOnError(throwable -> {
                    synchronized (this) {
                        series.getDownloadFailedList().add(deviceId);
                    }
                })
                .onErrorResumeNext(Observable.empty());
    }

    private synchronized void onDeviceState(IotSeriesBean series, FirmwareDownloadState state) {
        if (state.getStatus() == 1 || state.getStatus() == 2) {
            series.setProgress(Math.max(series.getProgress(), state.getDownloadProgress()));
            seriesProgressLiveData.postValue(new Pair<>(series, series.getProgress()));
            if (state.getDownloadProgress() >= 100) {
                // Downloaded: the device installs the firmware now.
                series.setCurrentState(EnumIoTSeriesState.INSTALLING);
                installingLiveData.postValue(true);
            }
        }
    }

    private synchronized void onDeviceDone(IotSeriesBean series, String deviceId, FirmwareDownloadState state) {
        if (state.getStatus() == STATE_UPGRADED || state.getStatus() == STATE_LATEST) {
            series.setSuccessCount(series.getSuccessCount() + 1);
        } else if (state.getStatus() != 1 && state.getStatus() != 2) {
            series.getTransferFailedList().add(deviceId);
        }
    }

    private void onSeriesDone(IotSeriesBean series) {
        boolean anyFailed = !series.getDownloadFailedList().isEmpty() || !series.getTransferFailedList().isEmpty();
        series.setCurrentState(anyFailed && series.getSuccessCount() == 0 ? EnumIoTSeriesState.IDLE : EnumIoTSeriesState.SUCCESS);
        series.setProgress(100);
        seriesProgressLiveData.postValue(new Pair<>(series, 100));
        downloadingLiveData.postValue(false);
        installingLiveData.postValue(false);
        publish();
    }

    private void publish() {
        seriesListLiveData.postValue(new ArrayList<>(seriesMap.values()));
    }

    private ThingCloudRepository cloud() {
        return PresenterProvider.providePresenter(context, ThingCloudRepository.class);
    }
}
