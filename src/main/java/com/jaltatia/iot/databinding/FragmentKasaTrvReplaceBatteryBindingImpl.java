/*
 * Concrete binding that finds the layout's views and hands them to the base class; it binds no
 * data. Every child view it needs is listed in sViewsWithIds, so only the root is taken from its
 * tag. The dirty flag still follows the usual cycle: invalidateAll sets it and executeBindings
 * clears it. As a result, hasPendingBindings reports a queued pass even though that pass changes
 * nothing.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentKasaTrvReplaceBatteryBindingImpl extends FragmentKasaTrvReplaceBatteryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 10 are all mapped by id, which leaves slot 0, the root, as the only view found by
   * tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.image_bullet_one_icon, 3);
    sViewsWithIds.put(R.id.text_bullet_one_text, 4);
    sViewsWithIds.put(R.id.iv_tip1, 5);
    sViewsWithIds.put(R.id.image_bullet_two_icon, 6);
    sViewsWithIds.put(R.id.text_bullet_two_text, 7);
    sViewsWithIds.put(R.id.iv_tip2, 8);
    sViewsWithIds.put(R.id.image_bullet_three_icon, 9);
    sViewsWithIds.put(R.id.text_bullet_three_text, 10);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentKasaTrvReplaceBatteryBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The size 11 gives slots 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentKasaTrvReplaceBatteryBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots 3, 9 and 6 are the icons for bullets one, three and two. The order follows the base
    // constructor's parameters, not the bullet numbering.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 is the whole state: it is set here and cleared in executeBindings.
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
    // Accepts any id and reports it as set while storing nothing, since this binding has no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the mask. There are no expressions to evaluate, so a pass leaves the views
    // untouched.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
