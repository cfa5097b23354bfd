/*
 * Holds the view fields and the bindable variables of the floodlight brightness configuration
 * screen, which ActivityFloodlightBrightnessConfigBindingImpl fills in and binds. The constructor
 * stores the views it is given, once. The subclass implements the abstract setters for subject,
 * title and view model. It also adds its own setters for the checked flag, the live text and the
 * click handler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

public abstract class ActivityFloodlightBrightnessConfigBinding extends androidx.databinding.ViewDataBinding {

    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    public final android.widget.ImageView whiteLampIcon;
    public final android.widget.LinearLayout levelTextLayout;
    public final androidx.recyclerview.widget.RecyclerView quickSelectView;
    public final android.widget.RelativeLayout seekBarLayout;
    public final com.jaltatia.libbaseui.base.widget.BrightnessSeekBar brightnessSeekBar;
    public final android.widget.TextView enableWhiteLampTip;
    public final android.widget.TextView whiteLampBrightnessDivider;
    public final com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout videoSurfaceView;
  /**
   * This is a raw-typed subject that the subclass hands to the video surface layout when binding.
   */
  protected io.reactivex.subjects.PublishSubject mSubject;
  protected String mTitle;
  protected com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightBrightnessConfigViewModel mViewModel;
  /**
   * These are observed values: the subclass registers observers on them, so a change triggers a
   * rebind.
   */
  protected androidx.databinding.ObservableBoolean mChecked;
  protected androidx.lifecycle.MutableLiveData<java.lang.String> mLiveText;
  protected android.view.View.OnClickListener mClickHandler;

  /**
   * The parameter order differs from the field order above, with whiteLampIcon before loadingView.
   * The subclass's super call passes views positionally in this order, so the two must change
   * together.
   */
  protected ActivityFloodlightBrightnessConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView whiteLampIcon
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , android.widget.LinearLayout levelTextLayout
        , androidx.recyclerview.widget.RecyclerView quickSelectView
        , android.widget.RelativeLayout seekBarLayout
        , com.jaltatia.libbaseui.base.widget.BrightnessSeekBar brightnessSeekBar
        , android.widget.TextView enableWhiteLampTip
        , android.widget.TextView whiteLampBrightnessDivider
        , com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout videoSurfaceView
    ) {
        // _localFieldCount is the number of observable slots the subclass watches; the subclass
        // passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.whiteLampIcon = whiteLampIcon;
        this.loadingView = loadingView;
        this.levelTextLayout = levelTextLayout;
        this.quickSelectView = quickSelectView;
        this.seekBarLayout = seekBarLayout;
        this.brightnessSeekBar = brightnessSeekBar;
        this.enableWhiteLampTip = enableWhiteLampTip;
        this.whiteLampBrightnessDivider = whiteLampBrightnessDivider;
        this.videoSurfaceView = videoSurfaceView;
    }
    public abstract void setSubject(io.reactivex.subjects.PublishSubject Subject);
    public abstract void setTitle(String Title);
    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightBrightnessConfigViewModel ViewModel);
}
