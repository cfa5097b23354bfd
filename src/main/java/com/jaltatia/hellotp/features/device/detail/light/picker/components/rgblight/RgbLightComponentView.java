/*
 * Lets the user pick a light color on a grid or on a spectrum, held in a ViewSwitcher, and shows
 * the device's cached color in both pickers. onFinishInflate looks up the views, sizes the grid
 * and attaches the selection listeners; bindDevice later supplies the DeviceContext that every
 * lookup and presenter call uses. Each selection becomes a LightState with integer hue and
 * saturation, goes to the presenter when selectionLive is true, and is always passed to the
 * DeviceCallback if one is set. Device responses come back through notifyResponse to that same
 * callback.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.components.rgblight;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.device6.DeviceCallback;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerRegistry;
import com.jaltatia.hellotp.features.device.detail.light.picker.grid.ColorGridPickerView;
import com.jaltatia.hellotp.features.device.detail.light.picker.spectrum.RgbLightSpectrumPickerView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.midetec.common.color.HSB;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import app.rgblight.RgbLightComponentContract;
import app.rgblight.RgbLightComponentPresenter;

/**
 * Modularized view for picking an RGB color
 */
public class RgbLightComponentView extends AbstractMvpFrameLayout<RgbLightComponentContract, RgbLightComponentPresenter> implements RgbLightComponentContract {

    private ViewSwitcher viewSwitcher;

    private ColorGridPickerView gridPickerView;

    /**
     * Converts between grid cells and HSB values; it stays null until onFinishInflate, and
     * updateViewMode checks for that.
     */
    private ColorGridPickerRegistry.GridCellMapper cellMapper;

    private RgbLightSpectrumPickerView spectrumPickerView;

    /**
     * Receives every picked LightState and every response passed on by the presenter; may be null.
     */
    private DeviceCallback deviceCallback;

    /**
     * Set only by bindDevice; until then the listeners and lookups use a null context.
     */
    private DeviceContext deviceContext;

    /**
     * When false, picks still reach deviceCallback but are not sent to the device, and the
     * first-layout spectrum selection is skipped.
     */
    private boolean selectionLive = true;

    public RgbLightComponentView(Context context) {
        super(context);
    }

