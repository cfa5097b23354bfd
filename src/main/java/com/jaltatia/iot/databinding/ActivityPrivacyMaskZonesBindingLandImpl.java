/*
 * Drives the visibility of three views, a loading indicator, a disabled look and five click
 * targets from four ObservableBoolean fields of a RegionEditViewModel and one OnClickListener.
 * Setters and observable callbacks only OR bits into mDirtyFlags under the object's lock and then
 * ask for a rebind. executeBindings later takes and clears the whole mask in one locked step and
 * updates only the views whose bits are set. Bits 0x1 to 0x8 stand for deleteRegionEnable,
 * editRegionEnable, newRegionEnable and loading, 0x10 for the listener, 0x20 for the view model
 * and 0x40 for a full refresh.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityPrivacyMaskZonesBindingLandImpl extends ActivityPrivacyMaskZonesBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go into slots 10 to 13 of the array mapBindings fills; slots 0 to 9
        // are filled by mapBindings from the layout itself.
        sViewsWithIds.put(R.id.setting_area_container, 10);
        sViewsWithIds.put(R.id.setting_cover_iv, 11);
        sViewsWithIds.put(R.id.action_region, 12);
        sViewsWithIds.put(R.id.delete_region_lan_layout, 13);
    }

    public ActivityPrivacyMaskZonesBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 14 is one more than the highest slot used, 13, by the id map and the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyMaskZonesBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed fields, slots 0 to 3 in onFieldChange. The null entries
        // leave those parent view fields null in this class, so code here must not touch them.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[12]
            , null
            , (android.view.View) bindings[6]
            , null
            , (android.widget.ImageView) bindings[5]
            , null
            , (android.widget.ImageView) bindings[4]
            , null
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , null
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[9]
            , null
            , (android.view.View) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , null
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , null
            , null
        );
        this.actionRegion.setTag(null);
        this.regionCancel.setTag(null);
        this.regionDelete.setTag(null);
        this.regionEdit.setTag(null);
        this.regionHint.setTag(null);
        this.regionMove.setTag(null);
        this.regionPick.setTag(null);
        this.regionToggle.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then makes the first pass
        // run every branch of executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the mask with 0x40, a bit inside every mask executeBindings tests
     * (0x61, 0x62, 0x64, 0x68, 0x50), so the next pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Also true for the all-ones start value until the first executeBindings clears it.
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
     * Routes by variable id: 125 to the click listener and 221 to the view model. Any other id
     * returns false and the value is ignored. A value of the wrong type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.basic.RegionEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x10 is set, so the pass started by requestRebind reads the
     * new listener. A null listener is stored as is and then set on all five views.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * Bit 0x20 lies in all four observable masks, so a new view model, or null, makes the next
     * pass re-read and re-register every observable it holds; the listeners are left alone.
     */
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.basic.RegionEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 deleteRegionEnable, 1
     * editRegionEnable, 2 newRegionEnable and 3 loading. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeleteRegionEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEditRegionEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelNewRegionEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableBoolean reports when set, marks bit 0x1. Other ids
     * return false and cause no rebind.
     */
    private boolean onChangeViewModelDeleteRegionEnable(androidx.databinding.ObservableBoolean ViewModelDeleteRegionEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, for bit 0x2.
     */
    private boolean onChangeViewModelEditRegionEnable(androidx.databinding.ObservableBoolean ViewModelEditRegionEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x4.
     */
    private boolean onChangeViewModelNewRegionEnable(androidx.databinding.ObservableBoolean ViewModelNewRegionEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x8.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked case: loading flips to true, so only 0x8 is set. 0x6f & 0x8 enters the outer block,
     * and only the 0x68 group re-reads loading. Afterwards only regionPick's disabled look and the
     * loading view are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under one lock keeps bits set by another thread during this pass for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch below works with the same listener
        // and view model.
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.databinding.ObservableBoolean viewModelDeleteRegionEnable = null;
        boolean viewModelDeleteRegionEnableGet = false;
        int viewModelDeleteRegionEnableViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelEditRegionEnable = null;
        boolean viewModelEditRegionEnableGet = false;
        int viewModelEditRegionEnableViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoadingSafeUnbox = false;
        androidx.databinding.ObservableBoolean viewModelNewRegionEnable = null;
        boolean viewModelNewRegionEnableGet = false;
        int viewModelNewRegionEnableViewGONEViewVISIBLE = 0;
        com.jaltatia.iot.viewmodel.ipcamera.basic.RegionEditViewModel viewModel = mViewModel;

        // 0x6f is the union of the four observable masks. When only 0x10 is set, as after a
        // listener change, the view model is not read.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // With a null view model the local stays null, slot 0 is pointed at nothing, and
                // the value stays false.
                if (viewModel != null) {
                    // read viewModel.deleteRegionEnable
                    viewModelDeleteRegionEnable = viewModel.deleteRegionEnable;
                }
                updateRegistration(0, viewModelDeleteRegionEnable);

                if (viewModelDeleteRegionEnable != null) {
                    viewModelDeleteRegionEnableGet = viewModelDeleteRegionEnable.get();
                }

                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelDeleteRegionEnableGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // true hides the view (GONE); false, which includes the null view model case,
                // shows it (VISIBLE).
                viewModelDeleteRegionEnableViewGONEViewVISIBLE = ((viewModelDeleteRegionEnableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.editRegionEnable
                    viewModelEditRegionEnable = viewModel.editRegionEnable;
                }
                // Slot 1 is re-pointed at whichever editRegionEnable object the current view model
                // holds.
                updateRegistration(1, viewModelEditRegionEnable);

                if (viewModelEditRegionEnable != null) {
                    viewModelEditRegionEnableGet = viewModelEditRegionEnable.get();
                }

                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelEditRegionEnableGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // Opposite of the delete rule: true makes the view VISIBLE and false makes it
                // GONE.
                viewModelEditRegionEnableViewVISIBLEViewGONE = ((viewModelEditRegionEnableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.newRegionEnable
                    viewModelNewRegionEnable = viewModel.newRegionEnable;
                }
                // Slot 2 follows newRegionEnable the same way.
                updateRegistration(2, viewModelNewRegionEnable);

                if (viewModelNewRegionEnable != null) {
                    viewModelNewRegionEnableGet = viewModelNewRegionEnable.get();
                }

                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelNewRegionEnableGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // true hides actionRegion and false shows it; a null view model gives false, so it
                // is shown.
                viewModelNewRegionEnableViewGONEViewVISIBLE = ((viewModelNewRegionEnableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(3, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }

                // This unboxes a value that was just boxed, so it always equals
                // viewModelLoadingGet.
                viewModelLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelLoadingGet));
            }
        }
        // Each view write is guarded by the mask that produced its value, so a view is touched
        // only when its input or a full refresh is pending.
        if ((dirtyFlags & 0x64L) != 0) {
            this.actionRegion.setVisibility(viewModelNewRegionEnableViewGONEViewVISIBLE);
        }
        // 0x50 covers only the listener and refresh bits, so a view model change alone does not
        // reapply the listeners.
        if ((dirtyFlags & 0x50L) != 0) {
            this.regionCancel.setOnClickListener(clickListener);
            this.regionEdit.setOnClickListener(clickListener);
            this.regionToggle.setOnClickListener(clickListener);
            this.regionMove.setOnClickListener(clickListener);
            this.regionPick.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.regionDelete.setVisibility(viewModelDeleteRegionEnableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Both calls use the single loading read above: the raw value goes to regionPick and
            // the unboxed copy goes to the loading view.
            BindingAdapters.setDisabledAlpha(this.regionPick, viewModelLoadingGet, null);
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingSafeUnbox);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.regionHint.setVisibility(viewModelEditRegionEnableViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x40 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
