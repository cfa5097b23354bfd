package com.jaltatia.iot.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

/**
 * The on and off buttons of a group card on the home list: a group is switched as a whole, so it
 * gets one button for each state instead of a toggle.
 */
public class GroupSwitchView extends LinearLayout {

    private final TextView onButton;
    private final TextView offButton;

    public GroupSwitchView(Context context) {
        this(context, null);
    }

    public GroupSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        onButton = addButton(context, R.string.common_on);
        offButton = addButton(context, R.string.common_off);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        onButton.setOnClickListener(listener);
    }

    public void setOffButtonClickListener(View.OnClickListener listener) {
        offButton.setOnClickListener(listener);
    }

    private TextView addButton(Context context, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return button;
    }
}
