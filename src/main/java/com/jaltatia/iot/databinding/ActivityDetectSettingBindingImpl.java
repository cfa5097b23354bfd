/*
 * Keeps the detection settings screen in step with a DetectionSettingsViewModel, a click listener
 * and the layout's views. Each observable the layout reads is registered under a local id 0–26,
 * and a change to any of them only sets the matching bit in mDirtyFlags and asks for a rebind. The
 * rebind pass, executeBindings, takes and clears those bits under the object's lock. It re-reads
 * only the observables whose bits are set, or all of them when the view-model or full-rebind bit
 * is set, then derives text and visibility values and pushes them into the views. The enable
 * checkbox is two-way: a listener installed on the full rebind writes its checked state back into
 * viewModel.enable.
 */
package com.jaltatia.iot.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.jaltatia.kasa_android.R;

/**
 * Holds all pending work in one long bit set guarded by synchronized(this), so setters and
 * observable callbacks on any thread only mark bits. The views are fixed once the constructor has
 * finished.
 */
public class ActivityDetectSettingBindingImpl extends ActivityDetectSettingBinding {

    /**
     * Null because the layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can still place them
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The single entry puts the view with id mtb into slot 26, which the constructor then
        // casts to the Toolbar.
        sViewsWithIds.put(R.id.mtb, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views bound here but with no public field are held privately. The number in each name is the
     * view's slot in the bindings array, so mboundView11 is bindings[11]; mboundView11 follows the
     * same isShowSecond visibility as descriptionText.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Shows the notifications heading, whose string resource is chosen from challengeFlag in
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView17;
    /**
     * Its visibility is the opposite of enableCheckBox's: VISIBLE when challengeFlag is true, GONE
     * when it is false.
     */
    @NonNull
    private final android.view.View mboundView18;
    /**
     * Gets both its text (from isShowNotification) and its visibility (from alarmFlag or
     * childNoTime), each under its own dirty mask.
     */
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.view.View mboundView22;
    /**
     * mboundView3 and mboundView4 share mainItem5's showMiDetectInfo visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener mCheckedChangedListener = new InverseBindingListener() {
        // Runs after the checkbox's checked state changes, once the full rebind has wired this
        // listener in. It copies isChecked() into viewModel.enable. If the value differs, the
        // ObservableBoolean notifies, bit 25 is set, and the next pass sets the checkbox to the
        // value it already shows.
        @Override
        public void onChange() {
            // Inverse of viewModel.enable.get()
            //         is viewModel.enable.set((boolean) value)
            boolean value = enableCheckBox.isChecked();
            // Set it to the viewmodel field
            com.jaltatia.iot.viewmodel.ipcamera.setting.detection.DetectionSettingsViewModel vm = viewModel;
            // The view model is read once into a local, and a missing view model or a null enable
            // field drops the user's change without failing.
            if (vm != null) {
                androidx.databinding.ObservableBoolean viewModelEnable = vm.enable;
                if (viewModelEnable != null) {
                    viewModelEnable.set(value);
                }
            }
        }
    };

    // bits 0-26: view model observables, 27: click listener, 29: view model, 30: full rebind;
    // the higher bits track derived conditions
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 27-slot array with the tagged views and the one
     * view listed in sViewsWithIds. The private constructor then takes views out of that array by
     * index.
     */
    public ActivityDetectSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array from mapBindings. Every index used here must match the slot that the
     * layout and sViewsWithIds assign to that view.
     */
    private ActivityDetectSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 27 is the number of observable slots, matching cases 0–26 in onFieldChange.
        // Each array index picks the view for a named field: bindings[16] becomes enableCheckBox,
        // bindings[25] loadingView and bindings[26] the Toolbar.
        super(bindingComponent, root, 27
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[19]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[20]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[10]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[12]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[25]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[5]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.CheckBox) bindings[16]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            );
        // Clears the tag that marked each view for lookup in the layout, now that the view is held
        // in a field.
        this.alarmItem.setTag(null);
        this.areaItem.setTag(null);
        this.cloudItem.setTag(null);
        this.descriptionText.setTag(null);
        this.recordItem.setTag(null);
        this.loadingView.setTag(null);
        this.mainItem1.setTag(null);
        this.mainItem2.setTag(null);
        this.mainItem3.setTag(null);
        this.mainItem4.setTag(null);
        this.mainItem5.setTag(null);
        // Slot 0 is the root RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.scrollview.setTag(null);
        this.enableCheckBox.setTag(null);
        this.sensitivityItem.setTag(null);
        this.titleText.setTag(null);
        this.title_info.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the initial -1L (all bits set) with the full-rebind bit alone and schedules the
        // first pass. That pass reads every observable and installs the checkbox listener.
        invalidateAll();
    }

    /**
     * Forces a full refresh of every binding on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, and nothing is lost. Every
                // observable mask in executeBindings includes 0x40000000, as does the
                // click-listener mask, so bit 30 alone makes the pass re-read and re-apply
                // everything.
                mDirtyFlags = 0x40000000L;
        }
        // requestRebind only schedules executeBindings and does not run it inline.
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set, whether it comes from an observable, the listener,
     * the view model or a full rebind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 125 goes to the click listener, 196 to the
     * stop-tracking-touch listener and 221 to the view model. Any other id returns false so the
     * caller knows this binding does not hold that variable. A value of the wrong type for a known
     * id fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (196 == variableId) {
            setStopTrackingTouchListener((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.detection.DetectionSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener. It sets no dirty bit, sends no property notification and requests
     * no rebind, and executeBindings never reads this field.
     */
    public void setStopTrackingTouchListener(@Nullable androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch StopTrackingTouchListener) {
        this.stopTrackingTouchListener = StopTrackingTouchListener;
    }
    /**
     * Swapping the click listener marks only bit 27, so the next pass skips every view-model read
     * and re-runs only the click wiring.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 27 is read only by the 0x48000000 mask before the setOnClickListener calls.
            mDirtyFlags |= 0x8000000L;
        }
        // Tells observers of this binding that property 125 changed, then schedules the pass that
        // applies it.
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * Setting a new view model, or null, marks bit 29. Every observable mask includes 0x20000000,
     * so the next pass re-reads each field from the new object and moves each registration to it.
     * With null, every read falls back to null or false, and each slot is registered with null.
     */
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.detection.DetectionSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 29 does not take part in the 0x48000000 click mask, so a view model swap leaves
            // the click listeners as they are.
            mDirtyFlags |= 0x20000000L;
        }
        // Property 221 is the same id that setVariable maps to the view model.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot passed to
     * updateRegistration in executeBindings, and the cast matches the type registered there.
     * Returning true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFlagChangedBit0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFlagChangedBit1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onFlagChangedBit2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onFlagChangedBit3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onFlagChangedBit4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onFlagChangedBit5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onFlagChangedBit6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onFlagChangedBit7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onFlagChangedBit8((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onFlagChangedBit9((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onFlagChangedBit10((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onFlagChangedBit11((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onFlagChangedBit12((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onFlagChangedBit13((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onFlagChangedBit14((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onFlagChangedBit15((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onFlagChangedBit16((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onFlagChangedBit17((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onFlagChangedBit18((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onFlagChangedBit19((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onFlagChangedBit20((androidx.databinding.ObservableBoolean) object, fieldId);
            case 21 :
                return onFlagChangedBit21((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22 :
                return onFlagChangedBit22((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onFlagChangedBit23((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onFlagChangedBit24((androidx.databinding.ObservableBoolean) object, fieldId);
            case 25 :
                return onFlagChangedBit25((androidx.databinding.ObservableBoolean) object, fieldId);
            case 26 :
                return onFlagChangedBit26((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Slots outside 0–26 are never registered here, so they report no change.
        return false;
    }
    /**
     * Each onFlagChangedBitN handler sets bit N only when fieldId is 0, the id ObservableField and
     * ObservableBoolean send when their value is set; any other fieldId is ignored. Slot 0, the
     * title, feeds areaItem's item info.
     */
    private boolean onFlagChangedBit0(androidx.databinding.ObservableField<java.lang.String> title, int fieldId) {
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
    /**
     * Slot 1 (bit 0x2) feeds mainItem1's item info text.
     */
    private boolean onFlagChangedBit1(androidx.databinding.ObservableField<java.lang.String> recordInfo, int fieldId) {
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
    /**
     * Slot 2 (bit 0x4) feeds descriptionText's item info text.
     */
    private boolean onFlagChangedBit2(androidx.databinding.ObservableField<java.lang.String> protectText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 (bit 0x8) drives mainItem2's visibility.
     */
    private boolean onFlagChangedBit3(androidx.databinding.ObservableBoolean isAdvanced, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 (bit 0x10) drives mainItem4's visibility.
     */
    private boolean onFlagChangedBit4(androidx.databinding.ObservableBoolean isMiDetect, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 (bit 0x20) drives alarmItem's visibility.
     */
    private boolean onFlagChangedBit5(androidx.databinding.ObservableBoolean isVideo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 (bit 0x40) drives the visibility of mainItem5, mboundView3 and mboundView4. When
     * false, combined with isFirstTime, it also shows recordItem.
     */
    private boolean onFlagChangedBit6(androidx.databinding.ObservableBoolean showMiDetectInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 (bit 0x80) feeds alarmItem's item info text.
     */
    private boolean onFlagChangedBit7(androidx.databinding.ObservableField<java.lang.String> alarmInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 (bit 0x100) picks the notifications heading string and the icon and checkbox
     * visibilities. Together with alarmOn, it also sets the visibility of mboundView18 and
     * scrollview.
     */
    private boolean onFlagChangedBit8(androidx.databinding.ObservableBoolean challengeFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 (bit 0x200) is read only when isHumanTyped is true and notificationOnFlag is false.
     * It then decides whether mboundView22, sensitivityItem and title_info are visible.
     */
    private boolean onFlagChangedBit9(androidx.databinding.ObservableBoolean child, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 (bit 0x400) drives cloudItem's visibility. When alarmFlag is false, it also decides
     * mboundView21's visibility.
     */
    private boolean onFlagChangedBit10(androidx.databinding.ObservableBoolean childNoTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11 (bit 0x800) picks which description string mboundView21 shows.
     */
    private boolean onFlagChangedBit11(androidx.databinding.ObservableBoolean isShowNotification, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 (bit 0x1000) is the text of titleText.
     */
    private boolean onFlagChangedBit12(androidx.databinding.ObservableField<java.lang.String> headerTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13 (bit 0x2000) is read only when challengeFlag is false. It is then ORed with
     * challengeFlag for the visibility of mboundView18 and scrollview.
     */
    private boolean onFlagChangedBit13(androidx.databinding.ObservableBoolean alarmOn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 14 (bit 0x4000) drives areaItem's visibility and, ORed with childNoTime, mboundView21's
     * visibility.
     */
    private boolean onFlagChangedBit14(androidx.databinding.ObservableBoolean alarmFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 15 (bit 0x8000) feeds mainItem4's item info text.
     */
    private boolean onFlagChangedBit15(androidx.databinding.ObservableField<java.lang.String> alarmDetailInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 16 (bit 0x10000) is read only when isHumanTyped is true. When it is true, the three
     * human-typed views are shown without consulting child.
     */
    private boolean onFlagChangedBit16(androidx.databinding.ObservableBoolean notificationOnFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 17 (bit 0x20000) feeds mainItem3's item info text.
     */
    private boolean onFlagChangedBit17(androidx.databinding.ObservableField<java.lang.String> secondTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 18 (bit 0x40000) is passed to the loading view's setLoading adapter.
     */
    private boolean onFlagChangedBit18(androidx.databinding.ObservableBoolean isLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 19 (bit 0x80000) feeds cloudItem's item info text.
     */
    private boolean onFlagChangedBit19(androidx.databinding.ObservableField<java.lang.String> secondInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 20 (bit 0x100000) gates the three human-typed views: when false they are hidden
     * whatever child or notificationOnFlag hold.
     */
    private boolean onFlagChangedBit20(androidx.databinding.ObservableBoolean isHumanTyped, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 21 (bit 0x200000) drives mainItem1's visibility.
     */
    private boolean onFlagChangedBit21(androidx.databinding.ObservableBoolean isLinkTypedCamera, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 22 (bit 0x400000) feeds sensitivityItem's item info text.
     */
    private boolean onFlagChangedBit22(androidx.databinding.ObservableField<java.lang.String> daysInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 23 (bit 0x800000) feeds mainItem2's item info text.
     */
    private boolean onFlagChangedBit23(androidx.databinding.ObservableField<java.lang.String> toggleInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 24 (bit 0x1000000) drives the visibility of descriptionText and mboundView11.
     */
    private boolean onFlagChangedBit24(androidx.databinding.ObservableBoolean isShowSecond, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 25 (bit 0x2000000) is the checkbox's checked state. The checkbox writes it back through
     * mCheckedChangedListener.
     */
    private boolean onFlagChangedBit25(androidx.databinding.ObservableBoolean enable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 26 (bit 0x4000000) drives mboundView13's visibility. When showMiDetectInfo is false, it
     * also decides recordItem's visibility.
     */
    private boolean onFlagChangedBit26(androidx.databinding.ObservableBoolean isFirstTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies all pending changes in one pass. Stage 1 reads the dirty observables and records
     * value-dependent follow-up bits above bit 30. Stage 2 reads the observables that only those
     * follow-ups need, stage 3 combines the values, and stage 4 writes to each view whose mask is
     * hit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change made while this pass runs sets
        // a fresh bit and schedules another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener and view model are copied to locals once, so the whole pass works from one
        // consistent pair even if a setter runs meanwhile.
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.detection.DetectionSettingsViewModel viewModel = this.viewModel;
        // Every value starts as null, false or 0. A null view model or a null field therefore
        // reaches the views as null text or a false flag rather than failing.
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelRecordInfo = null;
        java.lang.String viewModelProtectText = null;
        boolean viewModelIsAdvancedGet = false;
        boolean viewModelIsMiDetectGet = false;
        boolean viewModelIsVideoGet = false;
        boolean viewModelShowMiDetectInfoGet = false;
        boolean notShowMiDetectInfo = false;
        java.lang.String viewModelAlarmInfo = null;
        boolean viewModelChallengeFlagGet = false;
        java.lang.String notificationsTitle = null;
        int activityIconVisibility = 0;
        int enableCheckBoxVisibility = 0;
        ObservableBoolean viewModelChildNoTime = null;
        boolean viewModelChildNoTimeGet = false;
        java.lang.String alarmDescText = null;
        java.lang.String viewModelHeaderTitle = null;
        boolean viewModelAlarmFlagGet = false;
        java.lang.String viewModelAlarmDetailInfo = null;
        java.lang.String viewModelSecondTitle = null;
        boolean viewModelIsLoadingGet = false;
        java.lang.String viewModelSecondInfo = null;
        boolean viewModelIsHumanTypedGet = false;
        boolean viewModelIsLinkTypedCameraGet = false;
        java.lang.String viewModelDaysInfo = null;
        java.lang.String viewModelToggleInfo = null;
        boolean viewModelIsShowSecondGet = false;
        boolean viewModelEnableGet = false;
        ObservableBoolean viewModelIsFirstTime = null;
        boolean viewModelIsFirstTimeGet = false;
        boolean viewModelAlarmOnGet = false;
        boolean viewModelNotificationOnFlagGet = false;

        // The mask 0x67ffffff covers bits 0–26 plus bit 29 (view model) and bit 30 (full rebind).
        // A pass triggered only by the click listener, bit 27, skips every read.
        if ((dirtyFlags & 0x67ffffffL) != 0) {
            // Each read block tests its own bit ORed with 0x60000000. For example, a title change
            // sets 0x1, and 0x1 & 0x60000001 is nonzero, so the title alone is re-read.
            if ((dirtyFlags & 0x60000001L) != 0) {
                ObservableField viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleField = viewModel.title;
                }
                // Keeps slot 0 listening to whichever title object the current view model holds.
                // Passing null drops the listener.
                updateRegistration(0, viewModelTitleField);
                if (viewModelTitleField != null) {
                    viewModelTitle = (java.lang.String) viewModelTitleField.get();
                }
            }
            if ((dirtyFlags & 0x60000002L) != 0) {
                ObservableField viewModelRecordInfoField = null;
                if (viewModel != null) {
                    // read viewModel.recordInfo
                    viewModelRecordInfoField = viewModel.recordInfo;
                }
                updateRegistration(1, viewModelRecordInfoField);
                if (viewModelRecordInfoField != null) {
                    viewModelRecordInfo = (java.lang.String) viewModelRecordInfoField.get();
                }
            }
            if ((dirtyFlags & 0x60000004L) != 0) {
                ObservableField viewModelProtectTextField = null;
                if (viewModel != null) {
                    // read viewModel.protectText
                    viewModelProtectTextField = viewModel.protectText;
                }
                updateRegistration(2, viewModelProtectTextField);
                if (viewModelProtectTextField != null) {
                    viewModelProtectText = (java.lang.String) viewModelProtectTextField.get();
                }
            }
            if ((dirtyFlags & 0x60000008L) != 0) {
                ObservableBoolean viewModelIsAdvanced = null;
                if (viewModel != null) {
                    // read viewModel.isAdvanced
                    viewModelIsAdvanced = viewModel.isAdvanced;
                }
                updateRegistration(3, viewModelIsAdvanced);
                if (viewModelIsAdvanced != null) {
                    viewModelIsAdvancedGet = viewModelIsAdvanced.get();
                }
            }
            if ((dirtyFlags & 0x60000010L) != 0) {
                ObservableBoolean viewModelIsMiDetect = null;
                if (viewModel != null) {
                    // read viewModel.isMiDetect
                    viewModelIsMiDetect = viewModel.isMiDetect;
                }
                updateRegistration(4, viewModelIsMiDetect);
                if (viewModelIsMiDetect != null) {
                    viewModelIsMiDetectGet = viewModelIsMiDetect.get();
                }
            }
            if ((dirtyFlags & 0x60000020L) != 0) {
                ObservableBoolean viewModelIsVideo = null;
                if (viewModel != null) {
                    // read viewModel.isVideo
                    viewModelIsVideo = viewModel.isVideo;
                }
                updateRegistration(5, viewModelIsVideo);
                if (viewModelIsVideo != null) {
                    viewModelIsVideoGet = viewModelIsVideo.get();
                }
            }
            // The mask also includes isFirstTime's bit 26 because recordItem's visibility combines
            // both values. A change to isFirstTime therefore re-reads showMiDetectInfo too.
            long showMiDetectInfoFlags = dirtyFlags & 0x64000040L;
            if (showMiDetectInfoFlags != 0) {
                ObservableBoolean viewModelShowMiDetectInfo = null;
                if (viewModel != null) {
                    // read viewModel.showMiDetectInfo
                    viewModelShowMiDetectInfo = viewModel.showMiDetectInfo;
                }
                updateRegistration(6, viewModelShowMiDetectInfo);
                if (viewModelShowMiDetectInfo != null) {
                    viewModelShowMiDetectInfoGet = viewModelShowMiDetectInfo.get();
                }
                // Bit 34 (value false) makes the second stage read isFirstTime, which recordItem's
                // visibility needs only then. Bit 33 (value true) needs no follow-up.
                notShowMiDetectInfo = !viewModelShowMiDetectInfoGet;
                if (showMiDetectInfoFlags != 0) {
                    if (!viewModelShowMiDetectInfoGet) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x60000080L) != 0) {
                ObservableField viewModelAlarmInfoField = null;
                if (viewModel != null) {
                    // read viewModel.alarmInfo
                    viewModelAlarmInfoField = viewModel.alarmInfo;
                }
                updateRegistration(7, viewModelAlarmInfoField);
                if (viewModelAlarmInfoField != null) {
                    viewModelAlarmInfo = (java.lang.String) viewModelAlarmInfoField.get();
                }
            }
            // Includes alarmOn's bit 13 because the visibility of mboundView18 and scrollview is
            // challengeFlag OR alarmOn. When challengeFlag is false, bit 35 makes the second stage
            // read alarmOn; when it is true the OR is already settled.
            long challengeFlagFlags = dirtyFlags & 0x60002100L;
            if (challengeFlagFlags != 0) {
                ObservableBoolean viewModelChallengeFlag = null;
                if (viewModel != null) {
                    // read viewModel.challengeFlag
                    viewModelChallengeFlag = viewModel.challengeFlag;
                }
                updateRegistration(8, viewModelChallengeFlag);
                if (viewModelChallengeFlag != null) {
                    viewModelChallengeFlagGet = viewModelChallengeFlag.get();
                }
                if (challengeFlagFlags != 0) {
                    if (viewModelChallengeFlagGet) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x60000100L) != 0) {
                    dirtyFlags |= viewModelChallengeFlagGet ? 0x410000000000L : 0x208000000000L;
                }
                // The heading text and the two opposite visibilities are recomputed only when
                // challengeFlag itself, the view model or a full rebind is dirty, not for an
                // alarmOn change alone.
                long notificationsTitleFlags = dirtyFlags & 0x60000100L;
                if (notificationsTitleFlags != 0) {
                    Resources resources;
                    int titleRes;
                    // The heading resource follows challengeFlag: activity_notifications when
                    // true, notifications when false.
                    if (viewModelChallengeFlagGet) {
                        resources = this.mboundView15.getResources();
                        titleRes = R.string.activity_notifications;
                    }
                    else {
                        resources = this.mboundView15.getResources();
                        titleRes = R.string.notifications;
                    }
                    // The string is resolved through mboundView15's own resources.
                    notificationsTitle = resources.getString(titleRes);
                    // For example, challengeFlag true gives the icon VISIBLE and the checkbox
                    // GONE, and false gives the reverse, so exactly one of them shows.
                    activityIconVisibility = viewModelChallengeFlagGet ? View.VISIBLE : View.GONE;
                    if (notificationsTitleFlags != 0) {
                        dirtyFlags |= !viewModelChallengeFlagGet ? 0x100000000000L : 0x80000000000L;
                    }
                    enableCheckBoxVisibility = !viewModelChallengeFlagGet ? View.VISIBLE : View.GONE;
                }
            }
            // childNoTime is kept in a method-wide local rather than a block-local one, so the
            // alarmFlag follow-up in stage 2 can reuse the same variable.
            if ((dirtyFlags & 0x60000400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.childNoTime
                    viewModelChildNoTime = viewModel.childNoTime;
                }
                updateRegistration(10, viewModelChildNoTime);
                if (viewModelChildNoTime != null) {
                    viewModelChildNoTimeGet = viewModelChildNoTime.get();
                }
            }
            // isShowNotification picks mboundView21's text: camera_alarm_desc when true,
            // camera_alarm_only_sound_desc when false.
            long showNotificationFlags = dirtyFlags & 0x60000800L;
            if (showNotificationFlags != 0) {
                ObservableBoolean viewModelIsShowNotification = null;
                if (viewModel != null) {
                    // read viewModel.isShowNotification
                    viewModelIsShowNotification = viewModel.isShowNotification;
                }
                updateRegistration(11, viewModelIsShowNotification);
                // A null isShowNotification field counts as false and yields the sound-only
                // description.
                boolean viewModelIsShowNotificationGet = false;
                if (viewModelIsShowNotification != null) {
                    viewModelIsShowNotificationGet = viewModelIsShowNotification.get();
                }
                if (showNotificationFlags != 0) {
                    dirtyFlags |= viewModelIsShowNotificationGet ? 0x40000000000L : 0x20000000000L;
                }
                Resources resources;
                int descRes;
                if (viewModelIsShowNotificationGet) {
                    resources = this.mboundView21.getResources();
                    descRes = R.string.camera_alarm_desc;
                }
                else {
                    resources = this.mboundView21.getResources();
                    descRes = R.string.camera_alarm_only_sound_desc;
                }
                alarmDescText = resources.getString(descRes);
            }
            if ((dirtyFlags & 0x60001000L) != 0) {
                ObservableField viewModelHeaderTitleField = null;
                if (viewModel != null) {
                    // read viewModel.headerTitle
                    viewModelHeaderTitleField = viewModel.headerTitle;
                }
                updateRegistration(12, viewModelHeaderTitleField);
                if (viewModelHeaderTitleField != null) {
                    viewModelHeaderTitle = (java.lang.String) viewModelHeaderTitleField.get();
                }
            }
            // Includes childNoTime's bit 10 because mboundView21's visibility is alarmFlag OR
            // childNoTime.
            long alarmFlagFlags = dirtyFlags & 0x60004400L;
            if (alarmFlagFlags != 0) {
                ObservableBoolean viewModelAlarmFlag = null;
                if (viewModel != null) {
                    // read viewModel.alarmFlag
                    viewModelAlarmFlag = viewModel.alarmFlag;
                }
                updateRegistration(14, viewModelAlarmFlag);
                if (viewModelAlarmFlag != null) {
                    viewModelAlarmFlagGet = viewModelAlarmFlag.get();
                }
                // When alarmFlag is false, bit 31 makes the second stage read childNoTime even if
                // this pass did not mark it dirty.
                dirtyFlags |= viewModelAlarmFlagGet ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x60008000L) != 0) {
                ObservableField viewModelAlarmDetailInfoField = null;
                if (viewModel != null) {
                    // read viewModel.alarmDetailInfo
                    viewModelAlarmDetailInfoField = viewModel.alarmDetailInfo;
                }
                updateRegistration(15, viewModelAlarmDetailInfoField);
                if (viewModelAlarmDetailInfoField != null) {
                    viewModelAlarmDetailInfo = (java.lang.String) viewModelAlarmDetailInfoField.get();
                }
            }
            if ((dirtyFlags & 0x60020000L) != 0) {
                ObservableField viewModelSecondTitleField = null;
                if (viewModel != null) {
                    // read viewModel.secondTitle
                    viewModelSecondTitleField = viewModel.secondTitle;
                }
                updateRegistration(17, viewModelSecondTitleField);
                if (viewModelSecondTitleField != null) {
                    viewModelSecondTitle = (java.lang.String) viewModelSecondTitleField.get();
                }
            }
            if ((dirtyFlags & 0x60040000L) != 0) {
                ObservableBoolean viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(18, viewModelIsLoading);
                // A null isLoading field counts as false. The safeUnbox over Boolean.valueOf
                // returns the same primitive.
                boolean isLoadingValue = viewModelIsLoading != null ? viewModelIsLoading.get() : false;
                viewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isLoadingValue));
            }
            if ((dirtyFlags & 0x60080000L) != 0) {
                ObservableField viewModelSecondInfoField = null;
                if (viewModel != null) {
                    // read viewModel.secondInfo
                    viewModelSecondInfoField = viewModel.secondInfo;
                }
                updateRegistration(19, viewModelSecondInfoField);
                if (viewModelSecondInfoField != null) {
                    viewModelSecondInfo = (java.lang.String) viewModelSecondInfoField.get();
                }
            }
            // Includes child (bit 9) and notificationOnFlag (bit 16) because the human-typed views
            // depend on all three flags. When isHumanTyped is true, bit 38 asks the second stage
            // to read notificationOnFlag.
            long humanTypedFlags = dirtyFlags & 0x60110200L;
            if (humanTypedFlags != 0) {
                ObservableBoolean viewModelIsHumanTyped = null;
                if (viewModel != null) {
                    // read viewModel.isHumanTyped
                    viewModelIsHumanTyped = viewModel.isHumanTyped;
                }
                updateRegistration(20, viewModelIsHumanTyped);
                if (viewModelIsHumanTyped != null) {
                    viewModelIsHumanTypedGet = viewModelIsHumanTyped.get();
                }
                if (humanTypedFlags != 0) {
                    if (viewModelIsHumanTypedGet) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x60200000L) != 0) {
                ObservableBoolean viewModelIsLinkTypedCamera = null;
                if (viewModel != null) {
                    // read viewModel.isLinkTypedCamera
                    viewModelIsLinkTypedCamera = viewModel.isLinkTypedCamera;
                }
                updateRegistration(21, viewModelIsLinkTypedCamera);
                if (viewModelIsLinkTypedCamera != null) {
                    viewModelIsLinkTypedCameraGet = viewModelIsLinkTypedCamera.get();
                }
            }
            if ((dirtyFlags & 0x60400000L) != 0) {
                ObservableField viewModelDaysInfoField = null;
                if (viewModel != null) {
                    // read viewModel.daysInfo
                    viewModelDaysInfoField = viewModel.daysInfo;
                }
                updateRegistration(22, viewModelDaysInfoField);
                if (viewModelDaysInfoField != null) {
                    viewModelDaysInfo = (java.lang.String) viewModelDaysInfoField.get();
                }
            }
            if ((dirtyFlags & 0x60800000L) != 0) {
                ObservableField viewModelToggleInfoField = null;
                if (viewModel != null) {
                    // read viewModel.toggleInfo
                    viewModelToggleInfoField = viewModel.toggleInfo;
                }
                updateRegistration(23, viewModelToggleInfoField);
                if (viewModelToggleInfoField != null) {
                    viewModelToggleInfo = (java.lang.String) viewModelToggleInfoField.get();
                }
            }
            if ((dirtyFlags & 0x61000000L) != 0) {
                ObservableBoolean viewModelIsShowSecond = null;
                if (viewModel != null) {
                    // read viewModel.isShowSecond
                    viewModelIsShowSecond = viewModel.isShowSecond;
                }
                updateRegistration(24, viewModelIsShowSecond);
                if (viewModelIsShowSecond != null) {
                    viewModelIsShowSecondGet = viewModelIsShowSecond.get();
                }
            }
            if ((dirtyFlags & 0x62000000L) != 0) {
                ObservableBoolean viewModelEnable = null;
                if (viewModel != null) {
                    // read viewModel.enable
                    viewModelEnable = viewModel.enable;
                }
                updateRegistration(25, viewModelEnable);
                if (viewModelEnable != null) {
                    viewModelEnableGet = viewModelEnable.get();
                }
            }
            // isFirstTime is read here when its own bit or the view-model and full-rebind bits are
            // set, for mboundView13 and recordItem.
            if ((dirtyFlags & 0x64000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFirstTime
                    viewModelIsFirstTime = viewModel.isFirstTime;
                }
                updateRegistration(26, viewModelIsFirstTime);
                if (viewModelIsFirstTime != null) {
                    viewModelIsFirstTimeGet = viewModelIsFirstTime.get();
                }
            }
        }

        // values that only some derived conditions need
        if ((dirtyFlags & 0x4c80000000L) != 0) {
            // With alarmFlag false, the visibility of mboundView21 rests entirely on childNoTime.
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (viewModel != null) {
                    viewModelChildNoTime = viewModel.childNoTime;
                }
                updateRegistration(10, viewModelChildNoTime);
                if (viewModelChildNoTime != null) {
                    viewModelChildNoTimeGet = viewModelChildNoTime.get();
                }
            }
            // With challengeFlag false, alarmOn decides the visibility of mboundView18 and
            // scrollview. Otherwise it stays false, which does not change a true OR.
            if ((dirtyFlags & 0x800000000L) != 0) {
                ObservableBoolean viewModelAlarmOn = null;
                if (viewModel != null) {
                    // read viewModel.alarmOn
                    viewModelAlarmOn = viewModel.alarmOn;
                }
                updateRegistration(13, viewModelAlarmOn);
                if (viewModelAlarmOn != null) {
                    viewModelAlarmOnGet = viewModelAlarmOn.get();
                }
            }
            // With isHumanTyped true, notificationOnFlag is read. If it is false, bit 47 makes the
            // third stage read child as well.
            long notificationOnFlags = dirtyFlags & 0x4000000000L;
            if (notificationOnFlags != 0) {
                ObservableBoolean viewModelNotificationOnFlag = null;
                if (viewModel != null) {
                    // read viewModel.notificationOnFlag
                    viewModelNotificationOnFlag = viewModel.notificationOnFlag;
                }
                updateRegistration(16, viewModelNotificationOnFlag);
                if (viewModelNotificationOnFlag != null) {
                    viewModelNotificationOnFlagGet = viewModelNotificationOnFlag.get();
                }
                if (notificationOnFlags != 0) {
                    dirtyFlags |= viewModelNotificationOnFlagGet ? 0x1000000000000L : 0x800000000000L;
                }
            }
            // With showMiDetectInfo false, isFirstTime decides recordItem. When showMiDetectInfo
            // is true, recordItem is hidden whatever isFirstTime holds.
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (viewModel != null) {
                    viewModelIsFirstTime = viewModel.isFirstTime;
                }
                updateRegistration(26, viewModelIsFirstTime);
                if (viewModelIsFirstTime != null) {
                    viewModelIsFirstTimeGet = viewModelIsFirstTime.get();
                }
            }
        }

        // The combined value is alarmFlag OR childNoTime. For example, alarmFlag false and
        // childNoTime true set bit 31, childNoTime is read, and the result is true.
        long alarmDescVisibilityFlags = dirtyFlags & 0x60004400L;
        boolean alarmDescVisible = alarmDescVisibilityFlags != 0 ? (viewModelAlarmFlagGet || viewModelChildNoTimeGet) : false;
        // The combined value is NOT showMiDetectInfo AND isFirstTime. For example, false and true
        // give true, so recordItem is shown.
        long recordItemFlags = dirtyFlags & 0x64000040L;
        boolean recordItemVisible;
        if (recordItemFlags != 0) {
            recordItemVisible = notShowMiDetectInfo && viewModelIsFirstTimeGet;
        }
        else {
            recordItemVisible = false;
        }
        // The combined value is challengeFlag OR alarmOn, and alarmOn is read only when
        // challengeFlag is false.
        long challengeOrAlarmOnFlags = dirtyFlags & 0x60002100L;
        boolean challengeOrAlarmOnVisible = challengeOrAlarmOnFlags != 0 ? (viewModelChallengeFlagGet || viewModelAlarmOnGet) : false;
        // The net result is isHumanTyped AND (notificationOnFlag OR child). For example,
        // isHumanTyped true, notificationOnFlag false and child true: bits 38 and 47 are set,
        // child is read as true, the true branch at 995 is skipped, and the check at 1003 passes,
        // so the views show.
        boolean humanTypedItemsVisible = false;
        if ((dirtyFlags & 0x800000000000L) != 0) {
            ObservableBoolean viewModelChild = null;
            if (viewModel != null) {
                // read viewModel.child
                viewModelChild = viewModel.child;
            }
            updateRegistration(9, viewModelChild);
            if (viewModelChild != null) {
                humanTypedItemsVisible = viewModelChild.get();
            }
        }
        // Without bit 38, meaning isHumanTyped is false or was not read this pass, the value falls
        // back to false.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (viewModelNotificationOnFlagGet) {
                humanTypedItemsVisible = true;
            }
        }
        else {
            humanTypedItemsVisible = false;
        }
        long humanTypedItemsFlags = dirtyFlags & 0x60110200L;
        // With isHumanTyped false, the value is forced to false, whatever child or
        // notificationOnFlag hold.
        if (humanTypedItemsFlags == 0 || !viewModelIsHumanTypedGet) {
            humanTypedItemsVisible = false;
        }

        // Rewires all twelve click targets to the one shared listener when the listener changes or
        // on a full rebind. A null listener is passed straight through.
        if ((dirtyFlags & 0x48000000L) != 0) {
            this.alarmItem.setOnClickListener(clickListener);
            this.areaItem.setOnClickListener(clickListener);
            this.cloudItem.setOnClickListener(clickListener);
            this.descriptionText.setOnClickListener(clickListener);
            this.recordItem.setOnClickListener(clickListener);
            this.mainItem1.setOnClickListener(clickListener);
            this.mainItem2.setOnClickListener(clickListener);
            this.mainItem3.setOnClickListener(clickListener);
            this.mainItem4.setOnClickListener(clickListener);
            this.mainItem5.setOnClickListener(clickListener);
            this.scrollview.setOnClickListener(clickListener);
            this.sensitivityItem.setOnClickListener(clickListener);
        }
        // Each write below is guarded by the same mask as the read that feeds it, so a view is
        // updated only when one of its inputs, the view model or a full rebind is dirty.
        if ((dirtyFlags & 0x60000080L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.alarmItem, viewModelAlarmInfo);
        }
        if ((dirtyFlags & 0x60000020L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.alarmItem, viewModelIsVideoGet);
        }
        if ((dirtyFlags & 0x60000001L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.areaItem, viewModelTitle);
        }
        if ((dirtyFlags & 0x60004000L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.areaItem, viewModelAlarmFlagGet);
        }
        if ((dirtyFlags & 0x60080000L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.cloudItem, viewModelSecondInfo);
        }
        if ((dirtyFlags & 0x60000400L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.cloudItem, viewModelChildNoTimeGet);
        }
        if ((dirtyFlags & 0x60000004L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.descriptionText, viewModelProtectText);
        }
        // descriptionText and its neighbour mboundView11 share the isShowSecond visibility.
        if ((dirtyFlags & 0x61000000L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.descriptionText, viewModelIsShowSecondGet);
            bindingadapters.BindingAdapters.setVisible(this.mboundView11, viewModelIsShowSecondGet);
        }
        // Reuses the mask captured before the writes, so recordItem is written whenever
        // showMiDetectInfo or isFirstTime is dirty.
        if (recordItemFlags != 0) {
            bindingadapters.BindingAdapters.setVisible(this.recordItem, recordItemVisible);
        }
        if ((dirtyFlags & 0x60040000L) != 0) {
            bindingadapters.BindingAdapters.setLoading(this.loadingView, viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x60000002L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.mainItem1, viewModelRecordInfo);
        }
        if ((dirtyFlags & 0x60200000L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.mainItem1, viewModelIsLinkTypedCameraGet);
        }
        if ((dirtyFlags & 0x60800000L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.mainItem2, viewModelToggleInfo);
        }
        if ((dirtyFlags & 0x60000008L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.mainItem2, viewModelIsAdvancedGet);
        }
        if ((dirtyFlags & 0x60020000L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.mainItem3, viewModelSecondTitle);
        }
        if ((dirtyFlags & 0x60008000L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.mainItem4, viewModelAlarmDetailInfo);
        }
        if ((dirtyFlags & 0x60000010L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.mainItem4, viewModelIsMiDetectGet);
        }
        // mainItem5, mboundView3 and mboundView4 share one visibility flag, so they appear and
        // disappear together.
        if ((dirtyFlags & 0x60000040L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.mainItem5, viewModelShowMiDetectInfoGet);
            bindingadapters.BindingAdapters.setVisible(this.mboundView3, viewModelShowMiDetectInfoGet);
            bindingadapters.BindingAdapters.setVisible(this.mboundView4, viewModelShowMiDetectInfoGet);
        }
        if ((dirtyFlags & 0x64000000L) != 0) {
            bindingadapters.BindingAdapters.setVisible(this.mboundView13, viewModelIsFirstTimeGet);
        }
        // Applies the heading text and the two opposite visibilities computed from challengeFlag.
        if ((dirtyFlags & 0x60000100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, notificationsTitle);
            this.mboundView17.setVisibility(activityIconVisibility);
            this.enableCheckBox.setVisibility(enableCheckBoxVisibility);
        }
        // mboundView18 and scrollview share the challengeFlag OR alarmOn visibility.
        if (challengeOrAlarmOnFlags != 0) {
            bindingadapters.BindingAdapters.setVisible(this.mboundView18, challengeOrAlarmOnVisible);
            bindingadapters.BindingAdapters.setVisible(this.scrollview, challengeOrAlarmOnVisible);
        }
        // mboundView21's text and its visibility use separate masks, so one can change without
        // touching the other.
        if ((dirtyFlags & 0x60000800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, alarmDescText);
        }
        if (alarmDescVisibilityFlags != 0) {
            bindingadapters.BindingAdapters.setVisible(this.mboundView21, alarmDescVisible);
        }
        // mboundView22, sensitivityItem and title_info share the human-typed visibility and change
        // together.
        if (humanTypedItemsFlags != 0) {
            bindingadapters.BindingAdapters.setVisible(this.mboundView22, humanTypedItemsVisible);
            bindingadapters.BindingAdapters.setVisible(this.sensitivityItem, humanTypedItemsVisible);
            bindingadapters.BindingAdapters.setVisible(this.title_info, humanTypedItemsVisible);
        }
        // Pushes viewModel.enable into the checkbox. The reverse direction goes through
        // mCheckedChangedListener.
        if ((dirtyFlags & 0x62000000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableCheckBox, viewModelEnableGet);
        }
        // Runs only on a full rebind. It installs no plain OnCheckedChangeListener and sets
        // mCheckedChangedListener as the inverse listener, so the checkbox's changes flow back
        // into viewModel.enable.
        if ((dirtyFlags & 0x40000000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enableCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCheckedChangedListener);
        }
        if ((dirtyFlags & 0x60400000L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.sensitivityItem, viewModelDaysInfo);
        }
        // titleText takes the header title directly. A null title sets null text.
        if ((dirtyFlags & 0x60001000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelHeaderTitle);
        }
    }
}
