/*
 * Holds the views of a location-selection screen, including a RecyclerView of places, together
 * with the view model and click handler bound to it. The constructor only stores views that a
 * subclass has already found in the inflated layout. The subclass's setters write the two
 * protected variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentSubGSetupLocationSelectBinding extends ViewDataBinding {
    public final TPRefreshableButton2 confirmButton;
    public final RecyclerView placeList;
    public final ImageView iconView;
    public final LinearLayout bottomLayout;
    public final View clickArea;
    public final TextView actionText;
    public final TextView titleText;
    /**
     * Both bound variables start null and are assigned only by subclass setters. Nothing in this
     * class reads or writes them after construction.
     */
    protected SubGViewModel mViewModel;
    protected ClickHandler mClickHandler;

    protected FragmentSubGSetupLocationSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TPRefreshableButton2 confirmButton, RecyclerView placeList, ImageView iconView, LinearLayout bottomLayout, View clickArea, TextView actionText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.placeList = placeList;
        this.iconView = iconView;
        this.bottomLayout = bottomLayout;
        this.clickArea = clickArea;
        this.actionText = actionText;
        this.titleText = titleText;
    }
}
