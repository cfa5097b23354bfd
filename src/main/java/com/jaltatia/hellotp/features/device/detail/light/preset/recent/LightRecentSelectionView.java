/*
 * Extends PresetSelectorView with an empty state for recent light settings. A ViewFlipper shows
 * either the item list or a LightRecentEmptyView, and every setItems call chooses between them.
 * The two-argument setItems also passes the device context to the empty view, so its icon and text
 * match the device. The flipper and empty view are looked up in onFinishInflate, so setItems must
 * not run before inflation.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.jaltatia.hellotp.features.device.detail.common.preset.PresetSelectorItemViewModel;
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetSelectorView;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

public class LightRecentSelectionView extends PresetSelectorView{

    /** Container to flip between content and empty view */
    private ViewFlipper contentViewSwitcher;

    private LightRecentEmptyView emptyView;

    public LightRecentSelectionView(Context context) {
        super(context);
    }

    public LightRecentSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightRecentSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LightRecentSelectionView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Child index 0 must be the content and index 1 the empty view in the layout, or the wrong
     * view is shown.
     */
    private void showContent(boolean show){
        if(show) {
            contentViewSwitcher.setDisplayedChild(0);
        } else {
            contentViewSwitcher.setDisplayedChild(1);
        }
    }

    @Override
    public void setItems(List<PresetSelectorItemViewModel> items) {
        super.setItems(items);
        showContent(!items.isEmpty());
    }

    /**
     * The empty view is updated even when items exist, so it already matches the device if it is
     * shown later.
     */
    public void setItems(List<PresetSelectorItemViewModel> items, DeviceContext dc){
        setItems(items);
        emptyView.setDeviceContext(dc);
    }

    @Override
    protected void onFinishInflate() {
        if (!isInEditMode()) {
            super.onFinishInflate();
            contentViewSwitcher = (ViewFlipper) findViewById(R.id.content_view_switcher);
            emptyView = (LightRecentEmptyView) findViewById(R.id.empty_view);
        }
    }
}
