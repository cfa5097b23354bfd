package com.jaltatia.iot.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ui.refresh.PullToRefreshAdapter;

/**
 * Header of {@link com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer}: an indeterminate
 * spinner shown above the content while it is pulled down and while it refreshes.
 */
public class PullToRefreshHeader extends PullToRefreshAdapter {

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
}
