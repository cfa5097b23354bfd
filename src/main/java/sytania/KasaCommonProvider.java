/*
 * Adapts callback-based device, subscription, activity and light-preset services to RxJava
 * Observables for the iKasaCommonProvider interface. Several methods look up a service from the
 * app dependency container when called, then start the work only when the returned Observable is
 * subscribed. They end that work through an emitter or through one of this package's callback
 * classes. Two LiveData fields carry results outside the streams: queryAllDevices reports its
 * subscription check through stateLiveData, and fetchDeviceListPage records the page number in
 * progressLiveData. Missing services or inputs give a fixed false or empty value, not an error;
 * only a blank alias gives an error.
 */
package sytania;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.hellotp.data.cvr.cvrstatus.CVRStatus;
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository;
import com.jaltatia.hellotp.domain.device.common.DeviceCommand2;
import com.jaltatia.hellotp.domain.device.light.preset.SysaRiaCommand;
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider;
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleter;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;
import com.jaltatia.libtpnetwork.iprovider.kasa.common.iKasaCommonProvider;
import com.midetec.activitycenter.client.ActivityCenterClient;
import com.midetec.activitycenter.client.ActivityCenterProxy;
import com.midetec.activitycenter.impl.RetrieveActivityRequest;
import com.midetec.activitycenter.impl.RetrieveActivityResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.Invokable;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iotclient.ClientFactory;
import com.midetec.lanmetro.kasasmart.imp.RetrieveLanmeTroHomeRequest;
import com.midetec.lanmetro.kasasmart.imp.RetrieveLanmeTroHomeResponse;
import com.midetec.lanmetro.v3.model.KCSubscription;
import com.midetec.lanmetro.v3.model.KCSubscriptionStatus;

import concurrent.AppSettingStream;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.lighting2.LightControlUtils;


import kotlinx.coroutines.CoroutineScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.apache.commons.lang.BooleanUtils;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

public class KasaCommonProvider implements iKasaCommonProvider {

    /**
     * Receives true only when the home query finds a qualifying subscription, and false on failure
     * or error. A successful reply without one posts nothing, so the last value stays.
     */
    private final MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();
    /**
     * Holds the last page number passed to fetchDeviceListPage and is what getDeviceListLiveData
     * returns.
     */
    private final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();

    @Override
    public void init(Context context) {

    }

