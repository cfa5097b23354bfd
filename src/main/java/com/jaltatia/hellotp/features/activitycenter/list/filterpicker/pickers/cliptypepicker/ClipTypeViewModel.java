/*
 * Carries the clip type row's two flags: whether clips with the ready status (playable) are shown,
 * and whether clips with the expired status are shown. Both flags are fixed at construction.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.cliptypepicker;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPickerViewModel;

public class ClipTypeViewModel extends FilterPickerViewModel {
    private final boolean showPlayable;
    private final boolean showExpired;

    public ClipTypeViewModel(boolean showPlayable, boolean showExpired) {
        this.showPlayable = showPlayable;
        this.showExpired = showExpired;
    }

    public boolean isShowPlayable() {
        return showPlayable;
    }

    public boolean isShowExpired() {
        return showExpired;
    }
}
