/*
 * Keeps the app bar visibility and the title text in step with three observables on the view
 * model: toggle, title and state. Each observable has its own dirty bit (0x1, 0x2, 0x4), the view
 * model has 0x8 and a full invalidate uses 0x10. executeBindings takes and clears the mask under
 * the lock and recomputes only what the set bits reach. State true hides the app bar. Otherwise
 * toggle picks between invisible and visible.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityMemoriesDisplayBindingImpl extends ActivityMemoriesDisplayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots 3 and 4 of the five-slot array. Slots 1 and 2 are the app bar and the
        // title, which carry expressions and are untagged in the constructor.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fragment_viewpager, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ActivityMemoriesDisplayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMemoriesDisplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 tracked observables: toggle in slot 0, title in slot 1 and state in slot 2.
        super(bindingComponent, root, 3
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These views were found through their tags during mapping, and clearing the tags releases
        // them.
        this.appBarLayout.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both 0x1a and 0x1d, so a full invalidate sets both the title and
                // the app bar visibility.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 142 routes to setViewModel. Any other id returns false.
        if (142 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MemoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both masks, so a new view model re-reads every observable and moves
            // every registration.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks the base class
        // to rebind.
        switch (localFieldId) {
            case 0 :
                return onToggleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onToggleChanged(androidx.databinding.ObservableBoolean ViewModelToggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x1 lies only in 0x1d, so a toggle change recomputes the app bar visibility
                    // but not the title.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 lies only in 0x1a, so a title change refreshes just the title text.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableBoolean ViewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x4 lies in 0x1d, so a state change recomputes the app bar visibility.
                    mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemoriesViewModel viewModel = mViewModel;
        ObservableField viewModelTitle = null;
        ObservableBoolean viewModelState = null;
        ObservableBoolean viewModelToggle = null;
        CharSequence viewModelTitleGet = null;
        boolean viewModelStateGet = false;
        boolean viewModelToggleGet = false;
        int viewModelToggleViewINVISIBLEViewVISIBLE = 0;
        int appBarLayoutVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1a groups the title bit with the view model and invalidate bits.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = (CharSequence) viewModelTitle.get();
                }
            }
            // 0x1d includes the toggle bit 0x1 because the toggle is only reached through this
            // state read. A toggle change therefore re-reads state first.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    viewModelState = viewModel.state;
                }
                updateRegistration(2, viewModelState);
                if (viewModelState != null) {
                    viewModelStateGet = viewModelState.get();
                }
                // The bit is set on the local copy only, to pick the branch below. State false
                // sets 0x80, which lets the toggle be read.
                if (viewModelStateGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // the toggle is only read while the state is off
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                viewModelToggle = viewModel.toggle;
            }
            // Slot 0 is registered only on this branch.
            updateRegistration(0, viewModelToggle);
            if (viewModelToggle != null) {
                viewModelToggleGet = viewModelToggle.get();
            }
            if (viewModelToggleGet) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // Example: toggle true gives INVISIBLE and toggle false gives VISIBLE. A null view
            // model leaves the toggle false, which gives VISIBLE.
            viewModelToggleViewINVISIBLEViewVISIBLE = viewModelToggleGet ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: state true gives GONE whatever the toggle is. State false and toggle true
            // gives INVISIBLE. State false and toggle false gives VISIBLE.
            appBarLayoutVisibility = viewModelStateGet ? View.GONE : viewModelToggleViewINVISIBLEViewVISIBLE;
            this.appBarLayout.setVisibility(appBarLayoutVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs only when a 0x1a bit was set. A null observable or a null value passes null to
            // setText.
            TextViewBindingAdapter.setText(this.titleTv, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
