/*
 * A name entry form made of a clearable text field and an action button, both found among the
 * inflated children once inflation finishes. The button is enabled and fully opaque only while the
 * trimmed text is non-empty. The soft keyboard is shown when the field gains focus, and hidden
 * when it loses focus, on Enter or on the Done action. Callers must let onFinishInflate run before
 * using setNameView, getNameText or the button setters, because the child fields are null until
 * then.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.util.AppLog;

public class SetNameView extends LinearLayout {
    private static final String TAG = "SetNameView";

    private ClearableEditTextPlus nameEditText;
    private ButtonWithProgressView actionButton;
    private OnClickListener actionClickListener;

    public SetNameView(Context context) {
        super(context);
    }

    public SetNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Posted to the field rather than run directly, so the keyboard is requested after focus has
     * moved there; setImeVisibility calls removeCallbacks with this runnable before posting or
     * hiding.
     */
    private Runnable showImeRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(nameEditText, 0);
            }
        }
    };

    /**
     * Puts the caret after the last character. An IndexOutOfBoundsException from the selection is
     * logged and the old selection is kept.
     */
    private void moveCursorToEnd() {
        int nameLength = nameEditText.length();
        Editable s = nameEditText.getText();
        try {
            Selection.setSelection(s, nameLength);
        } catch (IndexOutOfBoundsException e) {
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }
    }

    private void setActionButtonEnabled(boolean isEnabled) {
        // Half alpha marks the disabled state visually, in addition to setEnabled.
        actionButton.setAlpha(isEnabled ? 1F : 0.5F);
        actionButton.setEnabled(isEnabled);
    }

    public String getNameText() {
        return nameEditText.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor the child lookups and listeners are skipped, and
        // super.onFinishInflate is not called either.
        if (this.isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        nameEditText = findViewById(app.resources4.ViewIds.name_edit_text);
        nameEditText.setOnEditorActionListener(editorActionListener);
        nameEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a shown field changes the keyboard, so focus moves while the view is hidden
                // neither open nor close it.
                if (v.isShown()) {
                    setImeVisibility(hasFocus);
                }
            }
        });

        /**
         * Disable Done button while no name typed
         */
        nameEditText.addTextChangedListener(new EditTextWatcher(nameEditText, new EditTextWatcher.TextChangeListener() {
            @Override
            public void onTextValueChanged(EditText view, String newString) {
                // Whitespace-only names count as empty, e.g. "  " trims to "" and disables the
                // button; null also disables it.
                if (newString != null) {
                    String tempString = newString.trim();
                    setActionButtonEnabled(!TextUtils.isEmpty(tempString));
                } else {
                    setActionButtonEnabled(false);
                }
            }
        }));

        actionButton = findViewById(app.resources4.ViewIds.action_button);
    }

    public void setActionButtonClickListener(OnClickListener onClickListener) {
        actionClickListener = onClickListener;
        // The listener is kept in actionClickListener as well as being set on the button.
        actionButton.setOnClickListener(actionClickListener);
    }

    public void setActionButtonText(String buttonText) {
        actionButton.setButtonText(buttonText);
    }

    public void setImeVisibility(boolean isVisible) {

        // Showing needs the field. With a null field, before inflation has finished, the call
        // falls through to the hide branch.
        if (isVisible && nameEditText != null) {

            removeCallbacks(showImeRunnable);

            if (!nameEditText.hasFocus()) {
                nameEditText.requestFocus();
            }
            nameEditText.post(showImeRunnable);

        } else {
            removeCallbacks(showImeRunnable);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    /**
     * Select-all-on-focus applies when the field next gains focus, while moveCursorToEnd places
     * the caret after the new name for now.
     */
    public void setNameView(String deviceName) {
        nameEditText.setText(deviceName);
        nameEditText.setSelectAllOnFocus(true);
        moveCursorToEnd();
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Enter on any key event, or the IME Done action, hides the keyboard. Returning false
            // leaves the action unconsumed, so default handling still runs.
            if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                setImeVisibility(false);
            }

            return false;
        }
    };
}
