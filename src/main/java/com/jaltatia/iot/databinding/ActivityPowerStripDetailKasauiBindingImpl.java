/*
 * Connects the classic-style power strip detail layout to its binding fields, including a nested
 * binding for the overheat tips include. mapBindings fills the views from the id table and builds
 * the include's binding from the include description. The include is then linked as a contained
 * binding, so invalidation, pending checks and execution all pass on to it. The click listener
 * goes onto its views as soon as it is set. executeBindings only clears the flags and runs the
 * include's pending work.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_power_strip_detail_kasaui; views are found by id, the click listener is set on the back button,
 * the settings button and the local-only card.
 */
public class ActivityPowerStripDetailKasauiBindingImpl extends ActivityPowerStripDetailKasauiBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // 15 slots: 0 for the root, 10 for the include, and 1 to 9 plus 11 to 14 for the ids in the
    // table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The include sits inside the view in slot 0, the root, and its binding is stored in slot 10,
    // which the constructor hands on as layoutOverheatTips.
    sIncludes.setIncludes(0,
        new String[] {"layout_device_overheat_tips_kasa_style"},
        new int[] {10},
        new int[] {R.layout.layout_device_overheat_tips_kasa_style});
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.ll_device_detail_title, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_room_name, 5);
    sViewsWithIds.put(R.id.fl_settings, 6);
    sViewsWithIds.put(R.id.iv_red_point, 7);
    sViewsWithIds.put(R.id.card_local_only, 8);
    sViewsWithIds.put(R.id.img_more_local, 9);
    sViewsWithIds.put(R.id.view_pager, 11);
    sViewsWithIds.put(R.id.power_strip_bottom_dots, 12);
    sViewsWithIds.put(R.id.tv_position_name, 13);
    sViewsWithIds.put(R.id.child_mode_container, 14);
  }

  public ActivityPowerStripDetailKasauiBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityPowerStripDetailKasauiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBinding) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (com.jaltatia.iot.widget.PowerStripBottomDots) bindings[12]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[11]
        );
    ((View) bindings[0]).setTag(null);
    // Makes this binding the include's container, so a rebind the include requests is routed
    // through this binding.
    setContainedBinding(this.layoutOverheatTips);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit; 0x1 is kept for a new click listener.
      mDirtyFlags = 0x2L;
    }
    // The include is invalidated as well, so both bind again in the same pass.
    layoutOverheatTips.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even with no local flags left, work is still pending while the include has any.
    return layoutOverheatTips.hasPendingBindings();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // The listener is applied here, not in executeBindings; passing null takes it off all three
    // views.
    ivBack.setOnClickListener(clickListener);
    flSettings.setOnClickListener(clickListener);
    cardLocalOnly.setOnClickListener(clickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 151 is accepted and routed to setClickListener; any other id returns false and
    // changes nothing.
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
      mDirtyFlags = 0;
    }
    // Runs the include's pending bindings after this binding's own flags are cleared.
    executeBindingsOn(layoutOverheatTips);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
