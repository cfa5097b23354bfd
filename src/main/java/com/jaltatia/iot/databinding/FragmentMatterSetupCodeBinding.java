/*
 * Holds the views of a Matter setup-code screen and two variables: a click listener and the same
 * setup-code view model type the bind-to-Matter binding uses. The constructor stores each view the
 * subclass hands in, in parameter order. It passes the binding component, root and local field
 * count to ViewDataBinding. The two abstract setters leave storing the variables and applying them
 * to views to the subclass.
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
import com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel;
import com.jaltatia.iot.devicefeature.matter.widget.RectLoadingView;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;

/**
 * Binding of fragment_matter_setup_code: the Matter QR code and setup code of one device, with the card saved as an image.
 */
public abstract class FragmentMatterSetupCodeBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrierDivider;
    @NonNull
    public final CardView cardInfo;
    /**
     * A nested binding of the shared info-card layout, so its views are reached through this
     * object, not as fields here.
     */
    @NonNull
    public final LayoutMatterSetupInfoCardBinding infoCardBinding;
    @NonNull
    public final View divider;
    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides every view it references
     * together.
     */
    @NonNull
    public final Group statusView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final ImageView ivMatterLogo;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final RectLoadingView rectLoadingView;
    @NonNull
    public final ToastTipBarView toastTipBar;
    @NonNull
    public final TextView displayNameText;
    @NonNull
    public final TextView macLabelText;
    @NonNull
    public final TextView modelNameText;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvNumericCode;
    /**
     * Typed as TextView despite the name, so text and click calls work on it directly.
     */
    @NonNull
    public final TextView copyButton;
    /**
     * Nullable; a screen may run with no listener, and code reading the field must allow for that.
     */
    @Nullable
    protected OnClickListener mClickListener;
    @Nullable
    protected MatterSetupCodeViewModel mViewModel;

    /**
     * Views are stored in parameter order with no check; several share a type, such as five
     * TextViews, so a swapped pair would compile and still bind the wrong view.
     */
    protected FragmentMatterSetupCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrierDivider
        , CardView cardInfo
        , LayoutMatterSetupInfoCardBinding infoCardBinding
        , View divider
        , Group statusView
        , ImageView backButton
        , ImageView categoryImage
        , ImageView ivMatterLogo
        , ImageView ivQrCode
        , ConstraintLayout layoutContent
        , RectLoadingView rectLoadingView
        , ToastTipBarView toastTipBar
        , TextView displayNameText
        , TextView macLabelText
        , TextView modelNameText
        , TextView tvNote
        , TextView tvNumericCode
        , TextView copyButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierDivider = barrierDivider;
        this.cardInfo = cardInfo;
        this.infoCardBinding = infoCardBinding;
        this.divider = divider;
        this.statusView = statusView;
        this.backButton = backButton;
        this.categoryImage = categoryImage;
        this.ivMatterLogo = ivMatterLogo;
        this.ivQrCode = ivQrCode;
        this.layoutContent = layoutContent;
        this.rectLoadingView = rectLoadingView;
        this.toastTipBar = toastTipBar;
        this.displayNameText = displayNameText;
        this.macLabelText = macLabelText;
        this.modelNameText = modelNameText;
        this.tvNote = tvNote;
        this.tvNumericCode = tvNumericCode;
        this.copyButton = copyButton;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    /**
     * Implemented by the concrete subclass; null is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable MatterSetupCodeViewModel viewModel);
}
