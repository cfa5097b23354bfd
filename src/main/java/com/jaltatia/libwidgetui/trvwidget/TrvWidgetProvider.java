/*
 * Drives a home-screen widget for one radiator thermostat device. Each widget id maps to a stored
 * device id, and every redraw builds a fresh RemoteViews through updateWidgetView. That method
 * runs a fixed chain of checks (credentials, network, a DrawableUtils app check, stored device,
 * offline) and shows an error layout for the first check that fails; otherwise it shows the
 * thermostat layout with device info, temperature state and click targets. Power and step buttons
 * send broadcasts back to onReceive, which shows a progress overlay, runs a ThermostatSyncUtils
 * call and then shows a success or failure icon. About 500 ms after that icon, WidgetRefreshTask
 * asks for a normal redraw.
 */
package com.jaltatia.libwidgetui.trvwidget;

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
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libwidgetui.enumerate.EnumActionState;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;

import app.resources3.DrawableResources;
import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;
import app.resources3.StringIds;

import app.device.avatar.DeviceHelper;

import sh0.IoTClientUtil;

import app.logging2.AppLog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.trv.util.TrvUtils;
import app.thermostat3.ThermostatSyncUtils;

import widget2.DeviceIdStore;
import widget2.DrawableUtils;
import widget2.IdGenerator;
import widget2.WidgetProviderHelper;

import java.util.List;

public class TrvWidgetProvider extends AppWidgetProvider {
    /**
     * Tag for every log line here; also passed to DeviceIdStore.getDeviceId when the widget's
     * device id is looked up.
     */
    private static final String logTag = "TrvWidgetProvider";

    /**
     * Sends a broadcast back to this provider with the OFF action; onReceive routes it to
     * handleOnOffClick with isOn false.
     */
    private void bindPowerOffClick(Context context, RemoteViews remoteViews, int appWidgetId) {
        Intent offIntent = createActionIntent(context, appWidgetId);
        offIntent.setAction("com.jaltatia.tapo.ACTION_OFF_CLICK");
        PendingIntent offPendingIntent = createBroadcastPendingIntent(context, appWidgetId, offIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.iv_power_off, offPendingIntent);
    }

    /**
     * Mirror of bindPowerOffClick: the ON action reaches handleOnOffClick with isOn true.
     */
    private void bindPowerOnClick(Context context, RemoteViews remoteViews, int appWidgetId) {
        Intent onIntent = createActionIntent(context, appWidgetId);
        onIntent.setAction("com.jaltatia.tapo.ACTION_ON_CLICK");
        PendingIntent onPendingIntent = createBroadcastPendingIntent(context, appWidgetId, onIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.iv_power_on, onPendingIntent);
    }

    /**
     * Shows the device name as the title and its avatar bitmap, which DeviceHelper looks up by the
     * MD5 device id. The device icon is only logged, not displayed.
     */
    private void bindDeviceInfo(RemoteViews remoteViews, Context context, BaseALIoTDevice deviceIoT, int appWidgetId) {
        final String alia = deviceIoT.getDeviceName();
        remoteViews.setTextViewText(ResourceIds.text_title, alia);
        String deviceId = deviceIoT.getDeviceIdMD5();
        Bitmap avatarBitmap = DeviceHelper.getDeviceAvatar(deviceId, context);
        remoteViews.setImageViewBitmap(ResourceIds.image_device, avatarBitmap);
        AppLog.logDebugTagged(logTag, "setupRemoteViewsForDeviceInfo " + deviceIoT.getDeviceIcon());
    }

    /**
     * Shows the normal content frame and hides the overlay frame that holds the progress spinner
     * and result icon.
     */
    private void showMainLayout(RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setViewVisibility(ResourceIds.fl_main, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.fl_action_state, View.INVISIBLE);
    }

    /**
     * Static entry point for other code: asks WidgetProviderHelper to refresh every instance of
     * this provider class.
     */
    public static void updateAllWidgets(Context context){
        WidgetProviderHelper.sendUpdateBroadcast(context, TrvWidgetProvider.class);
    }

