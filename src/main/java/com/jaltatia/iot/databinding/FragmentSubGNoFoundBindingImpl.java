/*
 * Binds a LinearLayout-rooted troubleshooting layout of twenty-two views, in which a button and an
 * image forward taps to one ClickHandler. The constructor maps the views, passes twenty-one to the
 * base class, creates listeners numbered 1 and 2, and calls invalidateAll. On the view-setup pass,
 * executeBindings attaches both listeners and calls AccessibilityViewUtils.setButtonClickLabel on
 * the image. _internalCallbackOnClick then routes each tap to the current handler. mDirtyFlags,
 * guarded by the object's lock, records pending work, with 0x2 for the handler and 0x4 for view
 * setup.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubGNoFoundBindingImpl extends FragmentSubGNoFoundBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views occupy slots 4 through 21; for example, R.id.iv_reset is slot 20, passed
        // on as a VariousImageViewLayout. Slots 0 to 3 (root, imageView, llButtonContainer,
        // button) are found by tag.
        sViewsWithIds.put(R.id.layout_sub_camera_no_found_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.img_ble_state, 6);
        sViewsWithIds.put(R.id.layout_subg_no_found_content, 7);
        sViewsWithIds.put(R.id.tv_subtitle1, 8);
        sViewsWithIds.put(R.id.tv_tip1, 9);
        sViewsWithIds.put(R.id.tv_tip2, 10);
        sViewsWithIds.put(R.id.tv_tip3, 11);
        sViewsWithIds.put(R.id.tv_tip4, 12);
        sViewsWithIds.put(R.id.tv_tip5, 13);
        sViewsWithIds.put(R.id.tv_reset_title, 14);
        sViewsWithIds.put(R.id.tv_reset_hint, 15);
        sViewsWithIds.put(R.id.ll_button_reset, 16);
        sViewsWithIds.put(R.id.tv_button_reset_hint_a, 17);
        sViewsWithIds.put(R.id.tv_button_reset_hint_b, 18);
        sViewsWithIds.put(R.id.tv_button_reset_hint_c, 19);
        sViewsWithIds.put(R.id.iv_reset, 20);
        sViewsWithIds.put(R.id.tv_contact_us, 21);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSubGNoFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 22 is the array size for slots 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSubGNoFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The twenty-one casts must follow the superclass constructor's parameter order exactly.
        // Slot numbers do not follow that order; for example, the button is first but sits in slot
        // 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[20]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[10]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[11]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[12]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags on the three tagged child views. llButtonContainer loses its tag
        // here but gets no listener.
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.llButtonContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        // Schedules the pass that attaches the listeners and applies the image's accessibility
        // label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assignment, not OR, so a pending handler bit is discarded;
                // executeBindings tests only 0x4.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 198: viewModel, 163: clickHandler
        if (198 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel ViewModel) {
        // Only stored: no dirty bit or rebind follows, and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The rebind triggered here skips the setup block because 0x2 & 0x4 is 0. The new
            // handler is still picked up, because taps read the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by another thread while binding runs
        // trigger a new pass instead of vanishing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, so the listeners and the label are applied once per full
        // invalidation, not on handler changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(mCallback2);
            // Called with Boolean.TRUE in the same setup pass that gives the image its click
            // listener.
            AccessibilityViewUtils.setButtonClickLabel(this.imageView, Boolean.TRUE);
            this.imageView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both branches forward to the same handler, which can tell the button from the image only
        // by the View it receives.
        switch(sourceId) {
            case 2: {
                // A local copy keeps the null check and the call on the same handler.
                ClickHandler clickHandler = mClickHandler;


                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // Same path for the image; with no handler set, the tap does nothing.
                ClickHandler clickHandler = mClickHandler;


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
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): view setup (set by invalidateAll)
    flag mapping end*/
}
