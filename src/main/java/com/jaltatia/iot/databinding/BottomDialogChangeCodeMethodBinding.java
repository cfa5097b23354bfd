/*
 * Holds the four id views of the change-code-method sheet and the two click-listener variables,
 * and offers the static inflate and bind entry points for the layout. The abstract setters leave
 * storing and wiring the listeners to the subclass. The getters read the stored fields back, so
 * they show the last value set, not what a view currently holds.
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
 * Views of the change code method sheet: the guide icon, the other method's title and subtitle and
 * the method's info line; the close and switch-method click listeners are variables.
 */
public abstract class BottomDialogChangeCodeMethodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvDefaultMethodSubtitle;

  @NonNull
  public final TextView tvDefaultMethodTitle;

  @NonNull
  public final TextView tvMethodInfoSubtitle;

  /**
   * Set only by setCloseClickListener in the subclass; null until that setter is called.
   */
  @Bindable
  protected View.OnClickListener mCloseClickListener;

  @Bindable
  protected View.OnClickListener mActionClickListener;

  /**
   * Receives the id views in the order the subclass passes them. The two listener views are not
   * passed here, because only the subclass needs them.
   */
  protected BottomDialogChangeCodeMethodBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivGuide,
      TextView tvDefaultMethodSubtitle,
      TextView tvDefaultMethodTitle,
      TextView tvMethodInfoSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuide = ivGuide;
    this.tvDefaultMethodSubtitle = tvDefaultMethodSubtitle;
    this.tvDefaultMethodTitle = tvDefaultMethodTitle;
    this.tvMethodInfoSubtitle = tvMethodInfoSubtitle;
  }

  /**
   * An implementation must store the listener in mCloseClickListener, or getCloseClickListener
   * will not see it.
   */
  public abstract void setCloseClickListener(@Nullable View.OnClickListener closeClickListener);

  @Nullable
  public View.OnClickListener getCloseClickListener() {
    return mCloseClickListener;
  }

  /**
   * An implementation must store the listener in mActionClickListener, or getActionClickListener
   * will not see it.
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
  public static BottomDialogChangeCodeMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BottomDialogChangeCodeMethodBinding>inflateInternal(inflater, R.layout.bottom_dialog_change_code_method, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static BottomDialogChangeCodeMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BottomDialogChangeCodeMethodBinding>inflateInternal(inflater, R.layout.bottom_dialog_change_code_method, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from bottom_dialog_change_code_method. The layout id lets
   * ViewDataBinding pick this binding class.
   */
  public static BottomDialogChangeCodeMethodBinding bind(@NonNull View view) {
    return (BottomDialogChangeCodeMethodBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_dialog_change_code_method);
  }
}
