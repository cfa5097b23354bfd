/*
 * Drives the failure layout from a Boolean state LiveData, an ObservableBoolean flag and one click
 * listener. Setters register the observables in slots 0 and 1, set dirty bits 0x1, 0x2 or 0x4 and
 * request a rebind; onFieldChange sets the same bits when a registered value changes.
 * executeBindings takes and clears the bits, then updates the primary button's text from the flag,
 * both buttons' listener, and both buttons' enabled state and alpha from the LiveData. Bit 0x8
 * forces all three groups.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentNorlaVioFailBindingImpl extends FragmentNorlaVioFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Icon, title and hint are found by id at slots 3 to 5; the buttons at 1 and 2 and the
        // root at 0 are found by tag.
        sViewsWithIds.put(R.id.iv_success, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentNorlaVioFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentNorlaVioFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observer slots used by setStateLiveData and setFlag.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to every mask tested in executeBindings (0x9, 0xa, 0xc), so the
                // first pass sets the text, the listeners and the enabled state.
                mDirtyFlags = 0x8L;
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
        // Ids 128, 52 and 151 map to the three setters; anything else is rejected with false.
        if (128 == variableId) {
            setStateLiveData((androidx.lifecycle.LiveData) variable);
        }
        else if (52 == variableId) {
            setFlag((androidx.databinding.ObservableBoolean) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateLiveData(@Nullable androidx.lifecycle.LiveData StateLiveData) {
        // Slot 0 registration drops the observer on any earlier LiveData; updates arrive only
        // while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, StateLiveData);
        this.mStateLiveData = StateLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    /**
     * Registering in slot 1 unhooks a previously set flag, so only the current one can mark bit
     * 0x2.
     */
    public void setFlag(@Nullable androidx.databinding.ObservableBoolean Flag) {
        updateRegistration(1, Flag);
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * The listener is not observed, so replacing it takes effect only through this setter and the
     * next rebind.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData and slot 1 the flag; each cast matches what its setter
        // registered.
        switch (localFieldId) {
            case 0 :
                return onChangeStateLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.LiveData StateLiveData, int fieldId) {
        // Field id 0 is the whole-value change that LiveData updates and ObservableBoolean.set
        // report; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(androidx.databinding.ObservableBoolean Flag, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData stateLiveData = mStateLiveData;
        androidx.databinding.ObservableBoolean flag = mFlag;
        android.view.View.OnClickListener clickListener = mClickListener;
        float stateEnableAlpha = 0f;
        boolean stateValueNotBoolean = false;
        boolean flagGet = false;
        java.lang.String flagJavaLangObjectNullRString = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // A null LiveData or value unboxes to false, leaving both buttons enabled at alpha 1;
            // the value must be a Boolean or the cast throws.
            boolean stateValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(stateLiveData != null ? (java.lang.Boolean) stateLiveData.getValue() : null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (stateValueBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // buttons are dimmed and disabled while the state value is true
            stateEnableAlpha = stateValueBoolean ? 0.5f : 1f;
            stateValueNotBoolean = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!stateValueBoolean));
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // With no flag set, flagGet stays false and the button shows the common_cancel
                // string.
                if (flag != null) {
                    flagGet = flag.get();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(flagGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Example: flag true selects rate_positive_dialog_negative_btn_text; flag false or
                // absent selects common_cancel. The lookup uses the primary button's resources.
                flagJavaLangObjectNullRString = primaryButton.getResources().getString(flagGet ? R.string.rate_positive_dialog_negative_btn_text : R.string.common_cancel);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Runs for mask 0xa, that is, a flag change or a full rebind; a state change alone
            // leaves the text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, flagJavaLangObjectNullRString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both buttons share the listener, so it must branch on the clicked view.
            this.primaryButton.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.primaryButton.setEnabled(stateValueNotBoolean);
            this.secondaryButton.setEnabled(stateValueNotBoolean);
            // setAlpha is only called on API 11 and later; earlier builds keep full opacity but
            // still change the enabled state.
            if (getBuildSdkInt() >= 11) {
                this.primaryButton.setAlpha(stateEnableAlpha);
                this.secondaryButton.setAlpha(stateEnableAlpha);
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateLiveData
        flag 1 (0x2L): flag
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): flag.get() false
        flag 5 (0x20L): flag.get() true
        flag 6 (0x40L): state value false
        flag 7 (0x80L): state value true
    flag mapping end*/
}
