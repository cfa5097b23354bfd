/*
 * Base type for a screen with a back button, a header frame, a pull-to-refresh container, a
 * ViewPager2 with a circle indicator, and a view stub for an empty state. It keeps the view
 * references its subclass passes in. It also declares a bindable click-listener variable whose
 * setter the subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.robot.widget.CircleIndicatorView;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class FragmentRobotBinding extends ViewDataBinding {
    @NonNull
    public final CircleIndicatorView circleIndicatorView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final LinearLayout layoutFragment;
    @NonNull
    public final PullToRefreshContainer refreshContainer;
    @NonNull
    public final FrameLayout headerView;
    /**
     * Wraps a ViewStub, so the empty-state view and any binding for it exist only after the stub
     * is inflated.
     */
    @NonNull
    public final ViewStubProxy emptyViewStub;
    @NonNull
    public final ViewPager2 viewPager2;
    /**
     * FragmentRobotBindingImpl reads this on every back-button click rather than attaching it to
     * the view.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Parameter order differs from field order: viewPager2 comes before emptyViewStub. The
     * subclass passes views by position, so any reorder here must be matched there.
     */
    protected FragmentRobotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleIndicatorView circleIndicatorView, AppCompatImageView backButton
        , LinearLayout layoutFragment, PullToRefreshContainer refreshContainer, FrameLayout headerView
        , ViewPager2 viewPager2, ViewStubProxy emptyViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleIndicatorView = circleIndicatorView;
        this.backButton = backButton;
        this.layoutFragment = layoutFragment;
        this.refreshContainer = refreshContainer;
        this.headerView = headerView;
        this.viewPager2 = viewPager2;
        this.emptyViewStub = emptyViewStub;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
