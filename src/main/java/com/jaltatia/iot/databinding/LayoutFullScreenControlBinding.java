/*
 * Base binding for a full-screen control bar of five ImageViews. It has four bindable variables: a
 * MultiLiveVideoViewModel, a VideoPlayViewModel, a TalkViewModel and a ClickHandler. Subclasses
 * implement the four setters, write into the protected fields and decide in their binding pass how
 * the icons react. This class only holds the references.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

public abstract class LayoutFullScreenControlBinding extends androidx.databinding.ViewDataBinding {
    // variables
    protected com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel multiLiveVideoViewModel;
    /**
     * Like the other variable fields, this one is written only through the subclass setter and
     * stays null until that setter is called.
     */
    protected com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel videoPlayViewModel;
    protected app.bindings.ClickHandler controlListener;
    protected com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel talkViewModel;
    // holder fields
    public final android.widget.ImageView firstControlIcon;
    public final android.widget.ImageView secondControlIcon;
    public final android.widget.ImageView thirdControlIcon;
    public final android.widget.ImageView fourthControlIcon;
    public final android.widget.ImageView fifthControlIcon;
    // setters
    public abstract void setMultiLiveVideoViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel multiLiveVideoViewModel);

    public abstract void setVideoPlayViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel videoPlayViewModel);

    public abstract void setControlListener(app.bindings.ClickHandler controlListener);

    public abstract void setTalkViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel talkViewModel);

    /**
     * The five icons arrive already found by the subclass's mapBindings call; _localFieldCount
     * sets how many observable slots the subclass may register.
     */
    protected LayoutFullScreenControlBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.widget.ImageView firstControlIcon,
            android.widget.ImageView secondControlIcon,
            android.widget.ImageView thirdControlIcon,
            android.widget.ImageView fourthControlIcon,
            android.widget.ImageView fifthControlIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // initialize fields
        this.firstControlIcon = firstControlIcon;
        this.secondControlIcon = secondControlIcon;
        this.thirdControlIcon = thirdControlIcon;
        this.fourthControlIcon = fourthControlIcon;
        this.fifthControlIcon = fifthControlIcon;
    }
}
