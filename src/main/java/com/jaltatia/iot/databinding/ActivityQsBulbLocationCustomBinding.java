/*
 * Abstract holder for the nine views of a layout with a DrawableEditText, a FlowTagLayout, a back
 * image, a bottom button and a title. It declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public abstract class ActivityQsBulbLocationCustomBinding extends ViewDataBinding {
    /**
     * All nine fields are final and are set only by the constructor.
     */
    public final Button btnBottom;
    public final ConstraintLayout buttonNext;
    public final DrawableEditText drawEditText;
    public final FlowTagLayout flowTagLayout;
    public final ImageView imgBack;
    public final LinearLayout llBtnBottom;
    public final LinearLayout llContent;
    public final ConstraintLayout rlRoot;
    public final TextView tvTitle;

    /**
     * Takes the views in the order the subclass casts them from its slot array.
     */
    protected ActivityQsBulbLocationCustomBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnBottom, ConstraintLayout buttonNext,
        DrawableEditText drawEditText, FlowTagLayout flowTagLayout, ImageView imgBack,
        LinearLayout llBtnBottom, LinearLayout llContent, ConstraintLayout rlRoot,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBottom = btnBottom;
        this.buttonNext = buttonNext;
        this.drawEditText = drawEditText;
        this.flowTagLayout = flowTagLayout;
        this.imgBack = imgBack;
        this.llBtnBottom = llBtnBottom;
        this.llContent = llContent;
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
    }
}
