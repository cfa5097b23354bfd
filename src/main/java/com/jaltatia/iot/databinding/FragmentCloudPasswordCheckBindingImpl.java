/*
 * Shows the view model's cloud user name in a text view and attaches a click listener to the
 * button, keeping both current. Each setter ORs its bit into mDirtyFlags and requests a rebind;
 * executeBindings copies and clears the bits and updates only the views whose bits are set. The
 * view model's cloudUserName field is observed in slot 0, so a change of its value marks bit 0x1
 * and refreshes the text without the view model being set again.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.setting.PasswordSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.edittext.MaterialEditText;

public class FragmentCloudPasswordCheckBindingImpl extends FragmentCloudPasswordCheckBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with ids are listed; slot 0, the root, and slots 1 and 2, the text view and
        // the button, are found by their binding tags.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.forget_password_tips, 4);
        sViewsWithIds.put(R.id.password, 5);
    }
    // views
    private final FrameLayout mboundView0;

    public FragmentCloudPasswordCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCloudPasswordCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot is reserved, slot 0, for the observed user-name field.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (MaterialEditText) bindings[5]
                , (Button) bindings[2]
                , (Toolbar) bindings[3]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-rebind bit and is part of both masks tested in executeBindings,
            // so every view is refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 11 and 223 are the ids the matching setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (11 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (223 == variableId) {
            setViewModel((PasswordSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PasswordSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered with cloudUserName.
                return onCloudUserNameChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onCloudUserNameChanged(ObservableField CloudUserName,
                                           int fieldId) {
        // Only fieldId 0, a change of the whole field, marks the text dirty; any other id returns
        // false and asks for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        PasswordSettingViewModel viewModel = this.viewModel;
        String passwordViewModelCloudUserName = null;
        // Mask 0xd joins bits 0x1 (user name changed), 0x4 (view model replaced) and 0x8 (full
        // rebind). Example: after only setViewModel, dirtyFlags is 0x4, so this block runs while
        // the 0xa button block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField viewModelCloudUserName = null;
            if (viewModel != null) {
                viewModelCloudUserName = viewModel.cloudUserName;
            }
            // Registering on each pass moves the observer from an old field to the new view
            // model's field, and unregisters slot 0 when the field is null.
            updateRegistration(0, viewModelCloudUserName);

            if (viewModelCloudUserName != null) {
                passwordViewModelCloudUserName = (String) viewModelCloudUserName.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa joins bit 0x2 (listener replaced) with the full-rebind bit 0x8; a null
            // listener is passed through as is.
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When the view model or its field is null, the text is set to null.
            TextViewBindingAdapter.setText(this.textView, passwordViewModelCloudUserName);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
