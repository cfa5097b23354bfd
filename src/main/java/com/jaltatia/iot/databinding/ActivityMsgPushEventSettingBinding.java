/*
 * Declares the views that the event-notification settings layout exposes to callers and holds the
 * view model last given to setViewModel. A subclass supplies the views in constructor-parameter
 * order and implements setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.MsgPushEventSettingViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityMsgPushEventSettingBinding extends ViewDataBinding {

    public final CameraLoadingView loadingView;

    public final RecyclerView notificationsRecycler;

    public final View toolbarDivider;

    public final TextView tvExplain;

    protected MsgPushEventSettingViewModel mViewModel;

    /**
     * _localFieldCount is how many observables the subclass may register, and it is passed through
     * unchanged.
     */
    protected ActivityMsgPushEventSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, CameraLoadingView loadingView, RecyclerView notificationsRecycler, View toolbarDivider, TextView tvExplain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.notificationsRecycler = notificationsRecycler;
        this.toolbarDivider = toolbarDivider;
        this.tvExplain = tvExplain;
    }

    public abstract void setViewModel(MsgPushEventSettingViewModel viewModel);

}
