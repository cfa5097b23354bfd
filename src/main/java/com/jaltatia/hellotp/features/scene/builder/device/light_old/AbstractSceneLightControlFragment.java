/*
 * Lets the user pick the light state a scene should apply to one device, and returns that choice
 * to the calling activity as its result. The presenter loads the device and its presets, then
 * calls showPresets, showPresetSelection and showBrightness to fill the screen. Picking the mode,
 * off or a preset button hides the subclass's custom panel, and tapping the brightness bar clears
 * that pick instead. On close or back, submitSelection turns whichever side is active into a
 * LightStateHolder. setViewModel must run before onCreateView.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.light.LightStateButton;
import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.ui.NumberSeekBar;
import com.jaltatia.hellotp.ui.PresetSelectionHelper;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import app.lighting2.LightColorHelper;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.common.LightMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSceneLightControlFragment<V extends SceneLightControlBaseContract.SceneLightControlView, P extends SceneLightControlBaseContract.SceneLightControlPresenter<V>>
        extends AbstractMvpFragment<V, P> implements SceneLightControlBaseContract.SceneLightControlView {
    public static final String TAG = "AbstractSceneLightControlFragment";
    private Toolbar toolbar;
    protected NumberSeekBar brightnessBar;

    private PresetSelectionHelper presetHelper;
    private View presetOptionsView;
    private RadioGroup presetGroupOne;
    private RadioGroup presetGroupTwo;
    private View modeButton;
    private View spacerView;
    private View offSelectionButton;
    /**
     * Position i holds the button for preset index i, so showPresets and showPresetSelection both
     * depend on this order, and only four slots exist.
     */
    private int[] presetIds = {R.id.preset1, R.id.preset2, R.id.preset3, R.id.preset4};
    /**
     * Keyed by preset button id. It is rebuilt on each showPresets call, and submitSelection reads
     * it to get the values of the checked preset.
     */
    private Map<Integer, LightPreferredState> presetStates = new HashMap<>();
    /**
     * Set through setViewModel rather than from arguments, so it must be in place before
     * onCreateView and onViewCreated read it.
     */
    protected SceneLightLaunchData viewModel;

    /**
     * Closing through the toolbar icon does not discard the edit: it submits the current
     * selection, the same as back.
     */
    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitSelection();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);

        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        brightnessBar = (NumberSeekBar) v.findViewById(R.id.brightnessBar);

        presetOptionsView = v.findViewById(R.id.presetOptions);
        presetGroupOne = (RadioGroup) presetOptionsView.findViewById(R.id.presetGroupOne);
        presetGroupTwo = (RadioGroup) presetOptionsView.findViewById(R.id.presetGroupTwo);
        modeButton = presetOptionsView.findViewById(R.id.modeButton);
        spacerView = presetOptionsView.findViewById(R.id.spacerBetweenButton);
        offSelectionButton = presetOptionsView.findViewById(R.id.offSelectionButton);

        toolbar.setNavigationOnClickListener(navigationClickListener);
        toolbar.setNavigationIcon(R.drawable.close);
        brightnessBar.setOnClickListener(brightnessClickListener);
        presetGroupOne.setOnCheckedChangeListener(presetGroupOneListener);
        presetGroupTwo.setOnCheckedChangeListener(presetGroupTwoListener);

        // The helper treats the mode, off and four preset buttons as one choice spread across both
        // radio groups. submitSelection compares against these same ids.
        presetHelper = new PresetSelectionHelper(presetOptionsView,
                R.id.modeButton, R.id.offSelectionButton,
                R.id.preset1, R.id.preset2, R.id.preset3, R.id.preset4);

        bindViewModel(viewModel);
        return v;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadDeviceState(viewModel);
    }

    public void onBackRequested() {
        submitSelection();
    }

    private RadioGroup.OnCheckedChangeListener presetGroupOneListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only a real selection hides the custom panel. The other group's listener is detached
            // around setPanelVisible so that check changes there do not run its handler, and it is
            // reattached afterwards.
            if (hasPresetSelection()) {
                presetGroupTwo.setOnCheckedChangeListener(null);
                setPanelVisible(false);
                presetGroupTwo.setOnCheckedChangeListener(presetGroupTwoListener);
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener presetGroupTwoListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (hasPresetSelection()) {
                presetGroupOne.setOnCheckedChangeListener(null);
                setPanelVisible(false);
                presetGroupOne.setOnCheckedChangeListener(presetGroupOneListener);
            }
        }
    };

    private View.OnClickListener brightnessClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first tap on an inactive bar switches to custom brightness. It activates the bar
            // and drops any preset pick, so submitSelection falls through to buildCurrentState.
            // Taps on an already active bar change nothing.
            if (!brightnessBar.isActivated()) {
                brightnessBar.setActivated(true);
                clearPresetSelection();
            }
        }
    };

    @Override
    public void showPresetSelection(LightStateHolder deviceState, List<LightPreferredState> lightPresets) {
        // Circadian mode takes priority over power state, and off takes priority over presets. For
        // example, an off light whose values match preset 2 still shows the off button checked. If
        // no preset matches, nothing is selected.
        if (deviceState.isCircadianMode()) {
            presetHelper.select(presetOptionsView, R.id.modeButton);
        } else if (!deviceState.isOn()) {
            presetHelper.select(presetOptionsView, R.id.offSelectionButton);
        } else {
            LightPreferredState state = deviceState.findMatchingPreset(lightPresets);
            if (state != null) {
                // getIndex must be between 0 and 3, the range of presetIds.
                RadioButtonPlus presetButton = (RadioButtonPlus) presetOptionsView.findViewById(presetIds[state.getIndex()]);
                presetHelper.select(presetOptionsView, presetButton.getId());
            }
        }
    }

    @Override
    public void showBrightness(LightStateHolder deviceState) {
        brightnessBar.setNumber(deviceState.getBrightness());
    }

    @Override
    public void showPresets(List<LightPreferredState> lightPresets) {
        presetStates.clear();
        // Preset i goes to button presetIds[i], so the list must hold at most four entries. The
        // mapping is stored even when the button is absent from the layout.
        for (int i = 0; i < lightPresets.size(); i++) {
            LightPreferredState state = lightPresets.get(i);
            RadioButtonPlus presetButton = (RadioButtonPlus) presetOptionsView.findViewById(presetIds[i]);
            if (presetButton != null) {
                TPApplication application = (TPApplication) getContext().getApplicationContext();
                // Each button is tinted with the color the preset would produce on this device,
                // looked up by the launch data's device id.
                int color = LightColorHelper.getColorFromPreferred(
                        application.getDeviceManager().getDeviceContext(viewModel.getDeviceId()), state);
                presetButton.setDrawableTintCompat(ColorStateList.valueOf(color));
                presetButton.setText(formatBrightness(state.getBrightness()));
            }
            presetStates.put(presetIds[i], state);
        }
    }

    protected void clearPresetSelection() {
        // Both listeners are removed while clearing so the clear does not run their hide-panel
        // handlers, and they are restored afterwards.
        presetGroupOne.setOnCheckedChangeListener(null);
        presetGroupTwo.setOnCheckedChangeListener(null);
        presetHelper.clearSelection();
        presetGroupOne.setOnCheckedChangeListener(presetGroupOneListener);
        presetGroupTwo.setOnCheckedChangeListener(presetGroupTwoListener);
    }

    private void returnResult(LightStateHolder deviceState) {
        // The intent only carries extras back to the caller. It names this activity's class but is
        // never started.
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        // The device id is stored under the result's scene id key, and the caller reads it back
        // with getSceneId.
        intent = SceneLightControlActivity.putResult(intent, viewModel.getDeviceId(), deviceState);

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void bindViewModel(SceneLightLaunchData viewModel) {
        if (viewModel != null) {
            setToolbarTitle(viewModel);
        }
    }

    protected void setViewModel(SceneLightLaunchData viewModel) {
        this.viewModel = viewModel;
    }

    protected void setModeVisible(boolean visible) {
        modeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        spacerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setToolbarTitle(SceneLightLaunchData viewModel) {
        toolbar.setTitle(viewModel.getTitle());
    }

    private boolean hasPresetSelection() {
        // Any id above -1 counts as a selection.
        return presetHelper.getSelectedId() > -1;
    }

    private String formatBrightness(int brightness) {
        return brightness + "%";
    }

    private void submitSelection() {
        LightStateHolder deviceState;
        LightMode mode = LightMode.NORMAL;
        // A preset-side pick starts from a lit light with every value at zero in NORMAL mode, and
        // overrides only what the pick implies. The mode button gives CIRCADIAN, and the off
        // button gives on 0. A preset copies its values: for example, hue 120, saturation 80,
        // temperature 0 and brightness 60 yield a holder with on 1 and those numbers.
        if (hasPresetSelection()) {
            RadioButtonPlus selectedButton = (RadioButtonPlus) presetHelper.getSelectedView();
            int on = 1;
            int hue = 0;
            int saturation = 0;
            int colorTemp = 0;
            int brightness = 0;

            if (selectedButton.getId() == R.id.modeButton) {
                mode = LightMode.CIRCADIAN;
            } else if (selectedButton.getId() == R.id.offSelectionButton) {
                on = 0;
            } else if (selectedButton instanceof LightStateButton) {
                LightPreferredState preferredState = presetStates.get(selectedButton.getId());
                hue = preferredState.getHue();
                saturation = preferredState.getSaturation();
                colorTemp = preferredState.getColorTemp();
                brightness = preferredState.getBrightness();
            }

            // The constructor takes color temperature first, then hue, saturation, on, brightness
            // and mode.
            deviceState = new LightStateHolder(colorTemp, hue, saturation, on, brightness, mode);
        } else {
            deviceState = buildCurrentState();
        }

        returnResult(deviceState);
    }

    /**
     * Builds the state from the custom controls when no preset-side button is checked.
     */
    protected abstract LightStateHolder buildCurrentState();

    /**
     * Shows or hides the custom controls. The preset listeners call it with false when a
     * preset-side button is picked.
     */
    protected abstract void setPanelVisible(boolean visible);
}
