/*
 * Abstract binding for fragment_mark_position_add that holds five views and two variables, a click
 * handler and a view model. Each variable has an abstract setter and a plain getter. The static
 * inflate creates an instance with the default DataBindingComponent, after which the subclass
 * supplies the views through the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.widget.remotecontrol.ButtonsWithoutDownControlView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.ViewPointSettingViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Binding for the mark-position screen: toolbar, live video, pan-tilt pad, preset list and the
 * mark-position button, which reports its clicks to the handler.
 */
public abstract class FragmentMarkPositionAddBinding extends ViewDataBinding {
  public final Toolbar mtb;

  public final FrameLayout videoContainer;

  public final ButtonsWithoutDownControlView presetLongPress;

  public final RecyclerView presetList;

  public final TextView patrolMarkPosition;

  protected View.OnClickListener mHandler;

  protected ViewPointSettingViewModel mViewModel;

  /**
   * Views are assigned in parameter order. Same-typed arguments would be accepted in any order, so
   * a subclass must follow this sequence exactly.
   */
  protected FragmentMarkPositionAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar mtb, FrameLayout videoContainer,
      ButtonsWithoutDownControlView presetLongPress, RecyclerView presetList,
      TextView patrolMarkPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mtb = mtb;
    this.videoContainer = videoContainer;
    this.presetLongPress = presetLongPress;
    this.presetList = presetList;
    this.patrolMarkPosition = patrolMarkPosition;
  }

  public abstract void setHandler(View.OnClickListener handler);

  public View.OnClickListener getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(ViewPointSettingViewModel viewModel);

  public ViewPointSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component. With attachToRoot false, root only lends layout
   * parameters and the caller adds the view itself.
   */
  public static FragmentMarkPositionAddBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMarkPositionAddBinding>inflateInternal(inflater, R.layout.fragment_mark_position_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
