/*
 * Connects the smart-control schedule screen to its view model and click handler. Setters and
 * observers only set dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views they affect. One path reads an enable flag from
 * the view model's rule LiveData and passes it to setVisibleOrGone for the schedule navigation
 * view; another attaches the click handler to four views and to the included item's root. The
 * included item binding is invalidated, checked, given the lifecycle owner and executed together
 * with this one.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvSmartControlScheduleBindingImpl extends ActivityKasaTrvSmartControlScheduleBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bits used below: 0x1 means the rule LiveData changed, 0x2 the included item changed, 0x4 the
   * view model was set, 0x8 the click handler was set, and 0x10 a full refresh.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(22);
    // The layout included inside the view at index 5 is bound at index 6 and cast to the item
    // binding below.
    sIncludes.setIncludes(5, 
        new String[] {"layout_item_trv_left_text_right_text_arrow"},
        new int[] {6},
        new int[] {com.jaltatia.kasa_android.R.layout.layout_item_trv_left_text_right_text_arrow});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_toolbar, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tv_music_rhythm_mode, 9);
    sViewsWithIds.put(R.id.iv_setting, 10);
    sViewsWithIds.put(R.id.iv_red_point, 11);
    sViewsWithIds.put(R.id.rl_switch, 12);
    sViewsWithIds.put(R.id.tv_title, 13);
    sViewsWithIds.put(R.id.switch_button, 14);
    sViewsWithIds.put(R.id.switch_tips_tv, 15);
    sViewsWithIds.put(R.id.clock_view_pager, 16);
    sViewsWithIds.put(R.id.view_pager_indicator_cl, 17);
    sViewsWithIds.put(R.id.previous_iv, 18);
    sViewsWithIds.put(R.id.indicator, 19);
    sViewsWithIds.put(R.id.next_iv, 20);
    sViewsWithIds.put(R.id.copy_from_other_device, 21);
    sViewsWithIds.put(R.id.schedule_spacer, 22);
  }

  public ActivityKasaTrvSmartControlScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 slots: the root at 0, indexes 1 to 5 found by tag, the included binding at 6, and
    // id-mapped views at 7 to 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityKasaTrvSmartControlScheduleBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 2 reserves two observed slots, matching onFieldChange: slot 0 for the rule LiveData and
    // slot 1 for the included item binding.
    super(bindingComponent, root, 2
        , (com.jaltatia.iot.widget.WrapContentHeightViewPager) bindings[16]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.FrameLayout) bindings[4]
        , (com.viewpagerindicator.CirclePageIndicator) bindings[19]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.RelativeLayout) bindings[12]
        , (com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightTextArrowBinding) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[14]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[15]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.view.View) bindings[22]
        );
    this.flSetting.setTag(null);
    this.ivBack.setTag(null);
    this.ivFaq.setTag(null);
    this.middleIcon.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.itemBinding);
    this.scheduleNavigation.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 belongs to both the 0x15 and 0x18 masks, so a full refresh runs both update paths
        // in executeBindings.
        mDirtyFlags = 0x10L;
    }
    itemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (itemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (227 == variableId) {
      setViewModel((com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel) variable);
    }
    else if (151 == variableId) {
      setClickHandler((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies id 227, the same id setVariable routes to this setter, before requesting the
    // rebind.
    notifyPropertyChanged(227);
    super.requestRebind();
  }

  public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    itemBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRuleLiveData((androidx.lifecycle.LiveData<com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo>) object, fieldId);
      case 1 :
        return onChangeItemBinding((com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightTextArrowBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRuleLiveData(androidx.lifecycle.LiveData<com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo> ViewModelRuleLiveData, int fieldId) {
    // Only fieldId 0 sets 0x1 and returns true; any other field id is ignored and causes no
    // rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemBinding(com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightTextArrowBinding ItemBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits and is handled on the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel viewModel = mViewModel;
    android.view.View.OnClickListener clickHandler = mClickHandler;
    androidx.lifecycle.LiveData<com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo> viewModelRuleLiveData = null;
    boolean viewModelRuleEnable = false;
    com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo viewModelRuleLiveDataGetValue = null;
    java.lang.Boolean viewModelRuleLiveDataGetValueEnable = null;

    // 0x15 is 0x1 | 0x4 | 0x10, so the rule is re-read when the LiveData changed, the view model
    // was replaced or everything was invalidated. A new click handler alone (0x8) gives 0x8 & 0x15
    // = 0 and skips this block.
    if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          viewModelRuleLiveData = viewModel.getRuleLiveDataProperty();
        }
        // Runs even with a null LiveData, so any earlier registration in slot 0 is replaced. Later
        // value changes arrive through onFieldChange slot 0 as bit 0x1.
        updateLiveDataRegistration(0, viewModelRuleLiveData);

        if (viewModelRuleLiveData != null) {
          viewModelRuleLiveDataGetValue = viewModelRuleLiveData.getValue();
        }

        if (viewModelRuleLiveDataGetValue != null) {
          viewModelRuleLiveDataGetValueEnable = viewModelRuleLiveDataGetValue.getEnable();
        }

        // safeUnbox turns a null Boolean into false, so a null view model, LiveData, value or
        // enable flag all yield false.
        viewModelRuleEnable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRuleLiveDataGetValueEnable);
    }
    // 0x18 is 0x8 | 0x10, so listeners are reattached only for a new handler or a full refresh,
    // not when the rule changes.
    if ((dirtyFlags & 0x18L) != 0) {
      this.flSetting.setOnClickListener(clickHandler);
      this.ivBack.setOnClickListener(clickHandler);
      this.ivFaq.setOnClickListener(clickHandler);
      this.middleIcon.setOnClickListener(clickHandler);
      this.itemBinding.getRoot().setOnClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.scheduleNavigation, viewModelRuleEnable);
    }
    // The included binding runs its own pass last. This happens even when only 0x2 was set and
    // neither block above ran.
    androidx.databinding.ViewDataBinding.executeBindingsOn(itemBinding);
  }
}
