/*
 * Static helpers for camera devices, each looked up by a device key string through
 * TPIoTClientManager's device context or device table. They start the playback and doorbell
 * screens, size and decorate the player area from the video aspect ratio, and read detection,
 * SD-card, role and location state from per-camera repositories. The cloud helpers resolve a
 * camera's cloud id and type, then return RxJava Observables that prefer an in-memory cached
 * product, otherwise fetch on the io scheduler and fall back to the stored product on error.
 * loadSubscriptionStatus first asks needsSubscription, which reads or triggers loading of the
 * service list, and only then loads the pay state. The class keeps no fields of its own, so all
 * state lives in the repositories and managers it calls.
 */
package com.jaltatia.iot.Utils.iot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jaltatia.iot.view.ipcamera.play.VideoPlayActivity;
import com.jaltatia.iot.view.ipcamera.play.doorbell.DoorbellFloatActivity;
import com.jaltatia.iot.view.ipcamera.setting.battery.BatCameraReplaceBatteryC400Fragment;
import com.jaltatia.iot.view.ipcamera.setting.battery.BatCameraReplaceBatteryC420Fragment;
import com.jaltatia.iot.view.ipcamera.setting.battery.BatCameraReplaceBatteryD230Fragment;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;
import com.jaltatia.libiotcloud.repository.CloudVideoRepository;
import com.jaltatia.libtapocameraapi.repo.AIDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.AreaIntrusionRepository;
import com.jaltatia.libtapocameraapi.repo.BarkDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.GlassDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.LineCrossingDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.MeowDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.MotionDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.PackageDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.PetDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.TamperDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.VehicleDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.ResolutionType;
import com.jaltatia.libtapocameranetwork.model.SdCardInfoCache;
import com.jaltatia.libtapocameranetwork.model.SdCardStatus;
import com.jaltatia.libtapocameranetwork.model.ServiceList;
import com.jaltatia.libtapocameranetwork.model.VideoRatio;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpmediaother.database.model.QuickRespInfo;

import avatar.CameraAvatarUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

import app.util5.LiveDataUtils;

import app.login.presenter.PresenterProvider;

import valuebox.ValueCallback2;

import app.bindings.CameraModelResources;

import app.device.types.DeviceTypeMatchersKt;

import app.image2.RoundedCornersTransform;

import app.logging2.AppLog;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import cloud.DatabaseOps;

import cloud.LocationUtils;


import appcontext.AppContextHolder;

import feature.FeatureCheck;

import json.JsonUtils;

import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;

public class CameraUtils {

    /**
     * Returns the camera's reported view ratio string. An empty key or a context without a camera
     * device falls back to the 16:9 value, so callers get a ratio even before the device is known.
     */
    public static String getViewRatio(String deviceIdMd5) {
        if (TextUtils.isEmpty(deviceIdMd5)) {
            return VideoRatio.WIDTH_HEIGHT_16_9.getValue();
        }
        ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(deviceIdMd5).getCameraDevice();
        if (cameraDevice == null) {
            return VideoRatio.WIDTH_HEIGHT_16_9.getValue();
        }
        return cameraDevice.getViewRatio();
    }

    /**
     * Does nothing when there is no activity or key. The key travels under the "device_id_md5"
     * extra, so the playback screen must read that exact name.
     */
    public static void startVideoPlayActivity(Activity activity, String deviceIdMd5) {
        if (activity == null || TextUtils.isEmpty(deviceIdMd5)) {
            return;
        }
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        activity.startActivity(intent);
    }

    /**
     * Same guard as startVideoPlayActivity; the isPlayBell flag is passed through unchanged to
     * DoorbellFloatActivity.start.
     */
    public static void startDoorbellFloatActivity(Activity activity, String deviceIdMd5, boolean isPlayBell) {
        if (activity == null || TextUtils.isEmpty(deviceIdMd5)) {
            return;
        }
        DoorbellFloatActivity.start(activity, deviceIdMd5, isPlayBell);
    }

    /**
     * False for an empty or null key, a missing camera device or missing component info; only a
     * fully loaded component set is asked about the type.
     */
    public static boolean hasComponent2(String deviceMD5, ComponentType type) {
        if (TextUtils.isEmpty((deviceMD5)) || deviceMD5 == null) {
            return false;
        }
        ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(deviceMD5).getCameraDevice();
        if (cameraDevice != null && cameraDevice.getCameraComponent() != null) {
            return cameraDevice.getCameraComponent().hasComponent(type);
        }
        return false;
    }

