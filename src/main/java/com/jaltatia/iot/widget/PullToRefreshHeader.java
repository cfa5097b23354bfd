package com.jaltatia.iot.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

/**
 * Header of {@link PullToRefreshContainer}: an indeterminate spinner shown above the content while
 * it is pulled down and while it refreshes. The heights it leaves at 0 let the container use the
 * header view's own height.
 */
public class PullToRefreshHeader implements PullToRefreshContainer.DragHandler {

    private static final int HEIGHT_DP = 60;
    private static final int SPINNER_DP = 28;

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        float density = parent.getResources().getDisplayMetrics().density;
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setMinimumHeight((int) (HEIGHT_DP * density));
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        progressBar.setIndeterminate(true);
        int size = (int) (SPINNER_DP * density);
        layout.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return layout;
    }

    @Override
    public int getDragLimitHeight(View view) {
        return 0;
    }

    @Override
    public int getDragMaxHeight(View view) {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onStartAnim() {
        //no-ops
    }

    @Override
    public int getDragSpringHeight(View view) {
        return 0;
    }

    @Override
    public int getDragRefreshHeight(View view) {
        return 0;
    }

    @Override
    public void onFinishAnim() {
        //no-ops
    }
}
