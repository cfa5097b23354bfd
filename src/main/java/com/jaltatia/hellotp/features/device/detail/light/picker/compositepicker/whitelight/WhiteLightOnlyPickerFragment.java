/*
 * Shows a picker for a white-only light that switches between a white-light component and an
 * auto-white (circadian) picker, and keeps both in step with the device's reported state. The
 * device id comes from the arguments that newInstance builds. It is read in onCreateView before
 * the component layout is chosen, because the layout and the spectrum icon both depend on the
 * device's efficient-white compatibility. onViewCreated wires the views. refreshUi runs on resume
 * and after every auto-white request, and re-derives the checkbox, the switcher page and the
 * spectrum icon from the device's light state. Activity results that arrive directly or through
 * the main-thread event bus are forwarded to the location dialog.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.whitelight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.recent.LightRecentStore;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.autowhite.AutoWhitePickerView;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.whitelight.WhiteLightComponentView;
import com.jaltatia.hellotp.features.device.detail.light_old.AbstractSmartBulbDetailFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;
import app.compatibility.UiCompatibilityFactory;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.device6.DeviceCallback;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import location.LocationUtils;

/**
 * Fragment implementation use for Device Light only supporting white color.
 */
public class WhiteLightOnlyPickerFragment extends TPFragment {

    public static final String TAG = "WhiteLightOnlyPickerFragment";

    /**
     * Tag under which the location dialog is shown and looked up, so a second click finds the
     * existing dialog instead of adding another, and activity results can be routed to it.
     */
    private static final String SYNC_LOCATION_DIALOG_TAG = WhiteLightOnlyPickerFragment.class.getSimpleName() +
            "_TAG_SYNC_LOCATION_DIALOG";

    /**
     * Argument key written by newInstance and read by readArguments; it holds the device id
     * string, not the device.
     */
    private static final String EXTRA_KEY_DEVICE_ID = WhiteLightOnlyPickerFragment.class
            .getSimpleName() + "_EXTRA_KEY_DEVICE_ID";

    /**
     * Resolved from the device manager in readArguments and stays null when the arguments lack the
     * id; component binding, compatibility checks and state lookups all use it.
     */
    private DeviceContext device;

    /**
     * Child 0 is the white-light picker and child 1 the auto-white picker; a ViewSwitcher holds at
     * most two children, so showNext flips between them.
     */
    private ViewSwitcher pickerSwitcher;

    private WhiteLightComponentView whiteLightComponent;

    private AutoWhitePickerView autoWhitePicker;

    private CheckableImageView spectrumPickerIcon;

    private CheckBox autoWhiteButton;

    /**
     * Fetched from the dependency container in onCreateView; onLightState saves chosen states into
     * it.
     */
    private LightRecentStore recentPresets;

