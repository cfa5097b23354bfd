/*
 * Binds a scroll-view screen with a confirm button, an icon, a tappable area and a hint text so
 * that all four views pass their clicks to one shared ClickHandler. The constructor finds the
 * views in the inflated root, builds four BindingClickListener instances with source ids 1 to 4,
 * and calls invalidateAll. invalidateAll sets the full-rebind bit, so the first executeBindings
 * attaches the listeners. Setters record dirty bits under this object's lock, and executeBindings
 * takes and clears those bits. Clicks come back through _internalCallbackOnClick, which looks up
 * the handler at click time.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubGSetupLocationCustomBindingImpl extends FragmentSubGSetupLocationCustomBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that are reached by id rather than by tag to slots 5 to 8 of
     * the array mapBindings fills. Slots 0 to 4 hold the root and the four tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.draw_edit_text, 6);
        sViewsWithIds.put(R.id.flow_tag_layout, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
    }
    private final ScrollView rootLayout;
    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener clickAreaClickListener;
    private final View.OnClickListener titleClickListener;

    public FragmentSubGSetupLocationCustomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 passed to mapBindings is the array size, one more than the highest slot used (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSubGSetupLocationCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, so onFieldChange never has
        // a registered field to react to.
        super(bindingComponent, root, 0
            , (TPRefreshableButton2) bindings[2]
            , (DrawableEditText) bindings[6]
            , (FlowTagLayout) bindings[7]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (View) bindings[4]
            , (TextView) bindings[3]
            );
        // Each view found by tag has its tag cleared once it is mapped. The edit text, flow tag
        // and bottom views were found by id and are not touched.
        this.confirmButton.setTag(null);
        this.iconView.setTag(null);
        this.overlayView.setTag(null);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // The number given to each listener is the sourceId that _internalCallbackOnClick
        // receives: 1 icon, 2 confirm button, 3 hint text, 4 click area. These pairings must stay
        // in step with the cases of that switch.
        confirmClickListener = new BindingClickListener(this, 2);
        iconClickListener = new BindingClickListener(this, 1);
        clickAreaClickListener = new BindingClickListener(this, 4);
        titleClickListener = new BindingClickListener(this, 3);
        // Runs last, so every view and listener field is assigned before a rebind can read them.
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
     * Only stores the view model. No dirty bit is set and no rebind is requested, and
     * executeBindings never reads this field.
     */
    public void setViewModel(SubGViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The listeners read this.clickHandler when a click happens. Replacing the handler therefore takes
     * effect without reattaching the listeners, even though a rebind is still requested.
     */
    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // The 0x2 bit only marks the change. executeBindings tests nothing but 0x4, so the
            // rebind requested here attaches no listeners.
            mDirtyFlags |= 0x2L;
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
        // The flags are read and zeroed in one locked step. A setter that runs during binding
        // therefore sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind, such as the first pass after construction
        // with flags 0x4. A pass started only by setClickHandler sees 0x2 & 0x4 == 0 and changes
        // no view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.iconView.setOnClickListener(iconClickListener);
            this.overlayView.setOnClickListener(clickAreaClickListener);
            this.hintText.setOnClickListener(titleClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // All four cases do the same thing: they read the current handler and pass it the clicked
        // view, and do nothing while the handler is null. The handler can tell the sources apart
        // only by the View argument; for example, a confirm tap arrives as sourceId 2 with the
        // confirm button.
        switch(sourceId) {
            case 1: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = this.clickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = this.clickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = this.clickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = this.clickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    // 0x2L: clickHandler changed, 0x4L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
