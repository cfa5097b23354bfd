/*
 * Looks up a device by id through TPIoTClientManager and branches on its type. Kasa and Tapo IoT
 * devices get avatar bitmaps and color support from their own helpers; Tapo bulbs and remodelled
 * Kasa dimmers get brightness preset streams; other devices get defaults. updateGeographicLocation
 * chains a permission check, a location request, coordinate validation by isValidLocation and a
 * write to the device's VeldeRixRepository. It reports each outcome through an optional
 * LocationCallback, and a null callback silently drops them.
 */
package app.device.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.quicksetup.DeviceLocationInfo;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapoiotapi.repository.parent.VeldeRixRepository;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import kasa.KasaAvatarHelper;
import app.location2.LocationPermissionChecker;
import app.location2.LocationProvider;
import app.resources3.DrawableResources;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import tapo.bulb.TapoDeviceController;
import drawable.util.DrawableUtils;

public class  DeviceHelper {
    /**
     * The instanceof checks run in order and the first match wins. An unknown id gives a null
     * device, which matches none of them. A camera, an unknown id or a helper that returns null
     * all fall through to the shared bulb avatar resource.
     */
    public static Bitmap getDeviceAvatar(String deviceId, Context context) {
        Drawable drawable;
        BaseALIoTDevice device = TPIoTClientManager.getDeviceById(deviceId);
        if (device instanceof ALKasaDevice) {
            drawable = KasaAvatarHelper.loadDrawable(context, deviceId);
        } else if (device instanceof ALCameraDevice) {
            drawable = null;
        } else if (device instanceof ALIoTDevice) {
            drawable = TapoDeviceController.loadDrawable(context, deviceId);
        } else {
            drawable = null;
        }
        if (drawable == null) {
            // This cast requires the fallback resource to load as a BitmapDrawable; any other
            // drawable type would throw ClassCastException here.
            return ((BitmapDrawable) context.getDrawable(DrawableResources.widget_list_bulb_avatar)).getBitmap();
        }
        return DrawableUtils.toBitmap(drawable);
    }

    /**
     * A null device and any device that is neither a Tapo bulb nor a remodelled Kasa dimmer get a
     * single empty BrightnessPresetsBean. Callers subscribe the same way in every case.
     */
    public static Observable getBrightnessPresets(String deviceId) {
        BaseALIoTDevice device = TPIoTClientManager.getDeviceById(deviceId);
        if (device == null) {
            return Observable.just(new BrightnessPresetsBean());
        }
        // The bulb check comes first, so a device that reports both flags gets bulb presets rather
        // than dimmer brightness.
        if (device.isTapoBulb()) {
            return TapoDeviceController.observeBrightnessPresets(deviceId);
        } else if (device.isTapoRemodelKasaDimmer()) {
            return TapoDeviceController.observeDimmerBrightness(deviceId);
        } else {
            return Observable.just(new BrightnessPresetsBean());
        }
    }

    /**
     * Follows the same type order as getDeviceAvatar but reports color support instead of loading
     * a drawable; a null device returns false.
     */
    public static boolean hasDeviceAvatar(String deviceId) {
        BaseALIoTDevice device = TPIoTClientManager.getDeviceById(deviceId);
        if (device instanceof ALKasaDevice) {
            return KasaAvatarHelper.isColorSupported((ALKasaDevice) device);
        }
        if (device instanceof ALCameraDevice) {
            return false;
        }
        if (device instanceof ALIoTDevice) {
            return TapoDeviceController.isColorSupported((ALIoTDevice) device);
        }
        return false;
    }

    // Longitude must lie within ±1800000 and latitude within ±900000, and they must not both be zero.
    public static boolean isValidLocation(Integer longitude, Integer latitude) {
        if (longitude == null || latitude == null) {
            return false;
        }
        // The bounds are inclusive. For example, longitude 1213000 and latitude 312000 pass, while
        // longitude 1800001 fails.
        boolean isGeographicLatOrLonLegal = -1800000 <= longitude.intValue() && longitude.intValue() <= 1800000 && -900000 <= latitude.intValue() && latitude.intValue() <= 900000;
        // The pair (0, 0) lies inside the range but is still rejected. A pair with only one zero,
        // such as (0, 450000), passes.
        boolean isValidPosition = latitude.intValue() != 0 || longitude.intValue() != 0;
        return isGeographicLatOrLonLegal && isValidPosition;
    }

