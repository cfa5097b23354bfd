/*
 * Turns three bound values (an error code, a click listener and a report view model) into the
 * state of the report detail screen. Each setter, and each change from the view model's loading
 * flag or map-not-empty LiveData, sets a bit in dirtyFlags and requests a rebind. executeBindings
 * later takes those bits and clears them under the object lock, then updates only the views whose
 * mask overlaps them. The error code picks the status text, color, background and reason line. The
 * loading flag drives the spinner and hides the map and divider.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.robot.setting.viewmodel.RobotReportViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

/**
 * Binds the robot cleaning report detail layout: status badge, reason text, map visibility and
 * loading spinner, driven by error, clickListener and viewModel plus two observed view model
 * fields.
 */
public class ActivityRobotReportDetailBindingImpl extends ActivityRobotReportDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views that have an id but no bound expression, mapped to slots 7 to 22 of the bindings
     * array. Slots 0 to 6 hold the root and the six views that executeBindings updates.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.layout_robot_clean_report_toolbar, 7);
        viewIdToIndex.put(R.id.tv_robot_clean_report_title, 8);
        viewIdToIndex.put(R.id.layout_clean_record_info, 9);
        viewIdToIndex.put(R.id.tv_task_type, 10);
        viewIdToIndex.put(R.id.tv_day_time, 11);
        viewIdToIndex.put(R.id.layout_area, 12);
        viewIdToIndex.put(R.id.tv_area_label, 13);
        viewIdToIndex.put(R.id.tv_area, 14);
        viewIdToIndex.put(R.id.layout_time, 15);
        viewIdToIndex.put(R.id.tv_time_label, 16);
        viewIdToIndex.put(R.id.tv_time, 17);
        viewIdToIndex.put(R.id.iv_start_type, 18);
        viewIdToIndex.put(R.id.tv_start_type, 19);
        viewIdToIndex.put(R.id.layout_bin_emptied, 20);
        viewIdToIndex.put(R.id.iv_dust_collected, 21);
        viewIdToIndex.put(R.id.tv_dust_collected, 22);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Slot 3 view. It always gets the same visibility as the map, so both hide together while
     * loading or when the map is empty.
     */
    private final View dividerView;
    // bit 0: mapNotEmpty, bit 1: liveLoading
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills a 23-slot array from the root: the 7 expression views plus the 16 ids
     * listed above.
     */
    public ActivityRobotReportDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdToIndex));
    }
    private ActivityRobotReportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields. It matches local ids 0 (map LiveData) and 1 (loading
        // flag), used in onFieldChange and in the registrations inside executeBindings.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // The lookup tags are cleared once mapBindings has read them.
        this.clickArea.setTag(null);
        this.mapView.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.reasonView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass set every view, including the listener and the
        // complete look for a null error.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the full-invalidate bit set by the constructor, means
        // executeBindings still has work to do.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Flag layout: 1 is map, 2 is loading, 4 is error, 8 is listener and 16 is view model. 32 sits
     * above all of them and is part of every mask in executeBindings, so it forces every view to
     * update.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id that matches none of the three setters returns false and changes no flag, so the
        // caller can tell the variable isn't handled here.
        boolean variableSet = true;
        if (47 == variableId) {
            setError((java.lang.Integer) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.robot.setting.viewmodel.RobotReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setError(java.lang.Integer Error) {
        this.error = Error;
        synchronized(this) {
            // Bit 4 marks error dirty; it drives the status and reason block through mask
            // 0x24.
            dirtyFlags |= 4;
        }
        // Observers hear of the change first. The views only change later, when the queued
        // executeBindings pass runs.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 8 only reaches the click-area listener, through mask 0x28.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.robot.setting.viewmodel.RobotReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 16 falls in masks 0x33 and 0x32, so a new view model re-reads and re-registers
            // its loading flag and map state. The status block is not touched.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration(0, ...) or
        // updateRegistration(1, ...). Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onObservableBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData<Boolean> ViewModelMapNotEmpty, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and sets no bit; the same
        // holds for the loading handler below.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onObservableBooleanChanged(androidx.databinding.ObservableBoolean ViewModelLiveLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost. The three variables are
        // likewise read once into locals.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer error = this.error;
        android.view.View.OnClickListener clickListener = this.clickListener;
        RobotReportViewModel viewModel = this.viewModel;
        // 0x24 combines the error bit 4 with the full-invalidate bit 32.
        long errorDirty = dirtyFlags & 0x24L;
        String reasonText = null;
        int mapVisibility = 0;
        int errorValue;
        boolean stoppedManually;
        int statusColor;
        String statusText;
        int reasonVisibility;
        Drawable statusBackground;
        if (errorDirty != 0L) {
            // A null error unboxes to 0 and is then shown as complete.
            errorValue = ViewDataBinding.safeUnbox(error);
            stoppedManually = errorValue == 1;
            boolean complete = errorValue == 0;
            if (errorDirty != 0L) {
                if (stoppedManually) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= complete ? 533120L : 266560L;
            }
            // Example: error 2 makes complete false, which gives orange text, the incomplete
            // string and background, and a visible reason line. Error 0 or null gives the blue
            // complete look with the reason line hidden.
            statusColor = complete ? getColorFromResource(statusView, R.color.common_iot_main_blue)
                    : getColorFromResource(statusView, R.color.common_iot_orange);
            statusText = statusView.getResources().getString(complete ? R.string.robot_cleaning_complete : R.string.robot_incomplete);
            reasonVisibility = complete ? View.GONE : View.VISIBLE;
            Context context;
            int backgroundRes;
            if (complete) {
                context = statusView.getContext();
                backgroundRes = R.drawable.bg_robot_report_complete;
            } else {
                context = statusView.getContext();
                backgroundRes = R.drawable.bg_robot_report_incomplete;
            }
            statusBackground = AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            // These defaults never reach a view, because the status and reason views are only set
            // under the same 0x24 mask.
            errorValue = 0;
            stoppedManually = false;
            statusColor = 0;
            reasonVisibility = 0;
            statusText = null;
            statusBackground = null;
        }
        // The map bit 1 is in this mask because whether the map is read at all depends on the
        // loading value. So a map change alone still re-reads loading.
        long liveLoadingDirty = dirtyFlags & 0x33L;
        boolean liveLoading;
        boolean notLoading;
        if (liveLoadingDirty != 0L) {
            ObservableBoolean liveLoadingObservable;
            if (viewModel != null) {
                liveLoadingObservable = viewModel.getLoading();
            } else {
                liveLoadingObservable = null;
            }
            // Registers the current view model's loading flag in slot 1, or null when there is no
            // view model. Later toggles arrive through onObservableBooleanChanged.
            updateRegistration(1, liveLoadingObservable);
            if (liveLoadingObservable != null) {
                liveLoading = liveLoadingObservable.get();
            } else {
                liveLoading = false;
            }
            notLoading = !liveLoading;
            if (liveLoadingDirty != 0L) {
                // 0x8000 marks the not-loading branch. It is the only case in which the map
                // LiveData is read below.
                if (!liveLoading) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            liveLoading = false;
            notLoading = false;
        }
        long otherReasonDirty = dirtyFlags & 0x100000L;
        String otherReasonText;
        // Bit 0x100000 is set only when error is not 1; type 2 gives the automatic-stop text,
        // every other value the generic one.
        if (otherReasonDirty != 0L) {
            boolean stoppedAutomatically = errorValue == 2;
            if (otherReasonDirty != 0L) {
                dirtyFlags |= stoppedAutomatically ? 131072L : 65536L;
            }
            otherReasonText = reasonView.getResources()
                    .getString(stoppedAutomatically ? R.string.robot_cleaning_jobs_stopped_automatically
                    : R.string.robot_ended_other_reasons);
        } else {
            otherReasonText = null;
        }
        boolean mapNotEmpty;
        // While loading, the map LiveData is neither read nor re-registered, and mapNotEmpty stays
        // false.
        if ((dirtyFlags & 0x8000L) != 0L) {
            LiveData mapNotEmptyData;
            if (viewModel != null) {
                mapNotEmptyData = viewModel.getMapNotEmpty();
            } else {
                mapNotEmptyData = null;
            }
            updateLiveDataRegistration(0, mapNotEmptyData);
            // A missing LiveData or a null value unboxes to false, so the map stays hidden until
            // the LiveData holds true.
            mapNotEmpty = ViewDataBinding.safeUnbox(mapNotEmptyData != null ? (Boolean) mapNotEmptyData.getValue() : null);
        } else {
            mapNotEmpty = false;
        }
        long visibilityDirty = dirtyFlags & 0x33L;
        if (visibilityDirty != 0L) {
            // the map part is only shown when not loading
            if (!notLoading) {
                mapNotEmpty = false;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= mapNotEmpty ? 2048L : 1024L;
            }
            // Example: not loading with a map value of true gives VISIBLE. Loading, or a false or
            // missing value, gives GONE.
            mapVisibility = mapNotEmpty ? View.VISIBLE : View.GONE;
        }
        long reasonDirty = dirtyFlags & 0x24L;
        if (reasonDirty != 0L) {
            // Error 1 gives the manual-stop text; any other error uses the text chosen above. With
            // error 0 the generic text is still set, but the reason view is GONE.
            reasonText = stoppedManually ? reasonView.getResources().getString(R.string.robot_cleaning_job_stopped_manually) : otherReasonText;
        }
        // The listener is re-applied when it changes or on a full invalidate. A null listener is
        // passed through as it is.
        if ((0x28L & dirtyFlags) != 0L) {
            clickArea.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x33L) != 0L) {
            mapView.setVisibility(mapVisibility);
            dividerView.setVisibility(mapVisibility);
        }
        // Mask 0x32 leaves out the map bit, since a map change alone doesn't alter the loading
        // value.
        if ((dirtyFlags & 0x32L) != 0L) {
            BindingAdapters.setLoading(loadingView, liveLoading);
        }
        // Text, visibility, background and color are set in one block, so the status and reason
        // views always reflect the same error value.
        if (reasonDirty != 0L) {
            TextViewBindingAdapter.setText(reasonView, reasonText);
            reasonView.setVisibility(reasonVisibility);
            ViewBindingAdapter.setBackground(statusView, statusBackground);
            TextViewBindingAdapter.setText(statusView, statusText);
            statusView.setTextColor(statusColor);
        }
    }
}
