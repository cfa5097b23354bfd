/*
 * Drives a home-screen widget that shows one device with ON and OFF buttons, or an error layout
 * when it cannot. Each widget id maps to a device id cached in WidgetCache, and the MD5 hex of
 * that id is the key for device lookups. onUpdate and state broadcasts both call updateWidget.
 * updateWidget checks login, network, a go-to-app condition, device presence and online state in
 * that order, then draws the first failing case or the device layout. ON, OFF and offline taps
 * come back to onReceive as broadcasts. An ON/OFF tap draws a progress state, calls
 * WidgetPlugUtils.setPowerState, draws success or failure, then posts an update request 500 ms
 * later.
 */
package com.jaltatia.hellotp.appwidget.onoff;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libwidgetui.enumerate.EnumActionState;
import com.jaltatia.libwidgetui.plugwidget.WidgetOnOffConfigureActivity;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;

import app.resources3.ColorRes2;
import app.resources3.DrawableResources;
import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;
import app.resources3.StringIds;

import widget2.DrawableUtils;
import widget2.IdGenerator;
import widget2.WidgetCache;
import widget2.WidgetProviderHelper;

import app.widgetutil.WidgetPlugUtils;
import energy.SubDeviceUtils;
import app.util2.Codec;
import app.logging2.AppLog;
import app.login.presenter.PresenterProvider;
import navigation.AppNavigator;
import appcontext.AppContextHolder;
import sh0.IoTClientUtil;

import java.util.Arrays;

/**
 * App widget provider that shows a device and switches it on or off.
 * Receives the widget broadcasts and updates the widget views through the AppWidgetManager.
 */
public class OnOffAppWidgetProvider extends AppWidgetProvider {

    /**
     * Tag passed to every AppLog call in this class.
     */
    private static final String LOG_TAG = "OnOffAppWidgetProvider";

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        AppLog.logDebugTagged(LOG_TAG, "onDeleted - " + Arrays.toString(appWidgetIds));
        // Drops the stored device name for each deleted widget, the same entry getDeviceIdMd5
        // reads for that id.
        for (int appWidgetId : appWidgetIds) {
            WidgetCache.clearName(context, appWidgetId);
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(final Context context) {
        AppLog.logDebugTagged(LOG_TAG, "onDisabled");
    }

    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
    }

    /**
     * Called when a broadcast is received to this widget.
     *
     * @param context The context in which the receiver is running.
     * @param intent  The intent extras contains states and receiver data.
     * */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        AppLog.logDebugTagged(LOG_TAG, "onReceive" + intent.getAction());

        // Defaults to -1 when the extra is absent; here it is only logged, and the handlers read
        // it again themselves.
        int appWidgetId = intent.getIntExtra("appWidgetId", -1);
        AppLog.logDebugTagged(LOG_TAG, "onReceive appWidgetId getIntExtra=" + appWidgetId);

        // Runs first so the framework's standard widget actions reach onUpdate, onDeleted and the
        // other callbacks; the custom actions tested below are handled by this chain instead.
        super.onReceive(context, intent);

