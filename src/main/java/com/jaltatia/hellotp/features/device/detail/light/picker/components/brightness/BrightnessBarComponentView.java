package com.jaltatia.hellotp.features.device.detail.light.picker.components.brightness;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;
import app.lighting2.LightControlUtils;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.ui.NumberSeekBar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

/**
 * Displays a brightness bar to the user to set light brightness.
 */
public class BrightnessBarComponentView extends AbstractMvpFrameLayout<MvpView, BrightnessPresenter> implements MvpView {

    private NumberSeekBar brightnessBar;
    private int brightness = 1;
    private BrightnessChangeListener changeListener;

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int seekBarProgress, boolean fromUser) {
            // Don't do anything if user isn't interacting.
            if (!fromUser || !brightnessBar.isActivated()) {
                return;
            }

            // Progress 0 would mean off; the bar is pushed back to 1 so the thumb never rests at
            // zero.
            if (seekBarProgress < 1) {
                seekBar.setProgress(1);
            }

            // Raw seek bar progress is mapped to the displayed number, which is then clamped to a
            // minimum of 1.
            int progress = brightnessBar.progressToNumber(seekBarProgress);
            progress = progress < 1 ? 1 : progress;

            // Only distinct values are forwarded, so dragging within one number sends a single
            // change. The cache starts at 1.
            if (brightness != progress) {

                brightness = progress;

                if (null != changeListener) {
                    changeListener.onBrightnessChanged(progress, fromUser);
                }
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (null != changeListener) {
                changeListener.onStartTrackingTouch2();
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            if (null != changeListener) {
                changeListener.onStopTrackingTouch2();
            }
        }
    };

    public BrightnessBarComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BrightnessBarComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightnessBarComponentView(Context context) {
        super(context);
    }

    /**
     * Modifies light brightness to the specified percentage.
     *
     * @param deviceContext Device context of the light to be modified.
     * @param brightness Percentage brightness to set.
     */
    public void setDeviceBrightness(DeviceContext deviceContext, int brightness) {
        setDeviceBrightnessWithHandler(deviceContext, brightness, null);
    }

    /**
     * Modifies light brightness to the specified percentage.
     *
     * @param deviceContext   Device context of the light to be modified.
     * @param brightness      Percentage brightness to set.
     * @param responseHandler Handler to use for response.
     */
    public void setDeviceBrightnessWithHandler(DeviceContext deviceContext, int brightness,
                                               AndroidResponseHandler responseHandler) {
        if (getPresenter() != null) {
            getPresenter().setBrightness(deviceContext, brightness, responseHandler);
        }
    }

    /**
     * Get the current brightness shown by the brightness bar. This can be different from the actual brightness of the
     * light in case device brightness is in the process of being changed.
     *
     * @return Brightness percentage value of seekbar.
     */
    public int getBrightnessValue() {
        int number = brightnessBar.getNumber();
        // A bar showing 0 still reports 1, matching the floor applied to user input.
        number = number < 1 ? 1 : number;
        return number;
    }

    @Override
    protected void onAttachedToWindow() {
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

        // The layout must contain a NumberSeekBar with this id; the other methods assume
        // brightnessBar is set and would throw if inflation was skipped.
        brightnessBar = findViewById(ViewIds.brightnessBar);
        brightnessBar.setOnSeekBarChangeListener(seekBarListener);
        brightnessBar.setShowNumber(false);
    }

    /**
     * Sets the brightness of the bar. The number is not propagated to the light.
     *
     * @param value brightness percentage number to set to.
     */
    public void setBrightnessBar(int value) {
        brightnessBar.setNumber(value);
    }

    /**
     * Sets a change listener which gets notified about changes in the brightness bar by the user.
     *
     * @param changeListener Callback to be called on brightness changes.
     */
    public void setBrightnessChangeListener(BrightnessChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Callback for changes in brightness bar.
     */
    public interface BrightnessChangeListener {

        /**
         * Called when brightness of the bar changed.
         *
         * @param newValue New value of the brightness bar.
         * @param fromUser {@code true} If the value changed due to user input, {@code false} if due to code.
         */
        void onBrightnessChanged(int newValue, boolean fromUser);

        /**
         * Called when the user starts touch on brightness bar.
         */
        void onStartTrackingTouch2();

        /**
         * Called when the user stops touch on brightness bar.
         */
        void onStopTrackingTouch2();

    }

    @Override
    public BrightnessPresenter createPresenter() {
        return new BrightnessPresenterImpl(AppConfig.getOrCreateInstance(getContext()));
    }

    public void updateFromDevice(DeviceContext deviceContext) {
        LightState lightState = LightControlUtils.getCurrentLightState(deviceContext);
        if (lightState != null) {
            boolean reachable = new ReachabilityChecker(deviceContext).isReachable();
            updateLightState(lightState, reachable);
        }
    }

    public void updateLightState(LightState lightState, boolean reachable) {
        if (lightState == null) {
            return;
        }

        // A missing brightness reads as 1, and values below 1 are raised to 1.
        int brightness = Utils.get(lightState.getBrightness(), 1);
        brightness = Math.max(brightness, 1);

        // The light counts as on only when the relay state is positive; a missing relay state
        // counts as off.
        boolean lightOn = Utils.get(lightState.getRelayState(), 0) > 0;
        // The bar is usable only when the light is on, reachable and not in circadian mode;
        // otherwise a transparent thumb hides it and it is deactivated so drags are ignored.
        if (lightOn && reachable && lightState.getMode() != LightMode.CIRCADIAN) {
            brightnessBar.setThumb(ContextCompat.getDrawable(getContext(), DrawableIds.brightness_picker_circular));
        } else {
            brightnessBar.setThumb(ContextCompat.getDrawable(getContext(), DrawableIds.brightness_picker_circular_transparent));
        }

        brightnessBar.setActivated(lightOn && reachable && lightState.getMode() != LightMode.CIRCADIAN);
        this.brightness = brightness;
        brightnessBar.setNumber(brightness);
    }
}
