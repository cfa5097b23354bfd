/*
 * Declares the fields for the four views of the multi-layer template and the static factories that
 * inflate its layout. The data binding runtime builds the concrete subclass and passes each view
 * into the protected constructor. Both inflate overloads end in inflateInternal with the same
 * layout and differ only in the binding component they supply.
 */
package com.jaltatia.hellotp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.kasa_android.R;

/**
 * Binding of the multi-layer page template: an animation with a subtitle and two text lines under it.
 */
public abstract class FragmentCommonPageMultiLayerTemplateBinding extends ViewDataBinding {
  public final KasaLottieAnimationView animationView;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView subtitleText;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * subclass passes 0.
   */
  protected FragmentCommonPageMultiLayerTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KasaLottieAnimationView animationView, TextView primaryText,
      TextView secondaryText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.subtitleText = subtitleText;
  }

  public static FragmentCommonPageMultiLayerTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component held by DataBindingUtil,
    // so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCommonPageMultiLayerTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because this layout id maps to this binding's implementation. The root is
    // added to root only when attachToRoot is true.
    return (FragmentCommonPageMultiLayerTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_page_multi_layer_template, root, attachToRoot, component);
  }
}
