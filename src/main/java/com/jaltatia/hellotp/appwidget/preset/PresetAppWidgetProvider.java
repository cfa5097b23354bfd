/*
 * Drives a home-screen widget for one light device, rebuilding its RemoteViews on each refresh and
 * handling taps that return as broadcasts. refreshWidget walks login, network, redirect, device
 * and offline checks. It then draws up to eight preset buttons or an on/off pair, chosen per
 * widget by a SharedPreferences flag. Preset and power taps draw PROGRESS, send an RxJava command,
 * then draw SUCCESS or FAILURE, and a RefreshWidgetTask asks for a normal update 500 ms later.
 * Each intent carries the widget id, WidgetCache maps it to a device id, and that id's MD5 hex
 * finds the device.
 */
package com.jaltatia.hellotp.appwidget.preset;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.IoTVeldeRixDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;
import com.jaltatia.libwidgetui.bulbwidget.BulbWidgetConfigureActivity;
import com.jaltatia.libwidgetui.enumerate.EnumActionState;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import widgetres.R;

import app.logging2.AppLog;

import io.reactivex.functions.Consumer;

import app.device.avatar.DeviceHelper;
import app.device.avatar.SysaRiaBinder;

import app.util2.Codec;

import widget2.DrawableUtils;
import widget2.IdGenerator;
import widget2.WidgetCache;
import widget2.WidgetProviderHelper;

import tapo.bulb.TapoDeviceController;

import app.widgetutil.WidgetPlugUtils;

import kasa.KasaAvatarHelper;

import sh0.IoTClientUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An AppWidgetProvider is a BroadcastReceiver, so each broadcast may reach a fresh instance; state
 * that must outlive one broadcast is kept in SharedPreferences and WidgetCache, and the prefs
 * field is reloaded before use.
 */
public class PresetAppWidgetProvider extends AppWidgetProvider {

    /**
     * Used as the log tag by this class and its nested callbacks, and also as the prefix of the
     * preferences file name, so changing it moves the stored preset/switch flags to a new file.
     */
    private static final String TAG = "PresetAppWidgetProvider";
    /**
     * Set by handleChangePreset and setupPresetOrOnOff from the "preset_view_SP" file;
     * setOnOffVisibility reads it without loading it, so one of those two must run first on this
     * instance.
     */
    private SharedPreferences prefs;


    /**
     * super.onReceive runs first so the standard widget broadcasts still reach onUpdate and
     * onDeleted; the custom actions are then routed by the switch, and an intent with no action
     * stops after the base call.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppLog.logDebugTagged(TAG, "intent.getAction()=" + intent.getAction());
        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "com.jaltatia.tapo.ACTION_ON_CLICK":
                handleOnOffClick(context, intent, true);
                break;
            // The eight item actions share one handler because the preset data travels in extras;
            // separate actions keep each button's PendingIntent distinct, since all buttons of a
            // widget use the widget id as request code and Android ignores extras when matching
            // PendingIntents.
            case "com.jaltatia.tapo.ACTION_ITEM0_CLICK":
            case "com.jaltatia.tapo.ACTION_ITEM1_CLICK":
            case "com.jaltatia.tapo.ACTION_ITEM2_CLICK":
            case "com.jaltatia.tapo.ACTION_ITEM3_CLICK":
            case "com.jaltatia.tapo.ACTION_ITEM4_CLICK":
            case "com.jaltatia.tapo.ACTION_ITEM5_CLICK":
            case "com.jaltatia.tapo.ACTION_ITEM6_CLICK":
            case "com.jaltatia.tapo.ACTION_ITEM7_CLICK":
                handleItemClick(context, intent);
                break;
            case "com.jaltatia.tapo.ACTION_OFF_CLICK":
                handleOnOffClick(context, intent, false);
                break;
            // Icon and login taps only open screens and draw no action state.
            case "com.jaltatia.tapo.ACTION_ICON_CLICK":
                DrawableUtils.openMainApp(context);
                break;
            case "com.jaltatia.tapo.ACTION_LOGIN_CLICK":
                DrawableUtils.openLogin(context);
                break;
            case "com.jaltatia.tapo.ACTION_CHECK_NETWORK_CLICK":
                // A missing id yields -1, which is still passed on; getDeviceIdMd5 returns null
                // when WidgetCache holds no device id for it.
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                DrawableUtils.checkNetwork(context, getDeviceIdMd5(context, appWidgetId));
                break;
            case "com.jaltatia.kasa.ACTION_STATE_UPDATE":
                handleStateUpdate(context, intent);
                break;
            case "com.jaltatia.tapo.ACTION_CHANGE_PRESET":
                handleChangePreset(context, intent);
                break;

            default:
                break;
        }
    }

    /**
     * Flips the per-widget flag that picks the on/off pair (true) or the preset row (false, the
     * default), then redraws from INITIAL so setupPresetOrOnOff shows the new choice. Example:
     * widget 42 with no stored key reads false, writes "PRESET_OR_SWITCH42" = true, and the
     * refresh shows the on/off buttons.
     */
    private void handleChangePreset(final Context context, Intent intent) {
        int widgetId = getWidgetId(intent);

        String tag = TAG + "preset_view_SP";
        prefs = context.getSharedPreferences(tag, 0);

        SharedPreferences.Editor editor = prefs.edit();

        boolean presetState = false;

        if (prefs.getBoolean("PRESET_OR_SWITCH" + widgetId, false)) {
            editor.putBoolean("PRESET_OR_SWITCH" + widgetId, false);
            presetState = false;
        } else {
            editor.putBoolean("PRESET_OR_SWITCH" + widgetId, true);
            presetState = true;
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // refresh below already reads the new value.
        editor.apply();

        AppLog.logDebugTagged(TAG, "PRESET_OR_SWITCH =" + (presetState));
        // The flag is toggled even when the id is -1, but only a real id is redrawn.
        if (widgetId != -1) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            refreshWidget(context, appWidgetManager, widgetId, EnumActionState.INITIAL);
            AppLog.logDebugTagged(TAG, "handleListItemClickAction " + widgetId);
        }
    }

