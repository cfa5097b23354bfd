/*
 * Detail screen for white-tunable bulbs that adds a colour-temperature grid, an auto-white view
 * and a normal/circadian mode switcher on top of the common light fragment. After the base class
 * has bound the header, power button and brightness bar, onViewCreated picks a grid type from a
 * device compatibility flag and waits for the first pre-draw to size the grid and build its cell
 * mapper. Grid taps are turned into colour-temperature LightStates and sent through the presenter,
 * held back by the shared throttle while dragging. Every state refresh, from the presenter, from
 * resume or from the first layout, goes through updateGridSelection, updateAutoWhiteEnabled and
 * updateModeSwitcher.
 */
package com.jaltatia.hellotp.features.device.detail.light;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ViewSwitcher;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.compatibility.UiCompatibilityFactory;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.light.common.AbstractLightCommonDetailFragmentLegacy;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.autowhite.AutoWhiteDetailView;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerRegistry;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerView;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

public class SmartBulbWhiteTunableDetailFragment extends AbstractLightCommonDetailFragmentLegacy {

    private View colorPickerButton;
    private ColorGridPickerView colorGridPicker;
    /**
     * Maps between grid cells and colour temperatures. It stays null until the first pre-draw, so
     * any code that reads it before layout must check for null.
     */
    private ColorGridPickerRegistry.GridCellMapper colorGrid;
    private AutoWhiteDetailView autoWhiteView;
    private ViewSwitcher modeSwitcher;

    private View.OnClickListener colorPickerClickListener = new View.OnClickListener() {

        @Override public void onClick (View v) {
            LightPickerActivity.startForDevice(getActivity(), deviceContext.getDeviceId());
        }
    };

    /**
     * Only colour temperature is sent to the device. Brightness is added after the send so that
     * the recent-preset entry holds both values.
     */
    private ColorGridPickerView.GridSelectionListener gridSelectionListener
            = new ColorGridPickerView.GridSelectionListener() {

        // Does nothing while the power button is unchecked. An intermediate drag event goes to the
        // device only when the throttle's isThrottled returns false, and a final event always goes.
        @Override public void onCellSelected (final Point cellPoint, boolean done) {
            if (powerButton.isChecked()) {
                int ct = (Integer) colorGrid.toValue(cellPoint);
                LightState state = new LightState();
                state.setColorTemperature(ct);
                if (done) {
                    // apply to device
                    getPresenter().applyLightState(deviceContext, state, true);
                    // store state with brightness
                    state.setBrightness(brightnessBar.getBrightnessValue());
                    presetHistory.saveRecent(deviceContext, state);
                } else if (throttle.isThrottled()) {
                    return;
                } else {
                    getPresenter().applyLightState(deviceContext, state, false);
                }
            }
        }
    };

    @Override public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same grid type decides the preset icon and, later, the grid's size and colours, so
        // the two always match.
        final ColorGridPickerRegistry.Type type = resolveGridType(deviceContext);
        setPresetIcon(type == ColorGridPickerRegistry.Type.WHITE_LIGHT
                ? DrawableIds.preset_white
                : DrawableIds.preset_white_efficient);

        colorPickerButton = view.findViewById(ViewIds.colorPickerButton);
        colorPickerButton.setOnClickListener(colorPickerClickListener);

        autoWhiteView = (AutoWhiteDetailView) view
                .findViewById(ViewIds.auto_white_view_container)
                .findViewById(ViewIds.auto_white_detail_view);
        colorGridPicker = (ColorGridPickerView) view.findViewById(ViewIds.whiteLightPickerView);
        modeSwitcher = (ViewSwitcher) view.findViewById(ViewIds.mode_switcher_view);

