/*
 * Shows whether the router's internet (WAN) link is up, as an online or offline picture, and
 * offers one button that leads either to troubleshooting or to a speed test through a listener
 * supplied by the hosting Context. A self-rescheduling task on a Handler asks the presenter to
 * fetch the status every 15 seconds. The presenter answers through showInternetStatus, which
 * stores the status both here and in the shared router device state, then redraws. The refresh
 * loop is first scheduled in the constructor, restarted on becoming visible or gaining focus, and
 * cancelled on hiding, losing focus or detaching. The first drawing after attach comes from the
 * stored device state, not from a fetch.
 */
package com.jaltatia.hellotp.features.device.detail.smartiotrouter.view.internetstatus;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.InternetStatus;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.config.RuleManager;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import sollenor.SolleNorContract;
import sollenor.SolleNorPresenter;
import sollenor.SolleNorView;

public class SRInternetStatusView extends AbstractMvpFrameLayout<SolleNorView, SolleNorContract>
        implements SolleNorView {

    /**
     * Taken from the Context passed to the constructor, and only when that Context implements this
     * interface; otherwise button taps do nothing.
     */
    public interface InternetStatusActionListener {
        void onTroubleshoot();

        void onSpeedTest();
    }

    private TextView homeDesc,
            internetDesc,
            deviceStatusText;

    private ImageView homeImage,
            internetImage,
            internetStatusImage;

    private Button controlButton;

    private DeviceContext deviceContext;

    private InternetStatusActionListener actionListener;

    private AppConfig contextHelper;

    private Handler handler;

    /**
     * Last known WAN status, filled by onAttachedToWindow from the device state or by setWanStatus
     * from the presenter; null until then.
     */
    private InternetStatus wanStatus;

    /**
     * With no router device context, taps are ignored. UNPLUGGED or NOT_CONNECTED leads to
     * troubleshooting; any other status, null included, leads to a speed test. This matches the
     * button label that showOfflineState and showOnlineState set.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (deviceContext == null) {
                return;
            }

            if (wanStatus != null && (wanStatus == InternetStatus.UNPLUGGED
                    || wanStatus == InternetStatus.NOT_CONNECTED)) {
                if (actionListener != null) {
                    actionListener.onTroubleshoot();
                }
            } else {
                if (actionListener != null) {
                    actionListener.onSpeedTest();
                }
            }
        }
    };

    /**
     * Each run fetches and then reschedules itself, giving a fetch every 15 seconds. If a check
     * fails, it returns without rescheduling, so the loop stays stopped until scheduleRefresh is
     * called again on visibility or focus.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (getContext() == null || getPresenter() == null || deviceContext == null) {
                return;
            }

            getPresenter().fetchInternetStatus();

            scheduleRefresh();
        }
    };

    public SRInternetStatusView(Context context) {
        super(context);
        initDependencies(context);
    }

    public SRInternetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies(context);
    }

    public SRInternetStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDependencies(context);
    }

    private void initDependencies(Context context) {
        if (isInEditMode()) {
            return;
        }

        RuleManager ruleManager = RuleManager.getInstance();

        // The device context is kept only for the "IOT.ROUTER" device type; for any other type it
        // stays null, and onAttachedToWindow and setWanStatus then leave the device state alone.
        if (ruleManager.getDeviceContext() != null
                && "IOT.ROUTER".equals(ruleManager.getDeviceContext().getDeviceType())) {
            this.deviceContext = ruleManager.getDeviceContext();
        }

        if (context instanceof InternetStatusActionListener) {
            this.actionListener = (InternetStatusActionListener) context;
        }

        // The no-argument Handler is bound to the Looper of the thread that builds the view, so
        // refreshTask runs on that thread.
        this.handler = new Handler();
        this.contextHelper = AppConfig.getOrCreateInstance(context);

        // The first fetch happens 15 seconds after construction, even before the view is attached.
        scheduleRefresh();
    }

    /**
     * Because removal comes first, at most one refresh is ever pending, even when visibility and
     * focus changes both call this; the delay is 15000 ms.
     */
    private void scheduleRefresh() {
        // Cancel previous instances of the task, if any
        handler.removeCallbacks(refreshTask);

        // Re-schedule
        handler.postDelayed(refreshTask, TimeUnit.SECONDS.toMillis(15));
    }

    /**
     * Greys out the texts and icons, shows the disconnected image, labels the button for
     * troubleshooting and fills the status line with the offline string. The views bound in
     * onFinishInflate must exist.
     */
    private void showOfflineState() {
        Resources resources = getResources();

        homeDesc.setTextColor(resources.getColor(ColorRes2.mid_gray));
        internetDesc.setTextColor(resources.getColor(ColorRes2.mid_gray));

        homeImage.setImageDrawable(resources.getDrawable(DrawableIds.icon_smart_router_grey));
        internetImage.setImageDrawable(resources.getDrawable(DrawableIds.icon_internet_grey));
        internetStatusImage
                .setImageDrawable(resources.getDrawable(DrawableIds.internet_status_disconnected));

        controlButton.setText(StringIds.smart_router_detail_troubleshoot_uppercase);

        deviceStatusText.setText(String.format(resources.getString(StringIds.smart_router_status_message),
                resources.getString(StringIds.device_offline)));

    }

    /**
     * The connected counterpart of showOfflineState; it labels the button for a speed test and
     * fills the status line with the online string.
     */
    private void showOnlineState() {
        Resources resources = getResources();

        homeDesc.setTextColor(resources.getColor(ColorRes2.warm_grey));
        internetDesc.setTextColor(resources.getColor(ColorRes2.warm_grey));

        homeImage.setImageDrawable(resources.getDrawable(DrawableIds.icon_smart_router));
        internetImage.setImageDrawable(resources.getDrawable(DrawableIds.icon_internet));
        internetStatusImage
                .setImageDrawable(resources.getDrawable(DrawableIds.internet_status_connected));

        controlButton.setText(StringIds.smart_router_device_detail_speed_test_text);

        deviceStatusText.setText(String.format(resources.getString(StringIds.smart_router_status_message),
                resources.getString(StringIds.device_online)));
    }

    /**
     * Writing the status back into the shared router state means a later onAttachedToWindow, or
     * any other reader of that state, starts from the latest fetched value. This only happens
     * while a router device context is held.
     */
    private void setWanStatus(InternetStatus wanStatus) {
        this.wanStatus = wanStatus;
        if (deviceContext != null) {
            ((RouterDeviceState) deviceContext.getDeviceState()).setWanConnectionStatus(wanStatus);
        }
    }

    @Override
    public void showInternetStatus(InternetStatus wanConnectionStatus) {

        if (getContext() == null) {
            return;
        }

        setWanStatus(wanConnectionStatus);

        if (wanConnectionStatus == InternetStatus.NOT_CONNECTED || wanConnectionStatus == InternetStatus.UNPLUGGED) {
            showOfflineState();
        } else {
            showOnlineState();
        }
    }

    @Override
    public void showError(String message) {
        if (getContext() == null) {
            return;
        }

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * deviceContext is null here for non-router device types, and the presenter gets it as is.
     */
    @Override
    public SolleNorContract createPresenter() {
        return new SolleNorPresenter(deviceContext, contextHelper);
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();

        if (deviceContext != null && deviceContext.getDeviceState() != null
                && deviceContext.getDeviceState() instanceof RouterDeviceState) {
            wanStatus = ((RouterDeviceState) deviceContext.getDeviceState()).getWanConnectionStatus();

            if (wanStatus != null && (wanStatus == InternetStatus.UNPLUGGED
                    || wanStatus == InternetStatus.NOT_CONNECTED)) {
                showOfflineState();
            } else {
                showOnlineState();
            }
        } else {
            showOfflineState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        homeDesc = (TextView) findViewById(ViewIds.home_desc);
        internetDesc = (TextView) findViewById(ViewIds.internet_desc);
        deviceStatusText = (TextView) findViewById(ViewIds.device_status_text);

        homeImage = (ImageView) findViewById(ViewIds.home_image);
        internetImage = (ImageView) findViewById(ViewIds.internet_image);

        controlButton = (Button) findViewById(ViewIds.router_control_button);

        internetStatusImage = (ImageView) findViewById(ViewIds.internet_status_image);

        // The listener can only be set here, once controlButton has been found in the inflated
        // layout.
        controlButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (isInEditMode()) {
            return;
        }

        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE) {
            scheduleRefresh();
        } else {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            scheduleRefresh();
        } else {
            handler.removeCallbacks(refreshTask);
        }
    }
}
