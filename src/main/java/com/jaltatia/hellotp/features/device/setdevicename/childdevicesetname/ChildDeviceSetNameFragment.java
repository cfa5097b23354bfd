/*
 * Lets the user rename one child device, shown inside the layout and background image for its
 * slot. newInstance puts the device id and slot number in the arguments. onCreateView uses them to
 * look up the device and pick the slot's layout, then onViewCreated binds the widgets and fills
 * them in. Each edit is validated as it happens. onSubmitClicked validates again, shows progress
 * and hands the name to the presenter. The presenter's callbacks then toast and close the screen.
 * The shared canGoBack flag tells the host whether the submit may leave right away.
 */
package com.jaltatia.hellotp.features.device.setdevicename.childdevicesetname;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.features.device.setdevicename.SetDeviceNameContract;
import com.jaltatia.hellotp.features.device.setdevicename.SetDeviceNamePresenter;
import com.jaltatia.hellotp.features.devicesettings.base.SettingsSaveHandler;
import com.jaltatia.hellotp.features.devicesettings.common.deviceiconview.DevicePortraitAliasView;
import com.jaltatia.hellotp.ui.ClearableEditTextPlus;
import com.jaltatia.hellotp.ui.base.RefreshableView;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.ViewPresenter;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.ContextConverter;
import com.jaltatia.sdk_shim.DeviceContextShim;
import app.config.AppConfig;
import com.jaltatia.utils.NameValidator;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;