    /**
     * Refreshes a single widget instance. WidgetRefreshTask calls it to leave the success or
     * failure icon.
     */
    public static void updateWidget(Context context, int appWidgetId){
        WidgetProviderHelper.sendUpdateForWidget(context, TrvWidgetProvider.class, appWidgetId);
    }

    /**
     * The one place that renders a widget. The order of the checks sets which error wins: not
     * signed in comes before no network, no network before the app check, and both before the
     * device lookup. Each error branch pushes its views and returns early.
     */
    private void updateWidgetView(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                  EnumActionState actionState) {
        RemoteViews remoteViews;
        // With no stored password the widget offers sign-in and does nothing else, even when a
        // device id is stored.
        if(!IoTClientUtil.hasPassword()){
            AppLog.logDebugTagged(logTag, "AppStateUtils.hasLoggedIn()=false");
            remoteViews = createInvalidViews(context);
            bindNotLoggedInView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
        if (!DrawableUtils.isNetworkAvailable(context)) {
            AppLog.logDebugTagged(logTag, "no network!");
            remoteViews = createInvalidViews(context);
            bindNoNetworkView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
        if (DrawableUtils.needsKasaApp()) {
            remoteViews = createInvalidViews(context);
            bindNoNetworkGoToKasaView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        // Returns null when the widget has no device mapped, for example when configuration never
        // finished.
        String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);
        AppLog.logDebugTagged(logTag, "deviceIdMD5==" + deviceIdMD5);
        if (deviceIdMD5 == null || !DrawableUtils.hasDevice(deviceIdMD5)) {
            AppLog.logDebugTagged(logTag, "Unable to find corresponding device for appWidgetId: " + appWidgetId);
            remoteViews = createInvalidViews(context);
            bindDeviceNotFoundView(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        } else {
            // The stored id may still miss in the client manager's device list. This branch logs
            // an alert and returns without calling updateAppWidget, so the widget keeps whatever
            // it showed before.
            BaseALIoTDevice iotDevice = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5);
            if (iotDevice == null) {
                AppLog.logAlert(logTag, "iotDevice==null" + appWidgetId);
                return;
            }
            // The offline screen is shown only when ServiceKeys.isProduction() returns false. In
            // the other case an offline device falls through to the normal thermostat layout.
            if (!ServiceKeys.isProduction() && iotDevice.isDeviceOffLine()) {
                AppLog.logDebugTagged(logTag, "DeviceOffLine appWidgetId: " + appWidgetId);
                remoteViews = createInvalidViews(context);
                bindOfflineView(context, remoteViews, appWidgetId, iotDevice);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                return;
            }
            // Order matters below: bindTrvStateView sets the fl_main and fl_action_state
            // visibility, and updateActionStateView runs after it so a PROGRESS, SUCCESS or
            // FAILURE overlay wins over the state layout.
            remoteViews = createTrvViews(context);
            bindDeviceInfo(remoteViews, context, iotDevice, appWidgetId);
            bindPowerOnClick(context, remoteViews, appWidgetId);
            bindPowerOffClick(context, remoteViews, appWidgetId);
            bindIncrementClick(context, remoteViews, appWidgetId);
            bindDecrementClick(context, remoteViews, appWidgetId);
            bindTrvStateView(context, remoteViews, iotDevice);
            bindDeviceClickIntents(context, remoteViews, appWidgetId);
            updateActionStateView(context, remoteViews, appWidgetId, actionState);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is redrawn with INITIAL, so a system-driven update always clears any progress or
        // result overlay.
        for (int appWidgetId : appWidgetIds) {
            updateWidgetView(context, appWidgetManager, appWidgetId, EnumActionState.INITIAL);
            AppLog.logDebugTagged(logTag, "onUpdate " + appWidgetId);
        }
    }

    @Override
    public void onEnabled(final Context context) {
    }

    @Override
    public void onDisabled(final Context context) {
    }

    /**
     * Builds an explicit intent for WidgetClickActivity with no extras; callers add
     * WIDGET_LAUNCH_PAGE and, for the offline case, device details.
     */
    private Intent createClickIntent(Context context, int appWidgetId) {
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, WidgetClickActivity.class);
        return clickIntent;
    }

    /**
     * The request code comes from IdGenerator.next() rather than the widget id, and the flags pass
     * through DrawableUtils.getPendingIntentFlags with FLAG_UPDATE_CURRENT as the base.
     */
    private PendingIntent createActivityPendingIntent(Context context, int appWidgetId, Intent clickIntent) {
        return PendingIntent.getActivity(context, IdGenerator.next(), clickIntent, DrawableUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Explicit broadcast to this provider that carries the widget id, so onReceive can find the
     * device again with getDeviceIdMd5. Callers set the action afterwards.
     */
    private Intent createActionIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, TrvWidgetProvider.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return intent;
    }

    /**
     * The request code is the widget id. Android matches PendingIntents by request code plus
     * intent action, component and data, not extras, so the four button actions of one widget stay
     * distinct. FLAG_UPDATE_CURRENT then only refreshes the extras of a matching one.
     */
    private PendingIntent createBroadcastPendingIntent(Context context, int appWidgetId, Intent intent) {
        return PendingIntent.getBroadcast(context, appWidgetId, intent, DrawableUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Static, so it holds only the Context and widget id and no reference to a provider instance;
     * posted with a delay by updateActionStateView.
     */
    private static class WidgetRefreshTask implements Runnable {
        private Context context;
        private int appWidgetId;

        WidgetRefreshTask(Context context, int appWidgetId) {
            this.context = context;
            this.appWidgetId = appWidgetId;
        }

        /**
         * Runs on the Handler's thread after the delay. It goes through updateWidget, which leads
         * to a redraw with INITIAL, so the result icon is replaced by the main layout.
         */
        @Override
        public void run() {
            updateWidget(context, appWidgetId);
        }
    }

    /**
     * One shared layout serves every error state (not signed in, no network, app check, missing
     * device, offline). Which of two layout resources is used depends on
     * ServiceKeys.isProduction().
     */
    private RemoteViews createInvalidViews(Context context) {
        return new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ? LayoutRes2.kasa_widget_plug_bulb_devices_invalid : LayoutRes2.widget_plug_bulb_devices_invalid);
    }

    /**
     * The TRV layout holds both the state frames and the fl_action_state overlay; each redraw
     * starts from the layout defaults.
     */
    private RemoteViews createTrvViews(Context context) {
        return new RemoteViews(context.getPackageName(), LayoutRes2.kasa_widget_trv);
    }

    /**
     * super.onReceive must run first: it dispatches the standard widget broadcasts such as update
     * to onUpdate. The switch below then handles only this widget's own actions and ignores
     * unknown ones.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppLog.logDebugTagged(logTag, "intent.getAction()=" + intent.getAction());
        // Switching on a null String would throw NullPointerException, so a broadcast without an
        // action stops here.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "com.jaltatia.tapo.ACTION_ON_CLICK":
                handleOnOffClick(context, intent, true);
                break;
            case "com.jaltatia.tapo.ACTION_OFF_CLICK":
                handleOnOffClick(context, intent, false);
                break;
            // The broadcast must carry EXTRA_APPWIDGET_ID and a string in
            // com.jaltatia.kasa.EXTRA_ACTION_STATE; handleActionStateUpdate ignores it when the id
            // is missing.
            case "com.jaltatia.kasa.ACTION_STATE_UPDATE":
                handleActionStateUpdate(context, intent);
                break;
            case "com.jaltatia.tapo.ACTION_LOGIN_CLICK":
                DrawableUtils.openLogin(context);
                break;
            case "com.jaltatia.tapo.ACTION_CHECK_NETWORK_CLICK":
                // A missing id extra becomes -1, and that -1 is passed on to the device-id lookup.
                DrawableUtils.checkNetwork(context, getDeviceIdMd5(context, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)));
                break;
            case "com.jaltatia.tapo.ACTION_DECREMENT_CLICK":
                handleIncrementDecrementClick(context, intent, false);
                break;
            case "com.jaltatia.tapo.ACTION_INCREMENT_CLICK":
                handleIncrementDecrementClick(context, intent, true);
                break;
            case "com.jaltatia.tapo.ACTION_ICON_CLICK":
                DrawableUtils.openApp(context);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws one widget with an externally supplied overlay state. Intents without a widget id
     * are dropped silently.
     */
    private void handleActionStateUpdate(Context context, Intent intent) {
        int appWidgetId = getAppWidgetId(intent);
        if (appWidgetId != -1) {
            EnumActionState actionState = getActionState(intent);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            updateWidgetView(context, appWidgetManager, appWidgetId, actionState);
            AppLog.logDebugTagged(logTag, "handleOnReceiveActionStateUpdate " + appWidgetId);
        }
    }

    /**
     * -1 is the sentinel for a missing widget id; handleActionStateUpdate tests for it.
     */
    private int getAppWidgetId(Intent intent) {
        return intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
    }

    /**
     * Null, empty or unknown values all fall back to INITIAL. For example, a value that
     * EnumActionState.fromValue cannot map returns null here and the widget shows its main layout.
     */
    private EnumActionState getActionState(Intent intent) {
        String actionState = intent.getStringExtra("com.jaltatia.kasa.EXTRA_ACTION_STATE");
        if (TextUtils.isEmpty(actionState)) {
            return EnumActionState.INITIAL;
        }
        EnumActionState result = EnumActionState.fromValue(actionState);
        return result == null ? EnumActionState.INITIAL : result;
    }

    /**
     * The PROGRESS redraw happens before the request starts, so the spinner appears at once. The
     * result callback then swaps in the success or failure icon.
     */
    private void handleOnOffClick(Context context, Intent intent, boolean isOn) {
        AppLog.logDebugTagged(logTag, "handleOnReceiveClickActionOnOff " + isOn);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int appWidgetId = getAppWidgetId(intent);
        updateWidgetView(context, appWidgetManager, appWidgetId, EnumActionState.PROGRESS);
        final String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);
        // Only observeOn is set here; the thread where adjustTargetTemp does its work is decided
        // inside ThermostatSyncUtils. Any error is turned into false, so a failed request shows
        // the failure icon and never reaches subscribe as an error.
        ThermostatSyncUtils.adjustTargetTemp(deviceIdMD5, isOn)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
                .doOnNext(success -> applyOnOffResult(context, appWidgetManager, appWidgetId, (Boolean) success))
                .subscribe();
    }

    /**
     * Same flow as handleOnOffClick, but the step request runs on the io scheduler and the result
     * comes back on the main thread. The main thread matters because updateActionStateView creates
     * a Handler on the calling thread.
     */
    private void handleIncrementDecrementClick(Context context, Intent intent, boolean isIncrement) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int appWidgetId = getAppWidgetId(intent);
        updateWidgetView(context, appWidgetManager, appWidgetId, EnumActionState.PROGRESS);
        final String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);

        // Errors become false, so a thrown request shows the failure icon instead of leaving the
        // spinner up.
        ThermostatSyncUtils.adjustTargetTemperatureSync(deviceIdMD5, isIncrement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
                .doOnNext(success -> applyActionResult(context, appWidgetManager, appWidgetId, (Boolean) success))
                .subscribe();
    }

    /**
     * Picks the overlay from the request result: true gives SUCCESS, false gives FAILURE.
     */
    private void applyOnOffResult(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Boolean isSuccess) {
        if (isSuccess) {
            updateWidgetView(context, appWidgetManager, appWidgetId, EnumActionState.SUCCESS);
        } else {
            updateWidgetView(context, appWidgetManager, appWidgetId, EnumActionState.FAILURE);
        }
    }

    /**
     * Same mapping as applyOnOffResult, written as a ternary.
     */
    private void applyActionResult(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Boolean success) {
        updateWidgetView(context, appWidgetManager, appWidgetId, success ? EnumActionState.SUCCESS : EnumActionState.FAILURE);
    }

    /**
     * Reads the device id stored for this widget id; a null result means no device is mapped.
     */
    private String getDeviceIdMd5(Context context, int appWidgetId) {
        return DeviceIdStore.getDeviceId(context, logTag, appWidgetId);
    }

    /**
     * Must run after bindTrvStateView because it overrides the fl_main and fl_action_state
     * visibility that method set. PROGRESS shows only the spinner and schedules nothing, so it
     * stays until a later redraw replaces it.
     */
    private void updateActionStateView(Context context, RemoteViews remoteViews, int appWidgetId, EnumActionState actionState) {
        switch (actionState) {
            case PROGRESS:
                remoteViews.setViewVisibility(ResourceIds.fl_main, View.INVISIBLE);
                remoteViews.setViewVisibility(ResourceIds.fl_action_state, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIds.progress_view, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIds.image_action_state, View.INVISIBLE);
                break;
            case SUCCESS:
            case FAILURE:
                remoteViews.setViewVisibility(ResourceIds.fl_main, View.INVISIBLE);
                remoteViews.setViewVisibility(ResourceIds.fl_action_state, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIds.progress_view, View.INVISIBLE);
                // Both icon sets depend on ServiceKeys.isProduction(), matching the choice made in
                // createInvalidViews.
                final int successResId = ServiceKeys.isProduction() ? DrawableResources.widgetui_kasa_ic_action_success : DrawableResources.widgetui_action_success;
                final int failResId = ServiceKeys.isProduction() ? DrawableResources.widgetui_kasa_ic_action_fail : DrawableResources.widgetui_action_fail;
                remoteViews.setImageViewResource(ResourceIds.image_action_state, actionState == EnumActionState.SUCCESS ?
                        successResId : failResId);
                remoteViews.setViewVisibility(ResourceIds.image_action_state, View.VISIBLE);
                // new Handler() binds to the calling thread's Looper. Here that is the main
                // thread, from onReceive or an observeOn(mainThread) callback, so the refresh
                // after 500 ms runs there too.
                Handler handler = new Handler();
                handler.postDelayed(new WidgetRefreshTask(context, appWidgetId), 500);
                AppLog.logDebugTagged(logTag, "setActionStateView " + appWidgetId);
                break;
            case INITIAL:
            default:
                // INITIAL and any other value restore the main frame, which matches what the state
                // branches of bindTrvStateView already set.
                showMainLayout(remoteViews, appWidgetId);
        }
    }


    /**
     * Shown only when ServiceKeys.isProduction() returns false and the device reports offline. The
     * title slot holds the device name rather than an error text.
     */
    private void bindOfflineView(Context context, RemoteViews remoteViews, int appWidgetId,
                                 BaseALIoTDevice iotDevice) {
        remoteViews.setTextViewText(ResourceIds.text_error, iotDevice.getDeviceName());
        remoteViews.setTextViewText(ResourceIds.button_primary, context.getResources().getString(StringIds.widgetui_device_offline));
        Intent clickIntent = createClickIntent(context, appWidgetId);
        // Besides launch page 2, the click passes the device's MD5 id, hardware version, model and
        // type as extras for WidgetClickActivity.
        clickIntent.putExtra("WIDGET_LAUNCH_PAGE", 2);
        clickIntent.putExtra("troubleshooting_device_id_md5", iotDevice.getDeviceIdMD5());
        clickIntent.putExtra("device_hw_ver", iotDevice.getDeviceHwVer());
        clickIntent.putExtra("device_model", iotDevice.getDeviceModel());
        clickIntent.putExtra("device_type", iotDevice.getDeviceType());
        PendingIntent clickPendingIntent = createActivityPendingIntent(context, appWidgetId, clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.button_primary, clickPendingIntent);
    }

    /**
     * The invalid layout is shared, so this case hides the error and no-network views and shows
     * only the primary button. The click target is the root view, so a tap anywhere opens
     * WidgetClickActivity with page 1.
     */
    private void bindNoNetworkGoToKasaView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setViewVisibility(ResourceIds.text_error, View.INVISIBLE);
        remoteViews.setViewVisibility(ResourceIds.text_no_network, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.button_primary, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.no_network_layout, View.GONE);
        remoteViews.setTextViewText(ResourceIds.button_primary, context.getResources().getString(StringIds.widgetui_go_to_kasa));
        Intent clickIntent = createClickIntent(context, appWidgetId);
        clickIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent clickPendingIntent = createActivityPendingIntent(context, appWidgetId, clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.widget_invalid_case_root_view, clickPendingIntent);
    }

    /**
     * The avatar and the go-to link each get their own PendingIntent with identical extras; each
     * takes its own IdGenerator request code.
     */
    private void bindDeviceClickIntents(Context context, RemoteViews remoteViews, int appWidgetId) {
        Intent clickIntent = createClickIntent(context, appWidgetId);
        clickIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent pendingIntent = createActivityPendingIntent(context, appWidgetId, clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.image_device, pendingIntent);
        final Intent clickGotoKasaIntent = createClickIntent(context, appWidgetId);
        clickGotoKasaIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent pendingClickGotoKasaIntent = createActivityPendingIntent(context, appWidgetId, clickGotoKasaIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.tv_goto_kasa, pendingClickGotoKasaIntent);
    }

    /**
     * Inverse of bindNoNetworkGoToKasaView: shows the no-network text and layout and hides the
     * button. A tap on the root view still opens page 1.
     */
    private void bindNoNetworkView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setViewVisibility(ResourceIds.text_error, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.text_no_network, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.button_primary, View.GONE);
        remoteViews.setViewVisibility(ResourceIds.no_network_layout, View.VISIBLE);
        Intent clickIntent = createClickIntent(context, appWidgetId);
        clickIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent clickPendingIntent = createActivityPendingIntent(context, appWidgetId, clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.widget_invalid_case_root_view, clickPendingIntent);
    }

