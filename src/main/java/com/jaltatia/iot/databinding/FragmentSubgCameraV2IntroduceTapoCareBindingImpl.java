/*
 * Binds a ten-slot layout whose root is a LinearLayout and wires four clickable views to one
 * shared click handler. The constructor places the views into slots and passes them to the
 * superclass. It then builds four BindingClickListener objects with ids 1 to 4 and calls
 * invalidateAll, which sets bit 0x8 and requests a rebind. The first executeBindings pass sees
 * that bit and attaches the listeners. Later clicks come back through _internalCallbackOnClick,
 * which reads mClickHandler at the moment of the click. The dirty-flag long is the shared state:
 * setters write it under the instance lock, and executeBindings reads and clears it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTapoCareIntroduceViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubgCameraV2IntroduceTapoCareBindingImpl extends FragmentSubgCameraV2IntroduceTapoCareBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slot indexes in the bindings array; slot 0 is the root, and slots 1 to 4,
     * the four clickable views, do not appear here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with R.id.toolbar lands in slot 5, which the private constructor casts
        // to Toolbar and passes as the seventh view argument.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
        sViewsWithIds.put(R.id.image_introduce, 9);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each listener carries a fixed id that _internalCallbackOnClick switches on: 1 for titleText,
     * 2 for actionButton, 3 for subtitleText and 4 for bodyText, matching executeBindings.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentSubgCameraV2IntroduceTapoCareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 10 makes slots 0 through 9 exist; slot 9, the introduce image, is the highest
        // index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSubgCameraV2IntroduceTapoCareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.actionButton.setTag(null);
        this.bodyText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback3 = new BindingClickListener(this, 3);
        // Must run after the four listeners exist, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones value from the field initializer is
                // replaced by the single bit that executeBindings tests.
                mDirtyFlags = 0x8L;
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

    /**
     * Routes a variable id to its setter: 163 to the click handler, 150 to the onboarding view
     * model and 221 to the introduce view model. A value of the wrong type throws
     * ClassCastException, and any other id returns false with nothing stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (150 == variableId) {
            setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
        }
        else if (221 == variableId) {
            setTapoCareViewModel((CameraTapoCareIntroduceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x8, so no listener is
     * reattached; the new handler still takes effect because each click reads mClickHandler
     * afresh.
     */
    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
        this.mOnBoardingViewModel = OnBoardingViewModel;
    }
    public void setTapoCareViewModel(CameraTapoCareIntroduceViewModel TapoCareViewModel) {
        this.mIntroduceViewModel = TapoCareViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags together under the lock, so a setter running during this pass
     * leaves its bit for the next pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x8 comes only from invalidateAll, so listeners are attached on the first pass and
        // after any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
            this.bodyText.setOnClickListener(mCallback4);
            this.titleText.setOnClickListener(mCallback1);
            this.subtitleText.setOnClickListener(mCallback3);
        }
    }

    /**
     * Every case forwards the clicked view to the same handler; an unknown id or a null handler
     * turns the click into a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ClickHandler clickHandler = mClickHandler;


                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ClickHandler clickHandler = mClickHandler;


                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ClickHandler clickHandler = mClickHandler;


                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ClickHandler clickHandler = mClickHandler;


                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // pending rebind flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
