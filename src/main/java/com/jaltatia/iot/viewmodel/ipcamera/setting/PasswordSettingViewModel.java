/*
 * Backs a camera password settings screen. At construction it reads the cloud account's password
 * and user name through the device's client manager, and it clears rtspEnabled when the camera
 * reports a no-RTSP constraint. Camera and account password changes are handed straight to the
 * camera setting repository as observables, which the caller must subscribe to. validatePassword
 * and isPasswordMatch check input locally before such a call. The account name and cloud-account
 * check read only the repository's cached account info, so they show only what is already in that
 * cache.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.AccountInfoCache;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;

public class PasswordSettingViewModel extends AndroidViewModel {
    public ObservableBoolean accountLoading = new ObservableBoolean(false);
    public ObservableField accountName = new ObservableField();
    public ObservableField cloudUserName = new ObservableField();
    public ObservableField cloudUserError = new ObservableField();
    public ObservableBoolean rtspEnabled = new ObservableBoolean(true);
    private String cachedSecret;
    private String cloudPassword;
    private String deviceIdMD5;
    private CameraSettingRepository cameraSettingRepository;

    public PasswordSettingViewModel(@NonNull Application application, TPCameraDeviceContext tpCameraDeviceContext) {
        super(application);
        deviceIdMD5 = tpCameraDeviceContext.getDeviceIdMD5();
        cameraSettingRepository = RepositoryLookup.forCameraDeviceId(deviceIdMD5, CameraSettingRepository.class);
        // The password is copied into a field once, so isPasswordMatch compares against the value
        // from construction time, not the account's current one.
        cloudPassword = TPIoTClientManager.getManager(deviceIdMD5).getTcAccountContext().getAccount().getPassword();
        cloudUserName.set(TPIoTClientManager.getManager(deviceIdMD5).getTcAccountContext().getAccount().getCloudUserName());
        // If there is no camera device, rtspEnabled keeps its default of true.
        if (tpCameraDeviceContext.getCameraDevice() != null && tpCameraDeviceContext.getCameraDevice().isNoRtspConstrain()) {
            rtspEnabled.set(false);
        }
    }

    public Observable changeCameraPassword(String oldPassword, String newPassword) {
        return cameraSettingRepository.changeCameraPassword(oldPassword, newPassword);
    }

    /**
     * Returns null when the password is valid, otherwise a localized message. Length is checked
     * first: "abc12" (5 chars) gets device_string_invalid. "abc def" passes the length check but
     * fails the pattern, because space is 0x20 and only 0x21 to 0x7E are allowed, so it gets
     * account_contains_invalid_characters.
     */
    public String validatePassword(String pwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 32)
            return ResourceUtils.getString(R.string.device_string_invalid);
        // The {6,32} in the pattern repeats the length bounds already checked above, so by this
        // point only the character set can fail.
        Pattern pattern = Pattern.compile("^[\\x21-\\x7E]{6,32}$");
        Matcher matcher = pattern.matcher(pwd);
        if (!matcher.matches())
            return ResourceUtils.getString(R.string.account_contains_invalid_characters);
        return null;
    }

    /**
     * Returns false when no cloud password was loaded, even if currentPwd is also null.
     */
    public boolean isPasswordMatch(String currentPwd) {
        if (cloudPassword != null) {
            return cloudPassword.equals(currentPwd);
        }
        return false;
    }

    /**
     * Returns null when no camera info is cached, so callers must handle a null model.
     */
    public DeviceModel getDeviceModel() {
        if (cameraSettingRepository.getCameraCache().getCameraInfo() != null)
            return DeviceModel.fromValue(cameraSettingRepository.getCameraCache().getCameraInfo().getModel());
        else return null;
    }

    public String getCachedSecret() {
        return cachedSecret;
    }


    /**
     * When there is no cached account info, accountName keeps whatever it held before.
     */
    public void loadAccountName() {
        AccountInfoCache accountInfoCache = cameraSettingRepository.getCameraCache().getAccountInfo();
        if (accountInfoCache != null) {
            accountName.set(accountInfoCache.getUsername());
        }
    }

    /**
     * A cached username of exactly "---" counts as no cloud account, and so does a missing cache
     * entry.
     */
    public boolean hasCloudAccount() {
        AccountInfoCache accountInfoCache = cameraSettingRepository.getCameraCache().getAccountInfo();
        if (accountInfoCache != null) {
            return !"---".equals(accountInfoCache.getUsername());
        } else return false;
    }

    public Observable changeAccountPassword(String oldPassword, String newPassword) {
        return cameraSettingRepository.changeAccountPassword(oldPassword, newPassword);
    }
}
