/*
 * Abstract base for the common page template binding; it exposes only its root, with no view
 * fields and no variables. There are three entry points: inflate with a parent and an attach flag,
 * inflate without a parent, which leaves the root detached, and bind, which wraps a view already
 * inflated from the same layout. All three use the default binding component.
 */
package com.jaltatia.hellotp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The common page template: title, primary button, link text button and the content stub that PageViewDelegate
 * fills; no bound fields, the fragment reads only the root.
 */
public abstract class FragmentCommonPageTemplateBinding extends ViewDataBinding {
  protected FragmentCommonPageTemplateBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCommonPageTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCommonPageTemplateBinding>inflateInternal(inflater, R.layout.fragment_common_page_template, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonPageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false returns a root that has no parent; the caller must attach it.
    return ViewDataBinding.<FragmentCommonPageTemplateBinding>inflateInternal(inflater, R.layout.fragment_common_page_template, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCommonPageTemplateBinding bind(@NonNull View view) {
    // The view must be the root of fragment_common_page_template, because ViewDataBinding.bind
    // uses that layout id to pick the binding class.
    return (FragmentCommonPageTemplateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_common_page_template);
  }
}
