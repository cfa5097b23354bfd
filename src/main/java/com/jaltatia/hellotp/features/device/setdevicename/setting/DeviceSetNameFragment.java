/*
 * Lets the user edit a device's alias on a screen whose layout and background image depend on the
 * device and a slot number read from the arguments. On creation the device is looked up by id,
 * then the views are bound, validated on every edit, and the keyboard is raised. Leaving by the
 * system back key, the nav arrow or the keyboard's Done action all go through the activity's back
 * handling, which reaches onBackPressed here. A valid name is sent to the presenter behind a
 * progress dialog. The presenter's onSuccess or onError then closes the screen with
 * shouldHandleBack cleared, so that second back is not consumed.
 */
package com.jaltatia.hellotp.features.device.setdevicename.setting;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.hellotp.features.devicesettings.common.deviceiconview.DevicePortraitAliasView;
import com.jaltatia.hellotp.ui.ClearableEditTextPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;

import app.analytics.events.DeviceIconEvents;
import app.activity.BackPressHandler;
import app.common.ConstantsHolder;
import app.device.util.AppIotUtils;
import app.devicealias.DeviceRequestProvider;
import app.dialog2.ProgressHelper;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import app.devicealias3.DeviceAliasPresenter;
import app.devicealias3.DeviceAliasUi;
import app.devicealias3.DeviceAliasView;

/**
 * Fragment for setting the name of a child device.
 */

