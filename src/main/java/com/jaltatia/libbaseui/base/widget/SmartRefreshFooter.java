/*
 * Footer component for a SmartRefreshLayout pull-up load. The constructor inflates its layout into
 * this view, finds the loading image and loads its animation. onStateChanged then shows, animates
 * or hides that image as the refresh state changes.
 */
package com.jaltatia.libbaseui.base.widget;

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

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SmartRefreshFooter extends SimpleComponent implements RefreshFooter {

    private ImageView loadingView;

    private Animation loadingAnimation;

    public SmartRefreshFooter(Context context) {
        this(context, null);
    }

    public SmartRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout to the footer, so the returned view is
        // the footer itself and the lookup searches its children.
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_smart_refresh_footer, this);
        loadingView = view.findViewById(ResourceIds.iv_loading);
        loadingAnimation = AnimationUtils.loadAnimation(context, AnimResources.anim_common_roate);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // While the user is pulling up, the image is shown but not yet animated.
            case PullUpToLoad:
                if (loadingView != null) {
                    loadingView.setVisibility(VISIBLE);
                }
                break;
            case Loading:
                if (loadingView != null) {
                    loadingView.setVisibility(VISIBLE);
                    loadingView.startAnimation(loadingAnimation);
                }
                break;
            // Clearing the animation before hiding stops the one that Loading started; any other
            // state leaves the image as it was.
            case LoadFinish:
                if (loadingView != null) {
                    loadingView.clearAnimation();
                    loadingView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }
}
