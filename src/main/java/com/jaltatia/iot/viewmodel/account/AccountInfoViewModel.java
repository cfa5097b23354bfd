/*
 * Holds the state behind account information: it mirrors the repository's account bean into
 * LiveData, reports login state, logs out, and uploads a new avatar. An avatar upload runs
 * cropCenterSquare, then encodeAvatarPng, then the repository upload on the io scheduler. It posts
 * an AvatarState before encoding and again on success or failure. The cloud user name from the
 * latest account bean, kept in avatarFileName, is the preferences key for the cached avatar file
 * name, so getCachedAvatarPath and saveAvatarName depend on a bean having arrived first. Results
 * reach callers only through the four LiveData fields.
 */
package com.jaltatia.iot.viewmodel.account;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.cloud.bean.webservice.result.AccountAvatarResult;
import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libbaseui.base.utils.NotificationFilterUtils;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.iot.context.AccountTokenInstance;

import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.login.presenter.PresenterProvider;

import context.AppContextHolder;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingRunnable;

import device.ActivityZoneOverviewView;

import analytics.AnalyticsTracker;

import app.config.AppConfig;

import app.logging2.AppLog;

import io.reactivex.schedulers.Schedulers;

public class AccountInfoViewModel extends AndroidViewModel {

    /**
     * Status plus optional bitmap pushed to avatarUploadLiveData. uploadAvatar uses
     * Activity.RESULT_OK with the cropped bitmap as a preview, 0 after the upload succeeds and 1
     * on any failure. The one-argument constructor leaves bitmap null.
     */
    public class AvatarState {
        private Bitmap bitmap;
        private int status;

        public AvatarState(int status) {
            this.status = status;
        }

        public AvatarState(int status, Bitmap bitmap) {
            this.status = status;
            this.bitmap = bitmap;
        }

