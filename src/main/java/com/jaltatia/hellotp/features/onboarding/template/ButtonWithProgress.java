/*
 * Frame layout that swaps a text child for a circular progress spinner while a loading flag is
 * set, and keeps its accessibility description and Button role in step with that state. The two
 * children are looked up by id in onFinishInflate, so they exist only once the view is inflated
 * with children carrying those ids; setLoading, setLoadingVisibility and setEnabled read them
 * directly.
 */
package com.jaltatia.hellotp.features.onboarding.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;
import app.resources4.ViewIds;

public class ButtonWithProgress extends FrameLayout {

    /**
     * Tracks which child is showing; read by isLoading and by getDisplayedText for the spoken
     * description.
     */
    private boolean loading;

    private TextView buttonPrimary;
    private CircularProgressView progressIndicator;

    public ButtonWithProgress(@NonNull Context context) {
        super(context);
    }

    public ButtonWithProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonWithProgress(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // =====================
    // region Accessibility
    // =====================
    private void setupAccessibility() {
        AccessibilityUtilsKt.markImportantForAccessibility(this);
        // Passed as a method reference rather than a string computed here, so no text is fixed at
        // inflate time.
        AccessibilityUtilsKt.defaultDelegate(this).description(this::getDisplayedText);
        // This covers listeners set before inflation finishes; later ones get the Button role from
        // setOnClickListener.
        if (this.hasOnClickListeners()) {
            AccessibilityUtilsKt.defaultDelegate(this).withClassName(android.widget.Button.class.getName());
        }
    }

    private String getDisplayedText() {
        // Loading takes priority over the label; with no text child or no text the result is an
        // empty string, never null.
        return loading ? getContext().getString(StringIds.firmware_update_loading) : buttonPrimary != null && buttonPrimary.getText() != null ? buttonPrimary.getText().toString() : "";
    }

    // =====================
    // region Loading
    // =====================
    public boolean isLoading() {
        return loading;
    }

    public void stopLoading() {
        setLoading(false);
    }

    public void setLoading(boolean loading) {
        // Only a repeated true is skipped; false always reapplies both visibilities and
        // clickability. INVISIBLE rather than GONE keeps the label's space in the layout while the
        // spinner shows.
        if (this.loading && loading) return;
        this.loading = loading;
        buttonPrimary.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressIndicator.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        setClickable(!loading);
    }


    /**
     * Same swap as setLoading, but clickability is left as it was, so the view can show progress
     * and still take clicks.
     */
    public void setLoadingVisibility(boolean loading) {
        if (this.loading && loading) return;
        this.loading = loading;
        buttonPrimary.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressIndicator.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) return;
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buttonPrimary = findViewById(ViewIds.button_primary);
        progressIndicator = findViewById(ViewIds.progress_indicator);
        setupAccessibility();
    }

    public void setButtonText(String buttonText) {
        if (buttonPrimary != null) {
            buttonPrimary.setText(buttonText);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passed down so the label's enabled state follows the frame's.
        buttonPrimary.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // A null listener leaves any Button role already set in place.
        if (l != null) {
            AccessibilityUtilsKt.defaultDelegate(this).withClassName(android.widget.Button.class.getName());
        }
    }
}
