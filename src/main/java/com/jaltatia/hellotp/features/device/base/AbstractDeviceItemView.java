package com.jaltatia.hellotp.features.device.base;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import app.device3.IotDevice;

/**
 * Base class for the container in which the inner view for the device item in a list.
 *
 * @param <V>  view interface
 * @param <P>  presenter
 * @param <VM> Base View Model of device
 */
public abstract class AbstractDeviceItemView<V extends MvpView, P extends MvpPresenter, VM extends
    IotDevice> extends AbstractMvpFrameLayout<V, P> {

  /**
   * The three constructors mirror the standard View constructors so the view can be made in code
   * or inflated from XML.
   */
  public AbstractDeviceItemView(Context context) {
    super(context);
  }

  public AbstractDeviceItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AbstractDeviceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  //no generics on the actual view, child views must be sub types of iotDevice.
  abstract public void bindDevice(IotDevice device);
}
