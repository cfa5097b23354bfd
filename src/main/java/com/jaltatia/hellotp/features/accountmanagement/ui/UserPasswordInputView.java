/*
 * A RelativeLayout that wraps a password TextInputLayout, its EditText and a show/hide TextView
 * toggle. The toggle has no separate flag: its current label is its state, and both the click
 * handler and the accessibility description compare that label with the "show" string. isValid
 * maps the result codes from NameValidator.validatePassword to error messages, and
 * setErrorAndFocus also moves focus to the field. isConfirmPassword only changes the spoken
 * description.
 */
package com.jaltatia.hellotp.features.accountmanagement.ui;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.common.NameValidator;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

public class UserPasswordInputView extends RelativeLayout {
    private TextInputLayout passwordLayout;
    private EditText passwordInput;
    private TextView showHideToggle;
    private Boolean isConfirmPassword = false;

    /**
     * A label equal to the "show" string means the text is currently masked. A click unmasks it
     * and relabels the toggle "hide". Any other label masks it again and relabels it "show".
     */
    private OnClickListener showHideClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (showHideToggle.getText().equals(getContext().getString(StringIds.kasa_2_0_password_field_show))) {
                // The text class is combined with the visible-password variation flag.
                passwordInput.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                showHideToggle.setText(getContext().getString(StringIds.kasa_2_0_password_field_hide));
            } else {
                passwordInput.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showHideToggle.setText(getContext().getString(StringIds.kasa_2_0_password_field_show));
            }
            // Puts the cursor back at the end of the text after the input type changes.
            passwordInput.setSelection(passwordInput.getText().length());
        }
    };

    public UserPasswordInputView(Context context) {
        super(context);
    }

    public UserPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserPasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        passwordLayout = findViewById(ViewIds.layout_password);
        passwordInput = findViewById(ViewIds.et_password);
        showHideToggle = findViewById(ViewIds.tv_show);

        // The description is read through a method reference each time it is needed, so it follows
        // the toggle label and isConfirmPassword as they change.
        showHideToggle.setOnClickListener(showHideClickListener);
        AccessibilityUtilsKt.defaultDelegate(showHideToggle)
                .description(this::getShowHideDescription);
    }

    /**
     * Focus listeners set on the container are sent to the inner EditText, the same as
     * setOnEditFocusChangedListener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener){
        passwordInput.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setOnEditFocusChangedListener(OnFocusChangeListener onFocusChangeListener) {
        passwordInput.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener l) {
        passwordInput.setOnEditorActionListener(l);
    }

    public void addTextWatcher(TextWatcher watcher) {
        passwordInput.addTextChangedListener(watcher);
    }

    /**
     * Sets the flag, then runs onFinishInflate again. This looks up the views once more and
     * attaches the toggle listener and accessibility delegate again, so it only works after
     * inflation and outside edit mode.
     */
    public void setConfirmPassword() {
        this.isConfirmPassword = true;
        this.onFinishInflate();
    }

    public void setIMEAction(int imeOptions) {
        passwordInput.setImeOptions(imeOptions);
    }

    /**
     * Like the email setter, this leaves the cursor after the last character.
     */
    public void setPassword(@NonNull String password) {
        passwordInput.setText(password);
        passwordInput.setSelection(password.length());
    }

    public String getEtPassword() {
        return passwordInput.getText().toString();
    }

    public void setHint(String hint) {
        passwordLayout.setHint(hint);
    }

    public void requestPasswordFocus() {
        passwordInput.requestFocus();
    }

    /**
     * Turns on the error state and the error hint style without showing any message.
     */
    public void setErrorHintTextColor() {
        passwordLayout.setErrorEnabled(true);
        passwordLayout.setHintTextAppearance(StyleIds.TextInputLayout_ErrorAppearance);
    }

    public void setError(String errorMsg) {
        passwordLayout.setError(errorMsg);
        // announce the error to accessibility services
        passwordLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        refreshHintAppearance();
    }

    public void clearError() {
        passwordLayout.setErrorEnabled(false);
        refreshHintAppearance();
    }

    /**
     * Any code other than the three listed, including codes not handled here, passes as valid. The
     * first case formats its message with the number 6.
     */
    public boolean isValid() {
        passwordLayout.setErrorEnabled(false);
        String password = passwordInput.getText().toString();

        switch (NameValidator.validatePassword(password)) {
            case 1004:
                setErrorAndFocus(getContext().getString(StringIds.cloud_onboarding_create_an_account_at_least_characters, 6));
                return false;
            case 1002:
                setErrorAndFocus(getContext().getString(StringIds.error_password_more_than_30_characters));
                return false;
            case 1003:
                setErrorAndFocus(getContext().getString(StringIds.error_allowed_password));
                return false;
        }
        return true;
    }

    /**
     * Unlike setError alone, this also moves focus to the password field, so isValid failures land
     * the user on it.
     */
    public void setErrorAndFocus(String errorMsg) {
        setError(errorMsg);
        passwordInput.requestFocus();
    }

    private void refreshHintAppearance() {
        passwordLayout.setHintTextAppearance(
                passwordLayout.isErrorEnabled()
                        ? StyleIds.TextInputLayout_ErrorAppearance
                        : StyleIds.TextInputLayout_HintAppearance);
    }

    /**
     * Example: in confirm mode with the toggle reading the "show" string, this returns hint_show
     * formatted with the confirm-password label.
     */
    private String getShowHideDescription() {
        String fieldDescription = (isConfirmPassword)
                ? getContext().getString(StringIds.common_confirm_psw)
                : getContext().getString(StringIds.common_password);

        if (showHideToggle.getText().equals(getContext().getString(StringIds.kasa_2_0_password_field_show))) {
            return getContext().getString(StringIds.hint_show, fieldDescription);
        } else {
            return getContext().getString(StringIds.hint_hide, fieldDescription);
        }
    }
}
