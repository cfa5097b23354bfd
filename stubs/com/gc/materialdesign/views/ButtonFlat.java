// Replacement for navasmdc MaterialDesign's ButtonFlat (not served): a flat button that holds its label in a TextView.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Flat text button; the label is a centered TextView read from android:text.
 */
public class ButtonFlat extends RelativeLayout {

    private final TextView textButton;

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        textButton = new TextView(context);
        textButton.setGravity(Gravity.CENTER);
        textButton.setAllCaps(true);
        if (attrs != null) {
            int textId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
            textButton.setText(textId != -1 ? context.getString(textId)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        addView(textButton, params);
    }

    public TextView getTextView() {
        return textButton;
    }

    public void setText(String text) {
        textButton.setText(text);
    }
}
