/*
 * Pushes this screen's bound values into its views, using a bit set of dirty flags to decide what
 * to rewrite. Each setter stores its value, sets its own bit and requests a rebind. The observable
 * inputs (the LiveData, the enabled flag and the view model's loading flag) are also registered in
 * numbered slots, and when they fire, onFieldChange sets their bit. executeBindings later takes
 * and clears the bits under the lock and runs only the view updates whose mask overlaps them. Bit
 * 7 stands for everything and is part of every mask, so invalidateAll forces a full rewrite.
 */
package com.jaltatia.iot.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.cameralive.binding.VideoLayoutSetters;

import app.bindings.BindingAdapters;

public class ActivityWhitelampBrightnessConfigBindingImpl extends ActivityWhitelampBrightnessConfigBinding  {

    /**
     * sIncludes is null because no other layouts are included. sViewsWithIds maps the ids of views
     * that have no binding expression to fixed indices 10 to 20 in the array that mapBindings
     * returns.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_more_local, 10);
        sViewsWithIds.put(R.id.iv_white_lamp_icon, 11);
        sViewsWithIds.put(R.id.tv_enable_white_lamp_tip, 12);
        sViewsWithIds.put(R.id.tv_whitelamp_brightness_divider, 13);
        sViewsWithIds.put(R.id.rl_seek_bar, 14);
        sViewsWithIds.put(R.id.ll_level_text, 15);
        sViewsWithIds.put(R.id.seekbar_brightness, 16);
        sViewsWithIds.put(R.id.rl_brightness_v100, 17);
        sViewsWithIds.put(R.id.tv_current_whitelamp_brightness, 18);
        sViewsWithIds.put(R.id.seekbar_whitelamp_brightness_100, 19);
        sViewsWithIds.put(R.id.tv_wlb_hint, 20);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These bound views have no public field; they are held privately and only have their tags
     * cleared in the constructor.
     */
    private final android.widget.LinearLayout mboundView1;

    public ActivityWhitelampBrightnessConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 21 slots cover indices 0 to 20: views with binding expressions take 0 to 9, and the
        // id-only views take 10 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityWhitelampBrightnessConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots: 0 for liveData, 1 for viewModel.loading and 2
        // for enabled, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[16]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout) bindings[3]
            );
        // Clears the tag on each bound view, which removes the marker mapBindings used to find it.
        this.level3.setTag(null);
        this.level4.setTag(null);
        this.level1.setTag(null);
        this.level5.setTag(null);
        this.level2.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlClick.setTag(null);
        this.vsvlWhiteLampBrightnessConfig.setTag(null);
        setRootTag(root);
        // Starts with the all bit set, so the first binding pass writes every view, including the
        // fixed level labels that no single setter rewrites.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all bit left by invalidateAll, means a binding pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (217 == variableId) {
            setLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (80 == variableId) {
            setEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (37 == variableId) {
            setTipText((java.lang.String) variable);
        }
        else if (171 == variableId) {
            setSubject((io.reactivex.subjects.PublishSubject) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData) {
        // Moves slot 0 onto the new LiveData and drops the listener on the old one, so later value
        // changes arrive through onFieldChange case 0.
        updateLiveDataRegistration(0, LiveData);
        this.mLiveData = LiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    public void setEnabled(androidx.databinding.ObservableBoolean Enabled) {
        // Slot 2 tracks the enabled flag. This setter and onEnabledChanged both set bit 2, so a
        // new object and a changed value lead to the same update.
        updateRegistration(2, Enabled);
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // A plain listener cannot report changes, so it gets a dirty bit but no observable slot.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setTipText(String TipText) {
        this.mTipText = TipText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setSubject(io.reactivex.subjects.PublishSubject Subject) {
        this.mSubject = Subject;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onViewModelFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets the bit; any other field id is ignored
        // and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelFlagChanged(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        // Bit 1 is set only from here, because the loading flag is reached through the view model
        // rather than passed in through a setter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that lands while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> liveData = mLiveData;
        androidx.databinding.ObservableBoolean enabled = mEnabled;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String tipText = mTipText;
        boolean hasTipText = false;
        com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel viewModel = mViewModel;
        boolean viewModelFlag = false;
        java.lang.String liveDataGetValue = null;
        io.reactivex.subjects.PublishSubject subject = mSubject;
        boolean enabledGet = false;

        // Mask 0xc2 covers bits 1, 6 and 7: the loading value changed, the view model was
        // replaced, or a full rewrite is due. Registration is redone each time so slot 1 follows
        // the loading flag of whichever view model is current. With a null view model the slot is
        // emptied and the loading view gets false.
        if ((dirtyFlags & 0xc2L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading = null;

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelFlag = viewModelLoading.get();
                }

            viewModelFlag = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlag);
        }
        // Mask 0x81 covers bits 0 and 7. A null LiveData, or one with no value yet, passes null on
        // to bindVideoResolution.
        if ((dirtyFlags & 0x81L) != 0) {

                if (liveData != null) {
                    // read liveData.getValue()
                    liveDataGetValue = liveData.getValue();
                }
        }
        // Mask 0x84 covers bits 2 and 7. Without an enabled object, the high-quality setting
        // receives false.
        if ((dirtyFlags & 0x84L) != 0) {


            if (enabled != null) {
                // read enabled.get()
                enabledGet = enabled.get();
            }
            enabledGet = androidx.databinding.ViewDataBinding.safeUnbox(enabledGet);
        }
        // Mask 0x90 covers bits 4 and 7. TextUtils.isEmpty is true for null or zero-length text,
        // so such a tip text hides the video layout below.
        if ((dirtyFlags & 0x90L) != 0) {
            hasTipText = !TextUtils.isEmpty(tipText);
        }
        // Only the all bit reaches these fixed labels, so they are written once after each
        // invalidateAll and never by a single setter.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level3, java.lang.String.format("%d", 5));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level4, java.lang.String.format("%d", 4));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level1, java.lang.String.format("%d", 1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level5, java.lang.String.format("%d", 3));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level2, java.lang.String.format("%d", 2));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setLoading(this.loadingView, viewModelFlag);
        }
        // Mask 0x88 covers bits 3 and 7. A null listener is passed straight through to rlClick,
        // replacing any handler it had.
        if ((dirtyFlags & 0x88L) != 0) {
            this.rlClick.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The same tip text string feeds both the device id setter and the visibility, so
            // changing it can also show or hide the layout.
            VideoLayoutSetters.setDeviceIdMD5(this.vsvlWhiteLampBrightnessConfig, tipText);
            BindingAdapters.setVisible(this.vsvlWhiteLampBrightnessConfig, hasTipText);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            VideoLayoutSetters.setHighQuality(this.vsvlWhiteLampBrightnessConfig, enabledGet);
        }
        // Mask 0xa0 covers bits 5 and 7, so only a new subject or a full rewrite rebinds the relay
        // events.
        if ((dirtyFlags & 0xa0L) != 0) {
            VideoLayoutSetters.bindRelayEventSubject(this.vsvlWhiteLampBrightnessConfig, subject);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            VideoLayoutSetters.bindVideoResolution(this.vsvlWhiteLampBrightnessConfig, liveDataGetValue);
        }
    }
    // dirty flag
    // bits: 0 liveData, 1 viewModel.loading, 2 enabled, 3 clickListener, 4 tipText, 5 subject, 6 viewModel, 7 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
