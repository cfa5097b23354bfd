/*
 * Copies six observable fields of a FirmwareCheckViewModel into the text and visibility of this
 * layout's views, and puts one click listener on two of them. setClickListener, setViewModel,
 * invalidateAll and onFieldChange each set a bit in dirtyFlags under synchronized(this); the
 * setters and invalidateAll request a rebind themselves. For a field change, the base class
 * requests the rebind once onFieldChange returns true. executeBindings then takes and clears the
 * word, reads only the fields whose bits are set, and re-registers listeners on them with
 * updateRegistration. It then applies the results to views behind the same bit masks.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentFirmwareCheckBindingImpl extends FragmentFirmwareCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 8 to 11; slots 0 to 7 hold views located through their
        // layout tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.iv_check_update, 9);
        sViewsWithIds.put(R.id.auto_reboot_title, 10);
        sViewsWithIds.put(R.id.icon_arrow, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView lastUpdateTitle;
    @NonNull
    private final android.widget.TextView newVersionText;
    @NonNull
    private final android.view.View pointUpdate;
    @NonNull
    private final android.widget.FrameLayout reboot;

    /**
     * Bit layout: 0x1 to 0x20 are observable slots 0 to 5, 0x40 is the click listener, 0x80 the
     * view model and 0x100 a full invalidation. The word starts as all ones so the binding counts
     * as pending before the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    public FragmentFirmwareCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: eight tagged views plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentFirmwareCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 reserves one observable slot for each view-model field that executeBindings registers,
        // slots 0 to 5.
        super(bindingComponent, root, 6
            ,(android.widget.TextView) bindings[10]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.Button) bindings[7]
            ,(android.widget.ImageView) bindings[11]
            ,(android.widget.RelativeLayout) bindings[4]
            ,(android.widget.ImageView) bindings[9]
            ,(androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.tvAutoUpdateDescription.setTag(null);
        this.actionButton.setTag(null);
        this.llCheckUpdate.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lastUpdateTitle = (android.widget.TextView) bindings[1];
        this.lastUpdateTitle.setTag(null);
        this.newVersionText = (android.widget.TextView) bindings[2];
        this.newVersionText.setTag(null);
        this.pointUpdate = (android.view.View) bindings[3];
        this.pointUpdate.setTag(null);
        this.reboot = (android.widget.FrameLayout) bindings[6];
        this.reboot.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until a view model is set, that pass binds nulls and
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every guard mask of executeBindings (0x181 to 0x1a0 and 0x140), so
                // one invalidation recomputes and applies every expression; assigning instead of
                // ORing loses nothing for that reason.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes id 11 to setClickListener and id 223 to setViewModel; any other id returns false
        // and changes nothing, and an object of the wrong type throws ClassCastException.
        if (11 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Only mask 0x140 holds this bit, so a new listener is re-applied without re-reading
            // any view-model field.
            dirtyFlags |= 0x40L;
        }
        // Tells observers of this binding about the property; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareCheckViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every field mask, so a new view model re-reads and re-registers all six
            // fields. With null, every read yields null, false or 0: texts become null, progress 0
            // shows actionButton and hides reboot, and the auto-update views go GONE.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot passed to updateRegistration in executeBindings. Each
                // handler below sets bit 1 << slot (slot 2 gives 0x4, for example) when fieldId is
                // 0 and returns true so a rebind follows; any other fieldId returns false.
                return onChangeViewModelReleaseLog((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAutoUpdateState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUpdateProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVersionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAutoUpdateSupported((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReleaseLog(androidx.databinding.ObservableField<java.lang.String> ViewModelReleaseLog, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAutoUpdateState(androidx.databinding.ObservableField<java.lang.String> ViewModelAutoUpdateState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUpdateProgress(androidx.databinding.ObservableInt ViewModelUpdateProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVersionText(androidx.databinding.ObservableField<java.lang.String> ViewModelVersionText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAutoUpdateSupported(androidx.databinding.ObservableBoolean ViewModelAutoUpdateSupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under one lock, so a change arriving mid-pass sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelUpdateProgressInt = 0;
        int viewModelAutoUpdateSupportedInt = 0;
        java.lang.String viewModelReleaseLogGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionText = null;
        androidx.databinding.ObservableBoolean viewModelAutoUpdateSupported = null;
        java.lang.String viewModelStatusTextGet = null;
        java.lang.String viewModelAutoUpdateStateGet = null;
        // Reads both variables once so a setter running during the pass cannot change them halfway
        // through.
        com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareCheckViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String viewModelVersionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAutoUpdateState = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReleaseLog = null;
        androidx.databinding.ObservableInt viewModelUpdateProgress = null;
        // Stays false when the view model or its autoUpdateSupported field is null, which leads to
        // View.GONE below.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAutoUpdateSupported = false;
        boolean viewModelUpdateProgressIntEqualsOne = false;
        int viewModelUpdateProgressIntViewGONEViewVISIBLE = 0;
        int viewModelUpdateProgressIntViewVISIBLEViewGONE = 0;

        // Guard 0x181 reruns this block on a full invalidation, a new view model, or a change
        // signalled by slot 0.
        if ((dirtyFlags & 0x181L) != 0) {


                if (viewModel != null) {
                    // read viewModel.releaseLog
                    viewModelReleaseLog = viewModel.releaseLog;
                }
                // Registering a null field drops any listener left in slot 0 from a previous view
                // model; each updateRegistration below does the same for its own slot.
                updateRegistration(0, viewModelReleaseLog);


                if (viewModelReleaseLog != null) {
                    // read viewModel.releaseLog.get()
                    viewModelReleaseLogGet = viewModelReleaseLog.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {



                if (viewModel != null) {
                    // read viewModel.autoUpdateState
                    viewModelAutoUpdateState = viewModel.autoUpdateState;
                }
                updateRegistration(1, viewModelAutoUpdateState);


                if (viewModelAutoUpdateState != null) {
                    // read viewModel.autoUpdateState.get()
                    viewModelAutoUpdateStateGet = viewModelAutoUpdateState.get();
                }
        }
        // Progress is compared with exactly 1. A value of 1 hides actionButton and shows reboot;
        // any other value, such as 0 from a null field or 50, shows actionButton and hides reboot.
        if ((dirtyFlags & 0x184L) != 0) {



                if (viewModel != null) {
                    // read viewModel.updateProgress
                    viewModelUpdateProgress = viewModel.updateProgress;
                }
                updateRegistration(2, viewModelUpdateProgress);


                if (viewModelUpdateProgress != null) {
                    // read viewModel.updateProgress.get()
                    viewModelUpdateProgressInt = viewModelUpdateProgress.get();
                }


                // read viewModel.updateProgress.get() == 1
                viewModelUpdateProgressIntEqualsOne = viewModelUpdateProgressInt == 1;
            // Sets bits 0x400/0x4000 or 0x200/0x2000 in the local copy only, recording which
            // branch the two visibility ternaries take; the stored word is not changed.
            if((dirtyFlags & 0x184L) != 0) {
                if(viewModelUpdateProgressIntEqualsOne) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.updateProgress.get() == 1 ? View.GONE : View.VISIBLE
                viewModelUpdateProgressIntViewGONEViewVISIBLE = viewModelUpdateProgressIntEqualsOne ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read viewModel.updateProgress.get() == 1 ? View.VISIBLE : View.GONE
                viewModelUpdateProgressIntViewVISIBLEViewGONE = viewModelUpdateProgressIntEqualsOne ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {



                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.latestVersion;
                }
                updateRegistration(3, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {


                if (viewModel != null) {
                    // read viewModel.versionText
                    viewModelVersionText = viewModel.versionText;
                }
                updateRegistration(4, viewModelVersionText);


                if (viewModelVersionText != null) {
                    // read viewModel.versionText.get()
                    viewModelVersionTextGet = viewModelVersionText.get();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.autoUpdateSupported
                    viewModelAutoUpdateSupported = viewModel.autoUpdateSupported;
                }
                updateRegistration(5, viewModelAutoUpdateSupported);


                // get() on an ObservableBoolean returns a primitive, so no unboxing of null can
                // happen here.
                if (viewModelAutoUpdateSupported != null) {
                    // read viewModel.autoUpdateSupported.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAutoUpdateSupported = viewModelAutoUpdateSupported.get();
                }


            // Sets 0x1000 for the true branch or 0x800 for the false one in the local copy. A true
            // flag gives VISIBLE to llCheckUpdate and pointUpdate, while false or a null field
            // gives GONE.
            if((dirtyFlags & 0x1a0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelAutoUpdateSupported) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.autoUpdateSupported.get() ? View.VISIBLE : View.GONE
                viewModelAutoUpdateSupportedInt = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAutoUpdateSupported)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Writes to views start here; each block reuses the mask of the block that computed its
        // value, so a view is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAutoUpdateDescription, viewModelAutoUpdateStateGet);
        }
        // One listener serves both actionButton and llCheckUpdate, and a null listener clears the
        // handler on both.
        if ((dirtyFlags & 0x140L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
            this.llCheckUpdate.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelReleaseLogGet);
        }
        // actionButton and reboot always get opposite visibilities, so exactly one of them shows
        // after a pass that runs this block.
        if ((dirtyFlags & 0x184L) != 0) {

            this.actionButton.setVisibility(viewModelUpdateProgressIntViewGONEViewVISIBLE);
            this.reboot.setVisibility(viewModelUpdateProgressIntViewVISIBLEViewGONE);
        }
        // llCheckUpdate and pointUpdate share one value, so they are shown or hidden together.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.llCheckUpdate.setVisibility(viewModelAutoUpdateSupportedInt);
            this.pointUpdate.setVisibility(viewModelAutoUpdateSupportedInt);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastUpdateTitle, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newVersionText, viewModelVersionTextGet);
        }
    }
}
