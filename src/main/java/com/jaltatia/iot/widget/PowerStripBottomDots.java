/*
 * Row of plug indicator dots, one ImageView per outlet, with one of them drawn as selected. The
 * dot count comes from the dots_num attribute at construction (default 0) and can be rebuilt later
 * through setDotsNum. Both paths append dots to the inflated ll_root container and mirror them in
 * the dots list, which updateSelection indexes by position. ServiceKeys.isProduction picks which
 * of two drawable sets each dot uses.
 */
package com.jaltatia.iot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;

import java.util.ArrayList;

import attrs.AttrStyleables;

public class PowerStripBottomDots extends LinearLayout {

    private int dotCount;

    /**
     * Raw list kept index-aligned with container's children; elements are ImageViews and are cast
     * back in updateSelection.
     */
    private ArrayList dots;

    private LinearLayout container;

    /**
     * marginStart is in dp and converted here; the first dot gets 0 and each later one 12, so
     * three dots sit at gaps of 0, 12 and 12 dp.
     */
    private void addDot(Context context, ViewGroup container, int marginStart) {
        ImageView dot = new ImageView(context);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMarginStart(DensityUtils.dpToPixels(marginStart, context));
        dot.setLayoutParams(params);
        if (ServiceKeys.isProduction()) {
            dot.setImageResource(R.drawable.power_strip_plug_unselect_kasaui);
        } else {
            dot.setImageResource(R.drawable.power_strip_plug_unselected);
        }
        dots.add(dot);
        container.addView(dot);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout directly, so ll_root is a child of this
        // view and container is non-null for setDotsNum.
        View view = View.inflate(context, R.layout.layout_power_strip_bottom_dots, this);
        container = view.findViewById(R.id.ll_root);
        dots = new ArrayList();
        if (dotCount > 0) {
            addDot(context, container, 0);
        }
        for (int i = 1; i < dotCount; i++) {
            addDot(context, container, 12);
        }
    }

    /**
     * current is zero-based; a value outside 0..dotCount-1 leaves every dot in the unselected
     * drawable.
     */
    public void updateSelection(int current) {
        for (int i = 0; i < dotCount; i++) {
            if (current == i) {
                if(ServiceKeys.isProduction()) {
                    ((ImageView) dots.get(i)).setImageResource(R.drawable.power_strip_plug_select_kasaui);
                } else {
                    ((ImageView) dots.get(i)).setImageResource(R.drawable.power_strip_plug_selected);
                }
            } else {
                if(ServiceKeys.isProduction()) {
                    ((ImageView) dots.get(i)).setImageResource(R.drawable.power_strip_plug_unselect_kasaui);
                } else {
                    ((ImageView) dots.get(i)).setImageResource(R.drawable.power_strip_plug_unselected);
                }
            }
        }
    }

    /**
     * With 0 or 1 dot the row is made INVISIBLE rather than GONE, so it keeps its layout space; 2
     * or more makes it visible.
     */
    public void setDotsNum(int num) {
        if (num == 1 || num == 0) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
        dotCount = num;
        // Both the views and the list are cleared before rebuilding, keeping list indexes aligned
        // with the new children.
        container.removeAllViews();
        dots.clear();
        if (num > 0) {
            addDot(container.getContext(), container, 0);
        }
        for (int i = 1; i < num; i++) {
            addDot(container.getContext(), container, 12);
        }
    }

    public PowerStripBottomDots(Context context) {
        this(context, null);
    }

    public PowerStripBottomDots(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerStripBottomDots(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.BottomDotsView, defStyleAttr, 0);
        dotCount = typedArray.getInt(AttrStyleables.BottomDotsView_dots_num, 0);
        typedArray.recycle();
        // dotCount must be read from attributes before initView, which builds that many dots.
        initView(context);
    }
}
