/*
 * Declares the views and variables of a binding for a layout with one LinearLayout and three
 * TextViews, fed by a VideoPlayViewModel, a MultiLiveVideoViewModel and a ClickHandler. A subclass
 * supplies the three setters and the update logic.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public  abstract class LayoutFullScreenQualityBinding extends ViewDataBinding {
    // variables
    protected ClickHandler mFullScreenListener;

    protected com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel mVideoPlayViewModel;

    protected com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel mMultiLiveVideoViewModel;


    public abstract void setMultiLiveVideoViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel MultiLiveVideoViewModel);

    // views
    public final android.widget.LinearLayout qualityLayout ;
    public final android.widget.TextView firstQualityText ;
    public final android.widget.TextView secondQualityText ;
    public final android.widget.TextView thirdQualityText ;


    // ==========================================
    // Accessor Methods for Databinding


    public abstract void setFullScreenListener(ClickHandler FullScreenListener);

    public abstract void setVideoPlayViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel VideoPlayViewModel);

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes its table of observable
     * registrations, so a subclass may only use slots below it. The views arrive already mapped
     * from the inflated layout.
     */
    protected  LayoutFullScreenQualityBinding(Object bindingComponent, View view, int localFieldCount, android.widget.LinearLayout qualityLayout, android.widget.TextView firstQualityText, android.widget.TextView secondQualityText, android.widget.TextView thirdQualityText
    ) {
        super(bindingComponent, view, localFieldCount);
        this.qualityLayout = qualityLayout;
        this.firstQualityText = firstQualityText;
        this.secondQualityText = secondQualityText;
        this.thirdQualityText = thirdQualityText;

    }



}
