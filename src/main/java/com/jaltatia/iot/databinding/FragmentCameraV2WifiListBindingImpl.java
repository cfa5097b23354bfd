/*
 * Connects one layout's views to a ClickHandler and to an onboarding view model. mapBindings finds
 * the views, and five click listeners all call back into _internalCallbackOnClick, which forwards
 * each click to the one handler. The view model's refreshing flag and visible list are watched
 * through observable slots 0 and 1; they drive BindingAdapters.setWifiList and choose which of two
 * containers is shown. Setters and observable callbacks OR bits into mDirtyFlags under the
 * instance lock and then ask for a rebind. executeBindings takes and clears those bits, and only
 * updates the views that the bits cover.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraWifiListViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class FragmentCameraV2WifiListBindingImpl extends FragmentCameraV2WifiListBinding implements BindingClickListener.ClickCallback {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array. Slots 9
     * to 12 follow the expression-tagged views in slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.ll_content, 12);
    }
    /**
     * Slot 0 is the root container. Slots 2 and 5 are the two containers whose visibility depends
     * on whether the list is empty.
     */
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView2;
    private final RelativeLayout mboundView5;
    /**
     * One listener per clickable view, each built with its own source id (1 to 5) so the callback
     * can tell them apart.
     */
    private final View.OnClickListener mOnClickListener1;
    private final View.OnClickListener mOnClickListener2;
    private final View.OnClickListener mOnClickListener3;
    private final View.OnClickListener mOnClickListener4;
    private final View.OnClickListener mOnClickListener5;

    /**
     * Bits: 0x1 refreshing flag changed, 0x2 list changed, 0x4 click handler set, 0x8 view model
     * set, 0x20 full rebind. The constructor's invalidateAll replaces the starting all-ones value
     * with 0x20 alone.
     */
    private long mDirtyFlags = -1L;

    public FragmentCameraV2WifiListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 9 ids from sViewsWithIds plus the tagged views in slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCameraV2WifiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves the two local observable slots that executeBindings registers: 0
        // for the refreshing flag and 1 for the list.
        super(bindingComponent, root, 2
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // uses of View tags.
        this.mButtonFirst.setTag(null);
        this.mButtonSecond.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mRecyclerWifi.setTag(null);
        this.mTextFirst.setTag(null);
        this.mTextSecond.setTag(null);
        this.mTextThird.setTag(null);
        // Tags the root so that the binding can be looked up again from its view.
        setRootTag(root);
        // listeners
        mOnClickListener2 = new BindingClickListener(this, 2);
        // Source ids are paired with views in executeBindings, not in the order of this list.
        mOnClickListener4 = new BindingClickListener(this, 4);
        mOnClickListener1 = new BindingClickListener(this, 1);
        mOnClickListener3 = new BindingClickListener(this, 3);
        mOnClickListener5 = new BindingClickListener(this, 5);
        // Makes the first executeBindings pass attach the listeners and read the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x20 is enough on its own, because it is part of
                // every mask that executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, including 0x4, which no mask in executeBindings
            // ever tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was ignored.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (150 == variableId) {
            setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
        }
        else if (221 == variableId) {
            setWifiListViewModel((CameraWifiListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * executeBindings never reads the handler. _internalCallbackOnClick reads it at click time, so
     * a new handler applies from the next click onward. The 0x4 bit only keeps hasPendingBindings
     * true until the next pass.
     */
    public void setClickListener(ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls inside masks 0x2b and 0x2a. So a new view model makes the next pass re-read
     * both observables, move the registrations to them, and recompute visibility.
     */
    public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
        this.mOnBoardingViewModel = OnBoardingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested.
     */
    public void setWifiListViewModel(CameraWifiListViewModel WifiListViewModel) {
        this.mWifiListViewModel = WifiListViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Any other slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOnBoardingViewModelWifiRefreshing((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeOnBoardingViewModelVisibleWifiList((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnBoardingViewModelWifiRefreshing(ObservableBoolean OnBoardingViewModelWifiRefreshing, int fieldId) {
        // Only fieldId 0 (the whole value) marks the binding dirty. Returning true lets the base
        // class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnBoardingViewModelVisibleWifiList(ObservableList OnBoardingViewModelVisibleWifiList, int fieldId) {
        // A list mutation sets 0x2. That bit is in masks 0x2a and 0x2b, so both the visibility and
        // the RecyclerView binding are redone.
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
            // Bits are taken and cleared under the lock, so a change made while views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onBoardingViewModel.wifiRefreshing
        ObservableBoolean onBoardingViewModelWifiRefreshing = null;
        // onBoardingViewModel
        CameraOnBoardingViewModel onBoardingViewModel = mOnBoardingViewModel;
        // onBoardingViewModel.visibleWifiList
        ObservableList onBoardingViewModelVisibleWifiList = null;
        // onBoardingViewModel.wifiRefreshing.get()
        boolean onBoardingViewModelWifiRefreshingGet = false;
        // onBoardingViewModel.visibleWifiList != null
        boolean onBoardingViewModelVisibleWifiListJavaLangObjectNull = false;
        // onBoardingViewModel.visibleWifiList.size()
        int onBoardingViewModelVisibleWifiListSize = 0;
        // onBoardingViewModel.visibleWifiList.size() == 0
        boolean onBoardingViewModelVisibleWifiListSize0 = false;

        // Both visibilities start at 0 (View.VISIBLE). They are written to the views only inside
        // the 0x2a branch, where they are always recomputed.
        int mboundView2Visibility = 0;
        int mboundView5Visibility = 0;

        // 0x2b covers 0x20, 0x8, 0x2 and 0x1. Any of a full rebind, a new view model, a list
        // change or a refreshing change re-reads the observables. A null view model leaves both as
        // null.
        if ((dirtyFlags & 0x2bL) != 0) {
                if (onBoardingViewModel != null) {
                    // read onBoardingViewModel.wifiRefreshing
                    onBoardingViewModelWifiRefreshing = onBoardingViewModel.wifiRefreshing;
                    // read onBoardingViewModel.visibleWifiList
                    onBoardingViewModelVisibleWifiList = onBoardingViewModel.visibleWifiList;
                }
                // Registering a different object, or null, in the same slot drops the listener on
                // the previous one. Swapping view models therefore stops updates from the old
                // observables.
                updateRegistration(0, onBoardingViewModelWifiRefreshing);
                updateRegistration(1, onBoardingViewModelVisibleWifiList);

                // A missing flag keeps the default of false.
                if (onBoardingViewModelWifiRefreshing != null) {
                    // read onBoardingViewModel.wifiRefreshing.get()
                    onBoardingViewModelWifiRefreshingGet = onBoardingViewModelWifiRefreshing.get();
                }

            // 0x2a leaves out 0x1, so a change to the refreshing flag alone skips the size check
            // and leaves the containers' visibility as it was.
            if((dirtyFlags & 0x2aL) != 0) {
                // read onBoardingViewModel.visibleWifiList != null
                onBoardingViewModelVisibleWifiListJavaLangObjectNull = (onBoardingViewModelVisibleWifiList) != (null);
                // A null list is treated as size 0. Example: with no view model, the size is 0, so
                // container 2 gets 8 (View.GONE) and container 5 gets 0.
                if(onBoardingViewModelVisibleWifiListJavaLangObjectNull) {
                    // read onBoardingViewModel.visibleWifiList.size()
                    onBoardingViewModelVisibleWifiListSize = onBoardingViewModelVisibleWifiList.size();
                }

                // read onBoardingViewModel.visibleWifiList.size() == 0
                onBoardingViewModelVisibleWifiListSize0 = (onBoardingViewModelVisibleWifiListSize) == (0);
                if(onBoardingViewModelVisibleWifiListSize0) {
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }

                // an empty list hides the list container and shows the other layout
                mboundView2Visibility = onBoardingViewModelVisibleWifiListSize0 ? 8 : 0;
                mboundView5Visibility = onBoardingViewModelVisibleWifiListSize0 ? 0 : 8;
            }
        }

        // Listeners are attached only on a full rebind. Ids: first button 3, second button 4,
        // first text 5, second text 2, third text 1.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mButtonFirst.setOnClickListener(mOnClickListener3);
            this.mButtonSecond.setOnClickListener(mOnClickListener4);
            this.mTextFirst.setOnClickListener(mOnClickListener5);
            this.mTextSecond.setOnClickListener(mOnClickListener2);
            this.mTextThird.setOnClickListener(mOnClickListener1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Gets the list (possibly null) and the refreshing flag. It runs for the same bits
            // that made executeBindings read them.
            BindingAdapters.setWifiList(this.mRecyclerWifi, onBoardingViewModelVisibleWifiList, onBoardingViewModelWifiRefreshingGet);
        }
    }

    /**
     * Called by BindingClickListener with the source id it was built with, and with the clicked
     * view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        ClickHandler clickListener = mClickListener;


        // All five cases do the same thing: pass the clicked view to the handler, or do nothing if
        // no handler is set. The handler has to tell the views apart itself.
        switch(sourceId) {
            case 2: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

}
