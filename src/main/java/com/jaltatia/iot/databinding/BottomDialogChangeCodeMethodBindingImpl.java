/*
 * Builds the change-code-method sheet's binding and applies its two listeners as soon as they are
 * set. Each listener setter stores the value, puts it on its view right away, marks a dirty bit
 * and schedules a rebind. executeBindings then only clears the bits. The views are gathered by
 * mapBindings into a 7-slot array: the root at 0, the two listener views at 1 and 2, and the id
 * views at 3 to 6.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds bottom_dialog_change_code_method; views are found by id, the close listener is set on the
 * close icon and the action listener on the other method's row.
 */
public class BottomDialogChangeCodeMethodBindingImpl extends BottomDialogChangeCodeMethodBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 and 2 are not in this map. They are the two listener views, which the constructor
    // takes from the bindings array directly.
    sViewsWithIds.put(R.id.iv_guide, 3);
    sViewsWithIds.put(R.id.tv_default_method_title, 4);
    sViewsWithIds.put(R.id.tv_default_method_subtitle, 5);
    sViewsWithIds.put(R.id.tv_method_info_subtitle, 6);
  }

  /**
   * Close icon that receives the close listener; the abstract class does not expose it.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;

  /**
   * Row of the other method that receives the action listener.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  public BottomDialogChangeCodeMethodBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BottomDialogChangeCodeMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are not in slot order: slot 5 is the default method subtitle and slot 4 its
    // title.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidation bit. Bits 0x1 and 0x2 belong to the close and action
      // listeners, so the three bits together cover every variable.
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
  public void setCloseClickListener(@Nullable android.view.View.OnClickListener closeClickListener) {
    this.mCloseClickListener = closeClickListener;
    // The listener goes onto the view at once rather than in executeBindings, so a click works
    // even before the scheduled rebind. The dirty bit and requestRebind only lead to a pass that
    // clears the flags.
    mboundView1.setOnClickListener(closeClickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setActionClickListener(@Nullable android.view.View.OnClickListener actionClickListener) {
    this.mActionClickListener = actionClickListener;
    // Same pattern as the close listener, using bit 0x2 and the row view.
    mboundView2.setOnClickListener(actionClickListener);
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so a listener passed through the generic setter is rejected.
    // Only the typed setters apply listeners.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The setters already applied their values, so clearing the flags is all that is left. After
      // this, hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }

  /**
   * Replaced by 0x4 when the constructor runs invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
