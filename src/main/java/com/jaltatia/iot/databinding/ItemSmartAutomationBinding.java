/*
 * Declares the abstract binding for an automation row with icon, arrow, switch, description, title
 * and subtitle views. The row is bound from a SmartInfo and a LormeLorViewModel. A subclass passes
 * the views to the constructor in its fixed order and implements both setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;

public abstract class ItemSmartAutomationBinding extends ViewDataBinding {

    public final View divider;

    public final Guideline guideline;

    public final ImageView ivSmartIcon;

    public final ImageView ivArrow;

    public final ConstraintLayout clRoot;

    public final SwitchCompat switchAutomation;

    public final TextView tvAutomationDescription;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    /**
     * The subclass reads it for the icon, the title and the arrow visibility, and reads its id for
     * the subtitle visibility.
     */
    protected SmartInfo mSmartInfo;

    /**
     * The subclass reads it only to decide the subtitle's visibility.
     */
    protected LormeLorViewModel mViewModel;

    /**
     * The three TextViews arrive as description, title, subtitle; mixing them up compiles but
     * binds text to the wrong view.
     */
    protected ItemSmartAutomationBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
                                         Guideline guideline, ImageView ivSmartIcon, ImageView ivArrow,
                                         ConstraintLayout clRoot, SwitchCompat switchAutomation,
                                         TextView tvAutomationDescription, TextView tvTitle, TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.guideline = guideline;
        this.ivSmartIcon = ivSmartIcon;
        this.ivArrow = ivArrow;
        this.clRoot = clRoot;
        this.switchAutomation = switchAutomation;
        this.tvAutomationDescription = tvAutomationDescription;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setSmartInfo(SmartInfo smartInfo);

    public abstract void setViewModel(LormeLorViewModel viewModel);
}
