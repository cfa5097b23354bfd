/*
 * mapBindings walks the root into a six-slot array: slot 0 is the root and slots 1 to 5 are the
 * ids in the static block. The private constructor casts those slots into the base fields in the
 * same order. It then clears the root's tag, stores this binding on the root and marks the dirty
 * flag, which is the only state. executeBindings clears the flag without touching any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_geofecing_allow_location; the layout declares no variables, so only the views are
 * mapped by id.
 */
public class ActivityGeofecingAllowLocationBindingImpl extends ActivityGeofecingAllowLocationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Values are the slots cast in the private constructor: 1 is a TextView, 2 the SVG view, 3 an
    // ImageView, and 4 and 5 TextViews.
    sViewsWithIds.put(R.id.button_allow, 1);
    sViewsWithIds.put(R.id.image_location, 2);
    sViewsWithIds.put(R.id.image_nav_back, 3);
    sViewsWithIds.put(R.id.text_subtitle, 4);
    sViewsWithIds.put(R.id.text_title, 5);
  }

  public ActivityGeofecingAllowLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root and five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityGeofecingAllowLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type under one of these ids fails its cast here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the flag's initializer, so the flag ends at 1 and a rebind is requested.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is evaluated; clearing the flag makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
