/*
 * Binds one ClickHandler to the next button, back arrow and bottom tip of the install-new-valve
 * screen. Ten other views are located by resource id and exposed as fields without bindings. The
 * constructor schedules a first pass through invalidateAll. setClickListener, directly or via
 * setVariable, raises the listener bit and requests a rebind. executeBindings takes and clears the
 * bits under the lock and, on any bit, assigns the current handler to all three views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentKasaTrvInstallNewValveBindingImpl extends FragmentKasaTrvInstallNewValveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 13 are filled by id lookup. Slot 0 is the root, and slots 1 to 3 are the
        // tagged back arrow, next button and bottom tip.
        sViewsWithIds.put(R.id.text_title, 4);
        // The scroll container comes from view_scroll into slot 5, and the scroll text from
        // tv_scroll into slot 13.
        sViewsWithIds.put(R.id.view_scroll, 5);
        sViewsWithIds.put(R.id.text_title_1, 6);
        sViewsWithIds.put(R.id.text_title_2, 7);
        sViewsWithIds.put(R.id.text_title_3, 8);
        sViewsWithIds.put(R.id.text_content_last, 9);
        sViewsWithIds.put(R.id.view_talkback_btn_bridge, 10);
        sViewsWithIds.put(R.id.view_talkback_last_text_bridge, 11);
        sViewsWithIds.put(R.id.pag_scroll, 12);
        sViewsWithIds.put(R.id.tv_scroll, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentKasaTrvInstallNewValveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 covers slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentKasaTrvInstallNewValveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is not in field order. For example, slot 12 feeds pagScroll, the third
        // argument, and slot 4 feeds textTitle, the fifth.
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (org.libpag.PAGView) bindings[12]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
            , (com.jaltatia.design.text.UnderlineTextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Only the three bound views and the root had mapping tags to clear.
        this.btnNext.setTag(null);
        this.imageNavBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBottomTip.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because the scheduled pass reads the three bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves just 0x2 pending. executeBindings treats that the same as a handler
                // change.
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
        // Only this id is handled. Other ids return false unchanged, and a value that is not a
        // ClickHandler fails the cast.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable ClickHandler ClickListener) {
        // The field is written before the bit is raised, so a pass that sees 0x1 reads this value.
        // A null handler clears all three views' listeners.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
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
            // Zeroing inside the same lock means a handler set after the snapshot raises the bit
            // again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler clickListener = this.clickListener;

        // Bit 0x1 or 0x2 triggers the assignment. With 0x2 right after construction and no handler
        // yet, all three views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnNext.setOnClickListener(clickListener);
            this.imageNavBack.setOnClickListener(clickListener);
            this.tvBottomTip.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
