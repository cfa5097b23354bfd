/*
 * Shows four preset slots as a single-choice group, fills them from a PresetsLightData and reports
 * which preset the user picked. onFinishInflate looks up the four PresetsItemView children, wraps
 * them in a SingleCheckGroup and checks the first slot. setLightData then binds each slot with a
 * colour and brightness taken from the matching LightState. Selection changes refresh the
 * accessibility descriptions of every slot. getSelectedPresetIndex reads the index back from the
 * checked slot's bound model, so setLightData has to run first for it to return a value.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.presetspicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.lighting2.LightColorHelper;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.presetspicker.item.PresetsItemView;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import app.robot.model4.PresetsLightData;

import java.util.Arrays;
import java.util.List;

import presetitem.PresetsItemViewModel;

public class PresetsPicker extends LinearLayout {

    private PresetsItemView presetOne;

    private PresetsItemView presetTwo;

    private PresetsItemView presetThree;

    private PresetsItemView presetFour;

    private SingleCheckGroup choiceGroup;

    /**
     * Holds the same four slots in order as a list, so the accessibility update can loop over
     * them. It stays null until inflation finishes.
     */
    private List<PresetsItemView> presetViews;

    /**
     * Holds the last data passed to setLightData. applyLightStates reads it without a null check,
     * so callers must pass non-null data.
     */
    private PresetsLightData lightData;

    public PresetsPicker(Context context) {
        super(context);
    }

    public PresetsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetsPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor the method returns before super.onFinishInflate() and before any
        // lookup, so every field stays null there.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        presetOne = findViewById(ViewIds.preset_one);
        presetTwo = findViewById(ViewIds.preset_two);
        presetThree = findViewById(ViewIds.preset_three);
        presetFour = findViewById(ViewIds.preset_four);

        presetViews = Arrays.asList(presetOne, presetTwo, presetThree, presetFour);

        // The group keeps at most one of the four slots checked at a time. Its listener refreshes
        // all descriptions on each change.
        choiceGroup = new SingleCheckGroup(presetOne, presetTwo, presetThree, presetFour);
        choiceGroup.setListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean isChecked) {
                updateContentDescriptions();
            }
        });

        // Slot one starts checked, so a selection exists even if the caller never calls
        // setSelectedPreset.
        presetOne.setChecked(true);
    }

    /**
     * Builds the spoken brightness from the slot's current label text, which is passed as the
     * format argument of talkback_brightness_value.
     */
    private String getBrightnessDescription(PresetsItemView view) {
        return getContext().getString(StringIds.talkback_brightness_value, view.getBrightnessText().toString());
    }

    /**
     * Installs a fresh accessibility delegate on each slot, so the slot reads as a button whose
     * selected state follows isChecked.
     */
    private void updateContentDescriptions() {
        if (presetViews == null || presetViews.size() == 0) {
            return;
        }

        final int size = presetViews.size();

        for (int i = 0; i < size; i++) {
            final PresetsItemView view = presetViews.get(i);

            // A slot with no brightness text is skipped and keeps whatever delegate it already
            // had, such as the one set by its own bind.
            if (view.getBrightnessText() == null) {
                continue;
            }

            // The description and selected callbacks are lambdas, so they read the text and check
            // state when queried, not when installed.
            AccessibilityUtilsKt.defaultDelegate(view)
                    .asButton()
                    .description(() -> PresetsPicker.this.getBrightnessDescription(view))
                    .selected(view::isChecked);
        }
    }

    /**
     * Picks the slot by the preset's own index, not by its position in the list. Any index outside
     * 0 to 3 matches no case and binds nothing.
     */
    private void applyPreset(int presetIndex, int color, int brightness) {
        final PresetsItemViewModel viewModel = new PresetsItemViewModel(brightness, color, presetIndex);

        switch (presetIndex) {
            case 0:
                presetOne.bind(viewModel);
                break;

            case 1:
                presetTwo.bind(viewModel);
                break;

            case 2:
                presetThree.bind(viewModel);
                break;

            case 3:
                presetFour.bind(viewModel);
                break;
        }
    }

    /**
     * Changes no slot when the device context or items are missing, or when there are fewer than
     * four LightStates. Only the first four entries are used, and null entries are skipped.
     */
    private void applyLightStates() {
        if (lightData.getDeviceContext() == null || lightData.getItems() == null) {
            return;
        }

        final List<LightState> presets = lightData.getItems();
        final DeviceContext deviceContext = lightData.getDeviceContext();

        if (presets.size() < 4) {
            return;
        }

        for (int i = 0; i < 4; i++) {
            LightState lightState = presets.get(i);

            if (lightState == null) {
                continue;
            }

            // Apply color
            int color = LightColorHelper.getColorForState(deviceContext, lightState);
            // A missing brightness counts as 0. The brightness is treated as a percentage and
            // becomes the colour's alpha, so 40 gives 40 / 100f = 0.4.
            int brightness = Utils.get(lightState.getBrightness(), 0);
            color = LightColorHelper.withAlpha(color, brightness / 100f);

            // Applying will also bind text
            applyPreset(Utils.get(lightState.getIndex(),-1), color, brightness);
        }
    }

    public void setLightData(PresetsLightData data) {
        lightData = data;
        applyLightStates();
    }

    /**
     * Returns the preset index stored in the checked slot's model, which can differ from the slot
     * position. Null means no slot is checked, or the checked slot was never bound and has no
     * model to read.
     */
    @Nullable
    public Integer getSelectedPresetIndex() {
        int viewId = choiceGroup.getCheckedId();

        if (viewId == ViewIds.preset_one) {
            return boundIndex(presetOne);
        } else if (viewId == ViewIds.preset_two) {
            return boundIndex(presetTwo);
        } else if (viewId == ViewIds.preset_three) {
            return boundIndex(presetThree);
        } else if (viewId == ViewIds.preset_four) {
            return boundIndex(presetFour);
        }


        return null;
    }

    @Nullable
    private static Integer boundIndex(PresetsItemView view) {
        final PresetsItemViewModel viewModel = view.getPresetsItemViewViewModel();
        return viewModel == null ? null : viewModel.getIndex();
    }

    /**
     * Unchecks every slot, then checks the one at position index. An index outside 0 to 3 leaves
     * no slot checked, and getSelectedPresetIndex then returns null.
     */
    public void setSelectedPreset(int index) {
        choiceGroup.uncheckAll();

        switch (index) {
            case 0:
                presetOne.setChecked(true);
                break;

            case 1:
                presetTwo.setChecked(true);
                break;

            case 2:
                presetThree.setChecked(true);
                break;

            case 3:
                presetFour.setChecked(true);
        }

        // Refreshes the descriptions explicitly after the new slot is checked, so each slot's
        // selected state is read again.
        this.updateContentDescriptions();
    }
}
