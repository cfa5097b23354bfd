/*
 * Concrete binding that finds the image and the title. On each full invalidation, it passes the
 * image to AccessibilityViewUtils.setButtonClickLabel with Boolean.TRUE. No setter exists, so
 * invalidateAll is the only source of the 0x1 bit that executeBindings tests.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class FragmentKasaTrvStartBoostGuideBindingImpl extends FragmentKasaTrvStartBoostGuideBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the title (slot 2) is mapped by id; the image (slot 1) and the root (slot 0) come from
   * tags. The array size 3 covers slots 0 to 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 2);
  }
  // views
  private final android.widget.ScrollView rootLayout;

  public FragmentKasaTrvStartBoostGuideBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentKasaTrvStartBoostGuideBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        );
    // The image was found by its tag, so that tag is cleared once the view is captured.
    this.icon.setTag(null);
    this.rootLayout = (android.widget.ScrollView) bindings[0];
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
    // Reports any id as set while storing nothing.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // static binding, applied only on a full rebind
    if ((dirtyFlags & 0x1L) != 0) {
      AccessibilityViewUtils.setButtonClickLabel(this.icon, Boolean.TRUE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
