/*
 * Lets a camera settings screen apply a location or avatar name to a camera and report the outcome
 * through resultLiveData. applyLocation picks the route: when the camera's firmware supports the
 * IoT cloud, the name goes to cameraSettingRepository.setAvatar; otherwise applyDefaultAvatar
 * writes the name into the in-memory CameraAvatarInfo and, if the device is online in the cloud,
 * uploads a feature JSON through tcDeviceRepository. saveImage is a separate route that saves an
 * avatar file and later records its path. Results reach the screen as Event2-wrapped AvatarResult
 * values, and the subscriptions are collected in one CompositeDisposable that onCleared disposes.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.login.presenter.PresenterProvider;
import app.util5.DeviceUtils;
import app.video.AppInfo;

import com.jaltatia.libcloud.repository.TCDeviceRepository;
import com.jaltatia.libtapocameraapi.repo.CameraAPIRepository;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.CameraAvatarInfo;
import com.jaltatia.libtapocameranetwork.bean.DeviceAvatarFeatureInfo;
import com.jaltatia.libtapocameranetwork.bean.DeviceFeatureInfo;
import com.jaltatia.libtapocameranetwork.util.JsonUtils;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import avatar.AvatarResult;

import event.Event2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import scheduler.IoScheduler;

public class LocateSettingViewModel extends AndroidViewModel {

    /**
     * MD5 form of the device id from the context; it keys the setting repository lookup and the
     * local camera removal.
     */
    private String deviceId;
    /**
     * Camera snapshot taken once at construction; it may be null, so getLocation,
     * isDefaultLocation and applyLocation each check it before use.
     */
    private ALCameraDevice cameraDevice;

    private TCDeviceRepository tcDeviceRepository;
    private CameraAPIRepository cameraApiRepository;
    private CameraSettingRepository cameraSettingRepository;

    public ObservableBoolean locationEnabled = new ObservableBoolean(false);

    /**
     * Carries Event2-wrapped AvatarResult values; postValue lets the background callbacks below
     * publish them.
     */
    public MutableLiveData resultLiveData = new MutableLiveData<>();

    private TPCameraDeviceContext deviceContext;

    private CompositeDisposable disposables = new CompositeDisposable();

    public LocateSettingViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceId = deviceContext.getDeviceIdMD5();
        this.cameraDevice = deviceContext.getCameraDevice();
        this.deviceContext = deviceContext;
        // The cloud and API repositories are resolved from the account context, while the setting
        // repository below is resolved from the device id.
        tcDeviceRepository = PresenterProvider.presenterManagerFor(deviceContext.getTcAccountContext()).providePresenter(TCDeviceRepository.class);
        cameraApiRepository = PresenterProvider.providePresenter(deviceContext.getTcAccountContext(), CameraAPIRepository.class);
        cameraSettingRepository = RepositoryLookup.forCameraDeviceId(deviceId, CameraSettingRepository.class);
    }

    public String getLocation() {
        // Falls back to an empty string when the context had no camera.
        return cameraDevice != null ? cameraDevice.getDeviceLocation() : "";
    }

    public boolean isDefaultLocation() {
        return cameraDevice != null && cameraDevice.isDefaultLocation();
    }

    public void resetCameraLocation() {
        cameraApiRepository.removeCameraLocally(deviceId)
                .subscribe();
    }

    /**
     * The deviceId and photoUrl arguments are used only on the non-cloud branch; the cloud branch
     * sends just avatarName.
     */
    public void applyLocation(String deviceId, String avatarName, String photoUrl) {
        if (null != cameraDevice && cameraDevice.isFirmwareSupportIoTCloud()) {
            queryAvatarFromCloud(avatarName);
        } else {
            applyDefaultAvatar(deviceId, avatarName, photoUrl);
        }
    }

    private void queryAvatarFromCloud(String deviceName) {
        // doFinally posts the result on success, error or disposal, so the screen gets an
        // AvatarResult with no file and the flag set to true even when setAvatar fails; errors are
        // only printed.
        Disposable disposable = cameraSettingRepository.setAvatar(deviceName)
                .doFinally(() -> postInitialState(deviceName))
                .subscribe(data -> {

                }, throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(disposable);
    }

    private void postInitialState(String deviceName) {
        // Posts a result with a null file path and true as the last argument, the same shape
        // applyDefaultAvatar and postDefaultState post.
        resultLiveData.postValue(new Event2<>(new AvatarResult(deviceName, null, true)));
    }

    public void saveImage(Context context, String deviceId, String deviceName, String url) {
        // onAvatarSaved gets this same timestamp string, so the path it builds uses the stamp that
        // was passed to saveAvatarFile.
        String timeMillis = String.valueOf(System.currentTimeMillis());
        //save picture
        AppInfo.saveAvatarFile(context, deviceId, deviceName, timeMillis,  null);
        // Runs onAvatarSaved 600 ms later on the calling thread's Looper; new Handler() needs that
        // thread to have one, such as the main thread.
        new Handler().postDelayed(() -> onAvatarSaved(deviceId, timeMillis, deviceName), 600);
    }

    public void applyDefaultAvatar(String deviceId, String deviceName, String photoUrl) {
        // Records the name locally first with defaultAvatar true, so the in-memory info is updated
        // even when the upload is skipped.
        updateCameraAvatarInfo(deviceId, true, true, deviceName, null);
        // The device is fetched again by the deviceId argument rather than read from the field,
        // and the upload happens only when the cloud reports that device online.
        ALCameraDevice cameraDevice = TPIoTClientManager.getCameraDeviceContext(deviceId).getCameraDevice();
        if (cameraDevice != null && DeviceUtils.isCloudOnlineById(cameraDevice.getDeviceIdMD5())){
            uploadAvatarFeature(cameraDevice, deviceName, null, true);
        }else {
            resultLiveData.postValue(new Event2<>(new AvatarResult(deviceName, null, true)));
        }
    }

    private void onAvatarSaved(String deviceMD5, String timeMillis, String deviceName) {
        String dir = AppInfo.getAvatarDir(deviceMD5);
        // Example: directory "/a", stamp "123" and name "Door" give "/a/123Door.png".
        String fileName = dir.concat(File.separator).concat(timeMillis).concat(deviceName).concat(".png");
        updateCameraAvatarInfo(deviceMD5, true, false, deviceName, fileName);
        resultLiveData.postValue(new Event2<>(new AvatarResult(deviceName, fileName, false)));
    }

    /**
     * Creates the CameraAvatarInfo when the device has none and marks the name as modified;
     * uploadAvatarFeature's lambda clears that flag again. If no camera is found for the id,
     * nothing changes.
     */
    private void updateCameraAvatarInfo(String deviceMD5, boolean avatarResultSuccess, boolean defaultAvatar, String deviceName, String avatarFileName) {
        ALCameraDevice cameraDevice = TPIoTClientManager.getCameraDeviceContext(deviceMD5).getCameraDevice();
        if (cameraDevice != null) {
            CameraAvatarInfo cameraAvatarInfo = cameraDevice.getCameraAvatarInfo();
            if (cameraAvatarInfo == null) {
                cameraAvatarInfo = new CameraAvatarInfo();
                cameraDevice.setCameraAvatarInfo(cameraAvatarInfo);
            }
            cameraAvatarInfo.setAvatarName(deviceName);
            cameraAvatarInfo.setAvatarDefault(defaultAvatar);
            cameraAvatarInfo.setAvatarNameModified(true);
            // Only non-default avatars overwrite the remote URL, so a default update leaves any
            // earlier path in place.
            if (!defaultAvatar) {
                cameraAvatarInfo.setAvatarRemoteUrl(avatarFileName);
            }
        }
    }

    private void uploadAvatarFeature(ALCameraDevice cameraDevice, String deviceName, String avatarFileName, boolean defaultAvatar) {
        // The id sent to the cloud is cameraDevice.getDeviceId(), not the MD5 form used elsewhere
        // in this class.
        String deviceMD5 = cameraDevice.getDeviceId();
        String cloudUserName = deviceContext.getTcAccountContext().getAccountInfo().getCloudUserName();
        String token = deviceContext.getTcAccountContext().getAccountInfo().getToken();

        // The payload carries the current time and a DeviceAvatarFeatureInfo built from the
        // default flag and name, serialised with JsonUtils.
        DeviceFeatureInfo featureInfo = new DeviceFeatureInfo();
        featureInfo.setLastUpdateTimestamp(System.currentTimeMillis());
        DeviceAvatarFeatureInfo avatarFeatureInfo = new DeviceAvatarFeatureInfo(defaultAvatar, deviceName);
        featureInfo.setDeviceAvatarFeatureInfo(avatarFeatureInfo);
        String json = JsonUtils.toJson(featureInfo);

        // The request is authenticated with the account's cloud user name and token;
        // postDefaultState posts the result, the lambda fills CameraAvatarInfo with the uploaded
        // values, and the error lambda only prints the stack trace.
        Disposable disposable = tcDeviceRepository.updateDeviceFeatureInfo(cloudUserName, deviceMD5, json, token)
                .J(IoScheduler.get())
                .l(() -> postDefaultState(deviceName))
                .H(() -> {
                    //success
                    CameraAvatarInfo cameraAvatarInfo = cameraDevice.getCameraAvatarInfo();
                    if (cameraAvatarInfo == null) {
                        cameraAvatarInfo = new CameraAvatarInfo();
                        cameraDevice.setCameraAvatarInfo(cameraAvatarInfo);
                    }
                    cameraAvatarInfo.setAvatarDefault(defaultAvatar);
                    cameraAvatarInfo.setAvatarRemoteUrl(avatarFileName);
                    cameraAvatarInfo.setAvatarName(deviceName);
                    cameraAvatarInfo.setAvatarNameModified(false);
                }, throwable -> throwable.printStackTrace());
        disposables.add(disposable);
    }

    private void postDefaultState(String deviceName) {
        resultLiveData.postValue(new Event2<>(new AvatarResult(deviceName, null, true)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops pending repository calls so their callbacks no longer touch this model.
        disposables.dispose();
    }
}
