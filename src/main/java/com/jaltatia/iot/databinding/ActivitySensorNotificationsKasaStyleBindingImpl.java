/*
 * Binds the Kasa-style sensor notification screen. It fills the parent's view fields from a
 * 17-slot mapping of the inflated tree, then sets one click listener on seven of those views. An
 * included close-tips binding is registered as observed slot 0; its change reports, together with
 * setClickListener, set bits in mDirtyFlags and queue a rebind. Each binding pass clears the flags
 * under the lock, resets the listeners only when the listener bit or full-rebind bit is set, and
 * always lets the include run its own bindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public class ActivitySensorNotificationsKasaStyleBindingImpl extends ActivitySensorNotificationsKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    // bit 0: included close-tips layout, bit 1: click listener, bit 2: full rebind
    private long mDirtyFlags = -1L;

    static {
        // 17 slots in total. The close-tips include is a child of the root in slot 0, and its
        // binding occupies slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_me_notification_switch_close_tips"}, new int[]{8}, new int[]{R.layout.layout_me_notification_switch_close_tips});
        // Views without binding tags are looked up by id and placed in slots 9 through 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_title, 10);
        sViewsWithIds.put(R.id.tv_notification, 11);
        sViewsWithIds.put(R.id.switch_notification, 12);
        sViewsWithIds.put(R.id.bottom_divider, 13);
        sViewsWithIds.put(R.id.item_notification_desc, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.rg_time, 16);
    }

    public ActivitySensorNotificationsKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivitySensorNotificationsKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio slots do not follow the field names: radioOptionOne is slot 1, Two is slot 6,
        // Three is slot 2 and Four is slot 4. When editing, check the slot indexes, not the names.
        // The single local field is observed slot 0, used by the include.
        super(bindingComponent, root, 1
                , (View) bindings[13]
                , (LayoutMeNotificationSwitchCloseTipsBinding) bindings[8]
                , (ItemSettingLayout) bindings[7]
                , (TextView) bindings[14]
                , (TPRadioButton) bindings[1]
                , (TPRadioButton) bindings[6]
                , (TPRadioButton) bindings[2]
                , (TPRadioButton) bindings[4]
                , (RadioGroup) bindings[16]
                , (TPSwitchCompat) bindings[12]
                , (Toolbar) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
        );
        // Without this call, changes inside the close-tips binding would never reach
        // onFieldChange.
        setContainedBinding(this.closeTipsLayout);
        // Resets the tags that marked these views for mapBindings, so each view ends up with a
        // null tag.
        this.itemNotify.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioOptionOne.setTag(null);
        this.radioOptionTwo.setTag(null);
        this.radioOptionThree.setTag(null);
        this.radioOptionFour.setTag(null);
        this.tvNotifyHint.setTag(null);
        this.tvNotifyStatus.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so after this call only the full-rebind bit 0x4 is set.
            mDirtyFlags = 0x4L;
        }
        // A full rebind of this screen also forces one in the include.
        closeTipsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include keeps this method returning true even when mDirtyFlags is 0.
        if (closeTipsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 151 is routed to setClickListener; any other id returns false, meaning
        // unhandled.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the property change before the rebind is queued.
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same owner, so both bindings follow one lifecycle.
        closeTipsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCloseTips((LayoutMeNotificationSwitchCloseTipsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCloseTips(LayoutMeNotificationSwitchCloseTipsBinding CloseTips, int fieldId) {
        // Field id 0 means the included binding as a whole changed and sets bit 0. Other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot lets new changes made during this pass mark bits for the following
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // For a full rebind the flags are 0x4, and 0x4 & 0x6 is 0x4, so the listeners are set. A
        // close-tips change alone leaves 0x1, which fails the test, and only the include is
        // rebound below.
        if ((dirtyFlags & 0x6L) != 0) {
            // One listener instance serves all seven views, so it must tell them apart itself. A
            // null listener clears them all.
            this.itemNotify.setOnClickListener(clickListener);
            this.radioOptionOne.setOnClickListener(clickListener);
            this.radioOptionTwo.setOnClickListener(clickListener);
            this.radioOptionThree.setOnClickListener(clickListener);
            this.radioOptionFour.setOnClickListener(clickListener);
            this.tvNotifyHint.setOnClickListener(clickListener);
            this.tvNotifyStatus.setOnClickListener(clickListener);
        }
        // Always executed, independent of dirtyFlags, so the include applies whatever it has
        // pending.
        executeBindingsOn(closeTipsLayout);
    }
}
