/*
 * Connects a device screen to cloud connection work. It gets a CloudConnectRepository for this
 * device and a ThingCloudRepository and TPIoTClientManager from the app-level provider, then
 * starts reactive streams on request. Each emission or error becomes a value posted to one of four
 * LiveData holders the view observes. Only the two status streams keep their Disposable, so only
 * they can be stopped; the cloud list request and the state query run until their sources end.
 * Both stop methods also call the repository's disposeSubscription, so stopping either stream
 * reaches the repository too.
 */
package com.jaltatia.iot.viewmodel.cloudconnect;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotapi.repository.CloudConnectRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import app.functional.ThrowingConsumer;

import result.ApiResult;

import io.reactivex.schedulers.Schedulers;

public class CloudConnectViewModel extends AndroidViewModel {

    /**
     * 统一查询结果将写入此处
     */
    private MutableLiveData<ApiResult> cloudStateLiveData = new MutableLiveData<>();

    /**
     * 连接结果数据将写入此处
     */
    private MutableLiveData<CloudConnectStatus> connectStatusLiveData = new MutableLiveData<>();

    /**
     * 连接状态数据将写入此处
     */
    private MutableLiveData<CloudConnectStatus> cloudStatusLiveData = new MutableLiveData<>();

    /**
     * Holds the result of loadCloudList: code 0 with the device list, or code 1 with no payload
     * after an error.
     */
    private MutableLiveData<ApiResult> listLiveData = new MutableLiveData<>();


    /**
     * ioT Cloud
     */
    private final ThingCloudRepository thingCloudRepository;

    private final TPIoTClientManager tpIoTClientManager;

    private final BaseALIoTDevice baseIoTDevice;

    //IoT相关
    private final CloudConnectRepository cloudConnectRepository;

    /**
     * Set by observeConnectStatus; each call replaces it with the newest handle, and
     * stopObservingConnectStatus disposes only that one.
     */
    private Disposable connectStatusSubscription;

    /**
     * Set by observeCloudStatus and cleared by stopObservingCloudStatus, following the same
     * replace-on-each-call rule.
     */
    private Disposable cloudStatusSubscription;

    /**
     * thingContext must not be null, since its device and its repository are read here first.
     */
    public CloudConnectViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);
        baseIoTDevice = thingContext.getIoTDevice();
        cloudConnectRepository = RepositoryLookup.forThingDevice(thingContext, CloudConnectRepository.class);
        thingCloudRepository = PresenterProvider.providePresenter(AppContextHolder.getContext(), ThingCloudRepository.class);
        tpIoTClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
    }

    /**
     * Uses postValue, so it can be called from the io thread the list stream runs on.
     */
    private void postList(List items) {
        listLiveData.postValue(new ApiResult(0, items));
    }

    /**
     * The throwable is not passed on; observers only see code 1 with a null payload.
     */
    private void postListError(Throwable throwable) {
        listLiveData.postValue(new ApiResult(1, null));
    }

    public BaseALIoTDevice getBaseALIoTDevice() {
        return baseIoTDevice;
    }

    /**
     * Returns the client manager's own holder rather than one owned here, so its values come from
     * wherever that manager posts device updates.
     */
    public MutableLiveData getDeviceLiveData() {
        return tpIoTClientManager.getDeviceUpdateLiveData();
    }

    public LiveData getCloudStateData() {
        return cloudStateLiveData;
    }

    public LiveData getCloudStatusData() {
        return cloudStatusLiveData;
    }

    public LiveData getConnectStatusData() {
        return connectStatusLiveData;
    }

    public MutableLiveData<ApiResult> getListData() {
        return listLiveData;
    }

    public void unbind() {
        cloudConnectRepository.postConnectedState();
    }

    /**
     * 获取可用的 Cloud List
     */
    public void loadCloudList() {
        // Only the upstream is moved to the io scheduler, and the Disposable is not kept, so
        // neither stop method affects this request.
        thingCloudRepository.getThingDevices()
                .subscribeOn(Schedulers.io())
                .doOnNext(items -> {
                    postList(items);
                })
                .doOnError(error -> {
                    postListError(error);
                })
                .subscribe();
    }

    public void observeConnectStatus() {
        // No subscribeOn here, so the stream runs on whatever scheduler the repository's flow
        // uses; postValue hands each status to the main thread.
        connectStatusSubscription = cloudConnectRepository.connectCloudWithFallback()
                .doOnNext(new ThrowingConsumer<CloudConnectStatus>() {
                    @Override
                    public void accept(CloudConnectStatus status) {
                        connectStatusLiveData.postValue(status);
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Errors become a CloudConnectStatus with code 1 and no payload, the same
                        // shape observeCloudStatus posts on failure.
                        connectStatusLiveData.postValue(new CloudConnectStatus(1, null));
                    }
                })
                .subscribe();
    }

    public void stopObservingCloudStatus() {
        if (cloudStatusSubscription != null) {
            cloudStatusSubscription.dispose();
            cloudStatusSubscription = null;
        }
        // Runs even when no local subscription was held, so calling this without an earlier
        // observe still reaches the repository.
        cloudConnectRepository.disposeSubscription();
    }

    public void stopObservingConnectStatus() {
        if (connectStatusSubscription != null) {
            connectStatusSubscription.dispose();
            connectStatusSubscription = null;
        }
        cloudConnectRepository.disposeSubscription();
    }

    public void observeCloudState() {
        // Wraps the state in an ApiResult, code 0 with the result or code 1 with null, whereas the
        // status streams post CloudConnectStatus directly.
        cloudConnectRepository.queryCloudConnectState()
                .doOnNext(new ThrowingConsumer<CloudConnectStateResult>() {
                    @Override
                    public void accept(CloudConnectStateResult result) {
                        cloudStateLiveData.postValue(new ApiResult(0, result));
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        cloudStateLiveData.postValue(new ApiResult(1, null));
                    }
                })
                .subscribe();
    }

    public void observeCloudStatus() {
        // The handle is kept so stopObservingCloudStatus can end this flow; errors post a code-1
        // status like the connect stream does.
        cloudStatusSubscription = cloudConnectRepository.createConnectFlow()
                .doOnNext(new ThrowingConsumer<CloudConnectStatus>() {
                    @Override
                    public void accept(CloudConnectStatus status) {
                        cloudStatusLiveData.postValue(status);
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        cloudStatusLiveData.postValue(new CloudConnectStatus(1, null));
                    }
                })
                .subscribe();
    }

}
