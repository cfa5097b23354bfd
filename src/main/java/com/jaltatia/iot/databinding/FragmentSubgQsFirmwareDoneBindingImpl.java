/*
 * Sends clicks on four views of this layout to one shared click handler. The constructor locates
 * sixteen view slots, clears the tags on the root and the four clickable views, builds four
 * listeners with source ids 1 to 4 and schedules a first binding pass, which attaches them.
 * setVariable and setClickHandler take values from outside and request rebinds. Every click runs
 * through _internalCallbackOnClick, which forwards the clicked view to the handler current at that
 * moment.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubgQsFirmwareDoneBindingImpl extends FragmentSubgQsFirmwareDoneBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 5 to 15 come from ids; slots 0 to 4, the root and the four clickable views,
        // are found through their binding tags.
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_tip2, 8);
        sViewsWithIds.put(R.id.ll_low_battery, 9);
        sViewsWithIds.put(R.id.tv_replace_battery_hint, 10);
        sViewsWithIds.put(R.id.tv_update_later_hint, 11);
        sViewsWithIds.put(R.id.ll_restart, 12);
        sViewsWithIds.put(R.id.tv_restart_device_tip, 13);
        sViewsWithIds.put(R.id.image_device, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
    }
    private final android.widget.LinearLayout mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FragmentSubgQsFirmwareDoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 sizes the array for slots 0 through 15, the highest being the ll_bottom id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSubgQsFirmwareDoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order, so for
        // example slot 14, the image_device view, is the third view argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.btnDone.setTag(null);
        this.btnSecondary.setTag(null);
        // The root LinearLayout is held only here, in a private field, and its tag is cleared like
        // the others.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRestartDevice.setTag(null);
        this.tvAddDevice.setTag(null);
        setRootTag(root);
        // The source ids are 1 to 4, and the listener that carries each one is chosen in
        // executeBindings. For example, btnDone gets mCallback2, which has id 2.
        mCallback3 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Runs last, once all four listeners exist, because the pass it schedules hands them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false so the caller can tell this layout lacks the variable.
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
        this.mViewModel = ViewModel;
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Set under the lock that executeBindings also holds, so a bit set while a pass is
            // running survives to the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, as the local field count given to the base is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x4 comes only from invalidateAll, so listeners are attached on the first pass and
        // on any later invalidateAll. A handler change alone (0x2) skips this branch because each
        // click looks up mClickHandler anew.
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener pairing is btnDone with 2, btnSecondary with 3, tvRestartDevice with 4 and
            // tvAddDevice with 1. The switch below matches on these ids.
            this.btnDone.setOnClickListener(mCallback2);
            this.btnSecondary.setOnClickListener(mCallback3);
            this.tvRestartDevice.setOnClickListener(mCallback4);
            this.tvAddDevice.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once so the null test and the call in each case use the same reference.
        ClickHandler clickHandler = mClickHandler;


        // All four cases forward the same way, so the handler tells the views apart by the View
        // argument, not by sourceId; an id outside 1 to 4 matches no case and the click is
        // ignored.
        switch(sourceId) {
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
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
    // dirty flags: 0x2L click handler changed, 0x4L initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
