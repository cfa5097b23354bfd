/*
 * Binds a schedule alarm row to a view model and a click listener. The listener goes on
 * actionText, and timeText shows the current String in the view model's switch LiveData. The
 * LiveData is observed in local field slot 0, so its changes come back through onFieldChange and
 * onLiveDataChanged, set a dirty bit, and lead to a new executeBindings pass. Setters, observer
 * callbacks and executeBindings share the dirty mask under synchronized(this).
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;
import com.jaltatia.kasa_android.R;

public class ItemRobotScheduleAlarmBindingImpl
        extends ItemRobotScheduleAlarmBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    /**
     * Bit 1 is a LiveData change, bit 2 the listener, bit 4 the view model and bit 8
     * invalidateAll. The initial -1 forces a full first bind.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.iv_robot_schedule_alarm_icon, 3);
        includedLayouts = null;
    }

    public ItemRobotScheduleAlarmBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIntArray));
    }

    private ItemRobotScheduleAlarmBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // A local field count of 1 reserves the single observer slot used for the LiveData.
        super(dataBindingComponent, view, 1, (AppCompatImageView) objectArray[3], (AppCompatTextView) objectArray[2], (AppCompatTextView) objectArray[1]);
        this.mboundView0 = (ConstraintLayout) objectArray[0];
        this.mboundView0.setTag((Object) null);
        this.actionText.setTag((Object) null);
        this.timeText.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onLiveDataChanged(MediatorLiveData<String> MediatorLiveData, int fieldId) {
        // Only a whole-value change (field id 0) marks the text dirty, and any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnClick(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData liveData;
        long l11;
        synchronized (this) {
            l11 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.onClickListener;
        RobotDetailViewModel robotDetailViewModel = this.viewModel;
        // Mask 10 is the listener or invalidateAll. Mask 13 is the LiveData, the view model or
        // invalidateAll, so a new view model re-fetches and re-registers the LiveData.
        long l12 = 10L & l11;
        long l13 = l11 & 13L;
        String string2 = null;
        if (l13 != 0L) {
            liveData = robotDetailViewModel != null ? robotDetailViewModel.getSwitchLiveData() : null;
            // Registering in slot 0 replaces any earlier LiveData, so a previous view model's data
            // stops feeding this row. Passing null just removes the observer.
            this.updateLiveDataRegistration(0, (LiveData<?>) liveData);
            if (liveData != null) {
                // The value is read now even if the LiveData has not emitted yet, so the text can
                // be null until it does.
                string2 = (String) liveData.getValue();
            }
        }
        if (l12 != 0L) {
            this.actionText.setOnClickListener(onClickListener);
        }
        if (l13 != 0L) {
            TextViewBindingAdapter.setText(this.timeText, (CharSequence) string2);
        }
    }

    @Override
    public void setViewModel(RobotDetailViewModel robotDetailViewModel) {
        this.viewModel = robotDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches both masks, so both the listener and the text are reapplied.
            this.mDirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return this.onLiveDataChanged((MediatorLiveData<String>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (151 == variableId) {
            this.setOnClick((android.view.View.OnClickListener) variable);
            return true;
        }
        if (221 == variableId) {
            this.setViewModel((RobotDetailViewModel) variable);
            return true;
        }
        return false;
    }
}
