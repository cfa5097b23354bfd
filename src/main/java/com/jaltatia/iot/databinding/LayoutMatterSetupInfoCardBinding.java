/*
 * Holds the QR code image, the setup code text and the tvExpireTime1 text of the Matter setup
 * card. It also keeps a nullable view model, which subclasses receive through setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devicefeature.matter.viewmodel.MatterSetupCodeViewModel;

/**
 * Binding of layout_matter_setup_info_card: the card with a device's Matter QR code and setup code that is saved as an image.
 */
public abstract class LayoutMatterSetupInfoCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMatterQrCode;
    @NonNull
    public final TextView tvMatterSetupCode;
    @NonNull
    public final TextView tvExpireTime1;
    /**
     * Starts as null and is marked nullable, so readers must check it.
     */
    @Nullable
    protected MatterSetupCodeViewModel mViewModel;

    protected LayoutMatterSetupInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMatterQrCode
        , TextView tvMatterSetupCode
        , TextView tvExpireTime1
    ) {
        // The views are stored only after the base class is set up, so they are unset during the
        // base class's construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMatterQrCode = ivMatterQrCode;
        this.tvMatterSetupCode = tvMatterSetupCode;
        this.tvExpireTime1 = tvExpireTime1;
    }

    public abstract void setViewModel(@Nullable MatterSetupCodeViewModel viewModel);
}
