/*
 * Declares the binding for a layout with a power button view, an AppSVGImageView background, a
 * MultiFeaturesGridView and a SpotlightView. Each view is a non-null public final field set once
 * in the constructor. The subclass resolves the four views through mapBindings and passes them
 * here with its local field count, which goes on to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;

public abstract class FragmentPowerStripChildPlugKasauiBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so whatever view class sits at that id passes the subclass's cast.
     */
    @NonNull
    public final View devicePowerButton;
    @NonNull
    public final AppSVGImageView deviceBackgroundImage;
    @NonNull
    public final MultiFeaturesGridView multiFeaturesGrid;
    @NonNull
    public final SpotlightView spotlightView;

    protected FragmentPowerStripChildPlugKasauiBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, @NonNull View devicePowerButton,
                                                       @NonNull AppSVGImageView deviceBackgroundImage,
                                                       @NonNull MultiFeaturesGridView multiFeaturesGrid,
                                                       @NonNull SpotlightView spotlightView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devicePowerButton = devicePowerButton;
        this.deviceBackgroundImage = deviceBackgroundImage;
        this.multiFeaturesGrid = multiFeaturesGrid;
        this.spotlightView = spotlightView;
    }
}
