/*
 * Binds a camera device-detail screen's views to a DeviceDetailInfoViewModel and a shared click
 * listener, using the bits of one long to decide what to refresh. Setting the view model or the
 * handler, or a change notice from any of the nineteen observable fields the view model exposes,
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes a snapshot of the
 * bits and clears them, re-reads only the dirty values, re-registers listeners on the current
 * observables, and pushes text, drawables, visibility and click listeners into the views. Bits 0x1
 * to 0x40000 belong to observable slots 0 to 18, 0x80000 to the click handler, 0x100000 to the
 * view model and 0x200000 to invalidateAll.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceDetailInfoViewModel;
import com.midetec.R;

import app.bindings.BindingAdapters;

/**
 * 新版相机信息页设计布局
 */
public class ActivityDeviceDetailInfoNewIpcBindingImpl extends ActivityDeviceDetailInfoNewIpcBinding {

    /**
     * No included layouts, so mapBindings receives null for this argument.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 28 to 39 of the bindings array, so mapBindings finds those views
     * by id instead of by a binding tag; none of these slots gets setTag(null) in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 28);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.toolbar, 29);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.main_info, 30);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.icon_title, 31);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.img_icon, 32);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.name_title, 33);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.wifi_title, 34);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.ip_address_title, 35);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.mac_address_title, 36);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.hardware_title, 37);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.firmware_title, 38);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.firmware_next, 39);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true during construction; the
     * constructor's invalidateAll then replaces it with 0x200000. Reads and writes are guarded by
     * synchronized(this) because observable callbacks and setters can run apart from
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that take bound values but are not fields of the parent binding class; the numeric
     * suffix is each view's slot in the bindings array.
     */
    private final android.view.View mboundView11;
    private final android.widget.RelativeLayout mboundView12;
    private final android.widget.TextView mboundView14;
    private final android.widget.ImageView mboundView15;
    private final android.view.View mboundView16;
    private final android.widget.FrameLayout mboundView2;
    private final android.widget.ImageView mboundView25;
    private final android.widget.TextView mboundView26;
    private final android.view.View mboundView5;
    private final android.widget.LinearLayout mboundView8;

    public ActivityDeviceDetailInfoNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 40 is the size of the array mapBindings fills, so slots 0 to 39 are valid; indexes 28 to
        // 39 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailInfoNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable slots the parent tracks, matching localFieldId 0 to 18 in
        // onFieldChange and in the updateRegistration calls; the casts must match the view types
        // in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 19
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[27]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[34]
            );
        // Clears the tag each bound view carried so mapBindings could locate it, leaving the tag
        // free for other uses.
        this.relativeLayoutL.setTag(null);
        this.relativeLayoutA.setTag(null);
        this.imageViewD.setTag(null);
        this.textViewP.setTag(null);
        this.textViewF.setTag(null);
        this.relativeLayoutBottom.setTag(null);
        this.textViewJ.setTag(null);
        this.relativeLayoutB.setTag(null);
        this.relativeLayoutI.setTag(null);
        this.textViewT.setTag(null);
        this.cameraLoadingView.setTag(null);
        this.relativeLayoutS.setTag(null);
        this.textViewA.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.textViewE.setTag(null);
        this.frameLayoutY.setTag(null);
        this.textViewW.setTag(null);
        this.relativeLayoutO.setTag(null);
        // Links the root view to this binding so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Must run last, after every view field is assigned, because it schedules the first
        // executeBindings that touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits: every mask tested in executeBindings contains
                // 0x200000, so this one bit alone forces a full rebind.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set; executeBindings resets the field to 0 at its start.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        // 11 and 223 are the same ids these setters pass to notifyPropertyChanged.
        if (11 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceDetailInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        // The field is stored before the bit is set so that a rebind started by another thread
        // sees the new handler.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x80000 is checked only together with 0x200000 (mask 0x280000), so a new handler
            // just re-sets the click listeners and skips every view-model read.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceDetailInfoViewModel ViewModel) {
        // Only the reference is stored here; listeners on the new model's observables are attached
        // later by updateRegistration inside executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100000 is part of every value mask (0x3xxxxx) but not of the click-listener mask
            // 0x280000, so a new view model re-reads all fields yet leaves the listeners alone.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number the observable was registered under in executeBindings;
        // each handler sets bit 1 << slot, for example alias in slot 15 sets 0x8000. Returning
        // true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelFirmwareNew((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelHasNewFirmware((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFirmware((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFirmwareFailVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelOnlineValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelOnlineVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelWifiVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelSummaryVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelMacValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelRlWifiVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelIsDeviceConnect((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelWifiValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelAlias((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelAllRowVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelFwLabelValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelFirmwareArrow((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        // Only fieldId 0, the notice ObservableField and ObservableBoolean send when their value
        // is set, marks the slot dirty; any other id is ignored and returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareNew(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareNew, int fieldId) {
        // Same pattern for slot 1: bit 0x2 is later tested through mask 0x300002 to refresh
        // textViewF.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNewFirmware(androidx.databinding.ObservableBoolean ViewModelHasNewFirmware, int fieldId) {
        // Slot 2, bit 0x4; drives the visibility of relativeLayoutL and mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmware(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmware, int fieldId) {
        // Slot 3, bit 0x8; drives the text of textViewJ.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareFailVisible(androidx.databinding.ObservableBoolean ViewModelFirmwareFailVisible, int fieldId) {
        // Slot 4, bit 0x10; drives the opposite visibilities of imageViewD and mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlineValue(androidx.databinding.ObservableField<java.lang.String> ViewModelOnlineValue, int fieldId) {
        // Slot 5, bit 0x20; drives the text of textViewW.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlineVisible(androidx.databinding.ObservableBoolean ViewModelOnlineVisible, int fieldId) {
        // Slot 6, bit 0x40; tested through mask 0x300140, which also covers the wifi bit, because
        // mboundView8's visibility depends on both flags.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(androidx.databinding.ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        // Slot 7, bit 0x80; drives the text of mboundView14.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifiVisible(androidx.databinding.ObservableBoolean ViewModelWifiVisible, int fieldId) {
        // Slot 8, bit 0x100; feeds both relativeLayoutI's visibility and the combined
        // online-and-not-wifi value.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryVisible(androidx.databinding.ObservableBoolean ViewModelSummaryVisible, int fieldId) {
        // Slot 9, bit 0x200; swaps the visibility of mboundView14 and mboundView15.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMacValue(androidx.databinding.ObservableField<java.lang.String> ViewModelMacValue, int fieldId) {
        // Slot 10, bit 0x400; drives the text of textViewT.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRlWifiVisible(androidx.databinding.ObservableBoolean ViewModelRlWifiVisible, int fieldId) {
        // Slot 11, bit 0x800; drives the visibility of relativeLayoutBottom.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDeviceConnect(androidx.databinding.ObservableBoolean ViewModelIsDeviceConnect, int fieldId) {
        // Slot 12, bit 0x1000; its inverse goes to setEnabledAlpha for three rows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifiValue(androidx.databinding.ObservableField<java.lang.String> ViewModelWifiValue, int fieldId) {
        // Slot 13, bit 0x2000; drives the text of textViewA.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Slot 14, bit 0x4000; drives cameraLoadingView through setLoading.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlias(androidx.databinding.ObservableField<java.lang.String> ViewModelAlias, int fieldId) {
        // Slot 15, bit 0x8000; drives the text of textViewE.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllRowVisible(androidx.databinding.ObservableBoolean ViewModelAllRowVisible, int fieldId) {
        // Slot 16, bit 0x10000; passed to setVisible for four views.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFwLabelValue(androidx.databinding.ObservableField<java.lang.String> ViewModelFwLabelValue, int fieldId) {
        // Slot 17, bit 0x20000; drives the text of textViewP.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareArrow(androidx.databinding.ObservableBoolean ViewModelFirmwareArrow, int fieldId) {
        // Slot 18, bit 0x40000, the highest observable bit; drives the visibility of mboundView25.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears the field under the lock, so a change arriving while views
        // are updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass uses one consistent handler
        // and model even if a setter runs meanwhile.
        View.OnClickListener clickHandler = mClickHandler;
        DeviceDetailInfoViewModel viewModel = mViewModel;
        // Defaults used when the view model or a field is null: null text and drawables, false
        // flags; for example a null model leaves relativeLayoutI VISIBLE and relativeLayoutL GONE.
        Drawable viewModelIcon = null;
        java.lang.String viewModelFirmwareNew = null;
        int viewModelHasNewFirmwareViewVISIBLEViewGONE = 0;
        java.lang.String viewModelFirmware = null;
        int viewModelFirmwareFailVisibleViewVISIBLEViewINVISIBLE = 0;
        int viewModelFirmwareFailVisibleViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelOnlineValue = null;
        boolean viewModelOnlineVisible = false;
        java.lang.String viewModelSummary = null;
        ObservableBoolean viewModelWifiVisibleField = null;
        boolean viewModelWifiVisible = false;
        int viewModelWifiVisibleViewGONEViewVISIBLE = 0;
        int viewModelSummaryVisibleViewVISIBLEViewGONE = 0;
        int viewModelSummaryVisibleViewGONEViewVISIBLE = 0;
        java.lang.String viewModelMacValue = null;
        int viewModelRlWifiVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelInfoText = null;
        boolean viewModelIsDeviceConnect = false;
        java.lang.String viewModelWifiValue = null;
        boolean viewModelLoading = false;
        java.lang.String viewModelAlias = null;
        boolean viewModelAllRowVisible = false;
        java.lang.String viewModelFwLabelValue = null;
        int viewModelFirmwareArrowViewVISIBLEViewGONE = 0;
        boolean viewModelOnlineVisibleAndNotWifiVisible = false;
        int viewModelOnlineVisibleAndNotWifiVisibleViewVISIBLEViewGONE = 0;

        // 0x37ffff covers every bit except the click-handler bit 0x80000, so a handler-only change
        // skips all view-model reads.
        if ((dirtyFlags & 0x37ffffL) != 0) {

            if ((dirtyFlags & 0x300001L) != 0) {
                // Each block follows the same steps: fetch the observable from the current model,
                // register it under its slot (moving the listener off any older observable), then
                // read its value; mask 0x300001 is icon 0x1 plus the view-model and invalidate
                // bits.
                ObservableField<Drawable> viewModelIconField = viewModel != null ? viewModel.icon : null;
                updateRegistration(0, viewModelIconField);
                // read viewModel.icon.get()
                viewModelIcon = viewModelIconField != null ? viewModelIconField.get() : null;
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableField<java.lang.String> viewModelFirmwareNewField = viewModel != null ? viewModel.firmwareNew : null;
                updateRegistration(1, viewModelFirmwareNewField);
                // read viewModel.firmwareNew.get()
                viewModelFirmwareNew = viewModelFirmwareNewField != null ? viewModelFirmwareNewField.get() : null;
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                ObservableBoolean viewModelHasNewFirmwareField = viewModel != null ? viewModel.hasNewFirmware : null;
                updateRegistration(2, viewModelHasNewFirmwareField);
                // read viewModel.hasNewFirmware.get()
                boolean viewModelHasNewFirmware = viewModelHasNewFirmwareField != null ? viewModelHasNewFirmwareField.get() : false;
            if((dirtyFlags & 0x300004L) != 0) {
                if(viewModelHasNewFirmware) {
                        // Bits above 0x200000 are set only on the local copy to record which
                        // branch was taken; they never reach mDirtyFlags.
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // read viewModel.hasNewFirmware ? View.VISIBLE : View.GONE
                viewModelHasNewFirmwareViewVISIBLEViewGONE = viewModelHasNewFirmware ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                ObservableField<java.lang.String> viewModelFirmwareField = viewModel != null ? viewModel.firmware : null;
                updateRegistration(3, viewModelFirmwareField);
                // read viewModel.firmware.get()
                viewModelFirmware = viewModelFirmwareField != null ? viewModelFirmwareField.get() : null;
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                ObservableBoolean viewModelFirmwareFailVisibleField = viewModel != null ? viewModel.firmwareFailVisible : null;
                updateRegistration(4, viewModelFirmwareFailVisibleField);
                // read viewModel.firmwareFailVisible.get()
                boolean viewModelFirmwareFailVisible = viewModelFirmwareFailVisibleField != null ? viewModelFirmwareFailVisibleField.get() : false;
            // firmwareFailVisible feeds two opposite values, one VISIBLE/INVISIBLE and one
            // INVISIBLE/VISIBLE, using INVISIBLE so the hidden view keeps its space in the layout.
            if((dirtyFlags & 0x300010L) != 0) {
                if(viewModelFirmwareFailVisible) {
                        dirtyFlags |= 0x22000000000L;
                }
                else {
                        dirtyFlags |= 0x11000000000L;
                }
            }
                // read viewModel.firmwareFailVisible ? View.INVISIBLE : View.VISIBLE
                viewModelFirmwareFailVisibleViewINVISIBLEViewVISIBLE = viewModelFirmwareFailVisible ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.firmwareFailVisible ? View.VISIBLE : View.INVISIBLE
                viewModelFirmwareFailVisibleViewVISIBLEViewINVISIBLE = viewModelFirmwareFailVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                ObservableField<java.lang.String> viewModelOnlineValueField = viewModel != null ? viewModel.onlineValue : null;
                updateRegistration(5, viewModelOnlineValueField);
                // read viewModel.onlineValue.get()
                viewModelOnlineValue = viewModelOnlineValueField != null ? viewModelOnlineValueField.get() : null;
            }
            // onlineVisible is re-read when the wifi bit 0x100 changes too, so the combined
            // onlineVisible && !wifiVisible value below is always recomputed from a fresh pair.
            if ((dirtyFlags & 0x300140L) != 0) {
                ObservableBoolean viewModelOnlineVisibleField = viewModel != null ? viewModel.onlineVisible : null;
                updateRegistration(6, viewModelOnlineVisibleField);
                // read viewModel.onlineVisible.get()
                viewModelOnlineVisible = viewModelOnlineVisibleField != null ? viewModelOnlineVisibleField.get() : false;
            if((dirtyFlags & 0x300140L) != 0) {
                if(viewModelOnlineVisible) {
                        // 0x200000000 marks onlineVisible true, the only case where the block
                        // after the batch reads wifiVisible for the combined value.
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                ObservableField<java.lang.String> viewModelSummaryField = viewModel != null ? viewModel.summary : null;
                updateRegistration(7, viewModelSummaryField);
                // read viewModel.summary.get()
                viewModelSummary = viewModelSummaryField != null ? viewModelSummaryField.get() : null;
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                // Assigned to the outer variable rather than a block-local one so the later
                // combined-visibility step can reuse this observable.
                viewModelWifiVisibleField = viewModel != null ? viewModel.wifiVisible : null;
                updateRegistration(8, viewModelWifiVisibleField);
                // read viewModel.wifiVisible.get()
                viewModelWifiVisible = viewModelWifiVisibleField != null ? viewModelWifiVisibleField.get() : false;
            if((dirtyFlags & 0x300100L) != 0) {
                if(viewModelWifiVisible) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
                // read viewModel.wifiVisible ? View.GONE : View.VISIBLE
                viewModelWifiVisibleViewGONEViewVISIBLE = viewModelWifiVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                ObservableBoolean viewModelSummaryVisibleField = viewModel != null ? viewModel.summaryVisible : null;
                updateRegistration(9, viewModelSummaryVisibleField);
                // read viewModel.summaryVisible.get()
                boolean viewModelSummaryVisible = viewModelSummaryVisibleField != null ? viewModelSummaryVisibleField.get() : false;
                // read viewModel.summaryVisible ? View.VISIBLE : View.GONE
                viewModelSummaryVisibleViewVISIBLEViewGONE = viewModelSummaryVisible ? View.VISIBLE : View.GONE;
                // read viewModel.summaryVisible ? View.GONE : View.VISIBLE
                viewModelSummaryVisibleViewGONEViewVISIBLE = viewModelSummaryVisible ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x300200L) != 0) {
                if(viewModelSummaryVisible) {
                        dirtyFlags |= 0xA0000000L;
                }
                else {
                        dirtyFlags |= 0x50000000L;
                }
            }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                ObservableField<java.lang.String> viewModelMacValueField = viewModel != null ? viewModel.macValue : null;
                updateRegistration(10, viewModelMacValueField);
                // read viewModel.macValue.get()
                viewModelMacValue = viewModelMacValueField != null ? viewModelMacValueField.get() : null;
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                ObservableBoolean viewModelRlWifiVisibleField = viewModel != null ? viewModel.rlWifiVisible : null;
                updateRegistration(11, viewModelRlWifiVisibleField);
                // read viewModel.rlWifiVisible.get()
                boolean viewModelRlWifiVisible = viewModelRlWifiVisibleField != null ? viewModelRlWifiVisibleField.get() : false;
                // read viewModel.rlWifiVisible ? View.VISIBLE : View.GONE
                viewModelRlWifiVisibleViewVISIBLEViewGONE = viewModelRlWifiVisible ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x300800L) != 0) {
                if(viewModelRlWifiVisible) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            }
            // infoText is a plain field, not an observable, so nothing is registered for it; it is
            // read only when the view model is set or everything is invalidated, and later changes
            // to it show up only after one of those.
            if ((dirtyFlags & 0x300000L) != 0 && viewModel != null) {
                // read viewModel.infoText
                viewModelInfoText = viewModel.infoText;
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                ObservableBoolean viewModelIsDeviceConnectField = viewModel != null ? viewModel.isDeviceConnect : null;
                updateRegistration(12, viewModelIsDeviceConnectField);
                // read viewModel.isDeviceConnect.get()
                viewModelIsDeviceConnect = viewModelIsDeviceConnectField != null ? viewModelIsDeviceConnectField.get() : false;
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                ObservableField<java.lang.String> viewModelWifiValueField = viewModel != null ? viewModel.wifiValue : null;
                updateRegistration(13, viewModelWifiValueField);
                // read viewModel.wifiValue.get()
                viewModelWifiValue = viewModelWifiValueField != null ? viewModelWifiValueField.get() : null;
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                ObservableBoolean viewModelLoadingField = viewModel != null ? viewModel.loading : null;
                updateRegistration(14, viewModelLoadingField);
                // read viewModel.loading.get()
                viewModelLoading = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelLoadingField != null ? viewModelLoadingField.get() : false));
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                ObservableField<java.lang.String> viewModelAliasField = viewModel != null ? viewModel.alias : null;
                updateRegistration(15, viewModelAliasField);
                // read viewModel.alias.get()
                viewModelAlias = viewModelAliasField != null ? viewModelAliasField.get() : null;
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                ObservableBoolean viewModelAllRowVisibleField = viewModel != null ? viewModel.allRowVisible : null;
                // Slot 16 is registered here even though the value goes only to the adapter calls
                // further down.
                updateRegistration(16, viewModelAllRowVisibleField);
                // read viewModel.allRowVisible.get()
                viewModelAllRowVisible = viewModelAllRowVisibleField != null ? viewModelAllRowVisibleField.get() : false;
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                ObservableField<java.lang.String> viewModelFwLabelValueField = viewModel != null ? viewModel.fwLabelValue : null;
                updateRegistration(17, viewModelFwLabelValueField);
                // read viewModel.fwLabelValue.get()
                viewModelFwLabelValue = viewModelFwLabelValueField != null ? viewModelFwLabelValueField.get() : null;
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                ObservableBoolean viewModelFirmwareArrowField = viewModel != null ? viewModel.firmwareArrow : null;
                updateRegistration(18, viewModelFirmwareArrowField);
                // read viewModel.firmwareArrow.get()
                boolean viewModelFirmwareArrow = viewModelFirmwareArrowField != null ? viewModelFirmwareArrowField.get() : false;
                // read viewModel.firmwareArrow ? View.VISIBLE : View.GONE
                viewModelFirmwareArrowViewVISIBLEViewGONE = viewModelFirmwareArrow ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x340000L) != 0) {
                if(viewModelFirmwareArrow) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x200000000L) != 0) {
                // onlineVisible is true: the wifi flag decides the online detail visibility
                if(viewModel != null) {
                    viewModelWifiVisibleField = viewModel.wifiVisible;
                }
                // Registers wifiVisible in slot 8 on this path as well, so it is observed even
                // when only onlineVisible changed and the wifiVisible block did not run.
                updateRegistration(8, viewModelWifiVisibleField);
                if(viewModelWifiVisibleField != null) {
                    // read viewModel.wifiVisible.get()
                    viewModelWifiVisible = viewModelWifiVisibleField.get();
                }
            if((dirtyFlags & 0x300100L) != 0) {
                if(viewModelWifiVisible) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
                // read !viewModel.wifiVisible
                viewModelOnlineVisibleAndNotWifiVisible = !viewModelWifiVisible;
        }

        // Combines both flags: onlineVisible true with wifiVisible false gives VISIBLE;
        // onlineVisible true with wifiVisible true gives GONE; onlineVisible false gives GONE
        // whatever wifiVisible is.
        if ((dirtyFlags & 0x300140L) != 0) {
                // Needed because the local can still hold a value computed earlier; forcing false
                // makes onlineVisible false win.
                if(!viewModelOnlineVisible) {
                    viewModelOnlineVisibleAndNotWifiVisible = false;
                }
            if(viewModelOnlineVisibleAndNotWifiVisible) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
                // read (viewModel.onlineVisible && !viewModel.wifiVisible) ? View.VISIBLE : View.GONE
                viewModelOnlineVisibleAndNotWifiVisibleViewVISIBLEViewGONE = viewModelOnlineVisibleAndNotWifiVisible ? View.VISIBLE : View.GONE;
        }

        // Eight rows share one listener, so the handler has to tell them apart by the clicked
        // view; the listeners are re-set only on a new handler or a full invalidate, not on a new
        // view model.
        if ((dirtyFlags & 0x280000L) != 0) {
                this.relativeLayoutL.setOnClickListener(clickHandler);
                this.relativeLayoutA.setOnClickListener(clickHandler);
                this.relativeLayoutBottom.setOnClickListener(clickHandler);
                this.relativeLayoutB.setOnClickListener(clickHandler);
                this.relativeLayoutI.setOnClickListener(clickHandler);
                this.relativeLayoutS.setOnClickListener(clickHandler);
                this.frameLayoutY.setOnClickListener(clickHandler);
                this.relativeLayoutO.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
                // relativeLayoutL and mboundView5 always get the same visibility from
                // hasNewFirmware.
                this.relativeLayoutL.setVisibility(viewModelHasNewFirmwareViewVISIBLEViewGONE);
                this.mboundView5.setVisibility(viewModelHasNewFirmwareViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
                // Passes the inverse of isDeviceConnect, so for three rows the adapter receives
                // false when the device flag is true.
                BindingAdapters.setEnabledAlpha(this.relativeLayoutL, !viewModelIsDeviceConnect, null);
                BindingAdapters.setEnabledAlpha(this.relativeLayoutA, !viewModelIsDeviceConnect, null);
                BindingAdapters.setEnabledAlpha(this.relativeLayoutBottom, !viewModelIsDeviceConnect, null);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
                // imageViewD and mboundView2 always get opposite visibilities, so only one of them
                // shows at a time.
                this.imageViewD.setVisibility(viewModelFirmwareFailVisibleViewVISIBLEViewINVISIBLE);
                this.mboundView2.setVisibility(viewModelFirmwareFailVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
                TextViewBindingAdapter.setText(this.textViewP, viewModelFwLabelValue);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
                TextViewBindingAdapter.setText(this.textViewF, viewModelFirmwareNew);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
                // relativeLayoutBottom follows rlWifiVisible directly: true shows it, false
                // removes it from the layout.
                this.relativeLayoutBottom.setVisibility(viewModelRlWifiVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
                TextViewBindingAdapter.setText(this.textViewJ, viewModelFirmware);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
                // The row is shown only when wifiVisible is false, the inverse of the flag's name.
                this.relativeLayoutI.setVisibility(viewModelWifiVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
                TextViewBindingAdapter.setText(this.textViewT, viewModelMacValue);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
                // The same false default from a null model reaches the adapter when no view model
                // is set.
                BindingAdapters.setLoading(this.cameraLoadingView, viewModelLoading);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
                TextViewBindingAdapter.setText(this.textViewA, viewModelWifiValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
                // Four views share one flag; how setVisible maps true and false onto visibility is
                // decided by that adapter.
                BindingAdapters.setVisible(this.mboundView11, viewModelAllRowVisible);
                BindingAdapters.setVisible(this.mboundView12, viewModelAllRowVisible);
                BindingAdapters.setVisible(this.mboundView16, viewModelAllRowVisible);
                BindingAdapters.setVisible(this.relativeLayoutO, viewModelAllRowVisible);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
                // The text is set even while summaryVisible hides this view, so it is already
                // current when the view is shown.
                TextViewBindingAdapter.setText(this.mboundView14, viewModelSummary);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
                this.mboundView14.setVisibility(viewModelSummaryVisibleViewGONEViewVISIBLE);
                this.mboundView15.setVisibility(viewModelSummaryVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
                // A null drawable from a missing model or field is passed through as is.
                ImageViewBindingAdapter.setImageDrawable(this.mboundView15, viewModelIcon);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
                // Shown when firmwareArrow is true, otherwise GONE so it takes no space.
                this.mboundView25.setVisibility(viewModelFirmwareArrowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300000L) != 0) {
                // Only the view-model and invalidate bits apply here because infoText has no
                // observable slot of its own.
                TextViewBindingAdapter.setText(this.mboundView26, viewModelInfoText);
        }
        if ((dirtyFlags & 0x300140L) != 0) {
                // Uses the combined value from above, so wifiVisible true hides mboundView8 even
                // when onlineVisible is true.
                this.mboundView8.setVisibility(viewModelOnlineVisibleAndNotWifiVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
                // The alias text refreshes on its own bit 0x8000 or on a new model or invalidate.
                TextViewBindingAdapter.setText(this.textViewE, viewModelAlias);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
                // The online value text refreshes independently of onlineVisible, which controls
                // mboundView8 instead.
                TextViewBindingAdapter.setText(this.textViewW, viewModelOnlineValue);
        }
    }
}
