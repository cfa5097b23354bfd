/*
 * Puts text into an edit field cut down to a byte budget, then moves the cursor to the end. Bytes
 * are counted with String.getBytes(), so the platform default charset decides how many bytes a
 * character takes. Both methods run the same steps, one for a plain EditText and one for a
 * DrawableEditText.
 */
package app.device.dialog;

import android.text.TextUtils;
import android.widget.EditText;

import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public class EditTextLimiter {
    /**
     * A null or empty string, or a maxBytes of zero or less, clears the field. A string already
     * within budget is set whole.
     */
    public static void limitBytes(final EditText editText, String str, int maxBytes) {
        if (TextUtils.isEmpty(str) || maxBytes <= 0) {
            editText.setText("");
            editText.setSelection(0);
        } else if (str.getBytes().length <= maxBytes) {
            editText.setText(str);
            editText.setSelection(str.length());
        } else {
            // Over-budget case: find the longest character prefix that still fits. For example,
            // with "abcde" and maxBytes 4, end climbs to 5 and "abcd" is kept. In UTF-8, "é" is 2
            // bytes, so "é" with maxBytes 1 stops at end 1 and clears the field.
            int length = str.length();
            int end = 1;
            // Grow the prefix while it still fits within the byte limit
            while (end < length && str.substring(0, end).getBytes().length <= maxBytes) {
                end++;
            }
            // end - 1 is the last prefix length that fit, so end must be above 1 for anything to
            // be kept.
            if (end > 1) {
                String substring = str.substring(0, end - 1);
                editText.setText(substring);
                editText.setSelection(substring.length());
                return;
            }
            editText.setText("");
            editText.setSelection(0);
        }
    }
    
    /**
     * Same truncation as limitBytes, applied to a DrawableEditText.
     */
    public static void limitBytesDrawable(final DrawableEditText drawableEditText, String str, int maxBytes) {
        if (TextUtils.isEmpty(str) || maxBytes <= 0) {
            drawableEditText.setText("");
            drawableEditText.setSelection(0);
        } else if (str.getBytes().length <= maxBytes) {
            drawableEditText.setText(str);
            drawableEditText.setSelection(str.length());
        } else {
            int length = str.length();
            int end = 1;
            // Grow the prefix while it still fits within the byte limit
            while (end < length && str.substring(0, end).getBytes().length <= maxBytes) {
                end++;
            }
            if (end > 1) {
                String substring = str.substring(0, end - 1);
                drawableEditText.setText(substring);
                drawableEditText.setSelection(substring.length());
                return;
            }
            drawableEditText.setText("");
            drawableEditText.setSelection(0);
        }
    }
}
