/*
 * Shows a light device's preset and recent light states in two tabs and sends the chosen state to
 * the presenter. The device id travels in the arguments bundle from newInstance and is resolved to
 * deviceContext in onCreateView, before onViewCreated builds the items from the device's preferred
 * states and from the recent-state store. Tapping a preset applies it, or opens
 * LightPickerActivity when its edit control is tapped; a successful picker result comes back
 * through onActivityResult and rebuilds the presets. A state that requires a location while the
 * account has no valid one brings up a sync-location dialog instead of being applied. Activity
 * results also arrive as ActivityResult events from MainThreadEventBus, registered in onCreate and
 * unregistered in H.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ViewFlipper;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.location.CoordinateFormatter;
import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment;
import com.jaltatia.hellotp.features.device.DeviceConfigHelper;
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetSelectorItemViewModel;
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetSelectorView;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.features.device.detail.light.preset.recent.LightRecentSelectionView;
import com.jaltatia.hellotp.features.device.detail.light.preset.recent.RecentLightStateStore;
import com.jaltatia.hellotp.features.device.light.LightColorUtils;
import com.jaltatia.hellotp.features.device.light.LightStateHelper;
import com.jaltatia.hellotp.ui.RadioButtonGroup;
import itemclick.RecyclerItemClickHelper;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import app.device.util.AppIotUtils;
import com.jaltatia.sdk_shim.DeviceContextShim;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SysaRiaSelectionFragment extends AbstractMvpFragment implements SysaRiaContract.View {

    public static final String TAG = SysaRiaSelectionFragment.class.getSimpleName();

    /**
     * Bundle key for the device id; prefixing with TAG keeps it distinct from other fragments'
     * argument keys.
     */
    private static final String KEY_DEVICE_ID = TAG + "_EXTRA_KEY_DEVICE_ID";

    /**
     * Fragment-manager tag used both to find an already shown sync-location dialog and to forward
     * results to it.
     */
    private static final String SYNC_LOCATION_DIALOG_TAG = TAG + "_SYNC_LOCATION_DIALOG";

    /**
     * Child 0 holds the presets list and child 1 the recents list, matching the indices used by
     * tabCheckedListener.
     */
    private ViewFlipper tabSwitcher;

    private PresetSelectorView presetSelectorView;

    private LightRecentSelectionView recentSelectorView;

    private RadioButtonGroup tabController;

    /**
     * Looked up from the service registry in onCreateView, so it is only usable after that call.
     */
    private RecentLightStateStore recentStateStore;

    /**
     * Null until readArguments finds the device id in the arguments; every item builder and the
     * presenter call read it.
     */
    private DeviceContext deviceContext;

    /**
     * Reads the group's checked id rather than isChecked, so the result is the same whether the
     * event came from the button turning on or off.
     */
    private CompoundButton.OnCheckedChangeListener tabCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int tabId = tabController.getCheckedId();
            if (tabId == R.id.presets_tab) {
                tabSwitcher.setDisplayedChild(0);
            } else if (tabId == R.id.recents_tab) {
                tabSwitcher.setDisplayedChild(1);
            } else {
                // Any id other than the two tabs falls back to the presets child.
                tabSwitcher.setDisplayedChild(0);
            }
        }
    };

    /**
     * Position indexes presetSelectorView.getItems(), which starts with the auto-white item when
     * supportsAutoWhite is true, so preset positions shift by one on such devices.
     */
    private RecyclerItemClickHelper.OnItemClickListener presetItemClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            // The edit control and the item body share this listener; the view's id tells them
            // apart.
            boolean isEditButtonClicked = view.getId() == R.id.edit_selector;
            if (isEditButtonClicked) {
                openLightPicker(position);
            } else {
                try {
                    PresetSelectorItemViewModel viewModel = presetSelectorView.getItems().get(position);
                    applyLightState(viewModel.getLightState());
                } catch (IndexOutOfBoundsException e) {
                    AppLog.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
    };

    /**
     * Recent items padded as EMPTY carry a null light state, so tapping one of those does nothing.
     */
    private RecyclerItemClickHelper.OnItemClickListener recentItemClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            try {
                PresetSelectorItemViewModel viewModel = recentSelectorView.getItems().get(position);
                if (viewModel.getLightState() != null) {
                    applyLightState(viewModel.getLightState());
                }
            } catch (IndexOutOfBoundsException e) {
                AppLog.e(TAG, Log.getStackTraceString(e));
            }
        }
    };

    /**
     * Only the device id is stored, not the context itself; readArguments resolves it back through
     * the device manager when the view is created.
     */
    public static Fragment newInstance(DeviceContext deviceContext) {
        Fragment fragment = new SysaRiaSelectionFragment();
        Bundle bdl = new Bundle();
        bdl.putString(KEY_DEVICE_ID, deviceContext.getDeviceId());
        // The arguments bundle is handed to g on the new fragment; readArguments later reads it
        // back through l.
        fragment.g(bdl);
        return fragment;
    }

    /**
     * Launches the picker with the tapped item's state so it opens on that preset; an empty list
     * or a stale position leaves the picker closed.
     */
    private void openLightPicker(int lightIndex) {
        List<PresetSelectorItemViewModel> viewModels = presetSelectorView.getItems();
        if (!viewModels.isEmpty()) {
            try {
                PresetSelectorItemViewModel viewModel = viewModels.get(lightIndex);
                LightPickerActivity.start(r(), deviceContext.getDeviceId(), viewModel.getLightState(), true);
            } catch (IndexOutOfBoundsException e) {
                AppLog.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * The location check comes first, so a state needing location never reaches the presenter
     * while the account location is invalid. When ay() returns null the state is dropped with no
     * message.
     */
    private void applyLightState(LightState lighState) {
        if (needsLocationSync(lighState)) {
            showSyncLocationDialog();
        } else {
            if (ay() != null) {
                ((SysaRiaContract.Presenter) ay()).setLightState(deviceContext, lighState);
            }
        }
    }

    private void setPresetItems(List<PresetSelectorItemViewModel> viewModels) {
        presetSelectorView.setItems(viewModels);
    }

    /**
     * Builds the recents row padded to five slots. Example: two stored states give two PRESET
     * items plus three EMPTY white items, five in all; zero stored states give an empty list with
     * no padding; seven stored states give seven items, since nothing trims the list.
     */
    private List<PresetSelectorItemViewModel> buildRecentItems() {
        int maxRecents = 5;
        List<PresetSelectorItemViewModel> viewModels = new ArrayList<>();
        List<LightState> recentLightStates = recentStateStore.getRecentStates(deviceContext);
        if (!recentLightStates.isEmpty()) {
            for (LightState recentState : recentLightStates) {

                // a null mode is the same as NORMAL mode
                if (recentState.getMode() == null) {
                    // This sets the mode on the state object returned by the store itself, not on
                    // a copy made here.
                    recentState.setMode(LightMode.NORMAL);
                }

                // a null relayState is the same as ON
                if (recentState.getRelayState() == null) {
                    recentState.setRelayState(1);
                }

                int color = LightColorUtils.getColor(deviceContext, recentState);
                // A null brightness falls back to 0 through Utils.getValueOrDefault, so the
                // subtitle reads "0%"; a brightness of 75 reads "75%".
                String brightnesString = Utils.getValueOrDefault(recentState.getBrightness(), 0) + "%";

                PresetSelectorItemViewModel presetViewModel = new PresetSelectorItemViewModel.Builder()
                        .title("")
                        .color(color)
                        .editable(false)
                        .subtitle(brightnesString)
                        .selected(false)
                        .type(PresetSelectorItemViewModel.Type.PRESET)
                        .lightState(recentState)
                        .backgroundResource(R.drawable.light_preset_pill_button_bgd)
                        .build();

                viewModels.add(presetViewModel);
            }
        }
        // Padding only happens when there is at least one real recent item.
        if (!viewModels.isEmpty() && viewModels.size() < maxRecents) {
            int totalEmptyItems = maxRecents - viewModels.size();
            for (int i = 0; i < totalEmptyItems; i++) {
                PresetSelectorItemViewModel emptyViewModel = new PresetSelectorItemViewModel.Builder()
                        .title("")
                        .color(s().getColor(R.color.white))
                        .editable(false)
                        .subtitle("")
                        .selected(false)
                        .type(PresetSelectorItemViewModel.Type.EMPTY)
                        .lightState((LightState) null)
                        .backgroundResource(R.drawable.light_preset_pill_button_bgd)
                        .build();

                viewModels.add(emptyViewModel);
            }
        }
        return viewModels;
    }

    /**
     * True only for temperature or colour display configurations; other configurations get no
     * auto-white item.
     */
    private boolean supportsAutoWhite() {
        DeviceConfigHelper.DeviceConfiguration displayConfiguration = getDisplayConfiguration();
        return (displayConfiguration instanceof DeviceConfigHelper.TempDisplayConfig)
                || (displayConfiguration instanceof DeviceConfigHelper.ColorDisplayConfig);
    }

    /**
     * Creates and initialises a new DeviceConfigHelper on every call before looking up the
     * configuration for deviceContext.
     */
    private DeviceConfigHelper.DeviceConfiguration getDisplayConfiguration() {
        DeviceConfigHelper displayRegistry = new DeviceConfigHelper();
        displayRegistry.init();
        return displayRegistry.getConfiguration(deviceContext);
    }

    /**
     * Base state with normal mode, relay on (1) and brightness 1; buildPresetItems reuses it for
     * auto-white and replaces the mode with CIRCADIAN.
     */
    private LightState createDefaultLightState() {
        LightState defaultState = new LightState();
        defaultState.setMode(LightMode.NORMAL);
        defaultState.setRelayState(1);
        defaultState.setBrightness(1);
        return defaultState;
    }

    private void showSyncLocationDialog() {
        // Returns without showing anything when r() or r().h() is null.
        if (r() != null && r().h() != null) {
            SyncLocationDialogFragment syncLocationDialogFragment =
                    (SyncLocationDialogFragment) r().h().findFragmentByTag(SYNC_LOCATION_DIALOG_TAG);
            // Reusing the dialog found by tag stops repeated taps from stacking several dialogs.
            if (syncLocationDialogFragment == null) {
                String title = c(R.string.location_required_title);
                String text = c(R.string.location_required_text_circadian);
                syncLocationDialogFragment = SyncLocationDialogFragment.newInstance(title, text);
                syncLocationDialogFragment.show(r(), SYNC_LOCATION_DIALOG_TAG);
            }
        }
    }

    private void updateRecentItems(List<PresetSelectorItemViewModel> viewModels) {
        recentSelectorView.setItems(viewModels, deviceContext);
    }

    /**
     * Both parts must hold: the account location fails CoordinateFormatter.isValid and
     * LightStateHelper says the state needs a location.
     */
    private boolean needsLocationSync(LightState lightState) {
        Location location = TPDeviceManager.getAccountManager().getUserAccount().getLocation();
        return !CoordinateFormatter.isValid(location) && LightStateHelper.requiresLocation(lightState);
    }

    /**
     * If the bundle or the key is absent, deviceContext keeps its current value, which is null on
     * a new instance.
     */
    private void readArguments() {
        if (l() != null) {
            Bundle bundle = l();
            if (bundle.containsKey(KEY_DEVICE_ID)) {
                deviceContext = TPDeviceManager.getDeviceManager().getDeviceContext(bundle.getString(KEY_DEVICE_ID));
            }
        }
    }

    /**
     * Produces at most five items: an optional auto-white entry first, then up to four editable
     * presets from the device's preferred states.
     */
    private List<PresetSelectorItemViewModel> buildPresetItems() {
        List<PresetSelectorItemViewModel> viewModels = new ArrayList<>();
        if (supportsAutoWhite()) {
            LightState autoWhiteState = createDefaultLightState();
            autoWhiteState.setMode(LightMode.CIRCADIAN);
            PresetSelectorItemViewModel viewModel = new PresetSelectorItemViewModel.Builder()
                    .title(s().getString(R.string.picker_white_auto_white))
                    .color((Integer) null)
                    .editable(false)
                    .subtitle("")
                    .selected(false)
                    .type(PresetSelectorItemViewModel.Type.AUTO_WHITE)
                    .lightState(autoWhiteState)
                    .backgroundResource(R.drawable.button_auto_white)
                    .build();
            viewModels.add(viewModel);
        }
        LightDeviceState lightDeviceState = DeviceContextShim.getDeviceState(deviceContext, LightDeviceState.class);
        // A missing device state and a null preferred-state list both become an empty list, so no
        // presets are added.
        List<LightState> lightStates = (lightDeviceState == null) ? Collections.<LightState>emptyList() : lightDeviceState.getPreferredState();
        if (lightStates == null) {
            lightStates = Collections.emptyList();
        }
        if (!lightStates.isEmpty()) {
            // Always tries four indices; with only two preferred states, indices 2 and 3 throw
            // IndexOutOfBoundsException, which is logged, and two presets are added.
            for (int i = 0; i < 4; i++) {
                try {
                    LightState defaultState = lightStates.get(i);

                    // a null mode is the same as NORMAL mode
                    if (defaultState.getMode() == null) {
                        defaultState.setMode(LightMode.NORMAL);
                    }

                    // a null relayState is the same as ON
                    if (defaultState.getRelayState() == null) {
                        defaultState.setRelayState(1);
                    }

                    int color = LightColorUtils.getColor(deviceContext, defaultState);
                    String brightnesString = Utils.getValueOrDefault(defaultState.getBrightness(), 0) + "%";

                    PresetSelectorItemViewModel itemViewModel = new PresetSelectorItemViewModel.Builder()
                            .title("")
                            .color(color)
                            .editable(true)
                            .subtitle(brightnesString)
                            .selected(false)
                            .type(PresetSelectorItemViewModel.Type.PRESET)
                            .lightState(defaultState)
                            .backgroundResource(R.drawable.light_preset_pill_button_bgd)
                            .build();

                    viewModels.add(itemViewModel);
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    AppLog.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
        return viewModels;
    }

    @Override
    public void H() {
        // Undoes the bus registration made in onCreate.
        super.H();
        MainThreadEventBus.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The store and deviceContext are set before inflating, so both are ready when
        // onViewCreated builds the item lists.
        recentStateStore = TPDeviceManager.getServiceRegistry().get(RecentLightStateStore.class);
        readArguments();
        final View view = inflater.inflate(R.layout.fragment_light_preset, container, false);
        return view;
    }

    @Override
    public a_2 a() {
        return newPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful picker result rebuilds the presets from the device state, picking up any
        // preset the picker changed.
        if (resultCode == Activity.RESULT_OK && requestCode == LightPickerActivity.REQUEST_CODE && data != null) {
            setPresetItems(buildPresetItems());
        } else if (resultCode == Activity.RESULT_OK && requestCode == SyncLocationDialogFragment.REQUEST_CODE && t() != null) {
            // Delegate sync location request to its dialog
            Fragment f = t().findFragmentByTag(SYNC_LOCATION_DIALOG_TAG);
            if (f != null) {
                // When the dialog is no longer attached, the result is dropped.
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabSwitcher = (ViewFlipper) view.findViewById(R.id.tab_switcher);

        presetSelectorView = (PresetSelectorView) view.findViewById(R.id.preset_selector_view);
        // The listener removes itself first, so it runs once per view; it then attaches the click
        // listener and rebuilds the presets, and returning true lets the drawing pass go on.
        presetSelectorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                presetSelectorView.getViewTreeObserver().removeOnPreDrawListener(this);
                presetSelectorView.setItemClickListener(presetItemClickListener);
                setPresetItems(buildPresetItems());
                return true;
            }
        });

        recentSelectorView = (LightRecentSelectionView) view.findViewById(R.id.recents_selector_view);
        recentSelectorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recentSelectorView.getViewTreeObserver().removeOnPreDrawListener(this);
                recentSelectorView.setItemClickListener(recentItemClickListener);
                updateRecentItems(buildRecentItems());
                return true;
            }
        });

        View tabContainerView = view.findViewById(R.id.presetsRecentsTabContainerView);
        tabController = new RadioButtonGroup(
                tabContainerView,
                R.id.presets_tab,
                R.id.recents_tab);
        tabController.setOnCheckedChangeListener(tabCheckedListener);
        // Checking the presets tab runs tabCheckedListener, so the flipper starts on child 0.
        tabController.check(tabContainerView, R.id.presets_tab);

        // The lists are also filled right away; the pre-draw listeners fill them a second time
        // just before the first draw.
        setPresetItems(buildPresetItems());
        updateRecentItems(buildRecentItems());
    }

    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }

    public void closeScreen() {
        // Ends the hosting screen returned by r(), not only this fragment.
        r().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive ActivityResult events until H unregisters
        // it.
        MainThreadEventBus.getInstance().register(this);
    }

    /**
     * Builds a new presenter on each call, with a user context made from the app configuration and
     * the shared device manager.
     */
    public SysaRiaContract.Presenter newPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(p()));
        return new SysaRiaPresenter(userContext, TPDeviceManager.getDeviceManager());
    }

    /**
     * Turns a bus ActivityResult event into a direct onActivityResult call, so results from either
     * source take the same path.
     */
    public void onEventMainThread(ActivityResult e) {
        int requestCode = e.getRequestCode();
        int resultCode = e.getResultCode();
        Intent intent = e.getData();
        onActivityResult(requestCode, resultCode, intent);
    }
}
