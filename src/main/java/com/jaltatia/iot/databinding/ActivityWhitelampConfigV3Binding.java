/*
 * Declares the view fields and bound values for a screen with a loading view and two clickable
 * mode rows. A concrete subclass locates the three views, passes them to the constructor and
 * writes the bound values into them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityWhitelampConfigV3Binding extends ViewDataBinding {

    public final CameraLoadingView loadingView;

    public final RelativeLayout rlLeftMode;

    public final RelativeLayout rlRightMode;

    /**
     * The subclass reads only two inputs: this view model's loading flag and the click listener.
     */
    protected WhitelampConfigV3ViewModel mViewModel;

    protected View.OnClickListener mClickListener;

    protected ActivityWhitelampConfigV3Binding(Object _bindingComponent, View _root,
        int _localFieldCount, CameraLoadingView loadingView, RelativeLayout rlLeftMode,
        RelativeLayout rlRightMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.rlLeftMode = rlLeftMode;
        this.rlRightMode = rlRightMode;
    }

    public abstract void setViewModel(WhitelampConfigV3ViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
