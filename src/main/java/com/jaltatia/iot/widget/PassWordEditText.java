/*
 * Password input that validates each edit and reports changes. After every edit, the text watcher
 * copies the field into passwordText, shows or clears the illegal-character error, and passes the
 * text to the registered listener. The input filter reads that stored copy, so it judges the text
 * as of the last completed edit. Losing focus runs a separate strength check that has its own
 * error message. All three hooks are installed by setEditTextListener, which every constructor
 * calls.
 */
package com.jaltatia.iot.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.jaltatia.common.NameValidator;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public class PassWordEditText extends DrawableEditText {

    /**
     * Last full text seen by afterTextChanged; starts empty so the filter accepts the first input.
     */
    private String passwordText = "";
    private PasswordChangeListener textChangeListener;

    public PassWordEditText(Context context) {
        super(context);
        setEditTextListener();
    }

    public PassWordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEditTextListener();
    }

    public PassWordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEditTextListener();
    }

    public void setEditTextListener() {
        addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This refresh must run before the listener is notified and before the next filter
                // call, since both read passwordText.
                passwordText = getText().toString();
                if (NameValidator.containsInvalidChars(passwordText)) {
                    // Help text is cleared in both branches so only the error line or nothing is
                    // shown.
                    setHelpText(null);
                    setErrorText(R.string.account_password_illegal_character);
                } else {
                    setHelpText(null);
                    setErrorText(null);
                }
                if (textChangeListener != null) {
                    textChangeListener.onPasswordChanged(passwordText);
                }

            }
        });
        // setFilters replaces any filters already on the view, including a maxLength from XML, so
        // the 32-character limit here is the one that applies.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted characters but still removes the replaced range
                // dstart..dend, so deletions pass even after invalid characters are present;
                // isTogglingPassword exempts the text rewrite done while toggling visibility.
                if (NameValidator.containsInvalidChars(passwordText) && !isTogglingPassword()) {
                    setHelpText(null);
                    setErrorText(R.string.account_password_illegal_character);
                    return "";
                }
                // Null keeps the source unchanged; the LengthFilter then still caps the total at
                // 32 characters.
                return null;
            }
        }, new InputFilter.LengthFilter(32)});

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Strength is checked only when focus leaves, so the length/letter error never
                // shows while the user is still typing.
                if (!hasFocus) {
                    if (!NameValidator.isStrongPassword(passwordText)) {
                        setHelpText(null);
                        setErrorText(R.string.account_password_length_and_letter_limit);
                    } else {
                        setHelpText(null);
                        setErrorText(null);
                    }
                }
            }
        });
    }

    public void setOnTextChangeListener(PasswordChangeListener listener) {
        this.textChangeListener = listener;
    }

    public interface PasswordChangeListener {

        void onPasswordChanged(String password);
    }
}
