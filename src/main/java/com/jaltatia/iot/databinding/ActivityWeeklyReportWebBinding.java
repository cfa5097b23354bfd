package com.jaltatia.iot.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the weekly report page: its back button, the WebView that shows the report, and the
 * layout shown while the page cannot load (a tap on it retries). It declares no variables.
 */
public abstract class ActivityWeeklyReportWebBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final LinearLayout contentLayout;
    public final WebView webView;

    protected ActivityWeeklyReportWebBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView backButton, LinearLayout contentLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }
}
