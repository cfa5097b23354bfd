/*
 * Animates the debug floating window from two ObservableBoolean inputs. infoVisible zooms the two
 * debug icons, settingsVisible slides the info and settings cards against each other, and both
 * together decide which card is zoomed. Each setter registers its observable under a local id, so
 * later value changes come back through onFieldChange and set the same dirty bit. executeBindings
 * then reads the values, derives the card states and runs only the animations whose inputs
 * changed.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.view2.ViewAnimationsKt;

public class LayoutDebugFloatingWindowBindingImpl extends LayoutDebugFloatingWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 8 hold views found by id; slot 0 is the root and slots 1 to 4 are the other
        // views the constructor clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_show_btn, 5);
        sViewsWithIds.put(R.id.tv_debug_info_empty_hint, 6);
        sViewsWithIds.put(R.id.rv_info_cards, 7);
        sViewsWithIds.put(R.id.rv_setting_cards, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutDebugFloatingWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutDebugFloatingWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for infoVisible and id 1 for settingsVisible, matching the
        // updateRegistration calls in the setters.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.cardInfo.setTag(null);
        this.cardSettings.setTag(null);
        this.ivDebugOne.setTag(null);
        this.ivDebugTwo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind and is in the masks 0x7, 0x6 and 0x5, so the
                // first bind runs all three animation groups with both inputs read.
                mDirtyFlags = 0x4L;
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
        if (72 == variableId) {
            setInfoVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else if (82 == variableId) {
            setSettingsVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoVisible(@Nullable androidx.databinding.ObservableBoolean InfoVisible) {
        // Registration comes first, so the new observable rather than the old one is the one whose
        // changes reach onChangeInfoVisible; a null argument leaves the value read as false.
        updateRegistration(0, InfoVisible);
        this.infoVisible = InfoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setSettingsVisible(@Nullable androidx.databinding.ObservableBoolean SettingsVisible) {
        updateRegistration(1, SettingsVisible);
        this.settingsVisible = SettingsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSettingsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoVisible(androidx.databinding.ObservableBoolean InfoVisible, int fieldId) {
        // ObservableBoolean signals a value change with field id 0; returning true makes the base
        // class schedule a rebind with bit 0x1 set, and the settings handler below does the same
        // with 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsVisible(androidx.databinding.ObservableBoolean SettingsVisible, int fieldId) {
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
        ObservableBoolean infoVisible = this.infoVisible;
        ObservableBoolean settingsVisible = this.settingsVisible;
        boolean infoVisibleGet = false;
        boolean settingsVisibleGet = false;
        boolean settingsHidden = false;
        boolean cardInfoZoomed = false;
        boolean cardSettingsZoomed = false;

        // Example: only infoVisible changed (0x1) and it is true, so bits 0x50 are added. The 0x6
        // block is skipped, but the 0x50 block below still reads settingsVisible; if that is true,
        // settingsHidden is false, cardInfoZoomed is true and cardSettingsZoomed is false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (infoVisible != null) {
                // read infoVisible.get()
                infoVisibleGet = infoVisible.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(infoVisibleGet) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (settingsVisible != null) {
                // read settingsVisible.get()
                settingsVisibleGet = settingsVisible.get();
            }
            settingsHidden = !settingsVisibleGet;
        }
        // Needed because the zoom results below use settingsVisible even when only infoVisible
        // changed. When infoVisible is false only 0x28 is added, settingsVisible is not read, and
        // both zoom results are false anyway.
        if ((dirtyFlags & 0x50L) != 0) {
            if (settingsVisible != null) {
                settingsVisibleGet = settingsVisible.get();
            }
            if ((dirtyFlags & 0x40L) != 0) {
                settingsHidden = !settingsVisibleGet;
            }
        }
        // cardInfo zooms only when both inputs are true, and cardSettings only when info is shown
        // and settings are not; with info hidden, both get false.
        if ((dirtyFlags & 0x7L) != 0) {
            // read infoVisible.get() ? settingsVisible.get() : false
            cardInfoZoomed = infoVisibleGet ? settingsVisibleGet : false;
            // read infoVisible.get() ? !settingsVisible.get() : false
            cardSettingsZoomed = infoVisibleGet ? settingsHidden : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewAnimationsKt.toggleZoom(this.cardInfo, cardInfoZoomed);
            ViewAnimationsKt.toggleZoom(this.cardSettings, cardSettingsZoomed);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // cardInfo follows settingsVisible and cardSettings follows its negation, so one card
            // always gets true and the other false.
            ViewAnimationsKt.toggleSlide(this.cardInfo, settingsVisibleGet);
            ViewAnimationsKt.toggleSlide(this.cardSettings, settingsHidden);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Depends only on infoVisible, so a change to settings alone (0x2) skips the icons.
            ViewAnimationsKt.toggleZoom(this.ivDebugOne, infoVisibleGet);
            ViewAnimationsKt.toggleZoom(this.ivDebugTwo, infoVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoVisible
        flag 1 (0x2L): settingsVisible
        flag 2 (0x4L): null
        flags 3-6 (0x8L-0x40L): branches of infoVisible.get()
    flag mapping end*/
}
