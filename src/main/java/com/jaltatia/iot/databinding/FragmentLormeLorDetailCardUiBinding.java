/*
 * Abstract binding that stores ten views in public final fields and declares one view-model
 * variable. The constructor takes the views in field order and assigns each one to its field. The
 * subclass implements setViewModel, and this class declares no inflate or bind helper.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.widget.viewgroup.InnerTimeHMSPicker;

/**
 * Binding for the smart action setup card (R.layout.fragment_smart_action_detail_card_ui): the
 * views ActionSetupFragment reaches through it, and its ActionSetupViewModel variable. The fragment
 * finds the other views by id.
 */
public abstract class FragmentLormeLorDetailCardUiBinding extends ViewDataBinding {
  public final CardView cardOfflineHint;

  public final ConstraintLayout layoutActionTasksDelay;

  public final LinearLayout layoutActions;

  public final LinearLayout layoutContent;

  public final SwitchCompat switchActionTasksDelay;

  public final InnerTimeHMSPicker timePicker;

  public final View timePickerDivider;

  public final TextView tvLocalSaHint;

  public final TextView tvOfflineHint;

  public final View viewMask;

  /**
   * Null until assigned; the abstract setter accepts null as well.
   */
  @Nullable
  protected ActionSetupViewModel mViewModel;

  /**
   * Arguments map one-to-one onto the fields in the order listed. Adding a view therefore means
   * adding a parameter at the matching position in every subclass constructor call; same-typed
   * neighbours would accept a misplaced argument silently.
   */
  protected FragmentLormeLorDetailCardUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardOfflineHint, ConstraintLayout layoutActionTasksDelay,
      LinearLayout layoutActions, LinearLayout layoutContent, SwitchCompat switchActionTasksDelay,
      InnerTimeHMSPicker timePicker, View timePickerDivider, TextView tvLocalSaHint,
      TextView tvOfflineHint, View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOfflineHint = cardOfflineHint;
    this.layoutActionTasksDelay = layoutActionTasksDelay;
    this.layoutActions = layoutActions;
    this.layoutContent = layoutContent;
    this.switchActionTasksDelay = switchActionTasksDelay;
    this.timePicker = timePicker;
    this.timePickerDivider = timePickerDivider;
    this.tvLocalSaHint = tvLocalSaHint;
    this.tvOfflineHint = tvOfflineHint;
    this.viewMask = viewMask;
  }

  public abstract void setViewModel(@Nullable ActionSetupViewModel viewModel);
}
