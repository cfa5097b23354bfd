/*
 * Follows one firmware series, fixed by the seriesId given at construction, out of the update
 * manager's shared state. When the series list changes, the bean is looked up again by id.
 * Progress pairs are passed on only when their bean has this id, so observers see just this
 * series. retryUpdate starts an upgrade again only when the series is idle or only partly
 * successful.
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
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.List;

import event.Event2;
import kotlin.Pair;
import result.ApiResult;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

public class FirmwareSlideDetailViewModel extends AndroidViewModel {

    private FirmwareUpdateManager updateManager;
    private MediatorLiveData<IotSeriesBean> seriesBeanLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> progressLiveData = new MediatorLiveData<>();
    private String seriesId;

    public FirmwareSlideDetailViewModel(@NonNull Application application, String seriesId) {
        super(application);
        this.seriesId = seriesId;
        updateManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), FirmwareUpdateManager.class);
        // The incoming list is not used; onSeriesListChanged fetches the bean again by id from the
        // manager.
        seriesBeanLiveData.addSource(updateManager.getSeriesListLiveData(), iotSeriesBeans -> onSeriesListChanged((List) iotSeriesBeans));
        progressLiveData.addSource(updateManager.getSeriesProgressLiveData(), it -> onSeriesProgressChanged((Pair) it));
    }

    private void onSeriesListChanged(List iotSeriesBeanList) {
        IotSeriesBean iotSeriesBean = updateManager.getSeriesById(seriesId);
        // If the series is no longer found, nothing is posted and the last bean stays as the
        // current value.
        if (iotSeriesBean != null) {
            seriesBeanLiveData.postValue(iotSeriesBean);
        }
    }

    private void onSeriesProgressChanged(Pair pair) {
        IotSeriesBean iotSeriesBean = (IotSeriesBean) pair.getFirst();
        // The pair's first element must be an IotSeriesBean and its second an Integer, or the
        // casts fail; seriesId must be non-null for equals.
        if (seriesId.equals(iotSeriesBean.getId())) {
            progressLiveData.postValue((Integer) pair.getSecond());
        }
    }

    public LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public LiveData<Event2<ApiResult<List<String>>>> getSeriesStateLiveData() {
        return updateManager.getUpdateStateLiveData();
    }

    public MediatorLiveData<IotSeriesBean> getSeriesBeanLiveData() {
        return seriesBeanLiveData;
    }

    public boolean isDorviDorDevice(String deviceId) {
        BaseALIoTDevice alDevice = TPIoTClientManager.findDeviceById(deviceId);
        return alDevice != null && alDevice.isDorviDor();
    }

    public void retryUpdate() {
        IotSeriesBean iotSeriesBean = updateManager.getSeriesById(seriesId);
        if (iotSeriesBean != null) {
            // && binds tighter than ||, so this reads: IDLE, or SUCCESS with fewer successes than
            // devices. Example: SUCCESS with 3 of 5 retries, SUCCESS with 5 of 5 does not, and
            // DOWNLOADING never does.
            if (iotSeriesBean.getCurrentState() == EnumIoTSeriesState.IDLE
                    || iotSeriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS
                            && iotSeriesBean.getSuccessCount() < iotSeriesBean.getIoTDeviceStateList().size()) {
                // The second argument is false for an IDLE series and true for a partly successful
                // one; the third is always true.
                updateManager.upgradeSeries(iotSeriesBean.getId(), iotSeriesBean.getCurrentState() != EnumIoTSeriesState.IDLE, true);
            }
        }
    }

    public List filterDeviceList(List deviceList) {
        return updateManager.filterDeviceList(deviceList);
    }
}
