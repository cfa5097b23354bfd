/*
 * A RelativeLayout that wraps a TextInputLayout and EditText used to show a location name. Clicks
 * and text watchers are passed on to the inner EditText. The child views are found in
 * onFinishInflate, which must run before the other methods.
 */
package com.jaltatia.hellotp.features.accountmanagement.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.resources4.StringIds;
import app.resources4.ViewIds;

public class UserLocationInputView extends RelativeLayout {
    private TextInputLayout locationLayout;
    private EditText locationInput;

    public UserLocationInputView(Context context) {
        super(context);
    }

    public UserLocationInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserLocationInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        locationLayout = findViewById(ViewIds.layout_location);
        locationInput = findViewById(ViewIds.et_location);
    }

    public String getLocationName() {
        // Unlike the email view, the text is not trimmed.
        return locationInput.getText().toString();
    }

    /**
     * Besides setting the text, this turns on end ellipsizing and always swaps the hint for the
     * fixed country string, whatever the name given.
     */
    public void setLocationName(String locationName) {
        locationInput.setText(locationName);
        locationInput.setEllipsize(TextUtils.TruncateAt.END);
        locationLayout.setHint(getContext().getString(StringIds.cloud_country));
    }

    /**
     * Click listeners go to the inner EditText, not the container, so a tap only counts where it
     * lands on the field.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        locationInput.setOnClickListener(onClickListener);
    }

    public void addTextWatcher(TextWatcher watcher) {
        locationInput.addTextChangedListener(watcher);
    }

}
