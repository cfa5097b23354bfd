/*
 * A placeholder row for the activity list that keeps a view model and an action listener and draws
 * nothing of its own; bind hands its event to setViewModel after a cast.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.noeventplaceholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jaltatia.hellotp.features.activitycenterold.list.items.base.NotificationItemView;

import placeholder.NoEventPlaceHolderViewModel;

import listeners.ActivityActionListener;

import app.event2.ActivityEventItem;

public class NoEventPlaceHolderItemView extends RelativeLayout implements NotificationItemView {

    protected ActivityActionListener delegate;
    NoEventPlaceHolderViewModel viewModel;

    public NoEventPlaceHolderItemView(Context context) {
        super(context);
    }

    public NoEventPlaceHolderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEventPlaceHolderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewModel(NoEventPlaceHolderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The cast means any ActivityEventItem that is not a NoEventPlaceHolderViewModel throws
     * ClassCastException before the stored view model changes, so only placeholder items may be
     * bound here.
     */
    @Override
    public void bind(ActivityEventItem item) {
        setViewModel((NoEventPlaceHolderViewModel) item);
    }

    public NoEventPlaceHolderViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setDelegate(ActivityActionListener delegate) {
        this.delegate = delegate;
    }
}
