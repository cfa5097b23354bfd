/*
 * Binds a name-editing screen two ways between an ObservableField of String and one edit text, and
 * can also attach a caller-supplied TextWatcher. Bit 0x1 marks a field change, 0x2 a new watcher
 * and 0x4 a full refresh. executeBindings writes the field's text into the edit text and adds the
 * watcher. On a full refresh it also installs textChangeListener, which copies each edit back into
 * the field.
 */
package com.jaltatia.iot.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;

public class ActivityRobotNameBindingImpl extends ActivityRobotNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression go to slots 2 and 3; slot 0 is the root and slot
     * 1 the edit text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_toolbar, 2);
        sViewsWithIds.put(R.id.layout_delete, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    // Writes the edited text back into the name field
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each text change in etName, and the edit is dropped while no field is
            // set. Writing the field fires onNameChanged, which schedules setText with the same
            // string; TextViewBindingAdapter.setText leaves the view alone when the text is
            // unchanged, so the round trip stops there.
            String nameStr = TextViewBindingAdapter.getTextString(etName);
            ObservableField nameField = mNameField;
            if (nameField != null) {
                nameField.set((java.lang.String) (nameStr));
            }
        }
    };
    // state flags for inflation
    private long mDirtyFlags = -1;

    public ActivityRobotNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRobotNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved: slot 0, for the name field.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[1]
            , (FrameLayout) bindings[3]
            , (ToolBar) bindings[2]
            );
        this.etName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit alone covers the first pass, because masks 0x5 and 0x6 both
                // include 0x4, so the text, the watcher and the inverse listener are all applied.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 207 and 147 are the variable ids this layout accepts; other ids return false.
        if (207 == variableId) {
            setTextWatcher((TextWatcher) variable);
        }
        else if (147 == variableId) {
            setNameField((ObservableField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextWatcher(@Nullable TextWatcher textWatcher) {
        this.mTextWatcher = textWatcher;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    @Override
    public void setNameField(@Nullable ObservableField nameField) {
        // Registered here rather than in executeBindings, so slot 0 follows the new field as soon
        // as it is set; passing null drops the listener on the old field.
        updateRegistration(0, nameField);
        this.mNameField = nameField;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(ObservableField NameField, int fieldId) {
        // fieldId 0 signals that the whole value was set, as ObservableField.set reports it; any
        // other id is ignored.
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
        java.lang.String nameFieldGet = null;
        TextWatcher textWatcher = this.mTextWatcher;
        ObservableField nameField = this.mNameField;

        // 0x5 is field change or full refresh; a null field gives null text, which clears the edit
        // text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (nameField != null) {
                nameFieldGet = (java.lang.String) nameField.get();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.etName, nameFieldGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.etName.addTextChangedListener(textWatcher);
        }
        // Only a full refresh sets 0x4, so the inverse listener is installed on the first pass and
        // not again when only the field or the watcher changes.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
        }
    }
}
