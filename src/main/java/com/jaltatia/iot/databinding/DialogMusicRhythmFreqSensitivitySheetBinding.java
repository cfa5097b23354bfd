/*
 * Stores nine view references that a subclass passes in, one final field each, so callers reach
 * the sheet's views directly; it binds no data and watches nothing.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the dialog_music_rhythm_freq_sensitivity_sheet layout: the views its Impl finds by id.
 */
public abstract class DialogMusicRhythmFreqSensitivitySheetBinding extends ViewDataBinding {

    public final ImageView ivFreqHighCheck;
    public final ImageView ivFreqLowCheck;
    public final ImageView ivFreqMediumCheck;
    public final TextView tvClose;
    public final TextView tvFreqHigh;
    public final TextView tvFreqLow;
    public final TextView tvFreqMedium;
    public final TextView tvSave;
    public final TextView tvTempo;

    /**
     * The parameters are in alphabetical order of field name, not layout order. A subclass must
     * pass the views in exactly this order, since the nine share only two types and a mix-up still
     * compiles.
     */
    protected DialogMusicRhythmFreqSensitivitySheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFreqHighCheck
        , ImageView ivFreqLowCheck
        , ImageView ivFreqMediumCheck
        , TextView tvClose
        , TextView tvFreqHigh
        , TextView tvFreqLow
        , TextView tvFreqMedium
        , TextView tvSave
        , TextView tvTempo
        ) {
        // _localFieldCount sets how many observable objects the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFreqHighCheck = ivFreqHighCheck;
        this.ivFreqLowCheck = ivFreqLowCheck;
        this.ivFreqMediumCheck = ivFreqMediumCheck;
        this.tvClose = tvClose;
        this.tvFreqHigh = tvFreqHigh;
        this.tvFreqLow = tvFreqLow;
        this.tvFreqMedium = tvFreqMedium;
        this.tvSave = tvSave;
        this.tvTempo = tvTempo;
    }
}
