/*
 * Holds the four views of the receive-code-method sheet and the action click listener variable,
 * and offers the static inflate and bind entry points for its layout. The abstract setter leaves
 * storing and wiring the listener to the subclass. getActionClickListener returns the stored field
 * as the last value set.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the code method sheet: the title, subtitle, middle icon and the action text, whose click listener is a
 * variable.
 */
public abstract class BottomDialogReceiveCodeMethodBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView middleIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Set only through setActionClickListener in the subclass; null until then.
   */
  @Bindable
  protected View.OnClickListener mActionClickListener;

  /**
   * The views arrive already cast from the subclass's slot array; this constructor only stores
   * them.
   */
  protected BottomDialogReceiveCodeMethodBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView actionText,
      ImageView middleIcon,
      TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.middleIcon = middleIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Implementations must store the listener in mActionClickListener, or the getter will not return
   * it.
   */
  public abstract void setActionClickListener(@Nullable View.OnClickListener actionClickListener);

  @Nullable
  public View.OnClickListener getActionClickListener() {
    return mActionClickListener;
  }

  /**
   * Inflates with root as parent. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static BottomDialogReceiveCodeMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BottomDialogReceiveCodeMethodBinding>inflateInternal(inflater, R.layout.bottom_dialog_receive_code_method, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static BottomDialogReceiveCodeMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BottomDialogReceiveCodeMethodBinding>inflateInternal(inflater, R.layout.bottom_dialog_receive_code_method, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from bottom_dialog_receive_code_method. The layout id lets
   * ViewDataBinding pick this class.
   */
  public static BottomDialogReceiveCodeMethodBinding bind(@NonNull View view) {
    return (BottomDialogReceiveCodeMethodBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_dialog_receive_code_method);
  }
}
