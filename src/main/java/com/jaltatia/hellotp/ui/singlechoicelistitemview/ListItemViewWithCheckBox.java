/*
 * A list row that acts as one Checkable unit and forwards checked state to an inner checkable
 * child. onFinishInflate finds that child and the title and subtext TextViews, then sets up
 * accessibility so the title is read as the row's description along with its checked state. Until
 * inflation finishes the fields are null: the setters do nothing and isChecked returns false.
 * setItem fills the title from a ChoiceOption.
 */
package com.jaltatia.hellotp.ui.singlechoicelistitemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.ViewIds;

import choice.ChoiceOption;

public class ListItemViewWithCheckBox extends LinearLayout implements Checkable {

    private Checkable checkBox;
    private TextView titleView;
    private TextView subtextView;

    public ListItemViewWithCheckBox(Context context) {
        super(context);
    }

    public ListItemViewWithCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemViewWithCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Prefers the child with the checkbox id when it is Checkable. Otherwise it scans the direct
     * children and keeps the last Checkable one. If none is found, it falls back to the id
     * lookup's result, which may be null.
     */
    private View findCheckBox() {
        View checkbox = findViewById(ViewIds.checkbox);
        if (checkbox == null || !(checkbox instanceof Checkable)) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof Checkable) {
                    checkbox = childView;
                }
            }
        }
        return checkbox;
    }

    private String getTitleText() {
        // Returns "" instead of null, so the accessibility description always gets a string.
        if (titleView != null && !TextUtils.isEmpty(titleView.getText())) {
            return this.titleView.getText().toString();
        } else {
            return "";
        }
    }

    public void setItem(ChoiceOption itemOption) {
        // An empty or null title leaves the current title text in place.
        if (!TextUtils.isEmpty(itemOption.getTitle())) {
            setItemTitle(itemOption.getTitle());
        }
    }

    public void initAccessibility() {
        // Re-registers the checked-state provider. The same wiring is also done in
        // onFinishInflate.
        AccessibilityUtilsKt.defaultDelegate(this).checkedState(this::isChecked);
    }

    public CharSequence getItemTitle() {
        if (titleView != null) {
            return titleView.getText();
        }

        return null;
    }

    @Override
    public boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        checkBox = (Checkable) findCheckBox();
        titleView = (TextView) findViewById(ViewIds.item_title);
        subtextView = (TextView) findViewById(ViewIds.item_subtext);

        // Method references are used so the description and checked state are read when
        // accessibility asks for them, and stay current after setItemTitle or setChecked.
        AccessibilityUtilsKt.defaultDelegate(this).description(this::getTitleText).checkedState(this::isChecked);
    }

    public void setCheckBoxImage(int imageResource) {
        // Only an image-based checkbox can take an image; any other Checkable ignores the call.
        if (checkBox instanceof CheckableImageView) {
            ((CheckableImageView) checkBox).setImageResource(imageResource);
        }
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (checkBox != null) {
            checkBox.setChecked(isChecked);
        }
    }

    public void setItemText(String text) {
        if (subtextView != null) {
            // Makes the subtext visible whenever it is set, so a hidden subtext line appears.
            subtextView.setVisibility(View.VISIBLE);
            subtextView.setText(text);
        }
    }

    public void setItemTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void toggle() {
        // With no checkbox, this calls setChecked(true), which does nothing, so the row stays
        // unchecked.
        setChecked(!(checkBox != null && checkBox.isChecked()));
    }
}
