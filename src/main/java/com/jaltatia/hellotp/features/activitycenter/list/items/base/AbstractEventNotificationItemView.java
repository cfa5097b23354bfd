/*
 * Base for activity-list rows built on an MVP frame layout. It holds the bound view model and a
 * list callback, and finds the shared timestamp and icon views after inflation. On bind it asks
 * the subclass to set the icon and writes a timestamp: "now" for events under a minute old,
 * otherwise the time of day in the device's time format. Subclasses supply setupIcon and can read
 * viewModel and delegate directly.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.base;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.activitycenter.list.activitylistview.ActivityListCallback;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.kasa_android.R;

import java.util.Calendar;

public abstract class AbstractEventNotificationItemView<V extends MvpView, P extends MvpPresenter<V>, VM extends ActivityItemViewModel> extends AbstractMvpFrameLayout<V, P> implements ActivityItemView<VM> {

    protected VM viewModel;
    /**
     * Set through setDelegate; this class never reads it, and it is left for subclasses.
     */
    protected ActivityListCallback delegate;
    private TextView timestampView;
    private ImageView iconView;

    public AbstractEventNotificationItemView(Context context) {
        super(context);
    }

    public AbstractEventNotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractEventNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbstractEventNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void updateTimestamp() {
        // Skips the update when no timestamp view was found, for example when bind runs before
        // inflation finishes.
        if (timestampView == null || getContext() == null) return;
        timestampView.setText(getTimestampString());
    }

    private String getTimestampString() {
        if (getResources() == null) {
            return "";
        }

        String timestamp;
        long now = System.currentTimeMillis();
        // The age must lie strictly between 0 and 60000 ms. An event 30 s old shows text_now. An
        // age of exactly 0, a future timestamp, or anything 60 s or older falls through to the
        // clock time.
        if (now - viewModel.getTimestamp() > 0 && now - viewModel.getTimestamp() < DateUtils.MINUTE_IN_MILLIS) {
            timestamp = getResources().getString(R.string.text_now);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(viewModel.getTimestamp());
            // Follows the user's 12/24-hour setting and shows only the time of day. An event at
            // 14:05 yesterday shows 14:05 or 2:05 PM with no date.
            java.text.DateFormat formatter = DateFormat.getTimeFormat(getContext());
            timestamp = formatter.format(calendar.getTime());
        }

        return timestamp;
    }

    @Override
    public void bind(VM viewModel) {
        // The field is assigned before the null check, so bind(null) clears the stored model but
        // leaves the icon and timestamp as they were.
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // iconView is passed even when null, so a layout without icon_view hands null to the
        // subclass.
        setupIcon(iconView);
        updateTimestamp();
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups must finish before bind for the timestamp and icon to appear, so subclasses
        // that override this must call super first.
        timestampView = (TextView) findViewById(R.id.message_timestamp);
        iconView = (ImageView) findViewById(R.id.icon_view);
    }

    @Override
    public void setDelegate(ActivityListCallback notificationListContainerDelegate) {
        this.delegate = notificationListContainerDelegate;
    }

    protected abstract void setupIcon(final ImageView imageView);
}
