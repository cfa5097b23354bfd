/*
 * Connects three buttons of one layout to a single ClickHandler. The constructor finds nine views,
 * wraps source ids 1 to 3 in BindingClickListener instances and calls invalidateAll. The first
 * executeBindings pass attaches those listeners, and every later click is forwarded to whichever
 * handler is set at that moment. Nothing is observed, so after the first pass only another full
 * invalidation rebinds anything. The two view models are only stored.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraWiredCompleteViewModel;
import com.jaltatia.iot.widget.button.TPAutoTextSizeRefreshableButton;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class FragmentCameraWiredCompleteBindingImpl extends FragmentCameraWiredCompleteBinding implements BindingClickListener.ClickCallback {

    /**
     * Has no included layouts. The id map puts views without expressions into slots 4 to 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.layout_bulb_install, 5);
        sViewsWithIds.put(butterknife.R.id.title, 6);
        sViewsWithIds.put(R.id.hint, 7);
        sViewsWithIds.put(R.id.connect_router_iv, 8);
    }
    /**
     * The root container in slot 0. It is a different view from mLayoutRoot, which is slot 5.
     */
    private final RelativeLayout mLayoutRoot2;
    private final View.OnClickListener mOnClickListener2;
    private final View.OnClickListener mOnClickListener3;
    private final View.OnClickListener mOnClickListener1;

    /**
     * Starts as all ones. The constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentCameraWiredCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the three buttons in slots 1 to 3, the root in slot 0, and the id-mapped
        // views in slots 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCameraWiredCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, because onFieldChange never has observables to handle.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TPAutoTextSizeRefreshableButton) bindings[1]
            , (Button) bindings[3]
            , (ImageView) bindings[8]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (Toolbar) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the expression-bound views.
        this.mButtonRetry.setTag(null);
        this.mButtonConnect.setTag(null);
        this.mButtonCancel.setTag(null);
        this.mLayoutRoot2 = (RelativeLayout) bindings[0];
        this.mLayoutRoot2.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener2 = new BindingClickListener(this, 2);
        mOnClickListener3 = new BindingClickListener(this, 3);
        // The ids are paired with buttons in executeBindings, not in this order.
        mOnClickListener1 = new BindingClickListener(this, 1);
        // The first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that executeBindings tests. It is set only here.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set. That includes 0x1 from setClickListener, even though
            // no pass acts on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Three ids are accepted. Any other id returns false, and nothing is stored.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else if (150 == variableId) {
            setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
        }
        else if (221 == variableId) {
            setWiredCompleteViewModel((CameraWiredCompleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is read at click time, so it takes effect on the next click without rebinding
     * any view.
     */
    public void setClickListener(ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested.
     */
    public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
        this.mOnBoardingViewModel = OnBoardingViewModel;
    }
    /**
     * Only stores the reference, like the setter above.
     */
    public void setWiredCompleteViewModel(CameraWiredCompleteViewModel WiredCompleteViewModel) {
        this.mWiredCompleteViewModel = WiredCompleteViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listeners. Retry gets id 2, connect gets 1 and
        // cancel gets 3.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mButtonRetry.setOnClickListener(mOnClickListener2);
            this.mButtonConnect.setOnClickListener(mOnClickListener1);
            this.mButtonCancel.setOnClickListener(mOnClickListener3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        ClickHandler clickListener = mClickListener;


        // Every case forwards the clicked view unchanged, so the handler has to tell the three
        // buttons apart by view.
        switch(sourceId) {
            case 2: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

}