    /**
     * False for a null device or an empty model string. Otherwise the model string is mapped
     * through DeviceModel.fromValue before the supported-model check.
     */
    public static boolean isModelSupported(ALCameraDevice device) {
        if (device == null) {
            return false;
        }
        String model = device.getDeviceModel();
        return !TextUtils.isEmpty(model) && CameraModelResources.isSupportedModel(DeviceModel.fromValue(model));
    }

    /**
     * Picks a 4:3 preload cover for the image view. Nothing is set for an empty key, and the view
     * keeps whatever background it had when no 4:3 case matches.
     */
    public static void setPreloadBackground(Activity activity, ImageView ivPreLoadCover, String deviceIdMD5) {
        if (TextUtils.isEmpty(deviceIdMD5)) {
            return;
        }
        // The quick-response record is looked up by key and handed to the callback; all view
        // changes happen inside it.
        DatabaseOps.queryQuickRespInfo(deviceIdMD5, new ValueCallback2<QuickRespInfo>() {
            @Override
            public void accept(QuickRespInfo quickRespInfo) {
                onResult(quickRespInfo);
            }

            // Order of checks: a cached quick-response record saying 4:3 wins first, then the live
            // device's own ratio, then the D230 doorbell model, which gets the 4:3 cover even if
            // its reported ratio differs. A 16:9 device with no record leaves the background
            // untouched.
            public void onResult(QuickRespInfo quickRespInfo) {
                ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(deviceIdMD5)
                        .getCameraDevice();
                if (quickRespInfo != null && TextUtils.equals(quickRespInfo.getViewRatio(), VideoRatio.WIDTH_HEIGHT_4_3.getValue())) {
                    ivPreLoadCover.setBackground(ContextCompat.getDrawable(activity, R.drawable.camera_preload_4_3));
                } else if (cameraDevice != null) {
                    if (TextUtils.equals(cameraDevice.getViewRatio(), VideoRatio.WIDTH_HEIGHT_4_3.getValue())) {
                        ivPreLoadCover.setBackground(ContextCompat.getDrawable(activity, R.drawable.camera_preload_4_3));
                    } else if (DeviceModel.fromValue(cameraDevice.getDeviceModel()) == DeviceModel.CAMERA_DOORBELL_D230) {
                        ivPreLoadCover.setBackground(ContextCompat.getDrawable(activity, R.drawable.camera_preload_4_3));
                    }
                }
            }
        });
    }

    /**
     * Enters immersive full screen: sticky immersive mode with hidden navigation and status bars,
     * plus the window FLAG_FULLSCREEN. The passed params are changed in place to MATCH_PARENT in
     * both directions; the view picks this up on its next layout, e.g. after setLayoutParams.
     */
    public static void setFullScreenLayout(Activity activity, ViewGroup.LayoutParams params) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Get screen width and height
        display.getRealMetrics(displayMetrics);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Same as setLayoutForDeviceWithOffset with no extra height.
     */
    public static void setLayoutForDevice(Activity activity, ViewGroup.LayoutParams params, String deviceIdMD5) {
        setLayoutForDeviceWithOffset(activity, params, deviceIdMD5, 0);
    }

