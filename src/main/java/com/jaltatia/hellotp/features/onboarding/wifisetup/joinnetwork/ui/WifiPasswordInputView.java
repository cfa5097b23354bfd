/*
 * Builds a Wi-Fi password field out of the text-input layout, edit text and show/hide label it
 * looks up after inflation. Callers pass an access point, and can optionally prefill the stored
 * password and route the keyboard's Next/Done action to an external click listener. Before reading
 * the text they call `validatePassword`, which checks the length against the access point's key
 * type. The child-view fields are null until `onFinishInflate` has run.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork.ui;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointKeyType;

import app.resources4.StringIds;
import app.resources4.ViewIds;

public class WifiPasswordInputView extends RelativeLayout {
    private TextInputLayout passwordLayout;
    private EditText passwordField;
    private TextView toggleView;
    private AccessPoint accessPoint;
    private OnClickListener externalClickListener;

    public WifiPasswordInputView(@NonNull Context context) {
        super(context);
    }

    public WifiPasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WifiPasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addPasswordTextWatcher(TextWatcher textWatcher) {
        passwordField.addTextChangedListener(textWatcher);
    }

    public void clearError() {
        passwordLayout.setErrorEnabled(false);
    }

    /**
     * Puts the access point's stored password in the field when it has one, or else focuses the
     * empty field. It also installs the keyboard action handler, which reads
     * `externalClickListener` at the moment of the action, so the listener may be set before or
     * after this call.
     */
    public void prefillPassword() {
        if (passwordField != null && accessPoint != null) {

            if (!TextUtils.isEmpty(accessPoint.getPassword())) {
                passwordField.setText(accessPoint.getPassword());
            } else {
                passwordField.requestFocus();
            }
        }

        // Returning true consumes Next/Done only when an external listener exists; otherwise false
        // leaves the action to the default editor handling.
        passwordField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                if (externalClickListener != null) {
                    externalClickListener.onClick(v);
                    return true;
                }
                return false;
            }
            return false;
        });
    }

    /**
     * Clears any earlier error first, so a passing check leaves no stale message. Without an
     * access point it fails silently. The NONE key type passes with any text, including empty.
     */
    public boolean validatePassword() {
        passwordLayout.setErrorEnabled(false);

        if (accessPoint == null) {
            return false;
        }


        String password = passwordField.getText().toString();
        if (accessPoint.getKeyType() == AccessPointKeyType.WEP) {
            // WEP keys are 5 or 13 ASCII characters, or 10 or 26 hex digits
            if (password.length() != 5 && password.length() != 13 && password.length() != 10 && password.length() != 26) {
                passwordLayout.setError(getContext().getString(StringIds.error_incorrect_wep_password_length_4_5_ob3));
                return false;
            }
        } else if (accessPoint.getKeyType() != AccessPointKeyType.NONE) {
            if (password.length() < 8) {
                passwordLayout.setError(getContext().getString(StringIds.error_incorrect_wpa_password_length_4_4_ob3));
                return false;
            }

            // A 65-character password fails here and shows the WPA length message.
            if (password.length() > 64) {
                passwordLayout.setError(getContext().getString(StringIds.error_incorrect_wpa_password_length_4_4_ob3));
                return false;
            }
        }
        return true;
    }

    public String getEtPassword() {
        return passwordField.getText().toString();
    }

    /**
     * In the layout editor preview the superclass attach step is skipped.
     */
    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * Child views can only be found once inflation is done, so every method that uses the three
     * view fields depends on this running first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        passwordLayout = findViewById(ViewIds.layout_password);
        passwordField = findViewById(ViewIds.et_password);
        toggleView = findViewById(ViewIds.tv_show);
        toggleView.setOnClickListener(toggleClickListener);

        AccessibilityUtilsKt.defaultDelegate(toggleView);
    }

    /**
     * The label's current text is the only record of the state: while it reads the "show" string,
     * the field switches to visible text and the label to "hide"; any other label masks the field
     * again and restores "show".
     */
    private OnClickListener toggleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (toggleView.getText().equals(getContext().getString(StringIds.kasa_2_0_password_field_show))) {
                passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                toggleView.setText(getContext().getString(StringIds.kasa_2_0_password_field_hide));
            } else {
                passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                toggleView.setText(getContext().getString(StringIds.kasa_2_0_password_field_show));
            }
            // Places the cursor after the last character so that editing continues at the end
            // after the input type changes.
            passwordField.setSelection(passwordField.getText().length());
        }
    };

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public void setExternalOnClickListener(OnClickListener externalClickListener) {
        this.externalClickListener = externalClickListener;
    }
}
