/*
 * Shows three fixed labels from string resources in a vertical LinearLayout, one inflated mark
 * view per label. Its own onLayout places them at fixed vertical offsets instead of stacking them.
 * onMeasure sets the height to the padding plus 240dp plus one label's height, which leaves room
 * below the last label.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import com.jaltatia.libtapocameranetwork.util.DensityUtils;

public class TextMarkLayout extends LinearLayout {

    /**
     * Field initialisers run after the LinearLayout constructor, so getContext() works here and
     * the array is filled before addLabels runs.
     */
    private String[] labels = {getContext().getString(StringIds.speaker_recommend_hint), getContext().getString(StringIds.color_temperature_white), getContext().getString(StringIds.color_temperature_daylight)};

    public TextMarkLayout(Context context) {
        this(context, null);
    }

    public TextMarkLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextMarkLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        addLabels(context);
    }

    private void addLabels(Context context) {
        for (int i = 0; i < labels.length; i++) {
            // The label is inflated without a parent, so its root layout attributes are dropped in
            // favour of the WRAP_CONTENT params given to addView.
            View labelView = LayoutInflater.from(context).inflate(LayoutIds.view_color_temperature_mark_text, null);
            TextView tvLabel = labelView.findViewById(ResourceIds.tv_mark);
            tvLabel.setText(labels[i]);
            addView(labelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int left2 = getPaddingLeft();
        // Each label spans the full width between the paddings, not just its measured width.
        int right2 = getMeasuredWidth() - getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int top2;
            if (i == 0) {
                top2 = DensityUtils.dpToPx(12f, getContext());
            } else {
                // Offsets grow in 60dp steps from the second label: the first label sits at 12dp,
                // i=1 at 120dp and i=2 at 180dp.
                top2 = DensityUtils.dpToPx(60f, getContext()) * (i + 1);
            }
            int bottom2 = top2 + child.getMeasuredHeight();
            child.layout(left2, top2, right2, bottom2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first label's height is added to the height; with no children it counts as 0.
        int labelViewHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        int height = getPaddingTop() + getPaddingBottom() +
                DensityUtils.dpToPx(240f, getContext()) + labelViewHeight;
        int measuredHeight = resolveSize(height, heightMeasureSpec);
        // The width resolved by LinearLayout's own measurement is kept as the measured width.
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }
}
