/*
 * Fills the color painting screen from a ColorPaintingMakeViewModel and one click listener. Two
 * observables are watched: the selected index ObservableInt in slot 0 and the effect name LiveData
 * in slot 1. A change to either observable or to a variable, or a full invalidation, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings snapshots and clears the bits, re-reads only
 * the inputs whose masks match, and applies them. The index becomes the image tint and the text
 * colour of the selected point, the name fills the info row, and the listener goes on two buttons,
 * the card and the row.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityColorPaintingMakeBindingImpl extends ActivityColorPaintingMakeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The segment view and the brightness seek bar have only ids, so they sit in slots 7 and 8
        // without expressions. Slots 0 to 6 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_painting_segment, 7);
        sViewsWithIds.put(R.id.brightness_seek_bar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityColorPaintingMakeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityColorPaintingMakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the selected index and 1 for the effect name. Array slots
        // map as 8 seek bar, 6 first button, 5 second button, 7 segment view, 2 card, 1 info row,
        // 3 image and 4 text.
        super(bindingComponent, root, 2
            , (com.jaltatia.libbaseui.base.widget.BrightnessSeekBar) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (com.jaltatia.iot.devices.velderix.widget.ColorPaintingSegmentView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.selectedCardView.setTag(null);
        this.selectedItemInfo.setTag(null);
        this.selectedPointImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedPointTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough, because every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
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
        // Id 151 routes to the listener and 221 to the view model. Any other id returns false and
        // leaves all state unchanged.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.devices.velderix.viewmodel.effects.ColorPaintingMakeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devices.velderix.viewmodel.effects.ColorPaintingMakeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match those in executeBindings: 0 for the index registered with
        // updateRegistration, and 1 for the name registered with updateLiveDataRegistration. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedIndexObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelEffectNameLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedIndexObservable(androidx.databinding.ObservableInt ViewModelSelectedIndexObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEffectNameLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelEffectNameLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock lets a change made during this pass set new bits
            // for the following pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.databinding.ObservableInt viewModelSelectedIndexObservable = null;
        com.jaltatia.iot.devices.velderix.viewmodel.effects.ColorPaintingMakeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEffectNameLiveData = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexObservableGet = 0;
        java.lang.String viewModelEffectNameLiveDataGetValue = null;

        // 0x1b joins index (0x1), name (0x2), viewModel (0x8) and full bind (0x10). The listener
        // bit 0x4 is left out, because a listener change needs no observable re-read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: the effect name LiveData emits and sets only 0x2. Then 0x2 & 0x19 is zero,
            // so the index is neither re-read nor re-registered. Meanwhile 0x2 & 0x1a is nonzero,
            // so the name is re-read and setItemInfo runs, while the tint and text colour keep
            // their last values.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read (viewModel != null) ? viewModel.selectedIndexObservable : null
                    viewModelSelectedIndexObservable = (viewModel != null) ? viewModel.getSelectedIndexObservable() : null;
                // With a null view model, the registration is cleared and the index stays 0, which
                // both colour calls then receive.
                updateRegistration(0, viewModelSelectedIndexObservable);


                if (viewModelSelectedIndexObservable != null) {
                    // read viewModel.selectedIndexObservable.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexObservableGet = viewModelSelectedIndexObservable.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read (viewModel != null) ? viewModel.effectNameLiveData : null
                    viewModelEffectNameLiveData = (viewModel != null) ? viewModel.getEffectNameLiveData() : null;
                // LiveData is watched through updateLiveDataRegistration rather than
                // updateRegistration. getValue returns null while no value is set, and that null
                // is what setItemInfo gets.
                updateLiveDataRegistration(1, viewModelEffectNameLiveData);


                if (viewModelEffectNameLiveData != null) {
                    // read viewModel.effectNameLiveData.getValue()
                    viewModelEffectNameLiveDataGetValue = viewModelEffectNameLiveData.getValue();
                }
            }
        }
        // 0x14 is the listener bit 0x4 plus full bind 0x10, so the four views get the listener
        // again only in those cases.
        if ((dirtyFlags & 0x14L) != 0) {

            this.firstButton.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
            this.selectedCardView.setOnClickListener(clickListener);
            this.selectedItemInfo.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.selectedItemInfo, viewModelEffectNameLiveDataGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same int read from the index observable is passed as the tint argument for the
            // image and as the text colour.
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setImageTint(this.selectedPointImageView, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexObservableGet);
            this.selectedPointTextView.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexObservableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedIndexObservable
        flag 1 (0x2L): viewModel.effectNameLiveData
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
