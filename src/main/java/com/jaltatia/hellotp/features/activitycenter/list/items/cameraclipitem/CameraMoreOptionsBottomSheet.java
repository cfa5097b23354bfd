/*
 * Builds a bottom sheet with download and remove items once, in the constructor, and passes the
 * picked item on to a MoreOptionsListener. Each show call displays that same sheet instance. The
 * shown and dismissed events are ignored.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem;

import android.content.Context;
import android.view.MenuItem;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.kennyc.bottomsheet.menu.BottomSheetMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet menu of a camera clip row: download the clip, or remove it.
 */
public class CameraMoreOptionsBottomSheet implements BottomSheetListener {
    private static final String TAG = CameraMoreOptionsBottomSheet.class.getSimpleName();

    private final BottomSheet sheet;
    private final MoreOptionsListener listener;

    public CameraMoreOptionsBottomSheet(Context context, MoreOptionsListener listener) {
        this.listener = listener;
        List<MenuItem> options = new ArrayList<>();
        // Item ids 1 and 2 must match the cases in onSheetItemSelected.
        options.add(new BottomSheetMenuItem(context, 1, context.getString(R.string.activity_download), R.drawable.ic_download));
        options.add(new BottomSheetMenuItem(context, 2, context.getString(R.string.button_remove), R.drawable.ic_remove));
        // The sheet reports back to this object, which is why the class implements
        // BottomSheetListener.
        this.sheet = new BottomSheet.Builder(context, R.style.AppBottomSheet)
                .setMenuItems(options)
                .setListener(this)
                .create();
    }

    @Override
    public void onSheetItemSelected(BottomSheet sheet, MenuItem menuItem) {
        // With no listener a pick does nothing, and an item id other than 1 or 2 also falls
        // through without any call.
        if (listener == null) {
            return;
        }
        switch (menuItem.getItemId()) {
            case 1:
                listener.onDownloadClicked();
                break;
            case 2:
                listener.onRemoveClicked();
                break;
        }
    }

    @Override
    public void onSheetShown(BottomSheet sheet) {
    }

    @Override
    public void onSheetDismissed(BottomSheet sheet, int option) {
    }

    public void show() {
        // Any exception from showing the sheet is logged and caught. After a failed show the
        // caller keeps running, with no sheet on screen.
        try {
            sheet.show();
        } catch (Exception e) {
            AppLog.error(TAG, "Show CameraMoreOptionsBottomSheet failed", e);
        }
    }

    public interface MoreOptionsListener {

        void onDownloadClicked();

        void onRemoveClicked();
    }
}
