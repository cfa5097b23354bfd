/*
 * Attaches one click listener to the four tappable views of the bind-single screen through the
 * data-binding rebind cycle. The constructor maps the layout into an array, hands the views to the
 * base class, and calls invalidateAll so a first bind is scheduled. setClickListener, directly or
 * through setVariable, raises the listener bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and, if any bit was set, assigns the current listener to all
 * four views. No observable fields are tracked, so onFieldChange has nothing to do.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentKasaTrvBindSingleKe110BindingImpl extends FragmentKasaTrvBindSingleKe110Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Title and note have no binding expressions, so they are located by resource id into
        // slots 5 and 6. Slot 0 is the root and slots 1 to 4 are the tagged views.
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.tv_note, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentKasaTrvBindSingleKe110BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root, four tagged views and two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentKasaTrvBindSingleKe110BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 3 is btnBindOther, 2 is refreshButton, 4 is buttonSkip, 1 is
        // imageNavBack, 5 is textTitle and 6 is noteText. The 0 means no observable fields, which
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth) bindings[2]
            , (com.jaltatia.design.text.UnderlineTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags the mapping step relied on. setRootTag then marks the root with this
        // binding.
        this.btnBindOther.setTag(null);
        this.refreshButton.setTag(null);
        this.buttonSkip.setTag(null);
        this.imageNavBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, after every field is assigned, because it schedules executeBindings,
        // which touches the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2 alone, which executeBindings handles like a
                // listener change. This also discards the all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones start value, means a bind pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is handled. Any other id changes nothing and returns false, so the caller
        // learns the variable does not belong here. A value of the wrong type for this id fails
        // the cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the bit is raised, so a pass that sees 0x1 also reads the
        // new listener. A null listener is stored too, and the next pass clears the four views'
        // listeners.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step. A setClickListener that lands after
            // this point raises the bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // The 0x3 mask covers both the listener bit and the full-refresh bit. For example, after
        // construction dirtyFlags is 0x2, so the listener is still assigned, even if it is null
        // then.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBindOther.setOnClickListener(clickListener);
            this.refreshButton.setOnClickListener(clickListener);
            this.buttonSkip.setOnClickListener(clickListener);
            this.imageNavBack.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