        // wait for layout done
        colorGridPicker.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            // Removes itself first so the sizing runs only once. The row count is read back from
            // the view after setNumRows. onBackStackPopped then marks the stored colour
            // temperature, which could not be shown before colorGrid existed. Returning true lets
            // this frame draw.
            @Override public boolean onPreDraw () {
                int cols = ColorGridPickerRegistry.getColumnCount(type);
                int rows = ColorGridPickerRegistry.getRowCount(type);
                colorGridPicker.getViewTreeObserver().removeOnPreDrawListener(this);
                colorGridPicker.setNumColumns(cols);
                colorGridPicker.setNumRows(rows);
                colorGrid = ColorGridPickerRegistry.create(type, colorGridPicker.getNumRows());
                colorGridPicker.setCellColors(colorGrid.getColors());
                onBackStackPopped();
                return true;
            }
        });
        colorGridPicker.setGridSelectionListener(gridSelectionListener);
    }

    @Override
    protected @LayoutRes
    int getLayoutResId () {
        return LayoutRes2.fragment_lb_white_tunable_detail;
    }

    /**
     * Devices whose compatibility entry reports SUPPORTS_EFFICIENT_WHITE_LIGHT_ONLY get the
     * efficient grid; all other devices get the standard white grid.
     */
    private ColorGridPickerRegistry.Type resolveGridType (DeviceContext deviceContext) {
        if (UiCompatibilityFactory.forDevice(deviceContext)
                .isCompatible(deviceContext, "SUPPORTS_EFFICIENT_WHITE_LIGHT_ONLY")) {
            return ColorGridPickerRegistry.Type.WHITE_LIGHT_EFFICIENT;
        }
        return ColorGridPickerRegistry.Type.WHITE_LIGHT;
    }

    /**
     * Auto-white is usable only when the bulb is powered on and the caller's flag, the
     * reachability, is true.
     */
    private void updateAutoWhiteEnabled (boolean allowed) {
        autoWhiteView.setEnabled(powerButton.isChecked() && allowed);
    }

    /**
     * Returns without changes for a null state or before the grid exists. A missing colour
     * temperature becomes 2700 through the Utils.get default.
     */
    private void updateGridSelection (LightState light, boolean allowed) {
        if (light == null) return;

        int ct = Utils.get(light.getColorTemperature(), 2700);
        ColorGridPickerRegistry.GridCellMapper grid = colorGrid;
        if (grid == null) return;

        Point cellPoint = grid.toCellPoint(ct);
        // When toCellPoint returns null, the cell comes from toCellPosition and an exact marker
        // inside that cell's bounds is set. Otherwise any old exact marker is cleared, so a stale
        // one can't linger.
        if (cellPoint == null) {
            cellPoint = grid.toCellPosition(ct);
            RectF rect = colorGridPicker.getCellBounds(cellPoint);
            PointF bounds = grid.getCellBounds(ct, cellPoint, rect);
            colorGridPicker.setPreciseSelection(bounds);
        } else {
            colorGridPicker.setPreciseSelection(null);
        }
        colorGridPicker.setSelectedCell(cellPoint);
        colorGridPicker.setGridEnabled(powerButton.isChecked() && allowed);
    }

    /**
     * The switcher has two children, and showNext moves between them. CIRCADIAN mode ensures child
     * 1 and any other mode ensures child 0. For example, child 0 showing with a circadian state
     * moves to child 1, and a second circadian update does nothing. A null state leaves the view
     * as it is.
     */
    private void updateModeSwitcher(LightState state) {
        if (state != null) {
            if (state.getMode() == LightMode.CIRCADIAN) {
                if(modeSwitcher.getDisplayedChild() != 1) {
                    modeSwitcher.showNext();
                }
            } else {
                if(modeSwitcher.getDisplayedChild() == 1) {
                    modeSwitcher.showNext();
                }
            }
        }
    }

    /**
     * The base class updates brightness first. The reachable flag then gates the grid and
     * auto-white along with the power state.
     */
    @Override public void onLightStateUpdated (LightState state, boolean reachable) {
        super.onLightStateUpdated(state, reachable);
        updateGridSelection(state, reachable);
        updateAutoWhiteEnabled(reachable);
        updateModeSwitcher(state);
    }

    /**
     * Uses the cached light state and a fresh reachability check. It runs on resume through the
     * base class and once after the grid's first layout.
     */
    @Override public void onBackStackPopped () {
        super.onBackStackPopped();
        LightState lastLightState = getLightState(deviceContext);
        ReachabilityChecker checker = new ReachabilityChecker(deviceContext);
        updateAutoWhiteEnabled(checker.isReachable());
        updateGridSelection(lastLightState, checker.isReachable());
        updateModeSwitcher(lastLightState);
    }
}
