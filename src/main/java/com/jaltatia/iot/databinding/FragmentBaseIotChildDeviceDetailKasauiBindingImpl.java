/*
 * Connects the child device detail layout to its views, its click listener and an included
 * overheat tips binding. Construction runs mapBindings over 28 slots, with slot 5 holding the
 * included layout. It then passes the views to the superclass and registers overheatTips as a
 * contained binding. setClickListener sets bit 2 and requests a rebind, while a whole-object
 * change in overheatTips sets bit 0. executeBindings takes the flags, reattaches the listener to
 * three views when bit 2 or bit 3 is set, and always rebinds the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to overheatTips so both bindings stay in step.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel;
import com.jaltatia.iot.kasadevices.kasaswitch.preset.SysaRiaView;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.kasa_android.R;

public class FragmentBaseIotChildDeviceDetailKasauiBindingImpl extends FragmentBaseIotChildDeviceDetailKasauiBinding {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 28 slots. The included overheat layout sits inside the view in slot 3, the background
    // FrameLayout, and its binding is placed in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(28);
    sIncludes.setIncludes(3, 
        new String[] {"layout_device_overheat_tips_kasa_style"},
        new int[] {5},
        new int[] {R.layout.layout_device_overheat_tips_kasa_style});
    // Slots 1 to 4 (more button, settings area, background, local-only card) have no entry here
    // and get their tags cleared in the constructor. Slot 5 is the include, so the ids start at
    // slot 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg, 6);
    sViewsWithIds.put(R.id.ll_toolbar, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.iv_setting, 9);
    sViewsWithIds.put(R.id.iv_red_point, 10);
    sViewsWithIds.put(R.id.tv_location, 11);
    sViewsWithIds.put(R.id.switch_hint, 12);
    sViewsWithIds.put(R.id.img_more_local, 13);
    sViewsWithIds.put(R.id.card_user_device, 14);
    sViewsWithIds.put(R.id.fl_top_func, 15);
    sViewsWithIds.put(R.id.layout_preset_view, 16);
    sViewsWithIds.put(R.id.layout_sleep_mode, 17);
    sViewsWithIds.put(R.id.item_standard_mode, 18);
    sViewsWithIds.put(R.id.iv_standard_mode, 19);
    sViewsWithIds.put(R.id.tv_standard_mode, 20);
    sViewsWithIds.put(R.id.item_sleep_mode, 21);
    sViewsWithIds.put(R.id.iv_sleep_mode, 22);
    sViewsWithIds.put(R.id.tv_sleep_mode, 23);
    sViewsWithIds.put(R.id.tab_layout, 24);
    sViewsWithIds.put(R.id.multi_features_grid, 25);
    sViewsWithIds.put(R.id.view_spotlight, 26);
    sViewsWithIds.put(R.id.fl_content_ext, 27);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentBaseIotChildDeviceDetailKasauiBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private FragmentBaseIotChildDeviceDetailKasauiBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field id 0 for overheatTips, which onFieldChange handles
    // in case 0.
    super(bindingComponent, root, 1
        , (LayoutDeviceOverheatTipsKasaStyleBinding) bindings[5]
        , (CardView) bindings[4]
        , (CardView) bindings[14]
        , (FrameLayout) bindings[27]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[15]
        , (FrameLayout) bindings[3]
        , (ImageView) bindings[13]
        , (LinearLayout) bindings[21]
        , (LinearLayout) bindings[18]
        , (ImageView) bindings[1]
        , (AppSVGImageView) bindings[6]
        , (ImageView) bindings[10]
        , (ImageView) bindings[9]
        , (ImageView) bindings[22]
        , (ImageView) bindings[19]
        , (SysaRiaView) bindings[16]
        , (ConstraintLayout) bindings[17]
        , (LinearLayout) bindings[7]
        , (MultiFeaturesGridView) bindings[25]
        , (TextView) bindings[12]
        , (SlidingSelectorTabLayout) bindings[24]
        , (TextView) bindings[11]
        , (TextView) bindings[8]
        , (TextViewPlus) bindings[23]
        , (TextViewPlus) bindings[20]
        , (SpotlightView) bindings[26]
        );
    // Registers overheatTips as observed field 0, so changes in the child reach onFieldChange.
    setContainedBinding(this.overheatTips);
    // These four views had binding tags that mapBindings read; clearing them frees the tags, as
    // with the root.
    this.cardLocalOnly.setTag(null);
    this.flSettingsArea.setTag(null);
    this.flBackground.setTag(null);
    this.ivMoreButton.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 3 is the full-rebind bit. The 0xc mask in executeBindings includes it, so the
        // listener is applied even if setClickListener was never called.
        mDirtyFlags = 0x8L;
    }
    // The included binding keeps its own flags, so it must be invalidated separately or its views
    // would not refresh on a full rebind.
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
    // Pending work in the child counts as pending here, because executeBindings drives the child
    // through executeBindingsOn.
    if (overheatTips.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 35 and 151 are the ids accepted; 151 matches the notifyPropertyChanged call in
    // setClickListener. Any other id returns false and leaves both fields unchanged.
    if (35 == variableId) {
      setViewModel((IoTDetailBaseViewModel) variable);
    }
    else if (151 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IoTDetailBaseViewModel ViewModel) {
    // Only stores the model; no dirty bit is set and no rebind is requested, and executeBindings
    // never reads it.
    this.mViewModel = ViewModel;
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included binding observes with the same lifecycle as this one.
    overheatTips.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onOverheatTipsChanged((LayoutDeviceOverheatTipsKasaStyleBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true tells the base class the change matters; any other fieldId returns false and is
   * ignored here.
   */
  private boolean onOverheatTipsChanged(LayoutDeviceOverheatTipsKasaStyleBinding OverheatTips, int fieldId) {
    // field id 0 means every property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0 is outside executeBindings' 0xc mask, so this only leads to a pass in which the
        // child is rebound through executeBindingsOn.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // ORed in so that bits already pending, such as the full-rebind bit 3, survive.
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of property 151 on this binding before the scheduled rebind runs.
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and zeroed under the lock. A setter running during the view updates sets
      // new bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // 0xc is bit 2 (listener changed) plus bit 3 (full rebind). After setClickListener the flags
    // are 0x4, and 0x4 & 0xc = 4, so the listener is set on three views. After only an overheat
    // change (0x1) the result is 0, and those views are left alone.
    if ((dirtyFlags & 0xcL) != 0) {
          this.cardLocalOnly.setOnClickListener(clickListener);
          this.flSettingsArea.setOnClickListener(clickListener);
          this.ivMoreButton.setOnClickListener(clickListener);
    }
    // This sits outside the mask check, so the included binding is rebound on every pass,
    // including passes caused only by bit 0.
    executeBindingsOn(overheatTips);
  }
  // bit 0: overheatTips changed, bit 2: clickListener changed, bit 3: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