        // The first matching action wins, so ON/OFF clicks are tested before state updates; each
        // test is false for a null intent and compares the action case-insensitively.
        if (isOnOffClickAction(intent)) {
            handleOnOffClick(context, intent);

        } else if (isStateUpdateAction(intent)) {
            handleStateUpdate(context, intent);

        } else if (isIconClickAction(intent)) {
            DrawableUtils.openApp(context);

        } else if (isLoginClickAction(intent)) {
            DrawableUtils.openLogin(context);

        } else if (isCheckNetworkAction(intent)) {
            // The network check screen gets the MD5 key of this widget's device, or null when no
            // device id is cached.
            DrawableUtils.openNetworkCheck(context, getDeviceIdMd5(context, appWidgetId));

        } else if (isOfflineClickAction(intent)) {
            // Offline clicks reuse the state-update path; handleStateUpdate sees the offline
            // action and passes needClearCache as true to updateWidget.
            handleStateUpdate(context, intent);
        }

    }

    /**
     * Asks WidgetProviderHelper for an update broadcast aimed at this provider class as a whole,
     * with no single widget id.
     */
    public static void requestUpdate(final Context context) {
        WidgetProviderHelper.sendUpdateBroadcast(context, OnOffAppWidgetProvider.class);
    }

    /**
     * Sends an update broadcast to this provider for a single widget.
     *
     * @param context the {@link Context} to build and send the broadcast.
     * @param appWidgetId the id of the widget to update
     */
    public static void dispatchWidgetReceive(final Context context, int appWidgetId) {
        // Reached from WidgetReceiveTask once a success or failure icon has been shown, so the
        // widget is asked to redraw.
        WidgetProviderHelper.sendUpdateForWidget(context, OnOffAppWidgetProvider.class, appWidgetId);

        AppLog.logDebugTagged(LOG_TAG, "onReceive appWidgetId=" + appWidgetId);
    }

    /**
     * onUpdate - update app widgets at OS
     *
     * Executes updateWidgetInitial() for each app widget id that has to be updated.
     * */
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        AppLog.logDebugTagged(LOG_TAG, "onUpdate");

        // An empty id array does nothing; each id is redrawn on its own with the INITIAL state and
        // no cache clearing.
        for (int appWidgetId : appWidgetIds) {
            updateWidgetInitial(context, appWidgetManager, appWidgetId);
        }
    }

    private void updateWidgetInitial(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
        // INITIAL falls to the default branch of applyActionState, so the buttons show and the
        // progress and result views are hidden.
        updateWidget(context, appWidgetManager, appWidgetId, EnumActionState.INITIAL, false);
    }

    /**
     * Builds and applies the widget layout for the current login, network and device state.
     *
     * @param actionState, the actionState only for animation when change device status
     * @param needClearCache whether the offline device handling should be triggered
     */
    private void updateWidget(final Context context, final AppWidgetManager appWidgetManager,
                              final int appWidgetId, final EnumActionState actionState,
                              boolean needClearCache) {
        AppLog.logDebugTagged(LOG_TAG, "updateAppWidget");

        // The checks run in a fixed order, and each failing one draws the invalid layout and
        // returns. A logged-out user therefore sees the sign-in prompt even when offline or with
        // no device chosen.
        if (!IoTClientUtil.hasPassword()) {
            AppLog.logDebugTagged(LOG_TAG, "AppStateUtils.hasLoggedIn()=false");
            RemoteViews remoteViews = createInvalidRemoteViews(context);
            showNotLoggedInView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        if (!DrawableUtils.isNetworkAvailable(context)) {
            AppLog.logDebugTagged(LOG_TAG, "no network!");
            RemoteViews remoteViews = createInvalidRemoteViews(context);
            showNoNetworkView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        // DrawableUtils.shouldOpenApp can force the go-to-app prompt before any device is looked
        // up.
        if (DrawableUtils.shouldOpenApp()) {
            RemoteViews remoteViews = createInvalidRemoteViews(context);
            showGoToAppView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        // IoT Device
        String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);
        AppLog.logDebugTagged(LOG_TAG, "deviceIdMD5==" + deviceIdMD5);

        // A null key, or a cached id that DrawableUtils.hasDevice does not know, is treated as no
        // device, so the user is asked to choose one again.
        if (deviceIdMD5 == null || !DrawableUtils.hasDevice(deviceIdMD5)) {
            AppLog.logDebugTagged(LOG_TAG, "Unable to find corresponding device for appWidgetId: " + appWidgetId);

            // select a device
            RemoteViews remoteViews = createInvalidRemoteViews(context);
            showSelectDeviceView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        // device lookup
        BaseALIoTDevice iotDevice = TPIoTClientManager.findDevice(deviceIdMD5);

        // findDevice can still return null after hasDevice passed; that case draws the same
        // select-a-device view.
        if (iotDevice == null) {
            AppLog.logDebugTagged(LOG_TAG, "Unable to find corresponding device for appWidgetId: " + appWidgetId);

            // select a device
            RemoteViews remoteViews = createInvalidRemoteViews(context);
            showSelectDeviceView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        if (iotDevice.isDeviceOffLine()) {
            AppLog.logDebugTagged(LOG_TAG, "DeviceOffLine appWidgetId: " + appWidgetId);

            RemoteViews remoteViews = createInvalidRemoteViews(context);
            showDeviceOffline(context, remoteViews, appWidgetId, iotDevice);
            // The primary button then sends ACTION_OFFLINE_CLICK back to this provider, which
            // redraws with needClearCache set to true.
            setOfflineClickIntent(context, remoteViews, appWidgetId);

            // True only on the offline-click path, so a plain refresh of an offline widget never
            // opens the troubleshooting screen.
            if (needClearCache) {
                clearDeviceCache(context, iotDevice);
            }

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        // The device layout is built first with its title, icon, button styles and click intents;
        // applyActionState then sets the spinner, result icon or buttons on top of it.
        RemoteViews remoteViews = buildDeviceViews(context, deviceIdMD5, appWidgetId);
        applyActionState(context, remoteViews, appWidgetId, actionState);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    private void showGoToAppView(Context context, RemoteViews remoteViews, int appWidgetId) {
        // Uses the same invalid layout as the other error views. Here the error text is hidden,
        // the no-network parts are removed and the primary button is shown.
        remoteViews.setViewVisibility(ResourceIds.text_error, View.INVISIBLE);
        remoteViews.setViewVisibility(ResourceIds.text_no_network, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.button_primary, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.no_network_layout, View.GONE);

        remoteViews.setTextViewText(ResourceIds.button_primary,
                context.getResources().getString(StringIds.widgetui_go_to_kasa));

        // open app intent
        Intent intent = createLaunchIntent(context, appWidgetId);
        // Launch page 1 goes into every launch intent except the sign-in one, which passes 0.
        intent.putExtra("WIDGET_LAUNCH_PAGE", 1);

        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        // The tap target is the whole invalid-case root view, not only the button.
        remoteViews.setOnClickPendingIntent(ResourceIds.widget_invalid_case_root_view, pendingIntent);
    }

    /**
     * set device image  click to open homepage
     */
    private void setDeviceImageClickIntent(Context context, RemoteViews remoteViews, int appWidgetId) {
        // Tapping the device image in the normal layout opens WidgetClickActivity with launch page
        // 1, as the go-to-app and no-network cases do.
        Intent intent = createLaunchIntent(context, appWidgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        remoteViews.setOnClickPendingIntent(ResourceIds.image_device, pendingIntent);
    }

    private void showNoNetworkView(Context context, RemoteViews remoteViews, int appWidgetId) {
        // Shows the no-network text and layout and hides the error text and primary button,
        // roughly the reverse of showGoToAppView's visibility choices.
        remoteViews.setViewVisibility(ResourceIds.text_error, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.text_no_network, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.button_primary, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.no_network_layout, View.VISIBLE);

        // open app intent
        Intent intent = createLaunchIntent(context, appWidgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 1);

        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        remoteViews.setOnClickPendingIntent(ResourceIds.widget_invalid_case_root_view, pendingIntent);
    }

    /**
     * set click listener
     */
    private void setOnClickIntent(Context context, RemoteViews remoteViews, int appWidgetId) {
        // ON and OFF share the widget id as request code, but their actions differ, so the system
        // keeps two separate PendingIntents, each with its own appWidgetId extra.
        Intent intentOn = createProviderIntent(context, appWidgetId);
        intentOn.setAction("com.jaltatia.tapo.ACTION_ON_CLICK");
        PendingIntent onPendingIntent = createBroadcastPendingIntent(context, appWidgetId, intentOn);
        remoteViews.setOnClickPendingIntent(ResourceIds.button_on, onPendingIntent);
    }

    /**
     * set click listener
     */
    private void setOffClickIntent(Context context, RemoteViews remoteViews, int appWidgetId) {
        // Mirrors setOnClickIntent with the OFF action; isOnClickAction later tells the two apart.
        Intent intentOff = createProviderIntent(context, appWidgetId);
        intentOff.setAction("com.jaltatia.tapo.ACTION_OFF_CLICK");
        PendingIntent offPendingIntent = createBroadcastPendingIntent(context, appWidgetId, intentOff);
        remoteViews.setOnClickPendingIntent(ResourceIds.button_off, offPendingIntent);
    }

    /**
     * show the select a device view,
     * called when no device is found for the widget
     */
    private void showSelectDeviceView(Context context, RemoteViews remoteViews, int appWidgetId) {
        // Sets no visibilities itself, so the invalid layout's defaults decide which views appear,
        // unlike the go-to-app and no-network views.
        remoteViews.setTextViewText(ResourceIds.text_error,
                context.getResources().getString(StringIds.widgetui_error_device_does_not_exist));

        // select a device
        remoteViews.setTextViewText(ResourceIds.button_primary,
                context.getResources().getString(StringIds.widgetui_select_a_device));

        // Opens the configure activity for this widget, with the widget id itself as request code
        // so each widget keeps its own PendingIntent.
        remoteViews.setOnClickPendingIntent(ResourceIds.button_primary,
                PendingIntent.getActivity(context, appWidgetId, WidgetOnOffConfigureActivity.createIntent(context, appWidgetId),
                        DrawableUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));

    }

    private void showNotLoggedInView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setTextViewText(ResourceIds.text_error,
                context.getResources().getString(StringIds.widgetui_error_not_login));

        remoteViews.setTextViewText(ResourceIds.button_primary,
                context.getResources().getString(StringIds.widgetui_sign_in));

        Intent intent = createLaunchIntent(context, appWidgetId);
        // Page 0 is passed only here, in the not-logged-in case.
        intent.putExtra("WIDGET_LAUNCH_PAGE", 0);

        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, intent);
        // Only the primary button is made clickable in this state.
        remoteViews.setOnClickPendingIntent(ResourceIds.button_primary, pendingIntent);
    }

    private void setOfflineClickIntent(Context context, RemoteViews remoteViews, int appWidgetId) {
        Intent intentOff = createProviderIntent(context, appWidgetId);
        intentOff.setAction("com.jaltatia.tapo.ACTION_OFFLINE_CLICK");
        // Uses the widget id as request code like the ON and OFF intents; its distinct action
        // keeps it separate from them.
        PendingIntent offPendingIntent = createBroadcastPendingIntent(context, appWidgetId, intentOff);
        remoteViews.setOnClickPendingIntent(ResourceIds.button_primary, offPendingIntent);
    }

    private void applyActionState(final Context context, final RemoteViews remoteViews,
                                  final int appWidgetId, final EnumActionState currentActionState) {
        // default covers every value without its own label, such as INITIAL. PROGRESS hides the
        // buttons and the result icon and shows the spinner.
        switch (currentActionState) {
            default:
                showIdleState(remoteViews);
                break;
            case PROGRESS:
                remoteViews.setViewVisibility(ResourceIds.view_on_off_container_plug, View.INVISIBLE);
                remoteViews.setViewVisibility(ResourceIds.progress_view, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIds.image_action_state, View.INVISIBLE);
                AppLog.logAlert(LOG_TAG, "PROGRESS");
                break;
            case SUCCESS:
            case FAILURE:
                remoteViews.setViewVisibility(ResourceIds.view_on_off_container_plug, View.INVISIBLE);
                remoteViews.setViewVisibility(ResourceIds.progress_view, View.INVISIBLE);

                // The icon pair depends on ServiceKeys.isProduction(); the state then picks the
                // success or fail icon from that pair.
                int successIcon = ServiceKeys.isProduction() ? DrawableResources.widgetui_kasa_ic_action_success
                        : DrawableResources.widgetui_action_success;
                int failIcon = ServiceKeys.isProduction() ? DrawableResources.widgetui_kasa_ic_action_fail
                        : DrawableResources.widgetui_action_fail;
                remoteViews.setImageViewResource(ResourceIds.image_action_state,
                        currentActionState == EnumActionState.SUCCESS ? successIcon : failIcon);

                remoteViews.setViewVisibility(ResourceIds.image_action_state, View.VISIBLE);
                AppLog.logAlert(LOG_TAG, "enumActionState=" + currentActionState);

                // refresh the widget again shortly after showing the result
                new Handler().postDelayed(new WidgetReceiveTask(context, appWidgetId), 500);
                break;
        }
    }

    /**
     * Static nested class, so it keeps only the context and widget id and no reference to the
     * provider instance.
     */
    private static class WidgetReceiveTask implements Runnable{
        private Context context;
        private int appWidgetId;

        WidgetReceiveTask(final Context context, final int appWidgetId) {
            this.context = context;
            this.appWidgetId = appWidgetId;
        }

        @Override
        public void run() {
            dispatchWidgetReceive(context, appWidgetId);
        }
    }

    /**
     * Shows the ON/OFF container and hides both the spinner and the result icon, undoing what
     * PROGRESS, SUCCESS and FAILURE set.
     */
    private void showIdleState(final RemoteViews remoteViews) {
        remoteViews.setViewVisibility(ResourceIds.view_on_off_container_plug, View.VISIBLE);
        AppLog.logAlert(LOG_TAG, "view_on_off_container VISIBLE");

        remoteViews.setViewVisibility(ResourceIds.progress_view, View.INVISIBLE);
        remoteViews.setViewVisibility(ResourceIds.image_action_state, View.INVISIBLE);
    }

    /**
     * Load resources of plug layout and set values on it.
     *
     * @return A new RemoteViews object that is initialized from the widget context values.
     */
    private RemoteViews buildDeviceViews(final Context context, final String iotDeviceIdMD5, int appWidgetId) {
        // The layout choice follows ServiceKeys.isProduction(), as with the invalid layout.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ?
                LayoutRes2.kasa_plug_widget_onoff
                : LayoutRes2.tapo_plug_widget_onoff);

        // Looks the device up again by its MD5 key. When it is null, the title, icon and button
        // styles keep their layout defaults, but the three click intents are still attached.
        BaseALIoTDevice iotDevice = TPIoTClientManager.findDevice(iotDeviceIdMD5);

        if (iotDevice != null) {
            setDeviceTitle(remoteViews, iotDevice);
            setDeviceIcon(context, remoteViews, iotDevice, appWidgetId);
            applyOnOffButtonStyle(context, remoteViews, iotDevice);
        }

        setDeviceImageClickIntent(context, remoteViews, appWidgetId);
        setOnClickIntent(context, remoteViews, appWidgetId);
        setOffClickIntent(context, remoteViews, appWidgetId);

        return remoteViews;
    }

    /**
     * Init the remoteView from resource id
     *
     * @return A new RemoteViews object that is initialized from the widget context values.
     */
    private RemoteViews createInvalidRemoteViews(final Context context) {
        // Shared by all error states; each show method then sets its own texts, visibilities and
        // click target.
        return new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ?
                LayoutRes2.kasa_widget_plug_bulb_devices_invalid
                : LayoutRes2.widget_plug_bulb_devices_invalid);
    }

    /**
     * Creates a PendingIntent that starts an activity.
     */
    private PendingIntent createActivityPendingIntent(final Context context,
                                                      final int appWidgetId,
                                                      final Intent targetIntent) {
        // The request code comes from IdGenerator.next() rather than the widget id, so these
        // activity PendingIntents are keyed apart from the broadcast ones.
        return PendingIntent.getActivity(context, IdGenerator.next(),
                targetIntent, DrawableUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Creates a broadcast intent addressed to this provider that carries the app widget id.
     */
    private Intent createProviderIntent(final Context context, final int appWidgetId) {
        Intent intent = new Intent(context, OnOffAppWidgetProvider.class);
        // Explicit component and package, so only this provider receives the click broadcast.
        intent.setPackage(context.getPackageName());
        // wrap the app widget id as a Intent extra
        intent.putExtra("appWidgetId", appWidgetId);

        return intent;
    }

    /**
     * Creates an intent that opens the widget click activity
     *
     * @return Intent
     */
    private Intent createLaunchIntent(final Context context, final int appWidgetId) {
        // Only names WidgetClickActivity; each caller adds its own WIDGET_LAUNCH_PAGE extra.
        Intent intent = new Intent();
        intent.setClass(context, WidgetClickActivity.class);

        return intent;
    }

    /**
     * Creates a PendingIntent that sends a broadcast.
     */
    private PendingIntent createBroadcastPendingIntent(final Context context, final int appWidgetId,
                                                       final Intent targetIntent) {
        // The widget id is the request code, so intents for different widgets stay distinct even
        // when they carry the same action.
        return PendingIntent.getBroadcast(context, appWidgetId,
                targetIntent, DrawableUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }


    /**
     * check for the state update action
     */
    private boolean isStateUpdateAction(final Intent intent) {
        return intent != null
                && "com.jaltatia.kasa.ACTION_STATE_UPDATE".equalsIgnoreCase(intent.getAction());
    }

    private boolean isCheckNetworkAction(final Intent intent) {
        return intent != null
                && "com.jaltatia.tapo.ACTION_CHECK_NETWORK_CLICK".equalsIgnoreCase(intent.getAction());
    }

    private boolean isIconClickAction(final Intent intent) {
        return intent != null
                && "com.jaltatia.tapo.ACTION_ICON_CLICK".equalsIgnoreCase(intent.getAction());
    }

    private boolean isLoginClickAction(final Intent intent) {
        return intent != null
                && "com.jaltatia.tapo.ACTION_LOGIN_CLICK".equalsIgnoreCase(intent.getAction());
    }

    private boolean isOfflineClickAction(final Intent intent) {
        return intent != null
                && "com.jaltatia.tapo.ACTION_OFFLINE_CLICK".equalsIgnoreCase(intent.getAction());
    }

    private boolean isOnClickAction(final Intent intent) {
        return intent != null
                && "com.jaltatia.tapo.ACTION_ON_CLICK".equalsIgnoreCase(intent.getAction());
    }

    /////////////////////////////  Widget Provider business logic

    /**
     * check the user click on or off button
     */
    private boolean isOnOffClickAction(final Intent intent) {
        // True for either ON or OFF; handleOnOffClick then uses isOnClickAction to tell which one
        // was tapped.
        return intent != null && ("com.jaltatia.tapo.ACTION_ON_CLICK".equalsIgnoreCase(intent.getAction())
                || "com.jaltatia.tapo.ACTION_OFF_CLICK".equalsIgnoreCase(intent.getAction()));
    }

    /**
     * return ActionState by Intent
     */
    private EnumActionState getActionStateExtra(final Intent intent) {
        // Returns INITIAL when the extra is missing, empty or not recognised by
        // EnumActionState.fromValue. For example, a missing extra gives INITIAL and thus the idle
        // button view.
        String enumActionStateStr = intent.getStringExtra("com.jaltatia.kasa.EXTRA_ACTION_STATE");

        if (TextUtils.isEmpty(enumActionStateStr)) {
            return EnumActionState.INITIAL;

        } else {
            EnumActionState state = EnumActionState.fromValue(enumActionStateStr);
            return state == null ? EnumActionState.INITIAL : state;
        }
    }

    /**
     * return widgetId by Intent
     */
    private int getWidgetIdExtra(final Intent intent) {
        // -1 means the extra was absent; both callers skip the redraw in that case.
        return intent.getIntExtra("appWidgetId", -1);
    }

    /**
     * check widget cache by appWidgetId, and according the appWidgetId to get deviceIdMD5
     */
    private String getDeviceIdMd5(Context context, int appWidgetId) {
        // WidgetCache holds the plain device id per widget, and it is hashed with Codec.md5Hex
        // because every lookup in this class takes the MD5 hex form.
        String iotDeviceId = WidgetCache.getName(context, appWidgetId);

        // An empty or missing entry returns null and is not hashed.
        return TextUtils.isEmpty(iotDeviceId) ? null : Codec.md5Hex(iotDeviceId);
    }

    private void clearDeviceCache(Context context, BaseALIoTDevice iotDevice) {
        // Opens the device troubleshooting screen for the device's MD5 id through AppNavigator; it
        // is reached only from the offline-click path.
        AppNavigator.openDeviceTroubleshooting(context, iotDevice.getDeviceIdMD5());
    }

    private void handleStateUpdate(final Context context, final Intent intent) {
        // Intents without a widget id are ignored; otherwise the widget is redrawn with the action
        // state the intent carries.
        final int appWidgetId = getWidgetIdExtra(intent);
        if (appWidgetId != -1) {
            final EnumActionState enumActionState = getActionStateExtra(intent);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            // needClearCache is true only for offline clicks, which onReceive routes here.
            updateWidget(context, appWidgetManager, appWidgetId, enumActionState, isOfflineClickAction(intent));
        }
    }

    private void handleOnOffClick(final Context context, final Intent intent) {
        // -1 means there is no widget id, so nothing is drawn and no power request is sent.
        final int appWidgetId = getWidgetIdExtra(intent);
        if (appWidgetId == -1) {
            return;
        }

        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The spinner is drawn before the power request so the tap gets immediate feedback. If an
        // earlier check in updateWidget fails, that error view is drawn instead.
        updateWidget(context, appWidgetManager, appWidgetId, EnumActionState.PROGRESS, false);

        String iotDeviceIdMD5 = getDeviceIdMd5(context, appWidgetId);
        // false means OFF, since only ON and OFF actions reach this method.
        boolean isOn = isOnClickAction(intent);

        // onErrorReturnItem turns errors into false, so a failed request draws FAILURE instead of
        // leaving the spinner; results are handled on the main thread.
        WidgetPlugUtils.setPowerState(iotDeviceIdMD5, isOn)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
                .doOnNext(new io.reactivex.functions.Consumer() {
                    public void handleResult(final Boolean isSuccess) {
                        // Either outcome redraws with a result state, and applyActionState then
                        // posts the follow-up update 500 ms later.
                        if (isSuccess) {
                            updateWidget(context, appWidgetManager, appWidgetId,
                                    EnumActionState.SUCCESS, false);

                            // After a success, the TPIoTClientManager from PresenterProvider is
                            // told that devices changed, but only when one is returned.
                            TPIoTClientManager pairedDeviceClientManager =
                                    PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
                            if (pairedDeviceClientManager != null) {
                                pairedDeviceClientManager.notifyDevicesChanged();
                            }


                        } else {
                            updateWidget(context, appWidgetManager, appWidgetId,
                                    EnumActionState.FAILURE, false);
                        }
                    }

                    @Override
                    public void accept(Object result) {
                        handleResult((Boolean) result);
                    }
                }).subscribe();
    }

    private void setDeviceTitle(final RemoteViews remoteViews, final BaseALIoTDevice iotDevice) {
        String deviceName = iotDevice.getDeviceName();
        AppLog.logDebugTagged(LOG_TAG, "iotDevice.getDeviceName() =" + iotDevice.getDeviceName());
        remoteViews.setTextViewText(ResourceIds.text_title, deviceName);
    }

    private void setDeviceIcon(final Context context, final RemoteViews remoteViews,
                               final BaseALIoTDevice iotDevice, final int appWidgetId) {
        AppLog.logDebugTagged(LOG_TAG, "deviceContext.getIoTDevice().getDeviceIcon()=" + iotDevice.getDeviceIcon());

        // The avatar bitmap is fetched by MD5 id through WidgetPlugUtils; the device icon value is
        // only logged.
        Bitmap bitmap = WidgetPlugUtils.getPlugAvatar(iotDevice.getDeviceIdMD5(), context);

        remoteViews.setImageViewBitmap(ResourceIds.image_device, bitmap);
    }

    /**
     * Apply ON / OFF button styles from Device ON/OFF state
     */
    private void applyOnOffButtonStyle(final Context context, final RemoteViews remoteViews,
                                       final BaseALIoTDevice iotDevice) {

        boolean isDeviceOn;

        // Energy-protocol devices whose local device is an IoTSubDevice read their on state
        // through SubDeviceUtils; all others use isDeviceOn directly.
        if(iotDevice.isTapoProtocolEnergy() && iotDevice.getLocalIoTDevice() instanceof IoTSubDevice) {
            isDeviceOn = SubDeviceUtils.isDeviceOn((IoTSubDevice) iotDevice.getLocalIoTDevice());
        } else {
            isDeviceOn = iotDevice.isDeviceOn();
        }

        AppLog.logDebugTagged(LOG_TAG, "iotDevice.isDeviceOn() =" + isDeviceOn);

        // The active button gets the on background and white text, and the other gets the off
        // background and grey text. For example, a device that is off highlights the OFF button.
        if (isDeviceOn) {
            remoteViews.setInt(ResourceIds.button_on, "setBackgroundResource", DrawableResources.widgetui_kasa_app_button_on);
            remoteViews.setInt(ResourceIds.button_off, "setBackgroundResource", DrawableResources.widgetui_kasa_app_button_off);

            remoteViews.setTextColor(ResourceIds.button_on, context.getResources().getColor(ColorRes2.white));
            remoteViews.setTextColor(ResourceIds.button_off, context.getResources().getColor(ColorRes2.grey_empress));

        } else {
            remoteViews.setInt(ResourceIds.button_on, "setBackgroundResource", DrawableResources.widgetui_kasa_app_button_off);
            remoteViews.setInt(ResourceIds.button_off, "setBackgroundResource", DrawableResources.widgetui_kasa_app_button_on);

            remoteViews.setTextColor(ResourceIds.button_on, context.getResources().getColor(ColorRes2.grey_empress));
            remoteViews.setTextColor(ResourceIds.button_off, context.getResources().getColor(ColorRes2.white));
        }
    }

    private void showDeviceOffline(final Context context, RemoteViews remoteViews,
                                   int appWidgetId, BaseALIoTDevice iotDevice) {
        // The offline view puts the device name in the error text slot and the offline label on
        // the primary button.
        remoteViews.setTextViewText(ResourceIds.text_error, iotDevice.getDeviceName());
        remoteViews.setViewVisibility(ResourceIds.text_no_network, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.button_primary, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.no_network_layout, View.GONE);

        remoteViews.setTextViewText(ResourceIds.button_primary,
                context.getResources().getString(StringIds.widgetui_device_offline));
    }
}