        public int getStatus() {
            return status;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private SP preferences;
    /**
     * Cloud user name of the latest non-null account bean, used as the preferences key for the
     * cached avatar name; null until the first bean arrives.
     */
    private String avatarFileName = null;

    private MediatorLiveData<TCAccountBean> accountLiveData;
    private MutableLiveData<Boolean> loginStatusLiveData;
    private MutableLiveData<AvatarState> avatarUploadLiveData;
    private MutableLiveData<Boolean> logoutLiveData;

    private TCAccountRepository accountRepository;
    private TPIoTClientManager iotClientManager;

    public AccountInfoViewModel(@NonNull Application application) {
        super(application);

        accountLiveData = new MediatorLiveData<>();
        loginStatusLiveData = new MutableLiveData<>();
        avatarUploadLiveData = new MutableLiveData<>();
        logoutLiveData = new MutableLiveData<>();

        preferences = SP.getInstance();
        accountRepository = PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), TCAccountRepository.class);
        iotClientManager = PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), TPIoTClientManager.class);

        // MediatorLiveData only observes this source while accountLiveData has an active observer,
        // so avatarFileName is refreshed only then. A null bean is still forwarded but keeps the
        // previous key.
        accountLiveData.addSource(accountRepository.getAccountBeanLiveData(), new Observer<TCAccountBean>() {
            @Override
            public void onChanged(TCAccountBean tcAccountBean) {
                if (tcAccountBean != null) {
                    avatarFileName = tcAccountBean.getCloudUserName();
                }
                accountLiveData.setValue(tcAccountBean);
            }
        });
    }

    /**
     * Converts the file's EXIF orientation into clockwise degrees for Matrix.postRotate. Only the
     * three pure rotations map to 90, 180 or 270. Normal, flipped, transposed or missing tags, and
     * unreadable files, all yield 0.
     */
    private int getExifRotation(String path) {
        int exifRotateOrientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            exifRotateOrientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            AppLog.logWarning(e.toString());
        }
        int degreeRotate = 0;
        switch (exifRotateOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degreeRotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degreeRotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degreeRotate = 270;
                break;
        }
        return degreeRotate;
    }

    /**
     * Loads the image and cuts the largest centred square, e.g. 4000x3000 gives edgeLen 3000 at
     * offset (500, 0). When a matrix is given it is applied to that square with filtering, so a 90
     * degree rotation from uploadAvatarFile straightens the crop.
     */
    private Bitmap cropCenterSquare(Uri uri, Matrix matrix) throws IOException {
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplication().getContentResolver(), uri);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int edgeLen;
        if (bitmapWidth > bitmapHeight) {
            edgeLen = bitmapHeight;
        } else {
            edgeLen = bitmapWidth;
        }
        Bitmap avatarBitmap;
        if (matrix != null) {
            avatarBitmap = Bitmap.createBitmap(bitmap, (bitmapWidth - edgeLen) / 2, (bitmapHeight - edgeLen) / 2,
                    edgeLen, edgeLen, matrix, true);
        } else {
            avatarBitmap = Bitmap.createBitmap(bitmap, (bitmapWidth - edgeLen) / 2, (bitmapHeight - edgeLen) / 2,
                    edgeLen, edgeLen);
        }
        bitmap.isRecycled();
        return avatarBitmap;
    }

    /**
     * Produces the PNG bytes to upload, capped at 200 KB (204800 bytes), and also writes the final
     * bitmap to avatar.png in the image_cache folder of the cache directory.
     */
    private byte[] encodeAvatarPng(Bitmap bitmap) {
        // Cache avatar file with Png format.
        File avatarFile = new File(getApplication().getCacheDir().getAbsolutePath() + "/image_cache/avatar.png");
        AppLog.logDebugTagged("cache", avatarFile.getAbsolutePath());
        byte[] avatarBytes = null;
        Matrix scaleMatrix = new Matrix();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int baosSize = baos.size();
        float scale = 0.8f;
        scaleMatrix.setScale(scale, scale);
        Bitmap scaleBitmap = bitmap;
        // Shrink until the encoded PNG is at most 200 KB.
        while (baosSize > 200 * 1024) {
            // Clears the previous encoding so baos.size() measures only this attempt and
            // toByteArray later returns a single PNG.
            baos.reset();
            // Each pass scales the original bitmap, not the previous result, by the current
            // factor: 0.8, then 0.72, 0.648 and so on, multiplying by 0.9 after every try that is
            // still too large. A bitmap already under the limit is encoded at full size and the
            // loop never runs.
            scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
            scaleBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baosSize = baos.size();
            if (baosSize > 200 * 1024) {
                scale *= 0.9f;
                scaleMatrix.setScale(scale, scale);
                if (!scaleBitmap.isRecycled()) {
                    scaleBitmap = null;
                }
            }
        }
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        // A write failure is only logged; the returned bytes come from baos, so the upload
        // proceeds even if the cache file was not written.
        try {
            fileOutputStream = new FileOutputStream(avatarFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

            // Write bytes.
            scaleBitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            fileOutputStream.flush();
        } catch (IOException e) {
            AppLog.logWarning(e.toString());
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    AppLog.logWarning(e.toString());
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    AppLog.logWarning(e.toString());
                }
            }
        }
        try {
            baos.flush();
            baos.close();
            // After the loop baos holds the last encoding that met the limit, so these are the
            // bytes that get uploaded.
            avatarBytes = baos.toByteArray();
        } catch (IOException e) {
            AppLog.logWarning(e.toString());
        }
        return avatarBytes;
    }

    /**
     * Publishes true when AppConfig reports a login and null otherwise, never false. Because it
     * uses setValue, it must run on the main thread.
     */
    private void postLoginStatus(MutableLiveData<Boolean> loginLiveData) {
        if (AppConfig.getInstance().isLoggedIn()) {
            loginLiveData.setValue(true);
        } else {
            loginLiveData.setValue(null);
        }
    }

    public LiveData<AvatarState> getAvatarUploadLiveData() {
        return avatarUploadLiveData;
    }

    public LiveData<Boolean> getLoginStatusLiveData() {
        return loginStatusLiveData;
    }

    /**
     * Returns the stored avatar file name, not a full path, and only when that file still exists
     * under image_cache. A missing key, an empty name or a deleted file gives an empty string.
     */
    public String getCachedAvatarPath() {
        String cachedAvatar = preferences.getString(avatarFileName, "");
        if (!cachedAvatar.isEmpty()) {
            File avatarFile = new File(getApplication().getCacheDir().getAbsolutePath() + "/image_cache/" + cachedAvatar);
            if (avatarFile.exists()) {
                return cachedAvatar;
            }
        }
        return "";
    }

    public LiveData<Boolean> getLogoutLiveData() {
        return logoutLiveData;
    }

    /**
     * doOnSubscribe runs on the calling thread, ahead of the io subscription, so its
     * setValue(null) requires a main-thread caller and marks logout as in progress. doFinally runs
     * on the io thread after either completion or error. The local cleanup therefore happens in
     * both cases, and true is sent with postValue.
     */
    public void logout() {
        iotClientManager.logout()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        AccountTokenInstance.getInstance().refreshToken(null);
                        logoutLiveData.setValue(null);
                    }
                })
                .doFinally(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        ActivityZoneOverviewView.getInstance().setCloudToken("");
                        ActivityZoneOverviewView.getInstance().setCloudUserName("");
                        AnalyticsTracker.getInstance().clear();
                        NotificationFilterUtils.clearFilters();
                        AppConfig.getInstance().setAccountId("");
                        logoutLiveData.postValue(true);
                    }
                })
                .subscribe();
    }

    public void refreshLoginStatus() {
        postLoginStatus(this.loginStatusLiveData);
    }

    /**
     * Keeps only the last path segment, e.g. /a/b/face.png becomes face.png, and a path without a
     * slash is kept whole. When it differs from the stored name, the old cached file is deleted
     * and the new name is stored under the current user key. An equal name changes nothing.
     */
    public void saveAvatarName(String avatarPath) {
        String avatarName = avatarPath.substring(avatarPath.lastIndexOf("/") + 1);
        String cachedAvatarName = preferences.getString(avatarFileName, "");
        if (!cachedAvatarName.equals(avatarName)) {
            if (!cachedAvatarName.isEmpty()) {
                File cachedAvatar = new File(getApplication().getCacheDir().getAbsolutePath() + "/image_cache/" + cachedAvatarName);
                if (cachedAvatar.exists()) {
                    cachedAvatar.delete();
                }
            }
            preferences.putString(avatarFileName, avatarName);
        }
    }

    /**
     * The not-logged-in check uses setValue, so call this from the main thread. The map step posts
     * the cropped bitmap with RESULT_OK before encoding, giving observers a preview while the
     * upload runs. Cropping, encoding and the upload all run on the io scheduler, and an exception
     * from any of them ends in status 1.
     */
    public void uploadAvatar(final Uri uri, final Matrix matrix) {
        if (!AppConfig.getInstance().isLoggedIn()) {
            avatarUploadLiveData.setValue(null);
            return;
        }
        Observable.just(uri)
                .map(new ThrowingFunction<Uri, byte[]>() {
                    @Override
                    public byte[] apply(Uri uri) throws IOException {
                        Bitmap bitmap = cropCenterSquare(uri, matrix);
                        avatarUploadLiveData.postValue(new AvatarState(Activity.RESULT_OK, bitmap));
                        return encodeAvatarPng(bitmap);
                    }
                })
                .flatMap(new ThrowingFunction<byte[], ObservableSource<AccountAvatarResult>>() {
                    @Override
                    public ObservableSource<AccountAvatarResult> apply(byte[] bytes) {
                        return accountRepository.uploadAvatar("image/png", bytes);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new ThrowingConsumer<AccountAvatarResult>() {
                    @Override
                    public void accept(AccountAvatarResult accountAvatarResult) {
                        avatarUploadLiveData.postValue(new AvatarState(0));
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        avatarUploadLiveData.postValue(new AvatarState(1));
                    }
                });
    }

    /**
     * A null file reports failure at once. Otherwise the EXIF rotation becomes a non-null matrix,
     * so cropCenterSquare always takes the filtered, transformed path, even at 0 degrees.
     */
    public void uploadAvatarFile(File file) {
        if (file == null) {
            avatarUploadLiveData.setValue(new AvatarState(1));
            return;
        }
        int exifRotation = getExifRotation(file.getAbsolutePath());
        Matrix matrix = new Matrix();
        matrix.postRotate(exifRotation);
        Uri uri = Uri.fromFile(file);
        uploadAvatar(uri, matrix);
    }

    public LiveData<TCAccountBean> getAccountLiveData() {
        return accountLiveData;
    }

    /**
     * Fetches account info for the current cloud user on the io scheduler. The subscription has no
     * callbacks, so results and errors are not observed here.
     */
    public void requestAccountInfo() {
        accountRepository.fetchAccountInfo(accountRepository.appContext.getAccountBean().getCloudUserName())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
