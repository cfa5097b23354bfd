/*
 * A single preset row made of a radio indicator, a coloured preset button, a sub-text line and an
 * edit icon. onFinishInflate looks up these children, so the view must be inflated from a layout
 * that has those ids before bind or setItemSelected is called. bind keeps the view model and
 * applies each of its fields to a child view. setItemSelected writes the new state back into the
 * model, so a later rebind shows the same selection.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;

import org.apache.commons.lang.BooleanUtils;

public class PresetSelectorItemView extends RelativeLayout {

    private static final String TAG = PresetSelectorItemView.class.getSimpleName();
    /**
     * The last model passed to bind. While it is null, setItemSelected only changes the radio's
     * checked state.
     */
    private PresetSelectorItemViewModel viewModel;

    private CheckableImageView radioButton;
    private Button presetButton;
    private TextView subTextView;
    private ImageView editButton;

    public PresetSelectorItemView(Context context) {
        super(context);
    }

    public PresetSelectorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetSelectorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PresetSelectorItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setEditButtonVisibility(PresetSelectorItemViewModel viewModel) {
        // getEditable() is unboxed here, so the model's editable flag must be set. INVISIBLE
        // rather than GONE keeps the icon's space in the row.
        editButton.setVisibility(viewModel.getEditable() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the color of Selector button.
     *
     * @param color the color.
     */
    private void setPresetSelectorColor(int color){
        // The background must be a StateListDrawable whose current state is a LayerDrawable with a
        // GradientDrawable under R.id.fill_shape. Any other shape throws ClassCastException, which
        // is logged, and the colour is not applied.
        try {
            // mutate() gives this button its own drawable state, so the recolouring does not
            // spread to other views that load the same background resource.
            StateListDrawable buttonState = (StateListDrawable) presetButton.getBackground();
            final GradientDrawable fillShape = (GradientDrawable) ((LayerDrawable) (buttonState.mutate().getCurrent()))
                    .findDrawableByLayerId(R.id.fill_shape);
            fillShape.mutate();
            final GradientDrawable currentDrawable = (GradientDrawable) fillShape.getCurrent();
            currentDrawable.mutate();
            currentDrawable.setColor(color);
        } catch (ClassCastException e) {
            AppLog.e(TAG, Log.getStackTraceString(e));
        }
    }

    private void setPresetSelectorView(PresetSelectorItemViewModel viewModel) {
        presetButton.setText(viewModel.getButtonText());
        // The background resource is applied first because setPresetSelectorColor recolours the
        // current background; doing it in the other order would replace the new colour with the
        // resource's default.
        presetButton.setBackgroundResource(viewModel.getButtonBackgroundRes());
        // Null and 0 both mean "keep the resource's own fill". For example, a model with
        // buttonColor 0 shows the drawable's default colour.
        if (viewModel.getButtonColor() != null && viewModel.getButtonColor() != 0) {
            setPresetSelectorColor(viewModel.getButtonColor());
        }
    }

    private void setSelectedStateView(PresetSelectorItemViewModel viewModel) {
        // BooleanUtils.isTrue treats a null selected flag as false.
        setItemSelected(BooleanUtils.isTrue(viewModel.getSelected()));
    }

    private void setSubTextView(PresetSelectorItemViewModel viewModel) {
        String subText = viewModel.getSubText();
        // INVISIBLE rather than GONE keeps the sub-text's layout space when there is no text.
        subTextView.setVisibility(TextUtils.isEmpty(subText) ? View.INVISIBLE : View.VISIBLE);
        subTextView.setText(subText);
    }

    public void bind(PresetSelectorItemViewModel viewModel) {
        // The model is stored before setSelectedStateView runs, because setItemSelected reads
        // this.viewModel to set radio visibility and to write the selection back.
        this.viewModel = viewModel;
        setPresetSelectorView(viewModel);
        setSubTextView(viewModel);
        setSelectedStateView(viewModel);
        setEditButtonVisibility(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor preview, both super and the child lookups are skipped.
        if (!isInEditMode()) {
            super.onFinishInflate();
            radioButton = (CheckableImageView) findViewById(R.id.radio_button);
            presetButton = (Button) findViewById(R.id.preset_selector);
            subTextView = (TextView) findViewById(R.id.sub_text_view);
            editButton = (ImageView) findViewById(R.id.edit_selector);
        }
    }

    public void setItemSelected(boolean selected) {
        radioButton.setChecked(selected);
        if (viewModel != null) {
            // The radio is shown unless the model explicitly turns selection mode off; a null flag
            // counts as enabled.
            radioButton.setVisibility(Utils.valueOrDefault(viewModel.getSelectionModeEnabled(), true) ? VISIBLE : GONE);
            // Writing back keeps the model matching the radio, so rebinding the same model
            // restores the selection.
            viewModel.setSelected(selected);
        }
    }

}