public class DeviceSetNameFragment extends AbstractMvpFragment<DeviceAliasUi, DeviceAliasView>
        implements DeviceAliasUi, ConstantsHolder, BackPressHandler {

    public static final String TAG = "DeviceSetNameFragment";

    /**
     * Keys are prefixed with the class's simple name so they stay distinct from other extras in
     * the same bundle.
     */
    private static final String EXTRA_KEY_CHILD_DEVICE_ID = DeviceSetNameFragment.class.getSimpleName() + "_EXTRA_KEY_CHILD_DEVICE_ID";
    private static final String EXTRA_KEY_CHILD_SLOT_NUMBER = DeviceSetNameFragment.class.getSimpleName() + "_EXTRA_KEY_CHILD_SLOT_NUMBER";
    private static final String PROGRESS_DIALOG_TAG = DeviceSetNameFragment.class.getSimpleName() + "_TAG_PROGRESS_DIALOG";

    private DevicePortraitAliasView deviceIconAliasView;
    private ClearableEditTextPlus nameEditText;
    private TextInputLayout nameInputLayout;
    private TextView titleView;
    private ImageView navBackView;

    // Save the device which will update name
    private DeviceContext device;

    /**
     * Set on the instance by the factory methods rather than stored in the arguments bundle.
     */
    private OnDeviceIconClickListener listener;

    /**
     * Starts true; onBackPressed returns it, so true means back was consumed to save. Nothing
     * shown here sets it back to true once cleared.
     */
    private boolean shouldHandleBack = true;

    private AppSVGImageView backgroundSvgView;

    /**
     * Created and initialised in onCreateView, before onViewCreated calls updateSvgImage, which
     * needs it.
     */
    private KasaUserFormFactors formFactors;

    /**
     * Validates after every change so the error message and hint style follow the text as it is
     * typed or cleared.
     */
    private TextWatcher nameTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            validateInput();
        }
    };

    /**
     * Treats the keyboard's Done key like back, so a valid name is saved. It returns true to
     * consume Done and false for every other action.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if(getActivity()!=null) {
                    getActivity().onBackPressed();
                }
                return true;
            }

            return false;
        }
    };

    /**
     * Always stores slot 0, the same value getSlotNumber falls back to. Each call also logs the
     * albums-icon event.
     */
    public static DeviceSetNameFragment newInstance(DeviceContext device, OnDeviceIconClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_CHILD_DEVICE_ID, device.getDeviceId());
        bundle.putInt(EXTRA_KEY_CHILD_SLOT_NUMBER, 0);
        DeviceSetNameFragment fragment = new DeviceSetNameFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        DeviceIconEvents.onAlbumsIconClick();
        return fragment;
    }

    /**
     * Same as newInstance but keeps the given slot, which selects the layout and background image.
     */
    public static DeviceSetNameFragment newInstanceWithSlot(DeviceContext device, OnDeviceIconClickListener listener, int slotNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_CHILD_DEVICE_ID, device.getDeviceId());
        bundle.putInt(EXTRA_KEY_CHILD_SLOT_NUMBER, slotNumber);
        DeviceSetNameFragment fragment = new DeviceSetNameFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        DeviceIconEvents.onAlbumsIconClick();
        return fragment;
    }

    @Override
    public DeviceAliasView createPresenter() {
        return new DeviceAliasPresenter(
                app.getDependencyContainer().get(DeviceRequestProvider.class),
                app.getAppManager());
    }

    public interface OnDeviceIconClickListener {
        void onIconClicked(DeviceContext deviceContext);
    }

    /**
     * The toast is skipped when the fragment is inactive or has no view, but closeFragment runs in
     * every case. A FAILED status shows the response message; any other status shows the exception
     * message.
     */
    @Override
    public void onError(IOTResponse response) {
        // After update name command send
        if (isActive && getView() != null) {
            if (IOTResponseStatus.FAILED == response.getStatus()) {
                Toast.makeText(
                        getActivity(),
                        AppIotUtils.getResponseMessage(response),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        getActivity(),
                        AppIotUtils.getExceptionMessage(response),
                        Toast.LENGTH_SHORT).show();
            }
        }

        closeFragment();
    }

    /**
     * Valid name with the flag still set: save and return true so the screen stays while the
     * request runs. Otherwise the flag is cleared and false lets the back proceed without saving.
     * Trace: back with a valid name saves; onSuccess calls closeFragment, which clears the flag
     * and triggers back again; this now returns false, so the screen is left.
     */
    @Override
    public boolean onBackPressed() {
        if (getView() != null) {
            hideKeyboard(getView());
        }
        if (validateInput() && shouldHandleBack) {
            saveName();
        } else {
            shouldHandleBack = false;
        }

        return shouldHandleBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before getLayoutResId, which needs the device and slot to pick the layout.
        readArguments();
        rootView = inflater.inflate(getLayoutResId(), container, false);
        formFactors = app.getDependencyContainer().get(KasaUserFormFactors.class);
        formFactors.init();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceIconAliasView = view.findViewById(ViewIds.device_icon_view);
        nameEditText = (ClearableEditTextPlus) view.findViewById(ViewIds.text_device_name);
        nameInputLayout = (TextInputLayout) view.findViewById(ViewIds.text_input_layout_name);
        backgroundSvgView = view.findViewById(ViewIds.svg_image_background);
        titleView = view.findViewById(ViewIds.text_title);
        navBackView = view.findViewById(ViewIds.image_nav_back);
        // Goes through the activity rather than popping directly, so the arrow gets the same
        // validate-and-save handling as the back key.
        navBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null) {
                    getActivity().onBackPressed();
                }
            }
        });
        setupViews();
        setupAccessibility();
    }

    private void saveName() {
        // The dialog stays up until onSuccess or setLoading(false) hides it.
        showProgressDialog(true);
        ((DeviceAliasView) getPresenter()).setDeviceAlias(
                device,
                nameEditText.getText().toString());
    }

    /**
     * An empty or missing helper result falls back to a fixed asset, so the background is never
     * left unset.
     */
    private void updateSvgImage() {
        int slotNumber = getSlotNumber();
        String svgPath = DeviceSetNameHelper.getIconFileName(device, slotNumber, formFactors);
        if(TextUtils.isEmpty(svgPath)) {
            svgPath = "svg/devicesetting/childdevicesetname/hs107/hs107_left_side.svg";
        }
        backgroundSvgView.setImageAsset(svgPath);
    }

    /**
     * Does nothing when the fragment is inactive. Show and hide use the same tag so they address
     * the same dialog.
     */
    private void showProgressDialog(boolean isLoading) {
        if (!isActive) {
            return;
        }
        if (isLoading) {
            ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(), PROGRESS_DIALOG_TAG, true);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), PROGRESS_DIALOG_TAG);
        }
    }

    /**
     * reset comes first because this also runs again from onBackStackPopped on an already bound
     * view. A click does nothing unless a listener was set; otherwise the keyboard is hidden
     * before the device is handed over.
     */
    private void bindDeviceIcon() {
        deviceIconAliasView.reset();
        deviceIconAliasView.setDeviceIconAlias(
                device, true);
        getView().findViewById(ViewIds.device_icon_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    hideKeyboard(getView());
                    listener.onIconClicked(device);
                    DeviceIconEvents.onDeviceIconClick();
                }
            }
        });
    }

    private void populateNameViews() {
        Resources resources = getResources();
        // Leaves the views unfilled when no device was found for the id in the arguments.
        if (resources == null || device == null) {
            return;
        }
        // Display name
        nameInputLayout.setHint(getString(DeviceSetNameHelper.getTitleResId(device)));

        nameEditText.setText(device.getDeviceAlias());
        nameEditText.releaseClearIcon();
        // The watcher is added after setText, so filling in the stored alias does not trigger
        // validation or show an error on open.
        nameEditText.addTextChangedListener(nameTextWatcher);
        nameEditText.setOnEditorActionListener(editorActionListener);
        focusAndShowKeyboard(nameEditText);

        // The title uses the stored alias, trimmed, with an empty default passed to Utils.get.
        titleView.setText(resources.getString(
                StringIds.set_child_name_title,
                Utils.get(device.getDeviceAlias(), "").trim()));
        AccessibilityUtilsKt.setTextDescription(titleView,
                resources.getString(
                        StringIds.set_child_name_title,
                        Utils.get(device.getDeviceAlias(), "").trim()));
    }

    private void setupViews() {
        bindDeviceIcon();
        populateNameViews();
        updateSvgImage();
    }

    private void focusAndShowKeyboard(View v) {
        // The keyboard is requested only if the view actually took focus and the fragment is
        // attached; SHOW_IMPLICIT makes it a soft request.
        if (getActivity() != null && v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without the id key, device stays null.
        if (bundle != null && bundle.containsKey(EXTRA_KEY_CHILD_DEVICE_ID)) {
            device = application.getDeviceManager().getDeviceContext(
                    bundle.getString(EXTRA_KEY_CHILD_DEVICE_ID));
        }
    }

    private boolean validateInput() {
        // Clearing first removes a message left by an earlier invalid input, so a now-valid name
        // shows no error.
        nameInputLayout.setErrorEnabled(false);
        // The text is trimmed before checking, so leading and trailing spaces never affect the
        // result.
        int result = NameValidator.validateNickname(nameEditText.getText().toString().trim());
        switch(result) {
            case 4000:
                nameInputLayout.setError(getString(StringIds.set_child_name_empty_error_message));
                break;
            case 4001:
                nameInputLayout.setError(getString(StringIds.setting_name_allowed_char));
                break;
            case 4002:
                nameInputLayout.setError(getString(StringIds.setting_name_no_special_char));
                break;
            // Any other non-zero code shows no message, yet the method still returns false, so
            // back will not save.
            default:
                // do nothing
                break;
        }

        // setError enables the error state, so this picks the error hint style exactly when one of
        // the cases above matched. For example, 4001 shows the allowed-characters message, uses
        // the error style and returns false.
        nameInputLayout.setHintTextAppearance(nameInputLayout.isErrorEnabled() ?
                StyleIds.TextInputLayout_ErrorAppearance : StyleIds.TextInputLayout_HintAppearance);
        return result == 0;
    }

    @Override
    public void onSuccess(DeviceContext deviceContext) {
        // pop fragment after update success
        showProgressDialog(false);
        closeFragment();
    }

    @LayoutRes
    private int getLayoutResId() {
        int slotNumber = getSlotNumber();
        Integer nameResId = DeviceSetNameHelper.getSlotNameResId(device, slotNumber);
        // The helper can return null for devices or slots it does not cover; the fallback keeps
        // inflation from unboxing null.
        if (nameResId == null) {
            nameResId = LayoutRes2.fragment_set_child_device_name_hs107_left_slot;
        }
        return nameResId;
    }

    private int getSlotNumber() {
        // Defaults to 0 when there are no arguments or no slot key.
        if(getArguments() != null) {
            return getArguments().getInt(EXTRA_KEY_CHILD_SLOT_NUMBER, 0);
        }
        return 0;
    }

    public void setListener(OnDeviceIconClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLoading(boolean isLoading) {
        showProgressDialog(isLoading);
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        AccessibilityUtilsKt.setTextDescription(titleView, titleView.getText().toString());
        // The back arrow's description is supplied through a method reference.
        AccessibilityUtilsKt.defaultDelegate(navBackView).description(this::getBackDescription);
        // Spoken order is title, then device icon, then the name field.
        AccessibilityUtilsKt.setTraversalAfter(
                deviceIconAliasView, ViewIds.text_title);
        AccessibilityUtilsKt.setTraversalBefore(
                deviceIconAliasView, ViewIds.text_input_layout_name);
    }

    private String getBackDescription() {
        return getString(StringIds.common_back);
    }

    private void closeFragment() {
        // Cleared before back is triggered so onBackPressed returns false and does not save a
        // second time.
        shouldHandleBack = false;
        if (getActivity() != null && isActive) {
            getActivity().onBackPressed();
        }
    }

    private void refreshTitle() {
        Resources resources = getResources();
        if (resources == null || device == null) {
            return;
        }

        // Focus is requested on the root view, not the text field.
        if (getView() != null) {
            focusAndShowKeyboard(getView());
        }
        // Unlike populateNameViews, the title uses the text currently typed, untrimmed, with the
        // stored alias as the default passed to Utils.get.
        titleView.setText(resources.getString(
                StringIds.set_child_name_title,
                Utils.get(nameEditText.getText().toString(), device.getDeviceAlias())));
        AccessibilityUtilsKt.setTextDescription(titleView,
                resources.getString(
                        StringIds.set_child_name_title,
                        Utils.get(nameEditText.getText().toString(), device.getDeviceAlias())));
    }

    @Override
    public void onBackStackPopped() {
        bindDeviceIcon();
        refreshTitle();
        if (getView() != null) {
            toggleKeyboard(getView());
        }
    }

}
