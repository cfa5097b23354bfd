/*
 * Finishes the widget update for a camera without cloud care. When an SD card is reported, the
 * view-clips button is shown and bound to the non-care clips page; otherwise it is hidden. In both
 * cases the shared views are pushed to the widget.
 */
package com.jaltatia.hellotp.appwidget.camera.singleevent;

import android.view.View;

import app.logging2.AppLog;
import io.reactivex.functions.Consumer;
import app.resources3.ResourceIds;

class SdCardStatusCallback implements Consumer {

    final CareStatusCallback careStatusCallback;

    SdCardStatusCallback(CareStatusCallback careStatusCallback) {
        this.careStatusCallback = careStatusCallback;
    }

    public void onSdCardStatus(Boolean hasSdCard) {
        AppLog.logInfo("tapo camera sdcard status = " + hasSdCard);
        if (!hasSdCard) {
            careStatusCallback.views.setViewVisibility(ResourceIds.widget_camera_view_clips, View.INVISIBLE);
        } else {
            careStatusCallback.views.setViewVisibility(ResourceIds.widget_camera_view_clips, View.VISIBLE);
            CareStatusCallback callback = careStatusCallback;
            SingleCameraEventAppWidgetProvider.bindTapoViewClipsClick(callback.snapshotLoader.provider,
                    callback.context, callback.views, callback.appWidgetId, false, callback.deviceIdMd5);
        }
        // Runs on both branches, so the button state and the earlier snapshot are published
        // together.
        CareStatusCallback callback = careStatusCallback;
        callback.manager.updateAppWidget(callback.appWidgetId, callback.views);
    }

    @Override
    public void accept(Object o) {
        onSdCardStatus((Boolean) o);
    }
}
