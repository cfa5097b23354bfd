/*
 * A RelativeLayout that wraps a Material TextInputLayout and its EditText, checks the trimmed text
 * as an email address, and passes focus, editor-action and text listeners on to the inner
 * EditText. Both child views are looked up in onFinishInflate, so every other method needs
 * inflation to have finished first. Errors always go through setError, which styles the hint to
 * match.
 */
package com.jaltatia.hellotp.features.accountmanagement.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.common.NameValidator;

import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

public class UserEmailInputView extends RelativeLayout {
    private TextInputLayout emailLayout;
    private EditText emailInput;

    public UserEmailInputView(Context context) {
        super(context);
    }

    public UserEmailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserEmailInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor this returns before super and the lookups, so both fields stay null
        // there.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        emailLayout = findViewById(ViewIds.layout_email);
        emailInput = findViewById(ViewIds.et_email);

    }

    /**
     * The hint style follows isErrorEnabled(). A non-empty setError message turns the error state
     * on, so the hint takes the error style; clearError turns it off and the normal hint style
     * comes back.
     */
    private void refreshHintAppearance() {
        emailLayout.setHintTextAppearance(
                emailLayout.isErrorEnabled()
                        ? StyleIds.TextInputLayout_ErrorAppearance
                        : StyleIds.TextInputLayout_HintAppearance);
    }

    /**
     * Any old error is cleared first. A false result always leaves a message shown. The blank
     * check runs before the '@' check, so "   " gets the empty-account message, while "bob" (no
     * '@') and malformed addresses get the valid-email message.
     */
    public boolean isValid() {
        emailLayout.setErrorEnabled(false);
        String email = emailInput.getText().toString().trim();
        if (NameValidator.isBlank(email)) {
            setError(getContext().getString(StringIds.error_account_empty));
            return false;
        } else if (email.contains("@")){
            // Text containing '@' is accepted only if NameValidator.isEmail also accepts it.
            if (!NameValidator.isEmail(email)) {
                setError(getContext().getString(StringIds.error_valid_email_address));
                return false;
            }
        } else {
            setError(getContext().getString(StringIds.error_valid_email_address));
            return false;
        }
        return true;
    }

    public void clearError() {
        emailLayout.setErrorEnabled(false);
        refreshHintAppearance();
    }

    /**
     * Does not move focus; it only sets the error, announces it and restyles the hint.
     */
    public void setError(String errorMsg) {
        emailLayout.setError(errorMsg);
        // announce the error to accessibility services
        emailLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        refreshHintAppearance();
    }

    public void requestInputFocus() {
        emailInput.requestFocus();
    }

    public String getEtEmail() {
        return emailInput.getText().toString().trim();
    }

    public void setEtEmail(String email) {
        // Null is ignored and the current text is kept; an empty string does clear the field.
        if (email == null)
            return;
        emailInput.setText(email);
        emailInput.setSelection(email.length());
    }

    public void setOnEditFocusChangedListener(OnFocusChangeListener l) {
        emailInput.setOnFocusChangeListener(l);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener l) {
        emailInput.setOnEditorActionListener(l);
    }

    public void addTextWatcher(TextWatcher watcher) {
        emailInput.addTextChangedListener(watcher);
    }
}
