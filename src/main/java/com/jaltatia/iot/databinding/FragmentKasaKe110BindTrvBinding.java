/*
 * Holds five views of the KE110 bind TRV page and one bindable click listener. The static inflate
 * and bind methods go through the default binding component for fragment_kasa_ke110_bind_trv. The
 * subclass implements setClickListener by giving the same listener to the back button, both item
 * rows and the secondary button. The title is referenced but receives no listener.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the KE110 bind TRV page: back button, title, the add TRV and bind TRV rows and the secondary button;
 * their clicks go to clickListener.
 */
public abstract class FragmentKasaKe110BindTrvBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus buttonSecondary;

  @NonNull
  public final ImageView imageNavBack;

  @NonNull
  public final ConstraintLayout itemAddTrv;

  @NonNull
  public final ConstraintLayout itemBindTrv;

  @NonNull
  public final TextViewPlus textTitle;

  /**
   * Shared by four views, so the listener must use the clicked view to tell the add row, the bind
   * row and the buttons apart.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentKasaKe110BindTrvBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus buttonSecondary,
      ImageView imageNavBack,
      ConstraintLayout itemAddTrv,
      ConstraintLayout itemBindTrv,
      TextViewPlus textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSecondary = buttonSecondary;
    this.imageNavBack = imageNavBack;
    this.itemAddTrv = itemAddTrv;
    this.itemBindTrv = itemBindTrv;
    this.textTitle = textTitle;
  }

  /**
   * The subclass stores the listener and attaches it immediately, not in a later bind pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates under the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentKasaKe110BindTrvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKasaKe110BindTrvBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_bind_trv, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static FragmentKasaKe110BindTrvBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKasaKe110BindTrvBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_bind_trv, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from fragment_kasa_ke110_bind_trv.
   */
  public static FragmentKasaKe110BindTrvBinding bind(@NonNull View view) {
    return (FragmentKasaKe110BindTrvBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_ke110_bind_trv);
  }
}
