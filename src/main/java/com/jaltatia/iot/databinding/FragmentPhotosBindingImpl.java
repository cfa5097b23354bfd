/*
 * Binds a photos list screen to a memories view model, a download view model and a click handler.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads the current values, and pushes
 * visibility, loading state, listeners and view models into the views and into the two included
 * bottom-bar bindings. The included bindings are kept in step by forwarding invalidation, the
 * lifecycle owner and pending-binding checks to them, and by executing their bindings at the end
 * of each pass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;
import callback.BindingClickListener;

public class FragmentPhotosBindingImpl extends FragmentPhotosBinding implements BindingClickListener.ClickCallback {

    /**
     * Describes the two included bottom-bar layouts: both sit inside the view at binding slot 3,
     * and their bindings are stored at slots 5 and 6 of the nine-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expression, mapped to slots 7 and 8 so mapBindings can
     * place them in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3,
                new String[] {"dialog_memory_bottom_operation", "dialog_memory_bottom_download_operation"},
                new int[] {5, 6},
                new int[] {com.jaltatia.kasa_android.R.layout.dialog_memory_bottom_operation,
                        com.jaltatia.kasa_android.R.layout.dialog_memory_bottom_download_operation});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.no_record_found_iv, 7);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.anchor, 8);
    }
    /**
     * The single listener for the download bar's root view, created with source id 1 and routed
     * back through _internalCallbackOnClick; it is attached only on a full-refresh pass.
     */
    private final android.view.View.OnClickListener mDownloadRootClickListener;

    public FragmentPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local slots, matching cases 0 to 5 in onFieldChange;
        // each array slot is cast to the view type the parent constructor expects.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.jaltatia.iot.databinding.DialogMemoryBottomOperationBinding) bindings[5]
            , (com.jaltatia.iot.databinding.DialogMemoryBottomDownloadOperationBinding) bindings[6]
            );
        // Clears the view tags that mapBindings used to locate these views.
        this.containerLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        this.contentLayout.setTag(null);
        // Registers the included bindings as children of this one, so they are run as part of its
        // rebinds.
        setContainedBinding(this.operationBinding);
        setContainedBinding(this.downloadOperationBinding);
        setRootTag(root);
        // listeners
        mDownloadRootClickListener = new BindingClickListener(this, 1);
        // Marks everything dirty and schedules the first pass, so the views are filled even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is the full-refresh bit, and every mask tested in executeBindings
                // includes it, so this one bit makes every block run. Plain assignment is enough
                // because a full pass covers all other bits.
                mDirtyFlags = 0x200L;
        }
        operationBinding.invalidateAll();
        downloadOperationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (operationBinding.hasPendingBindings()) {
            return true;
        }
        if (downloadOperationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 142, 163 and 44 route to the three setters below; any other id returns false so the
        // caller can tell this layout has no such variable.
        boolean variableSet = true;
        if (142 == variableId) {
            setMemoriesViewModel((com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (44 == variableId) {
            setMemoryDownloadViewModel((com.jaltatia.iot.viewmodel.ipcamera.memories.MemoryDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemoriesViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel MemoriesViewModel) {
        // Marks bit 0x40, notifies property 142 and schedules a rebind. Bit 0x40 is in the
        // loading, empty, editing and view-model masks, so all four blocks re-read from the new
        // model.
        this.memoriesViewModel = MemoriesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        // Bit 0x80 appears only in mask 0x280, so a new handler is just passed to the two bottom
        // bars; the download-root listener reads this field at click time and needs no rebind.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setMemoryDownloadViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.memories.MemoryDownloadViewModel MemoryDownloadViewModel) {
        // Bit 0x100 drives masks 0x304 and 0x300: the hasMemories visibility is recomputed and the
        // new model is handed to the download bar.
        this.memoryDownloadViewModel = MemoryDownloadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included bindings observe with the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        operationBinding.setLifecycleOwner(lifecycleOwner);
        downloadOperationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its dirty bit: 0 loading to 0x1, 1 download bar to 0x2, 2
        // hasMemories to 0x4, 3 empty to 0x8, 4 editing to 0x10, 5 operation bar to 0x20.
        // Returning true requests a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onDownloadOperationChanged((com.jaltatia.iot.databinding.DialogMemoryBottomDownloadOperationBinding) object, fieldId);
            case 2 :
                return onMemoryDownloadViewModelHasMemories((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onEmptyChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onEditingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onOperationBindingChanged((com.jaltatia.iot.databinding.DialogMemoryBottomOperationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean MemoriesViewModelLoading, int fieldId) {
        // Only fieldId 0 is acted on; any other field id leaves the flags untouched and returns
        // false, so no rebind follows. The five handlers below follow the same pattern, each with
        // its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDownloadOperationChanged(com.jaltatia.iot.databinding.DialogMemoryBottomDownloadOperationBinding DownloadOperationBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMemoryDownloadViewModelHasMemories(androidx.databinding.ObservableBoolean MemoryDownloadViewModelHasMemories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.databinding.ObservableBoolean MemoriesViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEditingChanged(androidx.databinding.ObservableBoolean MemoriesViewModelEditing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onOperationBindingChanged(com.jaltatia.iot.databinding.DialogMemoryBottomOperationBinding OperationBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals so the whole pass works on one set of values even if
        // a setter runs during it.
        com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel memoriesViewModel = this.memoriesViewModel;
        ClickHandler clickHandler = this.clickHandler;
        com.jaltatia.iot.viewmodel.ipcamera.memories.MemoryDownloadViewModel memoryDownloadViewModel = this.memoryDownloadViewModel;
        // These are the defaults when a model or its observable is null, because booleans read as
        // false. With a null model, the list shows, and both the operation bar and the download
        // bar are hidden.
        boolean memoriesViewModelLoadingGet = false;
        int memoriesViewModelEmptyViewVISIBLEViewGONE = 0;
        int memoriesViewModelEmptyViewGONEViewVISIBLE = 0;
        int memoriesViewModelEditingViewVISIBLEViewGONE = 0;
        int memoryDownloadViewModelHasMemoriesViewVISIBLEViewGONE = 0;

        // Mask 0x259 is the union of the three memories blocks below (0x241, 0x248, 0x250), so the
        // group is skipped when none of them is dirty.
        if ((dirtyFlags & 0x259L) != 0) {
                // 0x241 combines the full-refresh bit 0x200, the new-model bit 0x40 and the
                // loading-changed bit 0x1.
                if ((dirtyFlags & 0x241L) != 0) {
                    androidx.databinding.ObservableBoolean memoriesViewModelLoading = null;
                    if (memoriesViewModel != null) {
                        // read memoriesViewModel.loading
                        memoriesViewModelLoading = memoriesViewModel.loading;
                    }
                    // Re-registers slot 0 on each pass so the listener follows whichever
                    // ObservableBoolean the current model holds; passing null drops the old
                    // registration.
                    updateRegistration(0, memoriesViewModelLoading);
                    if(memoriesViewModelLoading != null) {
                        // read memoriesViewModel.loading.get()
                        memoriesViewModelLoadingGet = memoriesViewModelLoading.get();
                    }
                    if((dirtyFlags & 0x241L) != 0) {
                        if(memoriesViewModelLoadingGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }

                // Example: with empty true, containerLayout becomes VISIBLE and recyclerView GONE;
                // with empty false, or with no model, the reverse happens.
                if ((dirtyFlags & 0x248L) != 0) {
                    androidx.databinding.ObservableBoolean memoriesViewModelEmpty = null;
                    if (memoriesViewModel != null) {
                        // read memoriesViewModel.empty
                        memoriesViewModelEmpty = memoriesViewModel.empty;
                    }
                    updateRegistration(3, memoriesViewModelEmpty);
                    boolean memoriesViewModelEmptyGet = false;
                    if(memoriesViewModelEmpty != null) {
                        // read memoriesViewModel.empty.get()
                        memoriesViewModelEmptyGet = memoriesViewModelEmpty.get();
                    }
                    if((dirtyFlags & 0x248L) != 0) {
                        if(memoriesViewModelEmptyGet) {
                                dirtyFlags |= 0xa0000L;
                        }
                        else {
                                dirtyFlags |= 0x50000L;
                        }
                    }

                    // read memoriesViewModel.empty ? View.VISIBLE : View.GONE
                    memoriesViewModelEmptyViewVISIBLEViewGONE = ((memoriesViewModelEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read memoriesViewModel.empty ? View.GONE : View.VISIBLE
                    memoriesViewModelEmptyViewGONEViewVISIBLE = ((memoriesViewModelEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // Example: editing true shows the operation bar's root, while editing false, or no
                // model, hides it with GONE.
                if ((dirtyFlags & 0x250L) != 0) {
                    androidx.databinding.ObservableBoolean memoriesViewModelEditing = null;
                    if (memoriesViewModel != null) {
                        // read memoriesViewModel.editing
                        memoriesViewModelEditing = memoriesViewModel.editing;
                    }
                    updateRegistration(4, memoriesViewModelEditing);
                    boolean memoriesViewModelEditingGet = false;
                    if(memoriesViewModelEditing != null) {
                        // read memoriesViewModel.editing.get()
                        memoriesViewModelEditingGet = memoriesViewModelEditing.get();
                    }
                    if((dirtyFlags & 0x250L) != 0) {
                        if(memoriesViewModelEditingGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    // read memoriesViewModel.editing ? View.VISIBLE : View.GONE
                    memoriesViewModelEditingViewVISIBLEViewGONE = ((memoriesViewModelEditingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // Depends only on the download model bit 0x100, its hasMemories bit 0x4 or a full refresh,
        // so it runs independently of the memories blocks.
        if ((dirtyFlags & 0x304L) != 0) {
                androidx.databinding.ObservableBoolean memoryDownloadViewModelHasMemories = null;
                if (memoryDownloadViewModel != null) {
                    // read memoryDownloadViewModel.hasMemories
                    memoryDownloadViewModelHasMemories = memoryDownloadViewModel.hasMemories;
                }
                updateRegistration(2, memoryDownloadViewModelHasMemories);
                boolean memoryDownloadViewModelHasMemoriesGet = false;
                if(memoryDownloadViewModelHasMemories != null) {
                    // read memoryDownloadViewModel.hasMemories.get()
                    memoryDownloadViewModelHasMemoriesGet = memoryDownloadViewModelHasMemories.get();
                }
                if((dirtyFlags & 0x304L) != 0) {
                    if(memoryDownloadViewModelHasMemoriesGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read memoryDownloadViewModel.hasMemories ? View.VISIBLE : View.GONE
                memoryDownloadViewModelHasMemoriesViewVISIBLEViewGONE = ((memoryDownloadViewModelHasMemoriesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
            // Each view write uses the same mask as the block that computed its value, so a value
            // is never applied from its zero default.
            if ((dirtyFlags & 0x248L) != 0) {
                    this.containerLayout.setVisibility(memoriesViewModelEmptyViewVISIBLEViewGONE);
                this.recyclerView.setVisibility(memoriesViewModelEmptyViewGONEViewVISIBLE);
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    BindingAdapters.setLoading(this.loadingView, memoriesViewModelLoadingGet);
            }
            if ((dirtyFlags & 0x250L) != 0) {
                    operationBinding.getRoot().setVisibility(memoriesViewModelEditingViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x280L) != 0) {
                    operationBinding.setClickListener(clickHandler);
                    downloadOperationBinding.setClickListener(clickHandler);
            }
            if ((dirtyFlags & 0x240L) != 0) {
                    operationBinding.setViewModel(memoriesViewModel);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    downloadOperationBinding.getRoot().setVisibility(memoryDownloadViewModelHasMemoriesViewVISIBLEViewGONE);
            }
            // Bit 0x200 is set only by invalidateAll, so the root click listener is attached on
            // full refreshes rather than on every pass.
            if ((dirtyFlags & 0x200L) != 0) {
                    this.downloadOperationBinding.getRoot().setOnClickListener(mDownloadRootClickListener);
            }
            if ((dirtyFlags & 0x300L) != 0) {
                    downloadOperationBinding.setViewModel(memoryDownloadViewModel);
            }
        // The included bindings run last, after the click handler, the view models and visibility
        // have been passed to them.
        executeBindingsOn(operationBinding);
        executeBindingsOn(downloadOperationBinding);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickHandlerJavaLangObjectNull = false;
        // Reads the handler when the click happens and forwards the clicked view only if it is
        // non-null; sourceId is not consulted.
        ClickHandler clickHandler = this.clickHandler;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



            clickHandler.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
