package com.jaltatia.hellotp.features.activitycenter.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.hellotp.features.activitycenter.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Base for list item views that need no presenter. VM, the row's view model type, goes to the base view.
 */
public abstract class ActivityNoMvpItemView<VM extends ActivityItemViewModel> extends
        AbstractEventNotificationItemView<MvpView, BasePresenter<MvpView>, VM> {
    public ActivityNoMvpItemView(Context context) {
        super(context);
    }

    public ActivityNoMvpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityNoMvpItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ActivityNoMvpItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public BasePresenter<MvpView> createPresenter() {
        // A presenter whose attachView and detachView overrides do nothing, so the base class's
        // MVP setup still runs while the item keeps no presenter state.
        return new BasePresenter<MvpView>() {
            @Override
            public void attachView(MvpView baseView) {

            }

            @Override
            public void detachView(boolean destroy) {

            }
        };
    }
}
