/*
 * Inflates a spinner icon into this refresh header and drives its visibility and rotation from the
 * refresh layout's state changes. The icon is shown when the pull starts, spins while refreshing,
 * and is stopped and hidden when the refresh finishes. Other states leave the icon as it is.
 */
package com.jaltatia.libbaseui.base.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.resources4.AnimResources;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header, the counterpart of SmartRefreshFooter: the same spinning icon shows
 * while pulling down and refreshing, and is removed when the refresh finishes.
 */
public class SmartRefreshHeader extends SimpleComponent implements RefreshHeader {

    private ImageView loadingView;

    private Animation loadingAnimation;

    public SmartRefreshHeader(Context context) {
        this(context, null);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same loading-icon layout as the footer.
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_smart_refresh_footer, this);
        loadingView = view.findViewById(ResourceIds.iv_loading);
        // One animation instance is loaded here and restarted on each refresh.
        loadingAnimation = AnimationUtils.loadAnimation(context, AnimResources.anim_common_roate);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Pulling down only reveals the icon; rotation starts in the Refreshing state.
            case PullDownToRefresh:
                // Each state checks for null because findViewById returns null when the layout has
                // no view with that id.
                if (loadingView != null) {
                    loadingView.setVisibility(VISIBLE);
                }
                break;
            case Refreshing:
                if (loadingView != null) {
                    loadingView.setVisibility(VISIBLE);
                    loadingView.startAnimation(loadingAnimation);
                }
                break;
            case RefreshFinish:
                if (loadingView != null) {
                    // clearAnimation stops the spin before the icon is hidden, so the next
                    // Refreshing state starts the animation again.
                    loadingView.clearAnimation();
                    loadingView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }
}
