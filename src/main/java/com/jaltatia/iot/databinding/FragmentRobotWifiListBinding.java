/*
 * Holds typed references to the views of the fragment_robot_wifi_list layout and to its two layout
 * variables, a ClickHandler and a RobotSetupViewModel. An instance comes from one of the two
 * inflate methods or from bind on a root that is already inflated. The caller then passes the
 * variables to setViewModel and setClickHandler. Those setters are abstract, so a subclass decides
 * how the values reach the views. The getters only return the stored fields, which Java leaves
 * null until something assigns them.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.bindings.ClickHandler;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot Wi-Fi list step: the toolbar, title and tip, the list of networks with its connect text,
 * the empty layout (tip, rescan, manual input) and the retry text.
 */
public abstract class FragmentRobotWifiListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRescan;

  @NonNull
  public final Button btnManualInput;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView ssidRecycleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvCannotFind;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read back by getClickHandler; null until assigned.
   */
  @Bindable
  protected ClickHandler mClickHandler;

  /**
   * Read back by getViewModel; null until assigned.
   */
  @Bindable
  protected RobotSetupViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. Each view argument is kept in the final
   * field of the same name, so a caller must pass them in exactly this order; several share the
   * TextView type, and a swap would still compile.
   */
  protected FragmentRobotWifiListBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button btnRescan,
      Button btnManualInput,
      LinearLayout llContent,
      RecyclerView ssidRecycleView,
      Toolbar toolbar,
      TextView tvConnect,
      TextView tvEmptyTip,
      TextView tvRetry,
      TextView tvCannotFind,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRescan = btnRescan;
    this.btnManualInput = btnManualInput;
    this.llContent = llContent;
    this.ssidRecycleView = ssidRecycleView;
    this.toolbar = toolbar;
    this.tvConnect = tvConnect;
    this.tvEmptyTip = tvEmptyTip;
    this.tvRetry = tvRetry;
    this.tvCannotFind = tvCannotFind;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract; the annotation allows null, and a subclass applies the value.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setViewModel(@Nullable RobotSetupViewModel viewModel);

  @Nullable
  public RobotSetupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout with the default binding component. With attachToRoot false, root only
   * supplies layout params and the returned root view is not added to it.
   */
  @NonNull
  public static FragmentRobotWifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRobotWifiListBinding>inflateInternal(inflater, R.layout.fragment_robot_wifi_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentRobotWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRobotWifiListBinding>inflateInternal(inflater, R.layout.fragment_robot_wifi_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from fragment_robot_wifi_list; the cast relies on the view being
   * that layout's root.
   */
  public static FragmentRobotWifiListBinding bind(@NonNull View view) {
    return (FragmentRobotWifiListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_wifi_list);
  }
}
