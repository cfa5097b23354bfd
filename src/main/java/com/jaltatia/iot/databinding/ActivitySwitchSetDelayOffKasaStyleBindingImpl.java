/*
 * Binds the alternate delay-off screen to a SwitchSetDelayOffViewModel using two
 * ObservableBooleans: getDelayOffEnabled in slot 0 (bit 0x1) and getDelaySupported in slot 1 (bit
 * 0x2). setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings shows longPressLayout
 * and checks the switch from the first boolean, picks the description text from the second, and
 * shows lockoutLayout only when both are true. The inverse listener writes the switch's checked
 * state back into the first boolean and is attached only on passes with bit 0x8.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivitySwitchSetDelayOffKasaStyleBindingImpl extends ActivitySwitchSetDelayOffKasaStyleBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six views are found by their id (slots 5 to 10) and receive no bound values; with slots 0 to
     * 4 the bindings array has 11 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_switch, 5);
        sViewsWithIds.put(R.id.rv_delay_time, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.rg_trigger, 8);
        sViewsWithIds.put(R.id.double_tap, 9);
        sViewsWithIds.put(R.id.long_press, 10);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView descriptionTextView;

    // writes the switch state back into the view model
    private InverseBindingListener switchCompatandroidCheckedAttrChanged = new InverseBindingListener() {
        // Drops the change when the view model or its getDelayOffEnabled boolean is null.
        // mViewModel is read at change time, so the listener follows whatever view model is
        // currently set.
        @Override
        public void onChange() {
            boolean checked = BindingAdaptersKt.isSwitchChecked(ActivitySwitchSetDelayOffKasaStyleBindingImpl.this.switchCompat);
            SwitchSetDelayOffViewModel viewModel = ActivitySwitchSetDelayOffKasaStyleBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitchOn = viewModel.getDelayOffEnabled();
                if (viewModelSwitchOn != null) {
                    viewModelSwitchOn.set(checked);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Slots: 0 root layout, 1 switch, 2 description text, 3 longPressLayout, 4 lockoutLayout, then
     * the id-only views 5 to 10.
     */
    public ActivitySwitchSetDelayOffKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchSetDelayOffKasaStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: slot 0 for getDelayOffEnabled, slot 1 for getDelaySupported.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.jaltatia.iot.widget.trv.ItemSettingLayout2) bindings[6]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[1]
        );
        this.lockoutLayout.setTag(null);
        this.longPressLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionTextView = (android.widget.TextView) bindings[2];
        this.descriptionTextView.setTag(null);
        this.switchCompat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 sits in every view mask (0xf, 0xd, 0xe) and is the only bit that attaches the inverse
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (221 == variableId) {
                setViewModel((com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * 0x4 is in the same view masks as 0x8 but not the listener mask, so a new view model
     * refreshes every bound view and keeps the listener already attached.
     */
    @Override
    public void setViewModel(com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Slot 0 sets bit 0x1 and slot 1 sets 0x2, each only for fieldId 0; other slots or ids return
     * false and schedule nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDoubleTapOn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitchOn(androidx.databinding.ObservableBoolean ViewModelSwitchOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeViewModelDoubleTapOn(androidx.databinding.ObservableBoolean ViewModelDoubleTapOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    /**
     * Copying and clearing the bits in one locked step keeps changes that arrive mid-pass for the
     * next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchSetDelayOffViewModel viewModel = mViewModel;
        // 0xf makes any request re-read the switch boolean, with null giving false. Bits 0x20 (on)
        // and 0x10 (off) record the outcome, and 0x20 leads to a second read of getDelaySupported
        // below.
        long switchOnDirty = dirtyFlags & 0xfL;
        ObservableBoolean viewModelDoubleTapOn = null;
        boolean viewModelSwitchOnGet;
        String description;
        boolean viewModelDoubleTapOnGet;
        if (switchOnDirty != 0) {
            ObservableBoolean viewModelSwitchOn;
            if (viewModel != null) {
                viewModelSwitchOn = viewModel.getDelayOffEnabled();
            } else {
                viewModelSwitchOn = null;
            }
            updateRegistration(0, viewModelSwitchOn);
            if (viewModelSwitchOn != null) {
                viewModelSwitchOnGet = viewModelSwitchOn.get();
            } else {
                viewModelSwitchOnGet = false;
            }
            if (switchOnDirty != 0) {
                if (viewModelSwitchOnGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0xe leaves out 0x1, so a change of only the switch boolean skips this branch.
            // Description then stays null and delay-supported false, which is why the description
            // is written only under 0xe below.
            long doubleTapDirty = dirtyFlags & 0xeL;
            if (doubleTapDirty != 0) {
                if (viewModel != null) {
                    viewModelDoubleTapOn = viewModel.getDelaySupported();
                }
                updateRegistration(1, viewModelDoubleTapOn);
                if (viewModelDoubleTapOn != null) {
                    viewModelDoubleTapOnGet = viewModelDoubleTapOn.get();
                } else {
                    viewModelDoubleTapOnGet = false;
                }
                if (doubleTapDirty != 0) {
                    if (viewModelDoubleTapOnGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // A true delay-supported value selects R.string.switch_delay_off_desc_v2; false or
                // null selects R.string.switch_delay_off_desc.
                description = viewModelDoubleTapOnGet ? this.descriptionTextView.getResources().getString(R.string.switch_delay_off_desc_v2)
                        : this.descriptionTextView.getResources().getString(R.string.switch_delay_off_desc);
            } else {
                description = null;
                viewModelDoubleTapOnGet = false;
            }
        } else {
            description = null;
            viewModelDoubleTapOnGet = false;
            viewModelSwitchOnGet = false;
        }
        // With the switch on, the delay-supported value is fetched and registered again, so the
        // lockout decision below has it even on a pass started only by bit 0x1.
        if ((dirtyFlags & 0x20L) != 0) {
            ObservableBoolean doubleTapObservable = viewModel != null ? viewModel.getDelaySupported() : viewModelDoubleTapOn;
            updateRegistration(1, doubleTapObservable);
            if (doubleTapObservable != null) {
                viewModelDoubleTapOnGet = doubleTapObservable.get();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelDoubleTapOnGet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // the lockout layout is only shown while both the switch and double tap are on
        long lockoutDirty = dirtyFlags & 0xfL;
        // lockoutLayout receives switchOn && delaySupported; for example switch off with delay
        // supported true still yields false.
        if (lockoutDirty == 0 || !viewModelSwitchOnGet) {
            viewModelDoubleTapOnGet = false;
        }
        if (lockoutDirty != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.lockoutLayout, viewModelDoubleTapOnGet);
        }
        // 0xd leaves out 0x2, so a change in delay support alone does not touch longPressLayout or
        // the switch, whose values depend only on the switch boolean.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setVisible(this.longPressLayout, viewModelSwitchOnGet);
            BindingAdaptersKt.setSwitchChecked(this.switchCompat, viewModelSwitchOnGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionTextView, description);
        }
        // Attached only under 0x8, so setViewModel (0x4) does not reattach it.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdaptersKt.setSwitchListener(this.switchCompat, switchCompatandroidCheckedAttrChanged);
        }
    }
}
