/*
 * Static helpers for the camera widget that branch on whether an id belongs to an ALCameraDevice
 * or an ALKasaDevice, looked up through TPIoTClientManager. They derive the id and type used to
 * query the cloud video product, pick the device avatar with a bundled fallback, and report SD
 * card health as an Observable. The helpers that branch on device kind give a device of neither
 * kind an empty string, false or the default avatar.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;
import com.jaltatia.libiotcloud.repository.CloudVideoRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.SdCardInfoCache;
import com.jaltatia.libtapocameranetwork.model.SdCardStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.CloudContext;
import appcontext.AppContextHolder;
import app.resources3.DrawableResources;
import io.reactivex.Observable;
import app.functional.ThrowingFunction;
import app.login.presenter.PresenterProvider;
import kasa.KasaAvatarHelper;
import camera.component.CameraSdCardProvider;
import widget2.DrawableUtils;

public class CameraWidgetHelper {


    /**
     * Emits the cloud product status for the device; any error in the fetch or the mapping becomes
     * false instead of ending the stream with an error.
     */
    public static Observable<Boolean> loadCloudVideoStatus(String deviceId) {
        TPIoTClientManager.getDeviceById(deviceId);
        // For a device of neither kind, the type and the id are both empty strings and are still
        // sent to fetchCloudProduct.
        String type = getDeviceTypeName(deviceId);
        String deviceId2 = getCameraDeviceId(deviceId);

        //获取cloud video
        CloudContext cloudContext4 = AppContextHolder.getAccountContext();
        CloudVideoRepository cloudVideoRepository = PresenterProvider.providePresenter(cloudContext4, CloudVideoRepository.class);
        return cloudVideoRepository.fetchCloudProduct(deviceId2, type).map(new ThrowingFunction<DeviceCloudProductV2, Boolean>() {
            @Override
            public Boolean apply(DeviceCloudProductV2 source) {
                // getProductStatus decides the result; the branches only box it as Boolean.TRUE or
                // Boolean.FALSE.
                if(cloudVideoRepository.getProductStatus(source)){
                    return Boolean.TRUE;
                }else{
                    return Boolean.FALSE;
                }
            }
        }).onErrorReturnItem(Boolean.FALSE);

    }

    /**
     * A null lookup fails both instanceof checks and yields an empty string.
     */
    private static String getCameraDeviceId(String deviceId) {
        BaseALIoTDevice baseDevice = TPIoTClientManager.getDeviceById(deviceId);
        // check is Camera
        if (baseDevice instanceof ALCameraDevice) {
            ALCameraDevice alCameraDevice = (ALCameraDevice) baseDevice;
            return alCameraDevice.getDeviceId();
        } else if (baseDevice instanceof ALKasaDevice) {
            ALKasaDevice alKasaDevice = (ALKasaDevice) baseDevice;
            return alKasaDevice.getDeviceId();
        }else{
            return "";
        }
    }

    /**
     * Chooses the camera or Kasa type lookup by the device's class; a missing device gives an
     * empty string.
     */
    private static String getDeviceTypeName(String deviceId) {
        BaseALIoTDevice baseDevice = TPIoTClientManager.getDeviceById(deviceId);
        // check is Camera
        if (baseDevice instanceof ALCameraDevice) {
            return getCameraDeviceType(deviceId);
        } else if (baseDevice instanceof ALKasaDevice) {
            return getKasaDeviceType(deviceId);
        }else{
            return "";
        }
    }

    /**
     * Uses a drawable from the Kasa or camera helper when one loads; otherwise it falls back to
     * the bundled default camera avatar, cast to BitmapDrawable to get its Bitmap.
     */
    public static Bitmap loadDeviceAvatar(String deviceId, Context context) {
        BaseALIoTDevice baseDevice = TPIoTClientManager.getDeviceById(deviceId);
        Drawable drawable = null;
        if (baseDevice instanceof ALKasaDevice) {
            drawable = KasaAvatarHelper.loadDrawable(context, deviceId);
        } else if (baseDevice instanceof ALCameraDevice) {
            drawable = CameraSdCardProvider.loadDrawable(context, deviceId);
        }
        if (drawable == null) {
            return ((BitmapDrawable) context.getDrawable(DrawableResources.widget_list_camera_avatar)).getBitmap();
        } else {
            return DrawableUtils.toBitmap(drawable);
        }
    }

    public static String getKasaDeviceType(String deviceId) {
        BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDeviceById(deviceId);
        // The cast expects an ALKasaDevice or no device at all; a null lookup or a null type gives
        // an empty string.
        ALKasaDevice alKasaDevice = (ALKasaDevice) baseALIoTDevice;
        if (alKasaDevice == null) {
            return "";
        }
        if (alKasaDevice.getDeviceType() == null) {
            return "";
        }
        return alKasaDevice.getDeviceType();
    }

    public static Observable<Boolean> checkSdCardHealthy(String deviceId) {
        BaseALIoTDevice baseDevice = TPIoTClientManager.getDeviceById(deviceId);
        if (baseDevice instanceof ALKasaDevice) {
            // Kasa devices use KasaAvatarHelper's own SD card Observable unchanged.
            return KasaAvatarHelper.observeSdCardState(deviceId);
        } else if (baseDevice instanceof ALCameraDevice) {
            return CameraSdCardProvider.observeSdCardComponent(deviceId).map(new ThrowingFunction<Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean source) {
                    CameraSettingRepository cameraSettingRepository = RepositoryLookup.forCameraDeviceId(deviceId,
                            CameraSettingRepository.class);
                    SdCardInfoCache sdCardInfoCache = cameraSettingRepository.getCameraCache().getSdCardInfoCache();
                    SdCardStatus status = (sdCardInfoCache != null) ? sdCardInfoCache.getStatus() : null;

                    // Healthy means NORMAL or FULL, so a full card still counts. A missing cache
                    // gives a null status, which equals neither, so the result is false.
                    return (SdCardStatus.NORMAL.equals(status) || SdCardStatus.FULL.equals(status));
                }
            });
        }
        // A device of neither kind, or a missing device, emits a single false.
        return Observable.just(false);
    }


    public static String getCameraDeviceType(String deviceId) {
        // The camera device comes from the camera device context for the id, not from
        // getDeviceById; a null device or type gives an empty string.
        ALCameraDevice alcameraDevice = TPIoTClientManager.getCameraDeviceContext(deviceId).getCameraDevice();
        if (alcameraDevice == null) {
            return "";
        }
        if (alcameraDevice.getDeviceType() == null) {
            return "";
        }
        return alcameraDevice.getDeviceType();
    }
}
