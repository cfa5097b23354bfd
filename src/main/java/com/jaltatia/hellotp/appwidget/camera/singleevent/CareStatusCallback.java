/*
 * Decides how the camera widget's view-clips button looks once the cloud care status arrives. A
 * true status shows the button, binds it to the care-enabled clips page through the provider and
 * pushes the views. A false status asks for the SD card state instead and hands the answer to
 * SdCardStatusCallback, which reads this object's fields to finish the same update. An SD card
 * lookup error pushes the views as they stand.
 */
package com.jaltatia.hellotp.appwidget.camera.singleevent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import widget.CameraWidgetHelper;
import app.logging2.AppLog;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.resources3.ResourceIds;

/**
 * Raw Consumer so it can be given to doOnNext; accept casts each item to Boolean.
 */
class CareStatusCallback implements Consumer {

    /**
     * Package-visible so SdCardStatusCallback can reuse the same views, widget id and manager.
     */
    final SnapshotLoader snapshotLoader;
    final RemoteViews views;
    final Context context;
    final int appWidgetId;
    final String deviceIdMd5;
    final AppWidgetManager manager;

    CareStatusCallback(SnapshotLoader snapshotLoader, RemoteViews views, Context context, int appWidgetId,
                       String deviceIdMd5, AppWidgetManager manager) {
        this.snapshotLoader = snapshotLoader;
        this.views = views;
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.deviceIdMd5 = deviceIdMd5;
        this.manager = manager;
    }

    public void onCareStatus(Boolean careEnabled) {
        AppLog.logInfo("tapo camera care status = " + careEnabled);
        if (careEnabled) {
            views.setViewVisibility(ResourceIds.widget_camera_view_clips, View.VISIBLE);
            SingleCameraEventAppWidgetProvider.bindTapoViewClipsClick(snapshotLoader.provider, context, views,
                    appWidgetId, true, deviceIdMd5);
            manager.updateAppWidget(appWidgetId, views);
            return;
        }
        // Without cloud care, clips are only offered when an SD card is present
        CameraWidgetHelper.checkSdCardHealthy(deviceIdMd5).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new SdCardStatusCallback(this)).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.logInfo("tapo camera sd card status failed: " + throwable);
                        // Publishes the views even on failure, so the snapshot set earlier still
                        // reaches the widget.
                        manager.updateAppWidget(appWidgetId, views);
                    }
                });
    }

    @Override
    public void accept(Object o) {
        onCareStatus((Boolean) o);
    }
}
