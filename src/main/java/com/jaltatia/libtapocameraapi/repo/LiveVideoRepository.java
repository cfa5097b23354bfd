/*
 * Holds the live-video settings of one camera: capabilities cached under a request key, plus frame
 * rate, resolution, HDR and night mode read from or written to the device. The capability fields
 * feed the resolution, ratio and support getters, which fall back to defaults until
 * loadCapabilities succeeds. Read methods copy device values into fields or LiveData. Write
 * methods store the requested value once the device answers, and switchHdr stores the opposite on
 * error.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.FrameRate;
import com.jaltatia.libtapocameranetwork.model.Light;
import com.jaltatia.libtapocameranetwork.model.NightMode;
import com.jaltatia.libtapocameranetwork.model.ResolutionType;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.VideoCapabilities;
import com.jaltatia.libtapocameranetwork.model.VideoCapability;
import com.jaltatia.libtapocameranetwork.model.VideoQuality;
import com.jaltatia.libtapocameranetwork.model.VideoRatio;

import java.util.List;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.ResponseTransformers;

public class LiveVideoRepository extends CameraRepository {
    /**
     * Filled by loadNightMode through postValue; setNightModeOnDevice does not touch it.
     */
    private final MutableLiveData<NightMode> nightModeLiveData = new MutableLiveData<>();

    /**
     * Null until applyCapabilities or setMainCapability runs; every capability getter checks it
     * first.
     */
    private VideoCapability mainCapability;
    private VideoCapability minorCapability;
    private String frameRate;
    /**
     * Key of the last successful capability load; a later load with the same key skips the
     * network.
     */
    private String requestKey;
    private String resolution;
    private boolean hdrOn;

    public LiveVideoRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public String getFrameRate() {
        return frameRate;
    }

    public VideoCapability getMainCapability() {
        return mainCapability;
    }

    /**
     * Uses only the first entry of the main stream's resolution list. Example: a null capability,
     * an empty list, a null first entry, or a string fromString cannot map all leave HD_4M;
     * otherwise the mapped type is returned.
     */
    public ResolutionType getMainResolution() {
        ResolutionType type = ResolutionType.HD_4M;
        if (mainCapability != null && mainCapability.getResolutions() != null) {
            List<String> resolutionStrings = mainCapability.getResolutions();
            if (!resolutionStrings.isEmpty() && resolutionStrings.get(0) != null) {
                ResolutionType fromString = ResolutionType.fromString(resolutionStrings.get(0));
                if (fromString != null) {
                    type = fromString;
                }
            }
        }
        return type;
    }

    /**
     * Same first-entry rule as getMainResolution but for the minor stream, with HD_720P as the
     * fallback.
     */
    public ResolutionType getMinorResolution() {
        ResolutionType type = ResolutionType.HD_720P;
        if (minorCapability != null && minorCapability.getResolutions() != null) {
            List<String> resolutionStrings = minorCapability.getResolutions();
            if (!resolutionStrings.isEmpty() && resolutionStrings.get(0) != null) {
                ResolutionType fromString = ResolutionType.fromString(resolutionStrings.get(0));
                if (fromString != null) {
                    type = fromString;
                }
            }
        }
        return type;
    }

    /**
     * Falls back to 16:9 only when no capability is loaded; a loaded capability's ratio is
     * returned as is, even if null.
     */
    public VideoRatio getVideoRatio() {
        if (mainCapability == null) {
            return VideoRatio.WIDTH_HEIGHT_16_9;
        }
        return mainCapability.getVideoRatio();
    }

    public MutableLiveData<NightMode> getNightModeLiveData() {
        return nightModeLiveData;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean isHdrOn() {
        return hdrOn;
    }

    /**
     * A cache hit needs both a loaded main capability and a matching non-null key. Example:
     * load("a") succeeds, load("a") again returns just(true), and load("b") fetches anew; a null
     * key never matches because equals(null) is false. applyCapabilities runs on the main thread
     * on the raw Response, before it is reduced to a boolean.
     */
    public Observable loadCapabilities(String key) {
        if (mainCapability != null && requestKey != null && requestKey.equals(key)) {
            return Observable.just(true);
        }
        return resolveClient().getVideoCapabilities()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> applyCapabilities(key, (Response) response))
                .compose(ResponseTransformers.booleanResultTransformer());
    }

    /**
     * Emits true after posting the night mode from the light settings; ignoreError does nothing,
     * so errors still reach the subscriber.
     */
    public Observable loadNightMode() {
        return resolveClient().getLight()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(light -> ((Light) light).getNightMode())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(nightMode -> setNightMode((NightMode) nightMode))
                .map(nightMode -> true)
                .doOnError(throwable -> ignoreError((Throwable) throwable));
    }

    /**
     * applyVideoQuality runs before observeOn, so resolution and hdrOn are written on the io
     * thread.
     */
    public Observable<Boolean> loadVideoQuality() {
        return resolveClient().getVideoQuality()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(videoQuality -> applyVideoQuality((VideoQuality) videoQuality))
                .observeOn(AndroidSchedulers.mainThread())
                .map(videoQuality -> true)
                .doOnError(throwable -> ignoreError((Throwable) throwable));
    }

    /**
     * frameRate is taken from fr whenever the device answers, whatever the boolean result; on
     * error the field keeps its old value.
     */
    public Observable changeFrameRate(FrameRate fr) {
        return resolveClient().setFrameRate(fr)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> applyFrameRate(fr, (Boolean) result))
                .doOnError(throwable -> ignoreError((Throwable) throwable));
    }

    /**
     * hdrOn becomes the requested value on a response and its opposite on an error, which still
     * reaches the subscriber after map.
     */
    public Observable switchHdr(boolean hdrOn) {
        return resolveClient().setVideoQuality(null, hdrOn)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> setHdr(hdrOn, (Boolean) result))
                .doOnError(error -> setHdrOnError(hdrOn, (Throwable) error))
                .map(result -> true);
    }

    /**
     * Only sends the mode; the empty doOnNext leaves nightModeLiveData unchanged, so callers must
     * reload to see the new value.
     */
    public Observable setNightModeOnDevice(NightMode nightMode) {
        return resolveClient().setNightMode(nightMode)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ignoreError((Throwable) throwable))
                .doOnNext(result -> {
                })
                .map(result -> true);
    }

    /**
     * A failed response or null result leaves the key and both capabilities untouched; a null key
     * keeps the previous requestKey.
     */
    private void applyCapabilities(String key, Response response) {
        if (response.isSuccess() && response.getResult() != null) {
            if (key != null) {
                requestKey = key;
            }
            VideoCapabilities videoCapabilities = (VideoCapabilities) response.getResult();
            mainCapability = videoCapabilities.getMain();
            minorCapability = videoCapabilities.getMinor();
        }
    }

    private void setNightMode(NightMode nightMode) {
        nightModeLiveData.postValue(nightMode);
    }

    private void applyFrameRate(FrameRate fr, Boolean result) {
        frameRate = fr.getFrameRate();
    }

    private void applyVideoQuality(VideoQuality videoQuality) {
        resolution = videoQuality.getResolution();
        hdrOn = videoQuality.isHDROn();
    }

    /**
     * Lets callers set the frame rate locally without a device request.
     */
    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }

    private void setHdr(boolean hdrOn, Boolean result) {
        this.hdrOn = hdrOn;
    }

    /**
     * This and the next two support checks read only the main capability and answer false until
     * one is loaded.
     */
    public boolean hasHdr() {
        return mainCapability != null && mainCapability.getHdrs() != null && !mainCapability.getHdrs().isEmpty();
    }

    public boolean isFrameRateSwitchable() {
        return mainCapability != null && mainCapability.isSupportChangeFrameRate();
    }

    public boolean isMinorStreamSwitchable() {
        return mainCapability != null && mainCapability.getMinorStreamSupport() != null && mainCapability.isSupportMinorStreamSwitch();
    }

    private void setHdrOnError(boolean hdrOn, Throwable error) {
        this.hdrOn = !hdrOn;
    }

    /**
     * Null is ignored, so a loaded capability is never cleared; requestKey is not changed, so
     * loadCapabilities can still report a cache hit for the old key.
     */
    public void setMainCapability(VideoCapability mainCapability) {
        if (mainCapability != null) {
            this.mainCapability = mainCapability;
        }
    }

    private void ignoreError(Throwable throwable) {
    }
}
