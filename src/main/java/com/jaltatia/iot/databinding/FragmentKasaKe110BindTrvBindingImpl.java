/*
 * Maps six slots of the bind TRV layout and passes five views to the base class, in the base
 * constructor's parameter order. setClickListener attaches the listener directly to four views and
 * sets dirty bit 0. invalidateAll sets bit 1. Because no expressions are bound, executeBindings
 * only clears the flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_ke110_bind_trv; the click listener is set on the back button, both rows and the secondary
 * button.
 */
public class FragmentKasaKe110BindTrvBindingImpl extends FragmentKasaKe110BindTrvBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values are slot numbers, with the root in slot 0. For example, button_secondary in slot
    // 5 becomes the first view argument, buttonSecondary.
    sViewsWithIds.put(R.id.image_nav_back, 1);
    sViewsWithIds.put(R.id.text_title, 2);
    sViewsWithIds.put(R.id.item_add_trv, 3);
    sViewsWithIds.put(R.id.item_bind_trv, 4);
    sViewsWithIds.put(R.id.button_secondary, 5);
  }

  public FragmentKasaKe110BindTrvBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root and five views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentKasaKe110BindTrvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no observable is ever registered and onFieldChange is not called.
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 requests a full rebind. That pass does nothing here but clear the flags.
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
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // The listener is set at once on all four clickable views. A null listener clears them.
    imageNavBack.setOnClickListener(clickListener);
    itemAddTrv.setOnClickListener(clickListener);
    itemBindTrv.setOnClickListener(clickListener);
    buttonSecondary.setOnClickListener(clickListener);
    // Marks bit 0 so hasPendingBindings reports true until the next pass clears it.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 151 is the only one routed to setClickListener. The cast fails for a value that is not an
    // OnClickListener.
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
      // The views already hold the listener, so there is nothing to apply.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
