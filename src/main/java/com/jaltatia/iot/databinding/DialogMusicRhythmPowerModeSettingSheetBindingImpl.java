/*
 * Binds the power mode sheet by looking up five views by id and handing them to the abstract
 * holder with no observable slots. The only state is a one-bit dirty flag. invalidateAll and the
 * constructor set it and request a rebind. executeBindings clears it without touching any view,
 * because the layout declares nothing to bind. hasPendingBindings simply tests whether the flag is
 * non-zero.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

public class DialogMusicRhythmPowerModeSettingSheetBindingImpl extends DialogMusicRhythmPowerModeSettingSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slots run 1 to 5 after the root at 0. The constructor reads them out of order, for example
   * slot 5 for the RecyclerView and slot 2 for the title, so this table and those casts must
   * change together.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_save, 3);
    sViewsWithIds.put(R.id.music_rhythm_powermode_seekbar, 4);
    sViewsWithIds.put(R.id.sensitivity_recycleView, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogMusicRhythmPowerModeSettingSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root LinearLayout plus five views looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogMusicRhythmPowerModeSettingSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (SeekBar) bindings[4]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding as the root view's tag after the root's own mapping tag has been
    // cleared.
    setRootTag(root);
    // Starts with bit 0x1 set, so the binding reports pending work until its first
    // executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing, since this layout has no variables.
    boolean variableSet = true;
      return variableSet;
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
    // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
