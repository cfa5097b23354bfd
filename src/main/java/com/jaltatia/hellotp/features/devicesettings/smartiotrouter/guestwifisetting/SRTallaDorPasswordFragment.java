/*
 * Form for changing the password of the guest 2.4 GHz access point. onCreateView inflates the
 * layout and wires the views, then loadPassword fills the field and key type from the smart device
 * held by RuleManager. Pressing Done on the keyboard or the next button checks the text against
 * the loaded key type and, if it passes, hands it to the host activity through
 * TallaDorFormView.showPassword. The toolbar back icon calls showError on the host instead. The
 * host is captured in onAttach.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.config.RuleManager;
import app.tallador.TallaDorFormView;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.IxlaDex;
import com.midetec.iot.devices.common.AccessPointKeyType;

public class SRTallaDorPasswordFragment extends TPFragment implements View.OnClickListener {
    private EditText passwordEdit;
    /**
     * Set by loadPassword and read by every validation to choose the length rule.
     */
    private AccessPointKeyType keyType;
    private Toolbar toolbar;
    /**
     * The host activity when it implements TallaDorFormView, otherwise null.
     */
    private TallaDorFormView listener;

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action is handled; returning false for other actions or for an invalid
            // password leaves the event unconsumed.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }

            if (validatePassword(passwordEdit.getText().toString(), keyType)) {
                submitPassword();
                return true;
            }

            return false;
        }
    };

    private void loadPassword() {
        // Assumes the current smart device is a IxlaDex with a guest 2.4 GHz access point;
        // otherwise the cast or the getter call throws.
        IxlaDex router = (IxlaDex) RuleManager.getInstance().getSmartDevice();
        keyType = router.getGuestAccessPoint2g().getKeyType();
        String password = router.getGuestAccessPoint2g().getPassword();

        passwordEdit.setText(password);
    }

    /**
     * Validate the password field,
     * return true if the password field is valid,
     * false otherwise
     */
    private boolean validatePassword(String password, AccessPointKeyType keyType) {
        // The accepted WEP lengths 5, 13, 10 and 26 are the usual character and hex-digit counts
        // for 64- and 128-bit WEP keys; only the length is checked, not the characters.
        if (keyType == AccessPointKeyType.WEP) {
            // validate WEP password
            if (password.length() != 5
                    && password.length() != 13
                    && password.length() != 10
                    && password.length() != 26) {
                Toast.makeText(getActivity(),
                        StringIds.error_incorrect_wep_password_length_4_5_ob3,
                        Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (keyType != AccessPointKeyType.NONE) {
            // validate WPA password
            if (password.length() < 8 || password.length() > 64) {
                // Reached when the length is outside 8 to 64 inclusive: 7 fails, 8 and 64 pass, 65
                // fails. A null keyType also takes this branch, while NONE skips both checks, so
                // even an empty password returns true.
                Toast.makeText(getActivity(),
                        StringIds.error_incorrect_wpa_password_length_4_4_ob3,
                        Toast.LENGTH_LONG).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Takes no arguments; everything the form shows comes from RuleManager in loadPassword.
     */
    public static SRTallaDorPasswordFragment newInstance() {
        SRTallaDorPasswordFragment fragment = new SRTallaDorPasswordFragment();
        return fragment;
    }

    private void togglePasswordVisibility(View v) {
        // The cast relies on onClick sending only the password_show_view here, and that view being
        // a CheckBox.
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    private void submitPassword() {
        // With no host listener, a valid password leads to nothing.
        if (listener != null) {
            listener.showPassword(passwordEdit.getText().toString());
        }
    }

    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            toolbar.setTitle(StringIds.change_guest_password_title);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // SRTallaDorSettingActivity answers showError with onBackPressed, so this
                        // acts as the back button.
                        listener.showError();
                    }
                }
            });
        }
    }

    private void initView() {
        // rootView must already be inflated; onCreateView assigns it before calling initView.
        toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
        passwordEdit = (EditText) rootView.findViewById(ViewIds.password_edit);
        passwordEdit.setOnEditorActionListener(editorActionListener);
        rootView.findViewById(ViewIds.password_show_view).setOnClickListener(this);
        rootView.findViewById(ViewIds.next_button).setOnClickListener(this);

        setupToolbar();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that do not implement TallaDorFormView leave listener null, and submit and back
        // then do nothing.
        if (activity instanceof TallaDorFormView) {
            listener = (TallaDorFormView) activity;
        }
    }

    @Override
    public void onClick(View v) {
        // Both the show-password view and the next button route here; any other id is ignored.
        int id = v.getId();
        if (id == ViewIds.password_show_view) {
            togglePasswordVisibility(v);
            return;
        }
        if (id == ViewIds.next_button && validatePassword(passwordEdit.getText().toString(), keyType)) {
            submitPassword();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_guest_password, container, false);
        initView();
        // loadPassword runs after initView because it writes into passwordEdit.
        loadPassword();
        return rootView;
    }
}
