/*
 * Drives a home-screen widget that shows one fan switch and lets the user turn it on or off or
 * pick one of four speed levels. Every redraw goes through updateWidgetState, which picks one of
 * several layouts (not logged in, no network, redirect, missing device, or the fan controls) and
 * pushes it with AppWidgetManager. Taps come back as broadcasts to onReceive; device commands
 * first draw a PROGRESS state, then SUCCESS or FAILURE, and 500 ms later RefreshWidgetTask
 * requests a fresh update for that widget. Two stores are shared: WidgetCache links each widget id
 * to a stored device id, and a SharedPreferences flag per widget chooses between the on/off panel
 * and the speed panel.
 */
package com.jaltatia.hellotp.appwidget.switches;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libwidgetui.enumerate.EnumActionState;
import com.jaltatia.libwidgetui.switchwidget.SwitchFanWidgetConfigureActivity;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;

import resources.ColorRes;
import app.resources3.DrawableResources;
import resources.LayoutRes;
import app.resources3.ResourceIds;
import app.resources3.StringIds;

import app.device.avatar.DeviceHelper;

import widget2.IdGenerator;
import widget2.WidgetCache;
import widget2.WidgetProviderHelper;
import widget2.DrawableUtils;

import tapo.bulb.TapoDeviceController;

import app.widgetutil.WidgetPlugUtils;

import app.util2.Codec;

import app.logging2.AppLog;

import sh0.IoTClientUtil;

import java.util.Arrays;

/**
 * App widget for a fan switch, with on/off buttons and speed level controls.
 */

public class FanAppWidgetProvider extends AppWidgetProvider {
    /**
     * Also forms the SharedPreferences file name (TAG + "fan_view_SP"), so changing it moves the
     * per-widget panel flags to a new, empty file.
     */
    private static final String TAG = "FanAppWidgetProvider";

    /**
     * Action strings for the broadcasts this provider sends to itself; onReceive switches on them,
     * so each one used in a PendingIntent must also have a case there.
     */
    private static final String ACTION_ON_CLICK = "com.jaltatia.tapo.ACTION_ON_CLICK";
    private static final String ACTION_OFF_CLICK = "com.jaltatia.tapo.ACTION_OFF_CLICK";
    private static final String ACTION_ITEM0_CLICK = "com.jaltatia.tapo.ACTION_ITEM0_CLICK";
    private static final String ACTION_ITEM1_CLICK = "com.jaltatia.tapo.ACTION_ITEM1_CLICK";
    private static final String ACTION_ITEM2_CLICK = "com.jaltatia.tapo.ACTION_ITEM2_CLICK";
    private static final String ACTION_ITEM3_CLICK = "com.jaltatia.tapo.ACTION_ITEM3_CLICK";
    private static final String ACTION_ICON_CLICK = "com.jaltatia.tapo.ACTION_ICON_CLICK";
    private static final String ACTION_CHECK_NETWORK_CLICK = "com.jaltatia.tapo.ACTION_CHECK_NETWORK_CLICK";
    private static final String ACTION_CHANGE_SPEED = "com.jaltatia.tapo.ACTION_CHANGE_SPEED";
    private static final String ACTION_LOGIN_CLICK = "com.jaltatia.tapo.ACTION_LOGIN_CLICK";
    private static final String ACTION_STATE_UPDATE = "com.jaltatia.kasa.ACTION_STATE_UPDATE";
    /**
     * Carries the speed level 1 to 4 in speed item broadcasts; handleSpeedLevelClick reads it with
     * a default of 1.
     */
    private static final String EXTRA_SPEED_LEVEL_DATA = "com.jaltatia.tapo.EXTRA_SPEED_LEVEL_DATA";
    private static final String EXTRA_ACTION_STATE = "com.jaltatia.kasa.EXTRA_ACTION_STATE";
    private static final String WIDGET_LAUNCH_PAGE = "WIDGET_LAUNCH_PAGE";

    /**
     * Loaded by handleChangeSpeed and setupToggleViews; restoreViewVisibility reads it without
     * loading it, so one of those must have run on this instance first.
     */
    private SharedPreferences prefs;

    /**
     * Delayed job posted by setActionStateView after a SUCCESS or FAILURE icon is drawn; it only
     * asks for an update of the one widget id it holds.
     */
    private static class RefreshWidgetTask implements Runnable {

