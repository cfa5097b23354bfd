/*
 * Fills the device detail binding and keeps its included overheat tips binding in step. A table of
 * 23 slots is built from two sources. An include entry places the tips binding in slot 12, and an
 * id table fills most of the other slots, with the root in slot 0. The constructor casts the slots
 * into the superclass's field order and registers the tips binding as contained. Each method that
 * handles invalidation, pending state or execution passes the call on to that inner binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_base_iot_device_detail; views are found by id and the overheat tips are bound through the
 * mapper.
 */
public class ActivityBaseIotDeviceDetailBindingImpl extends ActivityBaseIotDeviceDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Sizes the table at 23 slots, the same count passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // Slot 3 is the parent view of the include. layout_device_overheat_tips is bound into slot 12,
    // and that slot is later passed as the tips binding.
    sIncludes.setIncludes(3,
        new String[] {"layout_device_overheat_tips"},
        new int[] {12},
        new int[] {R.layout.layout_device_overheat_tips});
    sViewsWithIds.put(R.id.background_view, 1);
    sViewsWithIds.put(R.id.bulb_bg_anim_view, 2);
    sViewsWithIds.put(R.id.ll_toolbar, 4);
    sViewsWithIds.put(R.id.switch_icon, 5);
    sViewsWithIds.put(R.id.bulb_icon, 6);
    sViewsWithIds.put(R.id.title_text, 7);
    sViewsWithIds.put(R.id.location_text, 8);
    sViewsWithIds.put(R.id.fl_setting, 9);
    sViewsWithIds.put(R.id.settings_icon, 10);
    sViewsWithIds.put(R.id.iv_red_point, 11);
    sViewsWithIds.put(R.id.fl_content_ext, 13);
    sViewsWithIds.put(R.id.scroll_layout, 14);
    sViewsWithIds.put(R.id.iv_pull_up_down, 16);
    sViewsWithIds.put(R.id.fl_bottom_ext, 17);
    sViewsWithIds.put(R.id.rl_common_device, 18);
    sViewsWithIds.put(R.id.switch_view, 19);
    sViewsWithIds.put(R.id.item_device_share, 20);
    sViewsWithIds.put(R.id.tv_person, 21);
    sViewsWithIds.put(R.id.item_faq_feedback, 22);
  }

  public ActivityBaseIotDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root's tree, filling slots from the include table and the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityBaseIotDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's field order, not slot order. For example, the third
    // argument, bulbIcon, comes from slot 6 (bulb_icon), and contentContainer is the root in slot
    // 0. Slots 3 and 15 are not passed.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBgAnimView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsBinding) bindings[12]
        , (android.widget.RelativeLayout) bindings[18]
        , (com.yinglan.scrolllayout.ScrollLayout) bindings[14]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[5]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[21]
        );
    this.contentContainer.setTag(null);
    // Registers the tips binding as a child of this one, so the base class can tie that binding to
    // this binding's lifecycle and rebinds.
    setContainedBinding(this.overheatTips);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the child as well; otherwise the tips would keep stale bindings after a full
    // invalidation.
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
    // Pending work in the tips binding counts as pending here, even when this binding's own bits
    // are clear.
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
    // Runs the tips binding's pending work right away, so both bindings settle in the same pass.
    executeBindingsOn(overheatTips);
  }

  /**
   * Starts as all ones, but the constructor's invalidateAll call replaces it with 0x1 before any
   * rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
