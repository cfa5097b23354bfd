/*
 * Handles panorama setup for a camera. It reads lens calibration, field of view, motor angle range
 * and tilt center from the device client, turns a requested sweep angle into a page count and
 * offsets through SliderMath, and writes the result back to the device. It also reads, requests
 * and uploads panorama images through the cloud repository. Calibration, field of view, motor
 * range and tilt center are cached in fields after their first successful fetch, so later observe
 * calls emit the cached value without a request. Device calls run on the io scheduler and deliver
 * on the Android main thread, and cloud calls need the context's thing URL and name.
 */
package com.jaltatia.libtapocameraapi.repo;

import appcontext.AppContextHolder;

import com.jaltatia.iot.cloud.bean.thing.result.ThingPanoramaViewResult;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AbsoluteMoveInfo;
import com.jaltatia.libtapocameranetwork.model.CalibratedParam;
import com.jaltatia.libtapocameranetwork.model.CoverConfigInfo;
import com.jaltatia.libtapocameranetwork.model.FieldOfViewInfo;
import com.jaltatia.libtapocameranetwork.model.MotorAngleRange;
import com.jaltatia.libtapocameranetwork.model.PanoramaInfo;

import app.support.SliderMath;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;


import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.login.presenter.PresenterProvider;

import io.reactivex.Completable;
import reactive.ActionSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.camera.retry.ResponseTransformers;

public class PanoramaRepository extends CameraRepository {
    /**
     * Result of observePanoramaCalibration: the page count derived from the sweep angle and
     * horizontal field of view, plus the device's K and D calibration arrays passed through as
     * received.
     */
    public static class PanoramaCalibration {
        public double[] calibrationD;
        public double[] calibrationK;
        public int hFieldOfView;
        public int pageCount;

        public PanoramaCalibration(int pageCount, int hFieldOfView, double[] calibrationK, double[] calibrationD) {
            this.pageCount = pageCount;
            this.hFieldOfView = hFieldOfView;
            this.calibrationK = calibrationK;
            this.calibrationD = calibrationD;
        }
    }

    private TPCameraDeviceContext context;
    /**
     * Cached device values, null until their first successful fetch; only the doOnNext setters
     * below assign them, so once set they stay for the life of this repository.
     */
    private CalibratedParam mCaliParam;
    private FieldOfViewInfo mFieldOfViewInfo;
    private MotorAngleRange mMotorAngleRange;
    private String mTiltCenter;
    private ThingCloudRepository thingCloudRepository;

