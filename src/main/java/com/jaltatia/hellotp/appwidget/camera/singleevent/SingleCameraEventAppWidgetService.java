/*
 * Background worker that rebuilds one single-camera-event widget. The enqueue methods pack a
 * device id and widget id, and optionally the activity being shown as JSON with a navigation
 * direction, into one job. handleWork checks them, then updateWidget picks a sign-in, no-camera,
 * event or no-event layout. For an event, the worker fetches one activity from the activity-center
 * cloud client and loads its snapshot bitmap, both blocking, before pushing the views to
 * AppWidgetManager. deviceId and appWidgetId are fields set per work item and read by the helper
 * methods, so those helpers only hold valid data while handleWork is running.
 */
package com.jaltatia.hellotp.appwidget.camera.singleevent;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.g_2;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.WelcomeLandingPageFragment;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.appwidget.camera.CameraWidgetHelper;
import com.jaltatia.hellotp.database.DeviceStore;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.FeatureChecker;
import com.jaltatia.hellotp.service.AppJobIntentService;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import app.activity.RequestCodeGenerator;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.UserContextFactory;
import app.config.AppConfig;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.common.media.Image;
import com.midetec.common.media.Video;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.model.Device;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;

import java.util.concurrent.ExecutionException;

public class SingleCameraEventAppWidgetService extends AppJobIntentService {
    /**
     * Derived from the hash of a fixed string, so the job id is the same in every run and all
     * enqueues share it.
     */
    static final int JOB_ID = "com.jaltatia.hellotp.appwidget.camera.singleevent.SingleCameraEventAppWidgetService".hashCode();

    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private static final String EXTRA_APP_WIDGET_ID = "EXTRA_APP_WIDGET_ID";
    private static final String EXTRA_FLAG_LOAD_PREVIOUS = "EXTRA_FLAG_LOAD_PREVIOUS";
    private static final String EXTRA_ACTIVITY = "EXTRA_ACTIVITY";

    private String deviceId;
    private int appWidgetId;
    private CloudClient cloudClient;
    private RoundedCornersTransformation roundedCornersTransformation;
    private FeatureChecker featureChecker;

    public SingleCameraEventAppWidgetService() {
        // One activity-center client per service instance, reused for every work item.
        cloudClient = ClientFactory.getActivityCenterClient();
    }

    public static void enqueueUpdate(Context context, String deviceId, int appWidgetId) {
        Intent intent = new Intent(context, SingleCameraEventAppWidgetService.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_APP_WIDGET_ID, appWidgetId);
        enqueue(context, SingleCameraEventAppWidgetService.class, JOB_ID, intent);
    }

    public static void enqueueUpdateWithActivity(Context context, String deviceId, int appWidgetId,
                                                 Activity activity, boolean loadPrevious) {
        Intent intent = new Intent(context, SingleCameraEventAppWidgetService.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_APP_WIDGET_ID, appWidgetId);
        // The activity travels as JSON, and buildListActivitiesRequest parses it back to find the
        // adjacent event.
        intent.putExtra(EXTRA_ACTIVITY, Utils.toJson(activity));
        intent.putExtra(EXTRA_FLAG_LOAD_PREVIOUS, loadPrevious);
        enqueue(context, SingleCameraEventAppWidgetService.class, JOB_ID, intent);
    }

    @Override
    protected void handleWork(Intent intent) {
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        // 0 stands for a missing widget id and is rejected just below.
        appWidgetId = intent.getIntExtra(EXTRA_APP_WIDGET_ID, 0);
        // Work items without a device or widget id leave the widget unchanged.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (appWidgetId == 0) {
            return;
        }

