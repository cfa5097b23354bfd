/*
 * Supplies the rows of the multi-shortcut collection widget from a list of ShortcutItem built out
 * of SmartInfo shortcuts. onCreate clears this widget's stored states, seeds rows from the cached
 * list and subscribes to loadShortcutList2, whose emission replaces the rows. onDataSetChanged
 * runs on a worker thread and reloads from the cache or blocks on the remote load, but only when
 * hasPassword is true and the store is not flagged loaded. getViewAt binds each row's name, icon,
 * tap extras and state visuals from the shared ShortcutStateStore. A SUCCESS or FAILURE row also
 * posts a delayed ResetStateRunnable that sets INITIAL and asks MainAppWidgetProvider to update
 * the widget.
 */
package com.jaltatia.libwidgetui.multishortcutswidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.logging2.AppLog;
import app.resources3.DrawableResources;
import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;
import app.support.GsonUtils;
import shortcut.ShortcutItem;
import sh0.IoTClientUtil;

import com.jaltatia.hellotp.appwidget.MainAppWidgetProvider;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libwidgetui.enumerate.EnumActionState;
import com.jaltatia.libwidgetui.singleshortcutwidget.ShortcutAppWidgetHelper;

import java.util.ArrayList;
import java.util.List;

class ShortcutRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private static final String TAG = "d";
    private final Context context;
    private int appWidgetId;
    private final ShortcutStateStore stateStore;
    /**
     * Raw list of ShortcutItem rows read by getCount and getViewAt; seedViewModelsFrom replaces
     * its contents as a whole and onDestroy empties it.
     */
    private List items = new ArrayList<>();

    public ShortcutRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        // Read from the "appWidgetId" extra, falling back to INVALID_APPWIDGET_ID; this id keys
        // every state lookup and reset for this factory's rows.
        this.appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        // Each factory makes its own store object, but the store's map and loaded flag are static,
        // so states set for this widget id anywhere in the process are seen here.
        this.stateStore = new ShortcutStateStore();
    }

    /**
     * Fills one row in a fixed order: name and icon, then the visibility of spinner, button and
     * result image, then the tap extras.
     */
    private void bindView(RemoteViews views, ShortcutItem item) {
        AppLog.logDebugTagged(TAG, "bindView");
        views.setTextViewText(ResourceIds.sceneNameView, item.getName());
        ShortcutAppWidgetHelper.setItemShortcutIcon(context, item.getAvatarUrl(), ResourceIds.sceneIconImageView, views, appWidgetId);

        bindActionState(views, item);
        bindClickIntent(views, item);
    }

    private List getCachedShortcuts() {
        return ShortcutAppWidgetHelper.getShortcutList2();
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Nullable
    private ShortcutItem getItem(int pos) {
        // Returns null for an empty list or an out-of-range position, logging the exception in the
        // latter case; with three items, position 5 is caught and getViewAt returns an unbound
        // row.
        if (!items.isEmpty()) {
            try {
                return (ShortcutItem)items.get(pos);
            } catch (IndexOutOfBoundsException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and hasStableIds reports false, so the host does not rely on an
        // id staying with the same shortcut after a reload.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        AppLog.logDebugTagged(TAG, "getViewAt position=" + position);
        // The row layout follows isProduction; either layout must contain every id bound below,
        // including sceneItem for the click fill-in.
        final RemoteViews view = new RemoteViews(context.getPackageName(), ServiceKeys.isProduction() ? LayoutRes2.kasa_widget_scene_item : LayoutRes2.tapo_widget_scene_item);
        ShortcutItem item = getItem(position);
        if (item != null) {
            bindView(view, item);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onCreate() {
        // Dropping this widget's stored states makes every row start as INITIAL for a new factory.
        stateStore.clearWidget(appWidgetId);
        AppLog.logDebugTagged(TAG, "onCreate");
        loadShortcutsAsynchronously();
    }

    /**
     * Uses the cached shortcut list when there is one; otherwise the list is loaded synchronously.
     */
    @WorkerThread
    @Override
    public void onDataSetChanged() {
        AppLog.logDebugTagged(TAG, "onDataSetChanged called");
        // With no password, or once the shared loaded flag is true, items is kept as it is.
        if (IoTClientUtil.hasPassword() && !stateStore.isLoaded()) {
            List shortcutList = getCachedShortcuts();
            if ((shortcutList == null) || shortcutList.isEmpty()) {
                // A null or empty cache means the remote list is waited for on this worker thread.
                loadScenesSynchronously();
            } else {
                loadShortcutsFromCache();
            }
        }
    }

    @Override
    public void onDestroy() {
        items.clear();
        // Clearing the states here keeps SUCCESS or FAILURE entries from reappearing on a later
        // factory for the same widget id.
        stateStore.clearWidget(appWidgetId);
    }

    /**
     * Retrieve the view models and inject them into the UI
     */
    @UiThread
    private void loadShortcutsAsynchronously() {
        // Cache first, so rows have data at once; the remote list then overwrites items when it
        // emits.
        loadShortcutsFromCache();
        AppLog.logDebugTagged(TAG, "loadShortcutsAsynchronously: " + GsonUtils.toJson2(items));

        // The empty error consumer in subscribe keeps a load failure, already logged by doOnError,
        // from reaching RxJava's default error handler.
        ShortcutAppWidgetHelper.loadShortcutList2()
                .doOnNext(smartInfos -> seedViewModelsFrom((List) smartInfos))
                .doOnError(throwable -> AppLog.logVerboseTagged(TAG, "Failed to load shortcuts: " + ((Throwable) throwable).getMessage()))
                .subscribe(smartInfos -> { }, throwable -> { });
    }

    /**
     * Retrieve the view models and inject them into the UI
     */
    @WorkerThread
    private void loadScenesSynchronously() {
        loadShortcutsFromCache();
        // blockingFirst waits for the first emitted list; on an error the cached list is emitted
        // instead, so a failed load falls back to what the cache holds.
        List shortcutViewModels = (List) ShortcutAppWidgetHelper.loadShortcutList2().onErrorReturnItem(getCachedShortcuts()).blockingFirst();

        if (shortcutViewModels != null) {
            seedViewModelsFrom(shortcutViewModels);
        }
        AppLog.logDebugTagged(TAG, "loadScenesSynchronously: " + GsonUtils.toJsonSafe(items));
    }

    /**
     * Fills the items from the cached shortcut list when it is not empty.
     */
    private void loadShortcutsFromCache() {
        List cachedShortcuts = getCachedShortcuts();
        // A null or empty cache leaves items untouched, so a list seeded earlier stays shown.
        if (cachedShortcuts != null && !cachedShortcuts.isEmpty()) {
            seedViewModelsFrom(cachedShortcuts);
        }
        AppLog.logDebugTagged(TAG, "loadShortcutsFromCache: " + GsonUtils.toJsonSafe(items));
    }

    /**
     * Replaces the items with view models built from the given shortcuts.
     */
    private void seedViewModelsFrom(@NonNull List shortcutViewModels) {
        AppLog.logDebugTagged(TAG, "seedViewModelsFrom");
        // Conversion goes into a new list before items is cleared, so a non-SmartInfo element
        // throws ClassCastException while the old rows are still intact; two SmartInfo entries
        // yield exactly two rows.
        List<ShortcutItem> scenes = new ArrayList<>();
        for (SmartInfo shortcutViewModel : (List<SmartInfo>) shortcutViewModels) {
            ShortcutItem  data = ShortcutItem.create(shortcutViewModel.getId(), shortcutViewModel.getName(), shortcutViewModel.getAvatarUrl());
            scenes.add(data);
        }
        items.clear();
        items.addAll(scenes);
    }

    /**
     * Add some information about the scene that will get passed to the widget intent after the user
     * touches/clicks on a scene item in the list.
     */
    private void bindClickIntent(RemoteViews view, ShortcutItem item) {
        // Android merges this fill-in intent into the collection's pending-intent template when
        // the row's sceneItem view is tapped, so the handler can read the shortcut id and name.
        Bundle extras = new Bundle();
        extras.putString("com.jaltatia.iot.EXTRA_ITEM_ID", item.getShortcutId());
        extras.putString("com.jaltatia.iot.EXTRA_ITEM_NAME", item.getName());

        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        view.setOnClickFillInIntent(ResourceIds.sceneItem, fillInIntent);

    }

    /**
     * Shows the spinner, the button or the result image according to the item's action state.
     */
    private void bindActionState(RemoteViews view, ShortcutItem sceneViewModel) {

        // A widget or shortcut with no stored state reads as INITIAL, so unknown rows fall to the
        // idle case.
        EnumActionState state = stateStore.getState(sceneViewModel.getShortcutId(), appWidgetId);

        switch (state) {
            case SUCCESS:
            case FAILURE:

                view.setViewVisibility(ResourceIds.progress_view, View.INVISIBLE);
                view.setViewVisibility(ResourceIds.scene_button_layout, View.INVISIBLE);
                int actionState;

                final int successImg = ServiceKeys.isProduction() ?
                        DrawableResources.widgetui_kasa_ic_action_success : DrawableResources.widgetui_action_success;
                final int failureImg = ServiceKeys.isProduction() ?
                        DrawableResources.widgetui_kasa_ic_action_fail : DrawableResources.widgetui_action_fail;

                // For example, a FAILURE state shows failureImg, whose resource also depends on
                // isProduction.
                actionState = state != EnumActionState.SUCCESS ? failureImg : successImg;

                view.setImageViewResource(ResourceIds.image_action_state, actionState);
                view.setViewVisibility(ResourceIds.image_action_state, View.VISIBLE);


                Log.d(TAG, "triggering post delayed UI update");

                // After being in this state for a set amount of time, reset to initial
                Handler uiUpdateHandler = new Handler(Looper.getMainLooper());
                // Success shows for 1000 ms and failure for 5000 ms before the reset.
                int timerDelay = state == EnumActionState.SUCCESS ? 1000 : 5000;

                // Every bind of a SUCCESS or FAILURE row posts its own runnable; each sets INITIAL
                // and requests an update, so a later run repeats the same reset.
                uiUpdateHandler.postDelayed(new ResetStateRunnable(
                        context, appWidgetId, stateStore, sceneViewModel.getShortcutId()),timerDelay);
                break;

            case PROGRESS:

                // PROGRESS swaps the button for the spinner.
                view.setViewVisibility(ResourceIds.progress_view, View.VISIBLE);
                view.setViewVisibility(ResourceIds.scene_button_layout, View.INVISIBLE);
                break;

            case INITIAL:
            default:

                // When the item is idle, ensure the right visibility for each layers
                // Spinner hidden, button shown, drawable hidden
                view.setViewVisibility(ResourceIds.progress_view, View.INVISIBLE);
                view.setViewVisibility(ResourceIds.scene_button_layout, View.VISIBLE);
                view.setViewVisibility(ResourceIds.image_action_state, View.INVISIBLE);
                break;
        }
    }

    /**
     * Posted with a delay to reset an item to its initial state and update the widget.
     */
    public static class ResetStateRunnable implements Runnable {
        private final Context context;
        private final int appWidgetId;
        private final ShortcutStateStore stateStore;
        private final String itemId;

        ResetStateRunnable(Context context, int appWidgetId, ShortcutStateStore stateStore, String itemId) {
            this.context = context;
            this.appWidgetId = appWidgetId;
            this.stateStore = stateStore;
            this.itemId = itemId;
        }

        /**
         * State is set to INITIAL before updateWidget, so any rebind caused by the update reads
         * the idle state.
         */
        @MainThread
        @Override
        public void run() {
            Log.d(ShortcutRemoteViewsFactory.getTag(), "resetting scene to initial state and triggering widget update");

            // Reset this item in the state store
            stateStore.setState(itemId, appWidgetId, EnumActionState.INITIAL);

            // update the app widget to show the new state
            MainAppWidgetProvider.updateWidget(context, appWidgetId);
        }
    }

    /**
     * Gives the nested ResetStateRunnable the same log tag as the factory.
     */
    static String getTag() {
        return TAG;
    }
}
