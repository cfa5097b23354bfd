/*
 * Gives widgets a device's avatar bitmap and a way to switch its power, picking the code path by
 * the class of the device that TPIoTClientManager returns for the id. Kasa devices go through
 * KasaAvatarHelper and other ALIoTDevice instances through TapoDeviceController, while camera
 * devices get no handling of their own. Both avatar methods fall back to a bundled default image
 * when no drawable is found.
 */
package app.widgetutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.logging2.AppLog;
import app.resources3.DrawableResources;
import kasa.KasaAvatarHelper;
import io.reactivex.Observable;
import tapo.bulb.TapoDeviceController;
import drawable.util.DrawableUtils;

/**
 * Plug show icon or image that user selected.
 * power on or off
 */
public class WidgetPlugUtils {

    public static Bitmap getSwitchAvatar(String id, Context context) {

        BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(id);
        Drawable drawable = null;
        // A camera, an id with no device (null matches no instanceof) or a loader that returns
        // null all leave drawable null and lead to the default image.
        if (baseALIoTDevice instanceof ALKasaDevice) {
            drawable = KasaAvatarHelper.loadDrawable(context, id);
        } else if (baseALIoTDevice instanceof ALCameraDevice) {
        } else if (baseALIoTDevice instanceof ALIoTDevice) {
            drawable = TapoDeviceController.loadDrawable(context, id);
        }
        if (drawable == null) {
            // The default is cast straight to BitmapDrawable, so the resource must be a bitmap
            // image; a loaded drawable goes through DrawableUtils.toBitmap instead.
            drawable = context.getDrawable(DrawableResources.widget_list_switch_avatar);
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return DrawableUtils.toBitmap(drawable);
    }

    /**
     * Works like getSwitchAvatar but falls back to the default plug image.
     */
    public static Bitmap getPlugAvatar(String id, Context context) {

        BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(id);
        Drawable drawable = null;
        if (baseALIoTDevice instanceof ALKasaDevice) {
            drawable = KasaAvatarHelper.loadDrawable(context, id);
        } else if (baseALIoTDevice instanceof ALCameraDevice) {
        } else if (baseALIoTDevice instanceof ALIoTDevice) {
            drawable = TapoDeviceController.loadDrawable(context, id);
        }
        if (drawable == null) {
            drawable = context.getDrawable(DrawableResources.widget_list_plug_avatar);
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return DrawableUtils.toBitmap(drawable);
    }

    /**
     * Returns the observable from the device's own power call, with isChecked as the wanted state;
     * cameras and ids with no device get an observable that emits a single false.
     */
    public static Observable setPowerState(String id, boolean isChecked) {

        BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(id);
        if (baseALIoTDevice instanceof ALKasaDevice) {
            AppLog.logDebugTagged("WidgetPlugUtils", "onReceive ALKasaDevice");
            return KasaAvatarHelper.setPowerState((ALKasaDevice) baseALIoTDevice, isChecked);
        } else if (baseALIoTDevice instanceof ALCameraDevice) {
        } else if (baseALIoTDevice instanceof ALIoTDevice) {
            AppLog.logDebugTagged("WidgetPlugUtils", "onReceive ALIoTDevice");
            return TapoDeviceController.startDeviceConnection((ALIoTDevice) baseALIoTDevice, isChecked);
        }
        return Observable.just(false);
    }
}
