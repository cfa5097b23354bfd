/*
 * Binds the camera password entry screen to two view models and a click handler. Title, password
 * and checkbox state come from CameraOnBoardingViewModel, and the next button's enabled state
 * comes from InputPwdViewModel. Edits in the password field and checkbox flow back through two
 * inverse listeners, and clicks on the help text and next button go to the ClickHandler. Setters
 * and observable callbacks set bits in one dirty-flag long under the object's lock and request a
 * rebind. executeBindings takes the bits, re-reads only the values whose masks match, and
 * registers on each observable it reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import callback.BindingClickListener;

/**
 * Implements ClickCallback so the two BindingClickListener instances route back here by source id.
 */
public class FragmentCameraV2InputPwdBindingImpl extends FragmentCameraV2InputPwdBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.rl_content, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        // Slots 6 to 11 are found by id. Slots 0 to 5 (root, hint text, help text, password field,
        // checkbox, next button) are found by their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.tv_tip, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Source id 1, attached to helpText.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Source id 2, attached to nextButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Two-way path for the checkbox: each change in its checked state is written to
     * cameraOnBoardingViewModel.showPassword. If the view model or that field is null, the change
     * is dropped and the model stays as it was.
     */
    private androidx.databinding.InverseBindingListener showPasswordCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cameraOnBoardingViewModel.showPassword.get()
            //         is cameraOnBoardingViewModel.showPassword.set((boolean) callbackArg_0)
            boolean callbackArg_0 = showPasswordCheckBox.isChecked();
            com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel cameraOnBoardingViewModel = FragmentCameraV2InputPwdBindingImpl.this.cameraOnBoardingViewModel;
            boolean cameraOnBoardingViewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableBoolean cameraOnBoardingViewModelShowPassword = null;
            boolean cameraOnBoardingViewModelShowPasswordJavaLangObjectNull = false;
            cameraOnBoardingViewModelJavaLangObjectNull = (cameraOnBoardingViewModel) != (null);
            if (cameraOnBoardingViewModelJavaLangObjectNull) {

                cameraOnBoardingViewModelShowPassword = cameraOnBoardingViewModel.showPassword;

                cameraOnBoardingViewModelShowPasswordJavaLangObjectNull = (cameraOnBoardingViewModelShowPassword) != (null);
                if (cameraOnBoardingViewModelShowPasswordJavaLangObjectNull) {

                    cameraOnBoardingViewModelShowPassword.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for the password field: each text change is read through
     * BindingAdapters.getTextString and written to cameraOnBoardingViewModel.password, and nothing
     * happens if either is null. The write fires the password observable, which sets bit 0x2, so
     * the next pass passes that value back through setTextIfDifferent.
     */
    private androidx.databinding.InverseBindingListener passwordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cameraOnBoardingViewModel.password.get()
            //         is cameraOnBoardingViewModel.password.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(passwordEdit);
            androidx.databinding.ObservableField<java.lang.String> cameraOnBoardingViewModelPassword = null;
            boolean cameraOnBoardingViewModelJavaLangObjectNull = false;
            boolean cameraOnBoardingViewModelPasswordJavaLangObjectNull = false;
            com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel cameraOnBoardingViewModel = FragmentCameraV2InputPwdBindingImpl.this.cameraOnBoardingViewModel;

            cameraOnBoardingViewModelJavaLangObjectNull = (cameraOnBoardingViewModel) != (null);
            if (cameraOnBoardingViewModelJavaLangObjectNull) {

                cameraOnBoardingViewModelPassword = cameraOnBoardingViewModel.password;

                cameraOnBoardingViewModelPasswordJavaLangObjectNull = (cameraOnBoardingViewModelPassword) != (null);
                if (cameraOnBoardingViewModelPasswordJavaLangObjectNull) {

                    cameraOnBoardingViewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCameraV2InputPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, numbered 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCameraV2InputPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots used with updateRegistration and onFieldChange: 0 is
        // title, 1 is password, 2 is inputPwdViewModel.showPassword and 3 is
        // cameraOnBoardingViewModel.showPassword.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.nextButton.setTag(null);
        this.showPasswordCheckBox.setTag(null);
        this.passwordEdit.setTag(null);
        // Slot 0 is the root LinearLayout, which only this class holds.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.helpText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 become the sourceId seen in _internalCallbackOnClick.
        mCallback20 = new BindingClickListener(this, 1);
        mCallback21 = new BindingClickListener(this, 2);
        // Bit 0x80 makes the first pass read every value and attach all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits. Every mask in executeBindings contains 0x80, so a
                // full rebind skips nothing.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (150 == variableId) {
            setCameraOnBoardingViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel) variable);
        }
        else if (221 == variableId) {
            setInputPwdViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.InputPwdViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCameraOnBoardingViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel CameraOnBoardingViewModel) {
        this.cameraOnBoardingViewModel = CameraOnBoardingViewModel;
        synchronized(this) {
            // Bit 0x20 is in the title, password and checkbox masks, so all three are re-read from
            // the new model and its observables are registered again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    public void setInputPwdViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.InputPwdViewModel InputPwdViewModel) {
        this.inputPwdViewModel = InputPwdViewModel;
        synchronized(this) {
            // Bit 0x40 matches only mask 0xc4, so just the next button's enabled state is
            // recomputed.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x10 matches no mask. Clicks read clickHandler when they happen, so the rebind
            // does no view work for it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are taken and zeroed under the lock, changes that arrive mid-pass
            // set new bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null or false default when its view model or field is null, and
        // those defaults are what reach the views.
        androidx.databinding.ObservableField<java.lang.String> cameraOnBoardingViewModelTitle = null;
        boolean inputPwdViewModelShowPasswordGet = false;
        com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel cameraOnBoardingViewModel = this.cameraOnBoardingViewModel;
        androidx.databinding.ObservableField<java.lang.String> cameraOnBoardingViewModelPassword = null;
        java.lang.String cameraOnBoardingViewModelTitleGet = null;
        androidx.databinding.ObservableBoolean inputPwdViewModelShowPassword = null;
        com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.InputPwdViewModel inputPwdViewModel = this.inputPwdViewModel;
        java.lang.String cameraOnBoardingViewModelPasswordGet = null;
        androidx.databinding.ObservableBoolean cameraOnBoardingViewModelShowPassword = null;
        boolean cameraOnBoardingViewModelShowPasswordGet = false;

        // 0xab combines every bit that leads to reads from cameraOnBoardingViewModel: 0x80, 0x20,
        // 0x8, 0x2 and 0x1.
        if ((dirtyFlags & 0xabL) != 0) {

                // 0xa1 is 0x80 | 0x20 | 0x1: a full rebind, a new model, or a title change.
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (cameraOnBoardingViewModel != null) {
                            // read cameraOnBoardingViewModel.title
                            cameraOnBoardingViewModelTitle = cameraOnBoardingViewModel.title;
                        }
                        // Registers slot 0 on the current title field. When the field is null, the
                        // listener on any earlier field is removed, so an old model's title no
                        // longer marks this binding dirty.
                        updateRegistration(0, cameraOnBoardingViewModelTitle);

                        if (cameraOnBoardingViewModelTitle != null) {
                            // read cameraOnBoardingViewModel.title.get()
                            cameraOnBoardingViewModelTitleGet = cameraOnBoardingViewModelTitle.get();
                        }
                }
                // 0xa2 is 0x80 | 0x20 | 0x2.
                if ((dirtyFlags & 0xa2L) != 0) {

                        if (cameraOnBoardingViewModel != null) {
                            // read cameraOnBoardingViewModel.password
                            cameraOnBoardingViewModelPassword = cameraOnBoardingViewModel.password;
                        }
                        updateRegistration(1, cameraOnBoardingViewModelPassword);

                        if (cameraOnBoardingViewModelPassword != null) {
                            // read cameraOnBoardingViewModel.password.get()
                            cameraOnBoardingViewModelPasswordGet = cameraOnBoardingViewModelPassword.get();
                        }
                }
                // 0xa8 is 0x80 | 0x20 | 0x8.
                if ((dirtyFlags & 0xa8L) != 0) {

                        if (cameraOnBoardingViewModel != null) {
                            // read cameraOnBoardingViewModel.showPassword
                            cameraOnBoardingViewModelShowPassword = cameraOnBoardingViewModel.showPassword;
                        }
                        updateRegistration(3, cameraOnBoardingViewModelShowPassword);

                        if (cameraOnBoardingViewModelShowPassword != null) {
                            // read cameraOnBoardingViewModel.showPassword.get()
                            cameraOnBoardingViewModelShowPasswordGet = cameraOnBoardingViewModelShowPassword.get();
                        }
                }
        }
        // 0xc4 is 0x80 | 0x40 | 0x4. For example, a lone setInputPwdViewModel (0x40) reaches this
        // block but skips every block above it.
        if ((dirtyFlags & 0xc4L) != 0) {

                    if (inputPwdViewModel != null) {
                        // read inputPwdViewModel.showPassword
                        inputPwdViewModelShowPassword = inputPwdViewModel.showPassword;
                    }
                    updateRegistration(2, inputPwdViewModelShowPassword);

                    if (inputPwdViewModelShowPassword != null) {
                        // read inputPwdViewModel.showPassword.get()
                        inputPwdViewModelShowPasswordGet = inputPwdViewModelShowPassword.get();
                    }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Reads inputPwdViewModel.showPassword, not the checkbox value. The value is false
            // when that model or field is null.
            this.nextButton.setEnabled(inputPwdViewModelShowPasswordGet);
        }
        // Only invalidateAll sets 0x80, so the listeners are attached once per full rebind, not on
        // every value change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.nextButton.setOnClickListener(mCallback21);
            // The inverse listener is installed with no plain change listener, so checkbox toggles
            // only feed the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showPasswordCheckBox, null, showPasswordCheckBoxandroidCheckedAttrChanged);
            BindingAdapters.setTextWatcher(this.passwordEdit, null, null, null, passwordEditandroidTextAttrChanged);
            this.helpText.setOnClickListener(mCallback20);
        }
        // Applies the view model's checkbox value; a user toggle comes back here through slot 3
        // and bit 0x8.
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showPasswordCheckBox, cameraOnBoardingViewModelShowPasswordGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            BindingAdapters.setTextIfDifferent(this.passwordEdit, cameraOnBoardingViewModelPasswordGet);
        }
        // The view model's title is shown in hintText.
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, cameraOnBoardingViewModelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both branches pass the clicked view to the same handler; only the view passed on
        // differs.
        switch(sourceId) {
            case 1: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = this.clickHandler;

                // If no handler is set, the click is ignored.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = this.clickHandler;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeCameraOnBoardingViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCameraOnBoardingViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInputPwdViewModelShowPassword((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCameraOnBoardingViewModelShowPassword((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraOnBoardingViewModelTitle(androidx.databinding.ObservableField<java.lang.String> CameraOnBoardingViewModelTitle, int fieldId) {
        // fieldId 0 means the whole value changed, and returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCameraOnBoardingViewModelPassword(androidx.databinding.ObservableField<java.lang.String> CameraOnBoardingViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 makes the next pass re-read the password and set it on the field.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPwdViewModelShowPassword(androidx.databinding.ObservableBoolean InputPwdViewModelShowPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 only recomputes the next button's enabled state.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCameraOnBoardingViewModelShowPassword(androidx.databinding.ObservableBoolean CameraOnBoardingViewModelShowPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 only re-applies the checkbox state.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x80 before
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cameraOnBoardingViewModel.title
        flag 1 (0x2L): cameraOnBoardingViewModel.password
        flag 2 (0x4L): inputPwdViewModel.showPassword
        flag 3 (0x8L): cameraOnBoardingViewModel.showPassword
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): cameraOnBoardingViewModel
        flag 6 (0x40L): inputPwdViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
