/*
 * Declares the abstract binding for one siren type row. It exposes the play frame, icon, play
 * image, Lottie animation and title views, plus a SirenTypeItem variable. The static inflate
 * methods load R.layout.item_siren_type through the data binding library and cast the result to
 * this type. Subclasses implement setSirenType.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.kasa_android.R;

import siren.SirenTypeItem;

public abstract class ItemSirenTypeBinding extends ViewDataBinding {

    public final FrameLayout flPlay;

    public final ImageView ivIcon;

    public final ImageView ivPlay;

    public final LottieAnimationView lavPlayAnim;

    public final TextView tvTitle;

    /**
     * Set only through setSirenType; null until then.
     */
    protected SirenTypeItem mSirenType;

    protected ItemSirenTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flPlay,
                                   ImageView ivIcon, ImageView ivPlay, LottieAnimationView lavPlayAnim,
                                   TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPlay = flPlay;
        this.ivIcon = ivIcon;
        this.ivPlay = ivPlay;
        this.lavPlayAnim = lavPlayAnim;
        this.tvTitle = tvTitle;
    }

    public abstract void setSirenType(SirenTypeItem sirenType);

    /**
     * Returns the last item set, or null if none has been set.
     */
    @Nullable
    public SirenTypeItem getSirenType() {
        return mSirenType;
    }

    public static ItemSirenTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // Uses the library's configured default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSirenTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object component) {
        // attachToRoot has LayoutInflater's meaning. The cast succeeds only if this layout is
        // bound by a subclass of this type.
        return (ItemSirenTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_siren_type, root, attachToRoot, component);
    }
}
