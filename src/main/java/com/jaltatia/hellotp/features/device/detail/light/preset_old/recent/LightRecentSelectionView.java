/*
 * Preset selector that switches between its list content and an empty-state view. setItems hands
 * the list to the superclass, then shows child 0 of the flipper when there are items and child 1
 * when there are none. showPresets also refreshes the empty view's icon and text for the given
 * device. Both child views are bound in onFinishInflate, so these calls must come after inflation,
 * and items must not be null.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset_old.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectorView;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;

import java.util.List;

public class LightRecentSelectionView extends PresetSelectorView {

    private ViewFlipper contentSwitcher;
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

    /**
     * Updates view visibility according to given state
     *
     * @param visible visibility state
     */
    private void setContentVisible(boolean visible) {
        // The indices assume the layout puts the content at position 0 of the ViewFlipper and the
        // empty view at position 1.
        if (visible) {
            contentSwitcher.setDisplayedChild(0);
        } else {
            contentSwitcher.setDisplayedChild(1);
        }
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // Evaluated after the superclass has taken the list. For example, an empty list selects
        // child 1, the empty view.
        setContentVisible(!items.isEmpty());
    }

    public void showPresets(List items, DeviceContext deviceContext) {
        setItems(items);
        // The empty view is updated even when items exist, so its icon and text already match the
        // device if the list later becomes empty.
        emptyView.updateEmptyState(deviceContext);
    }

    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        contentSwitcher = findViewById(ViewIds.content_view_switcher);
        emptyView = findViewById(ViewIds.empty_view);
    }
}