    /**
     * Unlike the other error states, the button opens the configure activity for this widget id so
     * the user can pick a device again. It uses the widget id as request code.
     */
    private void bindDeviceNotFoundView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setTextViewText(ResourceIds.text_error, context.getResources().getString(StringIds.widgetui_error_device_does_not_exist));
        remoteViews.setTextViewText(ResourceIds.button_primary, context.getResources().getString(StringIds.widgetui_select_a_device));
        Intent intent = TrvWidgetConfigureActivity.createIntent(context, appWidgetId);
        PendingIntent reconfigurePendingIntent = PendingIntent.getActivity(context, appWidgetId,
                intent, DrawableUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(ResourceIds.button_primary, reconfigurePendingIntent);
    }

    /**
     * Launch page 0 goes with the sign-in button; the other error states in this class pass 1 or
     * 2.
     */
    private void bindNotLoggedInView(Context context, RemoteViews remoteViews, int appWidgetId) {
        remoteViews.setTextViewText(ResourceIds.text_error, context.getResources().getString(StringIds.widgetui_error_not_login));
        remoteViews.setTextViewText(ResourceIds.button_primary, context.getResources().getString(StringIds.widgetui_sign_in));
        Intent clickIntent = createClickIntent(context, appWidgetId);
        clickIntent.putExtra("WIDGET_LAUNCH_PAGE", 0);
        PendingIntent clickPendingIntent = createActivityPendingIntent(context, appWidgetId, clickIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.button_primary, clickPendingIntent);
    }


