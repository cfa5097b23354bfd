/*
 * Shows one region entry as a toggle and a name, and forwards taps on the row to the selection
 * listener. The item's checked flag and title field are observed in slots 0 and 1 and are
 * re-registered whenever a new item is bound. Later changes to either one then refresh the toggle
 * or the text without rebinding the whole row. The listener is never attached to a view: the click
 * callback reads it, together with the item, at the moment of the tap.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.view.login.RegionListNewAdapter;

import callback.BindingClickListener;
import app.viewmodel2.RegionItem;

public class ItemRegionListContentBindingImpl extends ItemRegionListContentBinding implements BindingClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The bits are 0x1 checked changed, 0x2 title changed, 0x4 listener set, 0x8 item set and 0x10
     * full refresh.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final ToggleButton mboundView1;
    private final TextView mboundView2;
    /**
     * Created once in the constructor, with this binding as its ClickCallback and 1 as its id, and
     * reused for every bind.
     */
    private final View.OnClickListener mCallback2;
    private ItemRegionListContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for item.checked and 1 for item.title.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ToggleButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback2 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    public ItemRegionListContentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeItemName(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemIsChosen(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int position, View view) {
        // Reads the listener and the item at tap time, so the newest values are used even before a
        // rebind has run.
        RegionListNewAdapter.RegionSelectionListener regionSelectionListener = this.listener;
        RegionItem regionItem = this.item;
        // Reports only when the listener, item, title field and subtitle field are all non-null.
        // The title's value and the subtitle's value become the two arguments, and either value
        // may itself be null.
        if (regionSelectionListener != null && regionItem != null) {
            ObservableField<String> name = regionItem.title;
            if (name != null) {
                String strName = name.get();
                ObservableField<String> code = regionItem.subtitle;
                if (code != null) {
                    regionSelectionListener.onRegionSelected(strName, code.get());
                }
            }
        }
    }

    @Override
    public void setListener(@Nullable RegionListNewAdapter.RegionSelectionListener regionSelectionListener) {
        this.listener = regionSelectionListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Bit 0x4 appears in no mask of executeBindings. A new listener needs no view update
        // because the click callback reads it directly.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RegionItem regionItem = this.item;
        boolean chosen = false;
        String name = null;
        // Mask 27 means item, full refresh, checked or title changed. Inside it, mask 25 handles
        // the toggle and mask 26 the text, so a title change (0x2) alone does not reread checked.
        if ((27 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean isChosen;
                if (regionItem != null) {
                    isChosen = regionItem.checked;
                } else {
                    isChosen = null;
                }
                // Registering null when the item is null drops the old item's observer. A null
                // flag leaves chosen false, so the toggle is unchecked.
                updateRegistration(0, isChosen);
                if (isChosen != null) {
                    chosen = isChosen.get();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                ObservableField<String> nameField = regionItem != null ? regionItem.title : null;
                updateRegistration(1, nameField);
                if (nameField != null) {
                    name = nameField.get();
                }
            }
        }

        if ((dirtyFlags & 16) != 0) {
            // Attached only on a full refresh. The callback object never changes, so later binds
            // have no need to attach it again.
            this.mboundView0.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 25) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, chosen);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }

    @Override
    public void setItem(@Nullable RegionItem regionItem) {
        this.item = regionItem;
        synchronized (this) {
            // Marks only bit 0x8, and executeBindings then re-registers both observables for the
            // new item.
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask of executeBindings and is the only bit that attaches the click
            // callback.
            this.mDirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the checked flag and slot 1 the title, matching the updateRegistration calls.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeItemName((ObservableField<String>) object, fieldId);
        }
        return onChangeItemIsChosen((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, and a value of the wrong type throws ClassCastException at
        // its cast.
        if (11 == variableId) {
            this.setListener((RegionListNewAdapter.RegionSelectionListener) variable);
            return true;
        } else if (223 == variableId) {
            this.setItem((RegionItem) variable);
            return true;
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
