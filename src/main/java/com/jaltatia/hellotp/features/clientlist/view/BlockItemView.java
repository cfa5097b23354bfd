/*
 * Row view for an access-control entry. Its name and MAC text views are found once in
 * onFinishInflate, and bind fills them from an AccessControlEntry, so bind works only after
 * inflation has finished.
 */
package com.jaltatia.hellotp.features.clientlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.brivalor.AccessControlEntry;
import app.resources4.ViewIds;

/**
 * View for block item display
 */
public class BlockItemView extends FrameLayout {

    TextView nameView;
    TextView macView;

    View rootView;

    public BlockItemView(Context context) {
        super(context);
    }

    public BlockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(AccessControlEntry model) {
        nameView.setText(model.getName());
        // The MAC address is prefixed with a colon and a space, so "X" is shown as ": X".
        macView.setText(": " + model.getMacAddress());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        nameView = (TextView)findViewById(ViewIds.device_name);
        macView = (TextView)findViewById(ViewIds.device_mac);
        rootView = (View)findViewById(ViewIds.root_view);

    }
}
