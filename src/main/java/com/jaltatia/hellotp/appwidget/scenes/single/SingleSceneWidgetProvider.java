/*
 * Drives a home-screen widget that runs one saved shortcut, redrawing the whole view on each pass.
 * onUpdate and onReceive are the entry points: refreshWidgetWithState runs a fixed chain of checks
 * (password, network, shortcut support, a resolved SmartInfo), and the first failing check picks a
 * fallback view with its own tap target. When all checks pass, applyActionState draws the normal,
 * progress or result view. A tap in the normal view comes back as a broadcast to this same class
 * and starts the shortcut. Result views schedule a delayed updateById, and getShortcutId keeps two
 * stores of the widget-to-shortcut link in step.
 */
package com.jaltatia.hellotp.appwidget.scenes.single;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libwidgetui.enumerate.EnumActionState;
import com.jaltatia.libwidgetui.singleshortcutwidget.ShortcutAppWidgetHelper;
import com.jaltatia.libwidgetui.singleshortcutwidget.SingleShortcutAppWidgetConfigureActivity;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;

import app.resources3.DrawableResources;
import app.resources3.ResourceIds;
import resources.LayoutRes;
import app.resources3.DrawableIds;
import app.resources3.StringIds;

import widget2.DrawableUtils;
import widget2.WidgetCache;
import widget2.WidgetProviderHelper;

