/*
 * A settings row with a label and an optional subtext line. Its child text views are looked up
 * after inflation, so the setters work only after onFinishInflate.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingRowView extends LinearLayout {

    // Views
    private TextView rowLabelView;
    private TextView rowSubtextView;


    public SettingRowView(Context context) {
        super(context);
    }

    public SettingRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rowLabelView = (TextView) findViewById(app.resources4.ViewIds.rowLabel);
        rowSubtextView = (TextView) findViewById(app.resources4.ViewIds.rowSubtext);
    }

    public void setRowLabel(String label) {
        rowLabelView.setText(label);
    }

    public void setRowSubText(String subText) {
        boolean isEmpty = TextUtils.isEmpty(subText);
        // An empty or null subtext makes the line invisible while it still takes its space in the
        // layout.
        rowSubtextView.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        rowSubtextView.setText(subText);
    }
}
