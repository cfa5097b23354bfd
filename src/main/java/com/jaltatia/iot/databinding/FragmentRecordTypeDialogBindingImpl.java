/*
 * Wires the record type dialog's listeners onto its views. mapBindings fills six slots, for the
 * root, radio group, time item, hint text and the OK and Cancel buttons, and the constructor
 * passes three to the superclass and keeps the two buttons. Each setter stores its listener, sets
 * its own dirty bit and requests a rebind; executeBindings then clears all bits and applies both
 * listeners, so they take effect at the next rebind, not at the setter call.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_record_type_dialog: the click listener goes to the OK and Cancel buttons, the
 * checked-change listener to the radio group.
 */
public class FragmentRecordTypeDialogBindingImpl extends FragmentRecordTypeDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.radio_group, 1);
    sViewsWithIds.put(R.id.item_time, 2);
    sViewsWithIds.put(R.id.time_hint_text, 3);
    sViewsWithIds.put(R.id.ok_btn, 4);
    sViewsWithIds.put(R.id.cancel_btn, 5);
  }

  private final View mOkButton;
  private final View mCancelButton;

  public FragmentRecordTypeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentRecordTypeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order: radioGroup from slot 1, timeHintText from slot 3,
    // then timeRadioButton from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.RadioGroup) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RadioButton) bindings[2]
        );
    // The buttons are held as plain View, as only setOnClickListener is ever called on them.
    this.mOkButton = (View) bindings[4];
    this.mCancelButton = (View) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized(this) {
      // Bits: 0x1 is the click listener, 0x2 the checked listener, 0x4 a full invalidation;
      // calling both setters before a rebind leaves 0x3.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setOnCheckedChangeListener(@Nullable RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
    this.mOnCheckedChangeListener = onCheckedChangeListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x4 and drops any setter bits, which does not matter because executeBindings reads
      // none of the bits.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The same listener object serves both buttons, so it has to tell them apart by the clicked
    // view; a null listener clears both.
    mOkButton.setOnClickListener(mOnClickListener);
    mCancelButton.setOnClickListener(mOnClickListener);
    radioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
