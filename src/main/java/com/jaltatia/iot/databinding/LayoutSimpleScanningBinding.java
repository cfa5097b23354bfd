/*
 * Holds the progress bar and the two text views of the simple scanning layout, and inflates that
 * layout into a binding. The three-argument inflate supplies the default binding component and
 * hands off to the four-argument form. That form inflates R.layout.layout_simple_scanning through
 * ViewDataBinding and casts the result to this type.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;

public abstract class LayoutSimpleScanningBinding extends ViewDataBinding {
    public final TPCircleProgressBar circleProgressBar;
    public final TextView tvCount;
    public final TextView tvHint;
    /**
     * Only subclasses call this constructor. The three final view references are set here once.
     */
    protected LayoutSimpleScanningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TPCircleProgressBar circleProgressBar
        , TextView tvCount
        , TextView tvHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgressBar = circleProgressBar;
        this.tvCount = tvCount;
        this.tvHint = tvHint;
    }
    public static LayoutSimpleScanningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    // bindingComponent is a DataBindingComponent passed as Object
    public static LayoutSimpleScanningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // When attachToParent is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return (LayoutSimpleScanningBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_simple_scanning,
            root, attachToParent, bindingComponent);
    }
}
