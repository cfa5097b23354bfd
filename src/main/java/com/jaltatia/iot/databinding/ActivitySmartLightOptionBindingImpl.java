/*
 * Binds the smart night-light option screen to a SmartNightLightViewModel and a click handler.
 * Setters and ObservableBoolean callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of the bits and rereads the view model's public loading and
 * lightEnabled fields wherever their bits are set. It then updates the icon, the subtitle's
 * visibility, the toggle and the loading view. The toggle is two-way through
 * toggleandroidCheckedAttrChanged, and its clicks reach the handler through a reusable
 * ClickListenerWrapper.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.bindings.BindingAdapters;
import app.image.ImageViewUtils;

import com.jaltatia.iot.viewmodel.ipcamera.setting.smartlight.SmartNightLightViewModel;
import com.jaltatia.kasa_android.R;

public class ActivitySmartLightOptionBindingImpl extends ActivitySmartLightOptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 come from view ids; slots 0 to 4 are found through layout tags.
        sViewsWithIds.put(R.id.display_text, 5);
        sViewsWithIds.put(R.id.smart_light_option_layout, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.jaltatia.libbaseui.base.widget.CameraLoadingView mboundView4;
    /**
     * Created lazily on the first pass that has a handler, then reused, with only its target
     * swapped.
     */
    private ClickListenerWrapper mClickHandlerWrapper;
    /**
     * On a toggle change, writes isChecked() into viewModel.lightEnabled, and does nothing when
     * the view model or that field is null. The write sets flag 0x2. On the next pass, setChecked
     * sees the same state and leaves the toggle as it is.
     */
    private androidx.databinding.InverseBindingListener toggleandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lightEnabled
            //         is viewModel.lightEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = toggle.isChecked();
            com.jaltatia.iot.viewmodel.ipcamera.setting.smartlight.SmartNightLightViewModel viewModel = mViewModel;
            // viewModel.lightEnabled
            androidx.databinding.ObservableBoolean viewModelLightEnabled = null;

            if (viewModel != null) {

                viewModelLightEnabled = viewModel.lightEnabled;

                if (viewModelLightEnabled != null) {
                    viewModelLightEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySmartLightOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySmartLightOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for loading and 1 for lightEnabled, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[4];
        this.mboundView4.setTag(null);
        this.subtitleText.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; every mask in executeBindings (0x19, 0x1a, 0x14,
                // 0x10) contains it.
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
        // Id 125 routes to setClickHandler and id 221 to setViewModel; any other id returns false.
        // A value of the wrong type fails the cast.
        if (125 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.smartlight.SmartNightLightViewModel) variable);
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
            // Bit 0x4 is part of mask 0x14, so the next pass rebuilds the toggle's click listener
            // around the new handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.smartlight.SmartNightLightViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x19 and 0x1a, so a new view model rereads both fields and
            // re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.loading and slot 1 is viewModel.lightEnabled, as registered by
        // updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLightEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks loading dirty (0x1); any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLightEnabled(androidx.databinding.ObservableBoolean ViewModelLightEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change made during the pass schedule
        // a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // viewModel
        SmartNightLightViewModel viewModel = mViewModel;
        ClickListenerWrapper clickHandlerWrapper = null;
        // viewModel.loading
        ObservableBoolean viewModelLoading = null;
        // viewModel.loading.get()
        boolean viewModelLoadingGet = false;
        // viewModel.lightEnabled
        ObservableBoolean viewModelLightEnabled = null;
        // viewModel.lightEnabled.get()
        boolean viewModelLightEnabledGet = false;
        // viewModel.lightEnabled.get() ? dark_light_image_on : dark_light_image_off
        int viewModelLightEnabledGetDrawableDarkLightImageOnDrawableDarkLightImageOff = 0;

        // Mask 0x14 means the click handler was set (0x4) or a full rebind is due (0x10). With a
        // null handler the wrapper is skipped and clickHandlerWrapper stays null, so the toggle's
        // click listener is cleared below.
        if ((dirtyFlags & 0x14L) != 0 && clickHandler != null) {
                clickHandlerWrapper = (((mClickHandlerWrapper == null) ? (mClickHandlerWrapper = new ClickListenerWrapper()) : mClickHandlerWrapper).setValue(clickHandler));
        }
        // 0x1b is 0x1, 0x2, 0x8 and 0x10 combined, the union of the two read masks, so a
        // handler-only change (0x4) skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {

                // Example: loading becomes true and sets 0x1. Then 0x1 & 0x19 is nonzero but 0x1 &
                // 0x1a is zero, so only the loading view updates.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.loading;
                        }
                    // Registering null when there is no view model detaches the observer from the
                    // previous loading field.
                    updateRegistration(0, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lightEnabled
                            viewModelLightEnabled = viewModel.lightEnabled;
                        }
                    updateRegistration(1, viewModelLightEnabled);

                    if (viewModelLightEnabled != null) {
                        // read viewModel.lightEnabled.get()
                        viewModelLightEnabledGet = viewModelLightEnabled.get();
                    }
                    // The icon resource is dark_light_image_on when lightEnabled reads true, and
                    // dark_light_image_off otherwise, including when the view model or the field
                    // is null.
                    if((dirtyFlags & 0x1aL) != 0) {
                            if(viewModelLightEnabledGet) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                    }

                        // read viewModel.lightEnabled.get() ? dark_light_image_on : dark_light_image_off
                        viewModelLightEnabledGetDrawableDarkLightImageOnDrawableDarkLightImageOff = ((viewModelLightEnabledGet) ? (R.mipmap.dark_light_image_on) : (R.mipmap.dark_light_image_off));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

                ImageViewUtils.setIconResource(this.icon, viewModelLightEnabledGetDrawableDarkLightImageOnDrawableDarkLightImageOff);
                // The negation makes visibility the opposite of lightEnabled: true passes false
                // and false passes true.
                BindingAdapters.setVisible(this.subtitleText, !viewModelLightEnabledGet);
                CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelLightEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                BindingAdapters.setLoading(this.mboundView4, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // This is null when no handler is set, which removes any earlier listener.
                this.toggle.setOnClickListener(clickHandlerWrapper);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Attached only on a full rebind. The null OnCheckedChangeListener leaves the
                // inverse listener as the only reaction to checked changes.
                CompoundButtonBindingAdapter.setListeners(this.toggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)toggleandroidCheckedAttrChanged);
        }
    }
    /**
     * Forwards clicks to a target that can be swapped, so one listener object can be reused across
     * rebinds.
     */
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        @Override
        public void onClick(View view) {
            // value is whatever setValue last stored.
            this.value.onClick(view);
        }

        public ClickListenerWrapper setValue(
                                        android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null target, so the caller installs no listener rather than a
            // wrapper with no target.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.lightEnabled
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.lightEnabled ? dark_light_image_on : dark_light_image_off
        flag 6 (0x40L): viewModel.lightEnabled ? dark_light_image_on : dark_light_image_off
    flag mapping end*/
}
