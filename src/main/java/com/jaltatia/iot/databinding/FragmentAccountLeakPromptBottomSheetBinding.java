/*
 * Gives the account leak prompt sheet a binding type that has no view fields, plus static
 * factories. The inflate overloads inflate the fixed layout through the default binding component.
 * bind wraps a view already inflated from that layout. Each of them returns the binding the
 * library creates for that layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The account leak prompt sheet: a frame whose container (layout_fragment) holds the sheet's
 * pages; no view is bound.
 */
public abstract class FragmentAccountLeakPromptBottomSheetBinding extends ViewDataBinding {

  protected FragmentAccountLeakPromptBottomSheetBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAccountLeakPromptBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAccountLeakPromptBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_account_leak_prompt_bottom_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountLeakPromptBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false, so the caller must
    // add the returned root view itself.
    return ViewDataBinding.<FragmentAccountLeakPromptBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_account_leak_prompt_bottom_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAccountLeakPromptBottomSheetBinding bind(@NonNull View view) {
    // The view must come from fragment_account_leak_prompt_bottom_sheet, whose binding the result
    // is cast to.
    return (FragmentAccountLeakPromptBottomSheetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_account_leak_prompt_bottom_sheet);
  }
}
