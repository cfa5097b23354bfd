/*
 * Collects a static IP address, subnet mask, default gateway, primary DNS and an optional
 * secondary DNS, and writes them into the setup config that the delegate supplies. A TextWatcher
 * on the four required fields enables the next button only while all four hold non-blank text.
 * Pressing the button checks each required field as a dotted IPv4 address in enum order, then
 * checks the secondary DNS if it is filled in, and shows a toast for the first bad field. Only
 * when every check passes are the values saved and onPrevious called. setDelegate must run before
 * that press, because it loads the config that the save writes into.
 */
package com.jaltatia.hellotp.features.manualwansetup.staticip;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.ui.focus.FocusAndShowKeyboardListener;
import app.pelbelia.PelbeLiaDelegate;
import app.pelbelia.PelbeLiaPresenter;

import com.jaltatia.hellotp.features.manualwansetup.FendaRexSetupConfig;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;

import java.util.Map;
import java.util.TreeMap;

/**
 * This fragment is responsible for caching user inputs of Static IP
 * Include IP, Subnet Mask, Default Gateway, Primary DNS and Secondary DNS
 */
public class StaticIPInputFragment extends TPFragment
        implements PelbeLiaPresenter {

    private PelbeLiaDelegate presenter;

    private FendaRexSetupConfig wanSettings;

    EditText ipAddressField;
    EditText subnetMaskField;
    EditText defaultGatewayField;
    EditText primaryDnsField;
    EditText secondaryDnsField;

    ButtonWithProgressView nextButton;

    /**
     * The declaration order sets how the TreeMap in inputFields is walked, and so decides which
     * field's error the user sees first.
     */
    enum Input {
        IP,
        SUBNET_MASK,
        DEFAULT_GATEWAY,
        PRIMARY_DNS,
        SECONDARY_DNS
    }

    /**
     * Holds only the four required fields. The secondary DNS is left out so that leaving it blank
     * is not an error.
     */
    Map<Input, EditText> inputFields;

/**
 * Enables the next button only when all required fields are filled in
 */
private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the trimmed text, so a field holding only spaces keeps the button disabled. The
        // secondary DNS plays no part in enabling it.
        if (!TextUtils.isEmpty(getText(ipAddressField)) &&
                !TextUtils.isEmpty(getText(subnetMaskField)) &&
                !TextUtils.isEmpty(getText(defaultGatewayField)) &&
                !TextUtils.isEmpty(getText(primaryDnsField))) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }
};

    /**
     * Only applicable to the Secondary DNS field
     */
    private TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // Returning true consumes every editor action on the secondary DNS field; only
                    // IME_ACTION_NEXT also hides the keyboard.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        hideKeyboard(v);
                    }
                    return true;
                }
            };

    private boolean isValidIpAddress(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Patterns.IP_ADDRESS.matcher(value).matches();
    }

    private void saveFieldsToSettings() {
        // Values are stored trimmed but are not checked again here; the click handler runs
        // validation first.
        wanSettings.setIpAddress(getText(ipAddressField));
        wanSettings.setSubnetMask(getText(subnetMaskField));
        wanSettings.setGateway(getText(defaultGatewayField));
        wanSettings.setPrimaryDns(getText(primaryDnsField));
        // An empty secondary DNS leaves whatever the config already held for that setting.
        if (!TextUtils.isEmpty(getText(secondaryDnsField))) {
            wanSettings.setSecondaryDns(getText(secondaryDnsField));
        }
    }

    private boolean validateInputs() {
        // This is null only before initInputFields has run, that is, before the view has been
        // built.
        if (inputFields == null) {
            return false;
        }
        // The TreeMap walks keys in enum order. With a bad subnet mask and a bad gateway, only the
        // subnet mask error is shown, because the method returns at the first failure.
        for (Input key : inputFields.keySet()) {
            EditText field = inputFields.get(key);
            if (field != null) {
                if (isValidIpAddress(getText(field))) {
                    continue;
                }
                showInputError(key, field);
            }
            return false;
        }

        // The secondary DNS is optional: blank text passes, but any text entered must be a valid
        // address.
        if (!TextUtils.isEmpty(getText(secondaryDnsField)) &&
                !isValidIpAddress(getText(secondaryDnsField))) {
            showInputError(Input.SECONDARY_DNS, secondaryDnsField);
            return false;
        }

        return true;
    }

    private String getInputLabel(Input input) {
        // The label stays empty for an unmatched value, which gives an error message with no field
        // name.
        String label = "";
        switch (input) {

            case IP:
                label = getString(StringIds.static_ip_setup_ip_address);
                break;
            case SUBNET_MASK:
                label = getString(StringIds.static_ip_setup_subnet_mask);
                break;
            case DEFAULT_GATEWAY:
                label = getString(StringIds.static_ip_setup_default_gateway);
                break;
            case PRIMARY_DNS:
                label = getString(StringIds.static_ip_setup_primary_dns);
                break;
            case SECONDARY_DNS:
                label = getString(StringIds.static_ip_setup_secondary_dns);
                break;
            default:
                break;
        }
        return label;
    }

    private void showInputError(Input input, EditText field) {
        // inForeground comes from the parent class. When it is false, focus does not move and no
        // toast appears, but validation still fails.
        if (!inForeground) {
            return;
        }
        // Moves focus to the rejected field so the user can correct it straight away.
        field.requestFocus();
        String message = getString(
                StringIds.static_ip_incorrect_input_error_message,
                getInputLabel(input));
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void setupListeners() {
        rootView.findViewById(ViewIds.ip_address_cell).setOnClickListener(
            new FocusAndShowKeyboardListener(ipAddressField));
        rootView.findViewById(ViewIds.subnet_mask_cell).setOnClickListener(
            new FocusAndShowKeyboardListener(subnetMaskField));
        rootView.findViewById(ViewIds.default_gateway_cell).setOnClickListener(
            new FocusAndShowKeyboardListener(defaultGatewayField));
        rootView.findViewById(ViewIds.primary_dns_cell).setOnClickListener(
            new FocusAndShowKeyboardListener(primaryDnsField));
        rootView.findViewById(ViewIds.secondary_dns_cell).setOnClickListener(
            new FocusAndShowKeyboardListener(secondaryDnsField));

        ipAddressField.addTextChangedListener(textWatcher);
        subnetMaskField.addTextChangedListener(textWatcher);
        defaultGatewayField.addTextChangedListener(textWatcher);
        primaryDnsField.addTextChangedListener(textWatcher);
        secondaryDnsField.setOnEditorActionListener(editorActionListener);
    }

    private void initInputFields() {
        // A TreeMap keyed by the enum iterates in declaration order, which validateInputs relies
        // on to report the first bad field.
        inputFields = new TreeMap<Input, EditText>();
        inputFields.put(Input.IP, ipAddressField);
        inputFields.put(Input.SUBNET_MASK, subnetMaskField);
        inputFields.put(Input.DEFAULT_GATEWAY, defaultGatewayField);
        inputFields.put(Input.PRIMARY_DNS, primaryDnsField);
    }

    private void setupViews() {
        ipAddressField = (EditText) rootView.findViewById(ViewIds.ip_address);
        subnetMaskField = (EditText) rootView.findViewById(ViewIds.subnet_mask);
        defaultGatewayField = (EditText) rootView.findViewById(ViewIds.default_gateway);
        primaryDnsField = (EditText) rootView.findViewById(ViewIds.primary_dns);
        secondaryDnsField = (EditText) rootView.findViewById(ViewIds.secondary_dns);

        // The fields must be found first, because setupListeners and initInputFields both store
        // references to them.
        setupListeners();
        initInputFields();
        // Makes downward focus from the IP field go to the subnet mask field.
        ipAddressField.setNextFocusDownId(ViewIds.subnet_mask);

        nextButton = (ButtonWithProgressView) rootView.findViewById(ViewIds.static_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press that fails validation saves nothing and stays on this screen.
                if (canProceed()) {
                    saveFieldsToSettings();
                    // saveFieldsToSettings writes into wanSettings, which is set only after
                    // setDelegate has loaded a config from a non-null delegate.
                    presenter.onPrevious();
                }
            }
        });
        Toolbar toolbar = (Toolbar) rootView.findViewById(ViewIds.tool_bar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without saving any typed values.
                presenter.onNext();
            }
        });
    }

    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }


    @Override
    public int getCurrentStep() {
        return ViewIds.static_next_button;
    }

    @Override
    public String getTitle() {
        return StaticIPInputFragment.class.getSimpleName();
    }

    @Override
    public void setDelegate(PelbeLiaDelegate presenter) {
        this.presenter = presenter;
        // Loads the config as soon as the delegate arrives, so the next button can save into it
        // later.
        loadWanSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_static_ip, container, false);
        setupViews();
        return rootView;
    }

    private void loadWanSettings() {
        // A null delegate keeps any previously loaded config.
        if (presenter != null) {
            wanSettings = presenter.getConfig();
        }
    }

    private boolean canProceed() {
        // Passing validation is the only condition checked before saving.
        return validateInputs();
    }
}
