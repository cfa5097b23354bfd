/*
 * Two-way binds an SSID field and a password field to ObservableFields on the setup view model. It
 * enables and fades the confirm button from an ObservableBoolean on a second view model.
 * Model-to-view updates run in executeBindings, which reads each field, registers it in an
 * observer slot and pushes its text into the matching EditText. View-to-model updates run through
 * two inverse listeners that write the typed text back into the same fields. A field change then
 * marks its bit, so a following pass hands the value back to the view. Clicks on the button go to
 * one ClickHandler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentRobotWifiManualInputPwdBindingImpl extends FragmentRobotWifiManualInputPwdBinding implements BindingClickListener.ClickCallback {

    /**
     * There are no included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views take slots 4 to 9. The root (0) and the tagged views etSsid (1), etPassword
     * (2) and btnConfirm (3) are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.rl_content, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_tip_name, 7);
        sViewsWithIds.put(R.id.tv_tip_password, 8);
        sViewsWithIds.put(R.id.tv_password_tip, 9);
    }
    /**
     * Root LinearLayout in slot 0, with no expressions of its own.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The only click callback, built with source id 1. Dispatch ignores the id because just one
     * view uses it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // writes the edited password back into the view model
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read first. If the view model or its password field is null, that value
            // is dropped and nothing is written.
            java.lang.String viewModelPasswordGet = BindingAdapters.getTextString(etPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // ObservableField.set notifies observers when the value changes. This
                    // binding's slot 0 is one of them, so it marks 0x1 and the next pass hands the
                    // value to setTextIfDifferent for etPassword.
                    viewModelPassword.set(((java.lang.String) viewModelPasswordGet));
                }
            }
        }
    };
    // writes the edited SSID back into the view model
    private androidx.databinding.InverseBindingListener etSsidandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as the password listener. The value is dropped when mViewModel or its
            // ssid field is null.
            java.lang.String viewModelSsidGet = BindingAdapters.getTextString(etSsid);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel = mViewModel;
            // viewModel.ssid != null
            boolean viewModelSsidJavaLangObjectNull = false;
            // viewModel.ssid
            androidx.databinding.ObservableField viewModelSsid = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSsid = viewModel.getSsid();

                viewModelSsidJavaLangObjectNull = (viewModelSsid) != (null);
                if (viewModelSsidJavaLangObjectNull) {




                    // The write reaches this binding through observer slot 2, which marks 0x4 and
                    // schedules a pass that sends the value back to etSsid.
                    viewModelSsid.set(((java.lang.String) viewModelSsidGet));
                }
            }
        }
    };

    /**
     * mapBindings fills 10 slots, the highest slot (9) plus one.
     */
    public FragmentRobotWifiManualInputPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRobotWifiManualInputPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observer slots are password (0), passwordFlag (1) and ssid (2), matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the marker tags that mapBindings used, leaving getTag free on these views.
        this.btnConfirm.setTag(null);
        this.etSsid.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x40 is the full-bind bit and lies inside every mask in executeBindings (0x51, 0x62, 0x54).
     * It is also the only bit that installs the click listener and text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains; there are no child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 163, 176 and 221 are generated ids for clickHandler, viewModel and pwdViewModel. A wrong
     * value type fails on the cast, and unknown ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (176 == variableId) {
            setViewModel((com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel) variable);
        }
        else if (221 == variableId) {
            setPwdViewModel((com.jaltatia.iot.robot.onboarding.viewmodel.RobotWifiManualInputPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings tests bit 0x8, because the handler is read only at click time.
     */
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in both 0x51 and 0x54, so a new view model makes the next pass re-read and
     * re-register both the password and ssid fields.
     */
    public void setViewModel(@Nullable com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    /**
     * Bit 0x20 falls in mask 0x62, so the flag is re-read from the new view model.
     */
    public void setPwdViewModel(@Nullable com.jaltatia.iot.robot.onboarding.viewmodel.RobotWifiManualInputPwdViewModel PwdViewModel) {
        this.mPwdViewModel = PwdViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Maps observer slots to their dirty bits: slot 0 to 0x1, slot 1 to 0x2 and slot 2 to 0x4.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangePwdViewModelPasswordFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSsid((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means any change. Returning true makes the base class request a rebind.
     */
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePwdViewModelPasswordFlag(androidx.databinding.ObservableBoolean PwdViewModelPasswordFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSsid(androidx.databinding.ObservableField ViewModelSsid, int fieldId) {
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
        // Taking and zeroing the bits under the lock lets changes made during this pass schedule a
        // new one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableField viewModelPassword = null;
        com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean pwdViewModelPasswordFlag = null;
        boolean pwdViewModelPasswordFlagGet = false;
        float btnConfirmAlpha = 0;
        java.lang.String viewModelSsidGet = null;
        androidx.databinding.ObservableField viewModelSsid = null;
        com.jaltatia.iot.robot.onboarding.viewmodel.RobotWifiManualInputPwdViewModel pwdViewModel = mPwdViewModel;

        // 0x51 combines full bind, view model change and password change.
        if ((dirtyFlags & 0x51L) != 0) {



                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                // Moves observer slot 0 onto the current password field; a null field leaves
                // nothing observed in that slot.
                updateRegistration(0, viewModelPassword);


                // With a null view model or null field, viewModelPasswordGet stays null and is
                // still passed to setTextIfDifferent below.
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = (java.lang.String) viewModelPassword.get();
                }
        }
        // 0x62 combines full bind, pwdViewModel change and flag change.
        if ((dirtyFlags & 0x62L) != 0) {



                // A null pwdViewModel or null flag leaves the value false, which gives a disabled
                // button at reduced alpha.
                if (pwdViewModel != null) {
                    // read pwdViewModel.passwordFlag
                    pwdViewModelPasswordFlag = pwdViewModel.getPasswordFlag();
                }
                updateRegistration(1, pwdViewModelPasswordFlag);

                if (pwdViewModelPasswordFlag != null) {
                    // read pwdViewModel.passwordFlag.get()
                    pwdViewModelPasswordFlagGet = pwdViewModelPasswordFlag.get();
                }
            if((dirtyFlags & 0x62L) != 0) {
                if(pwdViewModelPasswordFlagGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // the confirm button is dimmed while it is disabled
                btnConfirmAlpha = ((pwdViewModelPasswordFlagGet) ? (1.0F) : (0.3F));
        }
        // 0x54 combines full bind, view model change and ssid change.
        if ((dirtyFlags & 0x54L) != 0) {



                if (viewModel != null) {
                    // read viewModel.ssid
                    viewModelSsid = viewModel.getSsid();
                }
                updateRegistration(2, viewModelSsid);


                if (viewModelSsid != null) {
                    // read viewModel.ssid.get()
                    viewModelSsidGet = (java.lang.String) viewModelSsid.get();
                }
        }
        // With the flag true, the button gets alpha 1.0 and is enabled. With it false, it gets 0.3
        // and is disabled, so a button that cannot be pressed also looks faded.
        if ((dirtyFlags & 0x62L) != 0) {

            // View.setAlpha exists only from API level 11; below that, only the enabled state is
            // applied.
            if (getBuildSdkInt() >= 11) {
                this.btnConfirm.setAlpha(btnConfirmAlpha);
            }
            this.btnConfirm.setEnabled(pwdViewModelPasswordFlagGet);
        }
        // The watchers are installed only on a full bind. The inverse listeners read mViewModel
        // each time they fire, so a new view model needs no new watchers.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback6);
            BindingAdapters.setTextWatcher(this.etSsid, null, null, null, etSsidandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // In a full bind, this runs after the watchers are installed in the same pass.
            BindingAdapters.setTextIfDifferent(this.etSsid, viewModelSsidGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            BindingAdapters.setTextIfDifferent(this.etPassword, viewModelPasswordGet);
        }
    }
    /**
     * Only one view uses a callback, so sourceId is not checked. The handler is copied once, so
     * the null check and the call see the same object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        ClickHandler clickHandler = mClickHandler;



        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.onClick(callbackArg_0);
        }
    }
    // bits of the bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
