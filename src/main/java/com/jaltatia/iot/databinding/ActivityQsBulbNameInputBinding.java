/*
 * Abstract holder for five views of a layout with a DrawableEditText, a close image, a content
 * RelativeLayout, a tip and a title. It has no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public abstract class ActivityQsBulbNameInputBinding extends ViewDataBinding {
    public final DrawableEditText drawEditName;
    public final ImageView imgClose;
    public final RelativeLayout rlContent;
    public final TextView tvTip;
    public final TextView tvTitle;

    /**
     * Each passed view is stored once in its final field.
     */
    protected ActivityQsBulbNameInputBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DrawableEditText drawEditName, ImageView imgClose,
        RelativeLayout rlContent, TextView tvTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawEditName = drawEditName;
        this.imgClose = imgClose;
        this.rlContent = rlContent;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
}
