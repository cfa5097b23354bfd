/*
 * Exposes the window open layout's hint text as a final field and offers three ways to obtain the
 * binding: inflate with a parent, inflate detached, or bind a view already inflated from this
 * layout. No variables are declared, so the hint's content comes from the layout or from code
 * writing to the field.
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

/**
 * Views of the TRV window open screen: the hint on the auto shut-off duration.
 */
public abstract class ActivityTrvSetWindowOpenBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  protected ActivityTrvSetWindowOpenBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
  }

  @NonNull
  public static ActivityTrvSetWindowOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTrvSetWindowOpenBinding>inflateInternal(inflater, R.layout.activity_trv_set_window_open, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrvSetWindowOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTrvSetWindowOpenBinding>inflateInternal(inflater, R.layout.activity_trv_set_window_open, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTrvSetWindowOpenBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_trv_set_window_open, as that layout id drives
    // the lookup and the cast.
    return (ActivityTrvSetWindowOpenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_set_window_open);
  }
}
