/*
 * Maps the video tampering views into ten slots and binds no expressions, so its rebind cycle only
 * sets and clears a pending flag. The constructor puts the root in slot 0 and the nine views in
 * slots 1 to 9 by id, then passes them to the parent. It then clears the root's tag and calls
 * invalidateAll. executeBindings later resets the flag to zero.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_video_tampering; views are found by id, nothing is bound.
 */
public class ActivityVideoTamperingBindingImpl extends ActivityVideoTamperingBinding {

  /**
   * Null, so no included layouts are mapped to bindings of their own.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tamper_icon, 2);
    sViewsWithIds.put(R.id.tampering_switch, 3);
    sViewsWithIds.put(R.id.sensitivity_container, 4);
    sViewsWithIds.put(R.id.sensitivity_title_text, 5);
    sViewsWithIds.put(R.id.sensitivity_bar, 6);
    sViewsWithIds.put(R.id.sensitivity_low_text, 7);
    sViewsWithIds.put(R.id.sensitivity_medium_text, 8);
    sViewsWithIds.put(R.id.sensitivity_high_text, 9);
  }

  public ActivityVideoTamperingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root and stores each view whose id is registered at that id's slot; slot 0
    // holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityVideoTamperingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.SeekBar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks for a rebind, so hasPendingBindings returns true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No id is accepted, and returning false tells the caller this binding holds no such variable.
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
   * Declared last, but set right after the super constructor returns. The constructor body's
   * invalidateAll then replaces it with 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
