/*
 * Maps five slots: the root at 0, the title and brightness views by id at 1 and 4, and the two
 * included settings layouts at 2 and 3, which become contained bindings. invalidateAll and
 * executeBindings forward to both included bindings, and hasPendingBindings also asks them, so the
 * included layouts refresh with this one. setEnabledState stores the value and requests a rebind,
 * but the pass reads nothing from it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_dimmer_default_states; views are found by id, the included settings are bound through the
 * mapper and enabledState is kept for the page.
 */
public class FragmentDimmerDefaultStatesBindingImpl extends FragmentDimmerDefaultStatesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Five matches the slot count passed to mapBindings; both includes sit under slot 0, the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"layout_re_power_setting_kasa_style", "layout_default_states_setting_kasa_style"},
        new int[] {2, 3},
        new int[] {R.layout.layout_re_power_setting_kasa_style, R.layout.layout_default_states_setting_kasa_style});
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.brightness_setting_view, 4);
  }

  public FragmentDimmerDefaultStatesBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentDimmerDefaultStatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots: enabledState is stored as a plain field and not observed for changes.
    super(bindingComponent, root, 0
        , (com.jaltatia.libbaseui.base.widget.BulbBrightnessView2) bindings[4]
        , (com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBinding) bindings[3]
        , (com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBinding) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // Makes this binding the container of each included binding.
    setContainedBinding(this.rePowerSetting);
    setContainedBinding(this.defaultStatesSetting);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 is the full invalidate; bit 1 comes from setEnabledState.
      mDirtyFlags = 0x2L;
    }
    rePowerSetting.invalidateAll();
    defaultStatesSetting.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding or either included one still has work.
    return rePowerSetting.hasPendingBindings() || defaultStatesSetting.hasPendingBindings();
  }

  @Override
  public void setEnabledState(@Nullable androidx.databinding.ObservableBoolean enabledState) {
    this.mEnabledState = enabledState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so enabledState cannot be set through setVariable;
    // setEnabledState must be called instead.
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
    executeBindingsOn(rePowerSetting);
    executeBindingsOn(defaultStatesSetting);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
