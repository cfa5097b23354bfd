/*
 * Exposes the two PAGView animations of the fragment_app_dynamic_font_size_guide layout as final
 * fields and holds one bound variable, a click listener. The concrete subclass implements
 * setClickListener, which stores the listener in mClickListener and schedules the binding pass
 * that applies it. getClickListener returns whatever was last stored. The static inflate creates
 * the tree from the layout resource with DataBindingUtil's default component.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import org.libpag.PAGView;

/**
 * Binding of the larger-text guide sheet (fragment_app_dynamic_font_size_guide): its two animations; one
 * variable, the click listener.
 */
public abstract class FragmentAppDynamicFontSizeGuideBinding extends ViewDataBinding {
    @NonNull
    public final PAGView pagIncreaseFontSize;
    @NonNull
    public final PAGView pagZoomFeature;

    /**
     * Null until setClickListener runs; the subclass writes it and reads it when it binds.
     */
    protected View.OnClickListener mClickListener;

    protected FragmentAppDynamicFontSizeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PAGView pagIncreaseFontSize, PAGView pagZoomFeature) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagIncreaseFontSize = pagIncreaseFontSize;
        this.pagZoomFeature = pagZoomFeature;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentAppDynamicFontSizeGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAppDynamicFontSizeGuideBinding>inflateInternal(inflater,
                R.layout.fragment_app_dynamic_font_size_guide, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
