/*
 * Locates the close image, title, title note, two option texts and two tip images of the effective
 * range test layout and passes them to the base class. It has no variables and no observed fields.
 * Because of that, a rebind pass only clears the single invalidateAll flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityThsEffectiveRangeTestBindingImpl extends ActivityThsEffectiveRangeTestBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // All seven non-root views are found by id in slots 1 to 7; the root in slot 0 is found by its
    // tag.
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_title_note, 3);
    sViewsWithIds.put(R.id.tv_option_1, 4);
    sViewsWithIds.put(R.id.tip_1, 5);
    sViewsWithIds.put(R.id.tv_option_2, 6);
    sViewsWithIds.put(R.id.tip_2, 7);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityThsEffectiveRangeTestBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 8 is the length of the bindings array, slots 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityThsEffectiveRangeTestBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order: bindings[1] close image, [5] and
    // [7] tip images, [4] and [6] option texts, [2] title, [3] title note.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root's tag is cleared, as it is the only view found by tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag is 0x1; setting it marks the binding pending until the next
        // executeBindings.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so resetting the flags is all a pass does.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
