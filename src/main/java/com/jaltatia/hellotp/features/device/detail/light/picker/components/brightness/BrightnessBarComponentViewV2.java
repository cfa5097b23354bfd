package com.jaltatia.hellotp.features.device.detail.light.picker.components.brightness;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import app.accessibility.AccessibilityViewHelper;
import app.config.AppConfig;
import app.lighting2.LightControlUtils;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.ui.NumberSeekBarPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import kotlin.Unit;

/**
 * Displays a brightness bar to the user to set light brightness.
 */
public class BrightnessBarComponentViewV2 extends AbstractMvpFrameLayout<MvpView, BrightnessPresenter> implements MvpView {

    private NumberSeekBarPlus brightnessBar;
    private int brightness = 1;
    /**
     * Percentage points moved per accessibility increment or decrement, default 5; setStep can
     * change it.
     */
    private int step = 5;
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

            // Unlike the first version, progress is used directly as the percentage because the
            // bar runs 0 to 100.
            int progress = seekBarProgress < 1 ? 1 : seekBarProgress;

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
                changeListener.onStartTrackingTouch3();
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            if (null != changeListener) {
                changeListener.onStopTrackingTouch3();
            }
        }
    };

    public BrightnessBarComponentViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BrightnessBarComponentViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightnessBarComponentViewV2(Context context) {
        super(context);
    }

    private void initAccessibility() {
        // The whole component is one accessibility node; the inner bar is hidden from it so screen
        // readers do not announce two controls.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setFocusable(true);

        brightnessBar.setFocusable(false);
        brightnessBar.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Accessibility actions adjust the bar through these callbacks instead of touch.
        AccessibilityViewHelper.addBrightnessSteps(this, this::incrementProgress,
                this::decrementProgress, value -> setStep((Integer) value));

        AccessibilityUtilsKt.defaultDelegate(this).description(this::getBrightnessDesc);
    }

    private Unit incrementProgress() {
        // The change goes through setProgress, so the listener sees fromUser as false and the
        // light is not changed by this step alone. With step 5, progress 40 becomes 45.
        brightnessBar.setProgress(brightnessBar.getProgress() + step);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(brightnessBar,
                String.format(getContext().getString(StringIds.process), brightnessBar.getProgress()));
        // These methods back Kotlin function types, which expect a Unit return; null is returned
        // in its place.
        return null;
    }

    private Unit decrementProgress() {
        brightnessBar.setProgress(brightnessBar.getProgress() - step);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(brightnessBar,
                String.format(getContext().getString(StringIds.process), brightnessBar.getProgress()));
        return null;
    }

    private Unit setStep(Integer value) {
        step = value;
        return null;
    }

    private String getBrightnessDesc() {
        return getContext().getString(StringIds.smart_action_device_brightness,
                String.valueOf(brightnessBar.getNumber()));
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
        return number < 1 ? 1 : number;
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

        // The layout must contain a NumberSeekBarPlus with this id; the other methods assume
        // brightnessBar is set.
        brightnessBar = findViewById(ViewIds.brightnessBar);
        brightnessBar.setOnSeekBarChangeListener(seekBarListener);
        brightnessBar.setShowNumber(true);
        brightnessBar.setDisplayMode(0);
        // Range 0 to 100 makes progress equal to the percentage; the listener and updateLightState
        // keep the value at 1 or more.
        brightnessBar.setMinValue(0);
        brightnessBar.setMax(100);
        brightnessBar.setMyPadding(0, 16, 0, 0);
        // Runs after the bar is found, since the accessibility setup reads and changes it.
        initAccessibility();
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
        void onStartTrackingTouch3();

        /**
         * Called when the user stops touch on brightness bar.
         */
        void onStopTrackingTouch3();

    }


    /**
     * Simple adapter class for brightness change
     */
    public static abstract class BrightnessChangeAdapter implements BrightnessChangeListener {

        @Override
        public void onBrightnessChanged(final int newValue, final boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch3() {

        }

        @Override
        public void onStopTrackingTouch3() {

        }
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

    public void updateFromState(LightState lightState) {
        // Treats the device as reachable, so the bar is active whenever the given state is on and
        // not circadian.
        updateLightState(lightState, true);
    }

    public void updateLightState(LightState lightState, boolean reachable) {
        if (lightState == null) {
            return;
        }

        // A missing brightness reads as 1, and values below 1 are raised to 1.
        brightness = Utils.get(lightState.getBrightness(), 1);
        brightness = Math.max(brightness, 1);

        boolean lightOn = Utils.get(lightState.getRelayState(), 0) > 0;
        // The bar is usable only when the light is on, reachable and not in circadian mode;
        // otherwise a transparent thumb hides it and it is deactivated so drags are ignored.
        if (lightOn && reachable && lightState.getMode() != LightMode.CIRCADIAN) {
            brightnessBar.setThumb(ContextCompat.getDrawable(getContext(), DrawableIds.seekbar_button_shape));
        } else {
            brightnessBar.setThumb(ContextCompat.getDrawable(getContext(), DrawableIds.brightness_picker_circular_transparent));
        }

        brightnessBar.setActivated(lightOn && reachable && lightState.getMode() != LightMode.CIRCADIAN);
        brightnessBar.setNumber(brightness);
    }

    /**
     * Modifies light brightness to the specified percentage.
     *
     * @param deviceContext Device context of the light to be modified.
     * @param brightness    Percentage brightness to set.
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

    public void setBrightnessDesc(String desc) {
        brightnessBar.setContentDescription(desc);
    }
}
