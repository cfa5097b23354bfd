/*
 * Connects the notification device advanced settings layout to a click handler and a view model,
 * and attaches the handler to the two clickable views when a rebind runs. Each setter stores its
 * value, sets a dirty bit under the object's lock and asks for a rebind. executeBindings later
 * takes and clears those bits under the same lock and applies only the parts they mark. The
 * constructor ends with invalidateAll, so the first rebind always runs the listener step, even if
 * no setter has been called.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.notification.MessagePushViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Binds activity_notification_device_advanced_settings: the back icon (binding_1) and the more-settings card
 * (binding_2) take the click handler; the toolbar, name and switch are found by id. Dirty bits: 0x1 click
 * handler, 0x2 view model, 0x4 full invalidation.
 */
public class ActivityNotificationDeviceAdvancedSettingsBindingImpl extends ActivityNotificationDeviceAdvancedSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.allow_notifications_switch, 5);
    }

    private final ImageView mboundView1;
    private final View mboundView2;

    /**
     * Starts with every bit set, so the binding counts as pending from construction; the
     * constructor's invalidateAll then narrows it to the full-invalidation bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNotificationDeviceAdvancedSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 and 2 are the views found by tag, and 3 to 5 are the ids
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityNotificationDeviceAdvancedSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
                , (TPSwitchCompat) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // clickHandler and viewModel under the ids the app's other bindings use (151, 221).
        if (151 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((MessagePushViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MessagePushViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setter that runs meanwhile sets
            // its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickHandler;
        // 0x5 covers the click-handler and full-invalidation bits, so the view model bit alone
        // changes no view. After setViewModel the flags are 0x2, and 0x2 & 0x5 is 0. After
        // setClickHandler they are 0x1, and both views get the handler; a null handler removes
        // their click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(clickHandler);
            this.mboundView2.setOnClickListener(clickHandler);
        }
    }
}
