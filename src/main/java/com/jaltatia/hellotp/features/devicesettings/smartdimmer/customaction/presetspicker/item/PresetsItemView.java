/*
 * Represents a single preset slot: a colour swatch, a brightness label and a checkable child,
 * exposed to callers as one Checkable. onFinishInflate finds the three children, and setChecked,
 * isChecked and toggle forward to the checkable child. bind stores a PresetsItemViewModel, writes
 * its brightness as a percentage, tints the swatch's fill layer with its colour and installs an
 * accessibility delegate. bind must therefore run after inflation.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.presetspicker.item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources4.ViewIds;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;

import presetitem.PresetsItemViewModel;

public class PresetsItemView extends ConstraintLayout implements Checkable {

    private static final String TAG = "PresetsItemView";

    /**
     * Holds the child that carries the real checked state. When no such child was found,
     * setChecked does nothing and isChecked returns false.
     */
    private Checkable checkableView;

    private Button presetColorView;

    private TextView brightnessView;

    /**
     * Stays null until bind is called, and getPresetsItemViewViewModel returns it as is.
     */
    private PresetsItemViewModel viewModel;

    public PresetsItemView(Context context) {
        super(context);
    }

    public PresetsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        checkableView = (Checkable) findCheckable();
        presetColorView = findViewById(ViewIds.preset_color_view);
        brightnessView = findViewById(ViewIds.brightness_view);
    }

    /**
     * Prefers the view with id checkbox when it is Checkable. Otherwise it scans direct children
     * only, and because the loop keeps overwriting, it returns the last Checkable child found.
     */
    private View findCheckable() {
        View firstChildCheckable = findViewById(ViewIds.checkbox);

        if (null != firstChildCheckable && firstChildCheckable instanceof Checkable) {
            return firstChildCheckable;
        }

        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);

            if (child instanceof Checkable) {
                firstChildCheckable = child;
            }
        }

        return firstChildCheckable;
    }

    @Override
    public void setChecked(boolean b) {
        if (checkableView != null) {
            checkableView.setChecked(b);
        }
    }

    @Override
    public boolean isChecked() {
        return checkableView != null && checkableView.isChecked();
    }

    @Override
    public void toggle() {
        // Reads the child's state directly, so with no checkable child it asks for true, which
        // setChecked then ignores.
        setChecked(!(checkableView != null && checkableView.isChecked()));
    }

    private void updateBrightnessText() {
        // Shows a null brightness as 0, and shows a brightness of 75 as "75%".
        int brightness = Utils.get(viewModel.getBrightness(), 0);
        brightnessView.setText(brightness + "%");
    }

    private String getBrightnessString() {
        return brightnessView.getText().toString();
    }

    /**
     * Walks the swatch background down to its fill layer: the current state of the state list,
     * then the layer with id fill_shape. Each mutate() gives that drawable its own state, so the
     * new colour does not spread to other views that share the same drawable resource.
     */
    private void setPresetSelectorColor(int color) {
        try {
            // 1. Background of the color view (StateListDrawable)
            StateListDrawable stateListDrawable = (StateListDrawable) presetColorView.getBackground();

            // 2. Current state of the background (LayerDrawable)
            LayerDrawable layerDrawable = (LayerDrawable) stateListDrawable.mutate().getCurrent();

            // 3. Fill layer (GradientDrawable), found by its layer id
            GradientDrawable drawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(ViewIds.fill_shape);

            // 4. Mutated GradientDrawable
            GradientDrawable shape = (GradientDrawable) drawable.mutate().getCurrent();
            shape = (GradientDrawable) shape.mutate();

            // 5. Set the color
            shape.setColor(color);
        } catch (ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    private void updatePresetColor() {
        // With no colour in the model, the swatch keeps the colour it already had.
        if (viewModel.getColor() != null) {
            setPresetSelectorColor(viewModel.getColor());
        }
    }

    public CharSequence getBrightnessText() {
        return brightnessView.getText();
    }

    public PresetsItemViewModel getPresetsItemViewViewModel() {
        return viewModel;
    }

    public void bind(PresetsItemViewModel viewModel) {
        this.viewModel = viewModel;

        updateBrightnessText();
        updatePresetColor();

        // The description callback reads the label when asked, so it reports the brightness text
        // set just above.
        AccessibilityUtilsKt.defaultDelegate(this)
                .asButton()
                .description(this::getBrightnessString)
                .selected(this::isChecked);
    }
}
