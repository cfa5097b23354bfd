/*
 * Shows a placeholder row for an empty activity list. It renders nothing of its own: bind only
 * stores the view model, which getViewModel returns, and setDelegate only stores the list callback
 * for later use.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.noeventplaceholder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemView;
import com.jaltatia.hellotp.features.activitycenter.list.activitylistview.ActivityListCallback;

/**
 *  Placeholder item view shown when there are no events.
 */
public class NoEventPlaceHolderItemView extends RelativeLayout implements ActivityItemView<NoEventPlaceHolderViewModel> {
    /**
     * This field is protected, so subclasses can reach the list callback stored by setDelegate.
     */
    protected ActivityListCallback delegate;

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

    /**
     * The four-argument View constructor exists only from API 21, hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoEventPlaceHolderItemView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(NoEventPlaceHolderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public NoEventPlaceHolderViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setDelegate(ActivityListCallback notificationListContainerDelegate) {
        delegate = notificationListContainerDelegate;
    }
}