        if (roundedCornersTransformation == null) {
            // Created once per service instance: radius 10, margin 0, all corners rounded.
            roundedCornersTransformation = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL);
        }

        updateWidget(this, AppWidgetManager.getInstance(this), appWidgetId, intent);
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                              Intent intent) {
        RemoteViews remoteViews;
        // Checks run in order: signed in, then the device is still in the local store, then
        // whether there is an event.
        if (isSignedIn()) {
            if (findDeviceContext(deviceId) != null) {
                remoteViews = buildEventViews(context, intent);
            } else {
                remoteViews = buildNoCameraViews(context);
            }
        } else {
            remoteViews = buildSignInViews(context);
        }
        if (remoteViews == null) {
            return;
        }

        // The title bar opens the home screen whichever layout was chosen.
        remoteViews.setOnClickPendingIntent(R.id.title_bar_view, createOpenHomePendingIntent(context, appWidgetId));

        //finally, update widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    private PendingIntent createOpenHomePendingIntent(Context context, int appWidgetId) {
        Intent intentB = new Intent();
        intentB.setPackage(context.getPackageName());
        intentB.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intentB.setComponent(new ComponentName(
                context.getPackageName(),
                HomeActivity.class.getName()));
        return PendingIntent.getActivity(context, 0, intentB, 0);
    }

    private void bindEventText(RemoteViews remoteViews, Activity event, Context context, Intent intent) {
        // Also true when the previous flag is present with no event; then isValidCameraActivity
        // decides and may leave the layout's default text.
        if (hasEvent(event, intent)) {
            if (!CameraWidgetHelper.isValidCameraActivity(event)) return;
            String textMessage = context.getResources()
                    .getString(R.string.android_camera_widget_text, event.getDevice().getDeviceAlias());
            remoteViews.setTextViewText(R.id.camera_activity_text, textMessage);
        } else {
            DeviceContext deviceContext = findDeviceContext(deviceId);
            // If the device has vanished from the store, the text is set to empty.
            String textMessage = deviceContext == null ? "" : context.getResources()
                    .getString(R.string.android_widget_no_activities_text, deviceContext.getDeviceAlias());
            remoteViews.setTextViewText(R.id.camera_activity_text, textMessage);
        }

    }

    private void bindSnapshot(RemoteViews remoteViews, Activity event) {
        if (!CameraWidgetHelper.isValidCameraActivity(event)) return;
        loadSnapshotImage(remoteViews, event);
    }

    private void loadSnapshotImage(RemoteViews remoteViews, Activity event) {
        try {
            Image image = CameraWidgetHelper.getImage(event.getEvent().getData());
            // Events without an image leave the snapshot view unchanged.
            if (image == null) return;
            AppConfig appConfig = AppConfig.getOrCreateInstance(this);
            String imageUrl = CameraWidgetHelper.buildImageUrl(image.getUrl(),
                    appConfig.getToken());

            // Blocks this worker until Glide has loaded and transformed the image with rounded
            // corners, or has failed.
            Bitmap bitmap = (Bitmap) g_2
                    .b(getApplicationContext())
                    .a(imageUrl)
                    .h()
                    .a(new com.bumptech.glide.load.f[]{roundedCornersTransformation})
                    .c(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            remoteViews.setImageViewBitmap(R.id.camera_snapshot, bitmap);
        } catch (InterruptedException | ExecutionException e) {
            Logger2.error("SingleCameraEventAppWidgetService", "Failed to load image", e);
        }
    }

    private void bindNavigationButtons(RemoteViews remoteViews, Activity event, Context context) {
        if (!CameraWidgetHelper.isValidCameraActivity(event)) return;
        // Next asks for the later event and previous for the earlier one; each pending intent
        // carries the current event so the next job can look up its neighbour.
        remoteViews.setOnClickPendingIntent(R.id.camera_widget_next_button,
                createNavigationPendingIntent(context, appWidgetId, event, false));
        remoteViews.setOnClickPendingIntent(R.id.previous_button,
                createNavigationPendingIntent(context, appWidgetId, event, true));
    }

    private PendingIntent createNavigationPendingIntent(Context context, int appWidgetId,
                                                        Activity event, boolean loadPrevious) {
        return SingleCameraEventAppWidgetProvider.createNavigationPendingIntent(context,
                appWidgetId, event, loadPrevious);
    }

    private Activity fetchLatestActivity(Context context,
                                         Intent intent) {
        // The request runs as the user stored in the app config, and the invoke call below blocks
        // until it gets a response.
        UserContext userContext = UserContextFactory.createUserContext(AppConfig.getOrCreateInstance(context));

        ListActivitiesRequest listActivitiesRequest = buildListActivitiesRequest(intent);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(listActivitiesRequest)
                .withUserContext(userContext)
                .build();

        IOTResponse iotResponse = cloudClient.invoke(iotRequest);

        if (UserContextFactory.isSuccessfulResponse(iotResponse, ListActivitiesResponse.class)) {
            ListActivitiesResponse responseData = (ListActivitiesResponse) iotResponse.getData();
            // A null or empty listing yields null; otherwise only the first entry is used.
            if (responseData.getListing() == null) return null;
            if (responseData.getListing().isEmpty()) return null;

            return (Activity) responseData.getListing().get(0);
        }
        return null;
    }

    private ListActivitiesRequest buildListActivitiesRequest(Intent intent) {
        // No JSON, or an invalid event, asks for the latest activities; a valid event asks for the
        // ones next to its timestamp, in the direction given by the flag.
        String activityJson = intent.getStringExtra(EXTRA_ACTIVITY);
        if (TextUtils.isEmpty(activityJson)) {
            return CameraWidgetHelper.createLatestActivitiesRequest(
                    deviceId, hasCloudStorageFeature());
        }

        Activity event = Utils.fromJson(activityJson, Activity.class);
        if (!CameraWidgetHelper.isValidCameraActivity(event)) {
            return CameraWidgetHelper.createLatestActivitiesRequest(
                    deviceId, hasCloudStorageFeature());
        }

        boolean loadPrevious = intent.getBooleanExtra(EXTRA_FLAG_LOAD_PREVIOUS, false);
        return CameraWidgetHelper.createAdjacentActivitiesRequest(
                deviceId, event.getEvent().getTimestamp(), loadPrevious, hasCloudStorageFeature());
    }

    private void bindGoLiveButton(RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.go_live_button, createGoLivePendingIntent());
    }

    private PendingIntent createGoLivePendingIntent() {
        DeviceContext device = findDeviceContext(deviceId);
        // Without a device record there is nothing to open, and null is returned.
        if (device == null) return null;
        Intent goLiveIntent = CameraDetailActivity.createIntent(this, device,
                true, false);
        goLiveIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With FLAG_UPDATE_CURRENT, a matching existing PendingIntent keeps its identity but takes
        // this intent's extras.
        return PendingIntent.getActivity(this,
                RequestCodeGenerator.next(), goLiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    private void bindViewClipsButton(RemoteViews remoteViews, Activity activity) {

        remoteViews.setOnClickPendingIntent(R.id.view_clips_button,
                createViewClipsPendingIntent(activity));
        remoteViews.setTextViewText(R.id.view_clips_button,
                getString(R.string.android_camera_widget_button_view_clips));
    }

    /**
     * Returns null unless the device exists, the activity is a valid camera activity with both a
     * video and an image, and a media intent can be built.
     */
    private PendingIntent createViewClipsPendingIntent(Activity activity) {
        DeviceContext device = findDeviceContext(deviceId);
        if (device == null) return null;

        if (!CameraWidgetHelper.isValidCameraActivity(activity)) return null;
        Video videoClip = CameraWidgetHelper.getVideo(activity.getEvent().getData());
        Image snapshot = CameraWidgetHelper.getImage(activity.getEvent().getData());
        if (videoClip == null) return null;
        if (snapshot == null) return null;

        Intent openMediaIntent = CameraWidgetHelper.createOpenMediaIntent(this,
                activity, device);
        if (openMediaIntent == null) return null;
        openMediaIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(
                this, RequestCodeGenerator.next(), openMediaIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private RemoteViews buildEventViews(Context context,
                                        Intent intent) {
        // The activity is fetched first, because whether one exists decides which layout is used.
        Activity event = fetchLatestActivity(context, intent);

        RemoteViews remoteViews;
        // Example: pressing previous at the oldest event sends the flag, the fetch returns null,
        // and the event layout is still used; the helpers then skip anything the null event would
        // need.
        if (hasEvent(event, intent)) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_camera);
            bindEventText(remoteViews, event, context, intent);
            bindSnapshot(remoteViews, event);
            bindNavigationButtons(remoteViews, event, context);
            bindGoLiveButton(remoteViews);
            bindViewClipsButton(remoteViews, event);
        } else {
            // The no-event layout has only the go-live button and the text.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_camera_no_event);
            bindGoLiveButton(remoteViews);
            bindEventText(remoteViews, event, context, intent);
        }
        return remoteViews;
    }

    private RemoteViews buildSignInViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_camera_need_to_sign_in);
        bindSignInButton(remoteViews);
        return remoteViews;
    }

    private void bindSignInButton(RemoteViews remoteViews) {
        Intent signInIntent = CredentialsActivity.createIntent(this,
                WelcomeLandingPageFragment.class, false);
        // Using the widget id as the request code keeps each widget's sign-in PendingIntent
        // separate.
        remoteViews.setOnClickPendingIntent(R.id.need_to_log_in_button,
                PendingIntent.getActivity(this, appWidgetId, signInIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private boolean isSignedIn() {
        return AppConfig.getOrCreateInstance(this)
                .isUserSignedIn();
    }

    private DeviceContext findDeviceContext(String deviceId) {
        // Reads the DeviceSync built in TPApplication.onCreate, so it needs the application to
        // have finished starting.
        DeviceStore dbManager = ((TPApplication) getApplicationContext()).getDatabaseManager()
                .getDeviceStore();
        Device deviceRecord = dbManager.findDevice(deviceId);
        if (deviceRecord == null) {
            return null;
        }
        return dbManager.toDeviceContext(deviceRecord);
    }

    private boolean hasEvent(Activity event, Intent intent) {
        // The presence of the load-previous flag alone counts as an event, whatever value it has.
        return event != null || intent.hasExtra(EXTRA_FLAG_LOAD_PREVIOUS);
    }

    private RemoteViews buildNoCameraViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_no_camera_selected);

        // Reopens the configure screen for this widget so the user can pick another camera.
        Intent intent = CameraAppWidgetConfigureActivity.createIntent(context, appWidgetId);

        remoteViews.setOnClickPendingIntent(R.id.select_a_camera_button,
                PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        return remoteViews;
    }

    private boolean hasCloudStorageFeature() {
        // Resolved once per service instance from the application's dependency container.
        if (featureChecker == null) {
            featureChecker = ((TPApplication) getApplication()).getDependencyContainer()
                    .resolve(FeatureChecker.class);
        }

        // Decides whether the activity requests ask for cloud-storage events, based on the current
        // device context.
        return featureChecker.isFeatureSupported(
                findDeviceContext(deviceId),
                "lanmetro.v3.features.cloud-storage.v1");
    }
}
