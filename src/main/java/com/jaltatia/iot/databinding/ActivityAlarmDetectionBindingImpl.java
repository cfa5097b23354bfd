/*
 * Binds an AlarmDetectionViewModel and a click listener to the alarm detection switch. The
 * constructor maps nineteen view slots, passes them to the base class in its parameter order and
 * calls invalidateAll to schedule the first rebind. Setters and the observed enabled LiveData set
 * bits in mDirtyFlags; executeBindings takes and clears those bits, then updates the switch's
 * checked state when 0x1, 0x4 or 0x8 is present and its click listener when 0x2 or 0x8 is present.
 * Only the switch is bound; every other view is simply handed to the base class.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityAlarmDetectionBindingImpl extends ActivityAlarmDetectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root scroll view and index 1 the switch, neither listed here; these
        // seventeen ids fill indices 2 through 18, giving the nineteen slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.alarm_detection_toolbar, 2);
        sViewsWithIds.put(R.id.alarm_detection_title, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.alarm_detection_area_content, 5);
        sViewsWithIds.put(R.id.alarm_detection_area_layout, 6);
        sViewsWithIds.put(R.id.alarm_detection_area_container, 7);
        sViewsWithIds.put(R.id.alarm_detection_area_image, 8);
        sViewsWithIds.put(R.id.alarm_detection_switch_layout, 9);
        sViewsWithIds.put(R.id.alarm_detection_switch_description, 10);
        sViewsWithIds.put(R.id.tv_beta, 11);
        sViewsWithIds.put(R.id.divider1, 12);
        sViewsWithIds.put(R.id.alarm_detection_description, 13);
        sViewsWithIds.put(R.id.alarm_optional_layout, 14);
        sViewsWithIds.put(R.id.alarm_detection_option, 15);
        sViewsWithIds.put(R.id.alarm_seekbar, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.alarm_detection_note, 18);
    }
    private final androidx.core.widget.NestedScrollView rootScrollView;
    private com.jaltatia.iot.databinding.ActivityAlarmDetectionBindingImpl.ClickListenerWrapper clickListenerWrapper;

    public ActivityAlarmDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for the single observed LiveData; bindings are passed in
        // the base constructor's parameter order, not index order, so the switch at index 1 is the
        // eighth view argument.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar) bindings[16]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags the switch and root carried for mapping, then attaches this
        // binding to the root view.
        this.alarmDetectionSwitch.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone falls inside both masks used in executeBindings, 0xa and 0xd, so the
                // first rebind sets both the switch state and its listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 220 and 221 are accepted; any other id returns false without touching state.
        if (220 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setAlarmDetectionViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AlarmDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 selects only the listener branch, so a new listener does not re-read the
            // enabled LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public void setAlarmDetectionViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AlarmDetectionViewModel AlarmDetectionViewModel) {
        this.mAlarmDetectionViewModel = AlarmDetectionViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read enabled from the new view model and move the
            // LiveData observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmDetectionViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlarmDetectionViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AlarmDetectionViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Set when the observed enabled LiveData emits; returning true makes the base
                    // class request a rebind.
                    mDirtyFlags |= 0x1L;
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
            // Copying and clearing under the lock lets changes that arrive mid-rebind set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AlarmDetectionViewModel alarmDetectionViewModel = mAlarmDetectionViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> alarmDetectionViewModelEnabled = null;
        java.lang.Boolean alarmDetectionViewModelEnabledGetValue = null;
        android.view.View.OnClickListener javaLangObjectNullClickListener = mClickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxAlarmDetectionViewModelEnabledGetValue = false;
        com.jaltatia.iot.databinding.ActivityAlarmDetectionBindingImpl.ClickListenerWrapper alarmDetectionSwitchAndroidViewViewOnClickListenerClickListener = null;

        // Example: an emission from enabled alone gives dirtyFlags 0x1, so 0x1 & 0xa is zero and
        // the listener is left alone, while 0x1 & 0xd is nonzero and the checked state refreshes.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null listener leaves the handler null, so the switch's listener is cleared;
                // otherwise the single cached wrapper is reused rather than a new one made per
                // rebind.
                if (javaLangObjectNullClickListener != null) {
                    // read clickListener != null
                    if (clickListenerWrapper == null) {
                        // read clickListenerWrapper = new ClickListenerWrapper()
                        clickListenerWrapper = new ClickListenerWrapper();
                    }
                    // read clickListenerWrapper.wrapListener(clickListener)
                    alarmDetectionSwitchAndroidViewViewOnClickListenerClickListener = clickListenerWrapper.wrapListener(javaLangObjectNullClickListener);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (alarmDetectionViewModel != null) {
                    // read alarmDetectionViewModel.enabled
                    alarmDetectionViewModelEnabled = alarmDetectionViewModel.enabled;
                }
                // Called each pass so the observer follows the current LiveData; a null view model
                // passes null and drops the old registration.
                updateLiveDataRegistration(0, alarmDetectionViewModelEnabled);

                if (alarmDetectionViewModelEnabled != null) {
                    // read alarmDetectionViewModel.enabled.getValue()
                    alarmDetectionViewModelEnabledGetValue = alarmDetectionViewModelEnabled.getValue();
                }
            // safeUnbox turns a null value into false, so the switch stays unchecked until enabled
            // holds true.
            androidxDatabindingViewDataBindingSafeUnboxAlarmDetectionViewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(alarmDetectionViewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmDetectionSwitch, androidxDatabindingViewDataBindingSafeUnboxAlarmDetectionViewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.alarmDetectionSwitch.setOnClickListener(alarmDetectionSwitchAndroidViewViewOnClickListenerClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;
        /**
         * Replaces the delegate and returns this wrapper, or null when the delegate is null so the
         * caller sets no listener at all.
         */
        public ClickListenerWrapper wrapListener(android.view.View.OnClickListener value) {
            this.value = value;
            if (this.value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the listener given by the latest wrapListener call.
            this.value.onClick(view);
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmDetectionViewModel.enabled
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): alarmDetectionViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
