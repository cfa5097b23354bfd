/*
 * Shows a light's saved presets and recent states on two tabs and applies whichever one the user
 * taps. Only a device id travels in the arguments; the device context and recent store are loaded
 * before inflation, and each selector is filled once in onViewCreated and again on its first
 * pre-draw, when its click listener is attached. Taps either open the light picker to edit a
 * preset or go through applyPresetState, which shows a location-sync dialog for circadian states
 * without a valid location and otherwise calls the presenter. Results arrive on the main-thread
 * event bus and can rebuild the preset list.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset_old;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.lighting2.LightColorHelper;
import app.lighting2.LightControlUtils;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment;
import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectorItemViewModel;
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectorView;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.recent.LightRecentSelectionView;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.recent.LightRecentStore;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import itemclick.RecyclerItemClickHelper;

import location.LocationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Displays the presets UI for an {@link LightDeviceState}
 *
 */
public class SysaRiaSelectionFragment
    extends AbstractMvpFragment<LegacySysaRiaView, LegacySysaRiaPresenter>
    implements LegacySysaRiaView {

    public static final String TAG = "SysaRiaSelectionFragment";

    /**
     * Argument key for the device id; only the id is stored, and loadDeviceContext looks the
     * context up again from it.
     */
    private static final String DEVICE_ID_KEY = SysaRiaSelectionFragment.class.getSimpleName() + "_EXTRA_KEY_DEVICE_ID";

    /**
     * Fragment tag used both to avoid showing the sync dialog twice and to find that dialog when
     * forwarding its result.
     */
    private static final String SYNC_LOCATION_DIALOG_TAG = SysaRiaSelectionFragment.class.getSimpleName() + "_SYNC_LOCATION_DIALOG";

    /**
     * Stays null when the arguments lack the id; the item builders and the presenter call receive
     * it as is.
     */
    private DeviceContext deviceContext;

    /**
     * Set to show the child whose index equals the selected tab position.
     */
    private ViewFlipper tabSwitcher;

    private PresetSelectorView presetSelectorView;

    private LightRecentSelectionView recentSelectorView;

    private SlidingSelectorTabLayout tabLayout;

    /**
     * Source of recent states, fetched from the dependency container in onCreateView, so
     * buildRecentItems can only run after onCreateView.
     */
    private LightRecentStore recentPresenter;

    /**
     * On a preset row, the edit control opens the picker for that row and any other part applies
     * the row's state; a position beyond the list is logged and ignored.
     */
    private RecyclerItemClickHelper.OnItemClickListener presetClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            if (view.getId() == ViewIds.edit_selector) {
                openPickerForPreset(position);
            }
            else {
                try {
                    // Get the preset and apply the color
                    PresetSelectorItemViewModel presetItem = presetSelectorView.getItems().get(position);
                    LightState lightState = presetItem.getLightState();
                    applyPresetState(lightState);
                }
                catch (IndexOutOfBoundsException e) {
                    Logger2.warn(TAG, Log.getStackTraceString(e));
                }
            }
        }
    };

    /**
     * Every tap on a recent row applies that row's state, including a placeholder row, which
     * passes its null state on to applyPresetState.
     */
    private RecyclerItemClickHelper.OnItemClickListener recentClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            try {
                // Get the preset and apply the color
                PresetSelectorItemViewModel recentItem = (PresetSelectorItemViewModel) recentSelectorView.getItems().get(position);
                LightState lightState = recentItem.getLightState();
                applyPresetState(lightState);
            }
            catch (IndexOutOfBoundsException e) {
                Logger2.warn(TAG, Log.getStackTraceString(e));
            }
        }
    };

    /**
     * Only the device id goes into the arguments; loadDeviceContext turns it back into a context.
     */
    public static Fragment newInstance(DeviceContext deviceContext) {

        Fragment fragment = new SysaRiaSelectionFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID_KEY, deviceContext.getDeviceId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEventMainThread receive ActivityResult events until onDestroy
        // unregisters the fragment.
        MainThreadEventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The store and the device context are loaded before the view exists, because
        // onViewCreated immediately builds both item lists from them.
        recentPresenter = (LightRecentStore) AppController.getInstance().getDependencyContainer().get(LightRecentStore.class);
        loadDeviceContext();
        return inflater.inflate(LayoutRes2.fragment_light_preset, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadEventBus.getInstance().unregister(this);
    }

    /**
     * Turns an ActivityResult event into an onActivityResult call, so results delivered through
     * the bus are handled in the same place as direct ones.
     */
    public void onEventMainThread(ActivityResult result) {

        onActivityResult(result.getRequestCode(), result.getResultCode(), result.getData());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        this.tabSwitcher = (ViewFlipper) view.findViewById(ViewIds.tab_switcher);

        this.presetSelectorView = (PresetSelectorView) view.findViewById(ViewIds.preset_selector_view);
        // The first pre-draw attaches the click listener and rebuilds the presets once the
        // selector has been laid out.
        this.presetSelectorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){

            @Override
            public boolean onPreDraw() {
                // Remove the listener before drawing so this is only called once
                presetSelectorView.getViewTreeObserver().removeOnPreDrawListener(this);
                presetSelectorView.setupWithListener(presetClickListener);
                updatePresetItems(buildPresetItems());
                return true;
            }
        });

        this.recentSelectorView = (LightRecentSelectionView) view.findViewById(ViewIds.recents_selector_view);
        // The recents get the same one-time setup on their first pre-draw.
        this.recentSelectorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){

            @Override
            public boolean onPreDraw() {
                // Remove the listener before drawing so this is only called once
                recentSelectorView.getViewTreeObserver().removeOnPreDrawListener(this);
                recentSelectorView.setupWithListener(recentClickListener);
                updateRecentItems(buildRecentItems());
                return true;
            }
        });
        setupTabs(view);

        // Both lists are also filled right away; the pre-draw pass fills them again.
        this.updatePresetItems(buildPresetItems());
        this.updateRecentItems(buildRecentItems());
    }

    @Override
    public LegacySysaRiaPresenter createPresenter() {
        // The presenter gets a user context built from the app configuration together with the
        // shared AppManager.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        return new LegacySysaRiaPresenterImpl(userContext, AppController.getInstance().getAppManager());
    }

    @Override
    public void close() {
        // Called by the presenter when a transition finishes; it finishes the host activity, not
        // just this fragment.
        this.getActivity().finish();
    }

    private void loadDeviceContext() {

        // Without the id argument the device context stays null.
        if (getArguments() != null && getArguments().containsKey(DEVICE_ID_KEY)) {
            String deviceId = getArguments().getString(DEVICE_ID_KEY);
            this.deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        }
    }

    private TraitResolver.TraitSet resolveDeviceHandler() {
        // A fresh resolver is built and its traits are registered on every call; the class of the
        // returned trait set decides auto-white support.
        final TraitResolver resolver = new TraitResolver();
        resolver.registerTraits();
        return resolver.resolveTraits(this.deviceContext);
    }

    private void openPickerForPreset(int position) {

        List<PresetSelectorItemViewModel> items = this.presetSelectorView.getItems();
        // Editing is offered only from a non-empty preset list; the picker starts on the activity
        // with the row's state and a true flag.
        if (!items.isEmpty()) {

            try {
                // Open the light picker activity
                PresetSelectorItemViewModel presetItem = items.get(position);
                LightState lightState = presetItem.getLightState();
                LightPickerActivity.startForResult(getActivity(), this.deviceContext.getDeviceId(), lightState, true);
            }
            catch (IndexOutOfBoundsException e) {
                Logger2.warn(TAG, Log.getStackTraceString(e));
            }
        }
    }

    private void applyPresetState(LightState lightState) {

        // A circadian state with no valid stored location opens the sync dialog instead of being
        // sent; any other state goes to the presenter, if one exists.
        if (needsLocationSync(lightState)) {
            showSyncLocationDialog();
            return;
        }

        if (getPresenter() != null) {
            this.getPresenter().transitionLightState(this.deviceContext, lightState);
        }
    }

    private void setupTabs(View view) {

        tabLayout = (SlidingSelectorTabLayout) view.findViewById(ViewIds.layout_sliding_selector_tab);

        // The tabs are added in order, presets at position 0 and recents at position 1; the
        // listener below maps any other position to child 0.
        CustomizableTabLayout.Tab presetTab = tabLayout.newTab();
        presetTab.setText(getString(StringIds.presets_and_recents_presets));
        tabLayout.addTab(presetTab);

        CustomizableTabLayout.Tab recentTab = tabLayout.newTab();
        recentTab.setText(getString(StringIds.presets_and_recents_recents));
        tabLayout.addTab(recentTab);

        ((SlidingSelectorTabLayout) tabLayout).addOnTabSelectedListener(new CustomizableTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(CustomizableTabLayout.Tab tab)
            {
                if (tab.getPosition() == 0) {
                    tabSwitcher.setDisplayedChild(0);
                }
                else if (tab.getPosition() == 1) {
                    tabSwitcher.setDisplayedChild(1);
                }
                else {
                    tabSwitcher.setDisplayedChild(0);
                }
            }

            @Override
            public void onTabUnselected(CustomizableTabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(CustomizableTabLayout.Tab tab)
            {
            }
        });

    }

    private boolean needsLocationSync(LightState lightState)
    {
        // True only when the stored location fails isValidCoordinates and the state is circadian;
        // both conditions must hold.
        return !LocationUtils.isValidCoordinates(AppController.getInstance().getDeviceClient().getLocationStore().getStoredLocation())
                && LightControlUtils.isCircadianMode(lightState);
    }

    private void showSyncLocationDialog()
    {
        // Without an activity or fragment manager there is nowhere to show the dialog, so nothing
        // happens.
        if (this.getActivity() == null || this.getActivity().getSupportFragmentManager() == null) {
            return;
        }

        FragmentManager fm = this.getActivity().getSupportFragmentManager();
        SyncLocationDialogFragment diag = (SyncLocationDialogFragment) fm.findFragmentByTag(SYNC_LOCATION_DIALOG_TAG);
        // A dialog already present under the same tag is left alone, so repeated taps show it only
        // once.
        if (diag == null) {
            String title = getString(StringIds.location_required_title);
            String text = getString(StringIds.location_required_text_circadian);
            SyncLocationDialogFragment.newInstance(title, text).showSafely(getActivity(), SYNC_LOCATION_DIALOG_TAG);
        }
    }

    private void updatePresetItems(List<PresetSelectorItemViewModel> viewModels) {

        this.presetSelectorView.setItems(viewModels);
    }

    private void updateRecentItems(List<PresetSelectorItemViewModel> viewModels) {

        // Unlike the presets, the recents are handed the device context along with the items.
        this.recentSelectorView.showPresets(viewModels, this.deviceContext);
    }

    private List<PresetSelectorItemViewModel> buildPresetItems() {

        // Items come out as an optional auto-white entry first, followed by up to four preferred
        // states in stored order.
        List<PresetSelectorItemViewModel> items = new ArrayList<>();

        // Auto-white is only offered for bulbs with color or color temperature support
        if (isAutoWhiteAvailable()) {

            // Auto-white starts from the default state (normal mode, relay 1, brightness 1) and
            // only switches the mode to CIRCADIAN.
            LightState autoWhiteState = createDefaultLightState();
            autoWhiteState.setMode(LightMode.CIRCADIAN);
            items.add(new PresetSelectorItemViewModel.Builder()
                    .setLabel(getResources().getString(StringIds.picker_white_auto_white))
                    .setColor(null)
                    .setEditable(false)
                    .setSubText("")
                    .setVisible(false)
                    .setType(PresetSelectorItemViewModel.Type.AUTO_WHITE)
                    .setLightState(autoWhiteState)
                    .setBackgroundResId(DrawableIds.button_auto_white)
                    .build());
        }

        // Get the light device state
        LightDeviceState lightDeviceState = (LightDeviceState)DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
        // A missing device state and a null list both become an empty list, so no presets are
        // added.
        List<LightState> preferredStates = lightDeviceState == null ? Collections.emptyList() : lightDeviceState.getPreferredState();
        if (preferredStates == null) {
            preferredStates = Collections.emptyList();
        }

        // Build the presets
        boolean brightnessOnly = LightControlUtils.supportsBrightnessOnly(deviceContext);
        if (!preferredStates.isEmpty()) {

            // The loop always tries indices 0 to 3 and relies on the caught
            // IndexOutOfBoundsException for shorter lists: with two stored states, indices 2 and 3
            // are logged, and the list ends up with at most auto-white plus two presets.
            for (int i = 0; i < 4; i++)
            {
                try {
                    LightState state = preferredStates.get(i);
                    // The state objects from the list are changed in place: a missing mode becomes
                    // NORMAL and a missing relay state becomes 1.
                    if (state.getMode() == null){
                        state.setMode(LightMode.NORMAL);
                    }

                    if(state.getRelayState() == null){
                        state.setRelayState(1);
                    }

                    // On brightness-only devices every colour field is cleared, so the swatch
                    // colour and any later transition carry brightness alone.
                    if (brightnessOnly){
                        state.setColorTemperature(null);
                        state.setHue(null);
                        state.setSaturation(null);
                    }

                    int color = LightColorHelper.getColorForState(deviceContext, state);
                    // The sub text is the brightness, taken through Utils.get with fallback 0,
                    // followed by a percent sign.
                    String subText = Utils.get(state.getBrightness(), 0) + "%";
                    items.add(new PresetSelectorItemViewModel.Builder()
                            .setLabel("")
                            .setColor(color)
                            .setEditable(true)
                            .setSubText(subText)
                            .setVisible(false)
                            .setType(PresetSelectorItemViewModel.Type.PRESET)
                            .setLightState(state)
                            .setPresetIndex(i)
                            .setBackgroundResId(DrawableIds.light_preset_pill_button_bgd)
                            .build());
                }
                catch (IndexOutOfBoundsException | ClassCastException e) {
                    Logger2.warn(TAG, Log.getStackTraceString(e));
                }
            }
        }

        return items;
    }

    private List<PresetSelectorItemViewModel> buildRecentItems() {

        List<PresetSelectorItemViewModel> items = new ArrayList<>();

        // Recents are fetched per device and normalised the same way as presets, but they are
        // built as non-editable.
        List<LightState> recentStates = recentPresenter.getRecents(deviceContext);
        boolean brightnessOnly = LightControlUtils.supportsBrightnessOnly(deviceContext);
        if (!recentStates.isEmpty()) {

            for (LightState state : recentStates)
            {
                if (state.getMode() == null){
                    state.setMode(LightMode.NORMAL);
                }

                if(state.getRelayState() == null){
                    state.setRelayState(1);
                }

                if (brightnessOnly){
                    state.setColorTemperature(null);
                    state.setHue(null);
                    state.setSaturation(null);
                }

                int color = LightColorHelper.getColorForState(deviceContext, state);
                String subText = Utils.get(state.getBrightness(), 0) + "%";

                // presetIndex takes items.size() before each add, so the recents are numbered 0,
                // 1, 2 and so on, in order.
                items.add(new PresetSelectorItemViewModel.Builder()
                                  .setLabel("")
                                  .setColor(color)
                                  .setEditable(false)
                                  .setSubText(subText)
                                  .setVisible(false)
                                  .setType(PresetSelectorItemViewModel.Type.PRESET)
                                  .setLightState(state)
                                  .setPresetIndex(items.size())
                                  .setBackgroundResId(DrawableIds.light_preset_pill_button_bgd)
                                  .build());
            }
        }

        // After adding recent state items, we must fill in remainder with empty placeholder
        if (!items.isEmpty() && items.size() < 5) {

            // One to four recents are padded with white EMPTY placeholders up to five: two recents
            // get three placeholders. No recents leave the list empty, and five or more get none.
            int remaining = 5 - items.size();
            for (int i = 0; i < remaining; i++) {
                items.add(new PresetSelectorItemViewModel.Builder()
                                  .setLabel("")
                                  .setColor(getResources().getColor(ColorRes2.white))
                                  .setEditable(false)
                                  .setSubText("")
                                  .setVisible(false)
                                  .setType(PresetSelectorItemViewModel.Type.EMPTY)
                                  .setLightState(null)
                                  .setBackgroundResId(DrawableIds.light_preset_pill_button_bgd)
                                  .build());
            }
        }

        return items;
    }

    /**
     * Base state for the auto-white entry: normal mode, relay 1, brightness 1.
     */
    private LightState createDefaultLightState() {

        LightState lightState = new LightState();
        lightState.setMode(LightMode.NORMAL);
        lightState.setRelayState(1);
        lightState.setBrightness(1);
        return lightState;
    }

    private boolean isAutoWhiteAvailable() {
        TraitResolver.TraitSet traits = resolveDeviceHandler();
        // Auto-white is available only for colour-temperature or colour trait sets; any other
        // trait set, and null, gives false.
        return traits instanceof TraitResolver.ColorTemperatureTraits || traits instanceof TraitResolver.ColorTraits;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled picker or dialog changes nothing.
        if(resultCode == Activity.RESULT_OK) {

            if(requestCode == LightPickerActivity.requestCode) {
                if (data != null) {
                    // A picker result with data triggers a full rebuild of the presets from the
                    // device state; the returned data itself is not read.
                    this.updatePresetItems(buildPresetItems());
                }
            }
            else if (requestCode == SyncLocationDialogFragment.REQUEST_CODE) {

                // Forward result on to the Dialog
                if (getFragmentManager() != null) {
                    // The sync dialog, if it is still present under its tag, is given the result
                    // to handle.
                    Fragment dialog = getFragmentManager().findFragmentByTag(SYNC_LOCATION_DIALOG_TAG);
                    if (dialog != null) {
                        dialog.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

}