    /**
     * Leaves full screen and sizes the player to the full real screen width with a height taken
     * from the video ratio plus offset, never below 200 dp. Example with a 1080 px wide screen:
     * 16:9 gives 1080 / 1.7777778 = 607, 4:3 gives 810, and an offset of 40 turns 607 into 647.
     */
    public static void setLayoutForDeviceWithOffset(Activity activity, ViewGroup.LayoutParams params, String deviceIdMD5, int offset) {
        View decorView = activity.getWindow().getDecorView();
        // Visible system UI, cleared FLAG_FULLSCREEN and cleared FLAG_LAYOUT_NO_LIMITS together
        // undo what setFullScreenLayout and similar full-screen modes applied, so the bars come
        // back and the content no longer draws under them.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // leave full screen
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attributes);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Get screen width and height
        display.getRealMetrics(displayMetrics);
        // Real metrics include the system bar areas, so the width is the physical screen width,
        // not the app window width.
        params.width = displayMetrics.widthPixels;
        int minHeight = LocationUtils.dp2px(activity, 200);
        // With no key there is nothing to look up, so the height is set at once from 16:9; with a
        // key the height is only set when the quick-response callback runs.
        if (TextUtils.isEmpty(deviceIdMD5)) {
            params.height = Math.max(minHeight, (int) (((float) displayMetrics.widthPixels) / (16f / 9f)) + offset);
        } else {
            DatabaseOps.queryQuickRespInfo(deviceIdMD5, new ValueCallback2<QuickRespInfo>() {
                @Override
                public void accept(QuickRespInfo quickRespInfo) {
                    onResult(quickRespInfo);
                }

                public void onResult(QuickRespInfo quickRespInfo) {
                    ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(deviceIdMD5)
                            .getCameraDevice();
                    // A cached quick-response ratio of 4:3 takes priority over whatever the live
                    // device reports.
                    if (quickRespInfo != null && TextUtils.equals(quickRespInfo.getViewRatio(), VideoRatio.WIDTH_HEIGHT_4_3.getValue())) {
                        params.height = (int) (((float) displayMetrics.widthPixels) / (4f / 3f));
                    } else {
                        // No camera device yet and no 4:3 record: the 16:9 default is used.
                        if (cameraDevice == null) {
                            params.height = (int) (((float) displayMetrics.widthPixels) / (16f / 9f));
                        } else {
                            if (TextUtils.equals(cameraDevice.getViewRatio(), VideoRatio.WIDTH_HEIGHT_4_3.getValue())) {
                                params.height = (int) (((float) displayMetrics.widthPixels) / (4f / 3f));
                            } else if (DeviceModel.fromValue(cameraDevice.getDeviceModel()) == DeviceModel.CAMERA_DOORBELL_D230) {
                                params.height = (int) (((float) displayMetrics.widthPixels) / (4f / 3f));
                            } else {
                                params.height = (int) (((float) displayMetrics.widthPixels) / (16f / 9f));
                            }

                        }
                    }
                    // The offset is added after the ratio height is chosen, and the 200 dp floor
                    // is applied last, so a negative offset cannot push the player below the
                    // minimum.
                    params.height = Math.max(minHeight, params.height + offset);
                }
            });
        }
    }

    /**
     * Case-insensitive membership test of the device type in the camera model list from
     * CategoryDeviceProvider; an empty type is never in quick setup.
     */
    public static boolean isInQuickSetup(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) {
            return false;
        }
        return DeviceTypeMatchersKt.containsIgnoreCase(CategoryDeviceProvider.getCameraModels(), deviceType);
    }

    /**
     * False for a null key, a missing device or missing component info; otherwise the component's
     * flood-light support flag decides.
     */
    public static boolean isSupportFloodLight2(String deviceMD5) {
        if (deviceMD5 == null) {
            return false;
        }
        ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(deviceMD5).getCameraDevice();
        return cameraDevice != null
                && cameraDevice.getCameraComponent() != null
                && cameraDevice.getCameraComponent().isSupportFloodLight();
    }

    /**
     * Same guards as isSupportFloodLight2, but reads the component's white-lamp status (V3)
     * support flag.
     */
    public static boolean isSupportWhiteLampStatus(String deviceMD5) {
        if (deviceMD5 == null) {
            return false;
        }
        ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(deviceMD5).getCameraDevice();
        return cameraDevice != null
                && cameraDevice.getCameraComponent() != null
                && cameraDevice.getCameraComponent().isSupportWhitelampStatusV3();
    }

    public static boolean isUnsupported(String md5) {
        return false;
    }

    /**
     * True only when the device exists and reports itself both as a camera and as a sub-device.
     */
    public static boolean isCameraSubDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(deviceId).getCameraDevice();
        return cameraDevice != null
                && cameraDevice.isCamera()
                && cameraDevice.isSubDevice();
    }

    /**
     * Reads the current on/off state of one detection type from that type's own repository.
     * Motion, tamper, line-crossing and intrusion read a flag on a config object; the rest read a
     * LiveData through LiveDataUtils.isTrue, with person and baby-cry both coming from
     * AIDetectionRepository. Types not listed give false. A null type throws NullPointerException
     * at the switch.
     */
    public static boolean isDetectionEnabled(String deviceMD5, ComponentType type) {
        switch (type) {
            case DETECTION:
                return ((MotionDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, MotionDetectionRepository.class)).getDetectConfig().isActive();
            case TAMPER_DETECTION:
                return ((TamperDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, TamperDetectionRepository.class)).getTamperSettings().isEnabled();
            case LINE_CROSSING_DETECTION:
                return ((LineCrossingDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, LineCrossingDetectionRepository.class)).getLineCrossingConfig().isEnabled();
            case INTRUSION_DETECTION:
                return ((AreaIntrusionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, AreaIntrusionRepository.class)).getDetectionConfig().isEnabled();
            case PERSON_DETECTION:
               return LiveDataUtils.isTrue(((AIDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, AIDetectionRepository.class)).getPersonDetectionEnabledLiveData());
            case BABY_CRYING_DETECTION:
               return LiveDataUtils.isTrue(((AIDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, AIDetectionRepository.class)).getBabyCryDetectionEnabledLiveData());
            case VEHICLE_DETECTION:
               return LiveDataUtils.isTrue(((VehicleDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, VehicleDetectionRepository.class)).getDetectionEnabledLiveData());
            case PET_DETECTION:
               return LiveDataUtils.isTrue(((PetDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, PetDetectionRepository.class)).getEnabledLiveData());
            case BARK_DETECTION:
               return LiveDataUtils.isTrue(((BarkDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, BarkDetectionRepository.class)).getEnabledLiveData());
            case MEOW_DETECTION:
               return LiveDataUtils.isTrue(((MeowDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, MeowDetectionRepository.class)).getDetectionEnabledLiveData());
            case GLASS_DETECTION:
               return LiveDataUtils.isTrue(((GlassDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, GlassDetectionRepository.class)).getDetectionEnabledLiveData());
            case PACKAGE_DETECTION:
                return LiveDataUtils.isTrue(((PackageDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceMD5, PackageDetectionRepository.class)).getEnabledLiveData());
            default:
                break;

        }
        return false;
    }

    public static boolean isAlwaysAvailable(String deviceMD5) {
        return true;
    }

    public static boolean isSdCardAbnormal(SdCardStatus status) {
        if (status != null) {
            switch (status) {
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Consults the cached SD-card info only when the device declares an SD_CARD component and the
     * cache holds info; the decision on the status itself is delegated to isSdCardAbnormal. Any
     * other case gives false.
     */
    public static boolean isSdCardFault(final String deviceMD5) {
        CameraSettingRepository cameraSettingRepository = RepositoryLookup.forCameraDeviceId(deviceMD5, CameraSettingRepository.class);
        // The device context is taken from CommonCameraRepository and cast to
        // TPCameraDeviceContext, so that repository must carry a camera context for this key.
        TPCameraDeviceContext context = (TPCameraDeviceContext) RepositoryLookup.forCameraDeviceId(deviceMD5, CommonCameraRepository.class).getIoTDeviceContext();
        ALCameraDevice cameraDevice = context.getCameraDevice();
        if (cameraDevice != null &&
                cameraDevice.getCameraComponent() != null &&
                cameraDevice.getCameraComponent().hasComponent(ComponentType.SD_CARD)) {
            SdCardInfoCache infoCache = cameraSettingRepository.getCameraCache().getSdCardInfoCache();
            if (infoCache != null) {
                return isSdCardAbnormal(infoCache.getStatus());
            }
        }
        return false;
    }

    /**
     * A null key yields no device and therefore false; otherwise the device's user-role flag
     * decides.
     */
    public static boolean isUserRoleDevice(String deviceMD5) {
        ALCameraDevice device = deviceMD5 == null? null: TPIoTClientManager.getDeviceContext(deviceMD5).getCameraDevice();
        return device != null && device.isUserRoleTypeDevice();
    }

    /** Whether the signed-in account owns the device; a null id is no device, and owns nothing. */
    public static boolean isOwnerDevice(String deviceMD5) {
        return deviceMD5 != null && TPIoTClientManager.getDeviceContext(deviceMD5).isOwner();
    }

    /**
     * Size 1: 36-unit default house icon and 18 px corner radius for custom images.
     */
    public static void setSmallDeviceIcon(Context context, @Nullable ALCameraDevice device, ImageView ivDevice) {
        setDeviceIcon(context, device, ivDevice, 1);
    }

    /**
     * Size 2: 48-unit default house icon and 24 px corner radius for custom images.
     */
    public static void setLargeDeviceIcon(Context context, @Nullable ALCameraDevice device, ImageView ivDevice) {
        setDeviceIcon(context, device, ivDevice, 2);
    }

    /**
     * Sizes other than 1 and 2 use the 70 icon and 35 radius. A null view is ignored; a null
     * device or context shows the default icon. A default location shows the built-in icon for
     * that location; a custom location loads its URL through Glide with full disk caching and
     * rounded corners; a custom location without a URL falls back to the default icon.
     */
    private static void setDeviceIcon(Context context, @Nullable ALCameraDevice device, ImageView ivDevice, int size) {
        if (ivDevice == null) {
            return;
        }
        int defaultIcon = size == 1 ? R.mipmap.iot_house_36 : size == 2 ? R.mipmap.iot_house_48 : R.mipmap.iot_house_70;
        if (device == null || context == null) {
            ivDevice.setImageResource(defaultIcon);
            return;
        }
        if (device.isDefaultLocation()) {
            ivDevice.setImageResource(CameraAvatarUtils.getLocationIconRes(context, device.getDeviceLocation()));
        } else {
            String locationUrl = device.getCustomLocationUrl();
            if (!TextUtils.isEmpty(locationUrl)) {
                RequestOptions options = new RequestOptions().
                        diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCornersTransform(size == 1? 18 : size == 2? 24: 35));
                Glide.with(context).load(locationUrl).apply(options).into(ivDevice);
            } else {
                ivDevice.setImageResource(defaultIcon);
            }
        }
    }
    /**
     * True only when the key is non-empty, FeatureCheck supports the device, and the device is not
     * a user-role device. A missing context or camera device counts as not user-role.
     */
    public static boolean shouldShowLocation(String deviceId) {
        boolean hasView = !TextUtils.isEmpty(deviceId) && FeatureCheck.isSupported(deviceId);
        boolean isUserRole = false;
        TPBaseDeviceContext context = TPIoTClientManager.getDeviceContext(deviceId);
        if (context != null) {
            ALCameraDevice device = (ALCameraDevice) context.getCameraDevice();
            if (device != null) {
                isUserRole = device.isUserRoleTypeDevice();
            }
        }
        return hasView && !isUserRole;
    }

    /**
     * Only camera devices get a dialog; the choice is made from the device model string.
     */
    public static void showBatteryReplaceDialog(FragmentManager fm, @NonNull BaseALIoTDevice deviceContext) {
        if (fm != null && deviceContext != null && deviceContext.isCamera()) {
            showBatteryReplaceDialogByModel(fm, deviceContext.getDeviceModel());
        }
    }

    /**
     * The C420 check runs before the C400 check, and any doorbell-series model gets the D230
     * fragment. Models matching none of the three show nothing, as do a null manager or empty
     * model.
     */
    public static void showBatteryReplaceDialogByModel(FragmentManager fm, @NonNull String deviceModel) {
        if (fm == null || TextUtils.isEmpty(deviceModel)) {
            return;
        }

        DeviceModel dm = DeviceModel.fromValue(deviceModel);
        if (CameraModelResources.isC420(dm)) {
            (new BatCameraReplaceBatteryC420Fragment()).showSingle(fm);
        } else if (CameraModelResources.isC400(dm)) {
            (new BatCameraReplaceBatteryC400Fragment()).showSingle(fm);
        } else if (CameraModelResources.isDoorbellSeries(dm)) {
            (new BatCameraReplaceBatteryD230Fragment()).showSingle(fm);
        }
    }

    /**
     * When needsSubscription is true this emits the fixed value 2 at once without any network
     * call. Otherwise the pay state is loaded, with showLoading passed on as
     * loadCloudProductWithPayState's readFromCache argument.
     */
    public static Observable<Integer> loadSubscriptionStatus(String deviceId,
            final boolean showLoading, ComponentType type, final ValueCallback2<Boolean> updateLoadingState) {
        if (needsSubscription(type, deviceId)) {
            return Observable.just(2);
        }
        return loadCloudProductWithPayState(deviceId, showLoading, updateLoadingState);
    }

    /**
     * False when the device, its component info or subscription-service support is missing. If the
     * service list is not yet known, a fetch is started without waiting for it and true is
     * returned. A null type gives false; otherwise the result is the negation of the list's
     * isComponentNeedSubscription for that type. The stored device must be an ALCameraDevice or
     * null, or the cast throws ClassCastException.
     */
    public static boolean needsSubscription(ComponentType type, String deviceId) {
        ALCameraDevice device = (ALCameraDevice)TPIoTClientManager.getDevice(deviceId);
        if (device == null || device.getCameraComponent() == null || !device.getCameraComponent().isSupportSubscriptionService()) {
            return false;
        }
        ServiceList list = getTapoCareServiceList(deviceId);
        if (list == null) {
            getCareSubscription(deviceId).subscribe();
            return true;
        }
        if (type == null) {
            return false;
        }
        return !list.isComponentNeedSubscription(type);
    }

    /**
     * Uses the cached product when one exists (refresh set to true).
     */
    public static Observable loadCloudProduct(String deviceId, final ValueCallback2<Boolean> updateLoadingState) {
        return loadCloudProductWithRefresh(deviceId, true, updateLoadingState);
    }

    /**
     * Emits the product status for a camera's cloud product. Non-camera or unknown keys give an
     * error Observable. When refresh is true and a cached product exists, its status is emitted at
     * once with no loading callbacks. Otherwise the product is fetched on the io scheduler and
     * delivered on the main thread.
     */
    public static Observable loadCloudProductWithRefresh(String deviceId, boolean refresh, final ValueCallback2<Boolean> updateLoadingState) {

        final String cloudDeviceId =
                getDeviceIdIfCamera(deviceId);
        final String deviceType =
                getDeviceTypeIfCamera(deviceId);
        if (cloudDeviceId == null || deviceType == null) {
            return Observable.error(new Throwable("device id/type is null"));
        }

        CloudVideoRepository cloudVideoRepository = PresenterProvider.providePresenter(AppContextHolder.getApplication(),
                CloudVideoRepository.class);
        DeviceCloudProductV2 cacheProduct = cloudVideoRepository.getCachedProduct(cloudDeviceId);
        if (cacheProduct != null && refresh) {
            return Observable.just(cloudVideoRepository.getProductStatus(cacheProduct));
        }
        return cloudVideoRepository.fetchCloudProduct(cloudDeviceId, deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(result -> {
                    if (updateLoadingState != null) {
                        updateLoadingState.accept(true);
                    }
                })
                .doFinally(() -> {
                    if (updateLoadingState != null) {
                        updateLoadingState.accept(false);
                    }
                })
                .map(result -> cloudVideoRepository.getProductStatus(result))
                .onErrorReturnItem(cloudVideoRepository.getProductStatus(cloudVideoRepository.getStoredProduct(cloudDeviceId)));

    }

    /**
     * Returns the repository LiveData's current value without observing it, which is null if
     * nothing has been posted yet.
     */
    public static List<DeviceCloudProductV2> getProductList() {
        return ((CloudVideoRepository) PresenterProvider.providePresenter(AppContextHolder.getApplication(),
                CloudVideoRepository.class)).getProductListLiveData().getValue();
    }

    /**
     * Builds the location drawable synchronously. A default location returns the built-in
     * resource; a custom URL is loaded through Glide at original size with an 18 px corner radius
     * and the call blocks until done, so it must run off the main thread. A failed or interrupted
     * load, a missing URL, or a null device or context all return null.
     */
    public static Drawable getLocationDrawable(Context context, @Nullable ALCameraDevice device) {
        if (device == null || context == null) {
            return null;
        }
        if (device.isDefaultLocation()) {
            return context.getResources().getDrawable(CameraAvatarUtils.getLocationIconRes(context, device.getDeviceLocation()));
        } else {
            String locationUrl = device.getCustomLocationUrl();
            if (!TextUtils.isEmpty(locationUrl)) {
                RequestOptions options = new RequestOptions().
                        diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new RoundedCornersTransform(18));
                try {
                    return Glide.with(context).load(locationUrl).apply(options).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (ExecutionException e2) {
                    e2.printStackTrace();
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * Empty string without a context. A missing device or an empty location gives the
     * onBoarding_set_location_home string; otherwise CameraAvatarUtils names the location, told
     * whether it is a default one.
     */
    public static String getLocationText(Context context, @Nullable ALCameraDevice device){
        if (context == null) {
            return "";
        }
        if (device == null || TextUtils.isEmpty(device.getDeviceLocation())) {
            return context.getString(R.string.onBoarding_set_location_home);
        } else {
            return CameraAvatarUtils.getLocationName(context, device.getDeviceLocation(), device.isDefaultLocation());
        }
    }

    @Nullable
    public static DeviceCloudProductV2 getCloudProduct(String deviceId) {
        if (deviceId == null) return null;
        BaseALIoTDevice iotDeviceContext = TPIoTClientManager.getDevice(deviceId);
        if (iotDeviceContext == null || iotDeviceContext.getDeviceId() == null) return null;
        String cloudDeviceId = iotDeviceContext.getDeviceId();
        CloudVideoRepository cloudVideoRepository = PresenterProvider.providePresenter(AppContextHolder.getApplication(),
                CloudVideoRepository.class);
        DeviceCloudProductV2 cloudProduct = cloudVideoRepository.getCachedProduct(cloudDeviceId);
        if (cloudProduct != null) return cloudProduct;
        return cloudVideoRepository.getStoredProduct(cloudDeviceId);
    }

    @Nullable
    public static Observable<DeviceCloudProductV2> fetchCloudProduct(String deviceId, boolean readFromCache) {

        final String cloudDeviceId =
                getDeviceIdIfCamera(deviceId);
        final String deviceType =
                getDeviceTypeIfCamera(deviceId);
        if (cloudDeviceId == null || deviceType == null) {
            return Observable.error(new Throwable("device id/type is null"));
        }

        CloudVideoRepository cloudVideoRepository = PresenterProvider.providePresenter(AppContextHolder.getApplication(),
                CloudVideoRepository.class);
        DeviceCloudProductV2 cacheProduct = cloudVideoRepository.getCachedProduct(cloudDeviceId);

        if (cacheProduct != null && readFromCache) {
            return Observable.just(cacheProduct);
        }
        // With no stored product there is nothing to fall back to, so fetch errors reach the
        // subscriber unchanged.
        if (cloudVideoRepository.getStoredProduct(cloudDeviceId) == null) {
            return cloudVideoRepository.fetchCloudProduct(cloudDeviceId, deviceType)
                    .subscribeOn(Schedulers.io());
        }
        // With a stored product, a failed fetch emits that product instead of an error; the
        // fallback is read when the chain is built.
        return cloudVideoRepository.fetchCloudProduct(cloudDeviceId, deviceType)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturnItem(cloudVideoRepository.getStoredProduct(cloudDeviceId));

    }

    /**
     * Logs the key, then returns the camera's device id, or an empty string for a null key, a
     * missing device or a missing id.
     */
    public static String getDeviceId(String md5) {
        AppLog.logDebugTagged("cameraUtils", "getDeviceId Method deviceIdMD5=" + md5);
        if (md5 == null) {
            return "";
        }
        ALCameraDevice device = TPIoTClientManager.getDeviceContext(md5).getCameraDevice();
        return device != null && device.getDeviceId() != null?device.getDeviceId(): "";
    }

    /**
     * Null for a null key or a missing camera device; otherwise the model string mapped through
     * DeviceModel.fromValue.
     */
    public static DeviceModel getDeviceModel(String md5) {
        if (md5 == null) return null;
        ALCameraDevice device = TPIoTClientManager.getDeviceContext(md5).getCameraDevice();
        if (device != null) return DeviceModel.fromValue(device.getDeviceModel());
        return null;
    }

    /**
     * Formats the setting_model_info string with the model through the application-wide context.
     */
    public static String getModelInfo(String model) {
        return AppContext.context.getString(R.string.setting_model_info, model);
    }

    /**
     * Empty string when the camera device or its type is missing. Unlike getDeviceId, the key is
     * not checked for null before the lookup.
     */
    public static String getDeviceType(String md5) {
        ALCameraDevice device = TPIoTClientManager.getDeviceContext(md5).getCameraDevice();
        if (device == null) return "";
        if (device.getDeviceType() == null) return "";
        return device.getDeviceType();
    }


    @DrawableRes
    public static int getDetectionIconRes(String deviceMD5, ComponentType type) {
        switch (type) {
            case DETECTION:
                return R.drawable.ic_motion_detection_on_18;
            case TAMPER_DETECTION:
                return R.drawable.ic_tamper_detection_on_18 ;
            case LINE_CROSSING_DETECTION:
                  return R.drawable.ic_lind_cross_detection_on_18 ;
            case INTRUSION_DETECTION:
                return R.drawable.ic_areaintru_detection_on_18 ;
            case PERSON_DETECTION:
                return R.drawable.ic_people_detection_on_18 ;
            case BABY_CRYING_DETECTION:
                return R.drawable.ic_babycry_detection_on_18 ;
            case VEHICLE_DETECTION:
                return R.drawable.ic_vehicles_detection_on_18 ;
            case PET_DETECTION:
                return R.drawable.ic_pet_detection_on_18 ;
            case BARK_DETECTION:
                return R.drawable.ic_bark_detection_on_18 ;
            case MEOW_DETECTION:
                return R.drawable.ic_meow_detection_on_18 ;
            case GLASS_DETECTION:
                return R.drawable.ic_glass_detection_on_18 ;
            case PACKAGE_DETECTION:
                return R.drawable.ic_package_detection_on_18 ;
            default:
                return 0;

        }
    }

    /**
     * Same as getResolutionTextWithFlag with withDevice set to true.
     */
    public static String getResolutionText(ResolutionType type) {
        return getResolutionTextWithFlag(type, true);
    }

    /**
     * Starts from the 720p label, so a null or unmatched type yields 720p. Comparisons use ==, so
     * a null type is handled without an exception.
     */
    public static String getResolutionTextWithFlag(ResolutionType type, boolean withDevice) {
        String style = AppContext.context.getString(R.string.video_quality_720p);
        if (type == ResolutionType.HD_4M) {
            if (withDevice) {
                style = AppContext.context.getString(R.string.video_quality_4mp_2k_qhd);
            } else {
                style = AppContext.context.getString(R.string.video_quality_4mp_2k_qhd);
            }
        } else if (type == ResolutionType.HD_2_5K) {
            style = AppContext.context.getString(R.string.video_quality_2_5k_qhd);
        } else if (type == ResolutionType.HD_5M) {
            style =  AppContext.context.getString(R.string.video_quality_4mp_2k_qhd);
        } else if (type == ResolutionType.HD_3M){
            style = AppContext.context.getString(R.string.video_quality_3mp_2k);
        } else if (type == ResolutionType.HD_1080P) {
            style = AppContext.context.getString(R.string.video_quality_1080p);
        } else if (type == ResolutionType.HD_960P) {
            style = AppContext.context.getString(R.string.video_quality_960p);
        } else if (type == ResolutionType.HD_720P) {
            style = AppContext.context.getString(R.string.video_quality_720p);
        } else if (type == ResolutionType.VGA_360P) {
            style = AppContext.context.getString(R.string.video_quality_360p);
        }
        return style;
    }

    /**
     * Fetches the service list only for cameras whose component supports the subscription service;
     * any other device gets Observable.empty, which completes without emitting.
     */
    public static Observable getCareSubscription(String deviceId) {
        ALCameraDevice device = (ALCameraDevice)TPIoTClientManager.getDevice(deviceId);
        if (device != null && device.getCameraComponent() != null) {
            if (device.getCameraComponent().isSupportSubscriptionService()) {
                return RepositoryLookup.forCameraDeviceId(deviceId, CameraSettingRepository.class).fetchTapoCareServiceList();
            }
        }
        return Observable.empty();
    }

    /**
     * Prefers the service list held in the camera cache. Without a cache it parses the JSON saved
     * for this device in SP. The result may be null, which needsSubscription treats as not loaded
     * yet.
     */
    public static ServiceList getTapoCareServiceList(String deviceId) {
        CameraSettingRepository cameraSettingRepository = RepositoryLookup.forCameraDeviceId(deviceId, CameraSettingRepository.class);
        if (cameraSettingRepository.getCameraCache() != null) {
            return cameraSettingRepository.getCameraCache().
                    getTapoCareNeedPayFunctionList();
        }
        return (ServiceList) JsonUtils.fromJson(SP.getInstance().getServiceListJson(deviceId),
                ServiceList.class);
    }

     /**
      * Cloud device id for camera devices only; null for a null key, an unknown device or a
      * non-camera, which the cloud loaders turn into an error Observable.
      */
     public static String getDeviceIdIfCamera(String deviceId) {
        if (deviceId == null) return null;
        BaseALIoTDevice device =TPIoTClientManager.getDevice(deviceId);
        if (device != null && device.isCamera()) {
            return device.getDeviceId();
        }
        return null;
    }

    /**
     * Device type under the same rules as getDeviceIdIfCamera; both must be non-null for a cloud
     * fetch.
     */
    public static String getDeviceTypeIfCamera(String deviceId) {
        if (deviceId == null) return null;
        BaseALIoTDevice device =TPIoTClientManager.getDevice(deviceId);
        if (device != null && device.isCamera()) {
            return device.getDeviceType();
        }
        return null;
    }

    /**
     * Same flow as loadCloudProductWithRefresh, but maps products to a pay state that also takes
     * the SD-card fault flag. The flag is computed once when this method is called, before any
     * subscription, so the cached, fetched and fallback results all use the same value.
     */
    public static Observable<Integer> loadCloudProductWithPayState(String deviceId,
                                               boolean readFromCache, final ValueCallback2<Boolean> updateLoadingState) {

        final String cloudDeviceId =
                getDeviceIdIfCamera(deviceId);
        final String deviceType =
                getDeviceTypeIfCamera(deviceId);
        if (cloudDeviceId == null || deviceType == null) {
            return Observable.error(new Throwable("device id/type is null"));
        }

        CloudVideoRepository cloudVideoRepository = PresenterProvider.providePresenter(AppContextHolder.getApplication(),
                CloudVideoRepository.class);
        DeviceCloudProductV2 cacheProduct = cloudVideoRepository.getCachedProduct(cloudDeviceId);
        boolean isSdCardFault = isSdCardFault(deviceId);
        if (cacheProduct != null && readFromCache) {
            return Observable.just(cloudVideoRepository.getPayState(cacheProduct, isSdCardFault));
        }
        return cloudVideoRepository.fetchCloudProduct(cloudDeviceId, deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(result -> {
                    if (updateLoadingState != null) {
                        updateLoadingState.accept(true);
                    }
                })
                .doFinally(() -> {
                    if (updateLoadingState != null) {
                        updateLoadingState.accept(false);
                    }
                })
                .map(result -> cloudVideoRepository.getPayState(result, isSdCardFault))
                .onErrorReturnItem(cloudVideoRepository.getPayState(cloudVideoRepository.getStoredProduct(cloudDeviceId), isSdCardFault));

    }
}
