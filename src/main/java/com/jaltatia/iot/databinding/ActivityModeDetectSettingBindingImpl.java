/*
 * Keeps the detection-settings screen in step with a ModeDetectionSettingsViewModel. Each
 * observable the view model exposes is tracked by one bit of mDirtyFlags. A change to that
 * observable, to the view model itself or to the click listener sets a bit and asks for a rebind.
 * executeBindings then snapshots the bits under the object lock, rereads and re-registers only the
 * flagged fields, and works out a few combined visibilities. It pushes the results into the eight
 * setting rows, the title, the loading view, the notifications row and the alarm text. The enable
 * check box flows the other way, writing its state back into the view model through an inverse
 * listener.
 */
package com.jaltatia.iot.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingAdapters;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.viewmodel.ipcamera.play.ModeDetectionSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Twenty views are mapped from the layout: thirteen are handed to the superclass, and seven more
 * are kept here as mboundView fields. Up to twenty-three observable fields can be watched at once.
 */
public class ActivityModeDetectSettingBindingImpl extends ActivityModeDetectSettingBinding {

    /**
     * Null because the layout has no included sub-bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; mapBindings uses this table to put them
     * into the array slot given here.
     */
    private static final SparseIntArray sViewsWithIds;
    // Writes the check box state back into the view model
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isOverallEnable = enableCheckBox.isChecked();
            // localize variables for thread safety
            ModeDetectionSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean enableCheckedField = viewModel.enableChecked;
                if (enableCheckedField != null) {
                    enableCheckedField.set(isOverallEnable);
                }
            }
        }
    };
    // value field
    private long mDirtyFlags = -1L;
    /**
     * The digit suffix is the view's slot in the mapped array; for example, mboundView14 is
     * bindings[14], the view that shows the alarm description.
     */
    private final RelativeLayout mboundView0;
    private final ImageView mboundView10;
    private final View mboundView11;
    private final TextView mboundView14;
    private final View mboundView15;
    private final TextView mboundView17;
    private final TextView mboundView8;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mtb, 19);
    }

    /**
     * Maps slots 0 to 19 from the root view, then hands the array to the private constructor.
     */
    public ActivityModeDetectSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityModeDetectSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 23 passed here is the number of local field ids (0 to 22) that updateRegistration
        // and onFieldChange use; it must cover the highest id registered in executeBindings.
        super(bindingComponent, root, 23
                // views
                , (ItemSettingLayout) bindings[3]
                , (ItemSettingLayout) bindings[12]
                , (ItemSettingLayout) bindings[13]
                , (CameraLoadingView) bindings[18]
                , (ItemSettingLayout) bindings[5]
                , (ItemSettingLayout) bindings[4]
                , (ItemSettingLayout) bindings[2]
                , (ItemSettingLayout) bindings[6]
                , (Toolbar) bindings[19]
                , (LinearLayout) bindings[7]
                , (CheckBox) bindings[9]
                , (ItemSettingLayout) bindings[16]
                , (TextView) bindings[1]
        );
        // Clears the binding tags that mapBindings used to find each bound view. The toolbar in
        // slot 19 was found by id, so its tag is left alone.
        this.settingItemOne.setTag(null);
        this.settingItemTwo.setTag(null);
        this.settingItemThree.setTag(null);
        this.loadingView.setTag(null);
        this.settingItemFour.setTag(null);
        this.settingItemFive.setTag(null);
        this.settingItemSix.setTag(null);
        this.settingItemSeven.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.contentLayout.setTag(null);
        this.enableCheckBox.setTag(null);
        this.settingItemEight.setTag(null);
        this.titleText.setTag(null);
        // Links this binding to the root view so it can be recovered from that view later.
        setRootTag(root);
        // Sets bit 0x4000000. That bit is part of every read mask and every apply mask, so the
        // first pass reads all fields, sets every view and installs both listeners.
        invalidateAll();
    }

    /**
     * Only stores the listener; it sets no dirty bit and does not schedule a pass.
     */
    public void setStopTrackingListener(SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener) {
        this.mSeekBarListener = stopTrackingListener;
    }

    /**
     * Bit 0x800000 is tested only through the apply mask 0x4800000. A new listener therefore
     * re-attaches to the nine clickable views without rereading any view-model field.
     */
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        // 125 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Each block tests the snapshot against a mask that joins a field's own bit with 0x2000000
     * (view model replaced) and 0x4000000 (full invalidation). So a new view model or
     * invalidateAll rereads everything, while one field change rereads just that field and the
     * values derived from it. Some values are an OR or an AND of two fields. For these, the first
     * stage sets a high marker bit when the first operand does not settle the result, and the
     * second stage reads the other operand only then.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a change that lands during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Taken once, so the whole pass works from one listener and one view model even if a
        // setter runs on another thread meanwhile.
        View.OnClickListener layoutListener = mClickListener;
        ModeDetectionSettingsViewModel viewModel = mViewModel;
        boolean itemFiveVisible;
        boolean loading;
        String itemFiveInfo;
        boolean itemEightEnabled;
        String itemSevenInfo;
        String itemSixInfo;
        boolean itemThreeVisible;
        String alarmDescText;
        boolean enableChecked;
        String notificationsText;
        boolean activityNotifications;
        boolean itemOneVisible;
        String itemFourInfo;
        String itemTwoInfo;
        String itemOneInfo;
        String itemEightInfo;
        int checkBoxVisibility;
        boolean itemFourVisible;
        String itemThreeInfo;
        String title;
        int iconVisibility;
        ObservableBoolean itemTwoVisibleField;
        boolean itemSevenVisible;
        boolean itemTwoVisible;

        // 0x67fffff covers every field bit plus the view-model and invalidation bits, but not
        // 0x800000. When only the click listener changed, the whole read block is skipped. The
        // else branch then fills defaults that no setter below uses, because every apply mask
        // other than the listener's needs one of the skipped bits.
        if ((0x67fffffL & dirtyFlags) != 0L) {
            // Every read follows one pattern. Take the observable from the view model, or null
            // when there is none. Register it under its local id so later changes reach
            // onFieldChange. Then take its value, falling back to false or null. Registering null
            // drops whatever was registered under that id. itemTwoVisibleField is kept outside the
            // block because the second stage may reread it.
            if ((dirtyFlags & 0x6000001L) != 0L) {
                // read viewModel.itemTwoVisible
                itemTwoVisibleField = viewModel != null ? viewModel.itemTwoVisible : null;
                updateRegistration(0, itemTwoVisibleField);
                itemTwoVisible = itemTwoVisibleField != null ? itemTwoVisibleField.get() : false;
            } else {
                itemTwoVisible = false;
                itemTwoVisibleField = null;
            }
            if ((dirtyFlags & 0x6000002L) != 0L) {
                // read viewModel.itemSevenInfo
                ObservableField field = viewModel != null ? viewModel.itemSevenInfo : null;
                updateRegistration(1, field);
                itemSevenInfo = field != null ? (String) field.get() : null;
            } else {
                itemSevenInfo = null;
            }
            if ((dirtyFlags & 0x6000004L) != 0L) {
                // read viewModel.itemTwoInfo
                ObservableField field = viewModel != null ? viewModel.itemTwoInfo : null;
                updateRegistration(2, field);
                itemTwoInfo = field != null ? (String) field.get() : null;
            } else {
                itemTwoInfo = null;
            }
            if ((dirtyFlags & 0x6000008L) != 0L) {
                // read viewModel.itemFourInfo
                ObservableField field = viewModel != null ? viewModel.itemFourInfo : null;
                updateRegistration(3, field);
                itemFourInfo = field != null ? (String) field.get() : null;
            } else {
                itemFourInfo = null;
            }
            if ((dirtyFlags & 0x6000020L) != 0L) {
                // read viewModel.itemFiveVisible
                ObservableBoolean field = viewModel != null ? viewModel.itemFiveVisible : null;
                updateRegistration(5, field);
                itemFiveVisible = field != null ? field.get() : false;
            } else {
                itemFiveVisible = false;
            }
            if ((dirtyFlags & 0x6000040L) != 0L) {
                // read viewModel.itemSevenVisible
                ObservableBoolean field = viewModel != null ? viewModel.itemSevenVisible : null;
                updateRegistration(6, field);
                itemSevenVisible = field != null ? field.get() : false;
            } else {
                itemSevenVisible = false;
            }
            if ((dirtyFlags & 0x6000080L) != 0L) {
                // read viewModel.itemSixInfo
                ObservableField field = viewModel != null ? viewModel.itemSixInfo : null;
                updateRegistration(7, field);
                itemSixInfo = field != null ? (String) field.get() : null;
            } else {
                itemSixInfo = null;
            }
            // The mask joins activityNotifications' bit 0x100 with contentVisible's bit 0x400000,
            // because the content layout's visibility depends on both. A contentVisible change
            // therefore rereads activityNotifications as well.
            if ((dirtyFlags & 0x6400100L) != 0L) {
                // read viewModel.activityNotifications
                ObservableBoolean field = viewModel != null ? viewModel.activityNotifications : null;
                updateRegistration(8, field);
                activityNotifications = field != null ? field.get() : false;
                if ((dirtyFlags & 0x6000100L) != 0L) {
                    dirtyFlags |= activityNotifications ? 18253611008L : 9126805504L;
                }
                // Records which side of activityNotifications || contentVisible is still needed.
                // When activityNotifications is true the result is known, and 0x4000000000 is set.
                // When it is false, 0x2000000000 tells the second stage to read contentVisible.
                // Example: with activityNotifications true, contentVisible is not read in this
                // pass.
                if ((dirtyFlags & 0x6400100L) != 0L) {
                    if (activityNotifications) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // This narrower mask leaves out contentVisible's bit, so a contentVisible change
                // does not touch the icon, text or check box.
                long notificationFlags = dirtyFlags & 0x6000100L;
                if (notificationFlags != 0L) {
                    // Worked cases: true gives icon VISIBLE, check box GONE and the
                    // activity_notifications string; false gives icon GONE, check box VISIBLE and
                    // the notifications string. Both strings come from mboundView8's resources.
                    iconVisibility = activityNotifications ? View.VISIBLE : View.GONE;
                    if (activityNotifications) {
                        notificationsText = this.mboundView8.getResources().getString(R.string.activity_notifications);
                    } else {
                        notificationsText = this.mboundView8.getResources().getString(R.string.notifications);
                    }
                    if (notificationFlags != 0L) {
                        dirtyFlags |= !activityNotifications ? 268435456L : 134217728L;
                    }
                    checkBoxVisibility = !activityNotifications ? View.VISIBLE : View.GONE;
                } else {
                    // These defaults are never applied: the setter block for this row uses the
                    // same 0x6000100 mask as notificationFlags.
                    notificationsText = null;
                    checkBoxVisibility = 0;
                    iconVisibility = 0;
                }
            } else {
                notificationsText = null;
                checkBoxVisibility = 0;
                activityNotifications = false;
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x6000200L) != 0L) {
                // read viewModel.loading
                ObservableBoolean field = viewModel != null ? viewModel.loading : null;
                updateRegistration(9, field);
                // Same result as a plain get() with a false fallback; boxing and unboxing do not
                // change the value.
                loading = ViewDataBinding.safeUnbox(Boolean.valueOf(field != null ? field.get() : false));
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x6000400L) != 0L) {
                // read viewModel.itemOneVisible
                ObservableBoolean field = viewModel != null ? viewModel.itemOneVisible : null;
                updateRegistration(10, field);
                itemOneVisible = field != null ? field.get() : false;
            } else {
                itemOneVisible = false;
            }
            if ((dirtyFlags & 0x6000800L) != 0L) {
                // read viewModel.itemThreeInfo
                ObservableField field = viewModel != null ? viewModel.itemThreeInfo : null;
                updateRegistration(11, field);
                itemThreeInfo = field != null ? (String) field.get() : null;
            } else {
                itemThreeInfo = null;
            }
            if ((dirtyFlags & 0x6001000L) != 0L) {
                // read viewModel.itemOneInfo
                ObservableField field = viewModel != null ? viewModel.itemOneInfo : null;
                updateRegistration(12, field);
                itemOneInfo = field != null ? (String) field.get() : null;
            } else {
                itemOneInfo = null;
            }
            // The mask joins itemEightEnabled (0x2000) with both support flags (0x10 and 0x20000),
            // because row eight's visibility depends on all three. A change to any of them rereads
            // the enabled flag first.
            long itemEightFlags = dirtyFlags & 0x6022010L;
            if (itemEightFlags != 0L) {
                // read viewModel.itemEightEnabled
                ObservableBoolean field = viewModel != null ? viewModel.itemEightEnabled : null;
                updateRegistration(13, field);
                itemEightEnabled = field != null ? field.get() : false;
                if (itemEightFlags != 0L) {
                    // Enabled sets 0x10000000000, which lets the second stage read primary
                    // support. Disabled sets 0x8000000000, and row eight is hidden without reading
                    // either support flag.
                    if (itemEightEnabled) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                itemEightEnabled = false;
            }
            if ((dirtyFlags & 0x6004000L) != 0L) {
                // read viewModel.itemFourVisible
                ObservableBoolean field = viewModel != null ? viewModel.itemFourVisible : null;
                updateRegistration(14, field);
                itemFourVisible = field != null ? field.get() : false;
            } else {
                itemFourVisible = false;
            }
            if ((dirtyFlags & 0x6008000L) != 0L) {
                // read viewModel.itemEightInfo
                ObservableField field = viewModel != null ? viewModel.itemEightInfo : null;
                updateRegistration(15, field);
                itemEightInfo = field != null ? (String) field.get() : null;
            } else {
                itemEightInfo = null;
            }
            if ((dirtyFlags & 0x6010000L) != 0L) {
                // read viewModel.itemFiveInfo
                ObservableField field = viewModel != null ? viewModel.itemFiveInfo : null;
                updateRegistration(16, field);
                itemFiveInfo = field != null ? (String) field.get() : null;
            } else {
                itemFiveInfo = null;
            }
            if ((dirtyFlags & 0x6040000L) != 0L) {
                // read viewModel.enableChecked
                ObservableBoolean field = viewModel != null ? viewModel.enableChecked : null;
                updateRegistration(18, field);
                enableChecked = field != null ? field.get() : false;
            } else {
                enableChecked = false;
            }
            // The mask joins itemThreeVisible (0x80000) with itemTwoVisible (0x1), because the
            // alarm text is shown when either row is visible.
            long itemThreeFlags = dirtyFlags & 0x6080001L;
            if (itemThreeFlags != 0L) {
                // read viewModel.itemThreeVisible
                ObservableBoolean field = viewModel != null ? viewModel.itemThreeVisible : null;
                updateRegistration(19, field);
                itemThreeVisible = field != null ? field.get() : false;
                if (itemThreeFlags != 0L) {
                    // True sets 0x100000000, and the alarm text is visible without looking at row
                    // two. False sets 0x80000000, which sends the second stage to read
                    // itemTwoVisible.
                    dirtyFlags |= itemThreeVisible ? 4294967296L : 2147483648L;
                }
            } else {
                itemThreeVisible = false;
            }
            // fullAlarmDesc picks between camera_alarm_desc and camera_alarm_only_sound_desc; the
            // text is resolved with mboundView14's resources.
            long alarmDescFlags = dirtyFlags & 0x6100000L;
            if (alarmDescFlags != 0L) {
                // read viewModel.fullAlarmDesc
                ObservableBoolean field = viewModel != null ? viewModel.fullAlarmDesc : null;
                updateRegistration(20, field);
                boolean fullAlarmDesc = field != null ? field.get() : false;
                if (alarmDescFlags != 0L) {
                    dirtyFlags |= fullAlarmDesc ? 68719476736L : 34359738368L;
                }
                Resources resources;
                int descId;
                if (fullAlarmDesc) {
                    resources = this.mboundView14.getResources();
                    descId = R.string.camera_alarm_desc;
                } else {
                    resources = this.mboundView14.getResources();
                    descId = R.string.camera_alarm_only_sound_desc;
                }
                alarmDescText = resources.getString(descId);
            } else {
                alarmDescText = null;
            }
            if ((dirtyFlags & 0x6200000L) != 0L) {
                // read viewModel.title
                ObservableField field = viewModel != null ? viewModel.title : null;
                updateRegistration(21, field);
                title = field != null ? (String) field.get() : null;
            } else {
                title = null;
            }
        } else {
            iconVisibility = 0;
            itemSevenInfo = null;
            itemOneInfo = null;
            itemOneVisible = false;
            itemThreeInfo = null;
            itemFourVisible = false;
            itemFiveInfo = null;
            itemSixInfo = null;
            itemSevenVisible = false;
            itemFiveVisible = false;
            itemTwoInfo = null;
            itemThreeVisible = false;
            itemFourInfo = null;
            loading = false;
            itemTwoVisible = false;
            itemTwoVisibleField = null;
            title = null;
            itemEightInfo = null;
            enableChecked = false;
            activityNotifications = false;
            checkBoxVisibility = 0;
            itemEightEnabled = false;
            notificationsText = null;
            alarmDescText = null;
        }
        // Second stage: reads operands that the first stage skipped, guided only by the marker
        // bits it set. The view-model and invalidation bits are not in its mask.
        boolean itemEightPrimarySupport;
        boolean contentVisible;
        // 0x12080000000 joins three markers: row eight enabled (0x10000000000), row three hidden
        // (0x80000000) and activityNotifications false (0x2000000000).
        if ((dirtyFlags & 0x12080000000L) != 0L) {
            // Needed when only itemThreeVisible changed. Its mask 0x6080001 did not match the
            // 0x6000001 test at the top, so itemTwoVisible was not read there. Example: row three
            // turns hidden while row two is visible; this read keeps the alarm text visible. The
            // field is refetched from the view model when there is one, or kept from the first
            // stage otherwise.
            if ((dirtyFlags & 0x80000000L) != 0L) {
                // read viewModel.itemTwoVisible
                if (viewModel != null) {
                    itemTwoVisibleField = viewModel.itemTwoVisible;
                }
                updateRegistration(0, itemTwoVisibleField);
                if (itemTwoVisibleField != null) {
                    itemTwoVisible = itemTwoVisibleField.get();
                }
            }
            long primaryFlags = dirtyFlags & 0x10000000000L;
            // Read only when row eight is enabled. True sets 0x40000000000 and the secondary flag
            // is not needed. False sets 0x20000000000, which triggers the secondary read further
            // down.
            if (primaryFlags != 0L) {
                // read viewModel.itemEightPrimarySupport
                ObservableBoolean field = viewModel != null ? viewModel.itemEightPrimarySupport : null;
                updateRegistration(4, field);
                itemEightPrimarySupport = field != null ? field.get() : false;
                if (primaryFlags != 0L) {
                    dirtyFlags |= itemEightPrimarySupport ? 4398046511104L : 2199023255552L;
                }
            } else {
                itemEightPrimarySupport = false;
            }
            // Read only on the activityNotifications-false marker; otherwise contentVisible keeps
            // its false default, which the OR below does not need.
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                // read viewModel.contentVisible
                ObservableBoolean field = viewModel != null ? viewModel.contentVisible : null;
                updateRegistration(22, field);
                contentVisible = field != null ? field.get() : false;
            } else {
                contentVisible = false;
            }
        } else {
            contentVisible = false;
            itemEightPrimarySupport = false;
        }
        // alarmDescVisible = itemThreeVisible || itemTwoVisible. Example: three false and two true
        // gives visible; both false gives hidden.
        long alarmVisibleFlags = dirtyFlags & 0x6080001L;
        boolean alarmDescVisible;
        if (alarmVisibleFlags != 0L) {
            alarmDescVisible = itemThreeVisible ? true : itemTwoVisible;
        } else {
            alarmDescVisible = false;
        }
        // contentLayoutVisible = activityNotifications || contentVisible. Example: false and true
        // shows contentLayout and mboundView11; false and false hides both.
        long contentFlags = dirtyFlags & 0x6400100L;
        boolean contentLayoutVisible;
        if (contentFlags != 0L) {
            contentLayoutVisible = activityNotifications ? true : contentVisible;
        } else {
            contentLayoutVisible = false;
        }
        boolean itemEightSecondarySupport;
        // Reached only when row eight is enabled and primary support is false.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            // read viewModel.itemEightSecondarySupport
            ObservableBoolean field = viewModel != null ? viewModel.itemEightSecondarySupport : null;
            updateRegistration(17, field);
            itemEightSecondarySupport = field != null ? field.get() : false;
        } else {
            itemEightSecondarySupport = false;
        }
        // Outside the enabled marker this stays false; the AND below already hides the row in that
        // case.
        boolean itemEightSupported = (dirtyFlags & 0x10000000000L) != 0L
                ? itemEightPrimarySupport ? true : itemEightSecondarySupport
                : false;
        // itemEightVisible = itemEightEnabled && (primary || secondary). Example: enabled, primary
        // false, secondary true gives visible. Disabled gives hidden whatever the support flags
        // are, and they are not read.
        long itemEightVisibleFlags = dirtyFlags & 0x6022010L;
        boolean itemEightVisible;
        if (itemEightVisibleFlags != 0L) {
            itemEightVisible = !itemEightEnabled ? false : itemEightSupported;
        } else {
            itemEightVisible = false;
        }
        // batching
        if ((dirtyFlags & 0x4800000L) != 0L) {
            // The same listener object serves all nine views; onClick receives the tapped view.
            this.settingItemOne.setOnClickListener(layoutListener);
            this.settingItemTwo.setOnClickListener(layoutListener);
            this.settingItemThree.setOnClickListener(layoutListener);
            this.settingItemFour.setOnClickListener(layoutListener);
            this.settingItemFive.setOnClickListener(layoutListener);
            this.settingItemSix.setOnClickListener(layoutListener);
            this.settingItemSeven.setOnClickListener(layoutListener);
            this.contentLayout.setOnClickListener(layoutListener);
            this.settingItemEight.setOnClickListener(layoutListener);
        }
        // Each row pairs an info setter on its info field with a visibility setter on its visible
        // field. Row six has only the info setter, and row eight's visibility is the combined
        // value applied further down.
        if ((dirtyFlags & 0x6001000L) != 0L) {
            BindingAdaptersKt.setItemInfo(this.settingItemOne, itemOneInfo);
        }
        if ((dirtyFlags & 0x6000400L) != 0L) {
            BindingAdapters.setVisible(this.settingItemOne, itemOneVisible);
        }
        if ((dirtyFlags & 0x6000004L) != 0L) {
            BindingAdaptersKt.setItemInfo(this.settingItemTwo, itemTwoInfo);
        }
        if ((dirtyFlags & 0x6000001L) != 0L) {
            BindingAdapters.setVisible(this.settingItemTwo, itemTwoVisible);
        }
        if ((dirtyFlags & 0x6000800L) != 0L) {
            BindingAdaptersKt.setItemInfo(this.settingItemThree, itemThreeInfo);
        }
        if ((dirtyFlags & 0x6080000L) != 0L) {
            BindingAdapters.setVisible(this.settingItemThree, itemThreeVisible);
        }
        // Tied only to bit 0x200, the loading field, plus the view-model and invalidation bits.
        if ((dirtyFlags & 0x6000200L) != 0L) {
            BindingAdapters.setLoading(this.loadingView, loading);
        }
        if ((dirtyFlags & 0x6000008L) != 0L) {
            BindingAdaptersKt.setItemInfo(this.settingItemFour, itemFourInfo);
        }
        if ((dirtyFlags & 0x6004000L) != 0L) {
            BindingAdapters.setVisible(this.settingItemFour, itemFourVisible);
        }
        if ((dirtyFlags & 0x6010000L) != 0L) {
            BindingAdaptersKt.setItemInfo(this.settingItemFive, itemFiveInfo);
        }
        if ((dirtyFlags & 0x6000020L) != 0L) {
            BindingAdapters.setVisible(this.settingItemFive, itemFiveVisible);
        }
        if ((dirtyFlags & 0x6000080L) != 0L) {
            BindingAdaptersKt.setItemInfo(this.settingItemSix, itemSixInfo);
        }
        if ((dirtyFlags & 0x6000002L) != 0L) {
            BindingAdaptersKt.setItemInfo(this.settingItemSeven, itemSevenInfo);
        }
        if ((dirtyFlags & 0x6000040L) != 0L) {
            BindingAdapters.setVisible(this.settingItemSeven, itemSevenVisible);
        }
        // The icon, label and check box of the notifications row change together, driven by the
        // one activityNotifications value.
        if ((dirtyFlags & 0x6000100L) != 0L) {
            this.mboundView10.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, notificationsText);
            this.enableCheckBox.setVisibility(checkBoxVisibility);
        }
        // The content layout and the view in slot 11 always share one visibility.
        if (contentFlags != 0L) {
            BindingAdapters.setVisible(this.mboundView11, contentLayoutVisible);
            BindingAdapters.setVisible(this.contentLayout, contentLayoutVisible);
        }
        if ((dirtyFlags & 0x6100000L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView14, alarmDescText);
        }
        // The alarm text's visibility follows rows two and three, while its wording (set just
        // above) follows fullAlarmDesc, so either can change without the other.
        if (alarmVisibleFlags != 0L) {
            BindingAdapters.setVisible(this.mboundView14, alarmDescVisible);
        }
        // The views in slots 15 and 17 are shown and hidden together with row eight.
        if (itemEightVisibleFlags != 0L) {
            BindingAdapters.setVisible(this.mboundView15, itemEightVisible);
            BindingAdapters.setVisible(this.mboundView17, itemEightVisible);
            BindingAdapters.setVisible(this.settingItemEight, itemEightVisible);
        }
        if ((dirtyFlags & 0x6040000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.enableCheckBox, enableChecked);
        }
        // Only a full invalidation installs the inverse listener. The first argument is null, so
        // no plain OnCheckedChangeListener is attached alongside it.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.enableCheckBox, null, checkedChangeListener);
        }
        if ((dirtyFlags & 0x6008000L) != 0L) {
            BindingAdaptersKt.setItemInfo(this.settingItemEight, itemEightInfo);
        }
        if ((dirtyFlags & 0x6200000L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    /**
     * True from the moment any bit is set until executeBindings takes its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs. That is enough because 0x4000000 is in every read and apply mask,
     * so any pending field bit is covered by the full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    /**
     * Routes a change by the local id used at registration: 0 itemTwoVisible, 1 itemSevenInfo, 2
     * itemTwoInfo, 3 itemFourInfo, 4 itemEightPrimarySupport, 5 itemFiveVisible, 6
     * itemSevenVisible, 7 itemSixInfo, 8 activityNotifications, 9 loading, 10 itemOneVisible, 11
     * itemThreeInfo, 12 itemOneInfo, 13 itemEightEnabled, 14 itemFourVisible, 15 itemEightInfo, 16
     * itemFiveInfo, 17 itemEightSecondarySupport, 18 enableChecked, 19 itemThreeVisible, 20
     * fullAlarmDesc, 21 title, 22 contentVisible. A true return makes the base class schedule a
     * pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMainToggle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMotionTitle((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelSensitivityTitle((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelNotifyEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelSoundEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelMotionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSensitivityText((androidx.databinding.ObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelNotificationsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelAlarmSound((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelSwitchState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelLabelText((androidx.databinding.ObservableField) object, fieldId);
            case 12 :
                return onChangeViewModelHintText((androidx.databinding.ObservableField) object, fieldId);
            case 13 :
                return onChangeViewModelTargetTrack((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelRingEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField) object, fieldId);
            case 16 :
                return onChangeViewModelAlarmTitle((androidx.databinding.ObservableField) object, fieldId);
            case 17 :
                return onChangeViewModelAlarmEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelRecordEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelEventsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeViewModelDetectOnline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeViewModelScheduleText((androidx.databinding.ObservableField) object, fieldId);
            case 22 :
                return onChangeViewModelSnapshotEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Local id 0 (itemTwoVisible) sets bit 0x1. fieldId 0 is the whole-value change that set()
     * reports on ObservableBoolean and ObservableField; any other fieldId is ignored and returns
     * false. The handlers below follow the same rule, each with bit 1L shifted left by its id.
     */
    private boolean onChangeViewModelMainToggle(androidx.databinding.ObservableBoolean ViewModelMainToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, itemSevenInfo: bit 0x2, which rereads row seven's info text.
     */
    private boolean onChangeViewModelMotionTitle(androidx.databinding.ObservableField ViewModelMotionTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, itemTwoInfo: bit 0x4, row two's info text.
     */
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, itemFourInfo: bit 0x8, row four's info text.
     */
    private boolean onChangeViewModelSensitivityTitle(androidx.databinding.ObservableField ViewModelSensitivityTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, itemEightPrimarySupport: bit 0x10 is inside row eight's combined mask, so it rereads
     * the enabled flag and then, if enabled, the support flags.
     */
    private boolean onChangeViewModelNotifyEnabled(androidx.databinding.ObservableBoolean ViewModelNotifyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5, itemFiveVisible: bit 0x20, row five's visibility.
     */
    private boolean onChangeViewModelSoundEnabled(androidx.databinding.ObservableBoolean ViewModelSoundEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, itemSevenVisible: bit 0x40, row seven's visibility.
     */
    private boolean onChangeViewModelMotionEnabled(androidx.databinding.ObservableBoolean ViewModelMotionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, itemSixInfo: bit 0x80, row six's info text.
     */
    private boolean onChangeViewModelSensitivityText(androidx.databinding.ObservableField ViewModelSensitivityText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, activityNotifications: bit 0x100 updates the notifications row and the content
     * layout's visibility.
     */
    private boolean onChangeViewModelNotificationsVisible(androidx.databinding.ObservableBoolean ViewModelNotificationsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, loading: bit 0x200, the loading view.
     */
    private boolean onChangeViewModelAlarmSound(androidx.databinding.ObservableBoolean ViewModelAlarmSound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, itemOneVisible: bit 0x400, row one's visibility.
     */
    private boolean onChangeViewModelSwitchState(androidx.databinding.ObservableBoolean ViewModelSwitchState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, itemThreeInfo: bit 0x800, row three's info text.
     */
    private boolean onChangeViewModelLabelText(androidx.databinding.ObservableField ViewModelLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12, itemOneInfo: bit 0x1000, row one's info text.
     */
    private boolean onChangeViewModelHintText(androidx.databinding.ObservableField ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13, itemEightEnabled: bit 0x2000 re-evaluates row eight and the two views tied to it.
     */
    private boolean onChangeViewModelTargetTrack(androidx.databinding.ObservableBoolean ViewModelTargetTrack, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, itemFourVisible: bit 0x4000, row four's visibility.
     */
    private boolean onChangeViewModelRingEnabled(androidx.databinding.ObservableBoolean ViewModelRingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, itemEightInfo: bit 0x8000, row eight's info text.
     */
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16, itemFiveInfo: bit 0x10000, row five's info text.
     */
    private boolean onChangeViewModelAlarmTitle(androidx.databinding.ObservableField ViewModelAlarmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, itemEightSecondarySupport: bit 0x20000 joins row eight's combined mask, like id 4.
     */
    private boolean onChangeViewModelAlarmEnabled(androidx.databinding.ObservableBoolean ViewModelAlarmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18, enableChecked: bit 0x40000; this is also how a check-box toggle written back by the
     * inverse listener returns to setChecked.
     */
    private boolean onChangeViewModelRecordEnabled(androidx.databinding.ObservableBoolean ViewModelRecordEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19, itemThreeVisible: bit 0x80000 updates row three's visibility and the alarm text's
     * visibility.
     */
    private boolean onChangeViewModelEventsEnabled(androidx.databinding.ObservableBoolean ViewModelEventsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20, fullAlarmDesc: bit 0x100000 reselects the alarm description string.
     */
    private boolean onChangeViewModelDetectOnline(androidx.databinding.ObservableBoolean ViewModelDetectOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21, title: bit 0x200000, the title text.
     */
    private boolean onChangeViewModelScheduleText(androidx.databinding.ObservableField ViewModelScheduleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22, contentVisible: bit 0x400000 re-evaluates the content layout's visibility via
     * activityNotifications.
     */
    private boolean onChangeViewModelSnapshotEnabled(androidx.databinding.ObservableBoolean ViewModelSnapshotEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than 125, 196 and 221, so a caller can tell the variable does
     * not belong to this layout. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (196 == variableId) {
            setStopTrackingListener((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.ModeDetectionSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000000 is in every read mask. The next pass rereads every field from the new view
     * model and registers each under the same local id, which replaces the old view model's
     * registrations. A null view model registers null for all of them, so nothing stays observed,
     * and every value falls back to false or null.
     */
    @Override
    public void setViewModel(ModeDetectionSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        // 221 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(221);
        super.requestRebind();
    }
}
