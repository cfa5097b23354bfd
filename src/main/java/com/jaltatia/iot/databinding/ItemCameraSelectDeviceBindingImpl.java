/*
 * Binds one row of a device picker list. A SelectDeviceCallback item state supplies the title,
 * icon URL, disabled flag, status visibility and an observable selected flag, and an Integer
 * position controls a divider view. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and pushes
 * only the affected values into the views. The bits are 0x1 for a selected change, 0x2 for item
 * state, 0x4 for position, 0x8 for click listener and 0x10 for a full refresh, and a click on the
 * root row reaches the ItemClickListener together with the current position.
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

import app.bindings.BindingAdapters;

import callback.BindingClickListener;

import app.core.ItemClickListener;

public class ItemCameraSelectDeviceBindingImpl extends ItemCameraSelectDeviceBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root ConstraintLayout from binding slot 0; executeBindings sets its enabled flag and its
     * click listener.
     */
    private final ConstraintLayout mboundView0;
    /**
     * View from slot 1 whose visibility follows the position, so it is hidden on the first row.
     */
    private final View mboundView1;

    /**
     * One listener object, built in the constructor and installed on the root; it is created with
     * this binding and source id 1.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full-refresh
     * bit 0x10 at once.
     */
    private long mDirtyFlags = -1L;

    public ItemCameraSelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCameraSelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the item state's selected
        // flag; the array slots map to icon 5, title 3, selectedIcon 2 and statusText 4.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.selectedIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Forces a first full bind so that every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask that executeBindings tests, so all view groups are
                // refreshed.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setter or observable change until executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id is the one its setter reports through notifyPropertyChanged; any other id stores
        // nothing and returns false.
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
     * Bit 0x2 refreshes the title, both icons, alpha, enabled state and status visibility on the
     * next bind.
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
     * Bit 0x4 refreshes only the divider visibility.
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
     * Bit 0x8 updates no view, because the listener is read only when a click happens.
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
        // Slot 0 is the only observed field, so a change in any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemStateSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemStateSelected(ObservableBoolean ItemStateSelected, int fieldId) {
        // ObservableBoolean reports its own changes with field id 0; only then is the state icon
        // marked dirty through bit 0x1.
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
        // Copying and resetting under the lock means that a setter running during this bind sets
        // fresh bits for the next pass instead of losing them.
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
        // 0x13 covers a selected change, an item state change or a full refresh, which are the
        // inputs of the state icon.
        if ((dirtyFlags & 0x13L) != 0) {
            // 0x12 limits the title, URL, alpha and enabled values to changes of the item state
            // itself; a bare selection change skips them.
            long itemStateDirty = dirtyFlags & 0x12L;
            if (itemStateDirty != 0) {
                boolean disabled;
                // A null item state reads as an enabled row with no title, no icon URL and no
                // status text.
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
                    // These branch bits go only into the local copy; mDirtyFlags is not touched.
                    dirtyFlags |= disabled ? 0x100L : 0x80L;
                }
                enabled = !disabled;
                // Disabled rows are drawn at 40% opacity: disabled true gives 0.4F, false gives
                // 1.0F.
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
            // Moves the slot 0 listener to the current selected observable, so that replacing the
            // item state stops updates from the old one; a null value only drops the registration.
            updateRegistration(0, itemStateSelected);
            boolean selected;
            // A missing selected observable counts as not selected.
            if (itemStateSelected != null) {
                selected = itemStateSelected.get();
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                dirtyFlags |= selected ? 0x40L : 0x20L;
            }
            // icon for the selected and for the unselected state
            Context context;
            int drawableId;
            // One drawable resource id is used when the item is selected and another when it is
            // not; both are resolved with the icon view's context.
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
        // safeUnbox turns a null position into 0, so both null and 0 hide the divider, while
        // position 3 shows it.
        boolean showDivider = positionDirty != 0 && ViewDataBinding.safeUnbox(position) != 0;
        if ((dirtyFlags & 0x12L) != 0) {
            // View.setAlpha exists only from API 11, which is why the version is checked.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setAlpha(alpha);
            }
            TextViewBindingAdapter.setText(this.title, titleText);
            BindingAdapters.setPreImageUrl(this.selectedIcon, iconUrl, false);
            // A disabled item disables the whole root row.
            this.mboundView0.setEnabled(enabled);
            BindingAdapters.setVisible(this.statusText, statusViewShowing);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, stateDrawable);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is installed only on a full refresh; the object never changes, so later
            // binds need not set it again.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if (positionDirty != 0) {
            BindingAdapters.setVisible(this.mboundView1, showDivider);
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
