/*
 * Shows or hides parts of a layout from four ObservableBoolean fields of a RegionEditViewModel,
 * and passes one click listener to four views. Field changes reach onFieldChange, which sets bit
 * 0x1 for regionB, 0x2 for regionC, 0x4 for regionA or 0x8 for regionD. setOnClickListener sets
 * 0x10, setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings takes and clears the
 * bits, re-reads and re-registers only the fields whose own bit, the view-model bit or the
 * invalidate bit is set, and applies each result under the same mask.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

public class ActivityPrivacyMaskZonesBindingImpl extends ActivityPrivacyMaskZonesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the six views without a binding tag, in slots 9 to 14. Slots 0 to 8 are found by
     * their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(butterknife.R.id.title, 10);
        sViewsWithIds.put(R.id.setting_area_title_tv, 11);
        sViewsWithIds.put(R.id.setting_area_container, 12);
        sViewsWithIds.put(R.id.setting_cover_iv, 13);
        sViewsWithIds.put(R.id.action_region, 14);
    }

    public ActivityPrivacyMaskZonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyMaskZonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observable slots, one per ObservableBoolean. The null arguments leave
        // those constructor parameters of the base class null.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            , null
            , (android.widget.FrameLayout) bindings[5]
            , null
            , (android.widget.FrameLayout) bindings[4]
            , null
            , (android.view.View) bindings[3]
            , null
            , null
            , (android.widget.FrameLayout) bindings[2]
            , null
            , null
            , null
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[0]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        this.actionRegionA.setTag(null);
        this.regionA.setTag(null);
        this.regionB.setTag(null);
        this.actionRegionB.setTag(null);
        this.regionC.setTag(null);
        this.loadingView.setTag(null);
        this.actionRegionD.setTag(null);
        this.rootLayout.setTag(null);
        this.regionTipsTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidateAll bit and sits in every mask that executeBindings tests,
                // so the first pass computes and applies every view.
                mDirtyFlags = 0x40L;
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
        if (125 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.basic.RegionEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x10 appears only in the 0x50 test, so a new listener reaches the four views
            // without any field being re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.basic.RegionEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in the 0x61, 0x62, 0x64 and 0x68 masks, so a new view model causes all
            // four fields to be read again and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id is the slot its field is registered under in executeBindings: 0 is
        // regionB, 1 regionC, 2 regionA and 3 regionD.
        switch (localFieldId) {
            case 0 :
                return onRegionBChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onRegionCChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onRegionAChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onRegionDChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onRegionBChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        // ObservableBoolean reports a new value with fieldId 0. Any other id is left unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRegionCChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRegionAChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRegionDChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.basic.RegionEditViewModel viewModel = mViewModel;
        int regionBVisibility;
        boolean viewModelRegionDBoolean;
        boolean viewModelRegionDGet;
        int regionCVisibility;
        int regionAVisibility;

        // 0x6f covers the four field bits plus the view-model and invalidate bits. Without any of
        // them only the listener can have changed, and the defaults set in the else branch are
        // never applied, because every view update below is masked.
        if ((dirtyFlags & 0x6fL) != 0) {
            long regionBDirty = dirtyFlags & 0x61L;
            // Preset to GONE and switched to VISIBLE only when regionA is false, so a regionA of
            // true hides actionRegionA.
            regionAVisibility = View.GONE;
            if (regionBDirty != 0) {
                androidx.databinding.ObservableBoolean viewModelRegionB = null;
                if (viewModel != null) {
                    viewModelRegionB = viewModel.regionB;
                }
                // Re-points slot 0 at the current view model's regionB. A null view model passes
                // null, which drops any earlier observer for that slot.
                updateRegistration(0, viewModelRegionB);
                boolean viewModelRegionBGet = false;
                if (viewModelRegionB != null) {
                    viewModelRegionBGet = viewModelRegionB.get();
                }
                // the higher bits record which visibility was chosen
                if (regionBDirty != 0) {
                    // The recorded bits, like all of 0x80 to 0x1000, lie outside every mask tested
                    // later in this pass, so adding them cannot pull in another update.
                    dirtyFlags |= viewModelRegionBGet ? 0x400L : 0x200L;
                }
                // Example: a regionB of true gives GONE and hides actionRegionB, while false or a
                // null field gives VISIBLE.
                regionBVisibility = viewModelRegionBGet ? View.GONE : View.VISIBLE;
            } else {
                regionBVisibility = View.VISIBLE;
            }
            long regionCDirty = dirtyFlags & 0x62L;
            if (regionCDirty != 0) {
                androidx.databinding.ObservableBoolean viewModelRegionC = null;
                if (viewModel != null) {
                    viewModelRegionC = viewModel.regionC;
                }
                updateRegistration(1, viewModelRegionC);
                boolean viewModelRegionCGet = false;
                if (viewModelRegionC != null) {
                    viewModelRegionCGet = viewModelRegionC.get();
                }
                if (regionCDirty != 0) {
                    dirtyFlags |= viewModelRegionCGet ? 0x1000L : 0x800L;
                }
                // This is the reverse of regionB: a regionC of true gives VISIBLE for
                // regionTipsTv, and false gives GONE.
                regionCVisibility = !viewModelRegionCGet ? View.GONE : View.VISIBLE;
            } else {
                regionCVisibility = View.VISIBLE;
            }
            long regionADirty = dirtyFlags & 0x64L;
            if (regionADirty != 0) {
                androidx.databinding.ObservableBoolean viewModelRegionA = null;
                if (viewModel != null) {
                    viewModelRegionA = viewModel.regionA;
                }
                updateRegistration(2, viewModelRegionA);
                boolean viewModelRegionAGet = false;
                if (viewModelRegionA != null) {
                    viewModelRegionAGet = viewModelRegionA.get();
                }
                if (regionADirty != 0) {
                    dirtyFlags |= viewModelRegionAGet ? 0x100L : 0x80L;
                }
                if (!viewModelRegionAGet) {
                    regionAVisibility = View.VISIBLE;
                }
            } else {
                regionAVisibility = View.VISIBLE;
            }
            // regionD has no visibility to compute. Its value feeds both the loading view and the
            // enabled alpha of actionRegionD.
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.ObservableBoolean viewModelRegionD = null;
                if (viewModel != null) {
                    viewModelRegionD = viewModel.regionD;
                }
                updateRegistration(3, viewModelRegionD);
                if (viewModelRegionD != null) {
                    viewModelRegionDGet = viewModelRegionD.get();
                } else {
                    viewModelRegionDGet = false;
                }
                // Boxing and then unboxing a primitive gives back the same value, so this equals
                // viewModelRegionDGet.
                viewModelRegionDBoolean = safeUnbox(java.lang.Boolean.valueOf(viewModelRegionDGet));
            } else {
                viewModelRegionDGet = false;
                viewModelRegionDBoolean = false;
            }
        } else {
            regionAVisibility = View.VISIBLE;
            viewModelRegionDGet = false;
            regionBVisibility = View.VISIBLE;
            regionCVisibility = View.VISIBLE;
            viewModelRegionDBoolean = false;
        }
        // Each view update tests the mask of the value it uses, so a value is applied only in a
        // pass that just read it.
        if ((dirtyFlags & 0x64L) != 0) {
            this.actionRegionA.setVisibility(regionAVisibility);
        }
        // 0x50 is the listener bit plus invalidateAll. The same listener goes to regionA, regionB,
        // regionC and actionRegionD, and a null listener is passed through as it is.
        if ((dirtyFlags & 0x50L) != 0) {
            this.regionA.setOnClickListener(onClickListener);
            this.regionB.setOnClickListener(onClickListener);
            this.regionC.setOnClickListener(onClickListener);
            this.actionRegionD.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.actionRegionB.setVisibility(regionBVisibility);
        }
        // Example: regionD.set(true) sets bit 0x8. Only the 0x68 branch runs, so the loading view
        // and the alpha of actionRegionD update while the other regions stay as they are.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setLoading(this.loadingView, viewModelRegionDBoolean);
            BindingAdapters.setEnabledAlpha(this.actionRegionD, viewModelRegionDGet, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.regionTipsTv.setVisibility(regionCVisibility);
        }
    }
    // pending-rebind bits; all set until the constructor calls invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
