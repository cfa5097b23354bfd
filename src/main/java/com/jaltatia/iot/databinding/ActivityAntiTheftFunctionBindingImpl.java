/*
 * Binds three ObservableBoolean flags and a click listener to a layout. Each flag controls the
 * visibility of one LinearLayout row, and the listener is attached to the check box and three item
 * layouts. The flag setters register an observer in a slot and set a dirty bit, and later flag
 * changes set the same bit through onFieldChange. The listener is not observed and changes only
 * through its setter. executeBindings snapshots and clears the mask under the lock and updates
 * only the views whose bit, or the full-refresh bit 0x10, is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityAntiTheftFunctionBindingImpl extends ActivityAntiTheftFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These sixteen views have no binding expression and are placed by id into slots 8 to 23
        // of the 24-slot array; slots 0 to 7 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mtb, 8);
        sViewsWithIds.put(R.id.detection_title, 9);
        sViewsWithIds.put(R.id.detection_area_content, 10);
        sViewsWithIds.put(R.id.iv_anti_theft, 11);
        sViewsWithIds.put(R.id.detection_switch_layout, 12);
        sViewsWithIds.put(R.id.detection_switch_description, 13);
        sViewsWithIds.put(R.id.divider1, 14);
        sViewsWithIds.put(R.id.func_description1, 15);
        sViewsWithIds.put(R.id.tv_response, 16);
        sViewsWithIds.put(R.id.ll_question1, 17);
        sViewsWithIds.put(R.id.iv_question1, 18);
        sViewsWithIds.put(R.id.ll_question2, 19);
        sViewsWithIds.put(R.id.iv_question2, 20);
        sViewsWithIds.put(R.id.ll_question3, 21);
        sViewsWithIds.put(R.id.iv_question3, 22);
        sViewsWithIds.put(R.id.loading_view, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    // true: BR._all is dirty
    private long mDirtyFlags = -1L;

    public ActivityAntiTheftFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAntiTheftFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 to 2 for the three flags; the listener needs no slot.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[16]
            );
        this.antiTheftCheckBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.firstItemLayout.setTag(null);
        this.secondItemLayout.setTag(null);
        this.thirdItemLayout.setTag(null);
        setRootTag(root);
        // Starting with only 0x10, which overlaps every mask in executeBindings, means all three
        // rows and all four listeners are bound on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 155, 157, 156 and 220 map to the detection, switch and question flags and then the
        // listener. Any other id returns false, and a value of the wrong type fails its cast.
        if (155 == variableId) {
            setDetectionEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (157 == variableId) {
            setSwitchChecked((androidx.databinding.ObservableBoolean) variable);
        }
        else if (156 == variableId) {
            setQuestionVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else if (220 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetectionEnabled(@Nullable androidx.databinding.ObservableBoolean DetectionEnabled) {
        // Each flag pairs a slot with a bit: detection uses slot 0 and 0x1, switch slot 1 and 0x2,
        // question slot 2 and 0x4. onFieldChange relies on the same slot numbers, so the setters
        // and its cases must change together.
        updateRegistration(0, DetectionEnabled);
        this.mDetectionEnabled = DetectionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    @Override
    public void setQuestionVisible(@Nullable androidx.databinding.ObservableBoolean QuestionVisible) {
        // The question flag uses slot 2 even though its setter comes before the switch setter,
        // because the slot must match case 2 in onFieldChange.
        updateRegistration(2, QuestionVisible);
        this.mQuestionVisible = QuestionVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    @Override
    public void setSwitchChecked(@Nullable androidx.databinding.ObservableBoolean SwitchChecked) {
        updateRegistration(1, SwitchChecked);
        this.mSwitchChecked = SwitchChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener is not registered, so only this setter ever sets bit 0x8.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observer slot is mapped back to the handler for the flag registered in it; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onDetectionEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSwitchCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onQuestionVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onDetectionEnabledChanged(androidx.databinding.ObservableBoolean DetectionEnabled, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchCheckedChanged(androidx.databinding.ObservableBoolean SwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onQuestionVisibleChanged(androidx.databinding.ObservableBoolean QuestionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask together under the lock keeps a change made during the
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean detectionEnabled = mDetectionEnabled;
        androidx.databinding.ObservableBoolean switchChecked = mSwitchChecked;
        androidx.databinding.ObservableBoolean questionVisible = mQuestionVisible;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean detectionEnabledGet = false;
        boolean switchCheckedGet = false;
        boolean questionVisibleGet = false;

        if ((dirtyFlags & 0x11L) != 0) {



                // A null ObservableBoolean leaves its value false, so its row is passed false for
                // visibility.
                if (detectionEnabled != null) {
                    // read detectionEnabled.get()
                    detectionEnabledGet = detectionEnabled.get();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {



                if (switchChecked != null) {
                    // read switchChecked.get()
                    switchCheckedGet = switchChecked.get();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                if (questionVisible != null) {
                    // read questionVisible.get()
                    questionVisibleGet = questionVisible.get();
                }
        }
        // The mask 0x18 is the listener bit or the full-refresh bit. For example, setClickListener
        // sets 0x8; 0x8 & 0x18 is nonzero while 0x8 & 0x11, 0x12 and 0x14 are all zero, so only
        // the four listeners are reassigned. A null listener is passed on as is.
        if ((dirtyFlags & 0x18L) != 0) {

            this.antiTheftCheckBox.setOnClickListener(clickListener);
            this.firstItemLayout.setOnClickListener(clickListener);
            this.secondItemLayout.setOnClickListener(clickListener);
            this.thirdItemLayout.setOnClickListener(clickListener);
        }
        // mboundView3 follows the detection flag, mboundView5 the question flag and mboundView7
        // the switch flag. For example, switchChecked turning true sets 0x2, which passes only the
        // 0x12 tests, so mboundView7 alone is updated, with true.
        if ((dirtyFlags & 0x11L) != 0) {

            BindingAdapters.setVisible(this.mboundView3, detectionEnabledGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            BindingAdapters.setVisible(this.mboundView5, questionVisibleGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            BindingAdapters.setVisible(this.mboundView7, switchCheckedGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): detectionEnabled
        flag 1 (0x2L): switchChecked
        flag 2 (0x4L): questionVisible
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
