/*
 * Binds the quick response dialog layout and wires only the close view to a ClickHandler.
 * mapBindings finds the title, hint, list and loading view by resource id and finds the close view
 * by its binding tag. The constructor then makes one BindingClickListener and requests the first
 * bind. Clicks come back through _internalCallbackOnClick and go to the handler that is current at
 * that moment.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import callback.BindingClickListener;

import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import app.bindings.ClickHandler;

public class DialogFragmentQuickRespBindingImpl extends DialogFragmentQuickRespBinding
    implements BindingClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 5 are found by id; slot 0 is the root and slot 1 is the close view.
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(com.jaltatia.kasa_android.R.id.hint, 3);
    sViewsWithIds.put(com.jaltatia.kasa_android.R.id.rv_custom_response, 4);
    sViewsWithIds.put(com.jaltatia.kasa_android.R.id.live_loading_view, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback1;
  /**
   * Bit 0x1 marks a new click handler and 0x4 marks a full invalidate; executeBindings tests only
   * 0x4.
   */
  private long mDirtyFlags = -1L;

  public DialogFragmentQuickRespBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogFragmentQuickRespBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.closeView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A full invalidate is what attaches the close listener on the first pass.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (163 == variableId) {
      setClickHandler((ClickHandler) variable);
    } else if (221 == variableId) {
      setViewModel((QuickRespViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable ClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized (this) {
      // Sets 0x1 only. The listener already on closeView reads mClickHandler at click time, so the
      // new handler takes effect without any view work.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable QuickRespViewModel ViewModel) {
    // Stores the reference only; it sets no dirty bit and no view reads from it here.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (the field count is 0), so there is no change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.closeView.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // There is a single callback, id 1, so sourceId is not checked. A null handler drops the
        // click.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick(callbackArg_0);
        }
  }
}