    public RgbLightComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RgbLightComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor preview, setup is skipped entirely, including the superclass call.
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();

    }

    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        viewSwitcher = (ViewSwitcher) findViewById(ViewIds.pickerSwitcherView);

        gridPickerView = (ColorGridPickerView) findViewById(ViewIds.rgbLightPickerView);
        // An 8 by 11 grid; the mapper is built from the same row count so its colors match the
        // cells.
        gridPickerView.setNumColumns(8);
        gridPickerView.setNumRows(11);
        cellMapper = ColorGridPickerRegistry.create(ColorGridPickerRegistry.Type.RGB_LIGHT, gridPickerView.getNumRows());
        gridPickerView.setCellColors(cellMapper.getColors());
        gridPickerView.setGridSelectionListener(gridListener);

        spectrumPickerView = (RgbLightSpectrumPickerView) findViewById(ViewIds.rgbSpectrumPickerView);
        spectrumPickerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the cached color is applied to the
                // spectrum once, on its first layout.
                spectrumPickerView.removeOnLayoutChangeListener(this);
                if (selectionLive) {
                    LightState lightState = getLightState(deviceContext);
                    applySpectrumSelection(lightState);
                }
            }
        });
        spectrumPickerView.setSpectrumSelectionListener(spectrumListener);
    }

    @Override
    public RgbLightComponentPresenter createPresenter() {
        AppController appController = AppController.getInstance();
        return new RgbLightComponentPresenterImpl(AppConfig.getOrCreateInstance(getContext()), appController.getAppManager());
    }

    /**
     * Shows whichever picker can represent the device's cached color.
     */
    public void refreshSelection() {
        LightState lightState = getLightState(deviceContext);
        updateViewMode(lightState);
    }

    public void updateViewMode(LightState lightState) {
        if (lightState != null) {
            HSB selectedColor = toHsb(lightState);
            if (cellMapper != null) {
                Point selectedCellPoint = cellMapper.toCellPoint(selectedColor);
                // A color with no matching grid cell (toCellPoint returns null) switches to the
                // spectrum; otherwise the grid is shown. Nothing changes when the state or the
                // mapper is null.
                setSpectrumShown(selectedCellPoint == null);
            }
        }
    }

    @Override
    public void updateColor(LightState lightState, boolean isReachable) {
        // isReachable is not read; a null state leaves both pickers unchanged.
        if (lightState != null) {
            applyGridSelection(lightState);
            applySpectrumSelection(lightState);
        }
    }

    public boolean isSpectrumShown() {
        View view = viewSwitcher.getCurrentView();
        // True when the switcher's current child is the spectrum picker.
        return RgbLightSpectrumPickerView.class.isInstance(view);
    }

    public void bindDevice(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        LightState lightState = getLightState(deviceContext);
        boolean reachable = new ReachabilityChecker(deviceContext).isReachable();

        updateColor(lightState, reachable);
    }

    public void setSpectrumShown(boolean shown) {
        // The switcher is flipped only when the shown picker differs from the requested one, e.g.
        // grid showing and shown true calls showNext once; asking for the picker already shown
        // does nothing.
        if (!isSpectrumShown() && shown) {
            viewSwitcher.showNext();
        } else if (isSpectrumShown() && !shown) {
            viewSwitcher.showNext();
        }
    }

    @Override
    public void notifyResponse(IOTResponse response) {
        if(deviceCallback != null) deviceCallback.onResponse(response);
    }

    @NonNull
    public LightState getSelectedValue() {
        LightState lightState = new LightState();

        // The result reflects only the picker currently shown.
        if (isSpectrumShown()) {
            float[] selected = spectrumPickerView.getSelectedValue();
            // Spectrum values are fractions scaled to degrees and percent and then truncated, e.g.
            // 0.5 and 0.755 give hue 180 and saturation 75.
            Double hue = new Double(new Float(selected[0]*360f).doubleValue());
            Double saturation = new Double(new Float(selected[1] * 100f).doubleValue());
            lightState.setHue(hue.intValue());
            lightState.setSaturation(saturation.intValue());

        } else {
            Point selectedCellPoint = gridPickerView.getSelectedCell();
            // With no grid cell selected, the value of cell (0, 0) is returned.
            if (selectedCellPoint == null) {
                selectedCellPoint = new Point(0, 0);
            }
            HSB hsb1 = (HSB) cellMapper.toValue(selectedCellPoint);
            if(hsb1.getHue() != null) {
                lightState.setHue(hsb1.getHue().intValue());
            }
            if(hsb1.getSaturation() != null) {
                lightState.setSaturation(hsb1.getSaturation().intValue());
            }

        }

        return lightState;
    }

    public void setSelectionListener(DeviceCallback callback) {
        deviceCallback = callback;
    }

    private ColorGridPickerView.GridSelectionListener gridListener = new ColorGridPickerView.GridSelectionListener() {
        @Override
        public void onCellSelected(Point cellPoint, boolean lastInTouch) {
            // Only the parts the mapper provides are set, so a cell may yield a state without hue
            // or saturation.
            HSB hs = (HSB) cellMapper.toValue(cellPoint);
            LightState lightState = new LightState();
            if (hs.getHue() != null) {
                lightState.setHue(hs.getHue().intValue());
            }

            if (hs.getSaturation() != null) {
                lightState.setSaturation(hs.getSaturation().intValue());
            }
            // The presenter is called before the callback, and with the same lastInTouch flag, so
            // it can throttle intermediate updates and store the final one.
            if(selectionLive) {
                getPresenter().applyColor(deviceContext, lightState, lastInTouch);
            }

            if(deviceCallback != null) deviceCallback.onLightState(lightState, lastInTouch);
        }
    };

    private RgbLightSpectrumPickerView.SpectrumSelectionListener spectrumListener
            = new RgbLightSpectrumPickerView.SpectrumSelectionListener() {
        @Override
        public void onSelectionChanged(float[] hsv, boolean lastInTouch) {
            // Same conversion as getSelectedValue: fractions times 360 and 100, truncated by
            // intValue.
            Double hue = new Double(new Float(hsv[0]*360f).doubleValue());
            Double saturation = new Double(new Float(hsv[ 1]*100f).doubleValue());

            LightState lightState = new LightState();
            lightState.setHue(hue.intValue());
            lightState.setSaturation(saturation.intValue());
            if(selectionLive) {
                getPresenter().applyColor(deviceContext, lightState, lastInTouch);
            }

            if(deviceCallback != null) deviceCallback.onLightState(lightState, lastInTouch);
        }
    };

    /**
     * Returns null when the device has no LightDeviceState.
     */
    private LightState getLightState(DeviceContext deviceContext) {
        LightState lightState = null;
        LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
        if (lightDeviceState != null) {
            lightState = lightDeviceState.getLightState();
        }
        return lightState;
    }

    private HSB toHsb(LightState lightState) {
        HSB hsb = null;

        if (lightState != null) {
            Double hue = null;
            Double saturation = null;
            Double brightness = null;

            if (lightState.getHue() != null) {
                hue = lightState.getHue().doubleValue();
            }

            if (lightState.getSaturation() != null) {
                saturation = lightState.getSaturation().doubleValue();
            }

            // Brightness is always null; only hue and saturation are carried over.
            hsb = new HSB(hue, saturation, brightness);
        }
        return hsb;
    }

    private void applyGridSelection(LightState lightState) {
        HSB hsb = toHsb(lightState);
        // Hue and saturation both zero are treated as no color, so the previous cell stays
        // selected; e.g. hue 0 with saturation 100 still selects a cell.
        if (hsb != null && (hsb.getHue() != null) &&
                (hsb.getSaturation() != null) &&
                (hsb.getHue() != 0.0 || hsb.getSaturation() != 0.0)) {
            Point target = cellMapper.toCellPosition(hsb);
            gridPickerView.setSelectedCell(target);
        }

        // The grid is enabled and redrawn even when no cell was selected.
        gridPickerView.setGridEnabled(true);
        gridPickerView.invalidate();
    }

    private void applySpectrumSelection(LightState lightState) {
        HSB hsb = toHsb(lightState);
        // Same guard as the grid: both values present and not both zero.
        if (hsb != null && (hsb.getHue() != null) &&
                (hsb.getSaturation() != null) &&
                (hsb.getHue() != 0.0 || hsb.getSaturation() != 0.0)) {
            Double actualHue = Utils.get(hsb.getHue(), 0.0);
            Double actualSat = Utils.get(hsb.getSaturation(), 1.d);

            // Degrees and percent become fractions with full brightness, e.g. hue 180 and
            // saturation 50 give {0.5, 0.5, 1}.
            float[] selectedHSV = new float[]{actualHue.floatValue() / 360f, actualSat.floatValue() / 100f, 1f};
            spectrumPickerView.setSelectedRect(selectedHSV);
            spectrumPickerView.invalidate();
        }
    }

    /**
     * Only affects later picks and the first layout of the spectrum; an update already sent to the
     * presenter is not undone.
     */
    public void setSelectionLive(boolean selectionLive) {
        this.selectionLive = selectionLive;
    }
}
