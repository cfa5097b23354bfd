/*
 * Binds the tips bar to one ObservableBoolean. setVisible, or a set on that holder, raises a dirty
 * bit and requests a rebind; executeBindings takes and clears the bits under the lock, reads the
 * value once, and passes its inverse to the icon and the value itself to mboundView1 through
 * BindingAdapters.setVisible. The error text is located but not bound.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class WidgetTipsBarBindingImpl extends WidgetTipsBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // error_tv has an id but no expression, so it is mapped by id into slot 3 of the bindings
        // array, the slot the constructor casts to the error text.
        sViewsWithIds.put(R.id.error_tv, 3);
    }
    // views
    @NonNull
    private final ImageView mboundView1;

    // item status array
    private long mDirtyFlags = -1L;
    public WidgetTipsBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a four-slot array: 0 the root, 1 and 2 the image
        // views, 3 the error text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetTipsBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.iconView.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with the holder still null, visibleBoolean stays false, so the
        // icon gets true and mboundView1 false, while a holder set to true gives the reverse.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale and bit 0x1 that the visible variable changed;
                // executeBindings redoes its one binding when either is set.
                mDirtyFlags = 0x2L;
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
        if (58 == variableId) {
            setVisible((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable ObservableBoolean Visible) {
        // Registering slot 0 makes later set calls on the holder reach onFieldChange; passing a
        // new holder replaces the registration of the previous one.
        updateRegistration(0, Visible);
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports on set; only then is
        // the dirty bit raised and true returned.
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
            // Copying then zeroing the flags inside the lock means a change arriving mid-pass sets
            // a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visibleFalse = false;
        boolean visibleFalseVisibleBooleanFalse = false;
        ObservableBoolean visible = mVisible;

        boolean visibleBoolean = false;
        if ((dirtyFlags & 0x3L) != 0) {



                if (visible != null) {
                    // read visible.get()
                    visibleBoolean = visible.get();
                }


                // read !visible.get()
                visibleFalse = !visibleBoolean;
                // read !visible.get() ? false : true
                visibleFalseVisibleBooleanFalse = ((visibleFalse) ? (false) : (true));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setVisible(this.iconView, visibleFalse);
            BindingAdapters.setVisible(this.mboundView1, visibleFalseVisibleBooleanFalse);
        }
    }
}
