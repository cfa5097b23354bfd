/*
 * Exposes the three views of layout_rect_loading (a circular progress bar, a refresh image and a
 * hint text) as final fields. The subclass constructor sets each field once.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;

/**
 * Binding of layout_rect_loading: the progress ring, refresh icon and hint of RectLoadingView.
 */
public abstract class LayoutRectLoadingBinding extends ViewDataBinding {

    @NonNull
    public final TPCircleProgressBar progressBar;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final TextView tvHint;

    protected LayoutRectLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TPCircleProgressBar progressBar
        , ImageView ivRefresh
        , TextView tvHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.ivRefresh = ivRefresh;
        this.tvHint = tvHint;
    }

    /**
     * Inflates layout_rect_loading through the default binding component. When attachToRoot is
     * false, the parent only supplies layout parameters; the caller adds the returned binding's
     * getRoot() where it is needed.
     */
    public static LayoutRectLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutRectLoadingBinding>inflateInternal(inflater, R.layout.layout_rect_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
