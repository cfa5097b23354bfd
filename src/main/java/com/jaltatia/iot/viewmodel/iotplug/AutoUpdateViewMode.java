/*
 * Reads and writes a device's auto-update setting through whichever repository the ThingContext
 * resolves to, and reports progress and results through LiveData. The constructor picks a parent
 * repository, a child repository, or a plug repository looked up for the device. Each request
 * method then checks the two fields in that same order and falls back to a no-op stream when
 * neither is set. A write posts true and then false on updatingEvent around the request, and posts
 * 0 or -1 on updateResultEvent. A read only drives updatingEvent, and onCleared disposes the
 * CompositeDisposable that holds every subscription.
 */
package com.jaltatia.iot.viewmodel.iotplug;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository;
import com.jaltatia.libtapoiotapi.repository.parent.AbstractThingRepository;
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.iot.capability2.ThingRepositoryHelper;

public class AutoUpdateViewMode extends AndroidViewModel {

    public AutoUpdateBean autoUpdateBean;
    private AbstractThingRepository thingRepository;
    private AbstractSubThingRepository subThingRepository;

    private MediatorLiveData<AutoUpdateBean> autoUpdateInfoLiveData = new MediatorLiveData<>();
    private SingleLiveEvent<Integer> updateResultEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<Boolean> updatingEvent = new SingleLiveEvent<>();

    private final ThingContext thingContext;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The branch order matters because at most one of the two repository fields is set here and
     * the other stays null. The null checks in setAutoUpdate, fetchAutoUpdate and
     * getAutoUpdateLiveData rely on that to choose a target.
     */
    public AutoUpdateViewMode(@NonNull Application application, ThingContext thingContext) {
        super(application);
        ThingBaseRepository thingBaseRepository = ThingRepositoryHelper.getRepository(thingContext);
        if (thingBaseRepository instanceof AbstractThingRepository) {
            this.thingRepository = (AbstractThingRepository) thingBaseRepository;
        } else if (thingBaseRepository instanceof AbstractSubThingRepository) {
            this.subThingRepository = (AbstractSubThingRepository) thingBaseRepository;
        } else {
            thingRepository = RepositoryLookup.forThingDevice(thingContext, PlugRepository.class);
        }
        this.thingContext = thingContext;
    }

    private void onGetAutoUpdateStart(Disposable disposable) {
        updatingEvent.postValue(true);
    }

    private void onGetAutoUpdateEnd() {
        updatingEvent.postValue(false);
    }

    private void onSetAutoUpdateStart(Disposable disposable) {
        updatingEvent.postValue(true);
    }

    private void onSetAutoUpdateEnd() {
        updatingEvent.postValue(false);
    }

    private void onSetAutoUpdateSuccess() {
        updateResultEvent.postValue(0);
    }

    private void onSetAutoUpdateError(Throwable error) {
        updateResultEvent.postValue(-1);
    }

    /**
     * daySecondOfStart is passed through unchanged as the start second of the day. With no
     * repository the request is an already completed Completable, so the caller still sees
     * updating true, then false, then result 0.
     */
    public void setAutoUpdate(boolean autoUpdateSwitch, int daySecondOfStart) {
        AutoUpdateBean autoUpdateBean = new AutoUpdateBean(
                autoUpdateSwitch,
                daySecondOfStart,
                120
        );
        Completable setAutoUpdate;
        if (thingRepository != null) {
            setAutoUpdate = thingRepository.setThingAutoUpdateInfo(autoUpdateBean);
        } else if (subThingRepository != null) {
            setAutoUpdate = subThingRepository.setThingAutoUpdateInfo(autoUpdateBean);
        } else {
            setAutoUpdate = Completable.complete();
        }

        // doOnSubscribe raises the updating flag before the request starts. doFinally clears it
        // after success, after error or on disposal, so the indicator also drops when onCleared
        // cancels an unfinished write.
        Disposable disposable = setAutoUpdate.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSetAutoUpdateStart)
                .doFinally(this::onSetAutoUpdateEnd)
                .subscribe(this::onSetAutoUpdateSuccess, this::onSetAutoUpdateError);
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any read or write still running; their doFinally hooks still run on disposal.
        disposables.dispose();
    }

    /**
     * The bare subscribe drops the emitted beans, so this call only toggles updatingEvent. Data
     * for the screen is read through getAutoUpdateLiveData.
     */
    public void fetchAutoUpdate() {
        Observable<AutoUpdateBean> autoUpdateBeanObservable;
        if (thingRepository != null) {
            autoUpdateBeanObservable = thingRepository.getThingAutoUpdateInfo();
        } else if (subThingRepository != null) {
            autoUpdateBeanObservable = subThingRepository.getThingAutoUpdateInfo();
        } else {
            autoUpdateBeanObservable = Observable.empty();
        }
        Disposable disposable = autoUpdateBeanObservable.doOnSubscribe(this::onGetAutoUpdateStart)
                .doFinally(this::onGetAutoUpdateEnd)
                .subscribe();
        disposables.add(disposable);
    }

    /**
     * With no repository this returns the local MediatorLiveData, which gets no sources in this
     * class and so never emits.
     */
    public LiveData getAutoUpdateLiveData() {
        if (thingRepository != null) {
            return thingRepository.getAutoUpdateInfoLiveData();
        } else if (subThingRepository != null) {
            return subThingRepository.getAutoUpdateInfoLiveData();
        } else {
            return autoUpdateInfoLiveData;
        }
    }

    public SingleLiveEvent getUpdatingEvent() {
        return updatingEvent;
    }

    public SingleLiveEvent getUpdateResultEvent() {
        return updateResultEvent;
    }

    /**
     * The null check stops the second getIoTDevice call from being dereferenced when the context
     * holds no device; the next method guards the same way.
     */
    public boolean isHubDevice() {
        return thingContext.getIoTDevice() != null && thingContext.getIoTDevice().isHub();
    }

    public boolean isRemodelKasaHub() {
        return thingContext.getIoTDevice() != null && thingContext.getIoTDevice().isTapoRemodelKasaHub();
    }
}
