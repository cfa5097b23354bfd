/*
 * Binds the sub-G display setting layout: the constructor maps its ten views by id, tags the root
 * and requests a first rebind. setClickHandler applies the handler directly to five clickable
 * views and then flags a rebind, and setVariable sends one variable id to that setter.
 * executeBindings only clears the dirty bits, since no view value is computed from them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_subg_display_setting; the click handler is set on both choices and the three buttons.
 */
public class FragmentKasaSubgDisplaySettingBindingImpl extends FragmentKasaSubgDisplaySettingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot per view id for mapBindings, read back by the constructor's casts. The buttons sit in
   * slots 8 to 10 and the two groups in slots 2 and 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text_title, 1);
    sViewsWithIds.put(R.id.cl_horizontal_group, 2);
    sViewsWithIds.put(R.id.iv_constant_icon, 3);
    sViewsWithIds.put(R.id.tv_lighting, 4);
    sViewsWithIds.put(R.id.cl_vertical_group, 5);
    sViewsWithIds.put(R.id.iv_rotation_icon, 6);
    sViewsWithIds.put(R.id.tv_schmitt, 7);
    sViewsWithIds.put(R.id.button_primary, 8);
    sViewsWithIds.put(R.id.button_secondary, 9);
    sViewsWithIds.put(R.id.button_bind, 10);
  }

  public FragmentKasaSubgDisplaySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 is the array length: the root in slot 0 plus slots 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentKasaSubgDisplaySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidate, separate from 0x1, which setClickHandler sets; after both
      // calls the flags read 0x3.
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
  public void setClickHandler(@Nullable app.bindings.ClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    // Listeners are set here, not in executeBindings, so taps reach the handler before the next
    // frame; a null handler clears all five.
    clHorizontalGroup.setOnClickListener(clickHandler);
    clVerticalGroup.setOnClickListener(clickHandler);
    buttonPrimary.setOnClickListener(clickHandler);
    buttonSecondary.setOnClickListener(clickHandler);
    buttonBind.setOnClickListener(clickHandler);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, so the caller learns the variable is not part of this layout.
    if (163 == variableId) {
      setClickHandler((app.bindings.ClickHandler) variable);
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
      // Clears every bit, which makes hasPendingBindings return false until the next setter or
      // invalidateAll call.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
