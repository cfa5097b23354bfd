/*
 * Lets the user choose a light state for one device in a scene from a row of presets: off, auto
 * white when supported, up to four recent states, and a custom or current slot at the end. The
 * presenter loads recent states and calls showLightPresets, which builds the row around the state
 * from the arguments. Taps on the custom slot either launch the light picker on dimmers or copy
 * the device's live state into that slot. Picker results arrive through the event bus and rebuild
 * the row. The host activity reads the selection through currentLightState, and analytics record
 * its type on destroy.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider;
import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectorItemViewModel;
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectorView;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import app.lighting2.LightColorHelper;
import app.lighting2.LightControlUtils;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import itemclick.RecyclerItemClickHelper;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import java.util.ArrayList;
import java.util.List;

public class SceneLightControlFragment extends AbstractMvpFragment
        implements LightPickerActivity.LightStateProvider, SceneLightControlContract.View {

    /**
     * Also the fragment-manager tag the host activity uses to find a restored instance.
     */
    public static final String tagLog = "SceneLightControlFragment";

    /**
     * Argument keys written by newInstance; the initial state is stored as JSON and read back by
     * parseInitialLightState.
     */
    public static final String deviceIdExtraKey =
            SceneLightControlFragment.class.getSimpleName() + "_EXTRA_KEY_DEVICE_ID";
    public static final String initialLightStateExtraKey =
            SceneLightControlFragment.class.getSimpleName() + "_EXTRA_INITIAL_LIGHT_STATE";

    protected DeviceContext deviceContext;
    private TextView toolbarTitleView;
    private TextView subtitleView;
    private PresetSelectorView presetSelectorView;

    /**
     * Working state that the custom slot edits and that picker results replace; it stays null
     * until one of those happens.
     */
    private LightState currentLightState;
    /**
     * Copy of the presenter's recent states, kept so a picker result can rebuild the row with the
     * same recents.
     */
    private List<LightState> recentLightStates;

    private RecyclerItemClickHelper.OnItemClickListener presetItemClickListener =
            new RecyclerItemClickHelper.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, int position, View view) {
                    List<PresetSelectorItemViewModel> items = presetSelectorView.getItems();
                    // An empty row means presets have not been shown yet, so taps are ignored.
                    if (items.isEmpty()) {
                        return;
                    }

                    // A tap on the edit control counts the same as a tap on an unselected custom
                    // item: either one starts editing.
                    boolean showEdit = view.getId() == R.id.edit_selector;
                    boolean launchNewPicker = false;
                    // If the position is out of range the error is logged and launchNewPicker
                    // stays false, so only the edit control can still start editing.
                    try {
                        PresetSelectorItemViewModel item = items.get(position);
                        launchNewPicker =
                                PresetSelectorItemViewModel.Type.CUSTOM.equals(item.getType())
                                        && !item.isSelected();
                    } catch (IndexOutOfBoundsException e) {
                        Logger2.e(tagLog, Log.getStackTraceString(e));
                    }
                    DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
                    if (showEdit || launchNewPicker) {
                        // The first edit starts from the default state, then copies colour
                        // temperature, hue, saturation and brightness from the launch state; mode
                        // and relay stay normal and on.
                        if (currentLightState == null) {
                            currentLightState = createDefaultLightState();
                            LightState initialLightState =
                                    parseInitialLightState(getArguments());
                            if (initialLightState != null) {
                                currentLightState.setColorTemperature(
                                        initialLightState.getColorTemperature());
                                currentLightState.setHue(initialLightState.getHue());
                                currentLightState
                                        .setSaturation(initialLightState.getSaturation());
                                currentLightState
                                        .setBrightness(initialLightState.getBrightness());
                            }
                        }
                        LightState initialState = currentLightState;
                        // Dimmers edit through the full picker, whose result comes back via
                        // onActivityResult; other devices take their live state instead.
                        if (deviceType == DeviceType.SMART_DIMMER) {
                            LightPickerActivity.startForResult(getActivity(), deviceContext.getDeviceId(),
                                    initialState, false);
                        } else {
                            LightState presetLightState =
                                    LightControlUtils.getCurrentLightState(deviceContext);
                            // The live state is merged over the working state, which is then
                            // forced to normal mode with the relay on, so the custom slot always
                            // holds an on, normal-mode state.
                            if (presetLightState != null) {
                                currentLightState.merge(presetLightState);
                                currentLightState.setMode(LightMode.NORMAL);
                                currentLightState.setRelayState(1);
                            }
                            // Update preset selector
                            updateCustomPreset(currentLightState);
                        }
                    }
                }
            };

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    public static SceneLightControlFragment newInstance(String deviceId,
            LightState initialLightState) {
        SceneLightControlFragment fragment = new SceneLightControlFragment();
        Bundle args = new Bundle();
        args.putString(deviceIdExtraKey, deviceId);
        if (initialLightState != null) {
            String json = Utils.toJson(initialLightState);
            args.putString(initialLightStateExtraKey, json);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy(). Results forwarded by the host
        // activity reach onEventMainThread only while registered.
        MainThreadEventBus.getInstance().register(this);
    }

    /**
     * The presenter gets its provider from the application's dependency container; this is the
     * domain provider type, not the picker interface this fragment implements.
     */
    public SceneLightControlContract.Presenter createPresenter() {
        LightStateProvider sysaRiaRepository =
                ((TPApplication) getActivity().getApplicationContext()).getDependencyContainer()
                        .get(LightStateProvider.class);
        return new SceneLightControlPresenter(sysaRiaRepository);
    }

    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup parent, Bundle savedInstanceState) {
        // onCreateView runs before onViewCreated, so deviceContext is set before the subtitle and
        // preset loading that need it.
        loadDevice();
        return lf.inflate(R.layout.fragment_scene_light_control, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitleView = view.findViewById(R.id.toolbar_title);
        subtitleView = view.findViewById(R.id.text_subtitle);
        updateSubtitle();
        presetSelectorView = view.findViewById(R.id.preset_selector_view);
        // The click listener is attached before the presets load; it ignores taps until items
        // exist.
        presetSelectorView.setup(getItemLayoutResId(), presetItemClickListener);

        ((SceneLightControlContract.Presenter) getPresenter()).loadLightPresets(deviceContext);
    }

    private void updateSubtitle() {
        String subTitle;
        // Only dimmers get their own subtitle text; every other device type shares one.
        switch (DeviceType.getDeviceTypeFrom(deviceContext)) {
            case SMART_DIMMER:
                subTitle = getString(R.string.dimmer_presets_and_recents_scenes_text);
                break;
            default:
                subTitle = getString(R.string.presets_and_recents_scenes_text);
                break;
        }

        subtitleView.setText(subTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public void onDestroy() {
        // Analytics must read the selection before super.onDestroy() tears down the view state.
        trackPickerAnalytics();
        super.onDestroy();
        MainThreadEventBus.getInstance().unregister(this);
    }

    public void onEventMainThread(ActivityResult event) {
        // Sends the posted result through the same handling as a result delivered directly.
        onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted picker results count; the returned state becomes the working state and the
        // row is rebuilt against the stored recents.
        if (resultCode == Activity.RESULT_OK && requestCode == LightPickerActivity.requestCode) {
            if (data != null) {
                currentLightState = LightPickerActivity.getLightStateFromIntent(data);
                updatePresets(currentLightState, recentLightStates);
            }
        }
    }

    private void loadDevice() {
        if (getArguments() != null && getArguments().containsKey(deviceIdExtraKey)) {
            String deviceId = getArguments().getString(deviceIdExtraKey);
            deviceContext = ((TPApplication) getActivity().getApplicationContext()).getAppManager().findDeviceContext(deviceId);
        }
    }

    @Override
    public void showLightPresets(List<? extends LightState> recentLightStates) {
        // The list is copied so this fragment owns it. The row is built from the launch state
        // rather than the working state, so the first view shows the state the scene was opened
        // with.
        this.recentLightStates = new ArrayList<>(recentLightStates);
        updatePresets(parseInitialLightState(getArguments()), this.recentLightStates);
    }

    private void updatePresets(LightState lightState, List<LightState> recentLightStates) {
        presetSelectorView.setItems(buildPresetItems(lightState, recentLightStates));
    }

    private void updateCustomPreset(LightState lightState) {
        // Acts only while the custom item is selected; the replacement keeps that item's editable
        // flag and is recoloured for the new state.
        PresetSelectorItemViewModel selectedItem = presetSelectorView.getSelectedItem();
        if (selectedItem == null
                || !PresetSelectorItemViewModel.Type.CUSTOM.equals(selectedItem.getType())) {
            return;
        }
        int lightColor = LightColorHelper.getColorForState(deviceContext, lightState);
        PresetSelectorItemViewModel customItem = new PresetSelectorItemViewModel.Builder().setLabel("")
                .setColor(lightColor).setEditable(selectedItem.isEditable()).setSelected(true)
                .setSubText(Utils.valueOrDefault(lightState.getBrightness(), 1) + "%")
                .setType(PresetSelectorItemViewModel.Type.CUSTOM).setLightState(lightState)
                .setBackgroundResId(R.drawable.light_preset_pill_button_bgd).build();
        // Force refresh
        List<PresetSelectorItemViewModel> items = presetSelectorView.getItems();
        // The custom item is always the last one buildPresetItems adds, so replacing the last slot
        // updates it; handing the list back to setItems makes the view redraw.
        int selectedIndex = items.size() - 1;
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            items.set(selectedIndex, customItem);
            presetSelectorView.setItems(items);
        }
    }

    protected List<PresetSelectorItemViewModel> buildPresetItems(LightState currentLightState,
            List<LightState> recentLightStates) {
        // A match among the recents means a preset is selected and no separate custom item is
        // shown.
        LightState selected = currentLightState == null ? null : LightControlUtils
                .findMatchingState(deviceContext, currentLightState, recentLightStates);
        boolean customPresetSelected = (selected != null);
        // A null relay state counts as off. A null currentLightState selects no item.
        boolean isOffState = currentLightState != null
                && (Utils.valueOrDefault(currentLightState.getRelayState(), 0) <= 0);
        boolean isWhiteModeState = currentLightState != null
                && LightControlUtils.isCircadianMode(currentLightState);
        // Example: relay 1, normal mode and no matching recent make showCustomState true, and the
        // last slot shows that state; relay 0 selects OFF instead and the last slot becomes the
        // plain label.
        boolean showCustomState = currentLightState != null
                && !customPresetSelected && !isOffState && !isWhiteModeState;

        List<PresetSelectorItemViewModel> items = new ArrayList<>();
        // Off state
        LightState offState = createDefaultLightState();
        offState.setRelayState(0);
        items.add(
                new PresetSelectorItemViewModel.Builder().setLabel(getResources().getString(R.string.button_off_uppercase))
                        .setColor(getResources().getColor(R.color.white)).setEditable(false).setSelected(isOffState).setSubText("")
                        .setType(PresetSelectorItemViewModel.Type.OFF).setLightState(offState)
                        .setBackgroundResId(R.drawable.pill_button_bgd).build());

        // Auto white is offered only when the resolved traits are colour or colour temperature.
        if (supportsCircadian()) {
            LightState autoWhiteState = createDefaultLightState();
            autoWhiteState.setMode(LightMode.CIRCADIAN);
            items.add(new PresetSelectorItemViewModel.Builder()
                    .setLabel(getResources().getString(R.string.picker_white_auto_white)).setColor(null).setEditable(false)
                    .setSelected(isWhiteModeState).setSubText("")
                    .setType(PresetSelectorItemViewModel.Type.AUTO_WHITE).setLightState(autoWhiteState)
                    .setBackgroundResId(R.drawable.button_auto_white).build());
        }

        // Build recent states; at most four, missing entries are skipped
        if (!recentLightStates.isEmpty()) {
            int presetIndex;
            // Fewer than four recents throw IndexOutOfBoundsException at the missing positions,
            // which is logged and skipped; with two recents, positions 2 and 3 are skipped.
            for (int i = 0; i < 4; i++) {
                try {
                    LightState presetState = recentLightStates.get(i);
                    // Missing mode and relay are filled in on the recent state object itself, as
                    // normal and on, before it is coloured and stored in the item.
                    if (presetState.getMode() == null) {
                        presetState.setMode(LightMode.NORMAL);
                    }
                    if (presetState.getRelayState() == null) {
                        presetState.setRelayState(1);
                    }
                    int color = LightColorHelper.getColorForState(deviceContext, presetState);
                    String brightnessString = Utils.valueOrDefault(presetState.getBrightness(), 0) + "%";
                    // A preset is selected when the matched state's index equals this loop
                    // position: a match with index 2 selects the third recent, while a null index
                    // becomes -1 and selects none.
                    presetIndex = customPresetSelected ? Utils.valueOrDefault(selected.getIndex(), -1) : -1;
                    items.add(new PresetSelectorItemViewModel.Builder().setLabel("").setColor(color).setEditable(false)
                            .setSelected(customPresetSelected && presetIndex == i).setSubText(brightnessString)
                            .setType(PresetSelectorItemViewModel.Type.PRESET)
                            .setLightState(presetState).setBackgroundResId(R.drawable.light_preset_pill_button_bgd)
                            .build());
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    Logger2.e(tagLog, Log.getStackTraceString(e));
                }
            }
        }

        // The custom item is editable only on dimmers and shows its brightness, defaulting to 1
        // when missing.
        if (showCustomState) {
            int color = LightColorHelper.getColorForState(deviceContext, currentLightState);
            items.add(new PresetSelectorItemViewModel.Builder().setLabel("").setColor(color)
                    .setEditable(DeviceType.getDeviceTypeFrom(deviceContext) == DeviceType.SMART_DIMMER)
                    .setSelected(true).setSubText(Utils.valueOrDefault(currentLightState.getBrightness(), 1) + "%")
                    .setType(PresetSelectorItemViewModel.Type.CUSTOM)
                    .setLightState(currentLightState).setBackgroundResId(R.drawable.light_preset_pill_button_bgd)
                    .build());
        } else {
            // Otherwise a plain white item labelled custom on dimmers and current elsewhere fills
            // the slot; it carries currentLightState, which may be null.
            items.add(new PresetSelectorItemViewModel.Builder()
                    .setLabel(getString(DeviceType.getDeviceTypeFrom(deviceContext) == DeviceType.SMART_DIMMER
                            ? R.string.bulb_custom_uppercase
                            : R.string.text_current_uppercase))
                    .setColor(getResources().getColor(R.color.white)).setEditable(false).setSelected(false).setSubText("")
                    .setType(PresetSelectorItemViewModel.Type.CUSTOM).setLightState(currentLightState)
                    .setBackgroundResId(R.drawable.pill_button_bgd).build());
        }
        return items;
    }

    /**
     * Base state for the off item, auto white and the first custom edit: normal mode, relay on,
     * brightness 1, and colour temperature, hue and saturation 0.
     */
    private LightState createDefaultLightState() {
        LightState lightState = new LightState();
        lightState.setMode(LightMode.NORMAL);
        lightState.setRelayState(1);
        lightState.setBrightness(1);
        lightState.setColorTemperature(0);
        lightState.setHue(0);
        lightState.setSaturation(0);
        return lightState;
    }

    /**
     * Returns null for missing arguments, a missing or empty string, or JSON Gson cannot parse;
     * parse errors are logged.
     */
    private LightState parseInitialLightState(Bundle arg) {
        LightState initialLightState = null;
        if (arg != null && arg.containsKey(initialLightStateExtraKey)) {
            String json = arg.getString(initialLightStateExtraKey, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    initialLightState = Utils.fromJson(json, LightState.class);
                } catch (JsonSyntaxException e) {
                    Logger2.e(tagLog, Log.getStackTraceString(e));
                }
            }
        }
        return initialLightState;
    }

    private void updateTitle() {
        String title = deviceContext.getDeviceAlias();
        toolbarTitleView.setText(title);
    }

    /**
     * A new resolver is built and registered on each call, then asked for the device's trait set.
     */
    private boolean supportsCircadian() {
        TraitResolver.TraitSet capability = getDeviceCapability();
        return (capability instanceof TraitResolver.ColorTraits)
                || (capability instanceof TraitResolver.ColorTemperatureTraits);
    }

    private TraitResolver.TraitSet getDeviceCapability() {
        TraitResolver factory = new TraitResolver();
        factory.registerTraits();
        return factory.resolveTraits(deviceContext);
    }

    @Override
    public LightState currentLightState() {
        PresetSelectorItemViewModel selectedItem = presetSelectorView.getSelectedItem();
        if (selectedItem != null && selectedItem.getLightState() != null) {
            return selectedItem.getLightState();
        }
        return null;
    }

    private void trackPickerAnalytics() {
        // Fire analytics
        PresetSelectorItemViewModel selectedItem = presetSelectorView.getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        PresetSelectorItemViewModel.Type type = selectedItem.getType();
        if (type == null) {
            return;
        }

        String action = "";
        // Types other than these four leave the action empty, so no event is sent.
        switch (type) {
            case OFF:
                action = "off";
                break;
            case CUSTOM:
                action = "current";
                break;
            case PRESET:
                action = "preset";
                break;
            case AUTO_WHITE:
                action = "auto_white";
                break;
        }

        if (TextUtils.isEmpty(action)) {
            return;
        }

        // The event carries the action plus the device parameters from AnalyticsUtil.
        AnalyticsTracker.dispatchEvent(
                AnalyticsEvent.builder().setName("scene_control_picker").putString("action", action)
                        .putAll(AnalyticsUtil.deviceParams(deviceContext)).build());
    }

    /**
     * Subclasses can override this to use another item layout.
     */
    protected int getItemLayoutResId() {
        return R.layout.view_light_preset_selector_item;
    }
}