    /**
     * A null context gives a single false without touching the dependency container.
     */
    @Override
    public Observable<Boolean> deleteDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return Observable.just(false);
        }
        // The factory and deleter are resolved when this method is called, but the delete itself
        // runs once per subscription.
        DeviceDeleterFactory factory = AppController.getInstance().getDependencyContainer().get(DeviceDeleterFactory.class);
        DeviceDeleter deleter = factory.getDeleter(deviceContext);
        // The deleter's outcome becomes one true or false value.
        return Observable.create((ObservableEmitter<Boolean> emitter) ->
            deleter.deleteWithCallback(deviceContext, new DeviceDeleteCallback(this, emitter))
        );
    }

    @Override
    public Observable<Boolean> queryAllDevices() {
        // The returned Observable emits true at once and does not carry the query result. Callers
        // must watch getStateLiveData for that. Because of subscribeOn, each subscription sends a
        // new home request from doOnNext on the io scheduler.
        return Observable.just(true)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean isAll) {
                        final UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
                        Invokable client = ClientFactory.getLanmeTroSmartClient();
                        RetrieveLanmeTroHomeRequest request = new RetrieveLanmeTroHomeRequest();
                        IOTRequest iotRequest = new IOTRequest.RequestBuilder()
                                .request(request)
                                .userContext(userContext)
                                .build();
                        client.invoke(iotRequest, new AndroidResponseHandler() {
                            @Override
                            public void onSuccess2(IOTResponse iotResponse) {
                                RetrieveLanmeTroHomeResponse response;
                                // A reply with data of another type posts nothing.
                                if (AppIotUtils.isDataOfType(iotResponse, RetrieveLanmeTroHomeResponse.class)) {
                                    response = (RetrieveLanmeTroHomeResponse) iotResponse.getData();
                                    KCSubscription subscription = response.getSubscription();
                                    // && binds tighter than ||, so the test is "active V2
                                    // subscription" or "subscription present and status active or
                                    // in_trial". For example, no V2 flag with an in_trial
                                    // subscription posts true, while an expired one posts nothing.
                                    if (response.isHasActiveV2Subscription() ||
                                            subscription != null &&
                                                    (subscription.getStatus() == KCSubscriptionStatus.active ||
                                                            subscription.getStatus() == KCSubscriptionStatus.in_trial
                                                    )
                                    ) {
                                        // postValue is used because LiveData allows it from any
                                        // thread, while this callback runs off the main thread.
                                        stateLiveData.postValue(true);
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(IOTResponse iotResponse) {
                                stateLiveData.postValue(false);
                            }

                            @Override
                            public void onError(IOTResponse iotResponse) {
                                stateLiveData.postValue(false);
                            }
                        });

                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public MutableLiveData<Integer> getDeviceListLiveData() {
        return progressLiveData;
    }

    /**
     * The page number only updates progressLiveData, and the stream always emits 1. For page 3,
     * observers see 3 and the subscriber gets 1.
     */
    @Override
    public Observable<Integer> fetchDeviceListPage(int page) {
        progressLiveData.postValue(page);
        return Observable.just(1);
    }

    @Override
    public MutableLiveData<Boolean> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * The cast assumes observeLightState returns an AppSettingStream of lists. PresetsLoadCallback
     * then forwards the list, or the error, to the emitter.
     */
    private void loadPresets(LightStateProvider provider,
                               final DeviceContext deviceContext,
                               boolean supportsHue,
                               final ObservableEmitter<List> lightStatePresetListEmitter) {
        ((AppSettingStream<List>) provider.observeLightState(deviceContext, supportsHue))
                .addCallback(new PresetsLoadCallback(this, lightStatePresetListEmitter));
    }

    /**
     * Loads the light state preset list from LightStateProvider for the device, with supportsHue
     * passed through. The list is emitted once and the stream completes.
     */
    @Override
    public Observable<List> setDevicePower(final DeviceContext deviceContext, final boolean supportsHue) {
        final LightStateProvider provider = getSysaRiaService();
        // With no provider registered this emits an empty list rather than an error.
        if (provider == null) return Observable.<List>just(Collections.emptyList());
        // A fresh coroutine scope is attached on every call, before any subscription, so the
        // provider has a scope when loadPresets runs.
        provider.attachScope(CoroutinesExtKt.newScope(null));

        return Observable.create((ObservableEmitter<List> lightStatePresetListEmitter) ->
                loadPresets(provider, deviceContext, supportsHue, lightStatePresetListEmitter)
        );
    }

    /**
     * LightStateCallback turns the preset command's reply into true, or forwards its failure as an
     * error.
     */
    private void setLightState(SysaRiaCommand provider,
                               final DeviceContext deviceContext,
                               final LightState state,
                               final String presetName,
                               final ObservableEmitter<Boolean> lightStatePresetEmitter) {
        provider.observePresetLight(deviceContext, state, presetName)
                .addCallback(new LightStateCallback(this, lightStatePresetEmitter));
    }

    @Override
    public Observable<Boolean> updateLightState(final DeviceContext deviceContext, final LightState state) {
        final SysaRiaCommand provider = getSysaRiaProvider();
        // Without a registered command this gives false, not an error.
        if (provider == null) return Observable.just(false);

        provider.attachScope(CoroutinesExtKt.newScope(null));

        // Circadian mode sends an empty preset name; any other state is saved under the device
        // detail preset name.
        final String presetName = LightControlUtils.isCircadianMode(state) ? "" : "device_detail_preset";
        return Observable.create((ObservableEmitter<Boolean> lightStatePresetEmitter) ->
                setLightState(provider, deviceContext, state, presetName, lightStatePresetEmitter)
        );
    }

    @Override
    public Observable<RetrieveActivityResponse> fetchDeviceByAlias(String deviceAlias) {
        // TextUtils.isEmpty also covers null, so a missing alias fails at once without any
        // request.
        if (TextUtils.isEmpty(deviceAlias)) {
            return Observable.error(new Exception("uuid cannot be empty"));
        }
        final UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
        IOTContextImpl context = new IOTContextImpl(userContext);
        RetrieveActivityRequest activityRequest = new RetrieveActivityRequest();
        // The alias is sent as the activity event id, and the request is built once when this
        // method is called.
        activityRequest.setEventId(deviceAlias);
        final IOTRequest<RetrieveActivityRequest> activityRequestIOTRequest = new IOTRequest<>(context, activityRequest);

        // The retrieve call blocks, so it runs inside subscribe on the io scheduler and any
        // exception becomes an error.
        return Observable.create((ObservableEmitter<RetrieveActivityResponse> activityResponseEmitter) -> {
            // The 15-second timeout applied to this stream turns a slow retrieve into a
            // TimeoutException error.
            try {
                final ActivityCenterClient client = (ActivityCenterClient) ClientFactory.getActivityCenterClient();
                final IOTResponse<RetrieveActivityResponse> response = ActivityCenterProxy.builder().client(client).build().retrieveActivity(activityRequestIOTRequest);
                activityResponseEmitter.onNext(response.getData());
                activityResponseEmitter.onComplete();
            } catch (Exception e) {
                activityResponseEmitter.onError(e);
            }
        }).timeout(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceContextImpl> fetchDeviceContext(final DeviceContext deviceContext, final boolean updateValueInStorage) {
        // The command is resolved when called, and updateValueInStorage is passed through to
        // sendDeviceCommand unchanged.
        final DeviceCommand2 command = AppController.getInstance().getDependencyContainer().get(DeviceCommand2.class);
        // The context in the device's getDeviceContext reply is emitted; any other reply is an error.
        return Observable.create((ObservableEmitter<DeviceContextImpl> emitter) ->
                command.sendDeviceCommand(deviceContext, updateValueInStorage).addCallback(new concurrent.LightStateCallback<IOTResponse>() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        // A reply of another type gives null, and since null is not an instance of
                        // DeviceContextImpl it goes to the error branch.
                        DeviceContext fetched = AppIotUtils.isDataOfType(response, GetDeviceContextResponse.class)
                                ? ((GetDeviceContextResponse) response.getData()).getDeviceContext() : null;
                        if (fetched instanceof DeviceContextImpl) {
                            emitter.onNext((DeviceContextImpl) fetched);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Exception("getDeviceContext failed"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        emitter.onError(t);
                    }
                })
        );
    }

    @Override
    public String getCurrentUserId() {
        // The terminal id from shared config is returned, and a null or empty id becomes an empty
        // string, so callers never get null.
        String deviceAlias = AppConfig.getSharedInstance().getTerminalId();
        if (!TextUtils.isEmpty(deviceAlias)) {
            return deviceAlias;
        }
        return "";
    }

    @Override
    public Observable<Boolean> runDeviceRequest(DeviceContext context, CoroutineScope coroutineScope) {
        // Devices without the continuous video recording trait get false without a repository
        // lookup.
        if (!DeviceUtils.hasTrait(context, "traits.devices.ContinuousVideoRecording")) {
            return Observable.just(false);
        }

        final CvrStatusRepository statusRepository = (CvrStatusRepository) AppController.getInstance().getDependencyContainer().get(CvrStatusRepository.class);
        // The caller's scope is attached before subscription, so the repository's work is tied to
        // that scope.
        statusRepository.attachScope(coroutineScope);

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // CACHE_FIRST lets a cached status answer before any network fetch.
                statusRepository.getCvrStatusObservable(context, CachePolicy.Type.CACHE_FIRST)
                        .addCallback(new concurrent.LightStateCallback<CVRStatus>() {
                    @Override
                    public void onSuccess(final CVRStatus cvrStatus) {
                        // True is emitted only when the status exists, enabled is true
                        // (BooleanUtils.isTrue treats null as false) and the SD card is OK. In
                        // every other case nothing is emitted, so the stream ends in a
                        // TimeoutException after 15 seconds. For example, enabled with a bad SD
                        // card errors after 15 seconds.
                        if (cvrStatus != null) {
                            if (BooleanUtils.isTrue(cvrStatus.getEnabled())) {
                                if (cvrStatus.getSdCardStatus() == SDCardStatus.OK) {
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        emitter.onError(t);
                    }
                });
            }
        }).timeout(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    /**
     * A container lookup that throws is logged and gives null, which updateLightState turns into
     * false.
     */
    private SysaRiaCommand getSysaRiaProvider() {
        SysaRiaCommand provider = null;
        try {
            provider = AppController.getInstance().getDependencyContainer().get(SysaRiaCommand.class);
        } catch (Exception e) {
            AppLog.warn("KasaCommonProvider", AppLog.getStackTraceString(e));
        }
        return provider;
    }

    /**
     * A failed lookup is logged and gives null, which setDevicePower turns into an empty list.
     */
    private LightStateProvider getSysaRiaService() {
        LightStateProvider provider = null;
        try {
            provider = AppController.getInstance().getDependencyContainer().get(LightStateProvider.class);
        } catch (Exception e) {
            AppLog.warn("KasaCommonProvider", AppLog.getStackTraceString(e));
        }
        return provider;
    }
}
