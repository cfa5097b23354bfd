/*
 * Binds the avatar-setup layout: nine views are found once, five of them are wired to numbered
 * click listeners, and the select-count text is shown only while the view model's selected count
 * is above zero. The count is an ObservableInt watched as local field 0, so a change to it marks
 * bit 0x1 and requests a rebind without any setter call. Bits 0x2 and 0x4 mark a new view model
 * and a new click handler, and 0x8 a full rebind. executeBindings takes and clears the bits under
 * the object's lock, recomputes visibility for 0x1, 0x2 or 0x8, and reattaches listeners only for
 * 0x8. Clicks reach the handler current at click time.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

public class FragmentSubGSetupAvatarBindingImpl extends FragmentSubGSetupAvatarBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 and 8 are found by tag. These ids fill slots 5 to 7, within the array size 9.
        sViewsWithIds.put(R.id.tv_select, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.icon_list, 7);
    }
    private final RelativeLayout rootLayout;
    /**
     * Source ids 1 to 5 are switched on by _internalCallbackOnClick. Per executeBindings, 1 is the
     * back image, 2 the submit button, 3 the select-count text, 4 the overlay and 5 the continue
     * text.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public FragmentSubGSetupAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the bindings array size, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSubGSetupAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is for viewModel.selectedCount, which executeBindings registers.
        super(bindingComponent, root, 1
            , (TPRefreshableButton2) bindings[2]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        // Clears the binding tags left on the views that mapBindings found by tag.
        this.submitButton.setTag(null);
        this.backImage.setTag(null);
        this.overlayView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectCountText.setTag(null);
        this.tvContinue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new BindingClickListener(this, 5);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        // Called after the listeners exist, because the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind bit; it also satisfies the 0xb test, so the first pass
                // sets both the listeners and the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 198 sets the view model and 163 the click handler; other ids return false.
        if (198 == variableId) {
            setViewModel((SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SubGViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the new model's selectedCount and move the
            // registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 is outside both tested masks, 0xb and 0x8, so a new handler changes nothing
            // on the views; it is read at each click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the selectedCount registered in executeBindings; other ids report
            // no change.
            case 0 :
                return onChangeViewModelSelectedCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCount(ObservableInt ViewModelSelectedCount, int fieldId) {
        switch (fieldId) {
            // An ObservableInt signals a new value with field id 0, the catch-all id. The bit
            // makes the next pass recompute visibility, and returning true asks the base class to
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or its count is null: the count stays 0, so the text
        // gets false.
        int viewModelSelectedCountGetInt = 0;
        SubGViewModel viewModel = this.viewModel;
        boolean viewModelSelectedCountGt0 = false;

        // 0xb is 0x1 | 0x2 | 0x8: count changed, model replaced or full rebind. For example,
        // setting the count to 3 gives flags 0x1; 0x1 & 0xb is nonzero and 3 > 0 is true, so
        // setVisible gets true. A later setClickHandler gives 0x4 and skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
                ObservableInt viewModelSelectedCount = null;
                if (viewModel != null) {
                    // read viewModel.selectedCount
                    viewModelSelectedCount = viewModel.selectedCount;
                }

                // Registers even when the value is null, so the previous model's count stops
                // driving this binding; a non-null value is listened to for changes from now on.
                updateRegistration(0, viewModelSelectedCount);

                if (viewModelSelectedCount != null) {
                    // read viewModel.selectedCount.get()
                    viewModelSelectedCountGetInt = viewModelSelectedCount.get();
                }

                // read viewModel.selectedCount.get() > 0
                viewModelSelectedCountGt0 = (viewModelSelectedCountGetInt) > (0);
        }
        // Listeners are fixed objects, so they are reattached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(mCallback2);
            this.backImage.setOnClickListener(mCallback1);
            this.overlayView.setOnClickListener(mCallback4);
            this.selectCountText.setOnClickListener(mCallback3);
            this.tvContinue.setOnClickListener(mCallback5);
        }
        // Uses the value computed in the first 0xb block; when that block is skipped, nothing is
        // changed here.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setVisible(this.selectCountText, viewModelSelectedCountGt0);
        }
    }

    // Forwards clicks of the bound views to the click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // All five cases do the same thing: read the handler once, skip if it is null, otherwise
        // pass it the clicked view. An id outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
