/*
 * Drives a home-screen widget that shows one camera event at a time for a chosen camera.
 * updateAppWidget walks a chain of states: signed out, no network, an app-open prompt, and an
 * offline device. After those it shows either a paged list of recent events for ALKasaDevice
 * cameras, or a live-only layout for ALCameraDevice cameras whose snapshot and clips button are
 * filled in by SnapshotLoader and its callbacks; with no stored device it asks the user to pick
 * one. Previous and next buttons broadcast back to onReceive, which re-runs the update with a
 * paging mode. The paging relies on a per-widget position from 0 to 5 and the last event
 * timestamp, both kept in a private SharedPreferences file. Most buttons launch
 * WidgetClickActivity with a launch page extra.
 */
package com.jaltatia.hellotp.appwidget.camera.singleevent;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import sh0.IoTClientUtil;
import widget.CameraWidgetHelper;
import widget.WidgetUtils;
import app.util2.Codec;
import app.misc.JsonUtils2;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.FilterJsonAdapter;
import app.navigation.CameraRouter;
import app.logging2.AppLog;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.camera3.CameraWidgetRouter;
import app.resources3.DrawableIds;
import widgetres.LayoutIds;
import app.resources3.ResourceIds;
import widget2.IdGenerator;
import widgetutil.WidgetDevicePrefs;
import widget2.DrawableUtils;
import widget2.WidgetProviderHelper;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;
import com.midetec.common.media.Image;
import com.midetec.common.media.Video;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.events.data.CameraEventData;

import java.util.Arrays;
import java.util.List;

public class SingleCameraEventAppWidgetProvider extends AppWidgetProvider {

    /**
     * Also prefixes the SharedPreferences file name, which is TAG followed by camera_timestamp_SP.
     */
    private static final String TAG = "SingleCameraEventAppWidgetProvider";
    /**
     * Reassigned on each prefs read below and inside the event callback; it only ever points at
     * that one prefs file.
     */
    private SharedPreferences preferences;

    /**
     * Index of the shown event, 0 being the newest; a widget that was never paged reads 0.
     */
    private int getPreviewPosition(Context context, int appWidgetId) {
        preferences = context.getSharedPreferences(TAG + "camera_timestamp_SP", Context.MODE_PRIVATE);
        return preferences.getInt("PREVIEW_POSITION" + appWidgetId, 0);
    }

    /**
     * Timestamp of the event last shown, used as the paging anchor for listActivities; -1 means
     * none is stored.
     */
    private Long getTimestamp(Context context, int appWidgetId) {
        preferences = context.getSharedPreferences(TAG + "camera_timestamp_SP", Context.MODE_PRIVATE);
        return preferences.getLong("TIME_STAMP" + appWidgetId, -1L);
    }

    /**
     * The stored id is encoded with Codec and decoded here; an empty or absent entry yields null,
     * which sends updateAppWidget to the select-device layout.
     */
    private String getDeviceIdMd5(Context context, int appWidgetId) {
        String storedId = WidgetDevicePrefs.getStoredDevice(context, appWidgetId);
        if (!TextUtils.isEmpty(storedId)) {
            return Codec.decode(storedId);
        }
        return null;
    }

