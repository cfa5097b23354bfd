/*
 * Concrete binding for the patrol-mode schedule screen. It maps twenty-six views, observes eleven
 * fields of a PatrolModeScheduleViewModel and pushes their values into text and visibility
 * adapters. Each observed field owns one slot and one dirty bit, from slot 0 with bit 0x1 up to
 * slot 10 with bit 0x400. Bit 0x800 marks the click listener, 0x1000 the view model and 0x2000 a
 * full invalidation. Setters and change callbacks only set bits and request a rebind;
 * executeBindings takes the bits under the lock, reads just the fields whose own bit, view-model
 * bit or invalidate bit is set, and updates only the matching views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeScheduleViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import app.bindings.BindingAdapters;

public class ActivityPatrolModeScheduleBindingImpl extends ActivityPatrolModeScheduleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
        // Views with no binding expression are found by id and stored at indices 16 to 25; indices
        // 0 to 15 are located through layout tags.
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.patrol_mode_schedule_toolbar, 16);
        sViewsWithIds.put(R.id.patrol_mode_schedule_title, 17);
        sViewsWithIds.put(R.id.patrol_mode_switch_option, 18);
        sViewsWithIds.put(R.id.patrol_in_day_title, 19);
        sViewsWithIds.put(R.id.patrol_in_night_title, 20);
        sViewsWithIds.put(R.id.patrol_custom_time_title, 21);
        sViewsWithIds.put(R.id.patrol_custom_time_description, 22);
        sViewsWithIds.put(R.id.patrol_setting_enter_img, 23);
        sViewsWithIds.put(R.id.patrol_setting_time_selector, 24);
        sViewsWithIds.put(R.id.loading_view, 25);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * 26 is the length of the bindings array, one more than the highest index, 25, cast in the
   * private constructor.
   */
  public ActivityPatrolModeScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  /**
   * 11 is the number of observed-field slots, numbered 0 to 10 in the updateRegistration calls of
   * executeBindings.
   */
  private ActivityPatrolModeScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 11
      , (CameraLoadingView) bindings[25]
      , (RelativeLayout) bindings[9]
      , (TextView) bindings[22]
      , (ImageView) bindings[10]
      , (TextView) bindings[21]
      , (RelativeLayout) bindings[3]
      , (TextView) bindings[4]
      , (ImageView) bindings[5]
      , (TextView) bindings[19]
      , (RelativeLayout) bindings[6]
      , (ImageView) bindings[8]
      , (TextView) bindings[20]
      , (TextView) bindings[7]
      , (RelativeLayout) bindings[1]
      , (TextView) bindings[17]
      , (Toolbar) bindings[16]
      , (TextView) bindings[18]
      , (ImageView) bindings[2]
      , (TextView) bindings[14]
      , (TextView) bindings[13]
      , (ImageView) bindings[23]
      , (TextView) bindings[12]
      , (RelativeLayout) bindings[11]
      , (ImageView) bindings[24]
      , (ScheduleWeekdayTextView) bindings[15]
      );
    // Each setTag(null) clears the marker that mapBindings used to locate a tagged view.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.backButton.setTag(null);
    this.optionContainer.setTag(null);
    this.customCheck.setTag(null);
    this.titleText.setTag(null);
    this.customTimeIcon.setTag(null);
    this.nightLayout.setTag(null);
    this.inDayCheck.setTag(null);
    this.dayText.setTag(null);
    this.saveButton.setTag(null);
    this.customStartRow.setTag(null);
    this.nextDayText.setTag(null);
    this.descriptionText.setTag(null);
    this.subtitleText.setTag(null);
    this.customEndRow.setTag(null);
    this.weekdayText.setTag(null);
    setRootTag(root);
    // Starts with only 0x2000 set. Every read block and the listener mask include it, so the first
    // pass reads all eleven fields, binds every value view and attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops other pending bits, which is harmless because 0x2000
        // alone selects every block.
        mDirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flags under the same lock the setters and change handlers use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 125 and 221 are handled; an unknown id leaves state untouched and returns false.
    if (125 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (221 == variableId) {
      // The cast throws ClassCastException if an object of another type is passed for id 221.
      setViewModel((PatrolModeScheduleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
        // 0x800 is tested only through the listener mask, so a new listener re-sets the five click
        // targets without reading any view-model field.
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(125);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PatrolModeScheduleViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // 0x1000 is in every field block's mask, so swapping the view model re-reads and
        // re-registers all eleven fields. It is not in the listener mask 0x2800, so the listeners
        // are not applied again.
        mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot n, as registered in executeBindings, maps to bit 1 << n: slot 7 (daysMask) sets 0x80
    // and slot 10 (startTime) sets 0x400. An unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEndTime((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelCustomStartSelected((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelNightSelected((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelTimeRangeLabelAlt((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelOffSelected((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeViewModelOvernight((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeViewModelDaySelected((ObservableBoolean) object, fieldId);
      case 7 :
        return onChangeViewModelDaysMask((ObservableInt) object, fieldId);
      case 8 :
        return onChangeViewModelCustomEndSelected((ObservableBoolean) object, fieldId);
      case 9 :
        return onChangeViewModelTimeRangeLabel((ObservableField<String>) object, fieldId);
      case 10 :
        return onChangeViewModelStartTime((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler below marks its bit only for field id 0, a change of the whole value; other ids
   * return false and cause no rebind.
   */
  private boolean onChangeViewModelEndTime(ObservableField<String> ViewModelEndTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCustomStartSelected(ObservableBoolean ViewModelCustomStartSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNightSelected(ObservableBoolean ViewModelNightSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTimeRangeLabelAlt(ObservableField<String> ViewModelTimeRangeLabelAlt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOffSelected(ObservableBoolean ViewModelOffSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOvernight(ObservableBoolean ViewModelOvernight, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDaySelected(ObservableBoolean ViewModelDaySelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDaysMask(ObservableInt ViewModelDaysMask, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCustomEndSelected(ObservableBoolean ViewModelCustomEndSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTimeRangeLabel(ObservableField<String> ViewModelTimeRangeLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStartTime(ObservableField<String> ViewModelStartTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags together means a change that arrives mid-pass sets new bits
      // and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelEndTimeGet = null;
    String viewModelTimeRangeLabelAltGet = null;
    ObservableBoolean viewModelCustomEndSelected = null;
    boolean viewModelDaySelectedGet = false;
    View.OnClickListener clickListener = mClickListener;
    PatrolModeScheduleViewModel viewModel = mViewModel;
    ObservableField<String> viewModelTimeRangeLabelAlt = null;
    ObservableField<String> viewModelEndTime = null;
    ObservableBoolean viewModelNightSelected = null;
    boolean viewModelCustomEndSelectedGet = false;
    ObservableBoolean viewModelOffSelected = null;
    ObservableBoolean viewModelOvernight = null;
    boolean viewModelOvernightGet = false;
    ObservableBoolean viewModelDaySelected = null;
    ObservableInt viewModelDaysMask = null;
    int viewModelDaysMaskGet = 0;
    String viewModelTimeRangeLabelGet = null;
    String viewModelStartTimeGet = null;
    ObservableField<String> viewModelStartTime = null;
    boolean viewModelCustomStartSelectedGet = false;
    boolean viewModelNightSelectedGet = false;
    ObservableField<String> viewModelTimeRangeLabel = null;
    ObservableBoolean viewModelCustomStartSelected = null;
    boolean viewModelOffSelectedGet = false;
    // set when only the click listener changed
    long clickListenerDirty = dirtyFlags & 0x2800L;

    // 0x37ff is every bit except the listener bit 0x800, so a listener-only change skips all field
    // reads.
    if ((dirtyFlags & 0x37ffL) != 0) {

        // Each block's mask is 0x3000 plus its own bit. Example: endTime notifies on slot 0 and
        // bit 0x1 is set, so only this block and the matching update below run, and only
        // descriptionText receives new text.
        if ((dirtyFlags & 0x3001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.endTime
                    viewModelEndTime = viewModel.endTime;
                }
                // If the view model or the field is null, null is passed, no observer is held for
                // slot 0 and viewModelEndTimeGet stays null.
                updateRegistration(0, viewModelEndTime);

                if (viewModelEndTime != null) {
                    // read viewModel.endTime.get()
                    viewModelEndTimeGet = viewModelEndTime.get();
                }
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.customStartSelected
                    viewModelCustomStartSelected = viewModel.customStartSelected;
                }
                // Each boolean local keeps its default of false when the view model or the field
                // is null.
                updateRegistration(1, viewModelCustomStartSelected);

                if (viewModelCustomStartSelected != null) {
                    // read viewModel.customStartSelected.get()
                    viewModelCustomStartSelectedGet = viewModelCustomStartSelected.get();
                }
        }
        if ((dirtyFlags & 0x3004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nightSelected
                    viewModelNightSelected = viewModel.nightSelected;
                }
                updateRegistration(2, viewModelNightSelected);

                if (viewModelNightSelected != null) {
                    // read viewModel.nightSelected.get()
                    viewModelNightSelectedGet = viewModelNightSelected.get();
                }
        }
        if ((dirtyFlags & 0x3008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.timeRangeLabelAlt
                    viewModelTimeRangeLabelAlt = viewModel.timeRangeLabelAlt;
                }
                updateRegistration(3, viewModelTimeRangeLabelAlt);

                if (viewModelTimeRangeLabelAlt != null) {
                    // read viewModel.timeRangeLabelAlt.get()
                    viewModelTimeRangeLabelAltGet = viewModelTimeRangeLabelAlt.get();
                }
        }
        if ((dirtyFlags & 0x3010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.offSelected
                    viewModelOffSelected = viewModel.offSelected;
                }
                updateRegistration(4, viewModelOffSelected);

                if (viewModelOffSelected != null) {
                    // read viewModel.offSelected.get()
                    viewModelOffSelectedGet = viewModelOffSelected.get();
                }
        }
        if ((dirtyFlags & 0x3020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.overnight
                    viewModelOvernight = viewModel.overnight;
                }
                updateRegistration(5, viewModelOvernight);

                if (viewModelOvernight != null) {
                    // read viewModel.overnight.get()
                    viewModelOvernightGet = viewModelOvernight.get();
                }
        }
        if ((dirtyFlags & 0x3040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.daySelected
                    viewModelDaySelected = viewModel.daySelected;
                }
                updateRegistration(6, viewModelDaySelected);

                if (viewModelDaySelected != null) {
                    // read viewModel.daySelected.get()
                    viewModelDaySelectedGet = viewModelDaySelected.get();
                }
        }
        if ((dirtyFlags & 0x3080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.daysMask
                    viewModelDaysMask = viewModel.daysMask;
                }
                // daysMask defaults to 0 when absent and is passed unchanged to
                // ScheduleWeekdayTextView.setText below.
                updateRegistration(7, viewModelDaysMask);

                if (viewModelDaysMask != null) {
                    // read viewModel.daysMask.get()
                    viewModelDaysMaskGet = viewModelDaysMask.get();
                }
        }
        if ((dirtyFlags & 0x3100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.customEndSelected
                    viewModelCustomEndSelected = viewModel.customEndSelected;
                }
                updateRegistration(8, viewModelCustomEndSelected);

                if (viewModelCustomEndSelected != null) {
                    // read viewModel.customEndSelected.get()
                    viewModelCustomEndSelectedGet = viewModelCustomEndSelected.get();
                }
        }
        if ((dirtyFlags & 0x3200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.timeRangeLabel
                    viewModelTimeRangeLabel = viewModel.timeRangeLabel;
                }
                updateRegistration(9, viewModelTimeRangeLabel);

                if (viewModelTimeRangeLabel != null) {
                    // read viewModel.timeRangeLabel.get()
                    viewModelTimeRangeLabelGet = viewModelTimeRangeLabel.get();
                }
        }
        if ((dirtyFlags & 0x3400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.startTime;
                }
                updateRegistration(10, viewModelStartTime);

                if (viewModelStartTime != null) {
                    // read viewModel.startTime.get()
                    viewModelStartTimeGet = viewModelStartTime.get();
                }
        }
    }
    // clickListenerDirty holds bits 0x800 and 0x2000, so the five listeners are applied after
    // setClickListener and after invalidateAll, but not after setViewModel alone.
    if (clickListenerDirty != 0) {
            this.backButton.setOnClickListener(clickListener);
            this.customCheck.setOnClickListener(clickListener);
            this.nightLayout.setOnClickListener(clickListener);
            this.saveButton.setOnClickListener(clickListener);
            this.customEndRow.setOnClickListener(clickListener);
    }
    // Each update mask equals the read mask of its block above. A view is written only in a pass
    // that also read its field; otherwise the local would still hold its default and overwrite the
    // view.
    if ((dirtyFlags & 0x3002L) != 0) {
            BindingAdapters.setVisible(this.optionContainer, viewModelCustomStartSelectedGet);
    }
    if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTimeRangeLabelGet);
    }
    if ((dirtyFlags & 0x3040L) != 0) {
            BindingAdapters.setVisible(this.customTimeIcon, viewModelDaySelectedGet);
    }
    if ((dirtyFlags & 0x3004L) != 0) {
            BindingAdapters.setVisible(this.inDayCheck, viewModelNightSelectedGet);
    }
    if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.dayText, viewModelTimeRangeLabelAltGet);
    }
    if ((dirtyFlags & 0x3010L) != 0) {
            BindingAdapters.setVisible(this.customStartRow, viewModelOffSelectedGet);
    }
    if ((dirtyFlags & 0x3020L) != 0) {
            BindingAdapters.setVisible(this.nextDayText, viewModelOvernightGet);
    }
    if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelEndTimeGet);
    }
    if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelStartTimeGet);
    }
    if ((dirtyFlags & 0x3100L) != 0) {
            // customEndRow receives both the click listener set above and its visibility from
            // customEndSelected.
            BindingAdapters.setVisible(this.customEndRow, viewModelCustomEndSelectedGet);
    }
    if ((dirtyFlags & 0x3080L) != 0) {
            // The static helper receives the view and the raw int mask as read, or 0 when absent.
            ScheduleWeekdayTextView.setText(this.weekdayText, viewModelDaysMaskGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
