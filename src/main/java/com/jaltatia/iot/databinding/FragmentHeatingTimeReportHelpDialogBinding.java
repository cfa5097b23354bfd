/*
 * Abstract binding that exposes a close icon, a report image and a TextViewPlus title as public
 * fields, assigned once by the subclass constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class FragmentHeatingTimeReportHelpDialogBinding extends ViewDataBinding {

    public final ImageView ivClose;

    public final ImageView ivReportPng;

    public final TextViewPlus tvTitle;

    /**
     * The two image views are assigned in order, close first and then the report image.
     */
    protected FragmentHeatingTimeReportHelpDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView imageView2, TextViewPlus textViewPlus) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = imageView;
        this.ivReportPng = imageView2;
        this.tvTitle = textViewPlus;
    }
}
