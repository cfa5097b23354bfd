/*
 * Hosts two white-light pickers, a one-column grid of color-temperature cells and a continuous
 * spectrum, in a ViewSwitcher, and turns selections from either one into LightState values. Layout
 * attributes set the row count and the grid and spectrum types, which onFinishInflate then uses to
 * find the child views and build the cell mapper and palette. Each selection goes to
 * WhiteLightComponentPresenter when selectionLive is true and to an optional DeviceCallback in any
 * case; the presenter answers through showResponse and showLightState. bindDevice stores the
 * DeviceContext whose cached LightDeviceState is used to draw both pickers, and the methods that
 * touch the pickers need inflation to have finished.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.components.whitelight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.device6.DeviceCallback;
import app.light.view.LightControlView;
import app.light.view.LightResultView;
import app.resources4.StyleableRes;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerRegistry;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerView;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.IntegerColorGrid;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.WhiteLightGridCellTextDisplayView;
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.WhiteLightPalettes;
import com.jaltatia.hellotp.features.device.light.LightType;
import com.jaltatia.hellotp.features.device.detail.light.picker.spectrum.WhiteLightSpectrumPickerView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

/**
 * Implements LightResultView so the presenter can push responses and light states back into the
 * pickers.
 */
public class WhiteLightComponentView extends AbstractMvpFrameLayout<LightResultView, LightControlView> implements LightResultView {

    private ViewSwitcher viewSwitcher;

    private ColorGridPickerView gridPickerView;
    private WhiteLightGridCellTextDisplayView cellTextDisplayView;
    private WhiteLightSpectrumPickerView spectrumPickerView;
    private int gridNumRows;
    /**
     * When false, picks are only reported to selectionListener and the spectrum's first-layout
     * sync from the device state is skipped.
     */
    private boolean selectionLive = true;
    private DeviceCallback selectionListener;
    private DeviceContext deviceContext;
    private ColorGridPickerRegistry.GridCellMapper gridPicker;
    private WhiteLightPalettes.Palette spectrumPicker;
    private ColorGridPickerRegistry.Type gridType;
    private LightType spectrumType;

    /**
     * Maps the chosen cell to a temperature through gridPicker, so the mapper must already be
     * built in onFinishInflate and must return Integer values.
     */
    private ColorGridPickerView.GridSelectionListener gridSelectionListener = new ColorGridPickerView.GridSelectionListener() {
        @Override
        public void onCellSelected(Point cellSelected, boolean isInitialState) {
            int temp = (Integer) gridPicker.toValue(cellSelected);
            LightState state = new LightState();
            state.setColorTemperature(temp);
            if (selectionLive) {
                getPresenter().updateLightState(deviceContext, state, isInitialState);
            }
            if (selectionListener != null) {
                selectionListener.onLightState(state, isInitialState);
            }
        }
    };

    /**
     * Same flow as the grid listener, except that the spectrum already reports a temperature and
     * needs no cell mapping.
     */
    private WhiteLightSpectrumPickerView.SpectrumSelectionListener spectrumSelectionListener = new WhiteLightSpectrumPickerView.SpectrumSelectionListener() {

        @Override
        public void onTempChanged(int colorTemperature, boolean isInitialState) {
            LightState state = new LightState();
            state.setColorTemperature(colorTemperature);
            if (selectionLive) {
                getPresenter().updateLightState(deviceContext, state, isInitialState);
            }
            if (selectionListener != null) {
                selectionListener.onLightState(state, isInitialState);
            }
        }

    };

    public WhiteLightComponentView(Context context) {
        super(context);
        init(null);
    }

