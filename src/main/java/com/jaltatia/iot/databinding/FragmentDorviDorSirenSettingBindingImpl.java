/*
 * Each setter pushes its value straight onto the rows, then records a dirty bit and requests a
 * rebind. executeBindings therefore has nothing left to apply and only clears the flags. The bits
 * are 0x1 for the title, 0x2 for the click listener and 0x4 for a full invalidation. The
 * constructor maps three views, passes the rows in the parent's parameter order and ends with
 * invalidateAll.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_dorvi_dor_siren_setting; the title is shown on the duration row and the click listener is set
 * on both rows.
 */
public class FragmentDorviDorSirenSettingBindingImpl extends FragmentDorviDorSirenSettingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.item_siren_duration, 1);
    sViewsWithIds.put(R.id.item_custom_siren_sounds, 2);
  }

  public FragmentDorviDorSirenSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size is 3: slot 0 is the root, and slots 1 and 2 are the rows mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentDorviDorSirenSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed before slot 1 because the parent takes custom sounds first, then duration.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
        , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public void setTitle(@Nullable java.lang.String title) {
    this.mTitle = title;
    // The title is applied to the row at once rather than in executeBindings.
    itemSirenDuration.setItemInfo(title);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // The same listener instance goes to both rows, so the handler has to tell them apart by the
    // View it receives.
    itemSirenDuration.setOnClickListener(clickListener);
    itemCustomSirenSounds.setOnClickListener(clickListener);
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 151 is handled, and it is routed to setClickListener. The cast throws
    // ClassCastException for a value that is not a listener, and any other id returns false.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
      return true;
    }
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
  }

  /**
   * All ones until the constructor's invalidateAll narrows the value to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