    public PanoramaRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        this.context = deviceContext;
        this.thingCloudRepository = (ThingCloudRepository) PresenterProvider.providePresenter(AppContextHolder.get(), ThingCloudRepository.class);
    }

    private void setCalibratedParam(CalibratedParam calibratedParam) {
        this.mCaliParam = calibratedParam;
    }

    private void setFieldOfViewInfo(FieldOfViewInfo fieldOfViewInfo) {
        this.mFieldOfViewInfo = fieldOfViewInfo;
    }

    private void setMotorAngleRange(MotorAngleRange motorAngleRange) {
        this.mMotorAngleRange = motorAngleRange;
    }

    private void setTiltCenter(String tiltCenter) {
        this.mTiltCenter = tiltCenter;
    }

    /**
     * The float position is sent as its String.valueOf form, so 12.5f goes out as "12.5"; the tilt
     * center string is passed unchanged.
     */
    private ObservableSource moveAbsolute(float position, String tiltCenter) {
        return requestAbsoluteMove(new AbsoluteMoveInfo(String.valueOf(position), tiltCenter));
    }

    private ActionSource uploadPanoramaFile(File file, int index, Integer ignored) {
        // Sends the file as a multipart form field named "file" with file name "panorama.jpg" and
        // no declared media type, tagged with the page index.
        return this.thingCloudRepository.uploadThingPanorama(this.context.getThingUrl(), this.context.getThingName(), index, MultipartBody.Part.createFormData("file", "panorama.jpg", RequestBody.create(null, file)));
    }

    public Completable queryThingPanorama() {
        // Fails at once, without a cloud call, when the thing URL or name is null.
        return this.context.getThingUrl() == null || this.context.getThingName() == null ? Completable.error(new Exception("")) : this.thingCloudRepository.requestThingPanorama(this.context.getThingUrl(), this.context.getThingName());
    }

    public Observable observeCalibratedParam() {
        CalibratedParam calibratedParam = this.mCaliParam;
        // Emits the cache when it is set; otherwise it fetches, unwraps through resultTransformer
        // and stores the value in doOnNext, which runs on the main thread because it comes after
        // observeOn. Two subscriptions made before the first result arrives both hit the device.
        return calibratedParam != null ? Observable.just(calibratedParam) : resolveClient().getCalibratedParam().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(value -> setCalibratedParam((CalibratedParam) value));
    }

    public Observable observeFieldOfViewInfo() {
        FieldOfViewInfo fieldOfViewInfo = this.mFieldOfViewInfo;
        return fieldOfViewInfo != null ? Observable.just(fieldOfViewInfo) : resolveClient().getFieldOfView().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(value -> setFieldOfViewInfo((FieldOfViewInfo) value));
    }

    public Observable observeThingPanorama() {
        // When the thing URL or name is missing, this emits an empty result instead of failing,
        // unlike queryThingPanorama and uploadPanoramaImage.
        return (this.context.getThingUrl() == null || this.context.getThingName() == null) ? Observable.just(new ThingPanoramaViewResult()) : this.thingCloudRepository.getThingPanoramaView(this.context.getThingUrl(), this.context.getThingName());
    }

    public Observable observeCoverConfig() {
        return resolveClient().getCoverConfig().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(value -> {
            CoverConfigInfo info = (CoverConfigInfo) value;
            // A missing config, or any enabled value other than "on", maps to false.
            return info.getConfig() != null && "on".equals(info.getConfig().getEnabled());
        });
    }

    public Observable observeMotorAngleRange() {
        MotorAngleRange motorAngleRange = this.mMotorAngleRange;
        return motorAngleRange != null ? Observable.just(motorAngleRange) : resolveClient().getMotorAngleRange().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(value -> setMotorAngleRange((MotorAngleRange) value));
    }

    public Observable observePanoramaCalibration(float angle) {
        // zip waits for both cached-or-fetched values, and an error from either fails the whole
        // stream.
        return Observable.zip(observeCalibratedParam(), observeFieldOfViewInfo(), (param, info) -> {
            CalibratedParam calibratedParam = (CalibratedParam) param;
            FieldOfViewInfo fieldOfViewInfo = (FieldOfViewInfo) info;
            int calculatePageCount = SliderMath.calculatePageCount(angle, fieldOfViewInfo.getHFieldOfView());
            return new PanoramaCalibration(calculatePageCount, fieldOfViewInfo.getHFieldOfView(), calibratedParam.getCaliParamsK(), calibratedParam.getCaliParamsD());
        });
    }

    public Observable fetchPanoramaInfo() {
        return resolveClient().getPanoramaInfo().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable observeTiltCenter() {
        String tiltCenter = this.mTiltCenter;
        // Only the tilt center is cached; fetchPanoramaInfo itself makes a request on every call.
        return tiltCenter != null ? Observable.just(tiltCenter) : fetchPanoramaInfo().map(value -> ((PanoramaInfo) value).getTiltCenter()).doOnNext(value -> setTiltCenter((String) value));
    }

    public Observable moveToTiltCenter(float position) {
        // The tilt center is resolved first (cached or fetched), and the absolute move is issued
        // only after it arrives.
        return observeTiltCenter().flatMap(value -> moveAbsolute(position, (String) value));
    }

    public Observable requestAbsoluteMove(AbsoluteMoveInfo absoluteMoveInfo) {
        return resolveClient().moveToAbsolute(absoluteMoveInfo).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Errors go to an empty handler and the returned Disposable is not kept, so a failed fetch
     * just leaves that cache null and the next observe call fetches again.
     */
    public void preloadPanoramaState() {
        // Fills the caches; the combined value itself is ignored.
        Observable.zip(observeCalibratedParam(), observeFieldOfViewInfo(), observeMotorAngleRange(), (param, info, range) -> Boolean.TRUE).subscribe(value -> {
        }, error -> {
        });
    }

    public Observable configurePanorama(float angle) {
        // Uses a fixed delay value of 3000, stored unchanged in the PanoramaInfo sent to the
        // device.
        return configurePanoramaWithDelay(angle, 3000);
    }

    public Observable configurePanoramaWithDelay(float angle, int delay) {
        // Field of view and motor range must both be available before the angle is converted, and
        // an error from either skips the upload.
        return Observable.zip(observeFieldOfViewInfo(), observeMotorAngleRange(), (info, range) -> {
            int hFieldOfView = ((FieldOfViewInfo) info).getHFieldOfView();
            int calculatePageCount = SliderMath.calculatePageCount(angle, hFieldOfView);
            // Only the first two entries of the returned array are read, as the two offsets in
            // PanoramaInfo.
            String[] calculateOffsets = SliderMath.calculateOffsets(angle, hFieldOfView, ((MotorAngleRange) range).getXAngleRange());
            return new PanoramaInfo(calculatePageCount, delay, calculateOffsets[0], calculateOffsets[1]);
        }).flatMap(value -> uploadPanoramaInfo((PanoramaInfo) value));
    }

    public Observable uploadPanoramaInfo(PanoramaInfo panoramaInfo) {
        return resolveClient().setPanoramaInfo(panoramaInfo).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable resetPanorama() {
        return resolveClient().resetPanoramaView().compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable fetchPanoramaState() {
        return resolveClient().fetchPanoramaStatus().compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable uploadPanoramaImage(File file, int index) {
        // The URL and name check runs when this method is called, but the upload request is built
        // inside flatMapCompletable, so nothing is sent until the Completable is subscribed.
        return (this.context.getThingUrl() == null || this.context.getThingName() == null) ? Completable.error(new Exception("")) : Observable.just(1).flatMapCompletable(value -> uploadPanoramaFile(file, index, (Integer) value));
    }
}
