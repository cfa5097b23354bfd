/*
 * Drives a home-screen widget that shows a grid of shortcuts and runs one when an item is tapped.
 * onReceive routes by action. Update broadcasts reach the framework, which calls onUpdate, and
 * onUpdate renders each widget id in the INITIAL state. Item clicks start ShortcutWidgetExecutor
 * and redraw in PROGRESS, and state-update broadcasts redraw with the state they carry or show a
 * failure view. renderWidget picks a login, a no-network or a main grid layout and binds
 * PendingIntents that open WidgetClickActivity or broadcast back to this provider. Shortcut state
 * is kept through ShortcutStateStore, with a per-widget state and a static loaded flag.
 */
package com.jaltatia.hellotp.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libwidgetui.enumerate.EnumActionState;
import com.jaltatia.libwidgetui.multishortcutswidget.MultiShortcutsRemoteViewsService;
import com.jaltatia.libwidgetui.multishortcutswidget.ShortcutStateStore;
import com.jaltatia.libwidgetui.singleshortcutwidget.ShortcutAppWidgetHelper;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;

import app.resources3.ResourceIds;
import app.resources3.LayoutRes2;
import widgetresources.StringIds;

import widget2.WidgetProviderHelper;
import widget2.DrawableUtils;
import widget2.IdGenerator;

import app.support.GsonUtils;

import app.logging2.AppLog;

import sh0.IoTClientUtil;

import app.common2.AppPreferences;

import app.widget.shortcut.ShortcutWidgetExecutor;

import java.util.ArrayList;
import java.util.Arrays;

public class MainAppWidgetProvider extends AppWidgetProvider {

    private final static String TAG = MainAppWidgetProvider.class.getSimpleName();

    /**
     * setState and clearWidget go through this instance, while the loaded flag is set through the
     * class.
     */
    private final ShortcutStateStore multiShortcutsHelper = new ShortcutStateStore();