    /**
     * Lets other code push a PROGRESS, SUCCESS or FAILURE view onto one widget by broadcasting a
     * state string; parseActionState turns a missing or unknown string into INITIAL, which
     * rebuilds the full controls.
     */
    private void handleStateUpdate(final Context context, Intent intent) {
        int appWidgetId = getWidgetId(intent);
        if (appWidgetId != -1) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            EnumActionState actionState = parseActionState(intent);
            refreshWidget(context, appWidgetManager, appWidgetId, actionState);
            AppLog.logDebugTagged(TAG, "handleOnReceiveActionStateUpdate " + appWidgetId);
        }
    }

    /**
     * Shows the spinner, then asks WidgetPlugUtils to switch power on the device cached for this
     * widget and redraws with the outcome. onErrorReturnItem(false) turns any error into the
     * FAILURE view, and observeOn puts the redraw on the main thread, whose Looper the delayed
     * RefreshWidgetTask in setActionStateView needs.
     */
    private void handleOnOffClick(final Context context, final Intent intent, boolean powerState) {
        AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionOnOff " + (powerState));
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final int widgetId = getWidgetId(intent);
        refreshWidget(context, appWidgetManager, widgetId, EnumActionState.PROGRESS);
        WidgetPlugUtils.setPowerState(getDeviceIdMd5(context, widgetId), powerState).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturnItem(false).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) {
                if (isSuccess) {
                    refreshWidget(context, appWidgetManager, widgetId, EnumActionState.SUCCESS);
                } else {
                    refreshWidget(context, appWidgetManager, widgetId, EnumActionState.FAILURE);
                }
            }
        }).subscribe();
    }

    /**
     * Sends the preset whose JSON rides in the tap intent. An auto-light tap on an ALIoTDevice
     * sends an AutoLightBean, fetching location first when none is set; otherwise an ALKasaDevice
     * gets a LightState and an ALIoTDevice a LightStateBean. Each path draws PROGRESS first and
     * SUCCESS or FAILURE when its stream ends. A null device or another type matches no branch and
     * sends nothing.
     */
    private void handleItemClick(final Context context, Intent intent) {
        final int widgetId = getWidgetId(intent);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String deviceIdMD5 = getDeviceIdMd5(context, widgetId);
        BaseALIoTDevice iotDevice= TPIoTClientManager.getDeviceByMd5(deviceIdMD5);
        // Set by setKasaPresetButton or setTapoPresetButton; true only for the slot appended after
        // the presets as auto light.
        boolean isAutoLight= intent.getBooleanExtra("com.jaltatia.tapo.EXTRA_IS_AUTOWHITE_DATA",false);

        refreshWidget(context, appWidgetManager, widgetId, EnumActionState.PROGRESS);
        if(isAutoLight&&iotDevice instanceof ALIoTDevice) {
              // For this flag the JSON was built by setTapoPresetButton from
              // SysaRiaBinder.buildAutoLightBean, not from a LightStateBean.
              AutoLightBean autoLightBean = JsonUtils.fromJSON(intent.getStringExtra("com.jaltatia.tapo.EXTRA_LIST_ITEM_DATA"),
                    AutoLightBean.class);

            // With location already stored, the command goes out straight away; otherwise
            // DeviceHelper.updateGeographicLocation runs first and LocationPermissionCallback
            // sends the same command when it completes.
            if(SysaRiaBinder.hasSetLocationInfo(deviceIdMD5)) {
                AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionOnOff has location info ");
                // doOnError draws FAILURE, and the empty error consumer in subscribe keeps the
                // error from reaching RxJava's global handler as an unhandled exception.
                TapoDeviceController.setAutoLight(deviceIdMD5, autoLightBean).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.logDebugTagged(TAG,
                                "handleOnReceiveClickActionOnOff failed reason = "+throwable);

                        refreshWidget(context, appWidgetManager, widgetId, EnumActionState.FAILURE);
                    }
                }).subscribe(()-> {
                    showPresetSuccess(context, appWidgetManager, widgetId);
                }, throwable -> { });
            }else {
                // The callback object carries the device id, bean, context, manager and widget id
                // because the location result arrives after this method has returned.
                DeviceHelper.updateGeographicLocation(deviceIdMD5, context,
                        new LocationPermissionCallback(this,
                                deviceIdMD5,autoLightBean,
                        context,
                        appWidgetManager,
                        widgetId));
            }
        } else {
            if (iotDevice instanceof ALKasaDevice) {
                // JsonUtils.fromJSON may give null here, so the brightness log is guarded; the
                // state is handed to KasaAvatarHelper either way.
                LightState lightState = JsonUtils.fromJSON(intent.getStringExtra("com.jaltatia.tapo.EXTRA_LIST_ITEM_DATA"),
                        LightState.class);
                if(lightState != null){
                    AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionOnOff " + lightState.getBrightness());
                }
                // onErrorReturnItem(false) maps an error to a false item, so doOnNext draws
                // FAILURE both for a failed set and for an error.
                KasaAvatarHelper.setKasaLightState(deviceIdMD5, lightState)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .onErrorReturnItem(false)
                        .doOnNext(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) {
                                AppLog.logDebugTagged(TAG, "handlePresetLightChange " + isSuccess);
                                if (isSuccess) {

                                    refreshWidget(context,
                                            appWidgetManager, widgetId, EnumActionState.SUCCESS);
                                } else {
                                    refreshWidget(context,
                                            appWidgetManager, widgetId, EnumActionState.FAILURE);
                                }
                            }
                        }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.logDebugTagged(TAG, "accept err");
                        refreshWidget(context,
                                appWidgetManager, widgetId, EnumActionState.FAILURE);
                    }
                }).subscribe();
            } else if (iotDevice instanceof ALIoTDevice) {
                // Declared final so the completion callback below can log its brightness.
                final LightStateBean lightState = JsonUtils.fromJSON(intent.getStringExtra("com.jaltatia.tapo.EXTRA_LIST_ITEM_DATA"),
                        LightStateBean.class);
                if(lightState != null){
                    AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionOnOff " + lightState.getBrightness());
                }

                // This call yields a completion rather than a Boolean, so success is drawn in
                // doOnComplete and failure in doOnError; the empty consumers in subscribe absorb
                // the error after doOnError has drawn it.
                TapoDeviceController.setLightState(deviceIdMD5, lightState).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.logDebugTagged(TAG, "setTapoDevicePreset fail");
                        refreshWidget(context,
                                appWidgetManager, widgetId, EnumActionState.FAILURE);
                    }
                }).doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        AppLog.logDebugTagged(TAG, "setTapoDevicePreset succ" + lightState.getBrightness());
                        refreshWidget(context,
                                appWidgetManager, widgetId, EnumActionState.SUCCESS);
                    }
                })
                        .subscribe(() -> { }, throwable -> { });
            }
        }
    }

    /**
     * Used by the direct auto-light path to draw the SUCCESS view once setAutoLight completes.
     */
    private void showPresetSuccess(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        refreshWidget(context, appWidgetManager, widgetId, EnumActionState.SUCCESS);
    }

    /**
     * Returns -1 when the intent carries no widget id; only handleChangePreset and
     * handleStateUpdate check for -1 before redrawing.
     */
    private int getWidgetId(Intent intent) {
        return intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
    }

    /**
     * Returns null for a widget with no stored device id or an empty one; otherwise the MD5 hex of
     * that id, the key that TPIoTClientManager and the helpers use to find the device.
     */
    private String getDeviceIdMd5(Context context, int widgetId) {
        String deviceId = WidgetCache.getRecord(context, widgetId);
        return !TextUtils.isEmpty(deviceId) ? Codec.md5Hex(deviceId) : null;
    }

    /**
     * Overlays the action state on views already built by refreshWidget. PROGRESS hides both
     * control rows and the indicator and shows the spinner. SUCCESS and FAILURE hide the spinner
     * too, show a result icon, and post a RefreshWidgetTask that requests a normal update 500 ms
     * later. Any other state, INITIAL included, restores the usual rows through
     * setOnOffVisibility.
     */
    private void setActionStateView(Context context, RemoteViews views, int appWidgetId, EnumActionState actionState) {
        switch (actionState) {
            case PROGRESS:
                views.setViewVisibility(R.id.view_on_off_container_bulb, View.INVISIBLE);
                views.setViewVisibility(R.id.view_preset_container, View.INVISIBLE);
                views.setViewVisibility(R.id.iv_preset_type_indicator, View.INVISIBLE);
                views.setViewVisibility(R.id.progress_view, View.VISIBLE);
                views.setViewVisibility(R.id.image_action_state, View.INVISIBLE);
                break;
            case SUCCESS:
            case FAILURE:
                views.setViewVisibility(R.id.view_on_off_container_bulb, View.INVISIBLE);
                views.setViewVisibility(R.id.view_preset_container, View.INVISIBLE);
                views.setViewVisibility(R.id.iv_preset_type_indicator, View.INVISIBLE);
                views.setViewVisibility(R.id.progress_view, View.INVISIBLE);
                // Two icon sets exist, and ServiceKeys.isProduction() picks the set that matches
                // the layout variant chosen in createWidgetViews.
                int successRes = ServiceKeys.isProduction() ? R.drawable.widgetui_kasa_ic_action_success : R.drawable.widgetui_action_success;
                int failureRes = ServiceKeys.isProduction() ? R.drawable.widgetui_kasa_ic_action_fail : R.drawable.widgetui_action_fail;
                int stateIconRes = actionState == EnumActionState.SUCCESS ? successRes : failureRes;
                int imageActionStateResId = R.id.image_action_state;
                views.setImageViewResource(imageActionStateResId, stateIconRes);
                views.setViewVisibility(imageActionStateResId, View.VISIBLE);
                // new Handler() binds to the calling thread's Looper, so these cases must run on a
                // thread that has one, such as the main thread where onReceive and the
                // observeOn(mainThread()) callbacks run.
                new Handler().postDelayed(new RefreshWidgetTask(context, appWidgetId), 500);
                AppLog.logDebugTagged(TAG, "setActionStateView " + (appWidgetId));
                break;
            default:
                // Reached with INITIAL from setupPresetOrOnOff and, through setLightButtons, after
                // setupPresetOrOnOff has already loaded prefs.
                setOnOffVisibility(views, appWidgetId);
                break;
        }
    }

    /**
     * Explicit intent for WidgetClickActivity; callers add "WIDGET_LAUNCH_PAGE" to pick the
     * screen: 0 from the sign-in view, 1 from the device image, no-network and redirect views, 2
     * with device extras from the offline view.
     */
    private Intent createActivityIntent(Context context, int appWidgetId) {
        Intent intent = new Intent();
        intent.setClass(context, WidgetClickActivity.class);
        return intent;
    }

    /**
     * The request code comes from IdGenerator.next(), and FLAG_UPDATE_CURRENT is passed through
     * DrawableUtils.pendingIntentFlags before use.
     */
    private PendingIntent createActivityPendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getActivity(context, IdGenerator.next(), intent, DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Targets this provider class and package explicitly, so the broadcast lands in onReceive
     * here; the widget id extra is what getWidgetId reads back.
     */
    private Intent createProviderIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, PresetAppWidgetProvider.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return intent;
    }

    /**
     * Every button of a widget uses the widget id as request code, so only the action tells their
     * PendingIntents apart; FLAG_UPDATE_CURRENT then replaces the extras of a matching one,
     * keeping each preset button's JSON current after a redraw.
     */
    private PendingIntent createBroadcastPendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode, intent, DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Shows the device name as the error text and a primary button that opens launch page 2,
     * passing the device's MD5 id, hardware version, model and type so that screen can act on this
     * device.
     */
    private void setDeviceOfflineView(Context context, RemoteViews views, int appWidgetId, BaseALIoTDevice currentDevice) {
        views.setTextViewText(R.id.text_error, currentDevice.getDeviceName());
        int buttonTextResId = R.id.button_primary;
        views.setTextViewText(buttonTextResId, context.getResources().getString(R.string.widgetui_device_offline));
        Intent openAppIntent = createActivityIntent(context, appWidgetId);
        openAppIntent.putExtra("WIDGET_LAUNCH_PAGE", 2);
        openAppIntent.putExtra("troubleshooting_device_id_md5", currentDevice.getDeviceIdMD5());
        openAppIntent.putExtra("device_hw_ver", currentDevice.getDeviceHwVer());
        openAppIntent.putExtra("device_model", currentDevice.getDeviceModel());
        openAppIntent.putExtra("device_type", currentDevice.getDeviceType());
        PendingIntent openAppPendingIntent = createActivityPendingIntent(context, appWidgetId, openAppIntent);
        views.setOnClickPendingIntent(buttonTextResId, openAppPendingIntent);
    }

    /**
     * Sets the title and avatar bitmap. The indicator icon follows DeviceHelper.hasDeviceAvatar,
     * the same test setLightButtons uses to choose colour states over brightness levels for an
     * ALIoTDevice.
     */
    private void setupDeviceInfo(RemoteViews views, Context context, BaseALIoTDevice iotDevice, int appWidgetId) {
        String deviceName = iotDevice.getDeviceName();
        views.setTextViewText(R.id.text_title, deviceName);
        if (DeviceHelper.hasDeviceAvatar(iotDevice.getDeviceIdMD5())) {
            AppLog.logDebugTagged(TAG, "setupRemoteViewsForDeviceInfo COLOR");
            views.setImageViewResource(R.id.iv_preset_type_indicator, R.drawable.widgetui_bulb_right_top_icon);
        } else {
            AppLog.logDebugTagged(TAG, "setupRemoteViewsForDeviceInfo WHITE");
            views.setImageViewResource(R.id.iv_preset_type_indicator, R.drawable.widgetui_brightness_icon);
        }
        Bitmap bitmap = DeviceHelper.getDeviceAvatar(iotDevice.getDeviceIdMD5(), context);
        views.setImageViewBitmap(R.id.image_device, bitmap);
        AppLog.logDebugTagged(TAG, "setupRemoteViewsForDeviceInfo " + iotDevice.getDeviceIcon());
    }

    /**
     * Tapping the device image opens the app on launch page 1.
     */
    private void bindDeviceClick(Context context, RemoteViews views, int appWidgetId) {
        Intent openAppIntent = createActivityIntent(context, appWidgetId);
        openAppIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent openAppPendingIntent = createActivityPendingIntent(context, appWidgetId, openAppIntent);
        views.setOnClickPendingIntent(R.id.image_device, openAppPendingIntent);
    }

    /**
     * The indicator icon is the toggle: its broadcast reaches handleChangePreset, which flips
     * between the preset row and the on/off pair.
     */
    private void bindPresetChangeClick(RemoteViews views, Context context, int appWidgetId) {
        Intent intent = createProviderIntent(context, appWidgetId);
        intent.setAction("com.jaltatia.tapo.ACTION_CHANGE_PRESET");
        PendingIntent pendingIntent = createBroadcastPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(R.id.iv_preset_type_indicator, pendingIntent);
    }

    /**
     * Both buttons stay bound whatever the device state, so tapping the highlighted one resends
     * the current state.
     */
    private void bindOnOffClicks(Context context, RemoteViews views, int appWidgetId) {
        bindOnClick(context, views, appWidgetId);
        bindOffClick(context, views, appWidgetId);
    }

    /**
     * Highlights the button matching the current power state with the on background and white
     * text, and dims the other with the off background and grey text. Example: a device that is on
     * gets bulb_button_on white on the on background and bulb_button_off grey on the off
     * background.
     */
    private void setOnOffButtons(Context context, RemoteViews views, BaseALIoTDevice currentDevice) {
        boolean isDeviceOn = currentDevice.isDeviceOn();
        AppLog.logDebugTagged(TAG, "iotDevice.isDeviceOn() =" + (currentDevice.isDeviceOn()));
        if (isDeviceOn) {
            int clickable = R.id.bulb_button_on;
            views.setInt(clickable, "setBackgroundResource", R.drawable.widgetui_kasa_app_button_on);
            int nonClickable = R.id.bulb_button_off;
            views.setInt(nonClickable, "setBackgroundResource", R.drawable.widgetui_kasa_app_button_off);
            views.setTextColor(clickable, context.getResources().getColor(R.color.white));
            views.setTextColor(nonClickable, context.getResources().getColor(R.color.grey_empress));
        } else {
            int clickable = R.id.bulb_button_off;
            views.setInt(clickable, "setBackgroundResource", R.drawable.widgetui_kasa_app_button_on);
            int nonClickable = R.id.bulb_button_on;
            views.setInt(nonClickable, "setBackgroundResource", R.drawable.widgetui_kasa_app_button_off);
            views.setTextColor(clickable, context.getResources().getColor(R.color.white));
            views.setTextColor(nonClickable, context.getResources().getColor(R.color.grey_empress));
        }
    }

    /**
     * Loads prefs, binds and styles the on/off pair, then reads the per-widget flag. When true,
     * the on/off container is shown and the widget is pushed at once; when false, the preset row
     * is shown and setLightButtons pushes the widget later, after the presets arrive on another
     * thread.
     */
    private void setupPresetOrOnOff(RemoteViews views, Context context, BaseALIoTDevice currentDevice, int appWidgetId, EnumActionState actionState) {
        String tag = TAG + "preset_view_SP";
        prefs = context.getSharedPreferences(tag, 0);
        bindOnOffClicks(context, views, appWidgetId);
        setOnOffButtons(context, views, currentDevice);
        if (prefs.getBoolean("PRESET_OR_SWITCH" + appWidgetId, false)) {
            views.setViewVisibility(R.id.view_preset_container, View.INVISIBLE);
            views.setViewVisibility(R.id.bulb_widget_gap_no_preset_text, View.INVISIBLE);
            views.setViewVisibility(R.id.view_on_off_container_bulb, View.VISIBLE);
            setActionStateView(context, views, appWidgetId, actionState);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            views.setViewVisibility(R.id.view_preset_container, View.VISIBLE);
            views.setViewVisibility(R.id.view_on_off_container_bulb, View.INVISIBLE);
            setLightButtons(context, views, appWidgetId, currentDevice, actionState);
        }
    }

    /**
     * Sign-in view: error text and a button that opens launch page 0.
     */
    private void setNotLoggedInView(Context context, RemoteViews views, int appWidgetId) {
        views.setTextViewText(R.id.text_error, context.getResources().getString(R.string.widgetui_error_not_login));
        int buttonTextResId = R.id.button_primary;
        views.setTextViewText(buttonTextResId, context.getResources().getString(R.string.widgetui_sign_in));
        Intent openAppIntent = createActivityIntent(context, appWidgetId);
        openAppIntent.putExtra("WIDGET_LAUNCH_PAGE", 0);
        PendingIntent openAppPendingIntent = createActivityPendingIntent(context, appWidgetId, openAppIntent);
        views.setOnClickPendingIntent(buttonTextResId, openAppPendingIntent);
    }

    /**
     * Hides the usual error text and button, shows the no-network layout, and makes the whole root
     * view open launch page 1.
     */
    private void setNoNetworkView(Context context, RemoteViews views, int appWidgetId) {
        views.setViewVisibility(R.id.text_error, View.GONE);
        views.setViewVisibility(R.id.text_no_network, View.VISIBLE);
        views.setViewVisibility(R.id.button_primary, View.GONE);
        views.setViewVisibility(R.id.no_network_layout, View.VISIBLE);
        Intent openAppIntent = createActivityIntent(context, appWidgetId);
        openAppIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent openAppPendingIntent = createActivityPendingIntent(context, appWidgetId, openAppIntent);
        views.setOnClickPendingIntent(R.id.widget_invalid_case_root_view, openAppPendingIntent);
    }

    /**
     * Offers a button into BulbWidgetConfigureActivity for this widget id, so a device can be
     * picked again; this PendingIntent uses the widget id as request code.
     */
    private void setDeviceNotFoundView(Context context, RemoteViews views, int appWidgetId) {
        views.setTextViewText(R.id.text_error, context.getResources().getString(R.string.widgetui_error_device_does_not_exist));
        int buttonTextResId = R.id.button_primary;
        views.setTextViewText(buttonTextResId, context.getResources().getString(R.string.widgetui_select_a_device));
        Intent configIntent = BulbWidgetConfigureActivity.createConfigureIntent(context, appWidgetId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(buttonTextResId, pendingIntent);
    }

    /**
     * Static entry points for other code: they ask WidgetProviderHelper to send update broadcasts
     * to this provider, for every widget or for one id, with no provider instance needed.
     */
    public static void updateAllWidgets(Context context) {
        WidgetProviderHelper.sendUpdateBroadcast(context, PresetAppWidgetProvider.class);
    }

    public static void updateWidget(Context context, int appWidgetId) {
        WidgetProviderHelper.sendUpdateForWidget(context, PresetAppWidgetProvider.class, appWidgetId);
    }

    /**
     * Builds fresh RemoteViews on each call and pushes them with updateAppWidget, so every view
     * state must be set again here. Checks run in order: stored password, network, redirect, then
     * a device id that DrawableUtils.isDeviceSupported accepts; the first failure shows its error
     * layout and stops. An unknown device only logs and pushes nothing, leaving the old views.
     * Offline devices get their own view outside production. INITIAL then builds the full
     * controls, and other states only overlay setActionStateView.
     */
    private void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, EnumActionState actionState) {
        if (!IoTClientUtil.hasPassword()) {
            AppLog.logDebugTagged(TAG, "AppStateUtils.hasLoggedIn()=false");
            RemoteViews views = createInvalidViews(context);
            setNotLoggedInView(context, views, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        }

        if (!DrawableUtils.isNetworkConnected(context)) {
            AppLog.logDebugTagged(TAG, "no network!");
            RemoteViews views = createInvalidViews(context);
            setNoNetworkView(context, views, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        }

        String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);
        if (DrawableUtils.isKasaRedirectRequired()) {
            RemoteViews views = createInvalidViews(context);
            setGoToKasaView(context, views, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            AppLog.logDebugTagged(TAG, "deviceIdMD5==" + deviceIdMD5);
            // A null id, meaning no cached device, goes to the not-found view together with
            // unsupported devices.
            if (deviceIdMD5 != null && DrawableUtils.isDeviceSupported(deviceIdMD5)) {
                BaseALIoTDevice iotDevice  = TPIoTClientManager.getDeviceByMd5(deviceIdMD5);
                if (iotDevice  == null) {
                    AppLog.logAlert(TAG, "iotDevice==null" + appWidgetId);
                } else {
                    // The offline view is used only when ServiceKeys.isProduction() is false;
                    // otherwise an offline device still gets the normal controls.
                    if (!ServiceKeys.isProduction() && iotDevice.isDeviceOffLine()) {
                        AppLog.logDebugTagged(TAG, "DeviceOffLine appWidgetId: " + appWidgetId);
                        RemoteViews views = createInvalidViews(context);
                        setDeviceOfflineView(context, views, appWidgetId, iotDevice);
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                    } else {
                        RemoteViews views = createWidgetViews(context);

                        setupDeviceInfo(views, context, iotDevice, appWidgetId);
                        bindPresetChangeClick(views, context, appWidgetId);
                        bindDeviceClick(context, views, appWidgetId);

                        // INITIAL leads to setupPresetOrOnOff, which may push later from another
                        // thread; the other states push right here.
                        if (actionState.getValue().equals(EnumActionState.INITIAL.getValue())) {
                            setupPresetOrOnOff(views, context, iotDevice, appWidgetId, actionState);
                        } else {
                            setActionStateView(context, views, appWidgetId, actionState);
                            appWidgetManager.updateAppWidget(appWidgetId, views);
                        }
                    }
                }
            } else {
                AppLog.logDebugTagged(TAG, "Unable to find corresponding device for appWidgetId: " + appWidgetId);
                RemoteViews views = createInvalidViews(context);
                setDeviceNotFoundView(context, views, appWidgetId);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Each id is redrawn in its INITIAL state, which replaces any progress or result view still
     * showing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId, EnumActionState.INITIAL);
            AppLog.logDebugTagged(TAG, "onUpdate " + (appWidgetId));
        }
    }

    /**
     * Clears each removed widget's record in WidgetCache so its id no longer maps to a device,
     * then lets the base class finish.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        AppLog.logDebugTagged(TAG, "onDeleted - " + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            WidgetCache.clearRecord(context, appWidgetId);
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
     * Static, so it keeps no reference to the provider instance; it needs only the context and id
     * to request a fresh update through updateWidget.
     */
    private static class RefreshWidgetTask implements Runnable {
        private Context context;
        private int appWidgetId;

        RefreshWidgetTask(Context context, int appWidgetId) {
            this.context = context;
            this.appWidgetId = appWidgetId;
        }

        @Override
        public void run() {
            PresetAppWidgetProvider.updateWidget(context, appWidgetId);
        }
    }


    /**
     * Makes one preset slot visible with its gap (gap -1 marks slot 0, which has none) and binds a
     * tap that broadcasts the slot's action with the LightState as JSON and the auto-light flag.
     * handleItemClick parses the same JSON back into a LightState for an ALKasaDevice.
     */
    private void setKasaPresetButton( final  Context context,
                                     final int appWidgetId,
                                      RemoteViews views,
                                      int viewId,
                                      int gap,
                                      LightState state,
                                      String action,
                                      boolean isAutoLight) {
        views.setViewVisibility(viewId, View.VISIBLE);
        if (gap != -1) {
            views.setViewVisibility(gap, View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        String json = JsonUtils.toJSON(state);
        bundle.putString("com.jaltatia.tapo.EXTRA_LIST_ITEM_DATA", json);
        bundle.putBoolean("com.jaltatia.tapo.EXTRA_IS_AUTOWHITE_DATA",isAutoLight);

        Intent intent = createProviderIntent(context, appWidgetId);
        intent.setAction(action);
        intent.putExtras(bundle);

        PendingIntent pendingIntent = createBroadcastPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Same as setKasaPresetButton, except that an auto-light slot ignores state and stores JSON of
     * SysaRiaBinder.buildAutoLightBean for the device's local object, which handleItemClick reads
     * as an AutoLightBean.
     */
    private void setTapoPresetButton( final  Context context,
                                      final int appWidgetId,
                                      RemoteViews views,
                                      int viewId,
                                      int gap,
                                      LightStateBean state,
                                      String action,
                                      boolean isAutoLight) {
        views.setViewVisibility(viewId, View.VISIBLE);
        if (gap != -1) {
            views.setViewVisibility(gap, View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        if(isAutoLight){
            String deviceIdMD5 = getDeviceIdMd5(context, appWidgetId);
            // The lookup is skipped without a device id, and device stays null when either the id
            // or the device is missing; that null is passed to buildAutoLightBean as it is.
            BaseALIoTDevice iotDevice = null;
            if(deviceIdMD5!=null){
                iotDevice= TPIoTClientManager.getDeviceByMd5(deviceIdMD5);
            }
            IoTVeldeRixDevice device =null;
            if(deviceIdMD5!=null&&iotDevice!=null){
               // The local device is cast to IoTVeldeRixDevice before the auto-light bean is
               // built.
               device= (IoTVeldeRixDevice)iotDevice. getLocalIoTDevice();
            }
            bundle.putString("com.jaltatia.tapo.EXTRA_LIST_ITEM_DATA", JsonUtils.toJSON(SysaRiaBinder.buildAutoLightBean(device)));
        }else{
            bundle.putString("com.jaltatia.tapo.EXTRA_LIST_ITEM_DATA", JsonUtils.toJSON(state));
        }

        bundle.putBoolean("com.jaltatia.tapo.EXTRA_IS_AUTOWHITE_DATA",isAutoLight);
        Intent intent = createProviderIntent(context, appWidgetId);
        intent.setAction(action);
        intent.putExtras(bundle);

        PendingIntent pendingIntent = createBroadcastPendingIntent(context, appWidgetId, intent);
        views.setOnClickPendingIntent(viewId, pendingIntent);
    }



    /**
     * Hides all eight slots and the gaps of slots 1 to 7, then fetches presets for the device type
     * and fills the slots from index 0, appending an auto-light slot after the last preset when
     * supported. The callbacks run on an io thread and end by overlaying the action state and
     * pushing the views, so this method returns before the widget changes. Example: three presets
     * fill slots 0 to 2 and auto light takes slot 3 with the ITEM3 action.
     */
    private void setLightButtons(Context context, RemoteViews views, int appWidgetId,
                                 BaseALIoTDevice iotDevice,EnumActionState actionState) {
         AppLog.logDebugTagged(TAG, "setLightButtons");

        views.setViewVisibility(R.id.bulb_widget_gap_no_preset_text, View.INVISIBLE);

        for (int i = 0; i < 8; i++) {
            views.setViewVisibility(getItemViewId(i), View.GONE);
            if(i!=0) {
                views.setViewVisibility(getItemGapId(i), View.GONE);
            }
        }
        if (iotDevice instanceof ALKasaDevice) {
                 AppLog.logDebugTagged(TAG, "setLightButtons =KASA");
            // Set up widget views with light state data
            KasaAvatarHelper.observeKasaPresets(iotDevice.getDeviceIdMD5(),!iotDevice.isOnline())
                    .observeOn(io.reactivex.schedulers.Schedulers.io()).onErrorReturnItem(new ArrayList<LightState>()).doOnNext(new Consumer<List<LightState>>() {
                @Override
                public void accept(List<LightState> presetColors) {
                    if (presetColors==null||presetColors.size()==0){
                        views.setViewVisibility(R.id.bulb_widget_gap_no_preset_text, View.VISIBLE);
                        views.setViewVisibility(R.id.view_preset_container, View.INVISIBLE);
                    }else{
                        views.setViewVisibility(R.id.bulb_widget_gap_no_preset_text, View.INVISIBLE);
                        views.setViewVisibility(R.id.view_preset_container, View.VISIBLE);
                        // The cast holds because this branch was entered through the instanceof
                        // ALKasaDevice check.
                        ALKasaDevice aLKasaDevice= (ALKasaDevice) iotDevice;
                        DeviceContextImpl kasaDeviceContext = aLKasaDevice.getLocalIoTDevice();

                        for (int i = 0; i < presetColors.size(); i++) {

                            // Slot i shows preset i; slot 0 is given gap -1 below because it has
                            // no gap view.
                            SysaRiaBinder.bindKasaPreset(views,
                                    getItemColorId(i),
                                    getItemPredefineId(i),
                                    getItemTextId(i),
                                    presetColors.get(i),
                                    context,
                                    DeviceHelper.hasDeviceAvatar(iotDevice.getDeviceIdMD5()),
                                    false);

                            if(i!=0) {
                                setKasaPresetButton(context,
                                        appWidgetId,
                                        views,
                                        getItemViewId(i),
                                        getItemGapId(i),
                                        presetColors.get(i),
                                        getItemActionName(i),
                                        false);
                            }else{
                                setKasaPresetButton(context,
                                        appWidgetId,
                                        views,
                                        getItemViewId(i),
                                        -1,
                                        presetColors.get(i),
                                        getItemActionName(i),
                                        false);
                            }

                            //for justify
                            if (i == presetColors.size() - 1) {
                                // After the last preset the later slots are set GONE again; the
                                // loop at the top of this method had already hidden them.
                                for (int j = i + 1; j <= 7; j++) {
                                    views.setViewVisibility(getItemViewId(j), View.GONE);
                                }
                            }
                        }
                        //add auto light
                        if (SysaRiaBinder.isKasaAutoLightSupported((ALKasaDevice)iotDevice,kasaDeviceContext.clone())) {
                            // A default state switched to CIRCADIAN mode fills this slot, and its
                            // JSON goes out with the auto-light flag set to true.
                            LightState mLightState = SysaRiaBinder.createDefaultLightState();
                            mLightState.setMode(LightMode.CIRCADIAN);

                            SysaRiaBinder.bindKasaPreset(views,
                                        getItemColorId(presetColors.size()),
                                        getItemPredefineId(presetColors.size()),
                                        getItemTextId(presetColors.size()),
                                        mLightState,
                                        context,
                                        DeviceHelper.hasDeviceAvatar(iotDevice.getDeviceIdMD5()),
                                        true);

                            setKasaPresetButton(context,
                                    appWidgetId,
                                    views,
                                    getItemViewId(presetColors.size()),
                                    getItemGapId(presetColors.size()),
                                    mLightState,
                                    getItemActionName(presetColors.size()),
                                    true);

                        }
                    }
                    setActionStateView( context, views, appWidgetId, actionState);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    AppLog.logDebugTagged(TAG, "onReceive setLightButtons  err");
                }
            }).subscribe();

        } else if (iotDevice instanceof ALIoTDevice) {
                AppLog.logDebugTagged(TAG, "setLightButtons =TAPO");
            // Set up widget views with light state data
            DeviceHelper.getBrightnessPresets(iotDevice.getDeviceIdMD5()).observeOn(io.reactivex.schedulers.Schedulers.io()).
                    onErrorReturnItem(new BrightnessPresetsBean() )
                    .doOnNext(new Consumer<BrightnessPresetsBean>() {
                @Override
                public void accept(BrightnessPresetsBean presets) {
                        if (presets != null) {
                            views.setViewVisibility(R.id.bulb_widget_gap_no_preset_text, View.INVISIBLE);
                            views.setViewVisibility(R.id.view_preset_container, View.VISIBLE);
                            AppLog.logDebugTagged(TAG, "tapo bulb datastruct " + presets.getPresets().getBrightness().size());
                            AppLog.logDebugTagged(TAG, "tapo bulb datastruct " + presets.getPresets().getStates().size());
                            // The cast holds because this branch was entered through the
                            // instanceof ALIoTDevice check.
                            ALIoTDevice aLIoTDevice = (ALIoTDevice) iotDevice ;

                            // With an avatar the row shows colour states from getStates(); without
                            // one it shows brightness levels from getBrightness(), each wrapped in
                            // a LightStateBean holding only that brightness.
                            if (DeviceHelper.hasDeviceAvatar(iotDevice.getDeviceIdMD5())) {
                                List<LightStateBean> presetColors = presets.getPresets().getStates();
                                for (int i = 0; i < presetColors.size(); i++) {
                                    SysaRiaBinder.bindTapoPreset(views,
                                            getItemColorId(i),
                                            getItemPredefineId(i),
                                            getItemTextId(i),
                                            presetColors.get(i),
                                            context,
                                            true,
                                            false);
                                    if(i!=0) {
                                        setTapoPresetButton(context,
                                                appWidgetId,
                                                views,
                                                getItemViewId(i),
                                                getItemGapId(i),
                                                presetColors.get(i),
                                                getItemActionName(i),
                                                false);
                                    }else{
                                        setTapoPresetButton(context,
                                                appWidgetId,
                                                views,
                                                getItemViewId(i),
                                                -1,
                                                presetColors.get(i),
                                                getItemActionName(i),
                                                false);
                                    }
                                }
                                    //add auto light
                                    if (SysaRiaBinder.isAutoLightSupported(aLIoTDevice)) {
                                        // An empty LightStateBean fills the auto-light slot;
                                        // setTapoPresetButton replaces its data with an
                                        // AutoLightBean because the flag is true.
                                        LightStateBean mLightState = new LightStateBean();

                                        SysaRiaBinder.bindTapoPreset(views,
                                                getItemColorId(presetColors.size()),
                                                getItemPredefineId(presetColors.size()),
                                                getItemTextId(presetColors.size()),
                                                mLightState,
                                                context,
                                                true,
                                                true);
                                        setTapoPresetButton(context,
                                                appWidgetId,
                                                views,
                                                getItemViewId(presetColors.size()),
                                                getItemGapId(presetColors.size()),
                                                mLightState,
                                                getItemActionName(presetColors.size()),
                                                true);

                                    }
                                } else {
                                    List<Integer> presetBrightness = presets.getPresets().getBrightness();
                                    for (int i = 0; i < presetBrightness.size(); i++) {
                                        // Example: a brightness list of 10, 50 and 100 gives three
                                        // slots whose JSON carries those brightness values. Slot 0
                                        // here gets getItemGapId(0), which is -1, the same effect
                                        // as the explicit -1 in the colour branch.
                                        LightStateBean mLightState = new LightStateBean();
                                        mLightState.setBrightness(presetBrightness.get(i));
                                        SysaRiaBinder.bindTapoPreset(views,
                                                getItemColorId(i),
                                                getItemPredefineId(i),
                                                getItemTextId(i),
                                                mLightState,
                                                context,
                                                false,
                                                false);
                                        setTapoPresetButton(context,
                                                appWidgetId,
                                                views,
                                                getItemViewId(i),
                                                getItemGapId(i),
                                                mLightState,
                                                getItemActionName(i),
                                                false);
                                    }
                                    //add auto light
                                    if (SysaRiaBinder.isAutoLightSupported(aLIoTDevice)) {
                                        // As in the colour branch, the empty bean only marks the
                                        // auto-light slot.
                                        LightStateBean mLightState = new LightStateBean();

                                        SysaRiaBinder.bindTapoPreset(views,
                                                getItemColorId(presetBrightness.size()),
                                                getItemPredefineId(presetBrightness.size()),
                                                getItemTextId(presetBrightness.size()),
                                                mLightState,
                                                context,
                                                true,
                                                true);
                                        setTapoPresetButton(context,
                                                appWidgetId,
                                                views,
                                                getItemViewId(presetBrightness.size()),
                                                getItemGapId(presetBrightness.size()),
                                                mLightState,
                                                getItemActionName(presetBrightness.size()),
                                                true);

                                    }
                                }
                            } else {
                                views.setViewVisibility(R.id.bulb_widget_gap_no_preset_text, View.VISIBLE);
                                views.setViewVisibility(R.id.view_preset_container, View.INVISIBLE);

                            }

                    // Runs for every emitted result, so the widget is pushed even when no presets
                    // were bound.
                    setActionStateView( context, views, appWidgetId, actionState);

                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    appWidgetManager.updateAppWidget(appWidgetId, views);

                }
            }).subscribe();
        }
    }

    /**
     * Redirect view: hides the error and no-network parts, shows the primary button with the go-to
     * text, and makes the whole root open launch page 1.
     */
    private void setGoToKasaView(Context context, RemoteViews views, int appWidgetId) {
        views.setViewVisibility(R.id.text_error, View.INVISIBLE);
        views.setViewVisibility(R.id.text_no_network, View.GONE);
        int buttonTextResId = R.id.button_primary;
        views.setViewVisibility(buttonTextResId, View.VISIBLE);
        views.setViewVisibility(R.id.no_network_layout, View.GONE);
        views.setTextViewText(buttonTextResId, context.getResources().getString(R.string.widgetui_go_to_kasa));
        Intent openKasaPluginAppIntent = createActivityIntent(context, appWidgetId);
        openKasaPluginAppIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent openKasaPendingIntent = createActivityPendingIntent(context, appWidgetId, openKasaPluginAppIntent);
        views.setOnClickPendingIntent(R.id.widget_invalid_case_root_view, openKasaPendingIntent);
    }

    /**
     * The error layout and the normal layout each come in two variants picked by
     * ServiceKeys.isProduction(), and the setters in this class use the same view ids on either
     * variant.
     */
    private RemoteViews createInvalidViews(Context context) {
        return new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ? R.layout.kasa_widget_plug_bulb_devices_invalid : R.layout.widget_plug_bulb_devices_invalid);
    }

    private RemoteViews createWidgetViews(Context context) {
        return new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ? R.layout.kasa_widget_bulb : R.layout.tapo_widget_bulb);
    }

    /**
     * The on and off buttons share the widget id as request code and differ only by action, which
     * keeps their PendingIntents separate.
     */
    private void bindOnClick(final Context context, RemoteViews views, int appWidgetId) {
        Intent onClickIntent = createProviderIntent(context, appWidgetId);
        onClickIntent.setAction("com.jaltatia.tapo.ACTION_ON_CLICK");
        PendingIntent onClickPendingIntent = createBroadcastPendingIntent(context, appWidgetId, onClickIntent);
        views.setOnClickPendingIntent(R.id.bulb_button_on, onClickPendingIntent);
    }

    private void bindOffClick(final Context context, RemoteViews views, int appWidgetId) {
        Intent offClickIntent = createProviderIntent(context, appWidgetId);
        offClickIntent.setAction("com.jaltatia.tapo.ACTION_OFF_CLICK");
        PendingIntent offClickPendingIntent = createBroadcastPendingIntent(context, appWidgetId, offClickIntent);
        views.setOnClickPendingIntent(R.id.bulb_button_off, offClickPendingIntent);
    }

    /**
     * Restores the normal look after a result: the flag picks which row shows, and the indicator
     * returns while the spinner and result icon hide. It reads prefs without loading it.
     */
    private void setOnOffVisibility(RemoteViews views, int appWidgetId) {
        if (prefs.getBoolean("PRESET_OR_SWITCH" + appWidgetId, false)) {
            views.setViewVisibility(R.id.view_preset_container, View.INVISIBLE);
            views.setViewVisibility(R.id.view_on_off_container_bulb, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.view_preset_container, View.VISIBLE);
            views.setViewVisibility(R.id.view_on_off_container_bulb, View.INVISIBLE);
        }
        views.setViewVisibility(R.id.iv_preset_type_indicator, View.VISIBLE);
        views.setViewVisibility(R.id.progress_view, View.INVISIBLE);
        views.setViewVisibility(R.id.image_action_state, View.INVISIBLE);
    }

    /**
     * Reads the state string another sender put in the update broadcast; missing or empty text, or
     * text for which fromValue gives null, falls back to INITIAL, so a bad extra only causes a
     * full redraw.
     */
    private EnumActionState parseActionState(Intent intent) {
        String state = intent.getStringExtra("com.jaltatia.kasa.EXTRA_ACTION_STATE");
        if (TextUtils.isEmpty(state)) {
            return EnumActionState.INITIAL;
        }
        EnumActionState actionState = EnumActionState.fromValue(state);
        if (actionState == null) {
            actionState = EnumActionState.INITIAL;
        }
        return actionState;
    }

    /**
     * Maps slots 0 to 7 to the action strings that onReceive routes to handleItemClick; any other
     * index returns null.
     */
    private String getItemActionName(int itemId) {
        switch (itemId) {
            case 0:
                return "com.jaltatia.tapo.ACTION_ITEM0_CLICK";
            case 1:
                return "com.jaltatia.tapo.ACTION_ITEM1_CLICK";
            case 2:
                return "com.jaltatia.tapo.ACTION_ITEM2_CLICK";
            case 3:
                return "com.jaltatia.tapo.ACTION_ITEM3_CLICK";
            case 4:
                return "com.jaltatia.tapo.ACTION_ITEM4_CLICK";
            case 5:
                return "com.jaltatia.tapo.ACTION_ITEM5_CLICK";
            case 6:
                return "com.jaltatia.tapo.ACTION_ITEM6_CLICK";
            case 7:
                return "com.jaltatia.tapo.ACTION_ITEM7_CLICK";
        }
        return null;
    }

    /**
     * These id helpers map slots 0 to 7 to the matching view in the preset row and return -1
     * outside that range, so callers must keep the index within it.
     */
    private int getItemViewId(int itemId) {
        switch (itemId) {
            case 0:
                return R.id.preset_item_0;
            case 1:
                return R.id.preset_item_1;
            case 2:
                return R.id.preset_item_2;
            case 3:
                return R.id.preset_item_3;
            case 4:
                return R.id.preset_item_4;
            case 5:
                return R.id.preset_item_5;
            case 6:
                return R.id.preset_item_6;
            case 7:
                return R.id.preset_item_7;
        }
        return -1;
    }

    /**
     * Slot 0 has no gap view, so 0 falls to the -1 default like an out-of-range index.
     */
    private int getItemGapId(int item) {
        switch (item) {
            case 1:
                return R.id.preset_item_1_gap;
            case 2:
                return R.id.preset_item_2_gap;
            case 3:
                return R.id.preset_item_3_gap;
            case 4:
                return R.id.preset_item_4_gap;
            case 5:
                return R.id.preset_item_5_gap;
            case 6:
                return R.id.preset_item_6_gap;
            case 7:
                return R.id.preset_item_7_gap;
        }
        return -1;
    }

    private int getItemColorId(int item) {
        switch (item) {
            case 0:
                return R.id.preset_item_0_color;
            case 1:
                return R.id.preset_item_1_color;
            case 2:
                return R.id.preset_item_2_color;
            case 3:
                return R.id.preset_item_3_color;
            case 4:
                return R.id.preset_item_4_color;
            case 5:
                return R.id.preset_item_5_color;
            case 6:
                return R.id.preset_item_6_color;
            case 7:
                return R.id.preset_item_7_color;
        }
        return -1;
    }

    private int getItemTextId(int item) {
        switch (item) {
            case 0:
                return R.id.preset_item_0_text;
            case 1:
                return R.id.preset_item_1_text;
            case 2:
                return R.id.preset_item_2_text;
            case 3:
                return R.id.preset_item_3_text;
            case 4:
                return R.id.preset_item_4_text;
            case 5:
                return R.id.preset_item_5_text;
            case 6:
                return R.id.preset_item_6_text;
            case 7:
                return R.id.preset_item_7_text;
        }
        return -1;
    }

    private int getItemPredefineId(int item) {
        switch (item) {
            case 0:
                return R.id.preset_item_0_predefine;
            case 1:
                return R.id.preset_item_1_predefine;
            case 2:
                return R.id.preset_item_2_predefine;
            case 3:
                return R.id.preset_item_3_predefine;
            case 4:
                return R.id.preset_item_4_predefine;
            case 5:
                return R.id.preset_item_5_predefine;
            case 6:
                return R.id.preset_item_6_predefine;
            case 7:
                return R.id.preset_item_7_predefine;
        }
        return -1;
    }


    /**
     * Finishes an auto-light tap once DeviceHelper.updateGeographicLocation reports back:
     * onComplete sends setAutoLight and draws SUCCESS, and onError draws FAILURE and shows a toast
     * about location permission. It keeps the provider instance to call its private refreshWidget
     * after handleItemClick has returned.
     */
    private static class LocationPermissionCallback implements DeviceHelper.LocationCallback {
        private final PresetAppWidgetProvider provider;
        private final String deviceId;
        private final AutoLightBean bean;
        private final Context context;
        private final AppWidgetManager manager;
        private final int widgetId;

        LocationPermissionCallback(
                PresetAppWidgetProvider provider,
                String deviceId,
                AutoLightBean bean,
                Context context,
                AppWidgetManager manager,
                int widgetId) {
            this.provider = provider;
            this.deviceId = deviceId;
            this.bean = bean;
            this.context = context;
            this.manager = manager;
            this.widgetId = widgetId;
        }

        @Override
        public void onComplete() {
                // The same chain as the direct path in handleItemClick: LocationErrorCallback
                // draws FAILURE and the empty consumer absorbs the error.
                TapoDeviceController.setAutoLight(deviceId, bean).
                        observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnError(new LocationErrorCallback(this)).subscribe(()-> {
                    refreshOnSuccess(context, manager, widgetId);
                }, throwable -> { });
        }

        @Override
        public void onError(Throwable throwable) {
                    // Every location error is handled as a missing permission: the FAILURE view is
                    // pushed first, then the permission toast is shown.
                    provider.refreshWidget(context, manager, widgetId, EnumActionState.FAILURE);
                    Toast.makeText(context,R.string.widgetui_need_location_permission,Toast.LENGTH_LONG).show();
                    AppLog.logDebugTagged(TAG,
                            "handleOnReceiveClickActionOnOff no noLocationPermission" +throwable.getMessage());
        }

        private void refreshOnSuccess(Context context, AppWidgetManager manager, int widgetId) {
            provider.refreshWidget(context, manager, widgetId, EnumActionState.SUCCESS);
        }

        /**
         * Named error consumer for the setAutoLight chain; it reads the parent's private fields,
         * which a nested class may do, to redraw the failing widget.
         */
        private static class LocationErrorCallback implements Consumer<Throwable> {
            private final LocationPermissionCallback parent;

            LocationErrorCallback(LocationPermissionCallback parent) {
                this.parent = parent;
            }

            @Override
            public void accept(Throwable throwable) {
                AppLog.logDebugTagged(TAG, "handleOnReceiveClickActionOnOff failed reason = " + throwable);
                parent.provider.refreshWidget(parent.context, parent.manager, parent.widgetId, EnumActionState.FAILURE);
            }
        }
    }

}
