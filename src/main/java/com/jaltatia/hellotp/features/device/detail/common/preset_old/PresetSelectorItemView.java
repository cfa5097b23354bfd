/*
 * One row of the preset selector: a preset button, or a rendered preset image when a lighting
 * effect is active, plus sub text, a radio check and an edit button. onFinishInflate finds the
 * child views, and bind applies a model through a fixed run of setters ending with accessibility.
 * setItemSelected writes the checked state back into the bound model, which keeps the adapter's
 * models up to date.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset_old;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.accessibility.AccessibilityNodeBuilder;
import app.light.LightStateDescriptionsKt;
import app.lighting2.LorleTecKt;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.detail.light.preset.PresetImageLoader;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.LightState;

import kotlin.Unit;

import org.apache.commons.lang.BooleanUtils;

import util.DensityUtils;

/**
 * Custom view intended for use in RecyclerViews
 */
public class PresetSelectorItemView extends RelativeLayout {

    private final static String logTag = PresetSelectorItemView.class.getSimpleName();

    /**
     * Null until the first bind.
     */
    private PresetSelectorItemViewModel model;

    private Button presetButton;
    private TextView subTextView;
    private CheckableImageView radioButton;
    private ImageView editButton;
    private ImageView presetImageView;
    /**
     * Created once per view in onFinishInflate.
     */
    private PresetImageLoader presetRenderer;

    public PresetSelectorItemView(Context context) {
        super(context);
    }

    public PresetSelectorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetSelectorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(PresetSelectorItemViewModel model) {
        // Stored first because setSelectedStateView calls setItemSelected, which reads and writes
        // this field.
        this.model = model;
        setPresetSelectorView(model);
        setSubTextView(model);
        setSelectedStateView(model);
        setEditButtonVisibility(model);
        setButtonDescription(model);
        setAccessibility(model);
    }

    /**
     * For a PRESET item with a light state, the text joins a 1-based preset number with the
     * light-state description; index 0 fills desc_preset with "1". Other items use the label, and
     * with no preset button the result is "".
     */
    private String getButtonText(PresetSelectorItemViewModel model) {
        if (presetButton != null) {
            if (model.getType() == PresetSelectorItemViewModel.Type.PRESET && model.getLightState() != null) {
                String label = LightStateDescriptionsKt.describeLightState(model.getLightState(), getContext());
                String index = model.getPresetIndex() != null
                        && getContext() != null
                        ? getContext().getString(StringIds.desc_preset, Integer.toString(model.getPresetIndex() + 1))
                        : "";

                return AccessibilityUtilsKt.joinStrings(index, label != null ? label : "");
            }
            return model.getLabel();
        }
        return "";
    }

    /**
     * Returns null as a Unit so it can serve as the custom accessibility action's body. With no
     * edit button it does nothing.
     */
    private Unit performEditClick() {
        if (editButton != null) {
            editButton.performClick();
        }
        return null;
    }

    private String getEditContentDescription(PresetSelectorItemViewModel model) {
        Context context = getContext();
        // The edit string and the 1-based index are joined by a space, and trim drops the trailing
        // space when there is no index.
        return String.format("%s %s",
                context != null ? context.getString(StringIds.edit_preset) : "",
                model.getPresetIndex() != null ? Integer.toString(model.getPresetIndex() + 1) : ""
        ).trim();
    }

    /**
     * The height argument is in dp and is converted with the view's density. The params are set
     * again so the wrap-content height is applied.
     */
    private void setMinHeightWrapContent(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setMinimumHeight(DensityUtils.dpToPx(view.getContext(), height));
        view.setLayoutParams(lp);
    }

    private void setAccessibility(PresetSelectorItemViewModel model) {
        PresetSelectorItemView view = this;

        AccessibilityNodeBuilder delegate = AccessibilityUtilsKt.defaultDelegate(view);
        // The description is a lambda, so it is computed from the model when accessibility asks
        // for it, not when bind runs.
        delegate.description(() -> view.getButtonText(model))
                .withClassName(Button.class.getName());

        if (model.isEditable()) {
            // Editable rows expose edit as a custom action on the row itself, and that action
            // clicks the edit button.
            delegate.withCustomAction(AccessibilityUtilsKt.getAdaViewId(0), getResources().getString(StringIds.common_edit), () -> performEditClick());

            if (editButton != null) {
                AccessibilityUtilsKt.defaultDelegate(editButton)
                        .description(() -> view.getEditContentDescription(model))
                        .withClassName(Button.class.getName());
            }
        }
        if (!TextUtils.isEmpty(model.getLabel())) {
            AccessibilityUtilsKt.setTextDescription(presetButton, model.getLabel());
            // Labelled buttons keep a 48 minimum height and unlabelled ones 34; both values are
            // in dp and are converted to pixels before setMinimumHeight.
            setMinHeightWrapContent(presetButton, 48);
        } else {
            // Unlabelled buttons drop any long-click listener.
            presetButton.setOnLongClickListener(null);
            setMinHeightWrapContent(presetButton, 34);
        }
    }

