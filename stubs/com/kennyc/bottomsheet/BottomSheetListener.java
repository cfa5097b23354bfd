// Replacement for Kenny Campagna's BottomSheet library (not served): the sheet's callbacks.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {
    int DISMISS_EVENT_ITEM_SELECTED = -1;
    int DISMISS_EVENT_MANUAL = -2;

    void onSheetShown(BottomSheet sheet);

    void onSheetItemSelected(BottomSheet sheet, MenuItem item);

    void onSheetDismissed(BottomSheet sheet, int dismissEvent);
}
