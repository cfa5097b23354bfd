/*
 * Overlay telling the user that power save mode is on, with a button to turn it off. After
 * inflation it fills the description with a formatted message in which the mode title is set in a
 * medium Roboto face. It also wires the button to the presenter, passing the DeviceContext given
 * through setDeviceContext. The presenter answers through onSuccess, which forwards to the
 * DisablePowerSaveModeListener, or through showError, which shows a snackbar. The device and the
 * listener should be set before the button is pressed.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.powersavemode.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.CustomTypefaceSpan;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpConstraintLayout;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import app.powersave.PowerSaveResultView;
import app.powersave.PowerSaveView;
import app.powersave.PowerSavePresenter;
import app.config.AppConfig;

public class PowerSaveModeEnabledOverlayView
        extends AbstractMvpConstraintLayout<PowerSaveResultView, PowerSaveView> implements PowerSaveResultView {

    TextView descriptionView;

    DeviceContext deviceContext;

    private DisablePowerSaveModeListener disableListener;

    public PowerSaveModeEnabledOverlayView(Context context) {
        super(context);
    }

    public PowerSaveModeEnabledOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerSaveModeEnabledOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns an empty string instead of failing when no Resources are available.
     */
    private String getStringOrEmpty(int redId) {
        Resources resources = getResources();
        if (resources == null) {
            return "";
        }
        return resources.getString(redId);
    }

    /**
     * Formatted counterpart of getStringOrEmpty, with the same empty fallback.
     */
    private String getFormattedStringOrEmpty(int resId, Object... formatArgs) {
        Resources resources = getResources();
        if (resources == null) {
            return "";
        }
        return resources.getString(resId, formatArgs);
    }

    /**
     * The mode title is both inserted into the message and passed as the text to highlight, so the
     * bold face lands on the inserted title; if the title is not found in the message, the text
     * stays plain.
     */
    private void setupDescription() {
        descriptionView = findViewById(ViewIds.description_text);
        String modeType = getStringOrEmpty(StringIds.power_save_mode_setting_title);
        String statement =
                getFormattedStringOrEmpty(StringIds.power_save_mode_over_lay_description, modeType);
        Typeface typeface =
                Typeface.createFromAsset(getResources().getAssets(), "Roboto/Roboto-Medium.ttf");
        SpannableStringBuilder textBuilder = buildHighlightedText(typeface, statement, modeType);
        descriptionView.setText(textBuilder);
    }

    /**
     * The click reads deviceContext at click time, so setDeviceContext may be called after
     * inflation; nothing happens while there is no presenter.
     */
    private void setupTurnOffButton() {
        findViewById(ViewIds.turn_off_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    getPresenter().turnOffPowerSave(deviceContext);
                }
            }
        });
    }

    // Sets the first occurrence of highlightedString in fullText in the given typeface.
    public static SpannableStringBuilder buildHighlightedText(Typeface boldtypeface, String fullText,
                                                              String highlightedString) {
        // A null typeface or an empty input gives an empty builder, not the unstyled fullText.
        if (boldtypeface == null
                || TextUtils.isEmpty(highlightedString)
                || TextUtils.isEmpty(fullText)) {
            return new SpannableStringBuilder("");
        }

        // Example: for fullText "Turn off Power Save" and highlightedString "Power Save", start is
        // 9 and the span covers characters 9 to 19; with no match, the text comes back unstyled.
        SpannableStringBuilder spannableSwitchMode = new SpannableStringBuilder(fullText);
        int start = fullText.indexOf(highlightedString);
        if (start == -1) {
            return spannableSwitchMode;
        }
        // SPAN_EXCLUSIVE_INCLUSIVE extends the span over text later inserted at its end, but not
        // over text inserted at its start.
        spannableSwitchMode.setSpan(new CustomTypefaceSpan("", boldtypeface),
                start, start + highlightedString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableSwitchMode;
    }

    /**
     * Forwards the presenter's success to the listener when one is set, and otherwise does
     * nothing.
     */
    @Override
    public void onSuccess() {
        if (disableListener != null) {
            disableListener.onDisableRequested();
        }
    }

    /**
     * Skipped when the description view was never found, because the snackbar needs it as an
     * anchor.
     */
    @Override
    public void showError(String message) {
        if (descriptionView != null) {
            Snackbar.make(descriptionView, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views can be found only after inflation, so the description and the button are set
        // up here.
        setupDescription();
        setupTurnOffButton();
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public void setDisablePowerSaveModeListener(DisablePowerSaveModeListener listener) {
        disableListener = listener;
    }

    @Override
    public PowerSaveView createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return new PowerSavePresenter(appConfig);
    }

    /**
     * Lets the overlay's owner react when the presenter reports success.
     */
    public interface DisablePowerSaveModeListener {
        void onDisableRequested();
    }
}
