/*
 * Shows three router client counts, for active, paused and blocked clients. The presenter, built
 * from the config and device context captured at construction, loads the clients and the blocked
 * count and reports back through showTotalCount, showPausedCount and showBlockedCount. Loads
 * happen at once on attach, on becoming visible and on gaining window focus, and then every 15
 * seconds through a self-rescheduling Handler task. Hiding, losing focus or detaching cancels that
 * task.
 */
package com.jaltatia.hellotp.features.device.detail.smartiotrouter.view.wificlients;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout;
import com.midetec.iot.devices.DeviceContext;

import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.config.RuleManager;
import app.resources4.ViewIds;

import router.client.RouterClientPresenter;
import router.client.RouterClientPresenterImpl;
import router.client.RouterClientView;

public class SRDetailClientsView extends MvpFrameLayout<RouterClientView, RouterClientPresenter>
        implements RouterClientView {
    /**
     * Bound in onFinishInflate; the show methods write into them and need them bound first.
     */
    TextView
            activeNumView,
            pausedNumView,
            blockedNumView;

    DeviceContext deviceContext;

    AppConfig contextHelper;

    Handler handler;

    /**
     * Each tick loads both figures and then re-arms itself. If the presenter is missing, it
     * returns without re-arming, so ticks stop until refreshData or onAttachedToWindow restarts
     * the timer.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (getContext() == null || getPresenter() == null) {
                return;
            }

            getPresenter().loadBlockedClientCount();
            getPresenter().loadClients();

            restartTimer();
        }
    };

    public SRDetailClientsView(Context context) {
        super(context);
        initDependencies(context);
    }

    public SRDetailClientsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies(context);
    }

    public SRDetailClientsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDependencies(context);
    }

    /**
     * In edit mode the handler stays null; every override that uses it returns early in edit mode
     * first.
     */
    private void initDependencies(Context context) {
        if (isInEditMode()) {
            return;
        }

        this.handler = new Handler();
        this.deviceContext = RuleManager.getInstance().getDeviceContext();
        this.contextHelper = AppConfig.getOrCreateInstance(context);
    }

    /**
     * Loads at once when a presenter exists. The timer is restarted in either case, so a tick is
     * still scheduled 15 seconds later.
     */
    private void refreshData() {
        if (getPresenter() != null) {
            getPresenter().loadClients();
            getPresenter().loadBlockedClientCount();
        }

        restartTimer();
    }

    /**
     * Removing before posting keeps a single pending tick, although attach, visibility and focus
     * can all call this in quick succession; the delay is 15000 ms.
     */
    private void restartTimer() {
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, TimeUnit.SECONDS.toMillis(15));
    }

    @Override
    public void showPausedCount(int paused) {
        if (getContext() == null) {
            return;
        }

        pausedNumView.setText(String.valueOf(paused));
    }

    /**
     * The total reported by the presenter is shown in the active-count view.
     */
    @Override
    public void showTotalCount(int total) {
        if (getContext() == null) {
            return;
        }

        activeNumView.setText(String.valueOf(total));
    }

    @Override
    public void showError(String message) {
        if (getContext() == null) {
            return;
        }

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public RouterClientPresenter createPresenter() {
        return new RouterClientPresenterImpl(contextHelper, deviceContext);
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();
        restartTimer();
        getPresenter().loadClients();
        getPresenter().loadBlockedClientCount();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        activeNumView = (TextView) findViewById(ViewIds.active_num);
        pausedNumView = (TextView) findViewById(ViewIds.pause_num);
        blockedNumView = (TextView) findViewById(ViewIds.block_num);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (isInEditMode()) {
            return;
        }

        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE) {
            refreshData();
        } else {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            refreshData();
        } else {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void showBlockedCount(int blocked) {
        if (getContext() == null) {
            return;
        }

        blockedNumView.setText(String.valueOf(blocked));
    }
}
