/*
 * Holds final references to the seventeen views of the action name-and-icon card screen and a slot
 * for an ActionSetupViewModel. A subclass finds the views and passes them through the protected
 * constructor in its fixed parameter order, and it must implement setViewModel; getViewModel only
 * reads back mViewModel. No listeners or lookups happen here, so every view field is set as soon
 * as the constructor returns.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;

/**
 * Binding for the card layout of the action name-and-icon step: the name field, the icon grid and
 * the effective-time row, with name, title and mode texts read from the setup view model.
 */
public abstract class FragmentActionNameAndIconCardUiBinding extends ViewDataBinding {
    public final android.widget.TextView btnActionNameAndIconDone;
    public final androidx.cardview.widget.CardView cvActionIcon;
    public final androidx.cardview.widget.CardView cvActionName;
    public final androidx.cardview.widget.CardView cvEffectiveTimeItem;
    public final com.jaltatia.libbaseui.base.widget.DrawableEditText nameEditText;
    /**
     * A Guideline only positions constraints and draws nothing, yet it is exposed like the other
     * views.
     */
    public final androidx.constraintlayout.widget.Guideline guidelineEffectiveTimeItem;
    public final android.widget.ImageView ivEffectiveTimeMore;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEffectiveTimeItem;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewActionIcon;
    public final androidx.appcompat.widget.Toolbar toolbarActionNameAndIcon;
    /**
     * A TextView of its own, separate from the Toolbar's built-in title.
     */
    public final android.widget.TextView toolbarActionNameAndIconTitle;
    public final android.widget.TextView tvActionEffectiveTimeTitle;
    public final android.widget.TextView tvActionIconTitle;
    public final android.widget.TextView titleText;
    public final android.widget.TextView tvEffectiveTimeTips;
    public final android.widget.TextView warningText;
    public final android.widget.TextView nameText;

    /**
     * Null until assigned; being protected, it can be assigned only from this package or a
     * subclass.
     */
    protected ActionSetupViewModel mViewModel;

    /**
     * Seventeen view parameters in a fixed order. Several share the TextView or CardView type, so
     * passing them out of order still compiles but wires the wrong views.
     */
    protected FragmentActionNameAndIconCardUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnActionNameAndIconDone, androidx.cardview.widget.CardView cvActionIcon,
        androidx.cardview.widget.CardView cvActionName, androidx.cardview.widget.CardView cvEffectiveTimeItem,
        com.jaltatia.libbaseui.base.widget.DrawableEditText nameEditText,
        androidx.constraintlayout.widget.Guideline guidelineEffectiveTimeItem, android.widget.ImageView ivEffectiveTimeMore,
        androidx.constraintlayout.widget.ConstraintLayout layoutEffectiveTimeItem,
        androidx.recyclerview.widget.RecyclerView recyclerViewActionIcon,
        androidx.appcompat.widget.Toolbar toolbarActionNameAndIcon, android.widget.TextView toolbarActionNameAndIconTitle,
        android.widget.TextView tvActionEffectiveTimeTitle, android.widget.TextView tvActionIconTitle,
        android.widget.TextView titleText, android.widget.TextView tvEffectiveTimeTips, android.widget.TextView warningText,
        android.widget.TextView nameText) {
        // _localFieldCount tells the base class how many observable objects may be tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActionNameAndIconDone = btnActionNameAndIconDone;
        this.cvActionIcon = cvActionIcon;
        this.cvActionName = cvActionName;
        this.cvEffectiveTimeItem = cvEffectiveTimeItem;
        this.nameEditText = nameEditText;
        this.guidelineEffectiveTimeItem = guidelineEffectiveTimeItem;
        this.ivEffectiveTimeMore = ivEffectiveTimeMore;
        this.layoutEffectiveTimeItem = layoutEffectiveTimeItem;
        this.recyclerViewActionIcon = recyclerViewActionIcon;
        this.toolbarActionNameAndIcon = toolbarActionNameAndIcon;
        this.toolbarActionNameAndIconTitle = toolbarActionNameAndIconTitle;
        this.tvActionEffectiveTimeTitle = tvActionEffectiveTimeTitle;
        this.tvActionIconTitle = tvActionIconTitle;
        this.titleText = titleText;
        this.tvEffectiveTimeTips = tvEffectiveTimeTips;
        this.warningText = warningText;
        this.nameText = nameText;
    }

    /**
     * Abstract, so storing the model and refreshing any view that depends on it are left to the
     * subclass.
     */
    public abstract void setViewModel(ActionSetupViewModel viewModel);

    public ActionSetupViewModel getViewModel() {
        // Returns null before any model has been assigned to mViewModel.
        return mViewModel;
    }
}
