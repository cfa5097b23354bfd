/*
 * Holds the views of a Matter screen and two variables, a click listener and a setup-code view
 * model, as typed fields that screen code can reach without looking views up. The constructor only
 * stores the views it is handed, in the order the subclass passes them. It forwards the binding
 * component, root and local field count to ViewDataBinding. Setting the variables and putting them
 * on views is left to a concrete subclass through the two abstract setters. The same view model
 * type and info-card binding appear in the setup-code screen's binding, so both screens can share
 * code written against them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel;
import com.jaltatia.iot.devicefeature.matter.widget.RectLoadingView;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;

/**
 * Binding of fragment_matter_bind_to_matter: the platforms a device is bound to and the code that binds it to another.
 */
public abstract class FragmentMatterBindToMatterBinding extends ViewDataBinding {

    /**
     * Barriers only place other views at the outer edge of the views they reference; there is no
     * content to bind on them.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Barrier barrier1;
    @NonNull
    public final Barrier barrierDivider;
    @NonNull
    public final CardView cardInfo;
    /**
     * A nested binding rather than a view, so the info card's own views and variables are reached
     * through this object.
     */
    @NonNull
    public final LayoutMatterSetupInfoCardBinding infoCardBinding;
    @NonNull
    public final ConstraintLayout clDeviceInfo;
    @NonNull
    public final CardView cvBindPlatforms;
    @NonNull
    public final View divider;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call
     * shows or hides the whole section.
     */
    @NonNull
    public final Group commissionedView;
    /**
     * Like commissionedView, one visibility change here acts on every view in the group at once.
     */
    @NonNull
    public final Group setupInfoView;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final ImageView ivMatterLogo;
    @NonNull
    public final ImageView ivQrCode;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View layoutMatterImage;
    @NonNull
    public final ConstraintLayout layoutMatterInfo;
    @NonNull
    public final View overlayA11yDeviceInfo;
    @NonNull
    public final RectLoadingView rectLoadingView;
    @NonNull
    public final RecyclerView rvBindPlatforms;
    @NonNull
    public final ToastTipBarView toastTipBar;
    @NonNull
    public final TextView tvBindTitle;
    @NonNull
    public final TextView tvBoundTitle;
    @NonNull
    public final TextView displayNameText;
    @NonNull
    public final TextView tvExpireHint;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView tvFailedHint;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView macLabelText;
    @NonNull
    public final TextView modelNameText;
    @NonNull
    public final TextView tvNumber1;
    @NonNull
    public final TextView tvNumber2;
    @NonNull
    public final TextView tvNumericCode;
    @NonNull
    public final TextView secondaryActionView;
    @NonNull
    public final TextView tvStep1;
    @NonNull
    public final TextView tvStep2;
    /**
     * Protected so a subclass setter can store it; nullable, so a screen may leave the views
     * without a listener.
     */
    @Nullable
    protected OnClickListener mClickListener;
    /**
     * Nullable, so code reading it must allow for a binding whose view model was never set.
     */
    @Nullable
    protected MatterSetupCodeViewModel mViewModel;

    protected FragmentMatterBindToMatterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , Barrier barrier1
        , Barrier barrierDivider
        , CardView cardInfo
        , LayoutMatterSetupInfoCardBinding infoCardBinding
        , ConstraintLayout clDeviceInfo
        , CardView cvBindPlatforms
        , View divider
        , Group commissionedView
        , Group setupInfoView
        , ImageView qrCodeImage
        , ImageView categoryImage
        , ImageView ivMatterLogo
        , ImageView ivQrCode
        , View layoutMatterImage
        , ConstraintLayout layoutMatterInfo
        , View overlayA11yDeviceInfo
        , RectLoadingView rectLoadingView
        , RecyclerView rvBindPlatforms
        , ToastTipBarView toastTipBar
        , TextView tvBindTitle
        , TextView tvBoundTitle
        , TextView displayNameText
        , TextView tvExpireHint
        , TextView tvExpireTime
        , TextView tvFailedHint
        , TextView tvHint
        , TextView macLabelText
        , TextView modelNameText
        , TextView tvNumber1
        , TextView tvNumber2
        , TextView tvNumericCode
        , TextView secondaryActionView
        , TextView tvStep1
        , TextView tvStep2
    ) {
        // Java requires the base constructor to run first, so the base binding is set up before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.barrier1 = barrier1;
        this.barrierDivider = barrierDivider;
        this.cardInfo = cardInfo;
        this.infoCardBinding = infoCardBinding;
        this.clDeviceInfo = clDeviceInfo;
        this.cvBindPlatforms = cvBindPlatforms;
        this.divider = divider;
        this.commissionedView = commissionedView;
        this.setupInfoView = setupInfoView;
        this.qrCodeImage = qrCodeImage;
        this.categoryImage = categoryImage;
        this.ivMatterLogo = ivMatterLogo;
        this.ivQrCode = ivQrCode;
        this.layoutMatterImage = layoutMatterImage;
        this.layoutMatterInfo = layoutMatterInfo;
        this.overlayA11yDeviceInfo = overlayA11yDeviceInfo;
        this.rectLoadingView = rectLoadingView;
        this.rvBindPlatforms = rvBindPlatforms;
        this.toastTipBar = toastTipBar;
        this.tvBindTitle = tvBindTitle;
        this.tvBoundTitle = tvBoundTitle;
        this.displayNameText = displayNameText;
        this.tvExpireHint = tvExpireHint;
        this.tvExpireTime = tvExpireTime;
        this.tvFailedHint = tvFailedHint;
        this.tvHint = tvHint;
        this.macLabelText = macLabelText;
        this.modelNameText = modelNameText;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumericCode = tvNumericCode;
        this.secondaryActionView = secondaryActionView;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    /**
     * Implemented by the concrete subclass; null is allowed, matching the nullable field.
     */
    public abstract void setViewModel(@Nullable MatterSetupCodeViewModel viewModel);
}
