/*
 * Shows a bottom sheet menu for a camera clip and forwards the chosen item and the sheet's
 * dismissal to a FilterOptionListener. Download is always present, and share and remove are added
 * by the constructor flags. The sheet is built once in the constructor, and show then displays it.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem;

import android.content.Context;
import android.view.MenuItem;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import systembar.SystemBarUtils;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.kennyc.bottomsheet.menu.BottomSheetMenuItem;
import com.jaltatia.hellotp.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionBottomSheet implements BottomSheetListener {
    private static final String TAG = "j";

    private BottomSheet sheet;
    private FilterOptionListener listener;
    private boolean removable;
    private boolean shareable;

    public FilterOptionBottomSheet(Context context, FilterOptionListener listener, boolean removable, boolean shareable) {
        this.listener = listener;
        this.removable = removable;
        this.shareable = shareable;
        this.sheet = createSheet(context);
        if (sheet != null) {
            // Applied only when the builder returned a sheet.
            SystemBarUtils.applyNavigationBarMargin(sheet.findViewById(android.R.id.content));
        }
    }

    /**
     * Items get ids 1 for download, 2 for remove and 3 for share, which onSheetItemSelected maps
     * back to listener calls; the display order is download, share, remove. Example: removable
     * true and shareable false gives download then remove.
     */
    private List buildOptions(Context context) {
        List options = new ArrayList();
        String downloadStr = context.getString(StringIds.activity_download);
        String removeStr = context.getString(StringIds.button_remove);
        String shareStr = context.getString(StringIds.activity_share);
        BottomSheetMenuItem downloadItem = new BottomSheetMenuItem(context, 1, downloadStr, DrawableIds.ic_download);
        BottomSheetMenuItem removeItem = new BottomSheetMenuItem(context, 2, removeStr, DrawableIds.ic_remove);
        BottomSheetMenuItem shareItem = new BottomSheetMenuItem(context, 3, shareStr, DrawableIds.ic_share);
        options.add(downloadItem);
        if (shareable) {
            options.add(shareItem);
        }
        if (removable) {
            options.add(removeItem);
        }
        return options;
    }

    private BottomSheet createSheet(Context context) {
        return new BottomSheet.Builder(context, StyleIds.AppBottomSheet)
                .setMenuItems(buildOptions(context))
                .setListener(this)
                .create();
    }

    @Override
    public void onSheetItemSelected(BottomSheet sheet, MenuItem menuItem) {
        // With no listener, selections are ignored.
        if (listener == null) {
            return;
        }
        int id = menuItem.getItemId();
        // Ids outside 1 to 3 fall through without a call.
        switch (id) {
            case 1:
                listener.onDownload();
                break;
            case 2:
                listener.onRemove();
                break;
            case 3:
                listener.onShare();
                break;
        }
    }

    @Override
    public void onSheetShown(BottomSheet sheet) {
    }

    @Override
    public void onSheetDismissed(BottomSheet sheet, int option) {
        // Fires for every dismissal, whatever option value is passed in.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void show() {
        // Any exception thrown while showing is logged and swallowed, so callers never see a
        // failure from show.
        try {
            sheet.show();
        } catch (Exception e) {
            AppLog.error(TAG, "Show FilterOptionBottomSheet failed", e);
        }
    }

    /**
     * Receives the user's choice; onDismiss is called when the sheet closes.
     */
    public interface FilterOptionListener {

        void onDownload();

        void onRemove();

        void onShare();

        void onDismiss();
    }
}
