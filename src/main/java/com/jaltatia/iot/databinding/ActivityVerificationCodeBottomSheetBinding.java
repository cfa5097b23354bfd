/*
 * Exposes the six views of the verification code bottom sheet as final fields, filled once by a
 * subclass constructor from mapped view slots. Instances come from one of two sources. The two
 * inflate methods inflate the layout with the default binding component. bind wraps a view tree
 * already inflated from the same layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the verification code sheet: the close icon, the picture, the title, subtitle and code, and the cancel button.
 */
public abstract class ActivityVerificationCodeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPasswordHighlight;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final TextView tvVerificationMethodSubtitle;

  @NonNull
  public final TextView tvVerificationMethodTitle;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of watched observable
   * fields from it; the concrete binding passes 0.
   */
  protected ActivityVerificationCodeBottomSheetBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button btnCancel,
      ImageView ivClose,
      ImageView ivPasswordHighlight,
      TextView tvVerificationCode,
      TextView tvVerificationMethodSubtitle,
      TextView tvVerificationMethodTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.ivPasswordHighlight = ivPasswordHighlight;
    this.tvVerificationCode = tvVerificationCode;
    this.tvVerificationMethodSubtitle = tvVerificationMethodSubtitle;
    this.tvVerificationMethodTitle = tvVerificationMethodTitle;
  }

  @NonNull
  public static ActivityVerificationCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityVerificationCodeBottomSheetBinding>inflateInternal(inflater, R.layout.activity_verification_code_bottom_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater, null, false). The root is not attached, and with no parent its
   * layout_ attributes are not turned into layout parameters.
   */
  @NonNull
  public static ActivityVerificationCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityVerificationCodeBottomSheetBinding>inflateInternal(inflater, R.layout.activity_verification_code_bottom_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a tree inflated from this same layout, because the result is cast to
   * this type.
   */
  public static ActivityVerificationCodeBottomSheetBinding bind(@NonNull View view) {
    return (ActivityVerificationCodeBottomSheetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_verification_code_bottom_sheet);
  }
}
