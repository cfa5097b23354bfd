package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_dimmer_switch_kasaui; views are found by id, the overheat tips are bound through the mapper.
 */
public class FragmentDimmerSwitchKasauiBindingImpl extends FragmentDimmerSwitchKasauiBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0,
        new String[] {"layout_device_overheat_tips_kasa_style"},
        new int[] {7},
        new int[] {R.layout.layout_device_overheat_tips_kasa_style});
    sViewsWithIds.put(R.id.light_view, 1);
    sViewsWithIds.put(R.id.device_icon, 2);
    sViewsWithIds.put(R.id.avatar, 3);
    sViewsWithIds.put(R.id.device_summary_text, 4);
    sViewsWithIds.put(R.id.device_counts_view, 5);
    sViewsWithIds.put(R.id.smart_switch_hint, 6);
    sViewsWithIds.put(R.id.tab_layout, 8);
    sViewsWithIds.put(R.id.controls_layout, 9);
    sViewsWithIds.put(R.id.countdown_layout, 10);
    sViewsWithIds.put(R.id.iv_standard_mode, 11);
    sViewsWithIds.put(R.id.preset_container, 12);
    sViewsWithIds.put(R.id.standard_label, 13);
    sViewsWithIds.put(R.id.layout_preset_view, 14);
    sViewsWithIds.put(R.id.iv_sleep_mode, 15);
    sViewsWithIds.put(R.id.fan_layout, 16);
    sViewsWithIds.put(R.id.sleep_label, 17);
  }

  public FragmentDimmerSwitchKasauiBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentDimmerSwitchKasauiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[11]
        , (com.jaltatia.iot.kasadevices.kasaswitch.preset.SysaRiaView) bindings[14]
        , (com.jaltatia.hellotp.ui.SpotlightView) bindings[1]
        , (com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBinding) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout) bindings[8]
        );
    this.rootLayout.setTag(null);
    setContainedBinding(this.overheatTips);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    overheatTips.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return overheatTips.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
    executeBindingsOn(overheatTips);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
