/*
 * Forwards every edit of one EditText to a TextChangeListener as the full new string, paired with
 * the EditText given at construction; the before and after callbacks do nothing.
 */
package com.jaltatia.hellotp.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {
    public interface TextChangeListener {
        void onTextValueChanged(EditText editText, String newValue);
    }

    private final EditText editText;
    private final TextChangeListener listener;

    public EditTextWatcher(EditText editText, TextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including text set in code; a null listener throws here.
        listener.onTextValueChanged(editText, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
