/*
 * Drives a light detail screen where the user picks a white color temperature or an RGB color from
 * two cell grids, and a three-way flipper shows which mode the light is in. Each grid gets its
 * rows, columns and cell mapper in a one-shot pre-draw callback, so the layout has been measured
 * first, and that callback then calls onBackStackPopped to place the first selection. Touching a
 * cell turns it into a value through the mapper and sends a LightState to the presenter. State
 * updates from onLightStateUpdated and onBackStackPopped turn the current light state back into a
 * selected cell, plus a fractional point when toCellPoint yields null.
 */
package com.jaltatia.hellotp.features.device.detail.light;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ViewFlipper;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.light.common.AbstractLightCommonDetailFragmentLegacy;
import com.jaltatia.hellotp.features.device.detail.light.common.LanveRiaPresenter;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.autowhite.AutoWhiteDetailView;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerRegistry;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerView;
import com.midetec.common.color.HSB;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.LightState;

import app.resources4.DimenRes2;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;

public class SmartBulbColorDetailFragment extends AbstractLightCommonDetailFragmentLegacy {

    private ViewFlipper modeSwitcher;
    private View colorPickerButton;

    private ColorGridPickerView whiteGridView;
    private ColorGridPickerView rgbGridView;

    private AutoWhiteDetailView autoWhiteView;

    /**
     * Both mappers stay null until their pre-draw callback has run; updateWhiteGrid and
     * updateRgbGrid skip all grid work until then.
     */
    private ColorGridPickerRegistry.GridCellMapper whiteGridStrategy;
    private ColorGridPickerRegistry.GridCellMapper rgbGridStrategy;

