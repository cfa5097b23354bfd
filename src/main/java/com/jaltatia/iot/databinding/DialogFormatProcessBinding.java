/*
 * Declares the views of a dialog layout with a progress frame, a circular progress view and a
 * progress text, plus the one view model variable it binds. A concrete subclass maps the views and
 * implements the setter.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;

public abstract class DialogFormatProcessBinding extends ViewDataBinding {

    public final FrameLayout flProgressBar;

    public final CircularProgressView progressView;

    public final TextView tvProgress;

    /**
     * Holds the model last passed to setViewModel, and is null until then.
     */
    protected StoreManageViewModel mViewModel;

    protected DialogFormatProcessBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flProgressBar, CircularProgressView progressView, TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flProgressBar = flProgressBar;
        this.progressView = progressView;
        this.tvProgress = tvProgress;
    }

    public abstract void setViewModel(StoreManageViewModel viewModel);
}
