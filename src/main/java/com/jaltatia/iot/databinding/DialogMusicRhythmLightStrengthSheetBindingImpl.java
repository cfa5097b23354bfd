/*
 * Binds the light strength sheet by locating its views by id and passing them to the abstract
 * holder. The layout binds no variables or observables, so the only state is a single dirty bit.
 * invalidateAll sets that bit and asks for a rebind. hasPendingBindings reports true until
 * executeBindings clears the bit, and no view is written in between.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class DialogMusicRhythmLightStrengthSheetBindingImpl extends DialogMusicRhythmLightStrengthSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so the
   * ids fill slots 1 to 4, and these match the casts in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_close, 1);
    sViewsWithIds.put(R.id.tv_save, 2);
    sViewsWithIds.put(R.id.tv_color_temp_value, 3);
    sViewsWithIds.put(R.id.music_rhythm_light_percent_bar, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogMusicRhythmLightStrengthSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four views looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogMusicRhythmLightStrengthSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is ever registered. onFieldChange therefore
    // always returns false.
    super(bindingComponent, root, 0
        , (SeekBar) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapping left on the root, then stores this binding as the root's tag so
    // it can be found from the view again.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with the single bit 0x1, so a first rebind is pending as
    // soon as the object exists.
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
    // No variable is stored, and the call returns true whatever id is passed.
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
