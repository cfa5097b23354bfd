/*
 * Binds the connect-type screen: it looks up the layout's views, styles two option rows and their
 * images from a boolean held by the connect-type view model, and forwards clicks on both rows and
 * the action button to one handler. Setters and the observable callback OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Listeners are attached on a full bind, and each
 * calls back into _internalCallbackOnClick with its own source id.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraConnectTypeViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraConnectTypeBindingImpl extends FragmentCameraConnectTypeBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 6 to 10 for views that have an id but no binding tag; slots 0 to 5
     * are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.layout_bulb_install, 7);
        sViewsWithIds.put(butterknife.R.id.title, 8);
        sViewsWithIds.put(R.id.hint, 9);
        sViewsWithIds.put(R.id.ll_content, 10);
    }
    private final RelativeLayout rootLayout;
    private final ImageView firstOptionImage;
    private final ImageView secondOptionImage;
    /**
     * Wrappers that report source ids 3, 1 and 2 to _internalCallbackOnClick; they are created
     * once, so the same objects are attached on every full bind.
     */
    private final View.OnClickListener actionButtonClickListener;
    private final View.OnClickListener optionOneClickListener;
    private final View.OnClickListener optionTwoClickListener;

    public FragmentCameraConnectTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The inflated tree is walked once into an 11-slot array, the root plus ten views, before
        // the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCameraConnectTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order; for example hintView
        // is slot 9 and actionButton is slot 5. The 1 reserves one observable field for
        // connectTypeEnabled.
        super(bindingComponent, root, 1
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (TPRefreshableButton2) bindings[5]
            , (TextView) bindings[8]
            , (Toolbar) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The views are already held in fields, so their binding tags are cleared.
        this.rootLayout.setTag(null);
        this.firstOptionImage = (ImageView) bindings[2];
        this.firstOptionImage.setTag(null);
        this.secondOptionImage = (ImageView) bindings[4];
        this.secondOptionImage.setTag(null);
        this.actionButton.setTag(null);
        this.optionOneLayout.setTag(null);
        this.optionTwoLayout.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        actionButtonClickListener = new BindingClickListener(this, 3);
        optionOneClickListener = new BindingClickListener(this, 1);
        optionTwoClickListener = new BindingClickListener(this, 2);
        // Schedules the first pass with only the full-rebind bit set, which covers both the
        // styling section and the listener attachment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both the 0x19 mask and the 0x10 check, so every section of
                // executeBindings runs on the next pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An id not handled here returns false, so the caller knows this layout does not declare
        // that variable; a value of the wrong type for a handled id fails with ClassCastException.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (150 == variableId) {
            setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
        }
        else if (221 == variableId) {
            setConnectTypeViewModel((CameraConnectTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings does not
        // read it.
        this.onBoardingViewModel = OnBoardingViewModel;
    }
    public void setClickListener(ClickHandler clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // No section of executeBindings checks 0x2; the bit only keeps hasPendingBindings true
            // until the next pass, because the click wrappers read the handler when a click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setConnectTypeViewModel(CameraConnectTypeViewModel ConnectTypeViewModel) {
        this.connectTypeViewModel = ConnectTypeViewModel;
        synchronized(this) {
            // Bit 0x8 reruns the styling section, so the flag is read from the new view model and
            // registration moves to that model's observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the connectTypeEnabled observable that executeBindings
                // registers.
                return onSelectionChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSelectionChanged(ObservableBoolean ConnectTypeViewModelConnectTypeEnabled, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean.set reports; returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 reruns the styling section with the new value while keeping the same
                    // view model.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are read and cleared under the lock, a change that arrives during the
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraConnectTypeViewModel connectTypeViewModel = this.connectTypeViewModel;
        ObservableBoolean connectTypeViewModelConnectTypeEnabled = null;
        boolean connectTypeViewModelConnectTypeEnabledGet = false;
        Drawable optionTwoBackground = null;
        Drawable optionOneBackground = null;
        Drawable firstOptionImageDrawable = null;
        Drawable secondOptionImageDrawable = null;

        // 0x19 combines a full rebind (0x10), a new view model (0x8) and a changed flag value
        // (0x1).
        if ((dirtyFlags & 0x19L) != 0) {
                if (connectTypeViewModel != null) {
                    // read connectTypeViewModel.connectTypeEnabled
                    connectTypeViewModelConnectTypeEnabled = connectTypeViewModel.connectTypeEnabled;
                }
                // Registers the current observable as local field 0 and drops any earlier one;
                // with a null view model the registration is cleared and the flag stays false.
                updateRegistration(0, connectTypeViewModelConnectTypeEnabled);

                if (connectTypeViewModelConnectTypeEnabled != null) {
                    // read connectTypeViewModel.connectTypeEnabled.get()
                    connectTypeViewModelConnectTypeEnabledGet = connectTypeViewModelConnectTypeEnabled.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                // Adds bits for the branch taken; both values lie above 0x10, so the later 0x19
                // and 0x10 checks give the same result.
                dirtyFlags |= connectTypeViewModelConnectTypeEnabledGet ? 5440L : 2720L;
            }

                // The two rows always get opposite backgrounds: true gives option one the blue
                // selected drawable and option two the gray one, and false swaps them. A null view
                // model therefore leaves option two highlighted.
                optionOneBackground = ((connectTypeViewModelConnectTypeEnabledGet) ? (AppCompatResources.getDrawable(optionOneLayout.getContext(), R.drawable.bg_item_round_corner_blue_selected)) : (AppCompatResources.getDrawable(optionOneLayout.getContext(), R.drawable.bg_item_round_corner_gray)));
                // the option images switch between two drawable resources with the connect type state
                firstOptionImageDrawable = AppCompatResources.getDrawable(firstOptionImage.getContext(), connectTypeViewModelConnectTypeEnabledGet ? 2131236229 : 2131236230);
                secondOptionImageDrawable = AppCompatResources.getDrawable(secondOptionImage.getContext(), connectTypeViewModelConnectTypeEnabledGet ? 2131236232 : 2131236231);
                optionTwoBackground = ((connectTypeViewModelConnectTypeEnabledGet) ? (AppCompatResources.getDrawable(optionTwoLayout.getContext(), R.drawable.bg_item_round_corner_gray)) : (AppCompatResources.getDrawable(optionTwoLayout.getContext(), R.drawable.bg_item_round_corner_blue_selected)));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.firstOptionImage, firstOptionImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.secondOptionImage, secondOptionImageDrawable);
            // Views are written only when their inputs may have changed, so a pass caused only by
            // a click-handler change skips these drawable sets.
            ViewBindingAdapter.setBackground(this.optionOneLayout, optionOneBackground);
            ViewBindingAdapter.setBackground(this.optionTwoLayout, optionTwoBackground);
        }
        // Only a full rebind attaches the listeners; later passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(actionButtonClickListener);
            this.optionOneLayout.setOnClickListener(optionOneClickListener);
            this.optionTwoLayout.setOnClickListener(optionTwoClickListener);
        }
    }

    /**
     * Source ids 1, 2 and 3 come from the option one, option two and action button wrappers, and
     * all three pass the clicked view to the same handler, which must tell them apart by that
     * view. The handler is copied to a local before the null check, and a click with no handler
     * set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ClickHandler clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * The initializer runs before the constructor body, so invalidateAll replaces this all-ones
     * value with 0x10 before any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