    /**
     * Created on first need and then reused, so repeated unreachable responses don't build a new
     * dialog each time.
     */
    private AlertStyleDialogFragment unreachableDialog;
    /**
     * Passes a result to the location dialog only if it is successful, carries that dialog's
     * request code, and the dialog is currently in the fragment manager; every other result is
     * dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (SyncLocationDialogFragment.REQUEST_CODE == requestCode) {
                if (getFragmentManager() != null) {
                    Fragment dialog = getFragmentManager().findFragmentByTag(SYNC_LOCATION_DIALOG_TAG);
                    if (dialog != null) {
                        dialog.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so ActivityResult events reach
        // onEventMainThread for the fragment's whole lifetime.
        MainThreadEventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before inflateComponent, because the layout choice there depends on the device
        // resolved here.
        this.readArguments();
        this.recentPresets = (LightRecentStore) app.getDependencyContainer()
                .get(LightRecentStore.class);
        View view = inflater.inflate(LayoutRes2.fragment_white_light_only_picker, container, false);

        inflateComponent(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadEventBus.getInstance().unregister(this);
    }

    /**
     * Sends results posted on the event bus through the same routing as onActivityResult.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ActivityResult result) {
        onActivityResult(result.getRequestCode(), result.getResultCode(), result.getData());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the device state each time the fragment resumes, after onViewCreated has set
        // the views refreshUi uses.
        refreshUi();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();

        spectrumPickerIcon = view.findViewById(ViewIds.spectrum_picker_icon);
        spectrumPickerIcon.setOnCheckedChangeListener(spectrumCheckedListener);
        // The drawable matches the layout picked in inflateComponent, because both use the same
        // compatibility check.
        updateSpectrumIcon();

        autoWhiteButton = view.findViewById(ViewIds.auto_white_button);
        autoWhiteButton.setOnClickListener(autoWhiteClickListener);

        pickerSwitcher = view.findViewById(ViewIds.picker_switcher);

        autoWhitePicker = view.findViewById(ViewIds.auto_white);

        whiteLightComponent = view.findViewById(ViewIds.whiteLightComponentView);
        whiteLightComponent.setSelectionListener(selectionListener);
        whiteLightComponent.bindDevice(device);
        whiteLightComponent.refresh();
    }

    /**
     * Handles the auto-white toggle: it switches the page locally, sends the auto-white request,
     * and then lets refreshUi reconcile with the device.
     */
    private View.OnClickListener autoWhiteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without valid stored coordinates, the checkbox is reverted and no request is sent;
            // instead the user is asked to sync a location.
            if (!LocationUtils.isValidCoordinates(app.getDeviceClient().getLocationStore().getStoredLocation())) {
                showSyncLocationDialog();
                autoWhiteButton.setChecked(false);
                return;
            }
            // The page changes before the request is sent. refreshUi in onFinished then corrects
            // page and checkbox from the reported mode. For example, if the device still reports
            // NORMAL after a check, the box is unchecked and the switcher returns from child 1 to
            // child 0.
            boolean isChecked = autoWhiteButton.isChecked();
            if (isChecked) {
                showPage(1);
            } else {
                showPage(0);
            }
            DeviceRequestContext context = new DeviceRequestContext.Builder()
                    .setDeviceContext(device)
                    .setUserContext(AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getActivity())))
                    .setCheckStatus(true)
                    .build();
            // onFinished refreshes the UI whatever the outcome; onSuccess2 and onError keep the
            // base handler's behaviour.
            autoWhitePicker.applyAutoWhite(isChecked, device, new DeviceResponseHandler(context) {
                @Override
                public void onSuccess2(IOTResponse response) {
                    super.onSuccess2(response);
                }

                @Override
                public void onError(IOTResponse response) {
                    super.onError(response);
                }

                @Override
                public void onFailure2(IOTResponse response) {
                }

                @Override
                public void onFinished(IOTResponse response) {
                    refreshUi();
                }

            });

        }
    };

    /**
     * Toggling the icon shows or hides the spectrum in the white-light component.
     */
    private OnSelectionChangedListener spectrumCheckedListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            whiteLightComponent.setSpectrumShown(isChecked);
        }
    };

    /**
     * Callback from the white-light component. Any response passed to onResponse opens the
     * unreachable dialog. A chosen light state re-enables the spectrum icon and, when checkLatest
     * is set, is saved to recents.
     */
    private DeviceCallback selectionListener = new DeviceCallback() {
        @Override
        public void onResponse(IOTResponse response) {
            showUnreachableDialog();
        }

        @Override
        public void onLightState(LightState state, boolean checkLatest) {
            spectrumPickerIcon.setEnabled(true);
            // The saved state takes the device's current brightness rather than the picker's. For
            // example, a state chosen at 100 while the device reports 30 is stored with 30; with
            // no known device state, the picker's value is kept.
            if (checkLatest) {
                LightState latest = getLightState();
                if (latest != null) {
                    state.setBrightness(latest.getBrightness());
                }
                recentPresets.saveRecent(device, state);
            }
        }
    };

    private void applyDeviceState() {
        whiteLightComponent.bindDevice(device);
    }

    private void updateSpectrumIcon() {

        boolean efficientWhiteOnly = UiCompatibilityFactory.forDevice(device).isCompatible(device, "SUPPORTS_EFFICIENT_WHITE_LIGHT_ONLY");
        int icon = efficientWhiteOnly ? DrawableIds.white_efficient_spectrum_toggle_button : DrawableIds.white_spectrum_toggle_button;
        spectrumPickerIcon.setImageResource(icon);
    }

    private void setupToolbar() {
        if (getView() == null) {
            return;
        }

        Toolbar toolbar = getView().findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts as the activity's back action.
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Mode sync runs only when the device reports a light state; otherwise the switcher and
     * checkbox keep their position.
     */
    private void refreshUi() {
        if (getLightState() != null) {
            syncCircadianMode();
        }
        applyDeviceState();
        // The spectrum icon is usable only while auto-white is unchecked, and its checked state is
        // copied from the component rather than driving it.
        spectrumPickerIcon.setEnabled(!autoWhiteButton.isChecked());
        spectrumPickerIcon.setCheckedSilently(whiteLightComponent.isSpectrumShown());
    }

    private void syncCircadianMode() {

        // In CIRCADIAN mode this checks the box and shows child 1; otherwise it unchecks the box
        // and shows child 0. showNext runs only when the wrong child is displayed, so repeated
        // calls change nothing.
        int oldChildIndex = pickerSwitcher.getDisplayedChild();
        if (getLightState() != null && LightMode.CIRCADIAN == getLightState().getMode()) {
            //checkbox checked if in CIRCADIAN mode
            autoWhiteButton.setChecked(true);
            if (1 != oldChildIndex) {
                pickerSwitcher.showNext();
            }
        } else {
            autoWhiteButton.setChecked(false);
            if (1 == oldChildIndex) {
                pickerSwitcher.showNext();
            }
        }
    }

    private void showSyncLocationDialog() {
        // Does nothing when there is no activity, or when a dialog with this tag already exists,
        // so rapid clicks produce one dialog.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            SyncLocationDialogFragment dialogFragment = (SyncLocationDialogFragment) fragmentManager
                    .findFragmentByTag(SYNC_LOCATION_DIALOG_TAG);
            if (dialogFragment == null) {
                SyncLocationDialogFragment
                        .newInstance(getString(StringIds.location_required_title),
                                getString(StringIds.location_required_text_circadian))
                        .show(getFragmentManager(), SYNC_LOCATION_DIALOG_TAG);
            }

        }
    }

    /**
     * Leaves device unchanged when there are no arguments or no id.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }

        Bundle args = getArguments();
        if (args.containsKey(EXTRA_KEY_DEVICE_ID)) {
            device = app.getDeviceManager().getDeviceContext(args.getString(EXTRA_KEY_DEVICE_ID));
        }
    }

    /**
     * With two children, one showNext reaches the other child, so index must be 0 or 1; asking for
     * the displayed index does nothing.
     */
    private void showPage(int index) {
        if (pickerSwitcher.getDisplayedChild() != index) {
            pickerSwitcher.showNext();
        }
    }

    /**
     * Returns null when the device has no LightDeviceState; callers treat that as an unknown state
     * and skip mode sync or brightness copying.
     */
    private LightState getLightState() {
        LightDeviceState deviceState = (LightDeviceState) DeviceUtils.getStateOfClass(device, LightDeviceState.class);
        if (deviceState != null) {
            return deviceState.getLightState();
        }
        return null;
    }

    private void inflateComponent(View rootView) {
        ViewStub viewStub = rootView.findViewById(ViewIds.view_stub);
        // Efficient-white devices get a different component layout; the check uses the device
        // resolved in readArguments.
        boolean supportsEfficientWhite = UiCompatibilityFactory.forDevice(device).isCompatible(device, "SUPPORTS_EFFICIENT_WHITE_LIGHT_ONLY");
        viewStub.setLayoutResource(supportsEfficientWhite ?
                LayoutRes2.view_white_light_efficient_component
                : LayoutRes2.view_white_light_component);
        viewStub.inflate();
    }

    /**
     * Only the id is stored in the arguments; the fragment resolves the device itself in
     * readArguments.
     */
    public static WhiteLightOnlyPickerFragment newInstance(String deviceId) {
        WhiteLightOnlyPickerFragment fragment = new WhiteLightOnlyPickerFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_DEVICE_ID, deviceId);

        fragment.setArguments(args);

        return fragment;
    }

    private void showUnreachableDialog() {

        if (unreachableDialog == null) {
            // Unreachable dialog
            final AlertDialog.Builder unreachableDialogBuilder = AlertStyleDialogFragment.createDefaultOkBuilder(getActivity());
            String unreachableTitle = getResources().getString(StringIds.alert_device_unreachable_title);
            String unreachableMsg = getResources().getString(StringIds.alert_device_unreachable_message);

            unreachableDialogBuilder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            unreachableDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(unreachableTitle, unreachableMsg, unreachableDialogBuilder);

            unreachableDialog.setCancelable(false);
        }

        // Shows the dialog only when it is neither visible nor added, so a dialog already on
        // screen or pending isn't added twice.
        if (!unreachableDialog.isVisible() && !unreachableDialog.isAdded()) {
            unreachableDialog.showSafely(getActivity(), AbstractSmartBulbDetailFragment.class.getSimpleName());
        }
    }
}
