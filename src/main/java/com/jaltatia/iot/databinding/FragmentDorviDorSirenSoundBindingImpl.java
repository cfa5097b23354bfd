/*
 * setVolume stores the level and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * only clears the flags, so this class updates no view from the volume. The seek bar and the list
 * are found by id and handed to the parent.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_dorvi_dor_siren_sound; views are found by id, volume is kept for the page.
 */
public class FragmentDorviDorSirenSoundBindingImpl extends FragmentDorviDorSirenSoundBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.volume_seek_bar, 1);
    sViewsWithIds.put(R.id.siren_type_list, 2);
  }

  public FragmentDorviDorSirenSoundBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size is 3: the root is in slot 0, the seek bar in 1 and the list in 2. They reach
    // the parent in reverse to fit its parameter order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentDorviDorSirenSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.SeekBar) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public void setVolume(int volume) {
    this.mVolume = volume;
    synchronized(this) {
      // OR keeps any bit already pending. For example, 0x2 from invalidateAll becomes 0x3 until
      // the rebind clears it.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 232 is accepted. The value is cast to Integer and unboxed, so null throws
    // NullPointerException and a non-Integer throws ClassCastException.
    if (232 == variableId) {
      setVolume((Integer) variable);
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
