/*
 * Finds the check icon by id when built and records changes in a two-bit dirty mask: bit 0x1 marks
 * the voice package and 0x2 is set by invalidateAll. setVoicePackage stores the value, sets its
 * bit and asks for a rebind. executeBindings writes nothing to the views and clears the mask.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds item_robot_language; voicePackage is kept for the row.
 */
public class ItemRobotLanguageBindingImpl extends ItemRobotLanguageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.check_icon, 1);
  }

  public ItemRobotLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemRobotLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask with 0x2 rather than OR-ing it in, so a pending 0x1 from setVoicePackage
      // is dropped; no code reads either bit.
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
  public void setVoicePackage(@Nullable com.jaltatia.libtpnetwork.brivalio.datamodel.VoicePackage voicePackage) {
    this.mVoicePackage = voicePackage;
    synchronized(this) {
      // Example: after construction the mask is 0x2; this call makes it 0x3, and the next pass
      // resets it to 0.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false even for the voicePackage id; only setVoicePackage stores the value.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
