/*
 * Builds the robot detail binding from a 26-slot view array whose slots 5 and 6 hold the status
 * info and extended panel include bindings. It pushes a view model and a click listener into the
 * views and includes. Setters and include changes mark bits in a flag word. executeBindings takes
 * and clears that word under the lock, writes only the groups whose bits are set, and then runs
 * the includes' own pending bindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Binds activity_robot_detail: the click listener goes to the "about map" label and its close
 * button, the local-only card and the sheet background; the view model and the click listener are
 * handed on to the status info and extended panel includes.
 */
public class ActivityRobotDetailBindingImpl extends ActivityRobotDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-six slots, one per entry in the bindings array. setIncludes records that the root,
    // slot 0, contains the two include layouts, whose bindings land in slots 5 and 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(0,
        new String[] {"layout_robot_detail_status_info", "layout_robot_detail_extended_panel"},
        new int[] {5, 6},
        new int[] {R.layout.layout_robot_detail_status_info, R.layout.layout_robot_detail_extended_panel});
    // The ids here fill slots 7 to 25. Slots 1 to 4 have no id entry; they are the four views
    // given the click listener in executeBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_robot_detail_bg, 7);
    sViewsWithIds.put(R.id.layout_robot_map, 8);
    sViewsWithIds.put(R.id.layout_map_placeholder, 9);
    sViewsWithIds.put(R.id.loading_map, 10);
    sViewsWithIds.put(R.id.tv_about_map, 11);
    sViewsWithIds.put(R.id.tv_banner_message, 12);
    sViewsWithIds.put(R.id.view_battery, 13);
    sViewsWithIds.put(R.id.layout_secondary_controller_anim, 14);
    sViewsWithIds.put(R.id.view_loading_blink, 15);
    sViewsWithIds.put(R.id.image_icon4, 16);
    sViewsWithIds.put(R.id.icon_end, 17);
    sViewsWithIds.put(R.id.view_spacer, 18);
    sViewsWithIds.put(R.id.scroll_layout, 19);
    sViewsWithIds.put(R.id.layout_error_status_page, 20);
    sViewsWithIds.put(R.id.rv_error_status, 21);
    sViewsWithIds.put(R.id.layout_robot_detail_init_loading, 22);
    sViewsWithIds.put(R.id.layout_init_loading_content, 23);
    sViewsWithIds.put(R.id.pag_robot_detail_loading, 24);
    sViewsWithIds.put(R.id.layout_init_failed, 25);
  }

  public ActivityRobotDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ActivityRobotDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields, one per included binding.
    super(bindingComponent, root, 2
        , (android.view.View) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.jaltatia.iot.robot.widget.RobotMapLoadingView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (com.jaltatia.iot.robot.widget.RobotBatteryView) bindings[13]
        , (com.jaltatia.iot.databinding.LayoutRobotDetailStatusInfoBinding) bindings[5]
        , (org.libpag.PAGView) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[4]
        , (com.yinglan.scrolllayout.ScrollLayout) bindings[19]
        , (com.jaltatia.iot.databinding.LayoutRobotDetailExtendedPanelBinding) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (org.libpag.PAGView) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        );
    ((View) bindings[0]).setTag(null);
    // Clears the tags on the four listener views once they have been mapped.
    this.layoutAboutMap.setTag(null);
    this.ivAboutMapClose.setTag(null);
    this.cardLocalOnly.setTag(null);
    this.viewScrollDownLayoutBg.setTag(null);
    // Registers each include as contained in this binding, so their pending work is run from
    // executeBindings through executeBindingsOn.
    setContainedBinding(this.layoutRobotStatusInfo);
    setContainedBinding(this.layoutExtendedPanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 alone matches both masks in executeBindings, so the next rebind writes the view model
      // and the listener. The includes are invalidated too, so they redo all their bindings.
      mDirtyFlags = 0x10L;
    }
    layoutRobotStatusInfo.invalidateAll();
    layoutExtendedPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // True while this binding or either include still has work.
    return layoutRobotStatusInfo.hasPendingBindings() || layoutExtendedPanel.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setViewModel(@Nullable RobotDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Hands the same owner to both includes, so anything lifecycle-aware they observe follows this
    // binding's owner.
    super.setLifecycleOwner(lifecycleOwner);
    layoutRobotStatusInfo.setLifecycleOwner(lifecycleOwner);
    layoutExtendedPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field id 0 is handled; any other id returns false and causes no rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      // 0x1 status info include, 0x2 extended panel include.
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared inside the lock. A setter that runs during binding
      // therefore sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RobotDetailViewModel viewModel = mViewModel;
    View.OnClickListener clickListener = mClickListener;
    // 0x14 is the view model bit 0x4 plus 0x10. After setViewModel alone the flags are 0x4: 0x4 &
    // 0x14 is non-zero, while 0x4 & 0x18 is zero, so the listener block is skipped.
    if ((dirtyFlags & 0x14L) != 0) {
      layoutRobotStatusInfo.setViewModel(viewModel);
      layoutExtendedPanel.setViewModel(viewModel);
    }
    // 0x18 is the listener bit 0x8 plus 0x10. The include bits 0x1 and 0x2 are in neither mask, so
    // an include change reaches only the two executeBindingsOn calls.
    if ((dirtyFlags & 0x18L) != 0) {
      this.layoutAboutMap.setOnClickListener(clickListener);
      this.ivAboutMapClose.setOnClickListener(clickListener);
      this.cardLocalOnly.setOnClickListener(clickListener);
      this.viewScrollDownLayoutBg.setOnClickListener(clickListener);
      layoutRobotStatusInfo.setClickListener(clickListener);
      layoutExtendedPanel.setClickListener(clickListener);
    }
    // Runs after the variables are handed over, so each include binds with the values just set.
    executeBindingsOn(layoutRobotStatusInfo);
    executeBindingsOn(layoutExtendedPanel);
  }

  // 0x1 and 0x2 the includes, 0x4 viewModel, 0x8 clickListener, 0x10 invalidateAll.
  private long mDirtyFlags = 0xffffffffffffffffL;
}
