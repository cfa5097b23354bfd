/*
 * Drives the day/night option panel from a MultiLiveVideoViewModel: four ObservableBoolean fields
 * decide whether the panel fades in and each option's text color and start drawable, while clicks
 * on the options go to the current ClickHandler. Setters and observable changes OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits under the lock,
 * recomputes only the values whose bits are set, re-registers the observables it read and applies
 * the results. Click listeners are attached only on a full rebind, and the handler is read at
 * click time.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;
import callback.BindingClickListener;

public class LayoutDayNightModeBindingImpl extends LayoutDayNightModeBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id: mapBindings gets a null id table and four slots, with the
        // LinearLayout root in slot 0 and the three options in slots 1 to 3.
        sViewsWithIds = null;
    }
    // click listeners of the three option views
    @NonNull
    private final android.view.View.OnClickListener mCallback33;
    @NonNull
    private final android.view.View.OnClickListener mCallback31;
    @NonNull
    private final android.view.View.OnClickListener mCallback32;

    public LayoutDayNightModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDayNightModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per observable the bind step registers: id 0 for
        // dayNightLayoutShown, 1 for optionTwoSelected, 2 for optionOneSelected and 3 for
        // optionThreeSelected; onFieldChange switches on the same ids.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.dayNightLayout.setTag(null);
        this.tvOptionOne.setTag(null);
        this.tvOptionTwo.setTag(null);
        this.tvOptionThree.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Each listener id selects the branch in _internalCallbackOnClick; id 3 is mCallback33, which goes to
        // _internalCallbackOnClick3.
        mCallback33 = new BindingClickListener(this, 3);
        mCallback31 = new BindingClickListener(this, 1);
        mCallback32 = new BindingClickListener(this, 2);
        // Must come after the three listeners are created, since the full rebind it requests is
        // the one that attaches them to the option views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit: it is part of every mask executeBindings tests, so
                // a full rebind refreshes all four views and attaches the click listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the click-handler bit 0x10 that
            // executeBindings never acts on, until the next executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 163 and 223 are the same ids setClickListener and setMultiLiveViewModel pass to
        // notifyPropertyChanged; any id other than these and 216 returns false and changes
        // nothing.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (216 == variableId) {
            setVideoPlayViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel) variable);
        }
        else if (223 == variableId) {
            setMultiLiveViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable ClickHandler ClickListener) {
        // The new handler takes effect without any view update, because the option callbacks read
        // this field on each click; bit 0x10 only makes hasPendingBindings report true until the
        // next bind.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one given to updateRegistration in executeBindings, so each
        // case maps one observed flag to its dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8.
        switch (localFieldId) {
        	case 0 :
            	return onChangeObservable0((androidx.databinding.ObservableBoolean) object, fieldId);
        	case 1 :
            	return onChangeObservable1((androidx.databinding.ObservableBoolean) object, fieldId);
        	case 2 :
            	return onChangeObservable2((androidx.databinding.ObservableBoolean) object, fieldId);
        	case 3 :
            	return onChangeObservable3((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean reports a value change with field id 0, and returning true makes the base
     * class schedule a rebind; any other id returns false and is ignored. The three handlers below
     * follow the same rule with their own bits.
     */
    private boolean onChangeObservable0(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable1(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable2(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable3(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVideoPlayViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel VideoPlayViewModel) {
        this.videoPlayViewModel = VideoPlayViewModel;
    }

    @Override
    public void setMultiLiveViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel MultiLiveViewModel) {
        // Replacing the model sets bit 0x40, which is in every option and layout mask, so the next
        // bind reads all four observables of the new model and registers them under ids 0 to 3.
        this.multiLiveViewModel = MultiLiveViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets a fresh bit and causes another rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every step of this pass sees the same model even if
        // setMultiLiveViewModel runs meanwhile.
        MultiLiveVideoViewModel multiLiveViewModel = this.multiLiveViewModel;
        boolean dayNightLayoutShown = false;
        int tvOptionOneTextColor = 0;
        Drawable tvOptionOneDrawableStart = null;
        int tvOptionTwoTextColor = 0;
        Drawable tvOptionTwoDrawableStart = null;
        int tvOptionThreeTextColor = 0;
        Drawable tvOptionThreeDrawableStart = null;

        // 0xcf is the union of the four per-value masks below; each mask combines the bit of one
        // observable with 0x40 (new model) and 0x80 (full rebind). Example: only optionTwoSelected
        // changed, so dirtyFlags is 0x2, only the 0xc2 block runs, and the other three views are
        // left untouched.
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean multiLiveViewModelDayNightLayoutShown = null;
                // With no model set, every value stays false, so the panel is faded out and all
                // three options show as unselected.
                if (multiLiveViewModel != null) {
                    // read multiLiveViewModel.dayNightLayoutShown
                    multiLiveViewModelDayNightLayoutShown = multiLiveViewModel.dayNightLayoutShown;
                }
                // Registering at id 0 routes later changes of this observable to
                // onChangeObservable0 and bit 0x1; this runs on every pass through the block, so a
                // swapped model or field is followed.
                updateRegistration(0, multiLiveViewModelDayNightLayoutShown);
                if (multiLiveViewModelDayNightLayoutShown != null) {
                    dayNightLayoutShown = multiLiveViewModelDayNightLayoutShown.get();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(dayNightLayoutShown) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean multiLiveViewModelOptionTwoSelected = null;
                if (multiLiveViewModel != null) {
                    // read multiLiveViewModel.optionTwoSelected
                    multiLiveViewModelOptionTwoSelected = multiLiveViewModel.optionTwoSelected;
                }
                updateRegistration(1, multiLiveViewModelOptionTwoSelected);
                boolean optionTwoSelected = false;
                if (multiLiveViewModelOptionTwoSelected != null) {
                    optionTwoSelected = multiLiveViewModelOptionTwoSelected.get();
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(optionTwoSelected) {
                            dirtyFlags |= 0x202000L;
                    }
                    else {
                            dirtyFlags |= 0x101000L;
                    }
                }
                // A selected option uses the camera_live_menu_selected color and the first
                // drawable of its pair; an unselected one uses pure_white and the other drawable.
                // Options one and three follow the same rule below.
                tvOptionTwoTextColor = optionTwoSelected ? ViewDataBinding.getColorFromResource(this.tvOptionTwo, R.color.camera_live_menu_selected) : ViewDataBinding.getColorFromResource(this.tvOptionTwo, R.color.pure_white);
                tvOptionTwoDrawableStart = AppCompatResources.getDrawable(this.tvOptionTwo.getContext(), optionTwoSelected ? 2131235188 : 2131235187);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean multiLiveViewModelOptionOneSelected = null;
                if (multiLiveViewModel != null) {
                    // read multiLiveViewModel.optionOneSelected
                    multiLiveViewModelOptionOneSelected = multiLiveViewModel.optionOneSelected;
                }
                updateRegistration(2, multiLiveViewModelOptionOneSelected);
                boolean optionOneSelected = false;
                if (multiLiveViewModelOptionOneSelected != null) {
                    optionOneSelected = multiLiveViewModelOptionOneSelected.get();
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(optionOneSelected) {
                            dirtyFlags |= 0x8200L;
                    }
                    else {
                            dirtyFlags |= 0x4100L;
                    }
                }
                tvOptionOneTextColor = optionOneSelected ? ViewDataBinding.getColorFromResource(this.tvOptionOne, R.color.camera_live_menu_selected) : ViewDataBinding.getColorFromResource(this.tvOptionOne, R.color.pure_white);
                tvOptionOneDrawableStart = AppCompatResources.getDrawable(this.tvOptionOne.getContext(), optionOneSelected ? 2131235184 : 2131235183);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean multiLiveViewModelOptionThreeSelected = null;
                if (multiLiveViewModel != null) {
                    // read multiLiveViewModel.optionThreeSelected
                    multiLiveViewModelOptionThreeSelected = multiLiveViewModel.optionThreeSelected;
                }
                updateRegistration(3, multiLiveViewModelOptionThreeSelected);
                boolean optionThreeSelected = false;
                if (multiLiveViewModelOptionThreeSelected != null) {
                    optionThreeSelected = multiLiveViewModelOptionThreeSelected.get();
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(optionThreeSelected) {
                            dirtyFlags |= 0x80800L;
                    }
                    else {
                            dirtyFlags |= 0x40400L;
                    }
                }
                tvOptionThreeTextColor = optionThreeSelected ? ViewDataBinding.getColorFromResource(this.tvOptionThree, R.color.camera_live_menu_selected) : ViewDataBinding.getColorFromResource(this.tvOptionThree, R.color.pure_white);
                tvOptionThreeDrawableStart = AppCompatResources.getDrawable(this.tvOptionThree.getContext(), optionThreeSelected ? 2131235190 : 2131235189);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Runs only when the shown flag, the model or a full rebind is dirty, so a change to
            // one option alone does not restart the fade.
            BindingAdapters.animateFade(this.dayNightLayout, dayNightLayoutShown, null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvOptionOne, tvOptionOneDrawableStart);
            this.tvOptionOne.setTextColor(tvOptionOneTextColor);
        }
        // Runs only when bit 0x80 is set, which the constructor's invalidateAll does. The three
        // listeners are therefore in place after the first bind and are not set again unless
        // invalidateAll runs again.
        if ((dirtyFlags & 0x80L) != 0) {
            this.tvOptionOne.setOnClickListener(mCallback31);
            this.tvOptionTwo.setOnClickListener(mCallback32);
            this.tvOptionThree.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvOptionTwo, tvOptionTwoDrawableStart);
            this.tvOptionTwo.setTextColor(tvOptionTwoTextColor);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.tvOptionThree, tvOptionThreeDrawableStart);
            this.tvOptionThree.setTextColor(tvOptionThreeTextColor);
        }
    }
    // callback impls
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ClickHandler clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        // With no handler set the click is dropped; the clicked view is passed on, so one handler
        // can tell the three options apart.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
    }
    private  void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ClickHandler clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        // Same null-guarded forwarding as for option three, here for the first option.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
    }
    private  void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ClickHandler clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        // Same null-guarded forwarding, here for the second option.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View callbackArg_0) {
        // An id outside 1 to 3 matches no case, and the click is ignored.
        switch(id) {
            case 1: {
                _internalCallbackOnClick1(id, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(id, callbackArg_0);
                break;
            }
            // Id 3 is tvOptionThree.
            case 3: {
                _internalCallbackOnClick3(id, callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): multiLiveViewModel.dayNightLayoutShown
        flag 1 (0x2L): multiLiveViewModel.optionTwoSelected
        flag 2 (0x4L): multiLiveViewModel.optionOneSelected
        flag 3 (0x8L): multiLiveViewModel.optionThreeSelected
        flag 4 (0x10L): clickListener
        flag 6 (0x40L): multiLiveViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
