/*
 * Abstract binding for fragment_robot_pairing_failed that keeps four views as final fields: the
 * failure text, the reset animation view, the reset hint text and the retry button. The protected
 * constructor assigns each one once. No variables are declared, so whoever holds the binding sets
 * text, animation and clicks on the views directly. Instances come from the two inflate forms or
 * from bind on an existing view, all using the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;
import org.libpag.PAGView;

/**
 * Views of the robot pairing failed step: the failed text, the reset animation and hint and the retry button.
 */
public abstract class FragmentRobotPairingFailedBinding extends ViewDataBinding {
  @NonNull
  public final TextView failedText;

  /**
   * PAGView is libpag's animation view; the binding only holds the reference and does not start or
   * stop playback.
   */
  @NonNull
  public final PAGView pagRobotReset;

  @NonNull
  public final TextView resetHintText;

  /**
   * A custom button type from the project's base UI widgets, stored as is.
   */
  @NonNull
  public final TPRefreshableButton2 retryButton;

  /**
   * The two TextView parameters sit on either side of the animation view, so swapping them in a
   * subclass would still compile but mix up failedText and resetHintText.
   */
  protected FragmentRobotPairingFailedBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView failedText,
      PAGView pagRobotReset,
      TextView resetHintText,
      TPRefreshableButton2 retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failedText = failedText;
    this.pagRobotReset = pagRobotReset;
    this.resetHintText = resetHintText;
    this.retryButton = retryButton;
  }

  @NonNull
  public static FragmentRobotPairingFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding, cast to this type by the
    // explicit type argument.
    return ViewDataBinding.<FragmentRobotPairingFailedBinding>inflateInternal(inflater, R.layout.fragment_robot_pairing_failed, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotPairingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false, so the root is returned detached and without a
    // parent's layout params.
    return ViewDataBinding.<FragmentRobotPairingFailedBinding>inflateInternal(inflater, R.layout.fragment_robot_pairing_failed, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotPairingFailedBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the cast assumes the binding built for it is
    // of this type.
    return (FragmentRobotPairingFailedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_pairing_failed);
  }
}
