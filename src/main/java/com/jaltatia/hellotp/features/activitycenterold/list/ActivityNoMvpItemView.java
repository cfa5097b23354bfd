/*
 * Serves as the base for notification rows that need no presenter logic. It supplies a presenter
 * whose attach and detach do nothing, so subclasses only bind their item type VM. The three
 * constructors forward to the standard view constructors used for code and XML inflation.
 */
package com.jaltatia.hellotp.features.activitycenterold.list;

import android.content.Context;
import android.util.AttributeSet;

import app.event2.ActivityEventItem;

import com.jaltatia.hellotp.features.activitycenterold.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public abstract class ActivityNoMvpItemView<VM extends ActivityEventItem> extends AbstractEventNotificationItemView<MvpView, MvpPresenter, VM> {
    public ActivityNoMvpItemView(Context context) {
        super(context);
    }

    public ActivityNoMvpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityNoMvpItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Each call returns a new anonymous presenter. attachView forwards to attachItemView,
        // which is empty, and detachView is also empty.
        return new MvpPresenter<MvpView>() {
            public void attachItemView(MvpView view) {

            }

            @Override
            public void detachView(boolean retainInstance) {

            }

            @Override
            public void attachView(com.jaltatia.hellotp.ui.mvp.MvpView view) {
                attachItemView((MvpView) view);
            }
        };
    }
}
