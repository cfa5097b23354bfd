/*
 * Keeps the video quality screen's views in step with a SmartHLVideoQualityViewModel and a click
 * handler. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, rereads only the view-model
 * values whose bits are set and re-registers their observers. It then pushes the results into the
 * HDR image and check box, the loading view, the secondary row and the preview image. The HDR
 * check box is two-way: user toggles flow back into qualityEnabled, and clicks go through
 * mCallback5 to the current click handler.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingAdapters;
import callback.BindingClickListener;
import app.image.ImageViewUtils;

import com.jaltatia.iot.viewmodel.ipcamera.setting.video.SmartHLVideoQualityViewModel;
import com.jaltatia.kasa_android.R;

public class ActivitySmartHlvideoQualityBindingImpl extends ActivitySmartHlvideoQualityBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 10 come from view ids; slots 0 to 6 are found through layout tags.
        sViewsWithIds.put(R.id.video_quality_introduction_tv, 7);
        sViewsWithIds.put(R.id.video_quality_display_iv, 8);
        sViewsWithIds.put(R.id.layout_lv_container, 9);
        sViewsWithIds.put(R.id.rv, 10);
    }
    private final android.widget.ScrollView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.widget.LinearLayout mboundView3;
    /**
     * Built once in the constructor. Clicks reach _internalCallbackOnClick, which reads
     * mClickHandler at click time.
     */
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Two-way path for the check box: on a checked change, this writes isChecked() into
     * viewModel.qualityEnabled, and writes nothing when the view model or its qualityEnabled is
     * null. The write sets flag 0x1 through onFieldChange. The next pass then calls setChecked
     * with the same value, which leaves the box unchanged, so the round trip ends there.
     */
    private androidx.databinding.InverseBindingListener hdrCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.qualityEnabled.get()
            //         is viewModel.qualityEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = hdrCheckBox.isChecked();
            com.jaltatia.iot.viewmodel.ipcamera.setting.video.SmartHLVideoQualityViewModel viewModel = mViewModel;
            // viewModel.qualityEnabled
            androidx.databinding.ObservableBoolean viewModelQualityEnabled1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelQualityEnabled1 = viewModel.getQualityEnabled();

                if (viewModelQualityEnabled1 != null) {
                    viewModelQualityEnabled1.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySmartHlvideoQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySmartHlvideoQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.hdrImage.setTag(null);
        this.hdrCheckBox.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.previewImage.setTag(null);
        setRootTag(root);
        // The callback is created with id 1; _internalCallbackOnClick does not branch on that id.
        mCallback5 = new BindingClickListener(this, 1);
        // Runs after every view field is assigned, so the first pass can write to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit. Every mask tested in executeBindings (0x61, 0x62,
                // 0x64, 0x68, 0x40) contains it, so this refreshes all views and attaches the
                // check box listeners.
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
        // Id 23 routes to setClickHandler and id 221 to setViewModel; any other id is rejected
        // with false. A value of the wrong type fails the cast with a ClassCastException.
        if (23 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.video.SmartHLVideoQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings tests 0x10. The new handler still takes effect on the
            // next click, because _internalCallbackOnClick reads the field at that point.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.video.SmartHLVideoQualityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in all four view-model masks, so a new view model rereads and
            // re-registers qualityEnabled, iconLive, secondaryEnabled and loadingLive.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0 is
        // qualityEnabled, 1 is iconLive, 2 is secondaryEnabled and 3 is loadingLive. Returning
        // true tells the base to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQualityEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHdrIconLive((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingLive((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQualityEnabled(androidx.databinding.ObservableBoolean ViewModelQualityEnabled, int fieldId) {
        // Only fieldId 0, the whole-object change an ObservableBoolean reports, marks the flag.
        // Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHdrIconLive(MutableLiveData ViewModelHdrIconLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryEnabled(androidx.databinding.ObservableBoolean ViewModelSecondaryEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingLive(MutableLiveData ViewModelLoadingLive, int fieldId) {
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
        // Taking the snapshot and clearing the flags under the lock means a change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        SmartHLVideoQualityViewModel viewModel = mViewModel;
        // viewModel.qualityEnabled
        ObservableBoolean viewModelQualityEnabled = null;
        // viewModel.qualityEnabled.get()
        boolean viewModelQualityEnabledGet = false;
        // viewModel.qualityEnabled.get() ? hdr_image_on : hdr_image_off
        int viewModelQualityEnabledGetDrawableHdrImageOnDrawableHdrImageOff = 0;
        // viewModel.iconLive
        LiveData viewModelPreviewIconData = null;
        // viewModel.iconLive.getValue()
        Drawable viewModelPreviewIconDataValue = null;
        // viewModel.secondaryEnabled
        ObservableBoolean viewModelSecondaryEnabled = null;
        // viewModel.secondaryEnabled.get()
        boolean viewModelSecondaryEnabledGet = false;
        // viewModel.loadingLive
        LiveData viewModelLoadingLive = null;
        // safeUnbox(viewModel.loadingLive.getValue())
        boolean viewModelLoadingLiveGetValueAndroidDatabindingLibraryDynamicsSafeUnbox = false;

        // 0x6f is the union of the four read masks below (0x61, 0x62, 0x64 and 0x68). When only
        // 0x10 is set, the whole read block is skipped.
        if ((dirtyFlags & 0x6fL) != 0) {

                // 0x61 combines a qualityEnabled change (0x1), a new view model (0x20) and a full
                // rebind (0x40). Example: qualityEnabled flips and sets 0x1, so only this read and
                // the HDR image and check box updates run.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.qualityEnabled
                            viewModelQualityEnabled = viewModel.getQualityEnabled();
                        }
                    // Re-registers slot 0 on the current object. When there is no view model this
                    // passes null, which drops the old observer, so a replaced view model no
                    // longer drives this binding.
                    updateRegistration(0, viewModelQualityEnabled);

                    if (viewModelQualityEnabled != null) {
                        // read viewModel.qualityEnabled.get()
                        viewModelQualityEnabledGet = viewModelQualityEnabled.get();
                    }
                    // The image id chosen below is hdr_image_on when qualityEnabled reads true and
                    // hdr_image_off otherwise. With no view model, or a null qualityEnabled, the
                    // boolean stays false, so the off image is used.
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelQualityEnabledGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // read viewModel.qualityEnabled.get() ? hdr_image_on : hdr_image_off
                        viewModelQualityEnabledGetDrawableHdrImageOnDrawableHdrImageOff = ((viewModelQualityEnabledGet) ? (R.mipmap.hdr_image_on) : (R.mipmap.hdr_image_off));
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.iconLive
                            viewModelPreviewIconData = viewModel.getIconLive();
                        }
                    // Slot 1 holds the icon LiveData; its value changes come back through
                    // onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelPreviewIconData);

                    if (viewModelPreviewIconData != null) {
                        // read viewModel.iconLive.getValue()
                        viewModelPreviewIconDataValue = (Drawable) viewModelPreviewIconData.getValue();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secondaryEnabled
                            viewModelSecondaryEnabled = viewModel.getSecondaryEnabled();
                        }
                    updateRegistration(2, viewModelSecondaryEnabled);

                    if (viewModelSecondaryEnabled != null) {
                        // read viewModel.secondaryEnabled.get()
                        viewModelSecondaryEnabledGet = viewModelSecondaryEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingLive
                            viewModelLoadingLive = viewModel.getLoadingLive();
                        }
                    updateLiveDataRegistration(3, viewModelLoadingLive);

                        // read safeUnbox(viewModel.loadingLive.getValue())
                        viewModelLoadingLiveGetValueAndroidDatabindingLibraryDynamicsSafeUnbox = ViewDataBinding.safeUnbox(viewModelLoadingLive != null ? (Boolean) viewModelLoadingLive.getValue() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // The image and the checked state share mask 0x61, so they always update together from
            // the same qualityEnabled read.
            ImageViewUtils.setImageResource(this.hdrImage, viewModelQualityEnabledGetDrawableHdrImageOnDrawableHdrImageOff);
            CompoundButtonBindingAdapter.setChecked(this.hdrCheckBox, viewModelQualityEnabledGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full rebind (0x40), which the constructor's
            // invalidateAll guarantees. They stay in place across later partial passes.
            this.hdrCheckBox.setOnClickListener(mCallback5);
            CompoundButtonBindingAdapter.setListeners(this.hdrCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, hdrCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoadingLiveGetValueAndroidDatabindingLibraryDynamicsSafeUnbox);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Shows the LinearLayout at slot 3 according to secondaryEnabled; with no view model
            // it receives false.
            BindingAdapters.setVisible(this.mboundView3, viewModelSecondaryEnabledGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.previewImage, viewModelPreviewIconDataValue);
        }
    }
    // forwards clicks on the HDR check box to the click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copies the field once, so the null check and the call see the same handler. With no
        // handler, the click is dropped, and sourceId is not consulted.
        android.view.View.OnClickListener clickHandler = mClickHandler;
        if (clickHandler != null) {
            clickHandler.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qualityEnabled
        flag 1 (0x2L): viewModel.iconLive
        flag 2 (0x4L): viewModel.secondaryEnabled
        flag 3 (0x8L): viewModel.loadingLive
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.qualityEnabled.get() ? hdr_image_on : hdr_image_off
        flag 8 (0x100L): viewModel.qualityEnabled.get() ? hdr_image_on : hdr_image_off
    flag mapping end*/
}
