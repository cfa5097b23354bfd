/*
 * Exposes the views of the alarm duration sheet and one bindable click listener. The listener is
 * kept in a protected field that the subclass's setClickListener writes and getClickListener reads
 * back. The constructor stores each view in the field of the same name.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the sound alarm duration sheet: the default/custom choice, the preset list and the
 * seconds picker of the custom choice; only the close image takes the click listener.
 */
public abstract class FragmentCameraSoundAlarmDurationBinding extends ViewDataBinding {
    public final android.view.View dividerCustom;
    public final androidx.recyclerview.widget.RecyclerView durationsList;
    public final android.widget.ImageView imgClose;
    public final android.widget.LinearLayout layoutCustom;
    public final android.widget.RadioGroup radioGroup;
    public final com.jaltatia.libbaseui.base.widget.NumberPickerView secPicker;

    protected android.view.View.OnClickListener mClickListener;

    protected FragmentCameraSoundAlarmDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View dividerCustom, androidx.recyclerview.widget.RecyclerView durationsList, android.widget.ImageView imgClose, android.widget.LinearLayout layoutCustom, android.widget.RadioGroup radioGroup, com.jaltatia.libbaseui.base.widget.NumberPickerView secPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerCustom = dividerCustom;
        this.durationsList = durationsList;
        this.imgClose = imgClose;
        this.layoutCustom = layoutCustom;
        this.radioGroup = radioGroup;
        this.secPicker = secPicker;
    }

    /**
     * Implementations store the value for getClickListener and schedule a rebind; a later null
     * clears the applied listener.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    /**
     * Returns the last stored listener, even when no rebind has applied it yet; it is null before
     * any set.
     */
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
