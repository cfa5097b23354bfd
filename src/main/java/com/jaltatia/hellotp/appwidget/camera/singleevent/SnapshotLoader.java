/*
 * Loads the latest stored snapshot for a camera widget and then resolves its view-clips button.
 * The provider feeds it one trigger item on the computation scheduler. findLatest hands back a
 * record, and applySnapshot either downloads its image as a bitmap or shows the empty placeholder
 * on a grey background. It then requests the cloud care status and passes the same views to
 * CareStatusCallback. The views are not pushed here; that happens in CareStatusCallback or
 * SdCardStatusCallback.
 */
package com.jaltatia.hellotp.appwidget.camera.singleevent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.jaltatia.libtpmediaother.database.model.SnapshotRecord;

import widget.CameraWidgetHelper;
import com.jaltatia.libbaseui.base.utils.DisplayUtils;
import mediastore.SnapshotRepository;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import widgetres.ColorIds;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;

import java.util.concurrent.ExecutionException;

class SnapshotLoader implements Consumer {

    final SingleCameraEventAppWidgetProvider provider;
    final String deviceIdMd5;
    final Context context;
    final RemoteViews views;
    final int appWidgetId;
    final AppWidgetManager manager;

    SnapshotLoader(SingleCameraEventAppWidgetProvider provider, String deviceIdMd5, Context context,
                   RemoteViews views, int appWidgetId, AppWidgetManager manager) {
        this.provider = provider;
        this.deviceIdMd5 = deviceIdMd5;
        this.context = context;
        this.views = views;
        this.appWidgetId = appWidgetId;
        this.manager = manager;
    }

    private void applySnapshot(Context context, RemoteViews views, String deviceIdMd5, int appWidgetId,
                               AppWidgetManager manager, SnapshotRecord record) {
        // A missing record or an empty image URL falls to the placeholder branch.
        if (record != null && !TextUtils.isEmpty(record.getImageUrl())) {
            String imageUrl = record.getImageUrl();
            try {
                // Blocking load; this runs on a worker scheduler
                Bitmap bitmap = Glide.with(context).asBitmap().load(imageUrl)
                        .submit(DisplayUtils.dp2px(context, 250.0F), DisplayUtils.dp2px(context, 170.0F)).get();
                views.setImageViewBitmap(ResourceIds.tapo_camera_snapshot_image, bitmap);
            } catch (InterruptedException | ExecutionException e) {
                // A failed download leaves the image view unchanged, and the clips status step
                // below still runs.
                Log.e("downloadAndSetImage", "Failed to load image", e);
            }
        } else {
            int defaultImageId = ResourceIds.tapo_camera_default_image;
            views.setImageViewResource(defaultImageId, DrawableIds.widget_camera_empty);
            views.setViewVisibility(defaultImageId, View.VISIBLE);
            views.setInt(ResourceIds.tapo_camera_snapshot_image, "setBackgroundColor",
                    context.getResources().getColor(ColorIds.grey_20));
        }
        // Runs after either branch; the care status decides the clips button and the final push.
        CameraWidgetHelper.loadCloudVideoStatus(deviceIdMd5).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new CareStatusCallback(this, views, context, appWidgetId, deviceIdMd5, manager))
                .subscribe();
    }

    @Override
    public void accept(Object o) {
        loadSnapshot((Integer) o);
    }

    /**
     * The Integer item is only a trigger and is not read.
     */
    public void loadSnapshot(Integer trigger) {
        String deviceIdMd5 = this.deviceIdMd5;
        SnapshotRepository.findLatest(deviceIdMd5,
                record -> applySnapshot(context, views, deviceIdMd5, appWidgetId, manager, (SnapshotRecord) record));
    }
}
