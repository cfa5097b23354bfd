/*
 * Builds the button restart guide binding. mapBindings fills a ten-slot array with the root and
 * nine id-marked views, and the private constructor casts slots 1 to 9, in order, into the base
 * class. mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it, each under the instance lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds the button restart guide; it has no variables. Its fields take the views in the
 * fragment's use: firstButton/secondButton the two video links, firstIcon the close icon,
 * secondIcon/thirdIcon the battery steps, guideAnim the cover animation, titleText the
 * insert-back step, firstHintText the remove step and secondHintText the title.
 */
public class FragmentButtonRestartGuideBindingImpl extends FragmentButtonRestartGuideBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_watch_remove_cover, 1);
    sViewsWithIds.put(R.id.btn_watch_replace_battery, 2);
    sViewsWithIds.put(R.id.img_close, 3);
    sViewsWithIds.put(R.id.iv_step2, 4);
    sViewsWithIds.put(R.id.iv_step3, 5);
    sViewsWithIds.put(R.id.pag_remove_cover, 6);
    sViewsWithIds.put(R.id.tv_insert_battery_back, 7);
    sViewsWithIds.put(R.id.tv_remove_battery, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
  }

  public FragmentButtonRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 is the root plus the nine ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentButtonRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 and 2 are cast only to View, so any view type at those ids passes the cast.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (org.libpag.PAGView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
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
      // Any nonzero value, including the 1 set by invalidateAll, counts as pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // The layout has no variables, yet every id is reported as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings is false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
