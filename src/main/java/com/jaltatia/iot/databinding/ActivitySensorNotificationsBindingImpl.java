/*
 * Binds the sensor notification settings screen: it attaches one shared click listener to seven of
 * its views and passes work on to an included close-tips layout binding. The constructor maps the
 * inflated tree into a 17-slot array, hands the typed views to the parent, registers the included
 * binding and schedules a full pass. setClickListener and changes reported by the included binding
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the object lock and reapplies only what they cover.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public class ActivitySensorNotificationsBindingImpl extends ActivitySensorNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    // bit 0: included close-tips layout, bit 1: click listener, bit 2: full rebind
    private long mDirtyFlags = -1L;

    static {
        // The count of 17 matches the array length given to mapBindings. The include sits inside
        // the root view (slot 0), and its binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_me_notification_switch_close_tips"}, new int[]{8}, new int[]{R.layout.layout_me_notification_switch_close_tips});
        // These views are located by id, not by binding tag, and fill slots 9 to 16 of the array.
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

    public ActivitySensorNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivitySensorNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for the included binding. The casts
        // must follow the parent constructor's parameter order exactly: several parameters share a
        // type, so a swap would still compile.
        super(bindingComponent, root, 1
                , (View) bindings[13]
                , (LayoutMeNotificationSwitchCloseTipsBinding) bindings[8]
                , (ItemSettingLayout) bindings[7]
                , (TextView) bindings[14]
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[4]
                , (RadioGroup) bindings[16]
                , (TPSwitchCompat) bindings[12]
                , (Toolbar) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
        );
        // Registers the include so that its change notifications arrive in onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.closeTipsLayout);
        // Clears the tag that mapBindings used to locate each bound view, leaving those views with
        // a null tag.
        this.itemCustomTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbAlways.setTag(null);
        this.rbCustom.setTag(null);
        this.rbOnlyDay.setTag(null);
        this.rbOnlyNight.setTag(null);
        this.tvOnlyDay.setTag(null);
        this.tvOnlyNight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any earlier bits, including the all-ones start value, with the
            // full-rebind bit alone.
            mDirtyFlags = 0x4L;
        }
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
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (closeTipsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 151 is accepted. Any other id returns false, so the caller knows it was
        // not handled.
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
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // A fieldId of 0 reports that the whole included binding changed. Other field ids return
        // false and cause no rebind.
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
            // Reading and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // Mask 0x6 covers bits 1 and 2. After setClickListener the flags are 0x2, and 0x2 & 0x6 is
        // nonzero, so all seven views get the listener. A close-tips change alone gives 0x1, and
        // 0x1 & 0x6 is 0, so the listeners are left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // Every view receives the same listener object, so the listener itself must tell the
            // clicks apart. Passing null clears the listener on all seven views.
            this.itemCustomTime.setOnClickListener(clickListener);
            this.rbAlways.setOnClickListener(clickListener);
            this.rbCustom.setOnClickListener(clickListener);
            this.rbOnlyDay.setOnClickListener(clickListener);
            this.rbOnlyNight.setOnClickListener(clickListener);
            this.tvOnlyDay.setOnClickListener(clickListener);
            this.tvOnlyNight.setOnClickListener(clickListener);
        }
        // Runs on every pass, whatever the flags, so the included binding can apply its own
        // pending changes.
        executeBindingsOn(closeTipsLayout);
    }
}