import app.support.GsonUtils;
import app.widget.shortcut.ShortcutWidgetExecutor;
import app.logging2.AppLog;
import sh0.IoTClientUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SingleSceneWidgetProvider extends AppWidgetProvider {

    /**
     * Posted after a result view is shown so that, once the delay runs out, the widget is redrawn
     * for its id through updateById. It holds only the context and the id, not a RemoteViews.
     */
    private static class DelayedRefreshRunnable implements Runnable {

        private Context context;

        private int widgetId;

        DelayedRefreshRunnable(Context context, int widgetId) {
            this.context = context;
            this.widgetId = widgetId;
        }

        @Override
        public void run() {
            updateById(context, widgetId);
        }
    }

    private static final String LOG_TAG = "SingleSceneWidgetProvider";

    /**
     * Fallback view used when IoTClientUtil.hasPassword() is false. Tapping opens
     * WidgetClickActivity with launch page 0.
     */
    private void showSignInState(Context context, RemoteViews remoteViews, int widgetId) {
        remoteViews.setImageViewResource(ResourceIds.iv_shortcut_icon, DrawableResources.widgetui_icon_warning);
        remoteViews.setTextViewText(ResourceIds.tv_shortcut_name, context.getResources().getString(StringIds.widgetui_sign_in));

        // The activity PendingIntent uses the widget id as its request code. The sign-in, network
        // and no-shortcut views therefore all share one PendingIntent per widget, and
        // FLAG_UPDATE_CURRENT overwrites its WIDGET_LAUNCH_PAGE extra with whichever view was
        // drawn last.
        Intent intent = this.createLaunchIntent(context, widgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 0);
        PendingIntent sighInPendingIntent = this.createLaunchPendingIntent(context, widgetId, intent);

        //click to sign in page
        remoteViews.setOnClickPendingIntent(ResourceIds.ll_root, sighInPendingIntent);
    }

    /**
     * Default view: progress spinner and result icon hidden, shortcut icon and name shown. It then
     * binds name, icon and the tap broadcast, so only this view makes a tap run the shortcut.
     */
    private void showNormalState(Context context, RemoteViews remoteViews, int widgetId, SmartInfo smartInfo) {
        remoteViews.setViewVisibility(ResourceIds.progress_view, View.INVISIBLE);
        remoteViews.setViewVisibility(ResourceIds.iv_action_state, View.INVISIBLE);
        remoteViews.setViewVisibility(ResourceIds.iv_shortcut_icon, View.VISIBLE);

        // The scene icon container is only toggled when the production layout was inflated by
        // createRemoteViews.
        if(ServiceKeys.isProduction()){
            remoteViews.setViewVisibility(ResourceIds.layout_scene_icon, View.VISIBLE);
        }

        remoteViews.setViewVisibility(ResourceIds.tv_shortcut_name, View.VISIBLE);

        bindShortcutViews(context, remoteViews, widgetId, smartInfo);
    }

    //helpers
    public static void updateAll(Context context) {
        WidgetProviderHelper.sendUpdateBroadcast(context, SingleSceneWidgetProvider.class);
    }

    /**
     * Static so the nested runnable can call it without a provider instance. It asks
     * WidgetProviderHelper for an update aimed only at this provider class and one widget id.
     */
    public static void updateById(Context context, int widgetId) {
        WidgetProviderHelper.sendUpdateForWidget(context, SingleSceneWidgetProvider.class, widgetId);
    }

    /**
     * Plain refresh used by onUpdate. INITIAL falls into the default branch of applyActionState,
     * which draws the normal view.
     */
    private void refreshWidget(Context context, AppWidgetManager  appWidgetManager, int appWidgetId) {
        refreshWidgetWithState(context, appWidgetManager, appWidgetId, EnumActionState.INITIAL);
    }

    /**
     * Builds a fresh RemoteViews every time, because updateAppWidget replaces the whole view. The
     * checks run in order and the first to fail wins, e.g. a signed-out user with no network sees
     * the sign-in view, not the network one. Each early branch pushes its own view and returns
     * before any state is applied.
     */
    private void refreshWidgetWithState(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                        EnumActionState enumActionState) {
        RemoteViews remoteViews = createRemoteViews(context);

        //loggedIn user
        if (!IoTClientUtil.hasPassword()) {
            AppLog.logDebugTagged(LOG_TAG, "AppStateUtils.hasLoggedInAndNotLogout() = false");
            showSignInState(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        //network error
        if (!DrawableUtils.isNetworkAvailable(context)) {
            AppLog.logDebugTagged(LOG_TAG, "no network!");
            showNetworkUnstableState(context,remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        if (!ShortcutAppWidgetHelper.isShortcutSupported()) {
            AppLog.logVerboseTagged(LOG_TAG, "ShortcutListEmpty");
            showGoToKasaState(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        // A null here means either no id is stored for this widget, or the helper could not map
        // the stored id to a SmartInfo.
        SmartInfo smartInfo = getSmartInfo(context, appWidgetId);
        if (smartInfo == null) {
            AppLog.logVerboseTagged(LOG_TAG, "Unable to find the Shortcut, Shortcut info is null");
            showSelectShortcutState(context, remoteViews, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        AppLog.logDebugTagged(LOG_TAG, "Widget id - " + appWidgetId);
        AppLog.logDebugTagged(LOG_TAG, "Action State - " + enumActionState.getValue());
        AppLog.logDebugTagged(LOG_TAG, "Shortcut id - " + smartInfo.getId());

        applyActionState(context, remoteViews, appWidgetId, enumActionState, smartInfo);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Checked before getFailedDevices, which calls getExtras() without a null check. The FAILURE
     * path in handleStateUpdate only reaches that call when this returns true.
     */
    private boolean hasFailedDevices(Intent intent) {
        return intent != null && intent.getExtras() != null &&
                intent.getExtras().containsKey(
                        "com.jaltatia.tapo.EXTRA_FAILED_DEVICES");
    }

    /**
     * The widget id argument is not used, so every widget's launch intent is identical apart from
     * the extras set by the caller.
     */
    private Intent createLaunchIntent(Context context, int appWidgetId) {
        Intent intent = new Intent();
        intent.setClass(context, WidgetClickActivity.class);
        return intent;
    }

    private PendingIntent createLaunchPendingIntent(Context context, int appWidgetId, Intent intent) {
        return PendingIntent.getActivity(context, appWidgetId, intent,
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Broadcast back to this provider with the widget id and shortcut name. It shares request code
     * and component with the main-page broadcast, but its different action keeps the two
     * PendingIntents apart.
     */
    private PendingIntent createItemClickPendingIntent(Context context, int appWidgetId, SmartInfo smartInfo) {
        Intent intent = new Intent(context, SingleSceneWidgetProvider.class);
        intent.setPackage(context.getPackageName());
        intent.setAction("com.jaltatia.tapo.ACTION_ITEM_CLICK");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("com.jaltatia.tapo.EXTRA_SHORTCUT_NAME", smartInfo.getName());
        return PendingIntent.getBroadcast(context, appWidgetId, intent,
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Target of a tap on the failure view. onReceive routes its action to openShortcutFailedPage,
     * carrying the failed-device list and the shortcut name.
     */
    private PendingIntent createMainPagePendingIntent(Context context, int appWidgetId, String shortcutName,
                                                      ArrayList<String> failedDevices) {
        AppLog.logAlert(LOG_TAG, "Failed Devices: " + GsonUtils.toJsonCustom(failedDevices));
        Intent intent = new Intent(context, SingleSceneWidgetProvider.class);
        intent.setPackage(context.getPackageName());
        intent.setAction("com.jaltatia.tapo.ACTION_LAUNCH_MAIN_PAGE");
        intent.putStringArrayListExtra("com.jaltatia.tapo.EXTRA_FAILED_DEVICES", failedDevices);
        intent.putExtra("com.jaltatia.tapo.EXTRA_SHORTCUT_NAME", shortcutName);
        return PendingIntent.getBroadcast(context, appWidgetId, intent,
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * The layout is chosen by ServiceKeys.isProduction(), so every view id used later must exist
     * in both layouts. The scene icon container is only touched when the flag is true.
     */
    private RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ?
                LayoutRes.layout_kasa_single_shortcut_appwidget : LayoutRes.layout_tapo_single_shortcut_appwidget);
    }

    /**
     * The executor is started first and the spinner is drawn right after, without waiting for a
     * result. Only a later state-update broadcast handled by handleStateUpdate moves the widget
     * off PROGRESS.
     */
    private void executeShortcut(Context context, int appWidgetId, String shortcutId, String shortcutName) {
        new ShortcutWidgetExecutor(context, true).execute(shortcutId, appWidgetId, shortcutName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        refreshWidgetWithState(context, appWidgetManager, appWidgetId, EnumActionState.PROGRESS);
    }

    //handlers
    private EnumActionState getActionState(Intent intent) {
        String valStr = intent.getStringExtra("com.jaltatia.tapo.EXTRA_ACTION_STATE");
        if (TextUtils.isEmpty(valStr)) {
            return EnumActionState.INITIAL;
        }
        EnumActionState enumVal = EnumActionState.fromValue(valStr);
        return enumVal == null ? EnumActionState.INITIAL : enumVal;
    }

    private int getWidgetId(Intent intent) {
        return intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /**
     * Assumes extras are present, which hasFailedDevices has already confirmed on the only path
     * that calls it.
     */
    private ArrayList<String>  getFailedDevices(Intent intent) {
        return intent.getExtras().getStringArrayList("com.jaltatia.tapo.EXTRA_FAILED_DEVICES");
    }

    /**
     * getExtras() is non-null on both callers' paths. handleItemClick only calls this after a
     * valid widget id was read from the extras, and showFailedState only after hasFailedDevices.
     */
    private String getShortcutName(Intent intent) {
        return intent.getExtras().getString("com.jaltatia.tapo.EXTRA_SHORTCUT_NAME");
    }

    /**
     * Broadcasts without a valid widget id are ignored. A FAILURE that lists failed devices gets
     * its own tappable failure view. Every other state, including FAILURE without that list, goes
     * through the normal check chain.
     */
    private void handleStateUpdate(Context context, Intent intent) {
        int widgetId = getWidgetId(intent);
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            EnumActionState enumState = getActionState(intent);
            if (enumState == EnumActionState.FAILURE && hasFailedDevices(intent)) {
                showFailedState(context, widgetId, intent);
            } else {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                refreshWidgetWithState(context, appWidgetManager, widgetId, enumState);
            }
        }
    }

    /**
     * The shortcut id is read from storage for this widget, not from the intent; only the display
     * name comes from the intent extras. If no id is stored, the tap does nothing.
     */
    private void handleItemClick(Context context, Intent intent) {
        int widgetId = getWidgetId(intent);
        AppLog.logDebugTagged(LOG_TAG, "Pressed widget id - " + widgetId);
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            String shortcutId = getShortcutId(context, widgetId);
            if (!TextUtils.isEmpty(shortcutId)) {
                String shortcutName = getShortcutName(intent);
                executeShortcut(context, widgetId, shortcutId, shortcutName);
                AppLog.logAlert(LOG_TAG, "Exec shortcut - id: " + shortcutId + " shortcut name: " + shortcutName);
            }
        }
    }

    /**
     * The action match here ignores case, unlike the exact equals checks used for the other
     * actions in onReceive.
     */
    private boolean isStateUpdateAction(Intent intent) {
        return intent != null && "com.jaltatia.tapo.ACTION_STATE_UPDATE".equalsIgnoreCase(intent.getAction());
    }

    private boolean isItemClickAction(Intent intent) {
        return intent != null && "com.jaltatia.tapo.ACTION_ITEM_CLICK".equalsIgnoreCase(intent.getAction());
    }

    /**
     * WidgetCache takes priority. When it holds an id, that id is copied into
     * ShortcutAppWidgetHelper storage via saveShortcutName, so the helper's copy follows the
     * cache. Only when the cache is empty is the helper's stored value returned, which may itself
     * be empty or null.
     */
    private String getShortcutId(Context context, int widgetId) {
        String shortcutId = WidgetCache.getPlugId(context, widgetId);
        if (!TextUtils.isEmpty(shortcutId)) {
            ShortcutAppWidgetHelper.saveShortcutName(context, widgetId, shortcutId);
            return shortcutId;
        }
        return ShortcutAppWidgetHelper.getShortcutName(context, widgetId);
    }

    private SmartInfo getSmartInfo(Context context, int widgetId) {
        String shortcutId = getShortcutId(context, widgetId);
        if (TextUtils.isEmpty(shortcutId)) {
            return null;
        }
        return ShortcutAppWidgetHelper.getSmartInfo(shortcutId);
    }

    /**
     * SUCCESS and FAILURE replace the shortcut icon with a result icon and schedule a redraw.
     * PROGRESS shows only the spinner and the name. INITIAL and any other state fall to the normal
     * view.
     */
    private void applyActionState(Context context, RemoteViews remoteViews, int widgetId,
                                  EnumActionState enumActionState, SmartInfo smartInfo) {
        switch (enumActionState) {
            case SUCCESS:
            case FAILURE:
                remoteViews.setViewVisibility(ResourceIds.iv_shortcut_icon, View.INVISIBLE);
                if(ServiceKeys.isProduction()){
                    remoteViews.setViewVisibility(ResourceIds.layout_scene_icon, View.INVISIBLE);
                }
                remoteViews.setViewVisibility(ResourceIds.progress_view, View.INVISIBLE);
                remoteViews.setViewVisibility(ResourceIds.tv_shortcut_name, View.VISIBLE);
                bindShortcutName(remoteViews, smartInfo);

                int kasaSuccessIconId = DrawableResources.widgetui_kasa_ic_action_success;
                int kasaFailIconId = DrawableResources.widgetui_kasa_ic_action_fail;
                int defaultSuccessIconId = DrawableResources.widgetui_action_success;
                int defaultFailIconId = DrawableResources.widgetui_action_fail;

                // Picks one of four icons by two flags, e.g. production with FAILURE gives the
                // production fail icon, and non-production with SUCCESS gives the default success
                // icon.
                int iconId = ServiceKeys.isProduction() ? (enumActionState == EnumActionState.SUCCESS ? kasaSuccessIconId : kasaFailIconId) :(enumActionState == EnumActionState.SUCCESS ? defaultSuccessIconId : defaultFailIconId);

                remoteViews.setImageViewResource(ResourceIds.iv_action_state, iconId);
                remoteViews.setViewVisibility(ResourceIds.iv_action_state, View.VISIBLE);

                // The no-argument Handler binds to the looper of the calling thread, which for
                // broadcast delivery is the main thread. The redraw is lost if the process is gone
                // before the delay ends.
                Handler handler = new Handler();
                // A success view stays for 1000 ms and a failure view for 5000 ms before
                // updateById restores the normal view.
                int delayTimeMillis = enumActionState == EnumActionState.SUCCESS ? 1000 : 5000;
                handler.postDelayed(new DelayedRefreshRunnable(context, widgetId), delayTimeMillis);
                break;

            case PROGRESS:
                remoteViews.setViewVisibility(ResourceIds.iv_shortcut_icon, View.INVISIBLE);
                if(ServiceKeys.isProduction()){
                    remoteViews.setViewVisibility(ResourceIds.layout_scene_icon, View.INVISIBLE);
                }

                remoteViews.setViewVisibility(ResourceIds.progress_view, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIds.iv_action_state, View.INVISIBLE);
                remoteViews.setViewVisibility(ResourceIds.tv_shortcut_name, View.VISIBLE);
                bindShortcutName(remoteViews, smartInfo);
                break;

            default:
                showNormalState(context, remoteViews, widgetId, smartInfo);
                break;
        }
    }

    /**
     * The same root view click target is replaced in every state, so the last bind before
     * updateAppWidget decides where a tap goes.
     */
    private void bindClickIntent(Context context, int widgetId, RemoteViews remoteViews, SmartInfo smartInfo) {
        PendingIntent pendingIntent = createItemClickPendingIntent(context, widgetId, smartInfo);
        remoteViews.setOnClickPendingIntent(ResourceIds.ll_root, pendingIntent);
    }

    /**
     * Called only from showNormalState. Name, then icon, then tap target, all on the same
     * RemoteViews before it is pushed.
     */
    private void bindShortcutViews(Context context, RemoteViews remoteViews, int widgetId, SmartInfo smartInfo) {
        // view update
        bindShortcutName(remoteViews, smartInfo);
        loadShortcutIcon(context, remoteViews, smartInfo, widgetId);
        // binding
        bindClickIntent(context, widgetId, remoteViews, smartInfo);
    }

    /**
     * Builds and pushes its own RemoteViews instead of using the check chain. It always uses the
     * default fail icon, whichever layout is inflated, and shows a generic failure text rather
     * than the shortcut name.
     */
    private void showFailedState(Context context, int widgetId, Intent intent) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ?
                LayoutRes.layout_kasa_single_shortcut_appwidget : LayoutRes.layout_tapo_single_shortcut_appwidget);
        remoteViews.setViewVisibility(ResourceIds.iv_shortcut_icon, View.INVISIBLE);
        if(ServiceKeys.isProduction()){
            remoteViews.setViewVisibility(ResourceIds.layout_scene_icon, View.INVISIBLE);
        }

        remoteViews.setViewVisibility(ResourceIds.iv_action_state, View.VISIBLE);
        remoteViews.setViewVisibility(ResourceIds.progress_view, View.INVISIBLE);
        remoteViews.setViewVisibility(ResourceIds.tv_shortcut_name, View.VISIBLE);
        remoteViews.setImageViewResource(ResourceIds.iv_action_state, DrawableResources.widgetui_action_fail);
        remoteViews.setTextViewText(ResourceIds.tv_shortcut_name,
                context.getString(StringIds.widgetui_app_widget_scene_failed_error));
        // The tap is routed back to this provider as ACTION_LAUNCH_MAIN_PAGE, where the
        // failed-device list is passed on to openShortcutFailedPage.
        PendingIntent pendingIntent = createMainPagePendingIntent(context, widgetId, getShortcutName(intent),
                getFailedDevices(intent));
        remoteViews.setOnClickPendingIntent(ResourceIds.ll_root, pendingIntent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
        Handler handler = new Handler();
        // Same 5000 ms hold as the FAILURE branch of applyActionState, after which the normal view
        // is redrawn.
        handler.postDelayed(new DelayedRefreshRunnable(context, widgetId), 5000L);
    }

    /**
     * Shown when ShortcutAppWidgetHelper.isShortcutSupported() is false. It sets only the text and
     * keeps the layout's default icon, and sends taps to launch page 1.
     */
    private void showGoToKasaState(Context context, RemoteViews remoteViews, int widgetId) {
        remoteViews.setTextViewText(ResourceIds.tv_shortcut_name, context.getResources().getString(StringIds.widgetui_go_to_kasa));

        Intent intent = this.createLaunchIntent(context, widgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent mainPendingIntent = this.createLaunchPendingIntent(context, widgetId, intent);

        //click to main or non-shortcut page
        remoteViews.setOnClickPendingIntent(ResourceIds.ll_root, mainPendingIntent);
    }

    /**
     * Reached only for signed-in users whose device reports no network. A tap opens launch page 1,
     * not a retry; the widget redraws on the next update.
     */
    private void showNetworkUnstableState(Context context, RemoteViews remoteViews, int widgetId) {
        remoteViews.setImageViewResource(ResourceIds.iv_shortcut_icon, DrawableIds.icon_network_unstable);
        remoteViews.setTextViewText(ResourceIds.tv_shortcut_name, context.getResources().getString(StringIds.home_network_unstable));

        Intent intent = this.createLaunchIntent(context, widgetId);
        intent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent mainPendingIntent = this.createLaunchPendingIntent(context, widgetId, intent);

        //click to main or non-shortcut page
        remoteViews.setOnClickPendingIntent(ResourceIds.ll_root, mainPendingIntent);
    }

    /**
     * Shown when no SmartInfo can be resolved for this widget. Unlike the other fallbacks, the tap
     * opens the configure activity for this widget id, so the user can pick a shortcut again.
     */
    private void showSelectShortcutState(Context context, RemoteViews remoteViews, int widgetId) {
        remoteViews.setImageViewResource(ResourceIds.iv_shortcut_icon, DrawableResources.widgetui_icon_warning);
        remoteViews.setTextViewText(ResourceIds.tv_shortcut_name, context.getResources().getString(StringIds.widgetui_select_a_shortcut));

        Intent intent = SingleShortcutAppWidgetConfigureActivity.createConfigureIntent(context, widgetId);
        PendingIntent selectShortcutPendingIntent = PendingIntent.getActivity(context, widgetId, intent,
                DrawableUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));

        //click to shortcut selection page
        remoteViews.setOnClickPendingIntent(ResourceIds.ll_root, selectShortcutPendingIntent);
    }

    /**
     * The avatar URL and widget id are passed to the helper, which sets the image on this
     * RemoteViews.
     */
    private void loadShortcutIcon(Context context, RemoteViews remoteViews, final SmartInfo smartInfo, final int widgetId) {
        ShortcutAppWidgetHelper.setRemoteShortcutIcon(context, smartInfo.getAvatarUrl(), ResourceIds.iv_shortcut_icon,
                remoteViews, widgetId);
    }

    private void bindShortcutName(RemoteViews remoteViews, SmartInfo smartInfo) {
        remoteViews.setTextViewText(ResourceIds.tv_shortcut_name, smartInfo.getName());
    }

    /**
     * Clears both stores read by getShortcutId for each removed id, so neither the cache nor the
     * helper's copy can bring the shortcut back.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        AppLog.logDebugTagged(LOG_TAG, "onDeleted: " + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            ShortcutAppWidgetHelper.removeShortcutWidget(context, appWidgetId);
            WidgetCache.clearPlug(context, appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }

    /**
     * Custom actions are handled here and never reach super. Anything unmatched goes to
     * AppWidgetProvider.onReceive, which dispatches the standard widget broadcasts to onUpdate and
     * onDeleted.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logDebugTagged(LOG_TAG, "onReceive intent: " + intent.toString());
        if (isItemClickAction(intent)) {
            handleItemClick(context, intent);
        } else if (isStateUpdateAction(intent)) {
            handleStateUpdate(context, intent);
        } else if ("com.jaltatia.tapo.ACTION_LOGIN_CLICK".equals(intent.getAction())) {
            DrawableUtils.handleLoginClick(context);
        } else if ("com.jaltatia.tapo.ACTION_LAUNCH_MAIN_PAGE".equals(intent.getAction())) {
            ShortcutAppWidgetHelper.openShortcutFailedPage(context, intent);
        } else if ("com.jaltatia.tapo.ACTION_GO_MAINPAGE_CLICK".equals(intent.getAction())) {
            DrawableUtils.handleGoMainPageClick(context);
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * Every listed id is redrawn from scratch in the INITIAL state through the full check chain.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AppLog.logDebugTagged(LOG_TAG, "onUpdate - " + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
