/*
 * A click listener that focuses the given EditText and asks the input method manager to show the
 * soft keyboard for it.
 */
package app.ui.focus;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class FocusAndShowKeyboardListener implements View.OnClickListener {
    EditText editText;

    public FocusAndShowKeyboardListener(EditText editText) {
        this.editText = editText;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Focus is requested first so the keyboard opens for this field; the flag 1 is
        // SHOW_IMPLICIT.
        this.editText.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(this.editText, 1);
    }
}