    public WhiteLightComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WhiteLightComponentView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        readAttributes(attrs);
    }

    /**
     * Reads only the row count and the two type strings; a negative row count is ignored, so with
     * no row attribute gridNumRows stays 0, while 0 itself is accepted.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.ColorPickerComponentView);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                final int attr = a.getIndex(i);
                if (attr == StyleableRes.ColorPickerComponentView_gpv_numRows) {
                    int val = a.getInt(attr, -1);
                    if (val > -1) {
                        setGridNumRows(val);
                    }
                } else if (attr == StyleableRes.ColorPickerComponentView_gpv_type) {
                    setGridType(a.getString(attr));
                } else if (attr == StyleableRes.ColorPickerComponentView_spv_type) {
                    setSpectrumTypeType(a.getString(attr));
                }
            }

            // A TypedArray must be recycled once read; this is done only when attrs is non-null,
            // since otherwise none is obtained.
            a.recycle();
        }
    }

    /**
     * Returns null when the device has no LightDeviceState or that state holds no light state.
     */
    private LightState getLightStateFrom(DeviceContext context) {
        LightState state = null;
        LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(context, LightDeviceState.class);
        if (lightDeviceState != null) {
            state = lightDeviceState.getLightState();
        }
        return state;
    }

    /**
     * A missing temperature becomes 0, which leaves the current cell selected; the grid is
     * re-enabled and redrawn either way, and state must be non-null.
     */
    private void updateGridFromState(LightState state) {
        int temp = Utils.get(state.getColorTemperature(), 0);
        Point point = gridPicker.toCellPosition(temp);

        if (temp != 0) {
            gridPickerView.setSelectedCell(point);
        }

        gridPickerView.setGridEnabled(true);
        gridPickerView.invalidate();
    }

    /**
     * Moves the spectrum cursor only once the palette exists, which happens in onFinishInflate.
     */
    private void updateSpectrumFromState(LightState state) {
        if (state != null) {
            int temp = Utils.get(state.getColorTemperature(), 0);

            if (spectrumPicker != null) {
                spectrumPickerView.setSelectedRect(temp);
                spectrumPickerView.invalidate();
            }
        }
    }

    public void setSelectionListener(DeviceCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Reads whichever picker is showing; on the grid with no selected cell the temperature is 0,
     * so the result is never null.
     */
    @NonNull
    public LightState getSelectedValue() {
        LightState state = new LightState();

        if (isSpectrumShown()) {
            int val = spectrumPickerView.getSelectedValue();
            state.setColorTemperature(val);
        } else {
            Point selectedCell = gridPickerView.getSelectedCell();
            int val = 0;
            if (selectedCell != null) {
                val = (Integer) gridPicker.toValue(selectedCell);
            }

            state.setColorTemperature(val);
        }

        return state;
    }

    public void setSelectionLive(boolean selectionLive) {
        this.selectionLive = selectionLive;
    }

    private void setGridNumRows(int numRows) {
        this.gridNumRows = numRows;
    }

    private void setGridType(String type) {
        if (!TextUtils.isEmpty(type)){
            gridType = ColorGridPickerRegistry.Type.fromValue(type);
        }
    }

    private void setSpectrumTypeType(String type) {
        if (!TextUtils.isEmpty(type)){
            spectrumType = LightType.fromValue(type);
        }
    }

    /**
     * Builds the presenter from the application-wide AppConfig and AppManager.
     */
    @Override
    public LightControlView createPresenter() {
        AppController app = AppController.getInstance();
        return new WhiteLightComponentPresenter(AppConfig.getOrCreateInstance(getContext()), app.getAppManager());
    }

    /**
     * In the layout editor the superclass attach step is skipped, so no presenter attach runs
     * there.
     */
    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();
    }

    /**
     * Order matters here: gridNumRows and the types come from readAttributes, the default grid
     * type must be set before configure and create use it, and the mapper is sized from the row
     * count just given to the grid view.
     */
    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        viewSwitcher = findViewById(ViewIds.pickerSwitcherView);

        gridPickerView = findViewById(ViewIds.whiteLightLinearPickerView);
        gridPickerView.setNumColumns(1);
        gridPickerView.setNumRows(gridNumRows);
        gridPickerView.setIsWhite(true);
        if (gridType == null) {
            gridType = ColorGridPickerRegistry.Type.WHITE_LIGHT_LINEAR;
        }

        cellTextDisplayView = findViewById(ViewIds.cellTextDisplayView);
        cellTextDisplayView.configure(gridType, gridNumRows);

        gridPicker = ColorGridPickerRegistry.create(gridType, gridPickerView.getNumRows());

        gridPickerView.setCellColors(gridPicker.getColors());
        // Only an IntegerColorGrid exposes per-cell temperatures for the grid view.
        if (gridPicker instanceof IntegerColorGrid) {
            gridPickerView.setWhiteCellColorTemps(((IntegerColorGrid) gridPicker).getValues());
        }
        gridPickerView.setGridSelectionListener(gridSelectionListener);

        if (spectrumType == null) {
            spectrumType = LightType.WHITE_LIGHT;
        }
        spectrumPicker = WhiteLightPalettes.createPalette(spectrumType);
        spectrumPickerView = findViewById(ViewIds.whiteLightSpectrumPickerView);
        // The palette's first two endpoints must be Integers, since they are cast to set the
        // spectrum's range.
        Object[] colorTemperatureRange = spectrumPicker.getEndpoints();
        spectrumPickerView.setWhiteLightRange((Integer) colorTemperatureRange[0], (Integer) colorTemperatureRange[1]);
        spectrumPickerView.setCursorHeightTimes(gridNumRows);
        spectrumPickerView.setGradientWhiteColors(spectrumPicker.getGradientColors());

        // One-shot listener: it removes itself on the spectrum view's first layout change, then
        // places the cursor from the bound device's cached state.
        spectrumPickerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                spectrumPickerView.removeOnLayoutChangeListener(this);
                if (selectionLive) {
                    LightState lightState = getLightStateFrom(deviceContext);
                    updateSpectrumFromState(lightState);
                }
            }
        });
        spectrumPickerView.setSpectrumSelectionListener(spectrumSelectionListener);
    }

    /**
     * Null states are ignored; both pickers are updated from the same state, and isSuccessResult
     * does not affect the drawing.
     */
    @Override
    public void showLightState(LightState state, boolean isSuccessResult) {
        if (state != null) {
            updateGridFromState(state);
            updateSpectrumFromState(state);
        }
    }

    /**
     * Re-reads the bound device's state and only chooses which picker to show, without moving
     * either selection.
     */
    public void refresh() {
        LightState lightState = getLightStateFrom(deviceContext);
        updateFromLightState(lightState);
    }

    @Override
    public void showResponse(IOTResponse response) {
        if (selectionListener != null) {
            selectionListener.onResponse(response);
        }
    }

    /**
     * Stores the context used by later presenter calls, then draws both pickers from its cached
     * state together with the reachability result.
     */
    public void bindDevice(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        LightState lightState = getLightStateFrom(deviceContext);
        boolean isReachable = new ReachabilityChecker(deviceContext).isReachable();

        showLightState(lightState, isReachable);
    }

    /**
     * Decides by the type of the switcher's current child rather than by a stored flag.
     */
    public boolean isSpectrumShown() {
        final View currentView = viewSwitcher.getCurrentView();
        return WhiteLightSpectrumPickerView.class.isInstance(currentView);
    }

    /**
     * showNext flips between the switcher's children, so it is called only when the requested
     * state differs, and the cell text edge mode follows the spectrum being shown.
     */
    public void setSpectrumShown(boolean isShown) {
        if (!isSpectrumShown() && isShown) {
            viewSwitcher.showNext();
            cellTextDisplayView.setEdgeMode(true);
        } else if (isSpectrumShown() && !isShown) {
            viewSwitcher.showNext();
            cellTextDisplayView.setEdgeMode(false);
        }
    }

    /**
     * A missing temperature is treated as 0, and nothing happens before onFinishInflate has built
     * gridPicker; for example, a temperature with no grid cell makes toCellPoint return null,
     * which switches to the spectrum.
     */
    public void updateFromLightState(LightState state) {
        if (state != null) {
            int temp = Utils.get(state.getColorTemperature(), 0);
            if (gridPicker != null) {
                // Temperatures without a grid cell are shown on the spectrum
                Point point = gridPicker.toCellPoint(temp);
                setSpectrumShown(point == null);
            }
        }
    }
}
