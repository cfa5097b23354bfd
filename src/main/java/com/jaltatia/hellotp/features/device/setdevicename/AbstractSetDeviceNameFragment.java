/*
 * Screen for naming a device, shared by concrete fragments that supply its arguments. onCreate
 * reads the device context and the onboarding flag from the arguments. onViewCreated wires the
 * views, prefills any non-default alias and validates on every text change, enabling the save
 * button only for valid names. Submitting by button or by the keyboard's done action validates
 * again, sends the trimmed name to the presenter and shows progress. The presenter reports back
 * through onSuccess or onError, and both hand the device context to the setup-complete listener.
 * In onboarding the back arrow is hidden and back presses are consumed.
 */
package com.jaltatia.hellotp.features.device.setdevicename;

import app.core.AppController;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.ClearableEditTextPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.devicealias3.DeviceAliasPresenter;
import app.devicealias3.DeviceAliasUi;
import app.devicealias3.DeviceAliasView;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import app.activity.BackPressHandler;
import app.devicealias.DeviceRequestProvider;
import app.dialog2.ProgressHelper;

public abstract class AbstractSetDeviceNameFragment
        extends AbstractMvpFragment<DeviceAliasUi, DeviceAliasView>
        implements DeviceAliasUi, BackPressHandler {

    protected View navBackView;
    protected View titleView;
    protected ButtonWithProgress saveButton;
    protected TextView subtitleView;
    private EditText nameEditText;
    protected TextInputLayout nameInputLayout;
    protected DeviceContext deviceContext;
    private SetupCompleteListener completeListener;
    private boolean isOnboarding;

    /**
     * Shared by the show and hide calls in setLoading, so the same progress dialog is found again.
     */
    private static final String TAG_PROGRESS_DIALOG = AbstractSetDeviceNameFragment.class.getSimpleName() + "_TAG_PROGRESS_DIALOG";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so both values exist before onViewCreated uses them for labels and
        // prefill.
        deviceContext = readDeviceContextArg();
        isOnboarding = readOnboardingArg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater
                .inflate(LayoutRes2.fragment_set_device_name, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navBackView = view.findViewById(ViewIds.image_nav_back);
        titleView = view.findViewById(ViewIds.text_title);
        subtitleView = view.findViewById(ViewIds.text_subtitle);
        nameInputLayout = view.findViewById(ViewIds.text_input_layout_name);
        // Hint animation is off while the field is prefilled, so the hint jumps to its floated
        // position instead of animating; it is turned back on below.
        nameInputLayout.setHintAnimationEnabled(false);
        nameEditText = view.findViewById(ViewIds.text_device_name);
        if (nameEditText instanceof ClearableEditTextPlus) {
            ClearableEditTextPlus ceft = (ClearableEditTextPlus) nameEditText;
            ceft.releaseClearIcon();
        }
        // The watcher is attached before populateName, so prefilling the text already runs
        // validation and sets the button state.
        nameEditText.addTextChangedListener(nameTextWatcher);
        nameEditText.setOnEditorActionListener(editorActionListener);
        saveButton = view.findViewById(ViewIds.button_with_progress);
        // Onboarding shows a Next label, otherwise Save; the click behavior is the same for both.
        int nextButtonTextId = isOnboarding ? StringIds.button_next : StringIds.button_save;
        saveButton.setButtonText(getString(nextButtonTextId));
        saveButton.setOnClickListener(submitClickListener);
        populateName(deviceContext);
        // Set after prefill from emptiness alone, so it replaces whatever the watcher set: the
        // button starts enabled whenever any text was prefilled.
        boolean isNameEmpty = TextUtils.isEmpty(nameEditText.getText());
        saveButton.setEnabled(!isNameEmpty);
        selectNameText();
        nameInputLayout.setHintAnimationEnabled(true);
        showSubtitle(deviceContext);
        setupNavBack();
        scheduleFocus();
        setupAccessibility();
    }

    protected void setupAccessibility() {
        // The back arrow is announced as a button with a localized label and the title as a
        // heading; the labels are read lazily through the suppliers.
        AccessibilityUtilsKt.defaultDelegate(navBackView)
                .description(() -> getBackLabel())
                .withClassName(Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(titleView)
                .description(() -> getNameLabel())
                .asHeading();
    }

    private String getBackLabel() {
        return getString(StringIds.common_back);
    }

    private String getNameLabel() {
        return getString(StringIds.quicksetup_plug_name_device);
    }

    protected void setupNavBack() {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout during onboarding.
        navBackView.setVisibility(isOnboarding ? View.INVISIBLE : View.VISIBLE);
        navBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                navigateBack();
            }
        });
    }

    /**
     * An alias that is empty or still matches a default naming rule is not shown, so the user
     * starts from a blank field instead of editing a generated name.
     */
    private void populateName(DeviceContext deviceContext) {
        String alias = deviceContext.getDeviceAlias();
        if (TextUtils.isEmpty(alias) || DeviceNameUtils.matchesDeviceAlias(deviceContext)) {
            alias = "";
        }

        // Populate if there is something already
        if (!TextUtils.isEmpty(alias)) {
            nameEditText.setText(alias);
        }
    }

    /**
     * Returns null when there are no arguments or the key is absent; the key must match the one
     * written by SetDeviceNameFragment.newInstance.
     */
    private DeviceContext readDeviceContextArg() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        if (!args.containsKey("EXTRA_KEY_DEVICE_CONTEXT")) {
            return null;
        }

        // The cast requires the stored value to be a DeviceContextImpl, which
        // SetDeviceNameFragment.newInstance supplies.
        return (DeviceContextImpl) args.getSerializable("EXTRA_KEY_DEVICE_CONTEXT");
    }

    /**
     * Defaults to false when the arguments or the key are missing.
     */
    private boolean readOnboardingArg() {
        Bundle args = getArguments();
        if (args == null) {
            return false;
        }
        if (!args.containsKey("EXTRA_KEY_IS_ONBOARDING")) {
            return false;
        }
        return args.getBoolean("EXTRA_KEY_IS_ONBOARDING", false);
    }

    private void navigateBack() {
        if (getActivity() == null) {
            return;
        }

        getActivity().onBackPressed();
    }

    // -----------------------------------------------------------
    // Name validation
    // -----------------------------------------------------------

    private boolean validateName() {
        // Clears any error from the previous pass, so isErrorEnabled below reflects only this
        // validation.
        nameInputLayout.setErrorEnabled(false);

        String name = nameEditText.getText().toString().trim();

        // Result 0 means valid; 4000, 4001 and 4002 each map to a message, and any other non-zero
        // code fails without showing an error.
        int result = NameValidator.validateNickname(name);
        switch (result) {
            case 4000: {
                String errorText = getString(StringIds.set_child_name_empty_error_message);
                nameInputLayout.setError(errorText);
                break;
            }
            case 4001: {
                String errorText = getString(StringIds.setting_name_allowed_char);
                nameInputLayout.setError(errorText);
                break;
            }
            case 4002: {
                String errorText = getString(StringIds.setting_name_no_special_char);
                nameInputLayout.setError(errorText);
                break;
            }
        }

        // setError with a message enables the error state, so this is true only when one of the
        // cases above matched; the hint then uses the error style.
        boolean isError = nameInputLayout.isErrorEnabled();
        int appearanceId = isError
                ? StyleIds.TextInputLayout_ErrorAppearance
                : StyleIds.TextInputLayout_HintAppearance;
        nameInputLayout.setHintTextAppearance(appearanceId);

        return result == 0;
    }

    @Override
    public void onSuccess(DeviceContext deviceContext) {
        if (completeListener != null) {
            completeListener.onSetupComplete(deviceContext);
        }
    }

    @Override
    public void onError(IOTResponse errorResponse) {
        // Without a view the snackbar has nothing to anchor to, and in that case the listener is
        // not notified either.
        if (getView() != null) {
            Snackbar.make(getView(), getString(StringIds.text_something_went_wrong),
                    Snackbar.LENGTH_LONG).show();
            if (completeListener != null) {
                // Setup still completes on failure, passing the context read from the arguments
                // rather than one returned by the request.
                completeListener.onSetupComplete(deviceContext);
            }
        }
    }

    private final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitName();
        }
    };

    private void submitName() {
        // Invalid names stop here, with the error already shown by validateName.
        if (validateName()) {
            // The name is trimmed the same way validateName trims it, so the validated text is
            // what gets sent.
            getPresenter().setDeviceAlias(deviceContext, nameEditText.getText().toString().trim());
            setLoading(true);
            hideKeyboard(nameEditText);
        }
    }

    private void selectNameText() {
        if (TextUtils.isEmpty(nameEditText.getText())) {
            return;
        }

        nameEditText.selectAll();
    }

    private void scheduleFocus() {
        // After a 300 ms delay, keyboard focus is requested only if the top back-stack entry's
        // name finds a fragment of this type; with an empty back stack nothing is focused.
        nameEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay.
                if (getActivity() == null || getFragmentManager() == null) {
                    return;
                }

                FragmentManager fragmentManager = getFragmentManager();

                // handle the back stack entry count being 0
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
                    String fragmentTag = entry.getName();

                    Fragment targetFragment = getFragmentManager().findFragmentByTag(fragmentTag);
                    if (targetFragment instanceof AbstractSetDeviceNameFragment) {
                        requestFocusWithKeyboard(nameEditText);
                    }
                }
            }
        }, 300L);

    }

    private void setButtonEnabled(boolean isEnabled) {
        saveButton.setEnabled(isEnabled);
    }

    /**
     * Validator
     */
    private final TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so the error text and button state track the field as the user
            // types.
            boolean isValid = validateName();

            setButtonEnabled(isValid);
        }
    };

    /**
     * Submit the name on the done action
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the done action submits; returning false for other actions lets the default
            // handling run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AbstractSetDeviceNameFragment.this.submitName();
                return true;
            }
            return false;
        }
    };

    public void setListener(SetupCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public void setLoading(boolean showProgress) {
        // Drives the progress dialog and the button spinner together.
        if (showProgress) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), TAG_PROGRESS_DIALOG);
            saveButton.setLoading(true);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), TAG_PROGRESS_DIALOG);
            saveButton.stopLoading();
        }
    }

    public void showSubtitle(DeviceContext deviceContext) {
        String subtitle = DeviceNameUtils.getNameMessage(getContext(), deviceContext);
        subtitleView.setText(subtitle);
    }

    protected void hideKeyboard(View view) {
        // Focus is cleared from the name field whatever view is passed; the view only supplies the
        // window token.
        nameEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public DeviceAliasView createPresenter() {
        // The request provider comes from the app's dependency container, looked up by its class.
        DeviceRequestProvider deviceRequestProvider = (DeviceRequestProvider) AppController.getInstance().getDependencyContainer()
                .get(DeviceRequestProvider.class);
        return new DeviceAliasPresenter(deviceRequestProvider, AppController.getInstance().getAppManager());
    }

    /**
     * @return whether the back button press has been consumed.
     */
    @Override
    public boolean onBackPressed() {
        // Returning true consumes the press so back cannot leave the onboarding flow; false lets
        // the activity handle it.
        if (isOnboarding) {
            // The screen is part of onboarding flow.
            return true;
        } else {
            return false;
        }
    }

    private void requestFocusWithKeyboard(View view) {
        // The keyboard is shown only if the field actually accepted focus; SHOW_IMPLICIT makes it
        // an implicit request rather than a forced one.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
