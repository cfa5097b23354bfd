/*
 * Maps twelve views from the inflated layout, keeps two click listeners that route to one
 * callback, and tracks pending work in a dirty-flag word. Setting the view model or calling
 * invalidateAll schedules a rebind. executeBindings then re-registers the view model's button text
 * observable and writes its text, and on an invalidate also attaches the listeners. Changes to
 * that observable come back through onFieldChange, which sets the button-text bit so the next pass
 * refreshes only the text.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTapoCareIntroduceViewModel;
import com.jaltatia.iot.widget.PowerStripBottomDots;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

/**
 * Binds the camera plan introduction: the plan button shows the view model's button text, and the
 * plan and compare-plan buttons hand their clicks to the click handler. Flag bits are 1 for the
 * button text, 2 for the view model, 4 for the click handler and 8 for invalidate all.
 */
public class FragmentCameraV2IntroduceTapoCareBindingImpl extends FragmentCameraV2IntroduceTapoCareBinding implements BindingClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The constructor's invalidateAll overwrites this with 8; the all-ones start only matters for
     * anything that reads the flags before that call.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mCallback1 serves the plan button (source 1) and mCallback2 the compare-plan button (source
     * 2); both are created once and reused on every bind.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    static {
        // Slots 1 and 2 (the plan and compare-plan buttons) carry expressions and are found
        // through their binding tags.
        sViewsWithIds.put(R.id.btn_exit, 3);
        sViewsWithIds.put(R.id.btn_install_start_trial, 4);
        sViewsWithIds.put(R.id.dots_indicator, 5);
        sViewsWithIds.put(R.id.tv_answer1, 6);
        sViewsWithIds.put(R.id.tv_answer2, 7);
        sViewsWithIds.put(R.id.tv_answer5, 8);
        sViewsWithIds.put(R.id.tv_answer6, 9);
        sViewsWithIds.put(R.id.tv_question1, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    public FragmentCameraV2IntroduceTapoCareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root LinearLayout, 1 and 2 are the tagged buttons, and 3 to 11
        // are the views listed above by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentCameraV2IntroduceTapoCareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order: exit is slot 3,
        // compare-plan 2, start trial 4, and startOrAddPlan 1. The leading 1 is the single
        // observable slot, used for the button text.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[2], (Button) bindings[4],
                (PowerStripBottomDots) bindings[5], (Button) bindings[1], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ViewPager2) bindings[11]);
        // The tags served only to find these views during mapping; they are cleared once the
        // references are held.
        this.btnInstallComparePlan.setTag(null);
        this.startOrAddPlan.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The source ids 1 and 2 are passed back to _internalCallbackOnClick, which does not use
        // them to choose a handler.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other pending bits. Because 8 passes both the text
            // mask (11) and the listener check, nothing is skipped.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 221 selects the view model and 163 the click handler. Any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (221 == variableId) {
            setViewModel((CameraTapoCareIntroduceViewModel) variable);
        } else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable CameraTapoCareIntroduceViewModel ViewModel) {
        // Null is allowed: the next pass then registers nothing in slot 0 and sets the button text
        // to null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        // The listeners read the handler when clicked, so no rebind is needed.
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's button text.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true tells the base class the change needs a rebind; other slots or field
            // ids are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraTapoCareIntroduceViewModel viewModel = mViewModel;
        // 11 is 1|2|8: a text change, a new view model or an invalidate. For example setViewModel
        // alone gives 2, and 2 & 11 is nonzero, so the text is rewritten.
        if ((dirtyFlags & 11L) != 0) {
            ObservableField buttonText = viewModel != null ? viewModel.buttonText : null;
            // Registering slot 0 on each pass moves the observation to the current model's field
            // and drops any earlier one.
            updateRegistration(0, buttonText);
            Object text = buttonText != null ? buttonText.get() : null;
            // The field is raw, so any value is shown through toString; a null field or null value
            // gives null text.
            TextViewBindingAdapter.setText(this.startOrAddPlan, text != null ? text.toString() : null);
        }
        // Only invalidateAll sets bit 8, so listeners are attached on the first pass and again
        // after each invalidate, not when the model or handler changes.
        if ((dirtyFlags & 8L) != 0) {
            this.startOrAddPlan.setOnClickListener(mCallback1);
            this.btnInstallComparePlan.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both buttons go to the same handler, which tells them apart by the view's id.
        ClickHandler clickHandler = mClickHandler;
        // A click before setClickHandler runs, or after it is set to null, does nothing.
        if (clickHandler != null) {
            clickHandler.onClick(callbackArg_0);
        }
    }
}
