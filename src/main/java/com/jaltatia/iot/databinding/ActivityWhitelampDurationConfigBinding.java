/*
 * Declares the fields for a screen with a list, a loading view and a divider label, plus the view
 * model and click listener it binds. A concrete subclass finds the views and passes them to the
 * constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityWhitelampDurationConfigBinding extends ViewDataBinding {

    public final RecyclerView durationList;

    public final CameraLoadingView loadingView;

    public final TextView tvWhitelampDurationDivider;

    protected WhitelampConfigV3ViewModel mViewModel;

    protected View.OnClickListener mClickListener;

    /**
     * The subclass picks each argument from its own index order, so every argument has to be the
     * view meant for the field it is assigned to.
     */
    protected ActivityWhitelampDurationConfigBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView durationList, CameraLoadingView loadingView,
        TextView tvWhitelampDurationDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationList = durationList;
        this.loadingView = loadingView;
        this.tvWhitelampDurationDivider = tvWhitelampDurationDivider;
    }

    /**
     * The subclass writes only the view model's loading flag into the views; the list and the
     * divider are never touched by binding.
     */
    public abstract void setViewModel(WhitelampConfigV3ViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
