/*
 * Drives panorama capture for one camera and keeps the latest panorama image for it. initDevice
 * sets the device, the repository and the cached image, then registers a native callback for
 * capture progress, failure and success, so it must run before the other calls. A capture reads
 * calibration from the repository, starts the native capture, then configures and resets the
 * pan-tilt. An error or failure callback stops the capture and clears the calibrating flags. On
 * success the image path, angle and size are saved under keys scoped to the device, and a derived
 * file is uploaded.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import video.stream.BooleanUtils2;
import event.Event2;
import app.image3.ImageLoadHelper;
import app.logging2.AppLog;
import model.RecordInfo;
import panorama.PanoramaCapture;
import io.reactivex.Completable;
import reactive.ActionSource;
import io.reactivex.Observable;
import reactive.StreamSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import media.storage.MediaStorage;
import app.video.AppInfo;

import com.jaltatia.iot.cloud.bean.thing.result.ThingPanoramaViewResult;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayPanoramaCallback;
import com.jaltatia.libmediaapi.live.LiveMediaAPI;
import com.jaltatia.libtapocameraapi.repo.PanoramaRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;

public class PanoramaViewModel extends AndroidViewModel implements LifecycleObserver {
    private static final String TAG = "PanoramaViewModel";

    private ALCameraDevice cameraDevice;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private PanoramaRepository repository;
    private VideoPlayViewModel videoPlayViewModel;
    private String deviceId;

    // pref key info
    private int panoramaAngle;
    /**
     * In-memory copy of the three preference values beside it. An empty path or -1 means there is
     * no stored panorama.
     */
    private String imagePath;
    private int imageWidth;
    private int imageHeight;

    /**
     * True only while the cloud panorama is being fetched and saved by restorePanoramaState.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * Set when the start chain is subscribed and cleared by resetPanoramaState. retryCalibration
     * uses it to decide whether there is anything to cancel.
     */
    public final ObservableBoolean isCalibrating = new ObservableBoolean(false);

    public final MutableLiveData<Event2<String>> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event2<RecordInfo>> panoramaResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event2<Pair<String, Integer>>> savedPhotoLiveData = new MutableLiveData<>();

    /**
     * Passed as the sweep angle by both public start methods. The value 360 stays unless the view
     * changes it.
     */
    public final ObservableInt maxAngle = new ObservableInt(360);
    public final ObservableBoolean hasImage = new ObservableBoolean(false);

    public final ObservableField tipText = new ObservableField<>();
    public final ObservableField rotateAnimation = new ObservableField<>();
    public final ObservableBoolean isPtzCalibrating = new ObservableBoolean(false);
    public final ObservableBoolean isBusy = new ObservableBoolean(false);
    public final ObservableBoolean isSupported = new ObservableBoolean(false);

    public PanoramaViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Copies the file into the album directory with a "Pano_" prefix, for example a.jpg becomes
     * Pano_a.jpg, and then registers that copy with the angle. Nothing happens for an invalid path
     * or an angle of 0 or less, and a copy or register error is only printed.
     */
    public void saveToAlbum(String imagePath, int panoramaAngle) {
        if (AppInfo.isValidPath(imagePath) && panoramaAngle > 0) {
            File imageFile = new File(imagePath);
            String albumName = AppInfo.getAlbumDir() + File.separator + "Pano_" + imageFile.getName();
            try {
                AppInfo.copyFile(imagePath, new File(albumName));
                AppInfo.savePanoramaToAlbum(cameraDevice, String.valueOf(System.currentTimeMillis()), albumName, panoramaAngle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * deviceId is set first because the preference keys and the callback registration read it. The
     * repository must exist before restorePanoramaState, which may fetch from it.
     */
    public void initDevice(String cameraDeviceId) {
        this.deviceId = cameraDeviceId;
        this.cameraDevice = TPIoTClientManager.getDeviceContext(cameraDeviceId).getCameraDevice();
        rotateAnimation.set(AnimationUtils.loadAnimation(getApplication(), R.anim.anim_common_roate));
        initRepository(cameraDeviceId);
        restorePanoramaState();

        registerCallback();
    }

    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
    }

    /**
     * @param maxAngle 相机转动的角度
     */
    private void startPanoramaList(float maxAngle, boolean calibration) {
        if (LiveMediaAPI.isPanoramaing(deviceId)) {
            return;
        }
        if (repository == null) {
            return;
        }

        // Each calibration value is turned into a start request. An error anywhere in the chain
        // goes to onStartError, which stops the capture.
        Disposable disposable = repository.observePanoramaCalibration(maxAngle)
                .flatMap(value -> startPanoramaRequest(maxAngle, calibration, value))
                .doOnError(this::onStartError)
                .doOnSubscribe(d -> onCalibrateStart(calibration, d))
                .subscribe();

        compositeDisposable.add(disposable);
    }

    /**
     * The native capture is started synchronously inside the flatMap, before the repository
     * configures the angle and then resets the panorama. The float angle is cut to an int for the
     * native call, so 360.5f becomes 360.
     */
    private StreamSource startPanoramaRequest(float maxAngle, boolean calibration, PanoramaRepository.PanoramaCalibration panoramaCalibration) {
        LiveMediaAPI.startPanorama(deviceId,
                panoramaCalibration.mode,
                (int) maxAngle,
                panoramaCalibration.rows,
                panoramaCalibration.cols,
                panoramaCalibration.flipped,
                calibration
        );
        return repository.configurePanorama(maxAngle)
                .flatMap(this::onPtzCalibrated);
    }

    /**
     * retry is passed on as the calibration flag, and it also becomes isPtzCalibrating in
     * onCalibrateStart.
     */
    public void startPanoramaCalibrated(boolean retry) {
        startPanoramaList(maxAngle.get(), retry);
    }

    /**
     * Same as the calibrated start, but with calibration always off.
     */
    public void startPanoramaAtAngle() {
        startPanoramaList(maxAngle.get(), false);
    }

    /**
     * Only cancels a running calibration. It does not start a new one.
     */
    public void retryCalibration() {
        if (isCalibrating.get()) {
            cancelCalibration();
        }
    }

    /**
     * 停止或取消校准
     */
    private void stopPanoramaAsync() {
        // doFinally runs after the state fetch completes, fails or is disposed, so the native
        // capture is stopped in every case.
        Disposable disposable = repository.fetchPanoramaState()
                .doFinally(this::stopPanoramaView)
                .subscribe();
        compositeDisposable.add(disposable);
    }

    /**
     * Errors from the state fetch are swallowed so that doFinally still stops the capture. This
     * subscription is not kept in compositeDisposable.
     */
    private void cancelCalibration() {
        repository.fetchPanoramaState()
                .doOnError(e -> {
                    // do nothing
                })
                .doFinally(this::stopPanoramaCapture)
                .subscribe();
    }

    private void stopPanoramaCapture() {
        LiveMediaAPI.stopPanorama(deviceId);
        resetPanoramaState();
    }

    private void stopPanoramaView() {
        LiveMediaAPI.stopPanorama(deviceId);
        resetPanoramaState();
    }

    private void unregisterCallback() {
        if (deviceId != null) {
            AppLog.logDebugTagged(TAG, "deviceIdMD5: " + deviceId + " unRegisterStreamDisplayCallback");
            LiveMediaAPI.removePanoramaCallback(deviceId, panoramaCallback);
        }
    }

    public void bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    /**
     * Acts only when a stored panorama exists (angle above 0) and moveY is positive.
     */
    public void onPanoramaDrag(int moveX, int moveY) {
        if (panoramaAngle > 0 && moveY > 0) {
            locatePosition(panoramaAngle, moveX, moveY);
        }
    }

    /**
     * LiveMediaAPI turns the angle and the drag offsets into the position value that the
     * repository moves the camera to.
     */
    public void locatePosition(int panoramaAngle, int moveX, int moveY) {
        Disposable disposable = repository.moveToTiltCenter(LiveMediaAPI.locatePosition(panoramaAngle, moveX, moveY))
                .subscribe();
        compositeDisposable.add(disposable);
    }

    /**
     * The caller subscribes. Each emitted cover-config value updates isSupported.
     */
    public Observable checkPanoramaSupport() {
        return repository.observeCoverConfig()
                .doOnNext(this::setSupported);
    }

    private void onStartError(Throwable throwable) {
        stopPanoramaAsync();

        AppLog.logVerboseTagged(TAG, "startPanoramaView error: " + throwable);
        messageLiveData.postValue(new Event2<>(getApplication().getString(R.string.general_failed)));
    }

    /**
     * The Disposable argument exists only to match doOnSubscribe. It also enables rebootEnabled on
     * the play view model, which resetPanoramaState turns off again.
     */
    private void onCalibrateStart(boolean retry, Disposable disposable) {
        isPtzCalibrating.set(retry);

        tipText.set(getApplication().getString(R.string.panorama_calibrate_ptz));
        isCalibrating.set(true);
        if (videoPlayViewModel != null) {
            videoPlayViewModel.rebootEnabled.set(true);
        }
    }

    /**
     * Reverses every flag that onCalibrateStart sets. It runs on success, on failure and on every
     * stop.
     */
    private void resetPanoramaState() {
        tipText.set("");
        isCalibrating.set(false);
        isPtzCalibrating.set(false);
        if (videoPlayViewModel != null) {
            videoPlayViewModel.rebootEnabled.set(false);
        }
    }

    /**
     * Uses the cached image when its path is valid and both sizes are positive; the angle is not
     * checked there. Otherwise it downloads the panorama on the io scheduler and handles the
     * result on the main thread, with isLoading set for the whole time.
     */
    private void restorePanoramaState() {

        this.panoramaAngle = preferences.getInt(getAngleKey(), -1);
        this.imagePath = preferences.getString(getImagePathKey(), "");
        this.imageWidth = preferences.getInt(getWidthKey(), -1);
        this.imageHeight = preferences.getInt(getHeightKey(), -1);

        if (AppInfo.isValidPath(imagePath) && imageWidth > 0 && imageHeight > 0) {
            panoramaResultLiveData.postValue(new Event2<>(new RecordInfo(panoramaAngle, this.imagePath, imageWidth, imageHeight)));
            hasImage.set(true);
        } else {
            hasImage.set(false);
            Disposable disposable = fetchPanoramaView()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::markLoading)
                    .doOnNext(this::onPanoramaLoaded)
                    .doFinally(this::hideLoading)
                    .subscribe();
            compositeDisposable.add(disposable);
        }
    }

    private void markLoading(Disposable disposable) {
        isLoading.set(true);
    }

    /**
     * A result with angle 0 or less leaves hasImage false and the preferences unchanged.
     */
    private void onPanoramaLoaded(RecordInfo info) {
        if (info.getAngle() > 0) {
            hasImage.set(true);
            panoramaResultLiveData.postValue(new Event2<>(info));
            persistPanoramaState(info.getPath(), info.getAngle(), info.getWidth(), info.getHeight());
        }
    }

    private void hideLoading() {
        isLoading.set(false);
    }

    /**
     * Refreshes the cloud panorama only when a valid local image is already stored (see
     * loadPanoramaImage). Otherwise it completes at once.
     */
    public void loadPanorama() {
        final Disposable subscribe = loadPanoramaImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        compositeDisposable.add(subscribe);
    }

    /**
     * The local copy and its preferences are cleared on subscribe, before the query runs.
     */
    private Completable loadPanoramaImage() {
        if (imagePath != null && AppInfo.isValidPath(imagePath)) {
            return repository.queryThingPanorama()
                    .doOnSubscribe(this::clearTempImage);
        } else {
            return Completable.complete();
        }
    }

    /**
     * Recreates the parent directory after deleting the file so later writes into that directory
     * still work. It also resets the preferences and hasImage.
     */
    private void clearTempImage(Disposable disposable) {
        AppInfo.deleteQuietly(imagePath);
        AppInfo.ensureDirectory(new File(imagePath).getParentFile());
        clearPanoramaPrefs();
    }

    private Observable fetchPanoramaView() {
        return repository.observeThingPanorama()
                .flatMap(this::downloadPanoramaImage);
    }

    private StreamSource downloadPanoramaImage(ThingPanoramaViewResult result) {
        String url = result.getUrl();
        url = url.replace("\\u003d", "=");
        url = url.replace("\\u0026", "&");
        return ImageLoadHelper.loadBitmapAsync(getApplication(), url)
                .map(bitmap -> {
                    // Each download gets its own subfolder named by the current time. mkdir
                    // creates only one level, so the panorama directory itself must already exist.
                    String filePath = MediaStorage.getPanoramaDir() + File.separator + System.currentTimeMillis();
                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    String snapPath = filePath + File.separator + "core_panorama_" + System.currentTimeMillis() + ".jpg";
                    try (FileOutputStream outputStream = new FileOutputStream(snapPath)) {
                        // When JPEG compression fails, an empty RecordInfo is returned instead of
                        // the file's data.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            return new RecordInfo(result.getAngle(), snapPath, width, height);
                        } else {
                            return new RecordInfo();
                        }
                    }
                });
    }

    /**
     * Fails at once when no valid image is stored. Observable.just only triggers one call of
     * savePanoramaFile on the io scheduler, and the temporary file is deleted after the upload
     * completes.
     */
    private Completable captureSnapshot() {
        if (imagePath == null || !AppInfo.isValidPath(imagePath)) {
            return Completable.error(new Exception());
        }
        String tmpSnapPath = AppInfo.getTempDir() + File.separator + "tmp_pano_" + System.currentTimeMillis() + ".jpg";
        return Observable.just(1)
                .flatMapMaybe(ignore -> savePanoramaFile(tmpSnapPath, ignore))
                .doOnComplete(() -> AppInfo.deleteQuietly(tmpSnapPath))
                .subscribeOn(Schedulers.io());
    }

    /**
     * configureNative writes tmpSnapPath from the stored image with a height of 300. The upload
     * happens only if that file now exists, and it carries the stored angle.
     */
    private ActionSource savePanoramaFile(String tmpSnapPath, Integer integer) {
        // configureNative
        int height = 300;
        PanoramaCapture.configureNative(imagePath, height,tmpSnapPath);
        if (AppInfo.isValidPath(tmpSnapPath)) {
            return repository.uploadPanoramaImage(new File(tmpSnapPath), panoramaAngle);
        } else {
            return Completable.error(new Exception());
        }
    }

    // native callback
    private final StreamDisplayPanoramaCallback panoramaCallback = new StreamDisplayPanoramaCallback() {
        @Override
        public void onPanoFailed(int panoramaType, String errDetail) {
            AppLog.logVerboseTagged(TAG, "onPanoFailed: " + Log.getStackTraceString(new Exception(errDetail)));
            resetPanoramaState();
            messageLiveData.postValue(new Event2<>(getApplication().getString(R.string.general_failed)));
            stopPanoramaAsync();
        }

        @Override
        public void onPanoProcess(int width, int height, int stride, float progress) {
            AppLog.logVerboseTagged(TAG, "process width " + width + " , height " + height + " , stride " + stride + " , progress " + progress);
            // progress is scaled by 100 and cut to an int, so 0.456 becomes "45%".
            tipText.set(getApplication().getString(R.string.panorama_generating_image_tip, ((int) (progress * 100)) + "%"));
        }

        @Override
        public void onPanoSuccess(String imagePath, int panoramaAngle, int width, int height, boolean isPhoto) {
            AppLog.logVerboseTagged(TAG, "success: " + imagePath + ", angle: " + panoramaAngle);
            resetPanoramaState();
            if (isPhoto) {
                AppInfo.savePanoramaToAlbum(cameraDevice, String.valueOf(System.currentTimeMillis()), imagePath, panoramaAngle);
                messageLiveData.postValue(new Event2<>(getApplication().getString(R.string.panorama_panorama_save_to_photo)));
            } else {
                panoramaResultLiveData.postValue(new Event2<>(new RecordInfo(panoramaAngle, imagePath, width, height)));
                hasImage.set(true);
                AppInfo.deleteQuietly(PanoramaViewModel.this.imagePath);
                AppInfo.ensureDirectory(new File(PanoramaViewModel.this.imagePath).getParentFile());
                persistPanoramaState(imagePath, panoramaAngle, width, height);
                savedPhotoLiveData.postValue(new Event2<>(new Pair<>(imagePath, panoramaAngle)));

                // This upload subscription is not added to compositeDisposable.
                captureSnapshot()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        }
    };


    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Ignores the emitted value and always continues with a panorama reset.
     */
    private StreamSource onPtzCalibrated(Boolean aBoolean) {
        return repository.resetPanorama();
    }

    /**
     * Each key starts with the device id so every camera keeps its own record.
     */
    public String getAngleKey() {
        return deviceId + ":panorama_angle";
    }

    public String getHeightKey() {
        return deviceId + ":panorama_height";
    }

    public String getImagePathKey() {
        return deviceId + ":panorama_image_path";
    }

    public String getWidthKey() {
        return deviceId + ":panorama_width";
    }

    /**
     * Writes the same sentinel values that restorePanoramaState uses as defaults, so the next
     * restore sees no image.
     */
    private void clearPanoramaPrefs() {
        preferences.putInt(getAngleKey(), -1);
        preferences.putString(getImagePathKey(), "");
        preferences.putInt(getWidthKey(), -1);
        preferences.putInt(getHeightKey(), -1);
        hasImage.set(false);
    }

    /**
     * Updates the fields and the preferences together so they always agree.
     */
    private void persistPanoramaState(String imagePath, int panoramaAngle, int width, int height) {
        this.panoramaAngle = panoramaAngle;
        this.imagePath = imagePath;
        this.imageWidth = width;
        this.imageHeight = height;

        preferences.putInt(getAngleKey(), this.panoramaAngle);
        preferences.putString(getImagePathKey(), this.imagePath);
        preferences.putInt(getWidthKey(), this.imageWidth);
        preferences.putInt(getHeightKey(), this.imageHeight);
    }

    private void setSupported(Boolean isSupported) {
        this.isSupported.set(BooleanUtils2.isTrue(isSupported));
    }

    /**
     * With a null id the repository stays null, and startPanoramaList then does nothing.
     */
    private void initRepository(String cameraDeviceId) {
        PanoramaRepository panoramaRepository;
        if (cameraDeviceId != null) {
            panoramaRepository = RepositoryLookup.forCameraDeviceId(cameraDeviceId, PanoramaRepository.class);
        } else {
            panoramaRepository = null;
        }
        repository = panoramaRepository;

        if (repository != null) {
            repository.preloadPanoramaState();
        }
    }

    /**
     * This initializer runs during construction, so it is set before initDevice reads the
     * preferences.
     */
    private SP preferences = SP.getInstance();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        registerCallback();
    }

    private void registerCallback() {
        if (deviceId != null) {
            AppLog.logDebugTagged(TAG, "deviceIdMD5: " + deviceId + " registerStreamDisplayCallback");
            LiveMediaAPI.addPanoramaCallback(deviceId, panoramaCallback);
        }
    }

    /**
     * Stops callbacks while the owner is stopped. videoPlayViewModel must already be set here,
     * since it is used without a null check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        unregisterCallback();
        videoPlayViewModel.postMessage("VideoPlay.VideoControlPanelFragment");
    }

    /**
     * Disposes only what was added to compositeDisposable. The cancel and upload subscriptions are
     * not included.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }
}
