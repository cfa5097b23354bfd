/*
 * Holds the avatar-setup layout's eight view references, among them an icon list, a submit button
 * and an overlay view, plus the view model and click handler set by its subclass. The views are
 * assigned once in the constructor and never reassigned.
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

public abstract class FragmentSubGSetupAvatarBinding extends ViewDataBinding {
    public final TPRefreshableButton2 submitButton;
    public final RecyclerView iconList;
    public final ImageView backImage;
    public final LinearLayout bottomLayout;
    public final View overlayView;
    public final TextView selectCountText;
    public final TextView selectText;
    public final TextView tvContinue;
    /**
     * Its selectedCount field drives the visibility of selectCountText in the subclass.
     */
    protected SubGViewModel viewModel;
    /**
     * Receives clicks from five views in the subclass and is read at click time.
     */
    protected ClickHandler clickHandler;

    protected FragmentSubGSetupAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TPRefreshableButton2 submitButton
        , RecyclerView iconList
        , ImageView backImage
        , LinearLayout bottomLayout
        , View overlayView
        , TextView selectCountText
        , TextView selectText
        , TextView tvContinue
    ) {
        // The subclass passes 1 here: one observable field, selectedCount, is watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.iconList = iconList;
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.overlayView = overlayView;
        this.selectCountText = selectCountText;
        this.selectText = selectText;
        this.tvContinue = tvContinue;
    }
}
