/*
 * Concrete binding for the open-window detection screen: it locates the layout's views by id or
 * tag and wires three included checkmark rows as child bindings. It keeps the card's visibility
 * and the switch's enabled state in step with the view model's shutdown-state LiveData. Setters
 * and observer callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes the flags under the lock and applies only the updates whose bits are set. The LiveData is
 * re-registered at local field 1 on each such pass, so new values arrive through onFieldChange.
 * Invalidation, pending checks, execution and the lifecycle owner are also passed on to the child
 * rows.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvOpenWindowDetectionBindingImpl extends ActivityKasaTrvOpenWindowDetectionBinding  {

    /**
     * Describes the three included rows placed inside view slot 3 (llOptions) and stored at
     * binding slots 4, 5 and 6. The size 30 matches the total passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(3, 
            new String[] {"layout_item_trv_left_text_right_checkmark", "layout_item_trv_left_text_right_checkmark", "layout_item_trv_left_text_right_checkmark"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_item_trv_left_text_right_checkmark, R.layout.layout_item_trv_left_text_right_checkmark, R.layout.layout_item_trv_left_text_right_checkmark});
        // Maps layout ids to binding slots 7 to 29. Slots 0 to 3 are not listed here and are found
        // by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_icon_sleep, 7);
        sViewsWithIds.put(R.id.cv_switch, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_tip, 10);
        sViewsWithIds.put(R.id.item_detection_sensor_list, 11);
        sViewsWithIds.put(R.id.tv_detection_sensor_title, 12);
        sViewsWithIds.put(R.id.ll_right, 13);
        sViewsWithIds.put(R.id.iv_error, 14);
        sViewsWithIds.put(R.id.right_annotation_tv, 15);
        sViewsWithIds.put(R.id.right_arrow, 16);
        sViewsWithIds.put(R.id.ll_detection_sensor_error_tips, 17);
        sViewsWithIds.put(R.id.tv_detection_sensor_error_tips, 18);
        sViewsWithIds.put(R.id.tv_notification_title, 19);
        sViewsWithIds.put(R.id.ll_turn_off_heating_tips, 20);
        sViewsWithIds.put(R.id.bottom_tips_tv, 21);
        sViewsWithIds.put(R.id.bottom_tips_tv_note, 22);
        sViewsWithIds.put(R.id.ll_action_buffer, 23);
        sViewsWithIds.put(R.id.item_action_buffer, 24);
        sViewsWithIds.put(R.id.tv_action_buffer_title, 25);
        sViewsWithIds.put(R.id.buffer_time, 26);
        sViewsWithIds.put(R.id.view_time_picker, 27);
        sViewsWithIds.put(R.id.picker_view, 28);
        sViewsWithIds.put(R.id.tv_buffer_tip, 29);
    }
    /**
     * Root LinearLayout at slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated view tree once and fills a 30-element array whose indices
     * match the two tables above.
     */
    public ActivityKasaTrvOpenWindowDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed as local field count reserves observer slots 0 to 3 used by onFieldChange. Each
     * slot is cast to the type of the matching constructor parameter. For example, itemFirst,
     * itemSecond and itemThird come from slots 4, 5 and 6, even though itemThird is passed first.
     */
    private ActivityKasaTrvOpenWindowDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[21]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[22]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[6]
            , (com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[28]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[2]
            , (com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[5]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[25]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[29]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[18]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[19]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            );
        // These views were located by tag rather than id, so their tags are reset to null after
        // lookup.
        this.cardView.setTag(null);
        this.llOptions.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering an included binding makes this binding its container, so rebinds requested
        // by the row run through this one.
        setContainedBinding(this.itemThird);
        setContainedBinding(this.itemFirst);
        this.switchCompat.setTag(null);
        setContainedBinding(this.itemSecond);
        // Associates this binding with the root view, so it can be retrieved again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first pass reads the shutdown state even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the all-ones starting value becomes only the invalidate-all
        // bit 0x40. That bit is inside the 0x62 mask used by executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        itemFirst.invalidateAll();
        itemSecond.invalidateAll();
        itemThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child row counts as pending for the whole screen.
        if (itemFirst.hasPendingBindings()) {
            return true;
        }
        if (itemSecond.hasPendingBindings()) {
            return true;
        }
        if (itemThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 221 goes to setViewModel and 151 to setClickListener. Any other id returns
        // false, telling the caller the value was not consumed.
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.devices.trv.viewmodel.TRVWindowOpenViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devices.trv.viewmodel.TRVWindowOpenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is inside the 0x62 mask, so the next executeBindings reads the new model's
            // LiveData and re-registers the observer.
            mDirtyFlags |= 0x20L;
        }
        // Notifies property listeners of this binding's variable id before scheduling the rebind.
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the LiveData registered in executeBindings; 0, 2 and 3 map to the
        // included rows. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemThird((com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
            case 1 :
                return onChangeData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemFirst((com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
            case 3 :
                return onChangeItemSecond((com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemThird(com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding ItemThird, int fieldId) {
        // Only field id 0 sets a dirty bit; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
        // Sets bit 0x2, which the 0x62 mask picks up, so a new LiveData value reaches the card and
        // the switch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFirst(com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding ItemFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSecond(com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding ItemSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDataViewVISIBLEViewGONE = 0;
        com.jaltatia.iot.devices.trv.viewmodel.TRVWindowOpenViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShutdownStateLiveData = null;
        java.lang.Boolean dataGetValue = null;
        boolean dataGetValueBoolean = false;
        boolean dataGetValueBooleanViewEnabledViewEnabledSwitchCompatAndroidViewViewDISABLE = false;

        // 0x62 covers data (0x2), viewModel (0x20) and invalidate all (0x40). A change in a row
        // alone (0x1, 0x4, 0x8) skips this block and only reaches the child bindings below.
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.shutdownStateLiveData
                    viewModelShutdownStateLiveData = viewModel.getShutdownStateLiveData();
                }
                // Called even with null, so a previous LiveData stops being observed when the
                // model is cleared or replaced. The current one is observed in slot 1.
                updateLiveDataRegistration(1, viewModelShutdownStateLiveData);


                if (viewModelShutdownStateLiveData != null) {
                    // read viewModel.shutdownStateLiveData.getValue()
                    dataGetValue = viewModelShutdownStateLiveData.getValue();
                }


                // read viewModel.shutdownStateLiveData.getValue().booleanValue()
                dataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dataGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(dataGetValueBoolean) {
                        dirtyFlags |= 0x500L;
                }
                else {
                        dirtyFlags |= 0x280L;
                }
            }


                // read !viewModel.shutdownStateLiveData.getValue().booleanValue()
                dataGetValueBooleanViewEnabledViewEnabledSwitchCompatAndroidViewViewDISABLE = !dataGetValueBoolean;
                // read viewModel.shutdownStateLiveData.getValue().booleanValue()?View.VISIBLE:View.GONE
                viewModelDataViewVISIBLEViewGONE = (dataGetValueBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: a value of true gives a VISIBLE card and a disabled switch. False, or a null
        // anywhere along the chain (no model, no LiveData, no value), unboxes to false and gives
        // GONE and an enabled switch.
        if ((dirtyFlags & 0x62L) != 0) {

            this.cardView.setVisibility(viewModelDataViewVISIBLEViewGONE);
            this.switchCompat.setEnabled(dataGetValueBooleanViewEnabledViewEnabledSwitchCompatAndroidViewViewDISABLE?true:false);
        }
        // Each child row runs its own bindings after the parent's updates have been applied.
        executeBindingsOn(itemFirst);
        executeBindingsOn(itemSecond);
        executeBindingsOn(itemThird);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Gives each row the same lifecycle owner for any observers it registers.
        super.setLifecycleOwner(lifecycleOwner);
        itemFirst.setLifecycleOwner(lifecycleOwner);
        itemSecond.setLifecycleOwner(lifecycleOwner);
        itemThird.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x40 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemThird
        flag 1 (0x2L): data
        flag 2 (0x4L): itemFirst
        flag 3 (0x8L): itemSecond
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
