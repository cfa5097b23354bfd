/*
 * Declares the views and the two variables of the doorbell talk page for a generated subclass. The
 * subclass supplies the views through the constructor and implements both setters. Every view
 * field is final and assigned once, so an instance always refers to the views of the one layout it
 * was built from. This class never assigns either variable field, so both stay null unless the
 * subclass stores a value.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;

import app.bindings.ClickHandler;

/**
 * Binding of the door bell talk page (fragment_doorbell_talk): its image and text views, found by
 * their binding tags, and the toast bar; two variables, the click handler and the door bell view model.
 */
public abstract class FragmentDoorbellTalkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewA;
    @NonNull
    public final ImageView imageViewB;
    @NonNull
    public final TextView textViewC;
    @NonNull
    public final ImageView imageViewD;
    @NonNull
    public final TextView textViewE;
    @NonNull
    public final ImageView imageViewF;
    @NonNull
    public final TextView textViewG;
    @NonNull
    public final ImageView imageViewH;
    @NonNull
    public final ImageView imageViewI;
    @NonNull
    public final TextView textViewJ;
    @NonNull
    public final TextView textViewK;
    @NonNull
    public final TextView textViewL;
    @NonNull
    public final TextView textViewM;
    @NonNull
    public final ToastTipBarView tvToast;

    /**
     * Never assigned in this class, so it stays null unless the subclass's setListener stores a
     * handler.
     */
    protected ClickHandler listener;

    /**
     * Like listener, it is only reachable through the subclass's setter and stays null until one
     * is stored.
     */
    protected DoorbellViewModel viewModel;

    /**
     * The parameter order is positional: each argument goes into the field in the same position.
     * Neighbouring parameters share the types ImageView and TextView, so a swapped pair would
     * still compile but would point fields at the wrong views.
     */
    protected FragmentDoorbellTalkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageViewA, ImageView imageViewB, TextView textViewC, ImageView imageViewD, TextView textViewE, ImageView imageViewF, TextView textViewG, ImageView imageViewH, ImageView imageViewI, TextView textViewJ, TextView textViewK, TextView textViewL, TextView textViewM, ToastTipBarView tvToast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewA = imageViewA;
        this.imageViewB = imageViewB;
        this.textViewC = textViewC;
        this.imageViewD = imageViewD;
        this.textViewE = textViewE;
        this.imageViewF = imageViewF;
        this.textViewG = textViewG;
        this.imageViewH = imageViewH;
        this.imageViewI = imageViewI;
        this.textViewJ = textViewJ;
        this.textViewK = textViewK;
        this.textViewL = textViewL;
        this.textViewM = textViewM;
        this.tvToast = tvToast;
    }

    /**
     * Accepts null, so a caller can clear the handler.
     */
    public abstract void setListener(@Nullable ClickHandler listener);

    /**
     * Also accepts null; how the view model reaches the views is left to the implementing
     * subclass.
     */
    public abstract void setViewModel(@Nullable DoorbellViewModel viewModel);
}
