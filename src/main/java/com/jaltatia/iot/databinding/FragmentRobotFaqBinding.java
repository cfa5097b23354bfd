/*
 * Abstract binding for a web FAQ screen. It exposes the back button, the progress bar and its
 * layout, the custom web view, an image and a load-failed layout. It also holds one click
 * listener, which the subclass applies through setClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.widget.RobotFAQWebView;

public abstract class FragmentRobotFaqBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ProgressBar progressBar;
    public final RelativeLayout progressLayout;
    public final RobotFAQWebView webView;
    public final ImageView flashImage;
    public final LinearLayout loadFailedLayout;

    /**
     * Storage for the listener; the subclass writes it in setClickListener and reads it during
     * binding.
     */
    protected android.view.View.OnClickListener clickListener;

    protected FragmentRobotFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton, ProgressBar progressBar, RelativeLayout progressLayout,
            RobotFAQWebView webView, ImageView flashImage, LinearLayout loadFailedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.webView = webView;
        this.flashImage = flashImage;
        this.loadFailedLayout = loadFailedLayout;
    }

    /**
     * The subclass stores the listener and schedules a rebind.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

}