        private Context context;
        private int widgetId;

        RefreshWidgetTask(Context context, int widgetId) {
            this.context = context;
            this.widgetId = widgetId;
        }

        @Override
        public void run() {
            updateWidget(context, widgetId);
        }
    }

    /**
     * Requests an update for every instance of this provider through WidgetProviderHelper.
     */
    public static void updateAllWidgets(Context context) {
        WidgetProviderHelper.sendUpdateBroadcast(context, FanAppWidgetProvider.class);
    }

    /**
     * Requests an update for a single widget id; RefreshWidgetTask uses this to leave the result
     * state.
     */
    public static void updateWidget(Context context, int widgetId) {
        WidgetProviderHelper.sendUpdateForWidget(context, FanAppWidgetProvider.class, widgetId);
    }

    /**
     * Redraws each requested widget in the INITIAL state, which is the only state that builds the
     * toggle and speed controls.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidgetState(context, appWidgetManager, appWidgetId, EnumActionState.INITIAL);
            AppLog.logDebugTagged(TAG, "onUpdate " + appWidgetId);
        }
    }

    /**
     * super.onReceive first dispatches the standard widget broadcasts to onUpdate, onDeleted,
     * onEnabled and onDisabled; the switch below then handles this provider's own actions.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppLog.logDebugTagged(TAG, "intent.getAction()=" + intent.getAction());
        // Broadcasts without an action are ignored.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_ICON_CLICK:
                    DrawableUtils.openApp(context);
                    break;
                case ACTION_CHECK_NETWORK_CLICK:
                    // The device id passed here can be null when no device is stored for the
                    // widget or the intent has no widget id.
                    DrawableUtils.checkNetwork(context, getDeviceIdMd5(context, getWidgetIdFromIntent(intent)));
                    break;
                case ACTION_LOGIN_CLICK:
                    DrawableUtils.openLogin(context);
                    break;
                case ACTION_STATE_UPDATE:
                    handleActionStateUpdate(context, intent);
                    break;
                case ACTION_ON_CLICK:
                    handleOnOffClick(context, intent, true);
                    break;
                case ACTION_OFF_CLICK:
                    handleOnOffClick(context, intent, false);
                    break;
                // All four speed items share one handler; the level comes from the intent extra,
                // not from which action matched.
                case ACTION_ITEM0_CLICK:
                case ACTION_ITEM1_CLICK:
                case ACTION_ITEM2_CLICK:
                case ACTION_ITEM3_CLICK:
                    handleSpeedLevelClick(context, intent);
                    break;
                case ACTION_CHANGE_SPEED:
                    handleChangeSpeed(context, intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Removes the stored device link for each deleted widget before the base class runs.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        AppLog.logDebugTagged(TAG, "onDeleted - " + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            WidgetCache.clearState(context, appWidgetId);
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {

    }

    /**
     * Called for ACTION_ON_CLICK with on set to true and ACTION_OFF_CLICK with false.
     */
    private void handleOnOffClick(Context context, Intent intent, boolean on) {
        AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionOnOff " + on);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int appWidgetId = getWidgetIdFromIntent(intent);
        // Drawing PROGRESS first hides the controls and shows the spinner while the request runs.
        updateWidgetState(context, appWidgetManager, appWidgetId, EnumActionState.PROGRESS);
        String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);
        // Results are moved to the main thread, where updateWidgetState may create a Handler in
        // setActionStateView; onErrorReturnItem turns any error into false so a failed request
        // shows FAILURE instead of reaching subscribe() with no error handler.
        WidgetPlugUtils.setPowerState(deviceIdMD5, on)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
                .doOnNext(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            updateWidgetState(context, appWidgetManager, appWidgetId,
                                    EnumActionState.SUCCESS);
                        } else {
                            updateWidgetState(context, appWidgetManager, appWidgetId,
                                    EnumActionState.FAILURE);
                        }
                    }
                }).subscribe();
    }

    /**
     * Sends a speed level to the widget's device, drawing PROGRESS first and SUCCESS or FAILURE
     * when done.
     */
    private void handleSpeedLevelClick(Context context, Intent intent) {
        int appWidgetId = getWidgetIdFromIntent(intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);
        BaseALIoTDevice iotDevice = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5);
        updateWidgetState(context, appWidgetManager, appWidgetId,
                EnumActionState.PROGRESS);
        // Only ALIoTDevice instances get the command; any other type, or null when the device is
        // not found, goes straight to FAILURE.
        if (iotDevice instanceof ALIoTDevice) {
            // Levels run from 1 to 4, set by setSpeedLevelViews on the four speed items; a missing
            // extra falls back to 1.
            final int level = intent.getIntExtra(EXTRA_SPEED_LEVEL_DATA, 1);
            AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionSpeedLevel " + level);
            // doOnError draws FAILURE and onErrorComplete then swallows the error, so subscribe()
            // needs no error handler; doOnComplete draws SUCCESS only when the call completes
            // normally.
            TapoDeviceController.setProtocolSwitch(deviceIdMD5, level).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(new io.reactivex.functions.Consumer<Throwable>() {

                        @Override
                        public void accept(Throwable throwable) {
                            AppLog.logDebugTagged(TAG, "setTapoDeviceSpeedLevel " + "fail");
                            updateWidgetState(context, appWidgetManager, appWidgetId,
                                    EnumActionState.FAILURE);
                        }
                    })
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public void run() {
                            AppLog.logDebugTagged(TAG, "setTapoDeviceSpeedLevel " + "succ" + level);
                            updateWidgetState(context, appWidgetManager, appWidgetId,
                                    EnumActionState.SUCCESS);
                        }
                    }).onErrorComplete().subscribe();

        } else {
            updateWidgetState(context, appWidgetManager, appWidgetId,
                    EnumActionState.FAILURE);
        }

    }

    /**
     * Flips the per-widget panel flag: a widget on the speed panel (false or unset) moves to the
     * on/off panel, and back on the next tap.
     */
    private void handleChangeSpeed(Context context, Intent intent) {
        int appWidgetId = getWidgetIdFromIntent(intent);
        boolean mIsSpeedLevel = false;
        prefs = context.getSharedPreferences(
                TAG + "fan_view_SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Per widget: true shows the on/off buttons, false shows the speed levels
        if (prefs.getBoolean("SPEED_OR_SWITCH" + appWidgetId, false)) {
            mIsSpeedLevel = false;
            edit.putBoolean("SPEED_OR_SWITCH" + appWidgetId, false);

        } else {
            mIsSpeedLevel = true;
            edit.putBoolean("SPEED_OR_SWITCH" + appWidgetId, true);
        }

        // apply() writes to disk in the background, but the new value is already in memory, so the
        // redraw below reads it.
        edit.apply();
        AppLog.logDebugTagged(TAG, "SPEED_OR_SWITCH =" + mIsSpeedLevel);

        // With no widget id in the intent, the flag is still written under the key for -1, but no
        // widget is redrawn.
        if (appWidgetId != -1) {
            updateWidgetState(context, AppWidgetManager.getInstance(context), appWidgetId,
                    EnumActionState.INITIAL);
            AppLog.logDebugTagged(TAG, "handleListItemClickAction " + appWidgetId);
        }
    }

    /**
     * Redraws the widget with a state taken from the intent, so another broadcast sender can drive
     * the progress and result views.
     */
    private void handleActionStateUpdate(Context context, Intent intent) {
        int appWidgetId = getWidgetIdFromIntent(intent);
        if (appWidgetId != -1) {
            EnumActionState state = getActionStateFromIntent(intent);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            updateWidgetState(context, appWidgetManager, appWidgetId, state);
            AppLog.logDebugTagged(TAG, "handleOnReceiveActionStateUpdate " + appWidgetId);
        }
    }

    /**
     * Checks run in a fixed order and the first failing one wins: no password, then no network,
     * then redirect, then missing or unsupported device; only after all pass are the fan controls
     * built.
     */
    private void updateWidgetState(Context context, AppWidgetManager appWidgetManager,
                                   int appWidgetId, EnumActionState state) {
        // Each error branch uses the invalid-case layout and fills it for its own case.
        if (!IoTClientUtil.hasPassword()) {
            AppLog.logDebugTagged(TAG, "AppStateUtils.hasLoggedIn()=false");
            RemoteViews remoteViews = createInvalidRemoteViews(context);
            setNotLoggedInView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else if (!DrawableUtils.isNetworkAvailable(context)) {
            AppLog.logDebugTagged(TAG, "no network!");
            RemoteViews remoteViews = createInvalidRemoteViews(context);
            setNoNetworkView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        } else {
            String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);

            // Checked after the device id is read but before it is used, so a redirect hides the
            // controls even when the device is known.
            if (DrawableUtils.isKasaRedirectRequired()) {
                RemoteViews remoteViews = createInvalidRemoteViews(context);
                setInvalidCaseView(context, remoteViews, appWidgetId);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                return;
            }

            AppLog.logDebugTagged(TAG, "deviceIdMD5==" + deviceIdMD5);
            // A null id means WidgetCache held no device for this widget; the user is offered the
            // configure screen instead.
            if (deviceIdMD5 == null || !DrawableUtils.isDeviceSupported(deviceIdMD5)) {
                AppLog.logDebugTagged(TAG,
                        "Unable to find corresponding device for appWidgetId: " + appWidgetId);
                RemoteViews remoteViews = createInvalidRemoteViews(context);
                setDeviceMissingView(context, remoteViews, appWidgetId);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } else {
                BaseALIoTDevice iotDevice = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5);
                // When the client manager does not know the device, only a log entry is written
                // and the widget keeps whatever it showed before.
                if (iotDevice == null) {
                    AppLog.logAlert(TAG, "iotDevice==null" + appWidgetId);
                } else {
                    RemoteViews remoteViews = createFanRemoteViews(context);
                    setupDeviceInfoViews(remoteViews, context, iotDevice, appWidgetId);
                    bindSpeedChangeClick(remoteViews, context, appWidgetId);
                    bindDeviceClick(context, remoteViews, appWidgetId);
                    // Only the INITIAL state binds the on/off buttons, their colours and the speed
                    // items; in PROGRESS, SUCCESS and FAILURE those containers are hidden anyway.
                    if (state.getValue()
                            .equals(EnumActionState.INITIAL.getValue())) {
                        setupToggleViews(remoteViews, context, iotDevice, appWidgetId, state);
                    }
                    // Applied last so its visibility settings override those set by
                    // setupToggleViews.
                    setActionStateView(context, remoteViews, appWidgetId, state);
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }

            }
        }
    }

    /**
     * Uses the widget id as request code; because each broadcast has its own action, the on, off,
     * speed and panel-switch PendingIntents of one widget stay distinct, and FLAG_UPDATE_CURRENT
     * replaces the extras of an existing one.
     */
    private PendingIntent createBroadcastPendingIntent(Context context, int appWidgetId,
                                                       Intent intent) {
        return PendingIntent.getBroadcast(context, appWidgetId, intent,
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private RemoteViews createFanRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), LayoutRes.kasa_widget_fan);
    }

    /**
     * Explicit broadcast aimed at this provider, carrying the widget id that getWidgetIdFromIntent
     * reads back.
     */
    private Intent createWidgetIntent(Context context, int widgetId) {
        Intent intent = new Intent(context, FanAppWidgetProvider.class);

        intent.setPackage(context.getPackageName());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        return intent;
    }


    /**
     * Opens WidgetClickActivity; callers add WIDGET_LAUNCH_PAGE to it.
     */
    private Intent createWidgetClickIntent(Context context, int widgetId) {
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, WidgetClickActivity.class);
        return clickIntent;
    }

    /**
     * Missing, empty or unknown state strings all fall back to INITIAL.
     */
    private EnumActionState getActionStateFromIntent(Intent intent) {
        String state = intent.getStringExtra(EXTRA_ACTION_STATE);
        if (TextUtils.isEmpty(state)) {
            return EnumActionState.INITIAL;
        } else {
            EnumActionState enumActionState = EnumActionState.fromValue(state);
            return enumActionState == null ? EnumActionState.INITIAL : enumActionState;
        }
    }


    /**
     * Returns -1 when the intent carries no widget id; the state-update and panel-switch handlers
     * check for this value.
     */
    private int getWidgetIdFromIntent(Intent intent) {
        return intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
    }

    /**
     * The layout used for every error state depends on ServiceKeys.isProduction().
     */
    private RemoteViews createInvalidRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(),
                ServiceKeys.isProduction() ? LayoutRes.kasa_widget_plug_bulb_devices_invalid : LayoutRes.widget_plug_bulb_devices_invalid);
    }

    /**
     * Returns 0 unless the local device is an IoTWiFiSwitchDevice; 0 hides all speed highlight
     * layers and selects the level 1 icon.
     */
    private int getFanSpeedLevel2(BaseALIoTDevice iotDevice) {
        int level = 0;
        if (iotDevice != null && iotDevice.getLocalIoTDevice() instanceof IoTWiFiSwitchDevice) {
            IoTWiFiSwitchDevice wifiSwitchDevice =
                    (IoTWiFiSwitchDevice) iotDevice.getLocalIoTDevice();
            level = wifiSwitchDevice.getFanSpeedLevel();
        }
        return level;
    }

    /**
     * Fills the title, the highlighted speed item, the speed indicator icon and the device avatar
     * from the current device data.
     */
    private void setupDeviceInfoViews(RemoteViews remoteViews, Context context,
                                      BaseALIoTDevice iotDevice, int appWidgetId) {
        String deviceName = iotDevice.getDeviceName();
        remoteViews.setTextViewText(ResourceIds.text_title, deviceName);
        int level = getFanSpeedLevel2(iotDevice);
        setSpeedLayerVisibility(remoteViews, level);
        remoteViews.setImageViewResource(ResourceIds.iv_fan_type_indicator, getFanLevelIcon(level));
        remoteViews.setImageViewBitmap(ResourceIds.image_device,
                DeviceHelper.getDeviceAvatar(iotDevice.getDeviceIdMD5(), context));
        AppLog.logDebugTagged(TAG, "setupRemoteViewsForDeviceInfo " + iotDevice.getDeviceIcon());
    }

    /**
     * Shows only the highlight layer matching the level, for example level 3 shows
     * speed_item_2_layer; any level outside 1 to 4 hides all four.
     */
    private void setSpeedLayerVisibility(RemoteViews remoteViews, int level) {
        switch (level) {
            case 1:
                remoteViews.setViewVisibility(ResourceIds.speed_item_0_layer, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_1_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_2_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_3_layer, View.GONE);
                break;
            case 2:
                remoteViews.setViewVisibility(ResourceIds.speed_item_0_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_1_layer, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_2_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_3_layer, View.GONE);
                break;
            case 3:
                remoteViews.setViewVisibility(ResourceIds.speed_item_0_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_1_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_2_layer, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_3_layer, View.GONE);
                break;
            case 4:
                remoteViews.setViewVisibility(ResourceIds.speed_item_0_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_1_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_2_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_3_layer, View.VISIBLE);
                break;

            default:
                remoteViews.setViewVisibility(ResourceIds.speed_item_0_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_1_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_2_layer, View.GONE);
                remoteViews.setViewVisibility(ResourceIds.speed_item_3_layer, View.GONE);
                break;
        }

    }


    /**
     * Shows the not-logged-in message with a sign-in button that opens WidgetClickActivity with
     * launch page 0.
     */
    private void setNotLoggedInView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setTextViewText(ResourceIds.text_error,
                context.getResources().getString(StringIds.widgetui_error_not_login));
        remoteViews.setTextViewText(ResourceIds.button_primary,
                context.getResources().getString(StringIds.widgetui_sign_in));
        Intent clickIntent = createWidgetClickIntent(context, appWidgetId);
        // Page 0 is used only here; every other click intent in this class passes 1.
        clickIntent.putExtra(WIDGET_LAUNCH_PAGE, 0);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.button_primary, pendingIntent);
    }

    /**
     * Shows only the primary button text and makes the whole invalid-case root view clickable,
     * opening launch page 1.
     */
    private void setInvalidCaseView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setViewVisibility(ResourceIds.text_error, View.INVISIBLE);
        remoteViews.setViewVisibility(ResourceIds.text_no_network, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.button_primary, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.no_network_layout, View.GONE);
        remoteViews.setTextViewText(ResourceIds.button_primary,
                context.getResources().getString(StringIds.widgetui_go_to_kasa));

        Intent clickIntent = createWidgetClickIntent(context, appWidgetId);
        clickIntent.putExtra(WIDGET_LAUNCH_PAGE, 1);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.widget_invalid_case_root_view, pendingIntent);
    }

    /**
     * Shows the no-network text and layout, hides the error text and button, and makes the whole
     * root view open launch page 1.
     */
    private void setNoNetworkView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setViewVisibility(ResourceIds.text_error, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.text_no_network, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.button_primary, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.no_network_layout, View.VISIBLE);

        Intent clickIntent = createWidgetClickIntent(context, appWidgetId);
        clickIntent.putExtra(WIDGET_LAUNCH_PAGE, 1);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.widget_invalid_case_root_view, pendingIntent);
    }

    /**
     * Points the primary button at the fan configure activity so the user can pick a device for
     * this widget.
     */
    private void setDeviceMissingView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setTextViewText(ResourceIds.text_error,
                context.getResources().getString(StringIds.widgetui_error_device_does_not_exist));
        remoteViews.setTextViewText(ResourceIds.button_primary,
                context.getResources().getString(StringIds.widgetui_select_a_device));

        Intent fanConfigureIntent = SwitchFanWidgetConfigureActivity.createIntent(context, appWidgetId);
        // Request code is the widget id, so each widget gets its own configure PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId,
                fanConfigureIntent, DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(ResourceIds.button_primary, pendingIntent);
    }

    /**
     * The request code comes from IdGenerator.next() rather than the widget id; appWidgetId is not
     * used.
     */
    private PendingIntent createActivityPendingIntent(Context context, int appWidgetId,
                                                      Intent clickIntent) {
        return PendingIntent.getActivity(context, IdGenerator.next(), clickIntent,
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Binds the on/off buttons and their colours, then shows one panel according to the
     * SPEED_OR_SWITCH flag; only the speed panel gets its four items bound here.
     */
    private void setupToggleViews(RemoteViews remoteViews, Context context,
                                  BaseALIoTDevice iotDevice, int appWidgetId,
                                  EnumActionState state) {
        // Loads the preferences into the field that restoreViewVisibility later reads.
        prefs = context.getSharedPreferences(TAG + "fan_view_SP",
                Context.MODE_PRIVATE);
        bindOnOffClicks(context, remoteViews, appWidgetId);
        setOnOffButtonState(context, remoteViews, iotDevice);
        if (prefs.getBoolean("SPEED_OR_SWITCH" + appWidgetId, false)) {
            remoteViews.setViewVisibility(ResourceIds.view_speed_container, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.view_on_off_container_fan, View.VISIBLE);
            // Pushes the half-built views at once; updateWidgetState pushes the finished views
            // again after setActionStateView.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId,
                    remoteViews);
        } else {
            remoteViews.setViewVisibility(ResourceIds.view_speed_container, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.view_on_off_container_fan, View.INVISIBLE);
            setSpeedLevelViews(context, remoteViews, appWidgetId, iotDevice, state);
        }
    }

    /**
     * Binds both buttons of the on/off panel.
     */
    private void bindOnOffClicks(Context context, RemoteViews remoteViews, int appWidgetId) {
        bindOnClick(context, remoteViews, appWidgetId);
        bindOffClick(context, remoteViews, appWidgetId);
    }

    /**
     * The on button broadcasts ACTION_ON_CLICK with this widget's id.
     */
    private void bindOnClick(Context context, RemoteViews remoteViews, int appWidgetId) {
        Intent intent = createWidgetIntent(context, appWidgetId);
        intent.setAction(ACTION_ON_CLICK);
        PendingIntent pendingIntent = createBroadcastPendingIntent(context, appWidgetId, intent);
        remoteViews.setOnClickPendingIntent(ResourceIds.bulb_button_on,
                pendingIntent);
    }

    /**
     * The off button broadcasts ACTION_OFF_CLICK with this widget's id.
     */
    private void bindOffClick(Context context, RemoteViews remoteViews, int appWidgetId) {
        Intent offIntent = createWidgetIntent(context, appWidgetId);
        offIntent.setAction(ACTION_OFF_CLICK);
        PendingIntent offPendingIntent = createBroadcastPendingIntent(context, appWidgetId,
                offIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.bulb_button_off,
                offPendingIntent);
    }

    /**
     * The speed indicator icon doubles as the panel switch; tapping it sends ACTION_CHANGE_SPEED.
     */
    private void bindSpeedChangeClick(RemoteViews remoteViews, Context context, int appWidgetId) {
        Intent intent = createWidgetIntent(context, appWidgetId);
        intent.setAction(ACTION_CHANGE_SPEED);
        PendingIntent pendingIntent = createBroadcastPendingIntent(context, appWidgetId, intent);
        remoteViews.setOnClickPendingIntent(ResourceIds.iv_fan_type_indicator,
                pendingIntent);
    }


    /**
     * Tapping the device avatar opens WidgetClickActivity on launch page 1.
     */
    private void bindDeviceClick(Context context, RemoteViews remoteViews, int appWidgetId) {
        Intent clickIntent = createWidgetClickIntent(context, appWidgetId);
        clickIntent.putExtra(WIDGET_LAUNCH_PAGE, 1);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId,
                clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.image_device, pendingIntent);

    }

    /**
     * Maps speed_item_0 to 3 onto levels 1 to 4, each with its own action so the four
     * PendingIntents do not replace each other.
     */
    private void setSpeedLevelViews(Context context, RemoteViews remoteViews, int appWidgetId,
                                    BaseALIoTDevice iotDevice, EnumActionState state) {
        AppLog.logDebugTagged(TAG, "setSpeedLevel");
        bindSpeedItemClick(context, appWidgetId, remoteViews, ResourceIds.speed_item_0, 1,
                ACTION_ITEM0_CLICK);
        bindSpeedItemClick(context, appWidgetId, remoteViews, ResourceIds.speed_item_1, 2,
                ACTION_ITEM1_CLICK);
        bindSpeedItemClick(context, appWidgetId, remoteViews, ResourceIds.speed_item_2, 3,
                ACTION_ITEM2_CLICK);
        bindSpeedItemClick(context, appWidgetId, remoteViews, ResourceIds.speed_item_3, 4,
                ACTION_ITEM3_CLICK);
    }

    /**
     * Builds a broadcast carrying the level in EXTRA_SPEED_LEVEL_DATA and attaches it to the given
     * item view.
     */
    private void bindSpeedItemClick(Context context, int appWidgetId, RemoteViews remoteViews,
                                    int speedItem, int data, String action) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SPEED_LEVEL_DATA, data);
        Intent intent = createWidgetIntent(context, appWidgetId);
        intent.setAction(action);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = createBroadcastPendingIntent(context, appWidgetId, intent);
        remoteViews.setOnClickPendingIntent(speedItem, pendingIntent);

    }

    /**
     * Starts from the level 1 icon, so level 0 or any value outside 1 to 4 also shows it.
     */
    private int getFanLevelIcon(int level) {
        int iconId = DrawableResources.ic_fan_level_1;
        switch (level) {
            case 1:
                iconId = DrawableResources.ic_fan_level_1;
                break;
            case 2:
                iconId = DrawableResources.ic_fan_level_2;
                break;
            case 3:
                iconId = DrawableResources.ic_fan_level_3;
                break;
            case 4:
                iconId = DrawableResources.ic_fan_level_4;
                break;

        }

        return iconId;
    }

    /**
     * The button matching the current power state gets the "on" background and white text, the
     * other the "off" background and grey text; for a device that is off, the off button is the
     * highlighted one.
     */
    private void setOnOffButtonState(Context context, RemoteViews remoteViews,
                                     BaseALIoTDevice iotDevice) {
        boolean isDeviceOn = iotDevice.isDeviceOn();
        AppLog.logDebugTagged(TAG, "iotDevice.isDeviceOn() =" + iotDevice.isDeviceOn());
        if (isDeviceOn) {

            remoteViews.setInt( ResourceIds.bulb_button_on,
                    "setBackgroundResource",
                    DrawableResources.widgetui_kasa_app_button_on);
            remoteViews.setInt( ResourceIds.bulb_button_off,
                    "setBackgroundResource",
                    DrawableResources.widgetui_kasa_app_button_off);
            remoteViews.setTextColor( ResourceIds.bulb_button_on,
                    context.getResources().getColor(ColorRes.white));
            remoteViews.setTextColor( ResourceIds.bulb_button_off,
                    context.getResources().getColor(ColorRes.grey_empress));
        } else {
            remoteViews.setInt( ResourceIds.bulb_button_off,
                    "setBackgroundResource",
                    DrawableResources.widgetui_kasa_app_button_on);
            remoteViews.setInt( ResourceIds.bulb_button_on,
                    "setBackgroundResource",
                    DrawableResources.widgetui_kasa_app_button_off);
            remoteViews.setTextColor( ResourceIds.bulb_button_off,
                    context.getResources().getColor(ColorRes.white));
            remoteViews.setTextColor( ResourceIds.bulb_button_on,
                    context.getResources().getColor(ColorRes.grey_empress));
        }
    }

    /**
     * PROGRESS shows only the spinner; SUCCESS and FAILURE show a result icon and schedule a
     * refresh; INITIAL and any other value restore the normal panel.
     */
    private void setActionStateView(Context context, RemoteViews remoteViews, int appWidgetId,
                                    EnumActionState state) {
        switch (state) {
            case PROGRESS:
                remoteViews.setViewVisibility( ResourceIds.view_on_off_container_fan, View.INVISIBLE);
                remoteViews.setViewVisibility( ResourceIds.view_speed_container, View.INVISIBLE);
                remoteViews.setViewVisibility( ResourceIds.iv_fan_type_indicator, View.INVISIBLE);
                remoteViews.setViewVisibility( ResourceIds.progress_view, View.VISIBLE);
                remoteViews.setViewVisibility( ResourceIds.image_action_state, View.INVISIBLE);
                break;
            case SUCCESS:
            case FAILURE:
                remoteViews.setViewVisibility(ResourceIds.view_on_off_container_fan, View.INVISIBLE);
                remoteViews.setViewVisibility( ResourceIds.view_speed_container, View.INVISIBLE);
                remoteViews.setViewVisibility( ResourceIds.iv_fan_type_indicator, View.INVISIBLE);
                remoteViews.setViewVisibility( ResourceIds.progress_view, View.INVISIBLE);
                // Icon choice follows ServiceKeys.isProduction(), the same switch used for the
                // error layout.
                int successIconWidgetUI =
                        ServiceKeys.isProduction() ? DrawableResources.widgetui_kasa_ic_action_success : DrawableResources.widgetui_action_success;
                int failIcon =
                        ServiceKeys.isProduction() ? DrawableResources.widgetui_kasa_ic_action_fail : DrawableResources.widgetui_action_fail;

                remoteViews.setImageViewResource(ResourceIds.image_action_state,
                        state == EnumActionState.SUCCESS ? successIconWidgetUI : failIcon);
                remoteViews.setViewVisibility( ResourceIds.image_action_state, View.VISIBLE);
                // new Handler() binds to the calling thread's looper, which is why device results
                // are observed on the main thread; after 500 ms the task requests an update for
                // this widget.
                new Handler().postDelayed(new FanAppWidgetProvider.RefreshWidgetTask(context, appWidgetId),
                        500);
                AppLog.logDebugTagged(TAG, "setActionStateView " + appWidgetId);
                break;
            case INITIAL:
            default:
                restoreViewVisibility(remoteViews, appWidgetId);
                break;
        }
    }

    /**
     * Shows the panel picked by the SPEED_OR_SWITCH flag plus the indicator icon, and hides the
     * spinner and result icon.
     */
    private void restoreViewVisibility(RemoteViews remoteViews, int appWidgetId) {
        if (prefs.getBoolean("SPEED_OR_SWITCH" + appWidgetId, false)) {
            remoteViews.setViewVisibility( ResourceIds.view_speed_container, View.INVISIBLE);
            remoteViews.setViewVisibility( ResourceIds.view_on_off_container_fan, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility( ResourceIds.view_speed_container, View.VISIBLE);
            remoteViews.setViewVisibility( ResourceIds.view_on_off_container_fan,
                    View.INVISIBLE);
        }
        remoteViews.setViewVisibility( ResourceIds.iv_fan_type_indicator, View.VISIBLE);
        remoteViews.setViewVisibility( ResourceIds.progress_view, View.INVISIBLE);
        remoteViews.setViewVisibility( ResourceIds.image_action_state, View.INVISIBLE);
    }

    /**
     * Reads the stored device id for the widget and returns it passed through Codec.md5Hex; an
     * empty or missing value returns null.
     */
    private String getDeviceIdMd5(Context context, int widgetId) {
        String deviceIdMd5 = WidgetCache.getState(context, widgetId);
        if (!TextUtils.isEmpty(deviceIdMd5)) {
            return Codec.md5Hex(deviceIdMd5);
        }
        return null;
    }


}
