/*
 * Exposes the views of a selectable item row, each assigned once: a check-status icon inside a
 * checkbox container, title and content texts, a content image and a content container. It
 * declares no variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentSensorIxvaFenSelectItemLayoutBinding extends ViewDataBinding {
    public final ImageView ivCheckStatus;
    public final ImageView ivContent;
    public final LinearLayout llCheckbox;
    public final LinearLayout llContent;
    public final TextView tvContent;
    public final TextView tvTitle;
    /**
     * The arguments arrive in a fixed order that matches the fields, and the subclass supplies
     * them from its binding array.
     */
    protected FragmentSensorIxvaFenSelectItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheckStatus, ImageView ivContent, LinearLayout llCheckbox, LinearLayout llContent, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheckStatus = ivCheckStatus;
        this.ivContent = ivContent;
        this.llCheckbox = llCheckbox;
        this.llContent = llContent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