    /**
     * Without location permission the method reports "no permission" and never requests a location
     * or touches the device.
     */
    public static void updateGeographicLocation(final String deviceId, final Context context, final LocationCallback callback) {
        if (LocationPermissionChecker.hasLocationPermission(context)) {
            // The 15000L argument is passed as-is to getDeviceLocation. Emissions are observed on
            // the Android main thread, so handleLocation runs there.
            LocationProvider.getInstance().getDeviceLocation(15000L).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Consumer() {
                public void handleLocation(DeviceLocationInfo deviceLocationInfo) {
                    // A missing info object or a missing coordinate ends with an error and skips
                    // the device write.
                    if (deviceLocationInfo == null || deviceLocationInfo.getLatitude() == null || deviceLocationInfo.getLongitude() == null) {
                        LocationCallback locationCallback = callback;
                        if (locationCallback != null) {
                            locationCallback.onError(new Throwable("devicelocation info is null"));
                            return;
                        }
                        return;
                    }
                    Integer latitude = deviceLocationInfo.getLatitude();
                    Integer longitude = deviceLocationInfo.getLongitude();
                    // isValidLocation takes longitude first, the reverse of the order the values
                    // were read in just above.
                    if (DeviceHelper.isValidLocation(longitude, latitude)) {
                        // The write goes through the VeldeRixRepository found for this device
                        // id, and the callback completes only after the device write finishes.
                        RepositoryLookup.forThingDeviceId(deviceId, VeldeRixRepository.class).setGeographicLocation(longitude.intValue(), latitude.intValue()).doOnError(new Consumer() {
                            // Forwards a failed repository write to the callback; the empty error
                            // consumer below then absorbs it so the subscription does not fail
                            // unhandled.
                            public void handleError(Throwable throwable) {
                                LocationCallback locationCallback = callback;
                                if (locationCallback != null) {
                                    locationCallback.onError(throwable);
                                }
                            }

                            @Override
                            public void accept(Object o) {
                                handleError((Throwable) o);
                            }
                        }).subscribe(new io.reactivex.functions.Action() {
                            @Override
                            public void run() {
                                // Runs only when the repository write completes, so onComplete
                                // means the device accepted the new location.
                                LocationCallback locationCallback = callback;
                                if (locationCallback != null) {
                                    locationCallback.onComplete();
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) {
                                // The error has already been passed to the callback above.
                            }
                        });
                    } else if (callback != null) {
                        // Coordinates that fail the range or (0, 0) checks are reported as
                        // "location invalid" and are not written.
                        callback.onError(new Throwable("location invalid"));
                    }
                }

                @Override
                public void accept(Object o) {
                    // The Consumer is raw, so each emitted item is cast before it reaches
                    // handleLocation.
                    handleLocation((DeviceLocationInfo) o);
                }
            }).doOnError(new Consumer() {
                // Receives failures of the location request. It also receives exceptions thrown
                // inside handleLocation, because an exception thrown in doOnNext is passed on
                // downstream as an error.
                public void handleError(Throwable throwable) {
                    LocationCallback locationCallback = callback;
                    if (locationCallback != null) {
                        locationCallback.onError(throwable);
                    }
                }

                @Override
                public void accept(Object o) {
                    handleError((Throwable) o);
                }
            }).subscribe(new Consumer() {
                // Empty because all the work happens in doOnNext; this subscribe exists only to
                // start the chain.
                @Override
                public void accept(Object o) {
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) {
                    // The error has already been passed to the callback above.
                }
            });
        } else if (callback != null) {
            callback.onError(new Throwable("no permission"));
        }
    }

    /**
     * onComplete signals a finished location write. onError carries either a RxJava failure or a
     * Throwable whose message names the reason: no permission, missing location info or invalid
     * location.
     */
    public interface LocationCallback {
        void onComplete();

        void onError(Throwable th);
    }
}
