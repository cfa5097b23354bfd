/*
 * Holds the three views of the hub load limit page that other code needs, plus one bindable click
 * listener. The static inflate and bind methods create or attach the binding through the default
 * binding component. The subclass implements setClickListener, which fans the listener out to the
 * views.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the hub load limit page: back button, title and the secondary button; their clicks go to
 * clickListener.
 */
public abstract class FragmentKasaHubLoadMaxBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus buttonSecondary;

  @NonNull
  public final ImageView imageNavBack;

  @NonNull
  public final TextViewPlus textTitle;

  /**
   * A single listener shared by every clickable view, so it has to tell clicks apart by the view
   * it receives.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentKasaHubLoadMaxBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus buttonSecondary,
      ImageView imageNavBack,
      TextViewPlus textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSecondary = buttonSecondary;
    this.imageNavBack = imageNavBack;
    this.textTitle = textTitle;
  }

  /**
   * Implemented in the subclass, which attaches the listener at once rather than during a bind
   * pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates fragment_kasa_hub_load_max under the given parent. It is attached only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentKasaHubLoadMaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKasaHubLoadMaxBinding>inflateInternal(inflater, R.layout.fragment_kasa_hub_load_max, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so layout params from a parent are not applied.
   */
  @NonNull
  public static FragmentKasaHubLoadMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKasaHubLoadMaxBinding>inflateInternal(inflater, R.layout.fragment_kasa_hub_load_max, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_kasa_hub_load_max rather than inflating a new one.
   */
  public static FragmentKasaHubLoadMaxBinding bind(@NonNull View view) {
    return (FragmentKasaHubLoadMaxBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_hub_load_max);
  }
}
