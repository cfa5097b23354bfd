/*
 * Binds a naming screen: it keeps the edit text in step with the view model's nickname
 * ObservableField and sends taps on the icon and the confirm button to a shared ClickHandler. It
 * watches one observable field. A change of the nickname value, a new view model or a full rebind
 * each sets a dirty bit that makes executeBindings read the nickname again. Each time it reads,
 * executeBindings re-registers the observer on the current field, so only the current view model's
 * nickname is watched.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubGSetupNameBindingImpl extends FragmentSubGSetupNameBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 hold the content layout, the title and the tip, which are found by id; together
     * with the tagged slots this makes 7 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
    }
    private final ScrollView rootLayout;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener confirmClickListener;

    public FragmentSubGSetupNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubGSetupNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings and onFieldChange use
        // for the view model's nickname field.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (DrawableEditText) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.confirmButton.setTag(null);
        this.nameEditText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 are the confirm button and the icon, matching the two cases in
        // _internalCallbackOnClick.
        confirmClickListener = new BindingClickListener(this, 2);
        iconClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x8 is the full-rebind bit, above the three per-variable bits, and it
                // covers both the listener step and the text step.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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

    /**
     * A new view model has to change the shown text, so it sets 0x2, which is part of the 0xb mask
     * that executeBindings tests for the nickname.
     */
    public void setViewModel(SubGViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    public void setClickHandler(ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // 0x4 is outside the 0xb mask and the listener step needs 0x8, so this rebind does no
            // view work. The listeners read mClickHandler at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; a notification for any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // fieldId 0 stands for a change of the whole value, which is what ObservableField.set
        // reports. Setting 0x1 and returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        SubGViewModel viewModel = mViewModel;

        // 0xb is 0x1 | 0x2 | 0x8: the nickname changed, the view model was replaced, or everything
        // is being rebound. For example, after setViewModel the flags are 0x2, and 0x2 & 0xb = 2,
        // so the nickname is read. After setClickHandler alone the flags are 0x4, 0x4 & 0xb = 0,
        // and the text is left alone.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.nickname;
                }
                // This runs even when viewModelName is null, so replacing or clearing the view
                // model stops the old field's notifications from reaching this binding.
                updateRegistration(0, viewModelName);

                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.iconView.setOnClickListener(iconClickListener);
        }
        // The value is null when there is no view model or no nickname field.
        if ((dirtyFlags & 0xbL) != 0) {
            app.bindings.BindingAdapters.setTextIfDifferent(this.nameEditText, viewModelNameGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both cases hand the clicked view to the current handler and skip the call while it is
        // null. The View argument is the only way to tell the icon from the confirm button.
        switch(sourceId) {
            case 1: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = mClickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = mClickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    // 0x1L: viewModel.name changed, 0x2L: viewModel, 0x4L: clickHandler, 0x8L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
