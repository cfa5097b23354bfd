/*
 * Wraps the client calls used while setting up a camera: reset support, system info, Wi-Fi list
 * and signal, Wi-Fi connection, device name, settings, and onboarding, bind and setup state. The
 * constructor selects this device in mClientManager and then hands the device context to the
 * resolved client, which the later calls share. Most calls retry through RetryWithDelay, subscribe
 * on the io thread and deliver on the main thread. Several responses are passed to logMessage
 * before being emitted.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ResetSupportInfo;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.Wifi;
import com.jaltatia.libtapocameranetwork.model.WifiList;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.RetryWithDelay;
import app.camera.retry.ResponseTransformers;


public class OnBoardingRepository extends CameraRepository {
    public OnBoardingRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        // setCurrentDevice runs before resolveClient(), so the client that receives the context is
        // resolved after this device is selected.
        mClientManager.setCurrentDevice(deviceContext.getDeviceIdMD5());
        this.resolveClient().setDeviceContext(deviceContext);
    }

    public Observable fetchResetSupport() {
        // Support is true only when getResetWifiSupported equals "1"; any other value, null
        // included, gives false.
        return this.resolveClient().getResetSupportInfo().retryWhen(new RetryWithDelay(3, 3000)).compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(resetSupportInfo -> logResetSupportInfo(resetSupportInfo)).map(resetSupportInfo -> "1".equals(resetSupportInfo.getResetWifiSupported()));
    }

    private void logResetSupportInfo(ResetSupportInfo info) {
        logMessage(info.toString());
    }

    private void logMessage(String msg) {
    }

    public Observable connectWifi(Wifi wifi, String pwd) {
        // No result transformer is applied here; the emitted value is the response's toString.
        return this.resolveClient().connectWifi(wifi.connectWithPassword(pwd)).retryWhen(new RetryWithDelay(3, 3000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(response -> response.toString()).doOnNext(this::logMessage);
    }

    public Observable fetchSystemInfo() {
        return this.resolveClient().getSystemInfo().retryWhen(new RetryWithDelay(1, 3000)).compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable fetchOnBoardingResult() {
        // The 10-second timeout sits before retryWhen, so a stalled attempt becomes a
        // TimeoutException that the retry policy handles, and each retry starts a new timeout.
        return this.resolveClient().getOnBoardingResult().timeout(10, TimeUnit.SECONDS).retryWhen(new RetryWithDelay(5, 1000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::logResponse).map(onBoardingResult -> {
            return onBoardingResult.getResult();
        });
    }

    private void logResponse(Response response) {
        logMessage(response.toString());
    }

    public Observable fetchBindStatus() {
        return this.resolveClient().getBindStatus().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable fetchWifiSignal() {
        // There is no observeOn, so the result is delivered on the io thread.
        return this.resolveClient().getWifiSignal().retryWhen(new RetryWithDelay(1, 3000)).compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io());
    }

    public Observable fetchInitState() {
        // The response content is ignored; each reply is emitted as TRUE.
        return this.resolveClient().getInitState().retryWhen(new RetryWithDelay(3, 3000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(input -> Boolean.TRUE);
    }

    public Observable fetchWifiList() {
        return this.resolveClient().getWifiList().retryWhen(new RetryWithDelay(3, 3000)).compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::logWifiList);
    }

    private void logWifiList(WifiList list) {
        logMessage(list.toString());
    }

    public Observable setDeviceName(String deviceName) {
        return this.resolveClient().setDeviceName(deviceName).retryWhen(new RetryWithDelay(1, 3000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.toString()).doOnNext(this::logMessage);
    }

    public Observable applyDeviceSetting(String setting) {
        return this.resolveClient().applyDeviceSetting(setting).retryWhen(new RetryWithDelay(3, 3000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.toString()).doOnNext(this::logMessage);
    }

    public void updateDeviceContext(TPCameraDeviceContext deviceContext) {
        // Rebinds the context on the resolved client; unlike the constructor, it does not call
        // setCurrentDevice.
        this.resolveClient().setDeviceContext(deviceContext);
    }

    public Observable fetchSetupState() {
        // Unlike most calls here, this one is not retried.
        return this.resolveClient().getSetupState().compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
