/*
 * Binds a password form in both directions. In executeBindings, values flow from the two view
 * models into the views. The same pass registers watchers on four observables (local field ids 0
 * to 3), so their changes come back through onFieldChange as dirty bits. Edits to the checkbox and
 * the password field flow back through two InverseBindingListeners into the same observables.
 * Setters and observable callbacks only set bits in mDirtyFlags under a lock and request a rebind;
 * executeBindings takes all bits at once and refreshes just the views whose masks match. Clicks on
 * actionButton and tvStatus reach the click handler through _internalCallbackOnClick.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotWifiInputPwdViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

public class FragmentRobotWifiInputPwdBindingImpl extends FragmentRobotWifiInputPwdBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 11 are found by id. Slots 0 to 5 (the root, tvHint, tvStatus,
        // passwordEditText, the checkbox and actionButton) are found by tag, and exactly those
        // views get setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.rl_content, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
    }
    private final LinearLayout rootLayout;
    /**
     * Both click listeners are final and are attached only on a full rebind. A replaced handler is
     * picked up when a click happens, not by reattaching.
     */
    private final android.view.View.OnClickListener actionClickListener;
    private final android.view.View.OnClickListener tipClickListener;
    /**
     * Called through the checked-change listener installed on a full rebind. If the view model or
     * its observable is null, the edit is dropped silently. After set(), the observable's callback
     * marks 0x1, and the next pass calls setChecked with the same value. The adapter then leaves
     * the view alone because the state already matches, which ends the loop.
     */
    private InverseBindingListener showPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back into viewModel.getWifiValid()
            boolean callbackArg_0 = showPasswordCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel = mViewModel;
            // viewModel.getWifiValid()
            androidx.databinding.ObservableBoolean viewModelWifiValid = null;
            // viewModel.getWifiValid() != null
            boolean viewModelWifiValidJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiValid = viewModel.getWifiValid();

                viewModelWifiValidJavaLangObjectNull = (viewModelWifiValid) != (null);
                if (viewModelWifiValidJavaLangObjectNull) {

                    viewModelWifiValid.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Called by the text watcher installed on a full rebind. As on the checkbox path, the edit is
     * dropped when the view model or its password field is null. Setting the observable marks 0x2,
     * and the next pass hands the same string back to setTextIfDifferent.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getPassword()
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(passwordEditText);
            // viewModel.getPassword()
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.getPassword() != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentRobotWifiInputPwdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRobotWifiInputPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 is the number of observables this binding watches, matching local field
        // ids 0 to 3 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (Button) bindings[5]
            , (CheckBox) bindings[4]
            , (DrawableEditText) bindings[3]
            , (LinearLayout) bindings[8]
            , (ScrollView) bindings[7]
            , (Toolbar) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            );
        this.actionButton.setTag(null);
        this.showPasswordCheckBox.setTag(null);
        this.passwordEditText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHint.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new BindingClickListener(this, 2);
        tipClickListener = new BindingClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x80 (full rebind), so the first pass attaches
        // the listeners and reads every observable.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the three handled here.
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (176 == variableId) {
            setViewModel((RobotSetupViewModel) variable);
        }
        else if (221 == variableId) {
            setWifiInputPwdViewModel((RobotWifiInputPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x10 appears in none of executeBindings' masks, so this rebind refreshes no view; the new
     * handler takes effect on the next click.
     */
    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * 0x20 is part of masks 0xa1, 0xa2 and 0xa8. A new view model therefore makes the next pass
     * re-fetch and re-register wifiValid, password and ssid, which moves the watchers off the old
     * view model's observables.
     */
    public void setViewModel(RobotSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    /**
     * 0x40 is only in 0xc4, so only the password flag and actionButton's enabled state are
     * refreshed.
     */
    public void setWifiInputPwdViewModel(RobotWifiInputPwdViewModel WifiInputPwdViewModel) {
        this.mWifiInputPwdViewModel = WifiInputPwdViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the ones passed to updateRegistration: 0 is wifiValid, 1 is password,
        // 2 is passwordFlag and 3 is ssid. A true result asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onCheckedFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onPasswordChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local id 0, wifiValid. Only a notification with field id 0, which a plain set() on
     * these observables reports, marks the bit; any other id returns false and changes nothing.
     */
    private boolean onCheckedFlagChanged(androidx.databinding.ObservableBoolean ViewModelCheckedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 3, registered for viewModel.getSsid(), and marks 0x8.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 2, the password flag of wifiInputPwdViewModel, and marks 0x4.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean WifiInputPwdViewModelPasswordFlag, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a change that lands while
            // views are being updated sets fresh bits, which the next pass handles.
            mDirtyFlags = 0;
        }
        // viewModel
        RobotSetupViewModel viewModel = mViewModel;
        // wifiInputPwdViewModel
        RobotWifiInputPwdViewModel wifiInputPwdViewModel = mWifiInputPwdViewModel;
        // wifiInputPwdViewModel.getPasswordFlag().get()
        boolean wifiInputPwdViewModelPasswordFlagGet = false;
        // viewModel.getWifiValid().get()
        boolean viewModelWifiValidGet = false;
        // viewModel.getPassword().get()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.getSsid().get()
        java.lang.String viewModelSsidGet = null;

        // 0xab is the union of the three inner masks. Each inner mask is its own observable bit
        // plus 0x20 (view model replaced) plus 0x80 (full rebind); for example, 0xa1 is 0x80, 0x20
        // and 0x1.
        if ((dirtyFlags & 0xabL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                ObservableBoolean viewModelWifiValid = null;
                if (viewModel != null) {
                    viewModelWifiValid = viewModel.getWifiValid();
                }
                // When the view model is null, registering null removes the previous watcher and
                // the value stays false, so the checkbox shows as unchecked.
                updateRegistration(0, viewModelWifiValid);
                if (viewModelWifiValid != null) {
                    viewModelWifiValidGet = viewModelWifiValid.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                ObservableField<String> viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                // Re-registering on every pass keeps the watcher on whichever observable the
                // current view model returns. With no view model, the password text becomes null.
                updateRegistration(1, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableField<String> viewModelSsid = null;
                if (viewModel != null) {
                    viewModelSsid = viewModel.getSsid();
                }
                updateRegistration(3, viewModelSsid);
                if (viewModelSsid != null) {
                    viewModelSsidGet = viewModelSsid.get();
                }
            }
        }
        // 0xc4 is 0x4 (flag changed), 0x40 (view model replaced) or 0x80 (full rebind). For
        // example, setWifiInputPwdViewModel(null) leaves 0x40, the flag reads false, and
        // actionButton is disabled.
        if ((dirtyFlags & 0xc4L) != 0) {
            ObservableBoolean wifiInputPwdViewModelPasswordFlag = null;
            if (wifiInputPwdViewModel != null) {
                wifiInputPwdViewModelPasswordFlag = wifiInputPwdViewModel.getPasswordFlag();
            }
            updateRegistration(2, wifiInputPwdViewModelPasswordFlag);
            if (wifiInputPwdViewModelPasswordFlag != null) {
                wifiInputPwdViewModelPasswordFlagGet = wifiInputPwdViewModelPasswordFlag.get();
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.actionButton.setEnabled(wifiInputPwdViewModelPasswordFlagGet);
        }
        // After construction this runs once, unless invalidateAll is called again.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setOnClickListener(actionClickListener);
            CompoundButtonBindingAdapter.setListeners(this.showPasswordCheckBox, null, showPasswordListener);
            BindingAdapters.setTextWatcher(this.passwordEditText, null, null, null, passwordTextListener);
            this.tvStatus.setOnClickListener(tipClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The adapter writes only when the state differs, which stops the two-way update from
            // looping.
            CompoundButtonBindingAdapter.setChecked(this.showPasswordCheckBox, viewModelWifiValidGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            BindingAdapters.setTextIfDifferent(this.passwordEditText, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, viewModelSsidGet);
        }
    }
    // Both click sources forward to the click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read at click time. A null handler makes the click do nothing, a replaced
        // handler applies immediately, and ids other than 1 and 2 are ignored.
        switch(sourceId) {
            case 2: {
                // clickHandler
                ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // clickHandler
                ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getWifiValid()
        flag 1 (0x2L): viewModel.getPassword()
        flag 2 (0x4L): wifiInputPwdViewModel.getPasswordFlag()
        flag 3 (0x8L): viewModel.getSsid()
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): wifiInputPwdViewModel
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
