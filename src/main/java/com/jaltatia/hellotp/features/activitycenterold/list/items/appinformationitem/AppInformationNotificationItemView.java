/*
 * Renders an activity-center row for an app information event: the base class fills the icon,
 * timestamp and dismissed or handled state, and this class adds the event's name as the message
 * text and a fixed launcher icon.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.appinformationitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.event2.ActivityEvent;
import app.event2.ActivityEventItem;
import app.resources4.DrawableIds2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.activitycenterold.list.items.base.AbstractEventNotificationItemView;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public class AppInformationNotificationItemView extends AbstractEventNotificationItemView<MvpView, MvpPresenter, ActivityEvent> {

    TextView messageView;

    public AppInformationNotificationItemView(Context context) {
        super(context);
    }

    public AppInformationNotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppInformationNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a presenter whose attach and detach do nothing, so the row only displays data.
     */
    @Override
    public MvpPresenter createPresenter() {
        return new MvpPresenter<MvpView>() {
            @Override
            public void attachView(MvpView view) {

            }

            @Override
            public void detachView(boolean retainInstance) {

            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the message view is never looked up, so bindMessage later skips
        // setting text because the field stays null.
        if (isInEditMode()) {
            return;
        }

        messageView = (TextView) findViewById(ViewIds.message_text);
    }

    @Override
    public void bind(ActivityEventItem vm) {
        // The base bind stores the view model first, and bindMessage reads that stored field, so
        // this order matters; binding null leaves the message untouched.
        super.bind(vm);
        bindMessage();
    }

    @Override
    protected void setupIcon(ImageView iconView) {
        iconView.setImageResource(DrawableIds2.ic_launcher_2_0);
    }

    private void bindMessage() {
        if (viewModel != null && messageView != null) {
            messageView.setText(((ActivityEvent) viewModel).getName());
        }
    }
}
