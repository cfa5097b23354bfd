/*
 * Base for activity-center row views. After inflation it looks up the shared timestamp, icon and
 * checkmark views. bind stores the event view model, lets the subclass set the icon, and writes a
 * "now" or clock-time timestamp. When the layout has a checkmark, bind also reflects the dismissed
 * and handled flags. Subclasses must call super.onFinishInflate and super.bind so these views and
 * the viewModel field are set before their own code reads them.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.base;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.event2.ActivityEventItem;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import listeners.ActivityActionListener;

import java.util.Calendar;

public abstract class AbstractEventNotificationItemView<V extends MvpView, P extends MvpPresenter, VM extends ActivityEventItem>
        extends AbstractMvpFrameLayout<V, P> implements NotificationItemView {

    protected ActivityActionListener delegate;
    protected ActivityEventItem viewModel;
    protected TextView timestampView;
    private ImageView iconView;
    private CheckableImageView checkableView;

    public AbstractEventNotificationItemView(Context context) {
        super(context);
    }

    public AbstractEventNotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractEventNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Events less than a minute in the past show the "now" string, while future timestamps and
     * anything 60000 ms or older show the time of day in the device's 12- or 24-hour format.
     * Example: a timestamp 30 s old gives diff 30000 and "now"; one 2 minutes old gives diff
     * 120000 and the clock time.
     */
    private String getTimestampString() {
        if (getResources() == null) {
            return "";
        }

        long diff = System.currentTimeMillis() - viewModel.getTimestamp();
        if (diff > 0 && diff < 60 * 1000) {
            return getResources().getString(StringIds.text_now);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(viewModel.getTimestamp());
        return DateFormat.getTimeFormat(getContext()).format(calendar.getTime());
    }

    private void updateTimestamp() {
        if (timestampView != null && getContext() != null) {
            timestampView.setText(getTimestampString());
        }
    }

    @Override
    public void bind(ActivityEventItem vm) {
        // The field is assigned before the null check, so binding null clears the stored model but
        // leaves the views showing their previous content.
        this.viewModel = vm;
        if (vm == null) {
            return;
        }

        setupIcon(iconView);
        updateTimestamp();

        if (checkableView != null) {
            updateCheckState();
        }
    }

    /**
     * Dismissed items show the checkmark and are dimmed to half opacity until handled, while
     * undismissed items hide it at full opacity. Requires a bound view model and a non-null
     * checkable view.
     */
    public void updateCheckState() {
        if (this.viewModel.isDismissed()) {
            checkableView.setVisibility(VISIBLE);
            if (this.viewModel.isHandled()) {
                setAlpha(1.0f);
            } else {
                setAlpha(0.5f);
            }
        } else {
            setAlpha(1.0f);
            checkableView.setVisibility(GONE);
        }
        checkableView.setChecked(this.viewModel.isHandled());
    }

    public VM getViewModel() {
        return (VM) viewModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timestampView = (TextView) findViewById(ViewIds.message_timestamp);
        iconView = (ImageView) findViewById(ViewIds.icon_view);
        checkableView = (CheckableImageView) findViewById(ViewIds.checkable);
    }

    @Override
    public void setDelegate(ActivityActionListener delegate) {
        this.delegate = delegate;
    }

    protected abstract void setupIcon(ImageView iconView);
}
