/*
 * Abstract data-binding holder for the adding-mode controls. The generated subclass for each
 * layout variant passes in the views it finds, and the constructor keeps them in public final
 * fields. Each action (add, clear all, delete, landscape) has a layout row and a matching Tv row,
 * next to a container, a guide view and an energy runtime text.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the adding-mode controls, shared by the portrait and landscape layouts; a view one
 * layout lacks is null.
 */
public abstract class AddingModeControlsViewLayoutBinding extends ViewDataBinding {
    public final LinearLayout addButtonLayout;
    public final LinearLayout addButtonTv;
    public final LinearLayout clearAllButtonLayout;
    public final LinearLayout clearAllButtonTv;
    public final LinearLayout deleteButtonLayout;
    public final LinearLayout deleteButtonTv;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final View guideView;
    public final LinearLayout landscapeButtonLayout;
    public final LinearLayout landscapeButtonTv;
    public final LinearLayout landscapeButtonLayoutAlt;
    public final com.jaltatia.hellotp.ui.TextViewPlus textEnergyRuntime;
    /**
     * Nine of the twelve view parameters are LinearLayout, so swapping two still compiles yet
     * binds the wrong row; the order must match the subclass call.
     */
    protected AddingModeControlsViewLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout addButtonLayout
        , LinearLayout addButtonTv
        , LinearLayout clearAllButtonLayout
        , LinearLayout clearAllButtonTv
        , LinearLayout deleteButtonLayout
        , LinearLayout deleteButtonTv
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , View guideView
        , LinearLayout landscapeButtonLayout
        , LinearLayout landscapeButtonTv
        , LinearLayout landscapeButtonLayoutAlt
        , com.jaltatia.hellotp.ui.TextViewPlus textEnergyRuntime
        ) {
        // ViewDataBinding receives the root view and the local field count before any view field
        // is set.
        super(bindingComponent, root, localFieldCount);
        this.addButtonLayout = addButtonLayout;
        this.addButtonTv = addButtonTv;
        this.clearAllButtonLayout = clearAllButtonLayout;
        this.clearAllButtonTv = clearAllButtonTv;
        this.deleteButtonLayout = deleteButtonLayout;
        this.deleteButtonTv = deleteButtonTv;
        this.containerLayout = containerLayout;
        this.guideView = guideView;
        this.landscapeButtonLayout = landscapeButtonLayout;
        this.landscapeButtonTv = landscapeButtonTv;
        this.landscapeButtonLayoutAlt = landscapeButtonLayoutAlt;
        this.textEnergyRuntime = textEnergyRuntime;
    }
}