    /**
     * Bound only on the offline layout; the extras tell WidgetClickActivity which device it
     * concerns.
     */
    private void setTroubleshootingClick(Context context, RemoteViews views, int appWidgetId, BaseALIoTDevice device) {
        Intent intent = createClickIntent(context, appWidgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 2);
        intent.putExtra("troubleshooting_device_id_md5", device.getDeviceIdMD5());
        intent.putExtra("device_hw_ver", device.getDeviceHwVer());
        intent.putExtra("device_model", device.getDeviceModel());
        intent.putExtra("device_type", device.getDeviceType());
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.go_to_troubleshooting_button, pendingIntent);
    }

    /**
     * All six dots are reset to unselected first, so only the current position stays marked after
     * repeated paging.
     */
    private void updatePositionDots(RemoteViews views, int position) {
        for (int i = 0; i < 6; i++) {
            views.setImageViewResource(getPositionDotId(i), DrawableIds.widgetui_camera_dot_shape_not_choosed);
        }
        views.setImageViewResource(getPositionDotId(position), DrawableIds.widgetui_camera_dot_shape_choosed);
    }

    /**
     * The event timestamp is in milliseconds and is turned into a seconds string before formatting
     * as HH:mm, e.g. 90500 becomes "90".
     */
    private void setEventTime(RemoteViews views, Activity activity) {
        String time = WidgetUtils.formatTimestamp("" + activity.getEvent().getTimestamp() / 1000L, "HH:mm");
        AppLog.logDebugTagged(TAG, "timeStamp2Date =" + time);
        views.setTextViewText(ResourceIds.widget_camera_time, " " + time);
    }

    /**
     * Does nothing without a device id. An ALKasaDevice opens launch page 3 with its device id and
     * the live, landscape and clip-processing flags set to false. An ALCameraDevice opens page 4
     * keyed by the md5 id. Any other device still gets a click, but it carries no page extra.
     */
    private void setGoLiveClick(Context context, RemoteViews views, int appWidgetId, String deviceIdMd5) {
        if (TextUtils.isEmpty(deviceIdMd5)) {
            return;
        }
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        Intent intent = createClickIntent(context, appWidgetId);
        if (device instanceof ALKasaDevice) {
            intent.putExtra("WIDGET_LAUNCH_PAGE", 3);
            intent.putExtra("EXTRA_KEY_DEVICE_ID", device.getDeviceId());
            intent.putExtra("EXTRA_IS_WATCH_LIVE", false);
            intent.putExtra("EXTRA_FORCE_LANDSCAPE", false);
            intent.putExtra("EXTRA_SHOW_CLIP_STILL_PROCESSING", false);
            AppLog.logDebugTagged(TAG, "onReceive kasaCamera\uff01");
        } else if (device instanceof ALCameraDevice) {
            AppLog.logDebugTagged(TAG, "onReceive tapoCamera\uff01");
            intent.putExtra("WIDGET_LAUNCH_PAGE", 4);
            intent.putExtra("device_id_md5", deviceIdMd5);
            intent.putExtra("EXTRA_KEY_FROM_TAPO_CAMERA_WIDGET_GO_LIVE", true);
        }
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.widget_camera_go_live, pendingIntent);
    }

    private void setDeviceImage(RemoteViews views, String deviceIdMd5, Context context) {
        views.setImageViewBitmap(ResourceIds.image_device, CameraWidgetHelper.loadDeviceAvatar(deviceIdMd5, context));
    }

    /**
     * Expects the device to be registered in TPIoTClientManager; every caller reaches it only
     * after updateAppWidget found the device.
     */
    private void setDeviceName(RemoteViews views, String deviceIdMd5) {
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        String deviceName = device.getDeviceName();
        AppLog.logDebugTagged(TAG, "iotDevice.getDeviceName() =" + device.getDeviceName());
        views.setTextViewText(ResourceIds.text_title, deviceName);
    }

    /**
     * Broadcasts back to this provider with the widget id; onReceive turns this action into paging
     * mode 1.
     */
    private void setNextClick(Context context, RemoteViews views, int appWidgetId) {
        Intent intent = createBroadcastIntent(context, appWidgetId);
        intent.setAction("com.jaltatia.tapo.ACTION_CAMERA_NEXT_CLICK");
        PendingIntent pendingIntent = createBroadcastPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.tapo_camera_snapshot_next, pendingIntent);
    }

    /**
     * Turned into paging mode 2 by handlePreNextClick.
     */
    private void setPreviousClick(Context context, RemoteViews views, int appWidgetId) {
        Intent intent = createBroadcastIntent(context, appWidgetId);
        intent.setAction("com.jaltatia.tapo.ACTION_CAMERA_PRE_CLICK");
        PendingIntent pendingIntent = createBroadcastPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.tapo_camera_snapshot_pre, pendingIntent);
    }

    /**
     * Launch page 1 is also bound to the device image in most layouts.
     */
    private void setGoToAppClick(Context context, RemoteViews views, int appWidgetId) {
        Intent intent = createClickIntent(context, appWidgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.widget_go_to_app_root_view, pendingIntent);
    }

    private void setDeviceImageClick(Context context, RemoteViews views, int appWidgetId) {
        Intent intent = createClickIntent(context, appWidgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.image_device, pendingIntent);
    }

    /**
     * Fills the clip bundle for an ALKasaDevice event. It needs a device context, a camera event
     * and both a video and a snapshot; if any is missing, the bundle gets no clip data. The video
     * is used only when cloud storage is enabled and a stream URL exists, with the user token
     * appended to both URLs; otherwise the snapshot media is sent. The device filter is serialized
     * in either case.
     */
    private void putKasaClipData(Context context, int appWidgetId, Activity activity, Bundle bundle) {
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(getDeviceIdMd5(context, appWidgetId));
        if (device instanceof ALKasaDevice) {
            DeviceContextImpl deviceContext = ((ALKasaDevice) device).getDeviceContext();
            if (deviceContext != null && WidgetUtils.isCameraEvent(activity)) {
                Video video = WidgetUtils.getVideo4(activity.getEvent().getData());
                Image image = WidgetUtils.getSnapshot2(activity.getEvent().getData());
                if (video != null && image != null) {
                    CameraEventData data = (CameraEventData) activity.getEvent().getData();
                    // Boolean.TRUE.equals treats a null cloud storage flag as disabled.
                    boolean videoReady = Boolean.TRUE.equals(data.getCloudStorageEnabled())
                            && !TextUtils.isEmpty(video.getStreamUrl());
                    if (!videoReady) {
                        AppLog.logDebugTagged(TAG, "setKasaBuildClipData - video not ready, fallback to snapshot");
                    }
                    if (videoReady) {
                        String token = WidgetUtils.getUserToken();
                        String streamUrl = WidgetUtils.appendUserToken(video.getStreamUrl(), token);
                        String url = WidgetUtils.appendUserToken(video.getUrl(), token);
                        bundle.putString("EXTRA_CLIP_DATA",
                                JsonUtils2.toJson(WidgetUtils.buildVideoMedia(deviceContext, activity,
                                        Video.builder().resolution(video.getResolution()).duration(video.getDuration()).url(url)
                                                .streamUrl(streamUrl).size(video.getSize()).build())));
                    } else {
                        bundle.putString("EXTRA_CLIP_DATA",
                                JsonUtils2.toJson(WidgetUtils.buildSnapshotMedia(deviceContext, activity, image)));
                    }
                    bundle.putString("EXTRA_FILTER", JsonUtils2.toJson(
                            new FilterJsonAdapter().serialize(WidgetUtils.buildDeviceFilter(deviceContext), Filter.class, null)));
                }
            }
        }
    }

    /**
     * ServiceKeys.isKasa() picks the bundle shape, not the device type. It selects either launch
     * page 7 with the clip and filter JSON, or page 8 with the stream extras and device id when
     * the device is known.
     */
    private void setViewClipsClick(Context context, RemoteViews views, int appWidgetId, Activity activity, String deviceIdMd5) {
        Bundle bundle = new Bundle();
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        Intent intent = createClickIntent(context, appWidgetId);
        if (ServiceKeys.isKasa()) {
            putKasaClipData(context, appWidgetId, activity, bundle);
            bundle.putInt("WIDGET_LAUNCH_PAGE", 7);
        } else {
            putStreamData(activity, bundle);
            bundle.putInt("WIDGET_LAUNCH_PAGE", 8);
            if (device != null) {
                bundle.putString("EXTRA_KEY_DEVICE_ID", device.getDeviceId());
            }
        }
        intent.putExtras(bundle);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.widget_camera_view_clips, pendingIntent);
    }

    private void setNoNetworkClick(Context context, RemoteViews views, int appWidgetId) {
        Intent intent = createClickIntent(context, appWidgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.widget_camera_no_network_rootview, pendingIntent);
    }

    /**
     * WidgetUtils.updateWidget receives the manager, so the event layout is published there and
     * the caller does not push these views itself.
     */
    private void loadSnapshot(Context context, Activity activity, RemoteViews views, int imageViewId, int appWidgetId,
                              AppWidgetManager manager) {
        WidgetUtils.updateWidget(context, activity, views, imageViewId, appWidgetId, manager);
    }

    /**
     * Opens the configure activity with the widget id as request code, so each widget keeps its
     * own pending intent.
     */
    private void setSelectDeviceClick(Context context, RemoteViews views, int appWidgetId) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId,
                CameraAppWidgetConfigureActivity.createIntent(context, appWidgetId),
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(ResourceIds.select_device_button, pendingIntent);
    }

    private void setSignInClick(Context context, RemoteViews views, int appWidgetId) {
        Intent intent = createClickIntent(context, appWidgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 0);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.sign_in_button, pendingIntent);
    }

    /**
     * Adds nothing when there is no video or stream URL. Once the URL is present, the duration
     * extra is always written, with -1 standing for a null duration.
     */
    private void putStreamData(Activity activity, Bundle bundle) {
        Video video = WidgetUtils.getVideo4(activity.getEvent().getData());
        if (video == null || video.getStreamUrl() == null) {
            return;
        }
        bundle.putString("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_STREAM_URL", video.getStreamUrl());
        bundle.putString("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_ID", activity.getEvent().getId());
        if (video.getDuration() == null) {
            bundle.putLong("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_VIDEO_DURATION", -1L);
            return;
        }
        bundle.putLong("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_VIDEO_DURATION", video.getDuration());
    }

    /**
     * With care enabled, an ALCameraDevice gets launch page 6; without it, page 5; both are keyed
     * by the md5 id. Any other device gets a click without a page extra. Reached through
     * bindTapoViewClipsClick from the status callbacks.
     */
    private void setTapoViewClipsClick(Context context, RemoteViews views, int appWidgetId, boolean careEnabled,
                                       String deviceIdMd5) {
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        Intent intent = createClickIntent(context, appWidgetId);
        if (careEnabled) {
            if (device instanceof ALCameraDevice) {
                intent.putExtra("WIDGET_LAUNCH_PAGE", 6);
                intent.putExtra("device_id_md5", deviceIdMd5);
                AppLog.logDebugTagged(TAG, "onReceive tapoCamera\uff01");
            }
        } else if (device instanceof ALCameraDevice) {
            intent.putExtra("WIDGET_LAUNCH_PAGE", 5);
            intent.putExtra("device_id_md5", deviceIdMd5);
        }
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(ResourceIds.widget_camera_view_clips, pendingIntent);
    }

    /**
     * Asks the helper to refresh every instance of this widget, which ends in onUpdate.
     */
    public static void updateAll(Context context) {
        WidgetProviderHelper.sendUpdateBroadcast(context, SingleCameraEventAppWidgetProvider.class);
    }

    public static void updateWidget(Context context, int appWidgetId) {
        WidgetProviderHelper.sendUpdateForWidget(context, SingleCameraEventAppWidgetProvider.class, appWidgetId);
        AppLog.logDebugTagged(TAG, "onReceive appWidgetId=" + appWidgetId);
    }

    /**
     * Rebuilds the widget. {@code mode} 0 shows the latest event, 1 moves to the next (older) event,
     * any other value moves back to the previous one.
     */
    private void updateAppWidget(Context context, AppWidgetManager manager, int appWidgetId, int mode) {
        String tag = TAG;
        AppLog.logDebugTagged(tag, "updateAppWidget");
        // Each failed check publishes its own layout and stops, in this order: signed out, no
        // network, app-open prompt.
        if (!IoTClientUtil.hasPassword()) {
            AppLog.logDebugTagged(tag, "AppStateUtils.hasLoggedIn()=false");
            RemoteViews views = createSignInViews(context);
            setDeviceImageClick(context, views, appWidgetId);
            setSignInClick(context, views, appWidgetId);
            manager.updateAppWidget(appWidgetId, views);
            return;
        }
        if (!DrawableUtils.isNetworkAvailable(context)) {
            AppLog.logDebugTagged(tag, "no network!");
            RemoteViews views = createNoNetworkViews(context);
            setDeviceImageClick(context, views, appWidgetId);
            setNoNetworkClick(context, views, appWidgetId);
            manager.updateAppWidget(appWidgetId, views);
            return;
        }
        if (DrawableUtils.shouldOpenApp()) {
            RemoteViews views = createGoToAppViews(context);
            setGoToAppClick(context, views, appWidgetId);
            manager.updateAppWidget(appWidgetId, views);
            return;
        }
        String deviceIdMd5 = getDeviceIdMd5(context, appWidgetId);
        // The stored device must still pass DrawableUtils.hasDevice; otherwise control falls
        // through to the select-device layout at the end.
        if (deviceIdMd5 != null && DrawableUtils.hasDevice(deviceIdMd5)) {
            BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
            // A listed device that cannot be resolved leaves the widget unchanged.
            if (device == null) {
                AppLog.logWarningTagged(tag, "iotDevice==null" + appWidgetId);
                return;
            }
            // The offline check only applies when ServiceKeys.isKasa() is false.
            if (!ServiceKeys.isKasa() && device.isDeviceOffLine()) {
                AppLog.logDebugTagged(tag, "DeviceOffLine appWidgetId: " + appWidgetId);
                RemoteViews views = createOfflineViews(context, deviceIdMd5);
                setDeviceImageClick(context, views, appWidgetId);
                setTroubleshootingClick(context, views, appWidgetId, device);
                manager.updateAppWidget(appWidgetId, views);
                return;
            }
            String prefsName = tag + "camera_timestamp_SP";
            boolean next = false;
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            Long timestamp;
            int position;
            // Mode 0 resets to position 0 with timestamp -1. Mode 1 advances one step up to 5 and
            // sets next so the query moves to older events. Any other mode steps back one and
            // stays at 0. E.g. position 2 with mode 1 becomes 3 and queries with the stored
            // timestamp and next true; mode 2 from 2 becomes 1 with next false.
            if (mode == 0) {
                timestamp = -1L;
                prefsEditor.putInt("PREVIEW_POSITION" + appWidgetId, 0);
                position = 0;
            } else {
                timestamp = getTimestamp(context, appWidgetId);
                position = getPreviewPosition(context, appWidgetId);
                if (mode == 1) {
                    // Already on the sixth and last dot: the click is ignored and nothing is
                    // written or redrawn.
                    if (position == 5) {
                        return;
                    }
                    String positionKey = "PREVIEW_POSITION" + appWidgetId;
                    position++;
                    prefsEditor.putInt(positionKey, position);
                    next = true;
                } else if (position == 0) {
                    prefsEditor.putInt("PREVIEW_POSITION" + appWidgetId, 0);
                } else {
                    prefsEditor.putInt("PREVIEW_POSITION" + appWidgetId, position - 1);
                    position--;
                }
            }
            // The new position is committed before the query, so it stays stored whatever the
            // query returns.
            prefsEditor.apply();
            AppLog.logDebugTagged(tag, "position=" + position);
            BaseALIoTDevice cameraDevice = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
            if (cameraDevice instanceof ALKasaDevice) {
                // Lists events for this device anchored at timestamp, with next choosing the
                // direction. The work runs on the io scheduler, and with no observeOn the
                // callbacks below run there too.
                Observable observable = ((SytaNiaRepository) RepositoryLookup.forKasaDeviceId(deviceIdMd5, SytaNiaRepository.class))
                        .listActivities(((ALKasaDevice) cameraDevice).getDeviceContext(), timestamp, next)
                        .subscribeOn(Schedulers.io());
                // Effectively final copy for the anonymous callback, since position is reassigned
                // above.
                int shownPosition = position;
                // On error, the no-activities layout replaces the widget and the stored timestamp
                // is reset to -1.
                observable.doOnError(new Consumer() {
                    public void onError(Throwable error) {
                        AppLog.logDebugTagged("setCameraActivity", "" + error.getLocalizedMessage());
                        AppLog.logDebugTagged(TAG, "noActivity " + appWidgetId);
                        RemoteViews views = createNoActivitiesViews(context, device);
                        setDeviceImageClick(context, views, appWidgetId);
                        prefsEditor.putLong("TIME_STAMP" + appWidgetId, -1L);
                        prefsEditor.apply();
                        setGoLiveClick(context, views, appWidgetId, deviceIdMd5);
                        manager.updateAppWidget(appWidgetId, views);
                    }

                    @Override
                    public void accept(Object o) {
                        onError((Throwable) o);
                    }
                }).doOnNext(new Consumer() {
                    public void onActivities(List list) {
                        AppLog.logDebugTagged("setCameraActivity", "" + list.size());
                        preferences = context.getSharedPreferences(TAG + "camera_timestamp_SP", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Only the first item is shown; its timestamp becomes the anchor for the
                        // next previous or next click.
                        if (list.size() > 0) {
                            RemoteViews views = createEventViews(context, deviceIdMd5, appWidgetId,
                                    (Activity) list.get(0), shownPosition);
                            setDeviceImageClick(context, views, appWidgetId);
                            editor.putLong("TIME_STAMP" + appWidgetId, ((Activity) list.get(0)).getEvent().getTimestamp());
                            editor.apply();
                            AppLog.logDebugTagged(TAG, "now ActivityTimestamp=" + ((Activity) list.get(0)).getEvent().getTimestamp());
                            loadSnapshot(context, (Activity) list.get(0), views, ResourceIds.tapo_camera_snapshot_image,
                                    appWidgetId, manager);
                            return;
                        }
                        AppLog.logDebugTagged(TAG, "noActivity " + appWidgetId);
                        // An empty result while paging leaves the current event on screen; only
                        // the initial load shows the no-activities layout. The position written
                        // earlier stays as stored.
                        if (mode == 0) {
                            RemoteViews views = createNoActivitiesViews(context, device);
                            setDeviceImageClick(context, views, appWidgetId);
                            editor.putLong("TIME_STAMP" + appWidgetId, -1L);
                            editor.apply();
                            setGoLiveClick(context, views, appWidgetId, deviceIdMd5);
                            manager.updateAppWidget(appWidgetId, views);
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onActivities((List) o);
                    }
                }).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Already shown by the doOnError hook above.
                    }
                });
                return;
            }
            // ALCameraDevice widgets show no event list. The live-only layout is built here, and
            // SnapshotLoader fills it in on the computation scheduler; its callbacks push it.
            if (cameraDevice instanceof ALCameraDevice) {
                RemoteViews views = createLiveOnlyViews(context, deviceIdMd5, appWidgetId);
                setDeviceImageClick(context, views, appWidgetId);
                Observable.just(1).subscribeOn(Schedulers.computation())
                        .doOnNext(new SnapshotLoader(this, deviceIdMd5, context, views, appWidgetId, manager))
                        .subscribe();
            }
            // Any other device type ends here with no update.
            return;
        }
        // Reached when no device id is stored or the stored one is no longer known.
        AppLog.logWarningTagged(tag, "Unable to find corresponding device for appWidgetId: " + appWidgetId);
        RemoteViews views = createSelectDeviceViews(context);
        setDeviceImageClick(context, views, appWidgetId);
        setSelectDeviceClick(context, views, appWidgetId);
        manager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Static bridge that lets the callback classes reach the private setTapoViewClipsClick on the
     * provider instance that started the load.
     */
    static void bindTapoViewClipsClick(SingleCameraEventAppWidgetProvider provider, Context context, RemoteViews views,
                                       int appWidgetId, boolean careEnabled, String deviceIdMd5) {
        provider.setTapoViewClipsClick(context, views, appWidgetId, careEnabled, deviceIdMd5);
    }

    /**
     * The widget id is not put on this intent; callers add the launch page and any other extras.
     */
    private Intent createClickIntent(Context context, int appWidgetId) {
        Intent intent = new Intent();
        intent.setClass(context, WidgetClickActivity.class);
        return intent;
    }

    /**
     * Each launch gets a new request code from IdGenerator, so pending intents on different
     * buttons do not overwrite each other's extras.
     */
    private PendingIntent createActivityPendingIntent(Context context, int appWidgetId, Intent intent) {
        return PendingIntent.getActivity(context, IdGenerator.next(), intent,
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Layout chosen by ServiceKeys.isKasa(); the name and avatar come from the stored device.
     */
    private RemoteViews createOfflineViews(Context context, String deviceIdMd5) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                ServiceKeys.isKasa() ? LayoutIds.kasa_widget_camera_check_device_offline
                        : LayoutIds.widget_camera_check_device_offline);
        setDeviceName(views, deviceIdMd5);
        setDeviceImage(views, deviceIdMd5, context);
        return views;
    }

    /**
     * The explicit class and package keep the broadcast on this provider; the id extra is what
     * getAppWidgetId reads back.
     */
    private Intent createBroadcastIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, SingleCameraEventAppWidgetProvider.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra("appWidgetId", appWidgetId);
        return intent;
    }

    private RemoteViews createGoToAppViews(Context context) {
        return new RemoteViews(context.getPackageName(), LayoutIds.kasa_widget_camera_go_to_app);
    }

    /**
     * Shows the device name twice: as the title, and in brackets in the message line.
     */
    private RemoteViews createNoActivitiesViews(Context context, BaseALIoTDevice device) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                ServiceKeys.isKasa() ? LayoutIds.kasa_widget_camera_no_activities : LayoutIds.widget_camera_no_activities);
        setDeviceImage(views, device.getDeviceIdMD5(), context);
        views.setTextViewText(ResourceIds.text_title, device.getDeviceName());
        views.setTextViewText(ResourceIds.widget_string_from_device_name, "[" + device.getDeviceName() + "]");
        return views;
    }

    private RemoteViews createSelectDeviceViews(Context context) {
        return new RemoteViews(context.getPackageName(),
                ServiceKeys.isKasa() ? LayoutIds.kasa_widget_camera_select_a_device : LayoutIds.widget_camera_select_a_device);
    }

    private RemoteViews createNoNetworkViews(Context context) {
        return new RemoteViews(context.getPackageName(),
                ServiceKeys.isKasa() ? LayoutIds.kasa_widget_camera_no_network : LayoutIds.widget_camera_no_network);
    }

    /**
     * The request code is the widget id, so a widget's next and previous intents differ only by
     * action, which keeps them distinct; FLAG_UPDATE_CURRENT refreshes the extras.
     */
    private PendingIntent createBroadcastPendingIntent(Context context, int appWidgetId, Intent intent) {
        return PendingIntent.getBroadcast(context, appWidgetId, intent,
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Full event layout: name, avatar, HH:mm time, position dots and four buttons; the snapshot
     * image is set later through loadSnapshot.
     */
    private RemoteViews createEventViews(Context context, String deviceIdMd5, int appWidgetId, Activity activity,
                                         int position) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                ServiceKeys.isKasa() ? LayoutIds.kasa_widget_camera : LayoutIds.tapo_widget_camera);
        setDeviceName(views, deviceIdMd5);
        setDeviceImage(views, deviceIdMd5, context);
        setEventTime(views, activity);
        updatePositionDots(views, position);
        setPreviousClick(context, views, appWidgetId);
        setNextClick(context, views, appWidgetId);
        setGoLiveClick(context, views, appWidgetId, deviceIdMd5);
        setViewClipsClick(context, views, appWidgetId, activity, deviceIdMd5);
        return views;
    }

    private RemoteViews createSignInViews(Context context) {
        return new RemoteViews(context.getPackageName(),
                ServiceKeys.isKasa() ? LayoutIds.kasa_widget_camera_sign_in : LayoutIds.widget_camera_sign_in);
    }

    /**
     * Same layout as the event view but with the time, dots and paging arrows hidden; go-live
     * stays, and the clips button is set up by the SnapshotLoader callbacks.
     */
    private RemoteViews createLiveOnlyViews(Context context, String deviceIdMd5, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                ServiceKeys.isKasa() ? LayoutIds.kasa_widget_camera : LayoutIds.tapo_widget_camera);
        setDeviceName(views, deviceIdMd5);
        setDeviceImage(views, deviceIdMd5, context);
        views.setViewVisibility(ResourceIds.ll_detected_time, View.INVISIBLE);
        views.setViewVisibility(ResourceIds.ll_choose_views, View.INVISIBLE);
        views.setViewVisibility(ResourceIds.tapo_camera_snapshot_pre, View.GONE);
        views.setViewVisibility(ResourceIds.tapo_camera_snapshot_next, View.GONE);
        setGoLiveClick(context, views, appWidgetId, deviceIdMd5);
        return views;
    }

    /**
     * -1 marks a broadcast without the id extra, which handlePreNextClick skips.
     */
    private int getAppWidgetId(Intent intent) {
        return intent.getIntExtra("appWidgetId", -1);
    }

    /**
     * Maps positions 0 to 5 onto the six dot views; any other value yields -1.
     */
    private int getPositionDotId(int position) {
        switch (position) {
            case 0:
                return ResourceIds.camera_snapshot_pos_0;
            case 1:
                return ResourceIds.camera_snapshot_pos_1;
            case 2:
                return ResourceIds.camera_snapshot_pos_2;
            case 3:
                return ResourceIds.camera_snapshot_pos_3;
            case 4:
                return ResourceIds.camera_snapshot_pos_4;
            case 5:
                return ResourceIds.camera_snapshot_pos_5;
            default:
                return -1;
        }
    }

    /**
     * Previous maps to mode 2 and next to mode 1; isPreNextClick has already checked the action.
     */
    private void handlePreNextClick(Context context, Intent intent) {
        int appWidgetId = getAppWidgetId(intent);
        if (appWidgetId != -1) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (isPreviousClick(intent)) {
                AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionPreNext  isClickActionPre");
                updateAppWidget(context, manager, appWidgetId, 2);
                return;
            }
            AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionPreNext  isClickActionNext");
            updateAppWidget(context, manager, appWidgetId, 1);
        }
    }

    private boolean isPreviousClick(Intent intent) {
        // Action names are compared ignoring case.
        return intent != null && "com.jaltatia.tapo.ACTION_CAMERA_PRE_CLICK".equalsIgnoreCase(intent.getAction());
    }

    private boolean isPreNextClick(Intent intent) {
        return intent != null && ("com.jaltatia.tapo.ACTION_CAMERA_PRE_CLICK".equalsIgnoreCase(intent.getAction())
                || "com.jaltatia.tapo.ACTION_CAMERA_NEXT_CLICK".equalsIgnoreCase(intent.getAction()));
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        AppLog.logDebugTagged(TAG, "onDeleted - " + Arrays.toString(appWidgetIds));
        // Only the stored device is removed for each deleted widget; the paging prefs stay in
        // their file.
        for (int appWidgetId : appWidgetIds) {
            WidgetDevicePrefs.remove(context, appWidgetId);
        }
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        AppLog.logDebugTagged(TAG, "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = TAG;
        AppLog.logDebugTagged(tag, "onReceive" + intent.getAction());
        int appWidgetId = intent.getIntExtra("appWidgetId", -1);
        AppLog.logDebugTagged(tag, "onReceive appWidgetId getIntExtra=" + appWidgetId + "deviceidmd5="
                + getDeviceIdMd5(context, appWidgetId));
        // super.onReceive runs first, so standard widget broadcasts reach onUpdate and onDeleted;
        // then the custom actions below are handled, and only previous and next clicks redraw the
        // widget.
        super.onReceive(context, intent);
        if (isPreNextClick(intent)) {
            handlePreNextClick(context, intent);
            return;
        }
        // For an ALKasaDevice, ServiceKeys.isKasa() chooses between the clip and filter JSON from
        // putKasaClipData and the stream extras from putStreamData; an ALCameraDevice opens the
        // cloud video page directly.
        if ("com.jaltatia.tapo.ACTION_VIEW_CLIPS_GO_TO_CLOUD_CLICK".equals(intent.getAction())) {
            String deviceIdMd5 = getDeviceIdMd5(context, appWidgetId);
            BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
            if (device instanceof ALKasaDevice) {
                ALKasaDevice kasaDevice = (ALKasaDevice) device;
                if (ServiceKeys.isKasa()) {
                    String clipData = intent.getStringExtra("EXTRA_CLIP_DATA");
                    String filter = intent.getStringExtra("EXTRA_FILTER");
                    // Both JSON strings must be present; putKasaClipData leaves them out when the
                    // event lacks a video or a snapshot.
                    if (!TextUtils.isEmpty(clipData) && !TextUtils.isEmpty(filter)) {
                        CameraRouter.openClip(context, clipData, filter);
                    }
                } else {
                    String streamUrl = intent.getStringExtra("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_STREAM_URL");
                    String activityId = intent.getStringExtra("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_ID");
                    // Defaults to 0 when absent, while putStreamData writes -1 for an unknown
                    // duration.
                    long duration = intent.getLongExtra("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_VIDEO_DURATION", 0L);
                    AppLog.logDebugTagged(tag, "onReceive kasaCamera\uff01" + streamUrl + "  " + activityId + "  " + duration);
                    CameraRouter.openCloudVideoFromContext(context, kasaDevice.getDeviceId(), streamUrl, activityId, duration);
                }
                AppLog.logDebugTagged(tag, "onReceive kasaCamera\uff01");
                return;
            }
            if (device instanceof ALCameraDevice) {
                CameraWidgetRouter.openCloudVideo(context, deviceIdMd5);
                AppLog.logDebugTagged(tag, "onReceive tapoCamera\uff01");
                return;
            }
        } else if ("com.jaltatia.tapo.ACTION_VIEW_CLIPS_GO_TO_PLAYBACK_CLICK".equals(intent.getAction())) {
            String deviceIdMd5 = getDeviceIdMd5(context, appWidgetId);
            if (TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5) instanceof ALCameraDevice) {
                CameraWidgetRouter.openPlayback(context, deviceIdMd5);
                return;
            }
        } else if ("com.jaltatia.tapo.ACTION_CAMERA_GO_LIVE_CLICK".equals(intent.getAction())) {
            String deviceIdMd5 = getDeviceIdMd5(context, appWidgetId);
            BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
            // ALKasaDevice go-live clicks are only logged here.
            if (device instanceof ALKasaDevice) {
                AppLog.logDebugTagged(tag, "onReceive kasaCamera\uff01");
                return;
            }
            if (device instanceof ALCameraDevice) {
                AppLog.logDebugTagged(tag, "onReceive tapoCamera\uff01");
                CameraWidgetRouter.openLiveView(context, deviceIdMd5);
                return;
            }
        } else {
            if ("com.jaltatia.tapo.ACTION_LOGIN_CLICK".equals(intent.getAction())) {
                DrawableUtils.startLogin(context);
                return;
            }
            if ("com.jaltatia.tapo.ACTION_CHECK_NETWORK_CLICK".equals(intent.getAction())) {
                DrawableUtils.checkNetwork(context, getDeviceIdMd5(context, appWidgetId));
                return;
            }
            if ("com.jaltatia.tapo.ACTION_GO_MAINPAGE_CLICK".equals(intent.getAction())) {
                DrawableUtils.openMainPage(context);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        AppLog.logDebugTagged(TAG, "onUpdate");
        // Each widget is rebuilt from the newest event with mode 0, which resets its paging
        // position.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, manager, appWidgetId, 0);
        }
    }
}
