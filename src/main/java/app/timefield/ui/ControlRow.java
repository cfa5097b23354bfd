/*
 * Drives one settings-style row view: it looks up child views by fixed ids once, then applies a
 * ControlRowModel (name, value, subtext, images, click and checked listeners) and finally sets how
 * accessibility services read and classify the row. Views missing from a layout stay null, and
 * every setter does nothing for a null view, so one class serves layouts with or without a switch,
 * checkable, arrow or images. bind can fill gaps from view ids carried in the model and runs its
 * steps in a fixed order so that accessibility sees the final listener state. Later the public
 * setters change parts of the row, and the spoken description is rebuilt each time it is
 * requested.
 */
package app.timefield.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.accessibility.AccessibilityNodeBuilder;

import app.functions.Action2;

import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class ControlRow {

    private TextView nameView;
    private TextView valueView;
    private TextView subtextView;
    private ImageView endImageView;
    private ImageView startImageView;
    private View arrowView;
    private SwitchWithProgressView switchView;
    /**
     * Found by a fixed id like the other views; accessibility and visibility code use it only when
     * it is non-null and is a View.
     */
    private Checkable checkable;
    private View progressView;
    private View rowView;
    /**
     * Spoken instead of the value view's text when non-empty; it starts empty, so the visible
     * value text is read by default.
     */
    private String valueOverride = "";

    public ControlRow(View view) {
        bindViews(view);
    }

    /**
     * Fills only the four views that the fixed-id lookup left null, using view ids from the model;
     * a view already found is never replaced, so a model id cannot override a fixed-id match.
     */
    private void bindFallbackViews(View view, ControlRowModel model) {
        if (nameView == null) {
            nameView = view.findViewById(model.getNameViewId());
        }

        if (valueView == null) {
            valueView = view.findViewById(model.getValueViewId());
        }

        if (progressView == null) {
            progressView = view.findViewById(model.getProgressViewId());
        }

        if (endImageView == null) {
            endImageView = view.findViewById(model.getEndImageId());
        }
    }

    /**
     * The fallback lookup runs first so the following steps see those views. setupAccessibility
     * runs last because it reads the click listener that bindClick just set.
     */
    public void bind(ControlRowModel model) {
        bindFallbackViews(rowView, model);
        bindClick(model);
        bindName(model);
        bindValue(model);
        bindSubtext(model);
        bindCheckedListener(model);
        bindEndImage(model);
        bindStartImage(model);
        setupAccessibility();
    }

    public TextView getNameView() {
        return nameView;
    }
    public View getRowView() {
        return rowView;
    }

    public ImageView getEndImageView() {
        return endImageView;
    }
    public TextView getSubtextView() {
        return subtextView;
    }

    /**
     * Returns the text held even while the value view is hidden, because hiding never clears it;
     * null only when the row has no value view.
     */
    public String getValueText() {
        if (valueView == null) return null;
        return valueView.getText().toString();
    }

    public TextView getValueView() {
        return valueView;
    }

    public boolean isSwitchEnabled() {
        if(switchView == null) return false;
        return switchView.isEnabled();
    }

    private void bindValue(ControlRowModel model) {
        setValueText(model.getValue());
    }

    private void setupAccessibility() {
        // Passed as a lambda, so the description is rebuilt from the current texts and
        // visibilities whenever it is requested, not frozen at bind time.
        Action2 backround = () -> getAccessibilityText();


        AccessibilityNodeBuilder builder = AccessibilityUtilsKt.defaultDelegate(rowView);
        builder.description(backround);

        // The role is chosen by priority. A checkable child makes the row a button that reports
        // selection; otherwise a switch makes it a Switch whose checked state mirrors the switch
        // view's isEnabled; otherwise a click listener makes it a Button. A plain row gets no
        // class name.
        if (checkable != null && checkable instanceof View) {
            builder.asButton()
                    .selected(() -> getCheckedValue());
        } else if (switchView != null) {
            builder
                    .withClassName(Switch.class.getName())
                    .checkedState(() -> getSwitchEnabledValue());
        } else if (rowView.hasOnClickListeners()) {
            builder.withClassName(Button.class.getName());
        }

        // Android's setOnClickListener marks a view clickable even when the listener is null, so a
        // row without a listener is set back to non-clickable here. It stays focusable and
        // important for accessibility so screen readers can still reach it.
        if (!rowView.hasOnClickListeners()) {
            rowView.setClickable(false);
            rowView.setFocusable(true);
            rowView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            rowView.setClickable(true);
        }
    }

    private Boolean getSwitchEnabledValue() {
        return switchView.isEnabled();
    }

    private Boolean getCheckedValue() {
        return checkable.isChecked();
    }

    /**
     * INVISIBLE rather than GONE keeps the checkable's space in the layout while progress is
     * shown.
     */
    private void setCheckableVisible(boolean isVisible) {
        if (checkable != null && checkable instanceof View) {
            ((View) checkable).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Joins name, subtext, value and end-image description in that order. Subtext, value and image
     * count only when their view is VISIBLE, so a value hidden by progress or by empty text is not
     * spoken. Example: with a visible value "Auto" and override "Automatic", the value part is
     * "Automatic".
     */
    private String getAccessibilityText() {
        String nameStr = nameView != null ? nameView.getText().toString() : "";
        String subText = subtextView != null && subtextView.getVisibility() == View.VISIBLE ? subtextView.getText().toString() : "";
        String valueStr = valueView != null && valueView.getVisibility() == View.VISIBLE ? valueOverride.isEmpty() ? valueView.getText().toString() : valueOverride : "";
        String endImage = endImageView != null && endImageView.getVisibility() == View.VISIBLE && endImageView.getContentDescription() != null && endImageView.getContentDescription().length() != 0 ? endImageView.getContentDescription().toString() : "";

        return AccessibilityUtilsKt.joinStrings(nameStr, subText, valueStr, endImage);
    }

    /**
     * GONE collapses the subtext line, unlike the value view, which is only made INVISIBLE.
     */
    private void setSubtextVisible(boolean isVisible) {
        if (subtextView == null) return;
        subtextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps the switch widget and its progress indicator; rows without a switch ignore this.
     */
    private void setProgressState(boolean showProgress) {
        if (this.switchView == null) return;
        if (showProgress) this.switchView.showProgress();
        else this.switchView.showSwitch();
    }

    /**
     * Each lookup gives null when the layout lacks that id, and every later method checks for null
     * before use.
     */
    private void bindViews(View view) {
        rowView = view;
        nameView = view.findViewById(ViewIds.text_control_name);
        valueView = view.findViewById(ViewIds.text_control_value);
        subtextView = view.findViewById(ViewIds.text_control_subtext);
        progressView = view.findViewById(ViewIds.progress_control_view);
        endImageView = view.findViewById(ViewIds.image_row_end);
        switchView = view.findViewById(ViewIds.switch_with_progress_view);
        checkable = view.findViewById(ViewIds.checkable);
        startImageView = view.findViewById(ViewIds.image_row_start);
        arrowView = view.findViewById(ViewIds.image_navigation_arrow);
    }

    /**
     * Null or empty text is skipped, so rebinding with no name keeps the name shown before.
     */
    private void bindName(ControlRowModel model) {
        if (nameView == null || TextUtils.isEmpty(model.getText())) return;

        nameView.setText(model.getText());
    }

    /**
     * The model's listener replaces any previous one; a null listener clears it.
     */
    private void bindClick(ControlRowModel model) {
        if (rowView == null) return;
        rowView.setOnClickListener(model.getClickListener());
    }

    private void bindEndImage(ControlRowModel model) {
        setEndImageResource(model.getEndImageResId());
    }

    private void bindStartImage(ControlRowModel model) {
        setStartImageResource(model.getStartImageResId());
    }

    /**
     * Unlike bindSubtext, this neither shows nor hides the subtext view, and empty text leaves the
     * old text in place.
     */
    public void setSubtext(String subtext) {
        if (subtextView == null || TextUtils.isEmpty(subtext)) return;

        subtextView.setText(subtext);
    }

    /**
     * Empty subtext hides the line but keeps its old text; non-empty text is set before the line
     * is made visible.
     */
    public void bindSubtext(ControlRowModel model) {
        if (subtextView == null) return;

        if (TextUtils.isEmpty(model.getSubtext())) {
            setSubtextVisible(false);
            return;
        }

        subtextView.setText(model.getSubtext());
        setSubtextVisible(true);
    }

    /**
     * Sets the switch's checked state without silencing it, so the checked listener runs.
     */
    public void setSwitchEnabled(boolean enabled) {
        setSwitchEnableState(enabled, false);
    }

    /**
     * Both values pass straight to the switch view; rows without a switch ignore the call.
     */
    public void setSwitchEnableState(boolean checked, boolean silent) {
        if (switchView == null) return;
        switchView.setEnableState(checked, silent);
    }

    public void setSwitchEnableStateWhileProgress(boolean checked, boolean silent) {
        if (switchView == null) return;
        switchView.setEnableStateWhileProgress(checked, silent);
    }

    /**
     * A model without a checked listener keeps the switch's existing listener, unlike bindClick,
     * which overwrites with null.
     */
    public void bindCheckedListener(ControlRowModel model) {
        if (switchView == null || model.getCheckedChangeListener() == null) return;

        switchView.setOnCheckedChangeListener(model.getCheckedChangeListener());
    }

    /**
     * Stored only when the row has a value view, since it is read only for that view's part of the
     * description.
     */
    public void setValueOverride(String valueOverride) {
        if(valueView == null) return;
        this.valueOverride = valueOverride;
    }

    /**
     * Empty text hides the value with INVISIBLE and leaves the previous text in the view, so
     * getValueText still returns it. Non-empty text is set first and then shown.
     */
    public void setValueText(String valueStr) {
        if (valueView == null) return;

        if (TextUtils.isEmpty(valueStr)) {
            setValueVisible(false);
        } else {
            valueView.setText(valueStr);
            setValueVisible(true);
        }
    }

    public void setRowEnabled(boolean enabled) {
        if (rowView == null) return;
        rowView.setEnabled(enabled);
        // A disabled row is also drawn at 40% opacity; enabling it restores full opacity.
        rowView.setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * Progress and content exclude each other: showing progress hides the value and checkable
     * (keeping their space) and puts the switch into its progress state, and hiding progress
     * reverses all three. A row without a progress view ignores the whole call, including the
     * switch and checkable changes.
     */
    public void setProgressVisible(boolean isVisiable) {
        if (progressView == null) return;
        progressView.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
        setValueVisible(!isVisiable);
        setProgressState(isVisiable);
        setCheckableVisible(!isVisiable);
    }

    public void setEndImageVisible(boolean isVisible) {
        if (endImageView == null) return;
        endImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setValueVisible(boolean isVisible) {
        if (valueView == null) return;
        valueView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setNameText(String text) {
        if (nameView == null || TextUtils.isEmpty(text)) return;

        nameView.setText(text);
    }

    /**
     * A hidden arrow is INVISIBLE, so it keeps its space in the layout.
     */
    public void setArrowVisible(boolean isVisible) {
        if (arrowView == null) return;
        if (isVisible == true) arrowView.setVisibility(View.VISIBLE);
        else  arrowView.setVisibility(View.INVISIBLE);
    }

    /**
     * Resource id 0 means no image: the view is hidden with GONE and keeps its old drawable. An
     * unset model field is 0, so such a row hides its end image.
     */
    public void setEndImageResource(int resourceId) {
        if (endImageView == null) return;

        if (resourceId != 0) {
            endImageView.setImageResource(resourceId);
            setEndImageVisible(true);
        } else {
            setEndImageVisible(false);
        }
    }

    public void setStartActivated(boolean isActivated) {
        if(startImageView == null) return;
        startImageView.setActivated(isActivated);
    }

    /**
     * Same rule as the end image: 0 hides the start image, any other id loads it and shows it.
     */
    public void setStartImageResource(int resourceId) {
        if (startImageView == null) return;

        if (resourceId != 0) {
            startImageView.setImageResource(resourceId);
            startImageView.setVisibility(View.VISIBLE);
        } else {
            startImageView.setVisibility(View.GONE);
        }
    }

    /**
     * A null drawable hides the start image instead of clearing it.
     */
    public void setStartImageDrawable(Drawable drawable) {
        if (startImageView == null) return;

        if (drawable != null) {
            startImageView.setImageDrawable(drawable);
            startImageView.setVisibility(View.VISIBLE);
        } else {
            startImageView.setVisibility(View.GONE);
        }
    }
}
