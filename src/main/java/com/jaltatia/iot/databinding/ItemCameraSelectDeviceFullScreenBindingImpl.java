/*
 * Binds one full-screen device picker row. The item state supplies the title, avatar URL, disabled
 * flag, subtitle visibility and an observable selected flag, and the position sets the avatar's
 * top margin. Setters record dirty bits (0x1 selected, 0x2 item state, 0x4 position, 0x8 listener,
 * 0x10 full refresh) and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose inputs changed. A click on the root row is passed, with the current
 * position, to the ItemClickListener.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.SelectDeviceViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

import callback.BindingClickListener;

import app.core.ItemClickListener;

public class ItemCameraSelectDeviceFullScreenBindingImpl extends ItemCameraSelectDeviceFullScreenBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the bottom_divider id to slot 5 so mapBindings can find a view that carries no binding
     * tag; that view's tag is never cleared and it is never bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_divider, 5);
    }
    /**
     * Every bit is set at first, and invalidateAll in the constructor narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    /**
     * Single listener instance, built with this binding and source id 1, installed on the root in
     * executeBindings.
     */
    private final View.OnClickListener mCallback12;

    public ItemCameraSelectDeviceFullScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCameraSelectDeviceFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the selected flag; the slots map to avatar 1, title 2,
        // subtitle 3, icon 4 and bottomDivider 5.
        super(bindingComponent, root, 1
            , (View) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the binding tags of the tag-mapped views once they have been located.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new BindingClickListener(this, 1);
        // Forces a first full bind so the row never shows unbound values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so the next bind updates
                // every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or selected change until executeBindings resets the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids match those that the setters pass to notifyPropertyChanged; other ids are rejected
        // with false.
        if (63 == variableId) {
            setItemState((SelectDeviceViewModel.SelectDeviceCallback) variable);
        }
        else if (161 == variableId) {
            setPosition((Integer) variable);
        }
        else if (23 == variableId) {
            setClickListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 refreshes title, avatar, icon alpha, enabled state, subtitle and state icon.
     */
    public void setItemState(SelectDeviceViewModel.SelectDeviceCallback ItemState) {
        this.mItemState = ItemState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x4 refreshes only the avatar's top margin.
     */
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    /**
     * Bit 0x8 changes no view, because the listener is read when the click happens.
     */
    public void setClickListener(ItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selected flag, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemStateSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemStateSelected(ObservableBoolean ItemStateSelected, int fieldId) {
        // Field id 0 is how ObservableBoolean reports a change to its value; it sets bit 0x1 so
        // that only the state icon is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps changes made during this bind for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectDeviceViewModel.SelectDeviceCallback itemState = mItemState;
        Integer position = mPosition;
        ObservableBoolean itemStateSelected = null;
        String iconUrl = null;
        float alpha = 0.0F;
        boolean statusViewShowing;
        String titleText;
        boolean enabled;
        Drawable stateDrawable;
        // 0x13 covers the inputs of the state icon: selected flag, item state or full refresh.
        if ((dirtyFlags & 0x13L) != 0) {
            long itemStateDirty = dirtyFlags & 0x12L;
            if (itemStateDirty != 0) {
                boolean disabled;
                // With a null item state the row is enabled and untitled, with no avatar URL and a
                // hidden subtitle.
                if (itemState != null) {
                    iconUrl = itemState.iconUrl;
                    disabled = itemState.disabled;
                    statusViewShowing = itemState.statusViewShowing;
                    titleText = itemState.title;
                } else {
                    titleText = null;
                    iconUrl = null;
                    statusViewShowing = false;
                    disabled = false;
                }
                if (itemStateDirty != 0) {
                    // The branch bits go only into the local copy.
                    dirtyFlags |= disabled ? 0x400L : 0x200L;
                }
                enabled = !disabled;
                // A disabled item draws its icon at alpha 0.4F; an enabled one draws it at 1.0F.
                alpha = disabled ? 0.4F : 1.0F;
            } else {
                titleText = null;
                iconUrl = null;
                statusViewShowing = false;
                enabled = false;
            }
            if (itemState != null) {
                itemStateSelected = itemState.selected;
            }
            // Re-points slot 0 at the current selected observable, so that an item state that has
            // been replaced no longer triggers rebinds.
            updateRegistration(0, itemStateSelected);
            boolean selected;
            if (itemStateSelected != null) {
                // A null observable is treated as not selected.
                selected = itemStateSelected.get();
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                dirtyFlags |= selected ? 0x100L : 0x80L;
            }
            // icon for the selected and for the unselected state
            Context context;
            int drawableId;
            // Chooses between the selected and the unselected drawable resource, both resolved
            // with the icon view's context.
            if (selected) {
                context = this.icon.getContext();
                drawableId = 2131235721;
            } else {
                context = this.icon.getContext();
                drawableId = 2131235186;
            }
            stateDrawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            stateDrawable = null;
            titleText = null;
            statusViewShowing = false;
            enabled = false;
        }
        long positionDirty = dirtyFlags & 0x14L;
        int avatarMargin;
        if (positionDirty != 0) {
            // safeUnbox treats a null position as 0, so null counts as the first row.
            boolean isFirst = ViewDataBinding.safeUnbox(position) == 0;
            if (positionDirty != 0) {
                dirtyFlags |= isFirst ? 0x40L : 0x20L;
            }
            // The first row gets top margin 0 and every other row gets 2, for example position 0
            // gives 0 and position 4 gives 2, in the units BindingAdapters.setTopMargin applies.
            avatarMargin = isFirst ? 0 : 2;
        } else {
            avatarMargin = 0;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // setAlpha on a View needs API 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setAlpha(alpha);
            }
            TextViewBindingAdapter.setText(this.title, titleText);
            BindingAdapters.setPreImageUrl(this.avatar, iconUrl, false);
            // A disabled item also disables the row's root view.
            this.mboundView0.setEnabled(enabled);
            BindingAdapters.setVisible(this.subtitle, statusViewShowing);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, stateDrawable);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Applied on a position change or a full refresh, since the mask 0x14 covers both.
            BindingAdapters.setTopMargin(this.avatar, avatarMargin);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is set only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        ItemClickListener clickListener = mClickListener;
        Integer position = mPosition;

        if (clickListener != null) {
            clickListener.onItemClick(view, ViewDataBinding.safeUnbox(position));
        }
    }

}
