/*
 * Keeps final references to three of the account leak prompt page's views and offers static ways
 * to get a binding for that layout. The two inflate methods inflate
 * fragment_account_leak_prompt_page with the default binding component, and bind attaches to a
 * view tree already inflated from it. A subclass supplies the three views through the protected
 * constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the account leak prompt's page: the close icon, the third note (with its help link)
 * and the button that goes on to the password check.
 */
public abstract class FragmentAccountLeakPromptPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textPlus;

  @NonNull
  public final TextView tvNote3;

  /**
   * Views arrive as imageView, textPlus, then tvNote3. A subclass may find them in a different
   * slot order but must pass them in this one, and the two TextViews would compile if swapped.
   */
  protected FragmentAccountLeakPromptPageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView imageView,
      TextView textPlus,
      TextView tvNote3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textPlus = textPlus;
    this.tvNote3 = tvNote3;
  }

  @NonNull
  public static FragmentAccountLeakPromptPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAccountLeakPromptPageBinding>inflateInternal(inflater, R.layout.fragment_account_leak_prompt_page, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountLeakPromptPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout params are not resolved
    // against a parent.
    return ViewDataBinding.<FragmentAccountLeakPromptPageBinding>inflateInternal(inflater, R.layout.fragment_account_leak_prompt_page, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAccountLeakPromptPageBinding bind(@NonNull View view) {
    return (FragmentAccountLeakPromptPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_account_leak_prompt_page);
  }
}
