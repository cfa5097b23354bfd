/*
 * Declares the record type dialog's views and the two listeners it carries, plus the static ways
 * to get a binding. The three views are final and set once by the constructor; the listeners are
 * not constructor arguments, start out null, and are set through the two abstract setters. inflate
 * builds the views of R.layout.fragment_record_type_dialog with the default component, and bind
 * wraps a view already inflated from it.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the record type dialog: the group of the timed and motion items, the timed item's hint,
 * and the two listeners the dialog hands in (its buttons' clicks, the group's checked item).
 */
public abstract class FragmentRecordTypeDialogBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView timeHintText;

  @NonNull
  public final RadioButton timeRadioButton;

  /**
   * Kept here for the implementation, which applies it to the views on rebind.
   */
  @Nullable
  protected View.OnClickListener mOnClickListener;

  @Nullable
  protected RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

  protected FragmentRecordTypeDialogBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RadioGroup radioGroup,
      TextView timeHintText,
      RadioButton timeRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.timeHintText = timeHintText;
    this.timeRadioButton = timeRadioButton;
  }

  /**
   * In the implementation in this document, setting this only marks the binding dirty; the
   * listener reaches the buttons when the rebind runs.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  public abstract void setOnCheckedChangeListener(@Nullable RadioGroup.OnCheckedChangeListener onCheckedChangeListener);

  @NonNull
  public static FragmentRecordTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new views to root; false only uses root for layout parameters.
    return ViewDataBinding.<FragmentRecordTypeDialogBinding>inflateInternal(inflater, R.layout.fragment_record_type_dialog, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRecordTypeDialogBinding>inflateInternal(inflater, R.layout.fragment_record_type_dialog, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of this layout, since the result is cast to this type.
   */
  public static FragmentRecordTypeDialogBinding bind(@NonNull View view) {
    return (FragmentRecordTypeDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_record_type_dialog);
  }
}
