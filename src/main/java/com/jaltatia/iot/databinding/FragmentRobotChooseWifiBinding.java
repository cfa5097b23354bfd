/*
 * Base type for a Wi-Fi choice screen: a toolbar, title and message texts, an action text, and a
 * pull-to-refresh container around a RecyclerView. It keeps the view references its subclass
 * passes by position. It declares two bindable variables: a click listener whose setter the
 * subclass implements, and a view model.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.setting.viewmodel.BrivaLioViewModel;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class FragmentRobotChooseWifiBinding extends ViewDataBinding {
    @NonNull
    public final PullToRefreshContainer refreshContainer;
    @NonNull
    public final RecyclerView ssidRecyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView titleMsgText;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected BrivaLioViewModel mViewModel;

    /**
     * The order must match the subclass's casts: actionText is slot 1 but the fourth view argument
     * here.
     */
    protected FragmentRobotChooseWifiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PullToRefreshContainer refreshContainer, RecyclerView ssidRecyclerView
        , Toolbar toolbar, AppCompatTextView actionText, AppCompatTextView titleText
        , AppCompatTextView titleMsgText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshContainer = refreshContainer;
        this.ssidRecyclerView = ssidRecyclerView;
        this.toolbar = toolbar;
        this.actionText = actionText;
        this.titleText = titleText;
        this.titleMsgText = titleMsgText;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
