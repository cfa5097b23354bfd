/*
 * Declares the binding for a layout with a close image and two PointTextView tip fields, each kept
 * as a non-null public final reference. The subclass finds these three views once via mapBindings.
 * It passes them into this constructor with the local field count, which is forwarded to
 * ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class FragmentPowerProtectionHelpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final PointTextView overheatTipContent;
    @NonNull
    public final PointTextView coolDownTipContent;

    protected FragmentPowerProtectionHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 @NonNull ImageView closeImage, @NonNull PointTextView overheatTipContent,
                                                 @NonNull PointTextView coolDownTipContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.overheatTipContent = overheatTipContent;
        this.coolDownTipContent = coolDownTipContent;
    }
}