public class ChildDeviceSetNameFragment extends AbstractMvpFragment
        implements SetDeviceNameContract.SetNameView, SettingsSaveHandler, RefreshableView {
    public static final String TAG = ChildDeviceSetNameFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read by loadDeviceContext and getSlotNumber.
     */
    private static final String CHILD_DEVICE_ID_KEY = TAG + "_EXTRA_KEY_CHILD_DEVICE_ID";
    private static final String SLOT_NUMBER_KEY = TAG + "_EXTRA_KEY_CHILD_SLOT_NUMBER";

    private static final String PROGRESS_DIALOG_TAG = TAG + "_TAG_PROGRESS_DIALOG";

    /**
     * Starts true. It is set false when a submit fails validation or when a result closes the
     * screen, and nothing in this class sets it back to true. onSubmitClicked returns it.
     */
    private boolean canGoBack = true;

    /**
     * Looked up in onCreateView. It stays null when the arguments carry no device id.
     */
    private DeviceContext childDevice;

    private DeviceIconClickCallback callback;

    private TextView titleView;
    private DevicePortraitAliasView deviceIconView;
    private ClearableEditTextPlus nameEditText;
    private TextInputLayout nameInputLayout;
    private AppSVGImageView backgroundImage;

    /**
     * Validates after every edit, so the error message follows the text as it is typed.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore..
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ignore..
        }

        @Override
        public void afterTextChanged(Editable s) {
            validateName();
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done takes the same path as the back button. It returns true to consume the action;
            // other actions return false and get default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (r() != null) {
                    r().onBackPressed();
                }

                return true;
            }
            return false;
        }
    };

    /**
     * Only the device id and the slot go in the bundle. The callback is kept only in the field.
     */
    public static ChildDeviceSetNameFragment newInstance(
            DeviceContext childDeviceContext, DeviceIconClickCallback iChildDeviceSetNameFragment, int slotNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(CHILD_DEVICE_ID_KEY, childDeviceContext.getDeviceId());
        bundle.putInt(SLOT_NUMBER_KEY, slotNumber);

        ChildDeviceSetNameFragment fragment = new ChildDeviceSetNameFragment();
        fragment.g(bundle);
        fragment.setCallback(iChildDeviceSetNameFragment);
        return fragment;
    }

    /**
     * Falls back to slot 0 when there are no arguments or no slot key.
     */
    private int getSlotNumber() {
        int res = 0;
        if (l() != null) {
            res = l().getInt(SLOT_NUMBER_KEY, 0);
        }
        return res;
    }

    /**
     * Sends the untrimmed field text, while validateName checks the trimmed text.
     */
    private void submitName() {
        showProgress(true);
        ((SetDeviceNameContract.SetNamePresenter) getFragmentPresenter())
                .setDeviceName(childDevice, nameEditText.getText().toString());
    }

    /**
     * Clears the old error, then checks the trimmed name. Codes 4000, 4001 and 4002 each set a
     * message, and an empty name gets a different message for child devices. Any other non-zero
     * code gives no message but still returns false. Only 0 returns true.
     */
    private boolean validateName() {
        boolean res = false;
        nameInputLayout.setErrorEnabled(false);
        String newName = nameEditText.getText().toString().trim();
        int errCode = NameValidator.checkDeviceName(newName);

        switch (errCode) {
            case 4000:
                if (DeviceContextShim.isChildDevice(childDevice)) {
                    nameInputLayout.setError(c(R.string.set_child_name_empty_error_message));
                } else {
                    nameInputLayout.setError(c(R.string.setting_name_empty));
                }
                break;
            case 4001:
                nameInputLayout.setError(c(R.string.setting_name_allowed_char));
                break;
            case 4002:
                nameInputLayout.setError(c(R.string.setting_name_no_special_char));
                break;
        }

        nameInputLayout.setHintTextAppearance(nameInputLayout.a() ?
                R.style.TextInputLayout_ErrorAppearance : R.style.TextInputLayout_HintAppearance);

        nameEditText.setCursorVisible(!nameInputLayout.a());

        res = errCode == 0;
        return res;
    }

    /**
     * Clears canGoBack before navigating, and navigates back only while the view is active.
     */
    private void closeAfterResult() {
        canGoBack = false;
        if (r() != null && isViewActive) {
            r().onBackPressed();
        }
    }

    /**
     * A tap on the icon hides the keyboard, then passes the device to the callback. With no
     * callback set, the tap does nothing.
     */
    private void setupDeviceIcon() {
        deviceIconView.reset();
        deviceIconView.setDeviceIconAlias(childDevice, true);
        E().findViewById(R.id.device_icon_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    hideKeyboard(E());
                    callback.onDeviceIconClicked(childDevice);
                }
            }
        });
    }

    /**
     * Falls back to a fixed left-side image when the slot's resources give no path.
     */
    private void loadDeviceImage() {
        int slotNumber = getSlotNumber();
        String imagePath = ChildSlotResources.getBackgroundImagePath(childDevice, slotNumber);

        if (TextUtils.isEmpty(imagePath)) {
            imagePath = "svg/devicesetting/childdevicesetname/hs107/hs107_left_side.svg";
        }

        backgroundImage.setImageAsset(imagePath);
    }


    /**
     * The title uses the text being edited, and falls back to the device alias when that text is
     * empty. Returns early when there are no resources or no device.
     */
    private void updateTitle() {
        Resources resources = s();
        if (resources == null || childDevice == null) {
            return;
        }

        if (E() != null) {
            focusAndShowKeyboard(E());
        }

        String title = Utils.defaultIfEmpty(nameEditText.getText().toString(), childDevice.getDeviceAlias());
        titleView.setText(resources.getString(R.string.set_child_name_title, title));
    }

    /**
     * The text listener is added after setText, so filling in the existing alias does not trigger
     * validation. With no alias, the title uses an empty string.
     */
    private void setupNameInput() {
        Resources resources = s();
        if (resources == null || childDevice == null) {
            return;
        }

        nameInputLayout.setHint(resources.getString(R.string.set_child_name_edit_title));

        nameEditText.setText(childDevice.getDeviceAlias());
        nameEditText.setSelectionToEnd();
        nameEditText.addTextChangedListener(nameWatcher);
        nameEditText.setOnEditorActionListener(editorActionListener);
        focusAndShowKeyboard(nameEditText);

        String deviceAlias = Utils.defaultIfEmpty(childDevice.getDeviceAlias(), "");
        deviceAlias = deviceAlias.trim();
        titleView.setText(resources.getString(R.string.set_child_name_title, deviceAlias));
    }

    /**
     * Needs childDevice to be loaded first, which is why onCreateView calls loadDeviceContext
     * before this. Falls back to the left-slot layout when the slot has none.
     */
    private int getLayoutResId() {
        int slotNumber = getSlotNumber();
        Integer resID = ChildSlotResources.getLayoutId(childDevice, slotNumber);
        if (resID == null) {
            resID = R.layout.fragment_set_child_device_name_hs107_left_slot;
        }

        return resID;
    }

    /**
     * The keyboard is only requested when the view actually takes focus.
     */
    private void focusAndShowKeyboard(View view) {
        if (r() != null && view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) r().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Does nothing once the view is inactive. The host is cast to AppCompatActivity for the
     * dialog.
     */
    private void showProgress(boolean show) {
        if (!isViewActive) {
            return;
        }

        if (show) {
            ContentLoadingProgressDialogFragment.show((AppCompatActivity) r(), PROGRESS_DIALOG_TAG, true);
        } else {
            ContentLoadingProgressDialogFragment.dismiss((AppCompatActivity) r(), PROGRESS_DIALOG_TAG);
        }
    }

    private void loadDeviceContext() {
        Bundle bundle = l();
        if (bundle == null || !bundle.containsKey(CHILD_DEVICE_ID_KEY)) {
            return;
        }

        String deviceId = bundle.getString(CHILD_DEVICE_ID_KEY);
        DeviceContext deviceContext = appContext.getDeviceManager().findDevice(deviceId);
        this.childDevice = deviceContext;
    }

    private void initViews() {
        setupDeviceIcon();
        setupNameInput();
        loadDeviceImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before getLayoutResId, which reads childDevice.
        loadDeviceContext();

        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public MvpPresenter createPresenter() {
        return createNamePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.deviceIconView = (DevicePortraitAliasView) view.findViewById(R.id.device_icon_view);
        this.nameEditText = (ClearableEditTextPlus) view.findViewById(R.id.text_device_name);
        this.nameInputLayout = (TextInputLayout) view.findViewById(R.id.text_input_layout_name);
        this.backgroundImage = (AppSVGImageView) view.findViewById(R.id.svg_image_background);
        this.titleView = (TextView) view.findViewById(R.id.text_title);

        view.findViewById(R.id.image_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (r() != null) {
                    r().onBackPressed();
                }
            }
        });

        // Runs after every widget field is assigned, because initViews uses all of them.
        initViews();
    }

    public void setCallback(DeviceIconClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows a toast only while the view is active. It uses the error message when the status is
     * FAILED and the normal message otherwise. The screen closes either way.
     */
    @Override
    public void onSetNameResponse(IOTResponse response) {
        if (isViewActive && E() != null) {
            if (IOTResponseStatus.FAILED == response.getStatus()) {
                Toast.makeText(appContext,
                        ContextConverter.getErrorMessage(response),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(appContext,
                        ContextConverter.getMessage(response),
                        Toast.LENGTH_SHORT).show();
            }
        }

        closeAfterResult();
    }

    @Override
    public ViewPresenter createViewPresenter() {
        return createNamePresenter();
    }

    /**
     * A valid name is submitted, and the current canGoBack is returned: true unless an earlier
     * step cleared it. An invalid name sets canGoBack false, so the screen stays open with the
     * error shown.
     */
    @Override
    public boolean onSubmitClicked() {
        if (E() != null) {
            hideKeyboard(E());
        }

        if (validateName()) {
            submitName();
        } else {
            canGoBack = false;
        }

        return canGoBack;
    }

    @Override
    public void refreshViews() {
        setupDeviceIcon();
        updateTitle();
    }

    /**
     * Hides the progress dialog before closing, because closeAfterResult does not hide it.
     */
    @Override
    public void onNameSaved(DeviceContext deviceContext) {
        showProgress(false);
        closeAfterResult();
    }

    @Override
    public void showLoading(boolean show) {
        showProgress(show);
    }

    /**
     * Builds a new presenter on each call, shared by createPresenter and createViewPresenter.
     */
    public SetDeviceNameContract.SetNamePresenter createNamePresenter() {
        return new SetDeviceNamePresenter(
                AppConfig.getOrCreateInstance(p()),
                appContext.getDeviceManager());
    }

    /**
     * Implemented by the host to handle taps on the device icon.
     */
    public interface DeviceIconClickCallback {
        void onDeviceIconClicked(DeviceContext deviceContext);
    }
}