    /**
     * Opens the full light picker screen for the current device.
     */
    private View.OnClickListener colorPickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LightPickerActivity.startForDevice(getActivity(), deviceContext.getDeviceId());
        }
    };

    /**
     * Does nothing while the power button is off; the mapper returns an untyped value that this
     * grid treats as an Integer color temperature.
     */
    private ColorGridPickerView.GridSelectionListener whiteGridSelectionListener = new ColorGridPickerView.GridSelectionListener() {
        @Override
        public void onCellSelected(Point cellPosition, boolean stopSelection) {
            if (powerButton.isChecked()) {
                int colorTemperature = (Integer) whiteGridStrategy.toValue(cellPosition);
                LightState state = new LightState();
                state.setColorTemperature(colorTemperature);

                // The final selection is always sent with true as the last argument. Brightness is
                // added only after that call, so the update sent carries only the temperature,
                // while the saved preset also holds the brightness. Drags in progress are sent
                // only when the throttle is not holding them back.
                if (stopSelection) {
                    ((LanveRiaPresenter) getPresenter()).updateLightState(deviceContext, state, true);

                    // only update light presets when the user finished changing color temp.
                    state.setBrightness(brightnessBar.getBrightnessValue());
                    presetHistory.addPreset(deviceContext, state);
                }
                else if (!throttle.isThrottled()) {
                    ((LanveRiaPresenter) getPresenter()).updateLightState(deviceContext, state, false);
                }
            }
        }
    };

    /**
     * Same flow as the white grid, but the mapped value is an HSB and only its hue and saturation
     * reach the light state.
     */
    private ColorGridPickerView.GridSelectionListener rgbGridSelectionListener = new ColorGridPickerView.GridSelectionListener() {
        @Override
        public void onCellSelected(Point cellPosition, boolean stopSelection) {
            if (powerButton.isChecked()) {
                HSB hsb = (HSB) rgbGridStrategy.toValue(cellPosition);
                LightState lightState = new LightState();

                // Null components are left unset; intValue truncates, so a hue of 120.7 is sent as
                // 120.
                if (hsb.getHue() != null) {
                    lightState.setHue(hsb.getHue().intValue());
                }
                if (hsb.getSaturation() != null) {
                    lightState.setSaturation(hsb.getSaturation().intValue());
                }

                // As with the white grid, brightness is added only for the preset and after the
                // final update has been sent.
                if (stopSelection) {
                    ((LanveRiaPresenter) getPresenter()).updateLightState(deviceContext, lightState, true);

                    // only update light presets when the user finished changing color.
                    lightState.setBrightness(brightnessBar.getBrightnessValue());
                    presetHistory.addPreset(deviceContext, lightState);
                }
                else if (!throttle.isThrottled()) {
                    ((LanveRiaPresenter) getPresenter()).updateLightState(deviceContext, lightState, false);
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_lb_color_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Chooses the RGB preset icon for this screen's preset history.
        setPresetIcon(DrawableIds.preset_rgb);

        modeSwitcher = (ViewFlipper) view.findViewById(ViewIds.mode_switcher);

        colorPickerButton = view.findViewById(ViewIds.colorPickerButton);
        colorPickerButton.setOnClickListener(colorPickerClickListener);

        // Auto White View
        View autoWhiteParent = view.findViewById(ViewIds.auto_white_view_container);
        autoWhiteView = (AutoWhiteDetailView) autoWhiteParent.findViewById(ViewIds.auto_white_detail_view);

        // White Light Grid View
        whiteGridView = (ColorGridPickerView) view.findViewById(ViewIds.whiteLightPickerView);

        // instantiate the color grid strategies after the view is drawn, to calculate num rows and cols
        whiteGridView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            // Removes itself first so the setup runs only once; returning true lets the current
            // frame draw.
            @Override
            public boolean onPreDraw() {
                whiteGridView.getViewTreeObserver().removeOnPreDrawListener(this);

                // The white grid is fixed at 8 by 1, and the mapper is built from that row count.
                whiteGridView.setNumColumns(8);
                whiteGridView.setNumRows(1);  // only one row here
                whiteGridStrategy = ColorGridPickerRegistry.create(
                        ColorGridPickerRegistry.Type.WHITE_LIGHT_EXPANDED, whiteGridView.getNumRows());

                whiteGridView.setCellColors(whiteGridStrategy.getColors());

                // Places the selection right away, since updateWhiteGrid did nothing while the
                // mapper was null.
                onBackStackPopped();
                return true;
            }
        });

        whiteGridView.setGridSelectionListener(whiteGridSelectionListener);

        // RGB Grid View
        rgbGridView = (ColorGridPickerView) view.findViewById(ViewIds.rgbLightPickerView);

        // instantiate the color grid strategies after the view is drawn, to calculate num rows and cols
        rgbGridView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                rgbGridView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Picks the row count from the measured height against multiples of the cell
                // height. With a 40 px cell the limits are 120 and 160, so a height of 170 gives 4
                // rows, 150 gives 3 rows and 100 gives 2 rows.
                int currentHeight = rgbGridView.getMeasuredHeight();
                int cellHeight = getResources().getDimensionPixelSize(DimenRes2.color_grid_picker_cell_height);
                int sizeTallLayout = 3 * cellHeight;
                int sizeWideLayout = 4 * cellHeight;
                rgbGridView.setNumColumns(8);

                // set rows, we limit the number of cols to 8 but the number of rows varies depending on the measured height
                if (currentHeight >= sizeWideLayout) {

                    // wide
                    rgbGridView.setNumRows(4);
                } else if (currentHeight < sizeWideLayout && currentHeight >= sizeTallLayout) {

                    // in between
                    rgbGridView.setNumRows(3);
                } else {

                    // tall
                    rgbGridView.setNumRows(2);
                }

                // The grid is seeded with the light's current color only when the state has color
                // values; otherwise a null HSB is passed.
                LightState lightState = SmartBulbColorDetailFragment.this.getLightState(deviceContext);
                HSB hsb = null;
                if (hasColorValues(lightState)) {
                    hsb = toHsb(lightState);
                }

                // create the rgb grid picker, seeded with the current color if there is one
                rgbGridStrategy = ColorGridPickerRegistry.createGridPicker(
                        ColorGridPickerRegistry.Type.RGB_LIGHT, rgbGridView.getNumRows(), hsb);

                rgbGridView.setCellColors(rgbGridStrategy.getColors());

                // Runs the refresh now that rgbGridStrategy exists, so the selection shows without
                // waiting for a state update.
                onBackStackPopped();
                return true;
            }
        });

        rgbGridView.setGridSelectionListener(rgbGridSelectionListener);
    }

    /**
     * Rebuilds the whole view from the stored light state when the fragment becomes visible again;
     * a single checker is created, and its isReachable answer is read separately for each update.
     */
    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        LightState lightState = getLightState(deviceContext);
        ReachabilityChecker reachabilityChecker = new ReachabilityChecker(deviceContext);

        updateWhiteGrid(lightState, reachabilityChecker.isReachable());
        updateRgbGrid(lightState, reachabilityChecker.isReachable());
        setAutoWhiteEnabled(reachabilityChecker.isReachable());
        updateModeSwitcher(lightState);
    }

    private void setAutoWhiteEnabled(boolean enabled) {
        // Auto white can be used only while the power button is on and the device is reachable.
        autoWhiteView.setEnabled(powerButton.isChecked() && enabled);
    }

    @Override
    public void onLightStateUpdated(LightState lightState, boolean reachable) {
        super.onLightStateUpdated(lightState, reachable);
        setAutoWhiteEnabled(reachable);
        updateWhiteGrid(lightState, reachable);
        updateRgbGrid(lightState, reachable);
        updateModeSwitcher(lightState);
    }

    private void updateWhiteGrid(LightState lightState, boolean reachable) {
        if (lightState == null) return;

        // Utils.get is given 2700 as the fallback for a missing color temperature.
        int requestedTemp = Utils.get(lightState.getColorTemperature(), 2700);

        if (whiteGridStrategy != null) {
            // When toCellPoint yields null, the cell comes from toCellPosition instead, and a
            // fraction within that cell's rectangle drives a precise marker. Otherwise the precise
            // marker is cleared and only the cell is selected.
            Point cellPosition = whiteGridStrategy.toCellPoint(requestedTemp);
            if (cellPosition == null) {
                cellPosition = whiteGridStrategy.toCellPosition(requestedTemp);
                RectF cellBounds = whiteGridView.getCellRect(cellPosition);
                PointF fraction = whiteGridStrategy.getCellBounds(requestedTemp, cellPosition, cellBounds);
                whiteGridView.setPreciseSelection(fraction);
            } else {
                whiteGridView.setPreciseSelection(null);
            }

            whiteGridView.setSelectedCell(cellPosition);
            // The grid stays visible but is enabled only when the power is on and the device is
            // reachable.
            whiteGridView.setGridEnabled(powerButton.isChecked() && reachable);
        }
    }

    private void updateRgbGrid(LightState lightState, boolean reachable) {
        if (lightState == null) return;

        // The HSB built here never has a brightness, so only hue and saturation affect the grid.
        HSB hsb = toHsb(lightState);

        if (rgbGridStrategy != null) {
            // Refreshes the cell colors when the mapper accepts the current value.
            if (rgbGridStrategy.isValidValue(hsb)) {
                rgbGridView.setCellColors(rgbGridStrategy.getColors());
            }

            // Same cell or fractional placement as the white grid, applied to the HSB value.
            Point cellPosition = rgbGridStrategy.toCellPoint(hsb);
            if (cellPosition == null) {
                cellPosition = rgbGridStrategy.toCellPosition(hsb);
                RectF cellBounds = rgbGridView.getCellRect(cellPosition);
                PointF fraction = rgbGridStrategy.getCellBounds(hsb, cellPosition, cellBounds);
                rgbGridView.setPreciseSelection(fraction);
            } else {
                rgbGridView.setPreciseSelection(null);
            }

            rgbGridView.setSelectedCell(cellPosition);
            rgbGridView.setGridEnabled(powerButton.isChecked() && reachable);
        }
    }

    /**
     * The checks run in order, so a circadian state shows child 2 even if it also has color
     * values; color values show child 1, and anything else shows child 0.
     */
    private void updateModeSwitcher(LightState lightState) {
        Integer displayedChild = null;
        if (isCircadian(lightState)) {
            displayedChild = 2;
        } else if (hasColorValues(lightState)) {
            displayedChild = 1;
        } else {
            displayedChild = 0;
        }

        modeSwitcher.setDisplayedChild(displayedChild);
    }

    /**
     * Converts hue and saturation to Double and keeps nulls as nulls; a null light state gives a
     * null HSB.
     */
    private HSB toHsb(LightState lightState) {
        if (lightState != null) {
            Double hue = null;
            if (lightState.getHue() != null) {
                hue = lightState.getHue().doubleValue();
            }

            Double saturation = null;
            if (lightState.getSaturation() != null) {
                saturation = lightState.getSaturation().doubleValue();
            }

            Double brightness = null;

            return new HSB(hue, saturation, brightness);
        }

        return null;
    }
}