    private void bindDecrementClick(Context context, RemoteViews remoteViews, int appWidgetId) {
        // 减少
        Intent decrementIntent = createActionIntent(context, appWidgetId);
        decrementIntent.setAction("com.jaltatia.tapo.ACTION_DECREMENT_CLICK");
        PendingIntent decrementPendingIntent = createBroadcastPendingIntent(context, appWidgetId, decrementIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.iv_decrement, decrementPendingIntent);

    }

    private void bindIncrementClick(Context context, RemoteViews remoteViews, int appWidgetId) {
        // 增加
        Intent incrementIntent = createActionIntent(context, appWidgetId);
        incrementIntent.setAction("com.jaltatia.tapo.ACTION_INCREMENT_CLICK");
        PendingIntent incrementPendingIntent = createBroadcastPendingIntent(context, appWidgetId, incrementIntent);
        remoteViews.setOnClickPendingIntent(ResourceIds.iv_increment, incrementPendingIntent);

    }

    /**
     * Draws one of four exclusive state frames: sleep mode for SHUTDOWN, off for active frost
     * protection, heating when frost protection is off, and a fallback frame otherwise. A device
     * whose local model is not an IoTSubDevice leaves the layout defaults in place.
     */
    private void bindTrvStateView(Context context, RemoteViews remoteViews, BaseALIoTDevice deviceIoT) {
        if(deviceIoT == null || !(deviceIoT.getLocalIoTDevice() instanceof IoTSubDevice)){
           return;
        }
        IoTSubDevice subDeviceMain = (IoTSubDevice) deviceIoT.getLocalIoTDevice();
        EnumTemperatureUnit temperatureUnit = subDeviceMain.getEnumTempUnit();
        List<EnumTRVState> trvStates = subDeviceMain.getTrvStates();
        // The temperature stays "--" when the device reports no state list, even if a current
        // temperature is present.
        String insertTemp = "--";
        if (trvStates != null) {
            insertTemp = TrvUtils
                    .formatTemperature(subDeviceMain.getCurrentTemp(), temperatureUnit);
        }
        remoteViews.setTextViewText(ResourceIds.tv_current_temp, context.getString(StringIds.widgetui_kasa_trv_inside_temp,
                insertTemp));

        // SHUTDOWN is tested first, so a device that is shut down shows sleep mode whatever its
        // frost-protection status is.
        if (trvStates != null && trvStates.contains(EnumTRVState.SHUTDOWN)) {
            remoteViews.setViewVisibility(ResourceIds.fl_main, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_action_state, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.ll_heating, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.ll_off, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_sleep_mode, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_other, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.tv_current_temp, View.VISIBLE);
        } else if (TrvUtils.isFrostProtectionActive(subDeviceMain)) {
            remoteViews.setViewVisibility(ResourceIds.fl_main, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_action_state, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.ll_heating, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.ll_off, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_sleep_mode, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_other, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.tv_current_temp, View.VISIBLE);
        } else if (TrvUtils.isFrostProtectionOff(subDeviceMain)) {
            remoteViews.setViewVisibility(ResourceIds.fl_main, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_action_state, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.ll_heating, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.ll_off, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_sleep_mode, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_other, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.tv_current_temp, View.VISIBLE);

            // Values are scaled by 10 so the integer progress bar keeps one decimal of the float
            // target. For example, min 5, max 30 and target 21.5 give max 300 - 50 = 250 and
            // progress (int)(215.0 - 50) = 165. The cast truncates, so a target of 21.55 also
            // gives 165.
            int max = subDeviceMain.getMaxControlTemp() * 10 - subDeviceMain.getMinControlTemp() * 10;
            int progress = (int) (subDeviceMain.getTargetTemp() * 10.0F - subDeviceMain.getMinControlTemp() * 10);
            remoteViews.setProgressBar(ResourceIds.pb_heat_temp, max, progress, false);

            final String expTemp = TrvUtils
                    .formatTemperature(subDeviceMain.getTargetTemp(), temperatureUnit);
            // The same unit-aware formatter as the current temperature renders the target into the
            // heating-to string.
            remoteViews.setTextViewText(ResourceIds.tv_exp_temp, context.getString(StringIds.trv_heating_to_v2, expTemp));
        } else {
            // The fallback hides the current temperature as well as the three named state frames.
            remoteViews.setViewVisibility(ResourceIds.fl_main, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_action_state, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.ll_heating, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.ll_off, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_sleep_mode, View.INVISIBLE);
            remoteViews.setViewVisibility(ResourceIds.fl_other, View.VISIBLE);
            remoteViews.setViewVisibility(ResourceIds.tv_current_temp, View.INVISIBLE);
        }
    }
}
