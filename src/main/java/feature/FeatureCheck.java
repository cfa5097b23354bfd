package feature;

import android.text.TextUtils;

import java.util.List;

import appcontext.AppContextHolder;

import app.login.presenter.PresenterProvider;

import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo;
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

    /**
     * Whether the account is in a plan: one of its orders (as the cloud video service lists them)
     * is the account's own and active, so a device can be added to it. No orders is no plan.
     */
    public static boolean isInPlan(List orders, String accountId) {
        if (orders == null) {
            return false;
        }
        for (Object item : orders) {
            OrderInfo order = (OrderInfo) item;
            if (order != null && "active".equals(order.getStatus()) && TextUtils.equals(accountId, order.getAccountId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the plans offered store cloud videos without limit. Nothing the cloud hands back in
     * this build (products, orders) names a storage limit, so no plan counts as unlimited and the
     * storage tip keeps its plain wording.
     */
    public static boolean isUnlimitedPlan() {
        return false;
    }
}
