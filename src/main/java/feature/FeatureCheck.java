package feature;

import android.text.TextUtils;

import appcontext.AppContextHolder;

import app.login.presenter.PresenterProvider;

import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;
import com.jaltatia.libiotcloud.repository.CloudVideoRepository;

/**
 * Whether the cloud video service applies: to the signed-in account, to a device (the cloud has
 * handed back a product for it) or to a product already fetched.
 */
public final class FeatureCheck {

    private FeatureCheck() {
    }

    /** Cloud video needs a signed-in cloud account. */
    public static boolean isCloudVideoEnabled() {
        return !TextUtils.isEmpty(AppContextHolder.getToken());
    }

    public static boolean isCloudVideoSupported(String deviceId) {
        return isSupported(deviceId);
    }

    /** A device is supported once the cloud has answered with a product for it. */
    public static boolean isSupported(String deviceId) {
        CloudVideoRepository repository = PresenterProvider.providePresenter(AppContextHolder.getApplication(),
                CloudVideoRepository.class);
        return isSupported(repository.getStoredProduct(deviceId));
    }

    public static boolean isSupported(DeviceCloudProductV2 product) {
        return product != null;
    }
}