    /**
     * Sends ACTION_APPWIDGET_UPDATE with every id of this provider. The explicit class and package
     * keep the broadcast inside the app. onReceive then clears the loaded flag and lets the base
     * class call onUpdate. If no widgets are placed, the id array is empty and the base class
     * skips onUpdate.
     */
    public static void updateAllWidgets(@NonNull final Context context) {
        AppLog.logDebugTagged(TAG, "triggerAppWidgetUpdate called");

        final int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, MainAppWidgetProvider.class.getName()));

        final String packageName = context.getPackageName();
        final Intent intent = new Intent(context, MainAppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Unlike updateAllWidgets, this targets the one id through WidgetProviderHelper.
     */
    public static void updateWidget(@NonNull final Context context, int widgetId) {
        AppLog.logDebugTagged(TAG, "triggerAppWidgetUpdate called for widget - " + widgetId);

        WidgetProviderHelper.sendUpdateForWidget(context, MainAppWidgetProvider.class, widgetId);
    }

    private void updateWidgetInitial(@NonNull final Context context, @NonNull AppWidgetManager appWidgetManager,
                                     int appWidgetId) {
        renderWidget(context, appWidgetManager, appWidgetId, EnumActionState.INITIAL);
    }

    private void renderWidget(@NonNull final Context context, @NonNull AppWidgetManager appWidgetManager, int appWidgetId,
                              EnumActionState state) {
        AppLog.logDebugTagged(TAG, "updating widget id - " + appWidgetId);
        AppLog.logDebugTagged(TAG, "action state - " + state.getValue());

        // The checks run in order: no stored password shows the login layout, no network shows the
        // offline layout, and only then is the shortcut grid built. For example, a signed-out user
        // with no network still sees the login layout.
        if (!IoTClientUtil.hasPassword()) {
            AppLog.logDebugTagged(TAG, "AppStateUtils.hasLoggedInAndNotLogout() = false");

            // Login views bind the image and the sign-in button. The sign-in button uses launch
            // page 0, while the other launch targets use page 1.
            RemoteViews views = createLoginViews(context);
            bindImageClick(context, views, appWidgetId);
            bindSignInClick(context, views, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else if (!DrawableUtils.isNetworkAvailable(context)) {
            AppLog.logDebugTagged(TAG, "no network!");

            RemoteViews views = createNoNetworkViews(context);
            bindImageClick(context, views, appWidgetId);
            bindMultiShortcutsClick(context, views, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            RemoteViews views = createMainViews(context);
            bindImageClick(context, views, appWidgetId);
            bindScenesAdapter(views, context, appWidgetId);

            // The migrate tip is set only in production builds and when the migration status is -1
            // or 0.
            if (ServiceKeys.isProduction() && shouldShowMigrateTip()) {
                views.setTextViewText(ResourceIds.tv_tip, context.getString(StringIds.widgetui_migrate_guide));
            }


            if (state == EnumActionState.INITIAL) {
                views.setViewVisibility(ResourceIds.disabled_layout_view, View.INVISIBLE);
            } else {
                views.setViewVisibility(ResourceIds.disabled_layout_view, View.INVISIBLE);
            }

            appWidgetManager.updateAppWidget(appWidgetId, views);

            // After the views are pushed, the grid's adapter is told its data changed, so items
            // are queried again and show the newest per-shortcut state.
            notifyDataChanged(appWidgetManager, appWidgetId);
        }
    }

    private void notifyDataChanged(@NonNull AppWidgetManager appWidgetManager, int appWidgetId) {
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, ResourceIds.gridview_shortcuts);
    }

    /**
     * Both an extras bundle and the failed-devices key must be present. getFailedDevices and
     * getShortcutName call getExtras() without a check, so they rely on this test passing first.
     */
    private boolean hasFailedDevices(@Nullable Intent intent) {
        return intent != null && intent.getExtras() != null && intent.getExtras().containsKey("com.jaltatia.tapo.EXTRA_FAILED_DEVICES");
    }

    /**
     * The intent targets WidgetClickActivity explicitly. Callers add WIDGET_LAUNCH_PAGE to choose
     * the screen.
     */
    @NonNull
    private Intent createClickIntent(@NonNull Context context, int widgetId) {
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, WidgetClickActivity.class);
        return clickIntent;
    }

    /**
     * PendingIntents that match on intent and request code are one object, and FLAG_UPDATE_CURRENT
     * replaces its extras. Here the request code comes from IdGenerator.next() and not from the
     * widget id.
     */
    @NonNull
    private PendingIntent createLaunchPendingIntent(@NonNull Context context, int appWidgetId, Intent clickIntent) {
        return PendingIntent.getActivity(context,
                IdGenerator.next(),
                clickIntent,
                DrawableUtils.immutableFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @NonNull
    private RemoteViews createLoginViews(@NonNull Context context) {
        return new RemoteViews(context.getPackageName(),
                ServiceKeys.isProduction() ? LayoutRes2.kasa_widget_multi_smart_actions_login :
                        LayoutRes2.widget_multi_smart_actions_login);
    }

    @NonNull
    private RemoteViews createNoNetworkViews(@NonNull Context context) {
        return new RemoteViews(context.getPackageName(),
                ServiceKeys.isProduction() ? LayoutRes2.kasa_widget_multi_smart_actions_no_network :
                        LayoutRes2.widget_multi_smart_actions_no_network);
    }

    @NonNull
    private PendingIntent createItemClickIntent(@NonNull Context context, int appWidgetId) {
        final Intent itemClickIntent = new Intent(context, MainAppWidgetProvider.class);
        itemClickIntent.setAction("com.jaltatia.tapo.ACTION_ITEM_CLICK");
        itemClickIntent.setPackage(context.getPackageName());
        itemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The data URI holds the intent's own URI form, widget id included. With request code 0
        // this keeps each widget's template intent apart. Mutable flags are needed because the
        // grid items fill in their own extras, such as the item id and name, when clicked.
        itemClickIntent.setData(Uri.parse(itemClickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent itemClickPendingIntent =
                PendingIntent.getBroadcast(context, 0, itemClickIntent, DrawableUtils.mutableFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        return itemClickPendingIntent;
    }

    @NonNull
    private PendingIntent createFailedDevicesIntent(@NonNull Context context, int appWidgetId, String shortcutName,
                                                    ArrayList failedDevices) {
        AppLog.logAlert(TAG, "Failed Devices: " + GsonUtils.toJsonCustom(failedDevices));
        // The button broadcasts back to this provider with ACTION_LAUNCH_MAIN_PAGE, and onReceive
        // passes the whole intent to openShortcutFailedPage. Using the widget id as request code
        // keeps each widget's failed list separate.
        Intent failedIntent = new Intent(context, MainAppWidgetProvider.class);
        failedIntent.setPackage(context.getPackageName());
        failedIntent.setAction("com.jaltatia.tapo.ACTION_LAUNCH_MAIN_PAGE");
        failedIntent.putStringArrayListExtra("com.jaltatia.tapo.EXTRA_FAILED_DEVICES", failedDevices);
        failedIntent.putExtra("com.jaltatia.tapo.EXTRA_SHORTCUT_NAME", shortcutName);
        PendingIntent failedDevicesPendingIntent =
                PendingIntent.getBroadcast(context, appWidgetId, failedIntent, DrawableUtils.immutableFlags(PendingIntent.FLAG_UPDATE_CURRENT));

        return failedDevicesPendingIntent;
    }

    @NonNull
    private PendingIntent createRefreshIntent(@NonNull Context context, int appWidgetId) {
        // A one-element id array means the OK button makes the base class call onUpdate for just
        // this widget.
        int[] ids = {appWidgetId};
        final String packageName = context.getPackageName();
        final Intent intent = new Intent(context, MainAppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        intent.setPackage(packageName);

        return PendingIntent.getBroadcast(context, 0, intent,
                DrawableUtils.immutableFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @NonNull
    private Intent createRemoteViewsIntent(@NonNull Context context, int appWidgetId) {
        Intent remoteViewsIntent = new Intent(context, MultiShortcutsRemoteViewsService.class);
        remoteViewsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intents to a RemoteViewsService are matched without their extras, so the data URI is
        // what makes each widget get its own factory.
        remoteViewsIntent.setData(Uri.parse(remoteViewsIntent.toUri(Intent.URI_INTENT_SCHEME)));

        return remoteViewsIntent;
    }

    @NonNull
    private RemoteViews createMainViews(Context context) {
        return new RemoteViews(context.getPackageName(),
                ServiceKeys.isProduction() ? LayoutRes2.layout_kasa_multi_shortcuts_appwidget :
                        LayoutRes2.layout_tapo_multi_shortcuts_appwidget);
    }

    /**
     * A missing or empty extra, or a value fromValue does not recognise, falls back to INITIAL.
     * For example, no extra at all yields INITIAL.
     */
    private EnumActionState getActionState(@NonNull Intent intent) {
        EnumActionState state;

        String actionState = intent.getStringExtra("com.jaltatia.tapo.EXTRA_ACTION_STATE");
        if (TextUtils.isEmpty(actionState)) {
            state = EnumActionState.INITIAL;
        } else {
            state = EnumActionState.fromValue(actionState);

            if (state == null) {
                state = EnumActionState.INITIAL;
            }
        }

        return state;
    }

    private int getWidgetId(@NonNull Intent intent) {
        return intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    private ArrayList getFailedDevices(@NonNull Intent intent) {
        return intent.getExtras().getStringArrayList("com.jaltatia.tapo.EXTRA_FAILED_DEVICES");
    }

    private String getShortcutName(@NonNull Intent intent) {
        return intent.getExtras().getString("com.jaltatia.tapo.EXTRA_SHORTCUT_NAME");
    }

    /**
     * An intent without a widget id is ignored. FAILURE with a failed-devices list shows the
     * failure view, and any other state redraws the normal layout.
     */
    private void handleActionStateUpdate(@NonNull Context context, @NonNull Intent intent) {
        int widgetId = getWidgetId(intent);
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }

        EnumActionState state = getActionState(intent);

        if (state == EnumActionState.FAILURE && hasFailedDevices(intent)) {
            showAllScenesFailed(context, widgetId, intent);
        } else {
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            renderWidget(context, appWidgetManager, widgetId, state);
        }
    }

    /**
     * The item id and name come from the grid item's fill-in intent. The shortcut is marked
     * PROGRESS and the loaded flag set before the executor runs, and the widget is redrawn as
     * PROGRESS afterwards.
     */
    private void handleItemClick(@NonNull Context context, @NonNull Intent intent, int widgetId) {
        AppLog.logDebugTagged(TAG, "click action");
        String shortcutId = intent.getStringExtra("com.jaltatia.iot.EXTRA_ITEM_ID");
        String shortcutName = intent.getStringExtra("com.jaltatia.iot.EXTRA_ITEM_NAME");
        ShortcutWidgetExecutor executor = new ShortcutWidgetExecutor(context, false);
        multiShortcutsHelper.setState(shortcutId, widgetId, EnumActionState.PROGRESS);
        ShortcutStateStore.setLoaded(true);
        executor.execute(shortcutId, widgetId, shortcutName);

        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        renderWidget(context, appWidgetManager, widgetId, EnumActionState.PROGRESS);
    }

    private boolean isStateUpdate(Intent intent) {
        return intent != null ? "com.jaltatia.tapo.ACTION_STATE_UPDATE".equalsIgnoreCase(intent.getAction()) : false;
    }

    private boolean isItemClick(Intent intent) {
        return intent != null ? intent.getAction().equalsIgnoreCase("com.jaltatia.tapo.ACTION_ITEM_CLICK") : false;
    }

    private boolean isWidgetUpdate(Intent intent) {
        return intent != null ? AppWidgetManager.ACTION_APPWIDGET_UPDATE.equalsIgnoreCase(intent.getAction()) : false;
    }

    /**
     * The status is read once for each comparison. A value of -1 or 0 shows the tip, and any other
     * value hides it.
     */
    private boolean shouldShowMigrateTip() {
        return AppPreferences.getKasaDataMigrationStatus() == -1
                || AppPreferences.getKasaDataMigrationStatus() == 0;
    }

    /**
     * Swaps the whole widget for a failure layout. One button carries the failed devices to
     * openShortcutFailedPage, and the other triggers a refresh. The widget's stored state is
     * cleared, and after 5000 ms updateWidget restores the normal view even if no button is
     * pressed. Handler() binds to the current thread's looper, which for a receiver's onReceive is
     * the main thread.
     */
    private void showAllScenesFailed(final Context context, int appWidgetId, Intent intent) {
        RemoteViews views = new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ?
                LayoutRes2.kasa_widget_all_scenes_failed : LayoutRes2.tapo_widget_all_scenes_failed);
        PendingIntent failedPendingIntent = createFailedDevicesIntent(context, appWidgetId,
                getShortcutName(intent), getFailedDevices(intent));
        views.setOnClickPendingIntent(ResourceIds.go_to_kasa_button, failedPendingIntent);
        views.setOnClickPendingIntent(ResourceIds.ok_button, createRefreshIntent(context, appWidgetId));
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetId, views);
        multiShortcutsHelper.clearWidget(appWidgetId);

        new Handler().postDelayed(() -> updateWidget(context, appWidgetId), 5000);
    }

    /**
     * A tap on the device image opens launch page 1.
     */
    private void bindImageClick(Context context, RemoteViews rv, int appWidgetId) {
        final Intent launchMainActivityIntent = createClickIntent(context, appWidgetId);
        launchMainActivityIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent launchMainActivityPendingIntent = createLaunchPendingIntent(context, appWidgetId,
                launchMainActivityIntent);
        rv.setOnClickPendingIntent(ResourceIds.image_device, launchMainActivityPendingIntent);
    }

    /**
     * In the no-network layout a tap anywhere on the root view opens launch page 1.
     */
    private void bindMultiShortcutsClick(Context context, RemoteViews rv, int appWidgetId) {
        final Intent launchMainActivityIntent = createClickIntent(context, appWidgetId);
        launchMainActivityIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        final PendingIntent launchMainActivityPendingIntent =
                createLaunchPendingIntent(context, appWidgetId, launchMainActivityIntent);
        rv.setOnClickPendingIntent(ResourceIds.widget_multi_shortcuts_root_view, launchMainActivityPendingIntent);
    }

    /**
     * Launch page 0 is sent from the sign-in button.
     */
    private void bindSignInClick(Context context, RemoteViews rv, int appWidgetId) {
        final Intent loginIntent = createClickIntent(context, appWidgetId);
        loginIntent.putExtra("WIDGET_LAUNCH_PAGE", 0);
        final PendingIntent loginPendingIntent = createLaunchPendingIntent(context, appWidgetId, loginIntent);
        rv.setOnClickPendingIntent(ResourceIds.widget_shortcuts_sign_in_button, loginPendingIntent);
    }

    /**
     * The grid gets its items from MultiShortcutsRemoteViewsService and shows layout_empty when
     * that adapter returns none. Taps on items combine the template set here with each item's
     * fill-in intent, and those taps come back as ACTION_ITEM_CLICK.
     */
    private void bindScenesAdapter(RemoteViews rv, Context context, int appWidgetId) {
        final Intent remoteViewsIntent = createRemoteViewsIntent(context, appWidgetId);
        AppLog.logDebugTagged(TAG, "setupRemoteViewForScenes " + appWidgetId);
        final PendingIntent itemClickPendingIntent = createItemClickIntent(context, appWidgetId);

        rv.setRemoteAdapter(ResourceIds.gridview_shortcuts, remoteViewsIntent);
        rv.setEmptyView(ResourceIds.gridview_shortcuts, ResourceIds.layout_empty);
        Intent goToTapoIntent = createClickIntent(context, appWidgetId);
        goToTapoIntent.putExtra("WIDGET_LAUNCH_PAGE", 1);
        PendingIntent goToTapoPendingIntent = createLaunchPendingIntent(context, appWidgetId, goToTapoIntent);
        rv.setOnClickPendingIntent(ResourceIds.tv_goto_tapo, goToTapoPendingIntent);
        rv.setPendingIntentTemplate(ResourceIds.gridview_shortcuts, itemClickPendingIntent);
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every id the framework passes is drawn in the INITIAL state.
        AppLog.logDebugTagged(TAG, "widget ids to update - " + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            updateWidgetInitial(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The widget id is read up front but is used only by the item-click branch; the other
        // branches read what they need from the intent.
        int widgetId = getWidgetId(intent);

        if (isItemClick(intent)) {
            handleItemClick(context, intent, widgetId);
        } else if (isWidgetUpdate(intent)) {
            AppLog.logDebugTagged(TAG, "widget update");
            // The loaded flag is cleared before the base class calls onUpdate, and an item click
            // sets it back to true.
            ShortcutStateStore.setLoaded(false);
            super.onReceive(context, intent);
        } else if (isStateUpdate(intent)) {
            AppLog.logDebugTagged(TAG, "action state update");
            handleActionStateUpdate(context, intent);
        } else if ("com.jaltatia.tapo.ACTION_LOGIN_CLICK".equals(intent.getAction())) {
            DrawableUtils.openLogin(context);
        } else if ("com.jaltatia.tapo.ACTION_LAUNCH_MAIN_PAGE".equals(intent.getAction())) {
            ShortcutAppWidgetHelper.openShortcutFailedPage(context, intent);
        } else if ("com.jaltatia.tapo.ACTION_GO_MAINPAGE_CLICK".equals(intent.getAction())) {
            DrawableUtils.openMainPage(context);
        } else {
            // Actions not listed above, such as widget deletion or option changes, are left to
            // AppWidgetProvider's own dispatch.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onDisabled(Context context) {
    }
}
