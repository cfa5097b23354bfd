/*
 * Binds the customized-effects screen to a CustomizedEffectsMakeViewModel and one click listener.
 * The setters and the LiveData callback set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and updates only the parts whose bits are set.
 * Bit 0x1 stands for the itemInfo LiveData, 0x2 for the listener, 0x4 for the view model and 0x8
 * for a full rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.velderix.viewmodel.effects.CustomizedEffectsMakeViewModel;
import com.jaltatia.iot.devices.velderix.widget.DiscreteSeekBarTextView;
import com.jaltatia.iot.devices.velderix.widget.multicolorpalette.MultiColorPaletteView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.AccessibleSeekBarContainer;
import com.jaltatia.libbaseui.base.widget.BrightnessSeekBar;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public class ActivityCustomizedEffectsMakeBindingImpl extends ActivityCustomizedEffectsMakeBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps ids of views without binding expressions to slots 5 through 20 so mapBindings can place
     * them by id.
     */
    private static final SparseIntArray SPARSE_ID_MAP = new SparseIntArray();
    private final LinearLayout mboundView1;
    private long dirtyFlags;

    static {
        INCLUDED_LAYOUTS = null;
        SPARSE_ID_MAP.put(R.id.tv_custom_effect, 5);
        SPARSE_ID_MAP.put(R.id.tv_custom_effect_hint, 6);
        SPARSE_ID_MAP.put(R.id.rv_predefined_effects, 7);
        SPARSE_ID_MAP.put(R.id.multi_color_picker, 8);
        SPARSE_ID_MAP.put(R.id.tv_number_of_colors, 9);
        SPARSE_ID_MAP.put(R.id.dtv_colors, 10);
        SPARSE_ID_MAP.put(R.id.seekBar_colors, 11);
        SPARSE_ID_MAP.put(R.id.tv_animation_speed, 12);
        SPARSE_ID_MAP.put(R.id.ll_anim_speed, 13);
        SPARSE_ID_MAP.put(R.id.fl_anim_speed, 14);
        SPARSE_ID_MAP.put(R.id.tv_anim_speed_slow, 15);
        SPARSE_ID_MAP.put(R.id.tv_anim_speed_fast, 16);
        SPARSE_ID_MAP.put(R.id.seekBar_anim_speed, 17);
        SPARSE_ID_MAP.put(R.id.tv_brightness, 18);
        SPARSE_ID_MAP.put(R.id.brightness_seek_bar, 19);
        SPARSE_ID_MAP.put(R.id.fl_bottom, 20);
    }

    public ActivityCustomizedEffectsMakeBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 21, INCLUDED_LAYOUTS, SPARSE_ID_MAP));
    }

    private ActivityCustomizedEffectsMakeBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // The 1 is the single observable slot, used for the itemInfo LiveData; the casts must
        // match the layout's slot order.
        super(component, view, 1, (BrightnessSeekBar) objArr[19], (Button) objArr[4], (Button) objArr[3], (DiscreteSeekBarTextView) objArr[10], (FrameLayout) objArr[14], (FrameLayout) objArr[20], (ItemSettingLayout) objArr[1], (AccessibleSeekBarContainer) objArr[13], (MultiColorPaletteView) objArr[8], (RecyclerView) objArr[7], (SeekBar) objArr[17], (SeekBar) objArr[11], (TextView) objArr[16], (TextView) objArr[15], (TextView) objArr[12], (TextView) objArr[18], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[9], (TextView) objArr[2]);
        // Overwritten at once by invalidateAll, so the first pass is a full one.
        this.dirtyFlags = -1;
        this.secondButton.setTag(null);
        this.firstButton.setTag(null);
        this.itemSettingLayout.setTag(null);
        this.mboundView1 = (LinearLayout) objArr[0];
        this.mboundView1.setTag(null);
        this.actionTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CustomizedEffectsMakeViewModel customizedEffectsMakeViewModel) {
        this.viewModel = customizedEffectsMakeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x8 is enough, because both masks in executeBindings and the accessibility
        // check contain it.
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        } else if (221 != variableId) {
            return false;
        } else {
            setViewModel((CustomizedEffectsMakeViewModel) variable);
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onDataChanged((LiveData) object, fieldId);
    }

    private boolean onDataChanged(LiveData liveData, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        // Copies and zeroes the flags under the lock, so changes made during the pass schedule
        // another one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        CustomizedEffectsMakeViewModel customizedEffectsMakeViewModel = this.viewModel;
        // 0xa means the listener or a full rebind; 0xd means the LiveData, the view model or a
        // full rebind.
        long j2 = 0xaL & j;
        long j3 = 0xdL & j;
        String str = null;
        if (j3 != 0) {
            LiveData liveData;
            if (customizedEffectsMakeViewModel != null) {
                liveData = customizedEffectsMakeViewModel.getItemInfo();
            } else {
                liveData = null;
            }
            // Registers or replaces slot 0, so later itemInfo changes come back through
            // onDataChanged; null clears the slot.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                str = (String) liveData.getValue();
            }
        }
        if (j2 != 0) {
            this.secondButton.setOnClickListener(onClickListener);
            this.firstButton.setOnClickListener(onClickListener);
            this.itemSettingLayout.setOnClickListener(onClickListener);
            this.actionTextView.setOnClickListener(onClickListener);
        }
        if (j3 != 0) {
            // str stays null when there is no view model, no LiveData or no value, and it is
            // passed through as null.
            BindingAdaptersKt.setItemInfo(this.itemSettingLayout, str);
        }
        // Only on full rebinds, so the click label is set once per invalidateAll rather than on
        // every data change.
        if ((j & 8L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.actionTextView, Boolean.TRUE);
        }
    }
}
