/*
 * Composite power control built from inflated children: a checkable power button, a progress view
 * with a loading animation, two text lines, and a foreground shown while the control is disabled.
 * onFinishInflate binds these children and installs the accessibility delegates. setLoadingState,
 * setPowerState, setEnabled, setButtonTextView and isPowerOn use the children without null checks,
 * so they need inflation first; setOnClickListener and getContentDescriptionMsg accept earlier
 * calls. setPowerState and setLoadingState share announcePending, so a TalkBack-focused state
 * change is spoken when a later setLoadingState(false) ends loading. The spoken description is
 * rebuilt on demand from whether the power button is visible.
 */
package com.jaltatia.hellotp.features.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessibility.TalkbackTextFormatter;
import app.accessibility.ThemeColors;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.CheckableImageParentView;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class DevicePowerButtonView2 extends ConstraintLayout {

    private View disableForeground;
    private KasaLottieAnimationView animationView;
    private CheckableImageParentView powerButton;
    private TextView primaryText;
    private TextView secondaryText;
    private View progressView;
    /**
     * Kept so a listener set before inflation can still be attached to the power button in
     * onFinishInflate.
     */
    private View.OnClickListener clickListener;

    private ViewGroup textContainer;
    private ViewGroup buttonContainer;
    /**
     * This default instance uses only the interface's default strings; setTalkbackHelper can
     * replace it.
     */
    private TalkbackStrings talkbackHelper = new TalkbackStrings() {};
    /**
     * True when a power change should be announced after the current loading phase; setPowerState
     * sets it, and setLoadingState consumes or clears it.
     */
    private boolean announcePending = false;

    public DevicePowerButtonView2(Context context) {
        super(context);
    }

    public DevicePowerButtonView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DevicePowerButtonView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void announceDescription() {
        AccessibilityUtilsKt.announceAccessibilityEvent(buttonContainer,
            getContentDescriptionMsg());
    }

    /**
     * Restarts the loading animation from its first frame each time loading begins; does nothing
     * if the animation view was never bound.
     */
    private void resetLoadingAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.setProgress(0);
        animationView.playAnimation();
    }

    /**
     * Hidden text uses INVISIBLE rather than GONE, so it keeps its layout space, and it is also
     * dropped from accessibility so TalkBack does not read a line the user cannot see.
     */
    private void updateTextVisibility(boolean showPrimaryText, boolean showSecondaryText) {
        primaryText.setVisibility(showPrimaryText? VISIBLE: INVISIBLE);
        secondaryText.setVisibility(showSecondaryText? VISIBLE: INVISIBLE);
        primaryText.setImportantForAccessibility(showPrimaryText? IMPORTANT_FOR_ACCESSIBILITY_YES
            : IMPORTANT_FOR_ACCESSIBILITY_NO);
        secondaryText.setImportantForAccessibility(showSecondaryText? IMPORTANT_FOR_ACCESSIBILITY_YES
            : IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void setupAccessibility() {
        // The description is passed as a method reference, so it is recomputed each time
        // accessibility asks and follows power and loading changes without registering again.
        AccessibilityUtilsKt.defaultDelegate(buttonContainer).asButton().description(this::getContentDescriptionMsg);
        AccessibilityUtilsKt.markImportantForAccessibility(buttonContainer);

        if (textContainer != null) {
            textContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // The secondary text is spoken through TalkbackTextFormatter.getDurationText rather
            // than read as-is.
            TextView powerButtonSecondText = findViewById(ViewIds.text_secondary);
            if (powerButtonSecondText != null) {
                AccessibilityUtilsKt.defaultDelegate(powerButtonSecondText)
                    .description(() -> TalkbackTextFormatter.getDurationText(powerButtonSecondText));
            }
        }
        primaryText.setTextColor(ThemeColors.getSecondaryTextColor(getContext()));
        secondaryText.setTextColor(ThemeColors.getSecondaryTextColor(getContext()));
    }

    public boolean isPowerOn() {
        return powerButton.isChecked();
    }

    public void setLoadingState(boolean isLoading) {
        boolean isTalkbackEnabled = AccessibilityUtilsKt.isTalkBackEnabled(getContext());
        // Announce only when TalkBack is on, the button has accessibility focus, and loading
        // visibility actually flips; repeating the current state, such as setLoadingState(true)
        // while already loading, stays silent.
        boolean requestAnnounce =
            isTalkbackEnabled && buttonContainer.isAccessibilityFocused()
                && isLoading != (progressView.getVisibility() == View.VISIBLE);

        // A power state change that happened while loading is announced once loading ends.
        requestAnnounce = requestAnnounce || (!isLoading && announcePending);
        // A pending announcement survives only while loading continues; any call with isLoading
        // false consumes it.
        announcePending = announcePending && isLoading;

        progressView.setVisibility(isLoading ? VISIBLE : INVISIBLE);
        powerButton.setVisibility(isLoading ? INVISIBLE : VISIBLE);
        if (!isLoading) {
            powerButton.setPressed(false);
        } else {
            resetLoadingAnimation();
        }
        if (requestAnnounce) {
            // Posted so the announcement runs after this call returns and reads the description
            // from the visibilities just set.
            post(this::announceDescription);
        }
    }

    /**
     * Returns the power label joined with the on or off text while the button is visible, the
     * loading tip while it is hidden, and an empty string before inflation.
     */
    public String getContentDescriptionMsg() {
        if (powerButton != null) {
            if (powerButton.getVisibility() == VISIBLE) {
                return AccessibilityUtilsKt.joinStrings(
                    getContext().getString(StringIds.trv_power),
                    isPowerOn() ? talkbackHelper.getStatusOnText() : talkbackHelper.getStatusOffText()
                );
            }

            return talkbackHelper.getLoadingTipText();
        }

        return "";
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor no children are bound, so the other methods must not be called
        // there.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();

        powerButton = findViewById(ViewIds.button_power);
        disableForeground = findViewById(ViewIds.btn_disable_foreground);
        progressView = findViewById(ViewIds.progress_view);
        animationView = findViewById(ViewIds.animation_view);
        animationView.setAnimation("lottie/device/power_button_loading.json");
        progressView.setClickable(true);
        if (clickListener != null) {
            powerButton.setOnClickListener(clickListener);
        }
        primaryText = findViewById(ViewIds.text_primary);
        secondaryText = findViewById(ViewIds.text_secondary);
        textContainer = findViewById(ViewIds.container_text);
        buttonContainer = findViewById(ViewIds.button_container);
        setupAccessibility();
    }

    public void setButtonTextView(@Nullable String primary, @Nullable String secondary) {
        // A null or empty argument hides that line but leaves its previous text in place.
        boolean showPrimaryText = !TextUtils.isEmpty(primary);
        if (showPrimaryText) {
            primaryText.setText(primary);
        }
        boolean showSecondaryText = !TextUtils.isEmpty(secondary);
        if (showSecondaryText) {
            secondaryText.setText(secondary);
        }
        updateTextVisibility(showPrimaryText, showSecondaryText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        powerButton.setEnabled(enabled);
        if (disableForeground != null) {
            disableForeground.setVisibility(enabled ? GONE: VISIBLE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        if (powerButton != null) {
            powerButton.setOnClickListener(onClickListener);
        }
    }

    public void setPowerState(boolean isOn) {
        // Each call overwrites the flag, so a later call that does not change the state clears an
        // earlier pending announcement; nothing is flagged while loading hides the button.
        announcePending = AccessibilityUtilsKt.isTalkBackEnabled(getContext())
            && buttonContainer.isAccessibilityFocused()
            && powerButton.getVisibility() == VISIBLE
            && isOn != powerButton.isChecked();
        powerButton.setChecked(isOn);
    }

    public void setTalkbackHelper(TalkbackStrings helper) {
        talkbackHelper = helper;
    }

    public interface TalkbackStrings {
        default String getStatusOnText() {
            return ResourceUtils.getString(StringIds.status_on);
        }

        default String getStatusOffText() {
            return ResourceUtils.getString(StringIds.status_off);
        }

        default String getLoadingTipText() {
            return ResourceUtils.getString(StringIds.tip_device_loading);
        }
    }
}
