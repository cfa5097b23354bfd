/*
 * Concrete binding that locates eight views plus the root and passes them to its base class,
 * without binding any data. It follows the same dirty-flag cycle as its sibling bindings:
 * invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only resets the flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentKasaTrvRestartGuideBindingImpl extends FragmentKasaTrvRestartGuideBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 8 are all mapped by id, so mapBindings takes only the root (slot 0) from its tag.
   * The array size 9 in the constructor covers slots 0 to 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.image_bullet_one_icon, 3);
    sViewsWithIds.put(R.id.text_bullet_one_text, 4);
    sViewsWithIds.put(R.id.iv_tip1, 5);
    sViewsWithIds.put(R.id.image_bullet_two_icon, 6);
    sViewsWithIds.put(R.id.tv_remove_battery, 7);
    sViewsWithIds.put(R.id.iv_tip2, 8);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentKasaTrvRestartGuideBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentKasaTrvRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views go to the base constructor in its parameter order, not slot order: icons 3 and 6,
    // images 1, 5 and 8, then texts 4, 7 and 2. Slot 7 is the view with id tv_remove_battery.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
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
    // Returns true for any id without storing anything, since no variable is held.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply. Clearing the flag is what makes hasPendingBindings return false
    // afterward.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
