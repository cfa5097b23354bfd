/*
 * Shows a dimmer's presets and applies the tapped one through the presenter. onCreateView resolves
 * the device id that newInstance put in the arguments to a device context. On the first pre-draw
 * pass, the selector's listener is wired and the list is filled with a gentle-off entry plus up to
 * four stored preferred states. Tapping an item's edit control opens the light picker, and a
 * successful picker result rebuilds the list, whether it arrives directly or through the
 * main-thread event bus. The presenter closes the activity once a state has been sent.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.preset;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityAnnouncer;
import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;
import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.lighting2.LightColorHelper;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectorItemViewModel;
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectorView;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.SysaRiaSelectionFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;

import itemclick.RecyclerItemClickHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmartDimmerPresetSelectionFragment extends AbstractMvpFragment<SmartDimmerPresetView, SmartDimmerPresetPresenter> implements
        SmartDimmerPresetView {
    /**
     * TAG is built from the bulb selection fragment's class name, not this class's.
     * DEVICE_ID_ARG_KEY derives from it, so renaming that class changes the argument key.
     */
    public static final String TAG = SysaRiaSelectionFragment.class.getSimpleName();
    private static final String DEVICE_ID_ARG_KEY = TAG + "_EXTRA_KEY_DEVICE_ID";

    /**
     * Stays null when the arguments carry no device id, and buildPresetItems then adds no
     * gentle-off entry.
     */
    private DeviceContext deviceContext;

    private PresetSelectorView presetSelectorView;

    /**
     * Gets both click routes from PresetSelectorView. A tap on the edit control opens the picker
     * for that position, and any other tap applies the item's light state. Out-of-range positions
     * such as -1 are caught and logged.
     */
    private RecyclerItemClickHelper.OnItemClickListener selectorListener = new RecyclerItemClickHelper.OnItemClickListener() {

        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            if (view.getId() == ViewIds.edit_selector) {
                launchPresetPicker(position);
            } else {
                // User selects an item in the list
                try {
                    final PresetSelectorItemViewModel item = presetSelectorView.getItems().get(position);
                    applyState(item.getLightState());
                } catch (IndexOutOfBoundsException e) {
                    AppLog.warn(TAG, Log.getStackTraceString(e));
                }
            }
        }
    };

    /**
     * Results other than RESULT_OK are ignored. An OK result from the light picker with non-null
     * data rebuilds the list from the saved preferred states.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK) {
            return;
        }

        if(requestCode == LightPickerActivity.requestCode && data != null) {
            setPresetItems(buildPresetItems());
        }
    }

    @Override
    public SmartDimmerPresetPresenter createPresenter() {
        return new SmartDimmerPresetPresenterImpl(AppConfig.getOrCreateInstance(getContext()), AppController.getInstance().getAppManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before inflation so that deviceContext is set before onViewCreated builds the
        // items.
        readArguments();

        return inflater.inflate(LayoutIds.fragment_smart_dimmer_preset, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus registration lasts from onCreate to onDestroy, following the fragment's lifetime
        // rather than its view's.
        MainThreadEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadEventBus.getInstance().unregister(this);
    }

    /**
     * The event bus finds this method by its name and calls it with posted results, which are
     * forwarded to onActivityResult.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ActivityResult result){
        onActivityResult(result.getRequestCode(), result.getResultCode(), result.getData());
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presetSelectorView = (PresetSelectorView) view.findViewById(ViewIds.preset_selector_view);
        // setup needs the inflated list, so it runs on the first pre-draw pass. The listener
        // removes itself first, so setup runs only once.
        presetSelectorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                presetSelectorView.getViewTreeObserver().removeOnPreDrawListener(this);
                presetSelectorView.setupWithListener(selectorListener);
                setPresetItems(buildPresetItems());
                return true;
            }
        });
        // This runs before setup, while the selector has no adapter, so setItems ignores it; the
        // pre-draw pass fills the list.
        setPresetItems(buildPresetItems());
        AccessibilityAnnouncer.setAccessibleText((TextView) view.findViewById(ViewIds.toolbar_title), StringIds.device_detail_presets);
    }

    @Override
    public void finishScreen() {
        // Called by the presenter after a request finishes; it closes the whole hosting activity.
        getActivity().finish();
    }

    /**
     * deviceContext is left unchanged when the key is missing.
     */
    private void readArguments() {
        if (getArguments() != null
                && getArguments().containsKey(DEVICE_ID_ARG_KEY)) {
            String deviceId = getArguments().getString(DEVICE_ID_ARG_KEY);
            this.deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
    }

    private void setPresetItems(List items) {
        presetSelectorView.setItems(items);
    }

    /**
     * For example, a supported model with six stored states gives five items: the gentle-off entry
     * followed by the first four presets. With two stored states, indices 2 and 3 throw and are
     * logged, leaving three items.
     */
    private List buildPresetItems() {
        List items = new ArrayList();
        SmartDimmerDeviceState smartDimmerDeviceState = DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
        List<LightState> lightStates = getPreferredStates(smartDimmerDeviceState);

        // Models KP405, KS220M and ES20M, matched exactly, get no gentle-off entry.
        if (deviceContext != null && !isUnsupportedModel()) {
            LightState gentleOffState = new LightState();
            gentleOffState.setBrightness(0);
            // The gentle-off entry has brightness 0, transition period 1 and GENTLE_ON_OFF mode.
            // The presenter applies it but never saves it.
            gentleOffState.setTransitionPeriod(1);
            gentleOffState.setMode(LightMode.GENTLE_ON_OFF);

            PresetSelectorItemViewModel.Builder builder = new PresetSelectorItemViewModel.Builder();
            items.add(builder.setLabel(getResources().getString(StringIds.button_gentle_off))
                    .setColor(null)
                    .setEditable(Boolean.FALSE)
                    .setSubText("")
                    .setVisible(Boolean.FALSE)
                    .setType(PresetSelectorItemViewModel.Type.GENTLE_OFF)
                    .setBackgroundResId(DrawableIds.selector_preset_button_white)
                    .setLightState(gentleOffState)
                    .build());
        }


        // Each stored LightState object is changed in place to transition period 1 and relay state
        // 1 before it is shown or applied.
        if (!lightStates.isEmpty()) {
            // Up to 4 presets
            int maxPresetCount = 4;

            for (int index = 0; index < maxPresetCount; ++index) {
                try {
                    LightState dimmerState = lightStates.get(index);
                    dimmerState.setTransitionPeriod(1);
                    dimmerState.setRelayState(1);
                    int color = LightColorHelper.getColorForState(deviceContext, dimmerState);

                    // A brightness of 75, for example, is shown as "75%".
                    String brightness = Utils.get(dimmerState.getBrightness(), 0) + "%";

                    PresetSelectorItemViewModel item = new PresetSelectorItemViewModel.Builder()
                            .setLabel("")
                            .setColor(color)
                            .setEditable(Boolean.TRUE)
                            .setSubText(brightness)
                            .setVisible(Boolean.FALSE)
                            .setType(PresetSelectorItemViewModel.Type.PRESET)
                            .setLightState(dimmerState)
                            .setBackgroundResId(DrawableIds.light_preset_pill_button_bgd)
                            .build();

                    items.add(item);
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    AppLog.warn(TAG, Log.getStackTraceString(e));
                }
            }
        }
        return items;
    }

    /**
     * Never returns null: a missing device state gives an empty immutable list, and a null list
     * becomes a new empty ArrayList.
     */
    private List<LightState> getPreferredStates(SmartDimmerDeviceState deviceState) {
        if (deviceState == null) {
            return Collections.emptyList();
        }

        List<LightState> states = deviceState.getPreferredStates();
        if (states == null) {
            states = new ArrayList<>();
        }

        return states;
    }

    private boolean isUnsupportedModel() {
        return deviceContext != null  && ("KP405".equals(deviceContext.getModel()) ||
                "KS220M".equals(deviceContext.getModel()) ||
                "ES20M".equals(deviceContext.getModel()));
    }

    /**
     * Null light states and a missing presenter are ignored.
     */
    private void applyState(LightState lightState) {
        if (lightState == null || getPresenter() == null) {
            return;
        }

        getPresenter().applyLightState(deviceContext, lightState);
    }

    /**
     * Only the device id is stored; onCreateView looks the context up again from the device
     * manager. deviceContext must be non-null.
     */
    public static Fragment newInstance(DeviceContext deviceContext) {
        Fragment fragment = new SmartDimmerPresetSelectionFragment();

        Bundle args = new Bundle();
        args.putString(DEVICE_ID_ARG_KEY, deviceContext.getDeviceId());

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Opens the picker for the item's light state, and the result comes back through
     * onActivityResult.
     */
    private void launchPresetPicker(int index) {
        final List<PresetSelectorItemViewModel> items = presetSelectorView.getItems();
        if (items.isEmpty()) {
            return;
        }

        try {
            final PresetSelectorItemViewModel item = items.get(index);
            LightPickerActivity.startForResult(getActivity(), deviceContext.getDeviceId(), item.getLightState(), true);
        } catch (IndexOutOfBoundsException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }
}
