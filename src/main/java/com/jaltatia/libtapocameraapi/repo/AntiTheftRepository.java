/*
 * Keeps a camera's anti-theft switch and status in LiveData and in step with the device through
 * RxJava client calls. fetchStatus and updateEnabled set the switch from device data.
 * switchAntiTheft sends the opposite of the cached switch and flips the cache when the device
 * accepts. observeStatus posts each status reply to statusLiveData and copies the status code into
 * the device's basic info. Replies are handled on the io scheduler and delivered on the main
 * thread.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.CameraBasicInfo;
import com.jaltatia.libtapocameranetwork.model.AntiTheftStatus;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;

import io.reactivex.Observable;

import org.apache.commons.lang.BooleanUtils;

import app.util5.LiveDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.ResponseTransformers;

import io.reactivex.functions.Consumer;

public class AntiTheftRepository extends CameraRepository {
    /**
     * Starts false, so calling switchAntiTheft before any fetch sends an enable request.
     */
    private final MutableLiveData enabledLiveData = new MutableLiveData(Boolean.FALSE);
    private final MutableLiveData statusLiveData = new MutableLiveData();

    public AntiTheftRepository(TPCameraDeviceContext ctx) {
        super(ctx);
        // Seeds status 0 before any device reply. postValue sets it asynchronously.
        this.statusLiveData.postValue(new AntiTheftStatus(0));
    }

    private void toggleEnabled(Boolean ignored) {
        // Flips the cached switch only on a true reply. A false or null reply leaves it unchanged.
        if (BooleanUtils.isTrue(ignored)) {
            MutableLiveData mutableLiveData = this.enabledLiveData;
            mutableLiveData.postValue(!LiveDataUtils.isTrue(mutableLiveData));
        }
    }

    private void applyStatus(CommonStatus response) {
        this.enabledLiveData.postValue(OptionSwitch.isOn(response.getEnabled()));
    }

    private void applyBasicInfoStatus(AntiTheftStatus response) {
        CameraBasicInfo basicInfo = null;
        // Returns without change when the context has no IoT device or no basic info.
        if (((TPCameraDeviceContext) super.mThingContext).getIoTDevice() != null) {
            basicInfo = ((TPCameraDeviceContext) super.mThingContext).getIoTDevice().getBasicInfo();
        }
        if (basicInfo == null) {
            return;
        }
        basicInfo.setAntiTheftStatus(response.getStatus());
    }

    public Observable<Boolean> switchAntiTheft() {
        // The request is the negation of the cache at call time. Example: a cached false sends an
        // enable.
        CommonStatus commonStatus = new CommonStatus(!LiveDataUtils.isTrue(enabledLiveData));
        return resolveClient().setAntiTheftSwitch(commonStatus).compose(ResponseTransformers.booleanResultTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(d ->
                toggleEnabled((Boolean) d)).map(d ->
                BooleanUtils.isTrue((Boolean) d)).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> fetchStatus() {
        return resolveClient().getAntiTheftSwitch().compose(ResponseTransformers.resultTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(d ->
                applyStatus((CommonStatus) d)).map(d ->
                true).observeOn(AndroidSchedulers.mainThread());
    }

    public MutableLiveData getEnabledLiveData() {
        return this.enabledLiveData;
    }

    public Observable<Boolean> observeStatus() {
        // Each status reply goes to statusLiveData and to the basic info before true is emitted.
        return resolveClient().getAntiTheftStatus().compose(ResponseTransformers.resultTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new Consumer() {
            public void onStatusReceived(AntiTheftStatus status) {
                AntiTheftRepository.this.statusLiveData.postValue(status);
                AntiTheftRepository.this.applyBasicInfoStatus(status);
            }

            @Override
            public void accept(Object status) {
                onStatusReceived((AntiTheftStatus) status);
            }
        }).map(d ->
                true).observeOn(AndroidSchedulers.mainThread());
    }

    public MutableLiveData getStatusLiveData() {
        return this.statusLiveData;
    }

    public boolean isEnabled() {
        return LiveDataUtils.isTrue(this.enabledLiveData);
    }

    public void updateEnabled(CommonStatus data) {
        this.enabledLiveData.postValue(OptionSwitch.isOn(data.getEnabled()));
    }

    public void updateStatusFromString(String sv) {
        // Empty or null text changes nothing. Otherwise the current status, or a new status 0 when
        // none is set, is modified in place to 1 if OptionSwitch reads the text as on and 0 if
        // not, and is then posted again.
        AntiTheftStatus current = (AntiTheftStatus) LiveDataUtils.getValueOrDefault(statusLiveData, new AntiTheftStatus(0));
        if (!TextUtils.isEmpty(sv)) {
            current.setStatus(OptionSwitch.isOn(sv) ? 1 : 0);
            statusLiveData.postValue(current);
        }
    }
}
