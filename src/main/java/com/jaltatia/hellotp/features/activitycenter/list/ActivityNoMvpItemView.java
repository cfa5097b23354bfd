package com.jaltatia.hellotp.features.activitycenter.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.mvp.BaseView;

/**
 * Base for list item views that need no presenter. VM is declared but not used in this class.
 */
public abstract class ActivityNoMvpItemView<VM extends ActivityItemViewModel> extends
        AbstractEventNotificationItemView {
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
    public MvpPresenter a() {
        return this.createPresenter();
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // A presenter whose a(BaseView) and a(boolean) overrides do nothing, so the base class's
        // MVP setup still runs while the item keeps no presenter state.
        return new BasePresenter<BaseView>() {
            @Override
            public void a(BaseView baseView) {

            }

            @Override
            public void a(boolean destroy) {

            }
        };
    }
}
