/*
 * Maps the inflated page into a six-slot array and hands five views to the base class. It then
 * drives the one variable, the volume level, into tvSeekBarVolume. The setter and invalidateAll
 * each set a bit in mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits
 * under the lock, then updates the text if either bit was set. The ringtone list, the volume bar
 * and the two titles are only looked up, never bound.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.SmoothSeekbar;
import com.jaltatia.kasa_android.R;

import resources.BR;

/**
 * Binds the hub alarm sound page. Its one variable, the volume level, drives the shown level
 * (tvSeekBarVolume): 1 low, 2 normal, 3 high, as the page words the level; any other level shows
 * nothing. The ringtone list, the volume bar and the titles are mapped by id.
 */
public class FragmentKasaHubAlarmSoundSettingsBindingImpl extends FragmentKasaHubAlarmSoundSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values are slot numbers in the bindings array. Slot 1, tvSeekBarVolume, has no entry
    // here because it carries a binding expression, so the library finds it by its binding tag.
    sViewsWithIds.put(R.id.tv_volume_title, 2);
    sViewsWithIds.put(R.id.smooth_seek_bar, 3);
    sViewsWithIds.put(R.id.tv_ringtone_title, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentKasaHubAlarmSoundSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root in slot 0 and five views in slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentKasaHubAlarmSoundSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[5]
        , (SmoothSeekbar) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tag once the view is mapped, the same as is done for the root.
    this.tvSeekBarVolume.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 forces a full rebind, so the first pass sets the text even if no level was ever set.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.volumeLevel == variableId) {
      // The value is cast straight to Integer, so an object of any other type throws
      // ClassCastException.
      setVolumeLevel((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setVolumeLevel(@Nullable Integer volumeLevel) {
    this.mVolumeLevel = volumeLevel;
    synchronized (this) {
      // Bit 0 records that the level changed. OR keeps a pending full-rebind bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.volumeLevel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // safeUnbox turns a null level into 0, which falls through to the empty-text case.
    int volumeLevel = ViewDataBinding.safeUnbox(mVolumeLevel);
    // 0x3 tests both bits, so either a new level or invalidateAll refreshes the text.
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: a level of 2 picks the "normal" string. A level of 0, or 5, gives 0, and the
      // view's text is set to null.
      int levelText = volumeLevel == 1 ? R.string.mode_sound_sensitive_low
          : volumeLevel == 2 ? R.string.mode_sound_sensitive_normal
          : volumeLevel == 3 ? R.string.mode_sound_sensitive_high : 0;
      TextViewBindingAdapter.setText(this.tvSeekBarVolume,
          levelText == 0 ? null : getRoot().getContext().getString(levelText));
    }
  }

  // bit 0: volumeLevel changed, bit 1: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
