/*
 * Keeps the OSD settings screen in step with an OsdViewModel in both directions. Setters and
 * observable change callbacks OR bits into mDirtyFlags under the object lock and request a rebind;
 * executeBindings later takes and clears those bits, re-reads only the view-model fields whose
 * bits are set, re-registers listeners on them, and pushes values into checkboxes, visibilities,
 * text and the loading view. In the other direction, four inverse listeners copy a checkbox state
 * or the edited text back into the view model's observable fields. invalidateAll sets the bit that
 * forces every block, including the attachment of those inverse listeners.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityOsdNewIpcBindingImpl extends ActivityOsdNewIpcBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 13 come from these view IDs; slots 0 to 9 are the bound views marked in the
        // layout, so the array handed to the constructor has 14 entries.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(butterknife.R.id.title, 11);
        sViewsWithIds.put(R.id.tv_text, 12);
        sViewsWithIds.put(R.id.login_error_bar, 13);
    }
    /**
     * Containers with no public field; mboundView2, mboundView3 and mboundView7 only have their
     * visibility driven, and mboundView0 gets nothing beyond a cleared tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Runs when osdInfoCustomizeEt's text changes and writes the current text string into
     * viewModel.name. When mViewModel or its name field is null the edit reaches no model and
     * stays only in the view.
     */
    private androidx.databinding.InverseBindingListener osdInfoCustomizeEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(osdInfoCustomizeEt);
            // localize variables for thread safety
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNameJavaLangObjectNull = ((viewModel.name) != (null));
                if (viewModelNameJavaLangObjectNull) {

                    viewModel.name.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies osdInfoRbNo's checked state into viewModel.timeEnabled; if the value changed,
     * onViewModelTimeEnabledChanged marks bit 0x20 and the next pass shows or hides mboundView2
     * and mboundView3 to match.
     */
    private androidx.databinding.InverseBindingListener osdInfoRbNoAndroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.timeEnabled.get()
            //         is viewModel.timeEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = osdInfoRbNo.isChecked();
            // localize variables for thread safety
            // viewModel.timeEnabled != null
            boolean viewModelTimeEnabledJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTimeEnabledJavaLangObjectNull = ((viewModel.timeEnabled) != (null));
                if (viewModelTimeEnabledJavaLangObjectNull) {

                    viewModel.timeEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies osdInfoRbYes's checked state into viewModel.logoEnabled, the same field
     * executeBindings reads back into that checkbox under bit 0x4.
     */
    private androidx.databinding.InverseBindingListener osdInfoRbYesAndroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.logoEnabled.get()
            //         is viewModel.logoEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = osdInfoRbYes.isChecked();
            // localize variables for thread safety
            // viewModel.logoEnabled != null
            boolean viewModelLogoEnabledJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLogoEnabledJavaLangObjectNull = ((viewModel.logoEnabled) != (null));
                if (viewModelLogoEnabledJavaLangObjectNull) {

                    viewModel.logoEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies osdInfoTimeStamp's checked state into viewModel.textEnabled; that field also drives
     * the visibility of the include layout, so ticking the box shows it after the next rebind.
     */
    private androidx.databinding.InverseBindingListener osdInfoTimeStampandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textEnabled.get()
            //         is viewModel.textEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = osdInfoTimeStamp.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel viewModel = mViewModel;
            // viewModel.textEnabled != null
            boolean viewModelTextEnabledJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTextEnabledJavaLangObjectNull = ((viewModel.textEnabled) != (null));
                if (viewModelTextEnabledJavaLangObjectNull) {

                    viewModel.textEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityOsdNewIpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13, matching the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOsdNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observable that executeBindings registers through
        // updateRegistration with slots 0 to 5, the same slot numbers onFieldChange switches on.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[9]
            , (com.jaltatia.iot.widget.ErrorBar) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Each bound view's tag is cleared once it has been mapped; setRootTag then tags the root
        // with this binding.
        this.include.setTag(null);
        this.liveLoadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.osdInfoCustomizeEt.setTag(null);
        this.osdInfoRbNo.setTag(null);
        this.osdInfoRbYes.setTag(null);
        this.osdInfoTimeStamp.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which attaches the inverse listeners and applies whatever
        // click listener and view model are set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is set, yet every mask in executeBindings other than the derived
                // 0x800 test includes it, so the next pass re-reads every field and re-attaches
                // the inverse listeners; the assignment also replaces any bits already pending.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is waiting for executeBindings.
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
        // Variable ID 11 goes to setClick and 223 to setViewModel; any other ID returns false so
        // the caller knows the variable is not part of this layout. A value of the wrong type
        // throws ClassCastException at the cast.
        if (11 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x40 makes the next pass re-apply the listener to the include view; a null
            // listener is applied too, which clears the click handler there.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every view-model mask, so swapping the view model re-reads all
            // six fields and moves each registration to the new model's observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 name, 1 textEnabled, 2
        // logoEnabled, 3 loading, 4 logoSupported, 5 timeEnabled; an unknown slot returns false
        // and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onViewModelNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onViewModelTextEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelLogoEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelLogoSupportedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelTimeEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Only fieldId 0, the whole-object change these observables send when set, marks bit 0x1;
        // any other field ID is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelTextEnabledChanged(androidx.databinding.ObservableBoolean ViewModelTextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelLogoEnabledChanged(androidx.databinding.ObservableBoolean ViewModelLogoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Bit 0x8 is tested only by the loading blocks, so a loading change redraws just
        // liveLoadingView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelLogoSupportedChanged(androidx.databinding.ObservableBoolean ViewModelLogoSupported, int fieldId) {
        // Bit 0x10 feeds mboundView7 directly and mboundView3 through the combined
        // timeEnabled-or-logoSupported value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelTimeEnabledChanged(androidx.databinding.ObservableBoolean ViewModelTimeEnabled, int fieldId) {
        // Bit 0x20 is in the masks for mboundView2, mboundView3 and osdInfoRbNo.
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
        // The bits are taken and cleared in one locked step, so a change arriving while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model every read below is skipped, so the views receive these defaults:
        // null text and false for every flag.
        java.lang.String viewModelNameGet = null;
        android.view.View.OnClickListener click = mClick;
        boolean viewModelTimeEnabledGet = false;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelLogoSupported = null;
        boolean viewModelLogoSupportedGet = false;
        boolean viewModelTextEnabledGet = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelTimeEnabled = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableBoolean viewModelLogoEnabled = null;
        int viewModelTextEnabledViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelTextEnabled = null;
        boolean viewModelLogoEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        int viewModelTimeEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingUnbox = false;
        boolean viewModelTimeEnabledGetViewModelLogoSupportedGet = false;

        // 0x1bf is every view-model field bit plus 0x80 and 0x100 but not the click bit 0x40, so a
        // click-only change skips all view-model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                // Registration runs even when viewModelName is null, so a dropped or replaced
                // field stops sending changes to slot 0.
                updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textEnabled
                        viewModelTextEnabled = viewModel.textEnabled;
                    }
                updateRegistration(1, viewModelTextEnabled);


                if (viewModelTextEnabled != null) {
                    // read viewModel.textEnabled.get()
                    viewModelTextEnabledGet = viewModelTextEnabled.get();
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelTextEnabledGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.textEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelTextEnabledViewVISIBLEViewGONE = ((viewModelTextEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoEnabled
                        viewModelLogoEnabled = viewModel.logoEnabled;
                    }
                updateRegistration(2, viewModelLogoEnabled);


                if (viewModelLogoEnabled != null) {
                    // read viewModel.logoEnabled.get()
                    viewModelLogoEnabledGet = viewModelLogoEnabled.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                updateRegistration(3, viewModelLoading);


                // The primitive is boxed and unboxed again, so viewModelLoadingUnbox is simply the
                // value read, false when loading or the view model is null.
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                    // unbox viewModel.loading.get()
                    viewModelLoadingUnbox = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(viewModelLoadingGet));
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoSupported
                        viewModelLogoSupported = viewModel.logoSupported;
                    }
                updateRegistration(4, viewModelLogoSupported);


                if (viewModelLogoSupported != null) {
                    // read viewModel.logoSupported.get()
                    viewModelLogoSupportedGet = viewModelLogoSupported.get();
                }
            }
            // 0x1b0 also holds the logoSupported bit 0x10, because mboundView3's visibility
            // combines both values and needs timeEnabled re-read whenever logoSupported changes.
            if ((dirtyFlags & 0x1b0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeEnabled
                        viewModelTimeEnabled = viewModel.timeEnabled;
                    }
                updateRegistration(5, viewModelTimeEnabled);


                if (viewModelTimeEnabled != null) {
                    // read viewModel.timeEnabled.get()
                    viewModelTimeEnabledGet = viewModelTimeEnabled.get();
                }
                // When timeEnabled is false, bit 0x800 is raised on the local copy so the block
                // after this one fetches logoSupported even if only timeEnabled changed.
                if((dirtyFlags & 0x1b0L) != 0) {
                    if(viewModelTimeEnabledGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelTimeEnabledGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // Narrower than the enclosing test: a logoSupported-only change does not touch
                // mboundView2's visibility.
                if ((dirtyFlags & 0x1a0L) != 0) {

                        // read viewModel.timeEnabled.get() ? View.VISIBLE : View.GONE
                        viewModelTimeEnabledViewVISIBLEViewGONE = ((viewModelTimeEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // logoSupported is only needed when timeEnabled is false
        if ((dirtyFlags & 0x800L) != 0) {

                // Example: with only timeEnabled changed to false, dirtyFlags is 0x20, the 0x190
                // block above is skipped, and this read is what supplies logoSupported for
                // mboundView3; if timeEnabled became true the read is skipped and mboundView3 is
                // shown regardless.
                if (viewModel != null) {
                    // read viewModel.logoSupported
                    viewModelLogoSupported = viewModel.logoSupported;
                }
            updateRegistration(4, viewModelLogoSupported);


            if (viewModelLogoSupported != null) {
                // read viewModel.logoSupported.get()
                viewModelLogoSupportedGet = viewModelLogoSupported.get();
            }
        }
        // Same 0x1b0 mask as the visibility call for mboundView3, so the combined value is fresh
        // whenever it is applied.
        if ((dirtyFlags & 0x1b0L) != 0) {

                // read viewModel.timeEnabled.get() ? true : viewModel.logoSupported.get()
                viewModelTimeEnabledGetViewModelLogoSupportedGet = ((viewModelTimeEnabledGet) ? (true) : (viewModelLogoSupportedGet));
        }

        // 0x140: a new click listener or a full invalidate reattaches it; setViewModel alone does
        // not.
        if ((dirtyFlags & 0x140L) != 0) {

            this.include.setOnClickListener(click);
        }
        // textEnabled drives two views, the include layout's visibility and the osdInfoTimeStamp
        // checkbox.
        if ((dirtyFlags & 0x182L) != 0) {

            this.include.setVisibility(viewModelTextEnabledViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.osdInfoTimeStamp, viewModelTextEnabledGet);
        }
        // Only 0x8, 0x80 and 0x100 reach here, so other field changes leave the loading view
        // untouched.
        if ((dirtyFlags & 0x188L) != 0) {

            BindingAdapters.setLoading(this.liveLoadingView, viewModelLoadingUnbox);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // timeEnabled true makes mboundView2 VISIBLE and false makes it GONE, and the same
            // value sets osdInfoRbNo.
            this.mboundView2.setVisibility(viewModelTimeEnabledViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.osdInfoRbNo, viewModelTimeEnabledGet);
        }
        if ((dirtyFlags & 0x1b0L) != 0) {

            // Example: timeEnabled false with logoSupported true passes true, false with false
            // passes false, and timeEnabled true passes true whatever logoSupported holds.
            BindingAdapters.setVisible(this.mboundView3, viewModelTimeEnabledGetViewModelLogoSupportedGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            BindingAdapters.setVisible(this.mboundView7, viewModelLogoSupportedGet);
        }
        // Bit 0x1 or a view-model swap refreshes the text from viewModel.name; a null name or view
        // model passes null.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.osdInfoCustomizeEt, viewModelNameGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Only the 0x100 bit attaches the inverse listeners, so they are installed on the
            // first pass and after invalidateAll; because each one reads mViewModel when it fires,
            // a later setViewModel needs no reinstall.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.osdInfoCustomizeEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, osdInfoCustomizeEtandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.osdInfoRbNo, (android.widget.CompoundButton.OnCheckedChangeListener)null, osdInfoRbNoAndroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.osdInfoRbYes, (android.widget.CompoundButton.OnCheckedChangeListener)null, osdInfoRbYesAndroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.osdInfoTimeStamp, (android.widget.CompoundButton.OnCheckedChangeListener)null, osdInfoTimeStampandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // logoEnabled is read back into osdInfoRbYes, the checkbox whose inverse listener
            // writes it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.osdInfoRbYes, viewModelLogoEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.textEnabled
        flag 2 (0x4L): viewModel.logoEnabled
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel.logoSupported
        flag 5 (0x20L): viewModel.timeEnabled
        flag 6 (0x40L): click
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): !viewModel.textEnabled.get()
        flag 10 (0x400L): viewModel.textEnabled.get()
        flag 11 (0x800L): !viewModel.timeEnabled.get()
        flag 12 (0x1000L): viewModel.timeEnabled.get()
        flag 13 (0x2000L): !viewModel.timeEnabled.get()
        flag 14 (0x4000L): viewModel.timeEnabled.get()
    flag mapping end*/
}