    private void setEditButtonVisibility(PresetSelectorItemViewModel model) {
        // INVISIBLE rather than GONE, so the edit button keeps its space in the layout.
        editButton.setVisibility(model.isEditable() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Walks the button background: the StateListDrawable, its current LayerDrawable, the fill
     * layer found under either of two ids, then that layer's current GradientDrawable. Each is
     * mutated before recolouring so the change does not reach other views sharing the same
     * drawable state. A drawable of another type is logged and the colour is left as it was.
     */
    private void setPresetSelectorColor(int color) {
        try {
            StateListDrawable stateListCarousel = (StateListDrawable) presetButton.getBackground();
            LayerDrawable stateListDrawables = (LayerDrawable) stateListCarousel.mutate().getCurrent();
            GradientDrawable layerList = (GradientDrawable) stateListDrawables.findDrawableByLayerId(ViewIds.fill_shape);

            if (layerList == null) {
                layerList = (GradientDrawable) stateListDrawables.findDrawableByLayerId(ViewIds.shape_fill);
            }

            layerList.mutate();

            GradientDrawable shapeDrawable = (GradientDrawable) layerList.getCurrent();
            shapeDrawable.mutate();
            shapeDrawable.setColor(color);
        } catch (ClassCastException ex) {
            AppLog.warn(logTag, Log.getStackTraceString(ex));
        }
    }

    private void setPresetSelectorView(PresetSelectorItemViewModel model) {
        LightState state = model.getLightState();
        // An active lighting effect hides the button and renders the state into the image view
        // instead, when that view exists.
        if (state != null && LorleTecKt.isLightingEffectActive(state)) {
            presetButton.setVisibility(GONE);
            if (presetImageView != null) {
                presetImageView.setVisibility(VISIBLE);
                presetRenderer.bindPresetImage(presetImageView, null, state, null, null);
            }
        } else {
            presetButton.setVisibility(VISIBLE);
            if (presetImageView != null) {
                presetImageView.setVisibility(GONE);
            }

            presetButton.setText(model.getLabel());

            // The background is reset on every bind before any colour is applied to it.
            presetButton.setBackgroundResource(model.getBackgroundResId());

            // Null and 0 both keep the background's own colour.
            if(model.getColor() != null && model.getColor() != 0) {
                setPresetSelectorColor(model.getColor());
            }
        }
    }

    private void setSelectedStateView(PresetSelectorItemViewModel model) {
        // A null flag counts as not selected.
        setItemSelected(BooleanUtils.isTrue(model.isSelected()));
    }

    private void setSubTextView(PresetSelectorItemViewModel model) {
        String subText = model.getSubText();
        // Empty or null sub text hides the view but keeps its space.
        subTextView.setVisibility(TextUtils.isEmpty(subText) ? INVISIBLE : VISIBLE);
        subTextView.setText(subText);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor nothing is looked up and super is skipped.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        radioButton = findViewById(ViewIds.radio_button);
        presetButton = findViewById(ViewIds.preset_selector);
        subTextView = findViewById(ViewIds.sub_text_view);
        editButton = findViewById(ViewIds.edit_selector);
        presetImageView = findViewById(ViewIds.preset_selector_image_view);
        presetRenderer = new PresetImageLoader();
    }

    public void setButtonDescription(PresetSelectorItemViewModel model) {
        if (presetButton != null) {
            String label = model.getLabel();
            if (label != null && !label.isEmpty()) {
                // Use the label from the model as is
                presetButton.setContentDescription(label);
            } else {
                // Fall back to a description built from the sub text
                presetButton.setContentDescription(getContext().getString(StringIds.talkback_brightness_value,
                        model.getSubText()));
            }
        }

        // The edit button always gets the same description, whatever the model.
        if (editButton != null) {
            editButton.setContentDescription(getContext().getString(StringIds.talkback_widget_edit_preset_button));
        }
    }

    public void setItemSelected(boolean selected) {
        // The radio check is set even when no model has been bound yet.
        radioButton.setChecked(selected);

        if (model != null) {
            // Visibility follows model.isVisible() passed to Utils.get with true as the second
            // argument. The new state is then stored on the model, so a later sync or rebind reads
            // it.
            radioButton.setVisibility(Utils.get(model.isVisible(), true) ? View.VISIBLE : View.GONE);
            model.setSelected(selected);
        }
    }
}
