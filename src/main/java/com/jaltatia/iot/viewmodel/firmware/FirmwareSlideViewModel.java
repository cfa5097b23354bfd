/*
 * Backs the firmware update list screen. It sorts the manager's series list with
 * IotSeriesComparator, republishes it, and posts whether any series is actionable. The download
 * and install flags are forwarded as one-shot events. startUpdates acts on each actionable series
 * and first calls observeProgress, because progressLiveData has no source until then. A series is
 * actionable when it is neither downloading nor installing nor successful on all of its devices.
 */
package com.jaltatia.iot.viewmodel.firmware;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.iot.model.firmware.EnumIoTSeriesState;
import com.jaltatia.iot.model.firmware.FirmwareUpdateManager;
import com.jaltatia.iot.model.firmware.IotSeriesBean;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import sort.IotSeriesComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import event.Event;

import kotlin.Pair;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

public class FirmwareSlideViewModel extends AndroidViewModel {

    private TPIoTClientManager clientManager;

    private FirmwareUpdateManager updateManager;
    private MediatorLiveData seriesListLiveData = new MediatorLiveData();
    private SingleLiveEvent downloadEvent = new SingleLiveEvent<Boolean>();
    private SingleLiveEvent installEvent = new SingleLiveEvent<Boolean>();
    private SingleLiveEvent updateAvailableEvent = new SingleLiveEvent<>();
    /**
     * A SingleLiveEvent typed as MediatorLiveData so that observeProgress can attach the manager's
     * progress source to it.
     */
    private final MediatorLiveData progressLiveData = new SingleLiveEvent<Pair>();
    private Comparator comparator = new IotSeriesComparator();

    public FirmwareSlideViewModel(@NonNull Application application) {
        super(application);
        clientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        updateManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), FirmwareUpdateManager.class);
        seriesListLiveData.addSource(updateManager.getSeriesListLiveData(), iotSeriesBeans -> onSeriesListChanged((List) iotSeriesBeans));
        downloadEvent.addSource(updateManager.getDownloadingLiveData(), it -> onDownloadingChanged((Boolean) it));
        installEvent.addSource(updateManager.getInstallingLiveData(), it -> onInstallingChanged((Boolean) it));
    }

    private boolean hasActionableSeries(List<IotSeriesBean> iotSeriesBeanList) {
        if (iotSeriesBeanList != null) {
            for (IotSeriesBean iotSeriesBean : iotSeriesBeanList) {
                if (isActionable(iotSeriesBean)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onSeriesListChanged(List iotSeriesBeanList) {
        // Sorts the received list in place before posting, so observers always get it in
        // comparator order.
        sortSeriesList(iotSeriesBeanList);
        seriesListLiveData.postValue(iotSeriesBeanList);
        // Posted on every list change, after the list itself, so the update-available flag follows
        // the latest states.
        updateAvailableEvent.postValue(hasActionableSeries(iotSeriesBeanList));
    }

    private void onDownloadingChanged(Boolean isDownloading) {
        downloadEvent.postValue(isDownloading);
    }

    private void onInstallingChanged(Boolean isDownloading) {
        installEvent.postValue(isDownloading);
    }

    /**
     * Example: SUCCESS with 4 of 4 devices is not actionable, while SUCCESS with 2 of 4 is, and so
     * is IDLE; DOWNLOADING and INSTALLING never are.
     */
    private boolean isActionable(IotSeriesBean seriesBean) {
        return seriesBean.getCurrentState() != EnumIoTSeriesState.DOWNLOADING && seriesBean.getCurrentState() != EnumIoTSeriesState.INSTALLING &&
                !(seriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS && seriesBean.getSuccessCount() == seriesBean.getIoTDeviceStateList().size());
    }

    private void sortSeriesList(List seriesBeanList) {
        Collections.sort(seriesBeanList, comparator);
    }

    public LiveData<Pair> getProgressLiveData() {
        return progressLiveData;
    }

    public LiveData<? extends Event> getSeriesStateLiveData() {
        return updateManager.getUpdateStateLiveData();
    }

    public LiveData<List> getSeriesListLiveData() {
        return seriesListLiveData;
    }

    public SingleLiveEvent getInstallEvent() {
        return installEvent;
    }

    public SingleLiveEvent getDownloadEvent() {
        return downloadEvent;
    }

    public SingleLiveEvent getUpdateAvailableEvent() {
        return updateAvailableEvent;
    }

    public boolean isDorviDorDevice(String deviceId) {
        BaseALIoTDevice alDevice = TPIoTClientManager.findDeviceById(deviceId);
        return alDevice != null && alDevice.isDorviDor();
    }

    public void startAutoUpdate() {
        updateManager.setAutoUpdate(true);
    }

    public void stopAutoUpdate() {
        updateManager.setAutoUpdate(false);
    }

    public void startUpdates(List list) {
        // The update-available flag is cleared first, even when list is null and nothing else
        // happens.
        updateAvailableEvent.postValue(false);
        if (list != null) {
            observeProgress();
            for (IotSeriesBean iotSeriesBean : (List<IotSeriesBean>) list) {
                if (isActionable(iotSeriesBean)) {
                    // A partly successful series goes straight to upgradeSeries with both flags
                    // true; any other actionable series begins with downloadSeries.
                    if (iotSeriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS) {
                        updateManager.upgradeSeries(iotSeriesBean.getId(), true, true);
                    } else {
                        updateManager.downloadSeries(iotSeriesBean.getId());
                    }
                }
            }
        }
    }

    public List filterDeviceList(List deviceList) {
        return updateManager.filterDeviceList(deviceList);
    }

    public void observeProgress() {
        // Each call builds a new lambda, and MediatorLiveData.addSource throws
        // IllegalArgumentException when an existing source is added with a different observer;
        // removing the source first lets startUpdates call this repeatedly.
        progressLiveData.removeSource(updateManager.getSeriesProgressLiveData());
        progressLiveData.addSource(updateManager.getSeriesProgressLiveData(), it -> progressLiveData.postValue(it));
    }

    public void checkForUpdates() {
        updateManager.checkFirmwareUpdates();
    }
}
