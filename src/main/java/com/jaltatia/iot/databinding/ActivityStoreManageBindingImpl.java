/*
 * Binds a store-management screen's views to a view model's observable fields and a click
 * listener, and drives one included hint layout. Setters and observable callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads just the affected fields, re-registers their observers and pushes the values into
 * views. Bits 0x1 to 0x200 stand for the ten observed fields, 0x400 for the include, 0x800 for the
 * listener, 0x1000 for the view model and 0x2000 for a full invalidation. After construction,
 * every change to mDirtyFlags happens inside synchronized(this), while view updates run outside
 * the lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

import progressbindings.ProgressBindingAdapter;

public class ActivityStoreManageBindingImpl extends ActivityStoreManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 16 binding slots, 0 to 15, that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The root view in slot 0 holds the layout_camera_sd_card_hint include, and its binding
        // lands in slot 14, the one passed up as sdCardHintLayout.
        sIncludes.setIncludes(0,
            new String[] {"layout_camera_sd_card_hint"},
            new int[] {14},
            new int[] {R.layout.layout_camera_sd_card_hint});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no bound expression, so it is found by id into slot 15 rather
        // than by a binding tag.
        sViewsWithIds.put(R.id.toolbar, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.view.View mboundView8;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2000.
     */
    private long mDirtyFlags = -1L;

    public ActivityStoreManageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 16 slots that the private
        // constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityStoreManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, local ids 0 to 10, shared by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[12]
            , (com.jaltatia.iot.databinding.LayoutCameraSdCardHintBinding) bindings[14]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[13]
            , (android.widget.CheckBox) bindings[10]
            , (com.jaltatia.iot.widget.camerasetting.SimpleProcessBarNewIpc) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's lookup tag is cleared once the view has been placed in its slot.
        this.hintText.setTag(null);
        // Makes this binding the container of the include, so rebind requests from the include go
        // through this one.
        setContainedBinding(this.sdCardHintLayout);
        this.loadingView.setTag(null);
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.processBar.setTag(null);
        this.footerText.setTag(null);
        this.emptyText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full bind; views show no view-model data until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x2000 is in every mask that executeBindings tests, so that bit
        // alone makes every view update and older bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The include keeps its own flags, so it is invalidated here too, and executeBindingsOn at
        // the end of the pass then rebinds all of it.
        sdCardHintLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has any bit set or the include reports pending work; the include is
     * checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                    return true;
            }
        }
        if (sdCardHintLayout.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11 and 223 match the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (11 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // 0x800 takes part only in the 0x2800 mask, so a new listener reaches hintText and
        // emptyText on the next pass without touching any other view.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel ViewModel) {
        // 0x1000 is in every field mask. Setting a view model, even null, leaves 0x1000, which
        // matches 0x3001 through 0x3200 but not 0x2800, so all ten fields are re-read and
        // re-registered while the click listeners stay as they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include, so both bindings observe under one lifecycle.
        sdCardHintLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field id maps to dirty bit 1 << id. For example, 3 sets 0x8 (learnMoreText), 9 sets 0x200
        // (usagePercent) and 10 sets 0x400 (the include).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelP((androidx.databinding.ObservableField<com.jaltatia.libtapocameranetwork.model.SdCardStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelQ((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelH((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelK((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelR((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelA((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelO((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelM((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelI((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelJ((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeSdCardHint((com.jaltatia.iot.databinding.LayoutCameraSdCardHintBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to field id 0, the whole-value change that an observable sends when
     * it is set. Other ids return false and leave the flags alone, and true tells the base class
     * that a rebind is needed.
     */
    private boolean onChangeViewModelP(androidx.databinding.ObservableField<com.jaltatia.libtapocameranetwork.model.SdCardStatus> ViewModelP, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * showSdCardHint is registered under ids 1 and 4, so one change sets both 0x2 and 0x10 and
     * refreshes mboundView11 as well as mboundView2 and mboundView4.
     */
    private boolean onChangeViewModelQ(androidx.databinding.ObservableBoolean ViewModelQ, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelH(androidx.databinding.ObservableField<java.lang.String> ViewModelH, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelK(androidx.databinding.ObservableField<java.lang.String> ViewModelK, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelR(androidx.databinding.ObservableBoolean ViewModelR, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelA(androidx.databinding.ObservableBoolean ViewModelA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelO(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelO, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelM(androidx.databinding.ObservableBoolean ViewModelM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelI(androidx.databinding.ObservableField<java.lang.String> ViewModelI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJ(androidx.databinding.ObservableInt ViewModelJ, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x400, which no mask in executeBindings tests; the include is rebound by
     * executeBindingsOn at the end of every pass anyway.
     */
    private boolean onChangeSdCardHint(com.jaltatia.iot.databinding.LayoutCameraSdCardHintBinding SdCardHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives during the pass sets
        // fresh bits and schedules another pass instead of being wiped unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener and view model are read once into locals, so the whole pass works from one
        // consistent pair.
        android.view.View.OnClickListener clickListener = mClickListener;
        // These defaults are what views receive when the view model or a field is null: false, 0
        // or null.
        int viewModelQViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelR = null;
        java.lang.String viewModelH = null;
        boolean viewModelA = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelOGet = null;
        boolean viewModelQ = false;
        boolean viewModelRGet = false;
        boolean viewModelRViewVISIBLEViewGONE = false;
        androidx.databinding.ObservableBoolean viewModelM = null;
        java.lang.String viewModelK = null;
        int viewModelJGet = 0;
        androidx.databinding.ObservableField<com.jaltatia.libtapocameranetwork.model.SdCardStatus> viewModelP = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelH1 = null;
        com.jaltatia.libtapocameranetwork.model.SdCardStatus viewModelPGet = null;
        boolean viewModelMGet = false;
        androidx.databinding.ObservableBoolean viewModelQ1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelO = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelI1 = null;
        androidx.databinding.ObservableBoolean viewModelA1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelK1 = null;
        int viewModelMViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIGet = null;
        boolean viewModelIViewGONEViewVISIBLE = false;
        androidx.databinding.ObservableInt viewModelJ = null;

        // Each block runs when its own bit, 0x1000 or 0x2000 is set; for sdCardStatus that gives
        // 0x1 | 0x1000 | 0x2000 = 0x3001.
        if ((dirtyFlags & 0x3001L) != 0) {


                // The field object is read and registered first and its current value second;
                // later values arrive through onChangeViewModelP, which sets 0x1 for the next
                // pass.
                if (viewModel != null) {
                    // read ViewModel.sdCardStatus
                    viewModelP = viewModel.sdCardStatus;
                }
            // With no view model this registers null, which drops the listener from any previously
            // observed sdCardStatus.
            updateRegistration(0, viewModelP);


                if (viewModelP != null) {
                    // read ViewModel.sdCardStatus.get()
                    viewModelPGet = viewModelP.get();
                }
        }
        // The GONE or VISIBLE choice is worked out here, so mboundView11 is later set with plain
        // setVisibility.
        if ((dirtyFlags & 0x3002L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.showSdCardHint
                    viewModelQ1 = viewModel.showSdCardHint;
                }
            updateRegistration(1, viewModelQ1);


                // If showSdCardHint is missing it stays false, so mboundView11 ends up VISIBLE.
                if (viewModelQ1 != null) {
                    // read ViewModel.showSdCardHint.get()
                    viewModelQ = viewModelQ1.get();
                }
            if((dirtyFlags & 0x3002L) != 0) {
                if(viewModelQ) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read ViewModel.showSdCardHint.get() ? View.GONE : View.VISIBLE
                viewModelQViewGONEViewVISIBLE = ((viewModelQ) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // storageStatusText feeds mboundView5, and null text is passed on when the view model or
        // the field is missing.
        if ((dirtyFlags & 0x3004L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.storageStatusText
                    viewModelH1 = viewModel.storageStatusText;
                }
            updateRegistration(2, viewModelH1);


                if (viewModelH1 != null) {
                    // read ViewModel.storageStatusText.get()
                    viewModelH = viewModelH1.get();
                }
        }
        // learnMoreText feeds footerText. updateRegistration moves the observer to whichever field
        // object is current each time this block runs.
        if ((dirtyFlags & 0x3008L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.learnMoreText
                    viewModelK1 = viewModel.learnMoreText;
                }
            updateRegistration(3, viewModelK1);


                if (viewModelK1 != null) {
                    // read ViewModel.learnMoreText.get()
                    viewModelK = viewModelK1.get();
                }
        }
        // The second read of showSdCardHint, under slot 4, gives the boolean for mboundView2 and
        // its negation for mboundView4.
        if ((dirtyFlags & 0x3010L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.showSdCardHint
                    viewModelR = viewModel.showSdCardHint;
                }
            updateRegistration(4, viewModelR);


                // If showSdCardHint is missing, the value stays false. mboundView2 is then hidden and
                // mboundView4 shown, so exactly one of the two is visible.
                if (viewModelR != null) {
                    // read ViewModel.showSdCardHint.get()
                    viewModelRGet = viewModelR.get();
                }
                // read !ViewModel.showSdCardHint.get()
                viewModelRViewVISIBLEViewGONE = !viewModelRGet;
        }
        // formatting drives loadingView through BindingAdapters.setLoading and falls back to
        // false.
        if ((dirtyFlags & 0x3020L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.formatting
                    viewModelA1 = viewModel.formatting;
                }
            updateRegistration(5, viewModelA1);


                if (viewModelA1 != null) {
                    // read ViewModel.formatting.get()
                    viewModelA = viewModelA1.get();
                }
        }
        // sdCardImage becomes the drawable of mboundView1, or null when it is absent.
        if ((dirtyFlags & 0x3040L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.sdCardImage
                    viewModelO = viewModel.sdCardImage;
                }
            updateRegistration(6, viewModelO);


                if (viewModelO != null) {
                    // read ViewModel.sdCardImage.get()
                    viewModelOGet = viewModelO.get();
                }
        }
        if ((dirtyFlags & 0x3080L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.recordEnabled
                    viewModelM = viewModel.recordEnabled;
                }
            updateRegistration(7, viewModelM);


                // If recordEnabled is missing, the checkbox is unchecked and mboundView8 is GONE.
                if (viewModelM != null) {
                    // read ViewModel.recordEnabled.get()
                    viewModelMGet = viewModelM.get();
                }
            if((dirtyFlags & 0x3080L) != 0) {
                if(viewModelMGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read ViewModel.recordEnabled.get() ? View.VISIBLE : View.GONE
                viewModelMViewVISIBLEViewGONE = ((viewModelMGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One read of freeSpaceText supplies both the text and the visibility of mboundView6.
        if ((dirtyFlags & 0x3100L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.freeSpaceText
                    viewModelI1 = viewModel.freeSpaceText;
                }
            updateRegistration(8, viewModelI1);


                // A null or empty freeSpaceText hides mboundView6. Any non-empty string shows it with that
                // text.
                if (viewModelI1 != null) {
                    // read ViewModel.freeSpaceText.get()
                    viewModelIGet = viewModelI1.get();
                }


                // read !TextUtils.isEmpty(ViewModel.freeSpaceText.get())
                viewModelIViewGONEViewVISIBLE = !android.text.TextUtils.isEmpty(viewModelIGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.usagePercent
                    viewModelJ = viewModel.usagePercent;
                }
            updateRegistration(9, viewModelJ);


                // If usagePercent is missing, the progress bar receives 0.
                if (viewModelJ != null) {
                    // read ViewModel.usagePercent.get()
                    viewModelJGet = viewModelJ.get();
                }
        }
        // 0x2800 means only a listener change or a full invalidation. Both views share the one
        // listener, and null is passed through as it is.
        if ((dirtyFlags & 0x2800L) != 0) {

            this.hintText.setOnClickListener(clickListener);
            this.emptyText.setOnClickListener(clickListener);
        }
        // The writes follow all the reads and each sits behind its own mask, so a view is touched
        // only when its source bits are dirty.
        if ((dirtyFlags & 0x3020L) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelA);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            BindingAdapters.setVisible(this.mboundView2, viewModelRGet);
            BindingAdapters.setVisible(this.mboundView4, viewModelRViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelH);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelIGet);
            BindingAdapters.setVisible(this.mboundView6, viewModelIViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.mboundView11.setVisibility(viewModelQViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelMGet);
            this.mboundView8.setVisibility(viewModelMViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // usagePercent is passed to the adapter as it stands; this code does no range check.
            ProgressBindingAdapter.setProgress(this.processBar, viewModelJGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, viewModelK);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // The drawable goes to mboundView1 through ImageViewBindingAdapter.setImageDrawable.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelOGet);
        }
        // processBar receives progress from usagePercent and the SD card status from sdCardStatus. Each is applied only
        // when its own bit is dirty.
        if ((dirtyFlags & 0x3001L) != 0) {

            ProgressBindingAdapter.setSdCardStatus(this.processBar, viewModelPGet);
        }
        // Runs on every pass whatever the flags, so the include applies its own pending changes
        // after this layout's views.
        executeBindingsOn(sdCardHintLayout);
    }

}
