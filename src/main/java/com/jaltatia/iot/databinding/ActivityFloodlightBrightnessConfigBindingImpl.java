/*
 * Binds the floodlight brightness configuration screen, pushing a title, a PublishSubject, a
 * checked ObservableBoolean, a live text and a view model into the video surface layout and the
 * loading view. Each setter that marks state stores its value, sets one bit in mDirtyFlags and
 * requests a rebind, and observed values set bits when they change. executeBindings takes the
 * bits, then re-reads and re-applies only the values whose masks match. The bits are 0x1 checked,
 * 0x2 live text, 0x4 view model loading flag, 0x10 title, 0x20 subject, 0x40 view model and 0x80
 * full refresh.
 */
package com.jaltatia.iot.databinding;

import android.text.TextUtils;
import android.view.View;

import com.jaltatia.kasa_android.R;

import app.cameralive.binding.VideoLayoutSetters;

import app.bindings.BindingAdapters;

public class ActivityFloodlightBrightnessConfigBindingImpl extends ActivityFloodlightBrightnessConfigBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_white_lamp_icon, 4);
        sViewsWithIds.put(R.id.tv_enable_white_lamp_tip, 5);
        sViewsWithIds.put(R.id.tv_whitelamp_brightness_divider, 6);
        sViewsWithIds.put(R.id.rl_seek_bar, 7);
        sViewsWithIds.put(R.id.quickSelectRv, 8);
        sViewsWithIds.put(R.id.ll_level_text, 9);
        sViewsWithIds.put(R.id.seekbar_brightness, 10);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivityFloodlightBrightnessConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are eleven slots: the root at 0, the bound views at 1 to 3 and the id-only views
        // at 4 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFloodlightBrightnessConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed local fields: slot 0 is checked, slot 1 is the live text and
        // slot 2 is the view model's loading flag.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.BrightnessSeekBar) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout) bindings[2]
            );
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.videoSurfaceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask used by executeBindings, so all values are re-read
                // and applied.
                mDirtyFlags = 0x80L;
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
        // These ids are the same ones the matching setters pass to notifyPropertyChanged, where
        // they notify at all; an unknown id returns false.
        if (80 == variableId) {
            setChecked((androidx.databinding.ObservableBoolean) variable);
        }
        else if (151 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (37 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (171 == variableId) {
            setSubject((io.reactivex.subjects.PublishSubject) variable);
        }
        else if (217 == variableId) {
            setLiveText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightBrightnessConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecked(androidx.databinding.ObservableBoolean Checked) {
        // The observer is registered before the value is stored, so later set() calls on this
        // ObservableBoolean reach onFieldChange as slot 0; a null argument just removes the old
        // observer.
        updateRegistration(0, Checked);
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        // Only stores the listener: no dirty bit is set and no rebind is requested.
        this.mClickHandler = ClickHandler;
    }
    @Override
    public void setTitle(String Title) {
        // The title drives both the device id given to the video layout and the layout's
        // visibility, through bit 0x10.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setSubject(io.reactivex.subjects.PublishSubject Subject) {
        // Replacing the subject sets 0x20, which re-binds it to the video layout in the next pass.
        this.mSubject = Subject;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    public void setLiveText(androidx.lifecycle.MutableLiveData<java.lang.String> LiveText) {
        // Observes the LiveData as slot 1, so a new value sets 0x2 and the text is sent to the
        // video layout again.
        updateLiveDataRegistration(1, LiveText);
        this.mLiveText = LiveText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightBrightnessConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 only appears in the loading mask 0xc4, because the view model is read for
            // nothing else.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit: slot 0 to 0x1, slot 1 to 0x2 and slot 2 to 0x4.
        switch (localFieldId) {
            case 0 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLiveTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelCheckedChanged(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The view model's loading flag is slot 2, so its changes map to bit 0x4.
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
            // Flags are copied and cleared under the lock, so changes made during binding are
            // picked up in the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // checked
        androidx.databinding.ObservableBoolean checked = mChecked;
        // title
        java.lang.String title = mTitle;
        // subject
        io.reactivex.subjects.PublishSubject subject = mSubject;
        // liveText
        androidx.lifecycle.MutableLiveData<java.lang.String> liveText = mLiveText;
        // viewModel
        com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightBrightnessConfigViewModel viewModel = mViewModel;
        // liveText.getValue()
        java.lang.String liveTextGetValue = null;
        // !TextUtils.isEmpty(title)
        boolean titleNotEmpty = false;
        // viewModel.getLoading()
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        // checked != null ? checked.get() : false
        boolean checkedJavaLangObjectNullCheckedGetFalse = false;
        // viewModel.getLoading().get()
        boolean viewModelLoadingGet = false;

        // 0x81 means checked was replaced or changed, or a full refresh was requested; a null
        // checked gives false.
        if ((dirtyFlags & 0x81L) != 0) {
                // read checked != null ? checked.get() : false
                checkedJavaLangObjectNullCheckedGetFalse = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(((checked) != null) ? (checked.get()) : (false)));
        }
        // Example: a null or empty title gives false and hides the video layout, while any
        // non-empty title shows it.
        if((dirtyFlags & 0x90L) != 0) {
                // read !TextUtils.isEmpty(title)
                titleNotEmpty = !TextUtils.isEmpty(title);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // read liveText.getValue()
            liveTextGetValue = liveText != null ? liveText.getValue() : null;
        }
        // 0xc4 means the view model was replaced, its loading flag changed, or a full refresh was
        // requested. The slot 2 observer follows the current view model's loading flag.
        if (((dirtyFlags & 0xc4L) != 0)) {
            // read viewModel.getLoading()
            viewModelLoading = ((viewModel) != null) ? viewModel.getLoading() : null;

            updateRegistration(2, viewModelLoading);
            if (viewModelLoading != null) {
                    // read viewModel.getLoading().get()
                    viewModelLoadingGet = viewModelLoading.get();
            }
            // The value stays false when the view model or its loading flag is null.
            viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(viewModelLoadingGet));
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The title is handed to setDeviceIdMD5 as is; both of these calls run under the same
            // title bit.
            VideoLayoutSetters.setDeviceIdMD5(this.videoSurfaceView, title);
            BindingAdapters.setVisible(this.videoSurfaceView, titleNotEmpty);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Example: setChecked(null) sets 0x1, so this call runs with false.
            VideoLayoutSetters.setHighQuality(this.videoSurfaceView, checkedJavaLangObjectNullCheckedGetFalse);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // 0xa0 means the subject was replaced or a full refresh was requested; nothing inside
            // the subject is observed here.
            VideoLayoutSetters.bindRelayEventSubject(this.videoSurfaceView, subject);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The LiveData's current value, or null when no LiveData is set, goes to the video
            // layout.
            VideoLayoutSetters.bindVideoResolution(this.videoSurfaceView, liveTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
