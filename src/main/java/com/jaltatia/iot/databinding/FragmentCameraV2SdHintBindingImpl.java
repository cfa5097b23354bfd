/*
 * Binds the SdHint layout, which has a click handler but no view models. The constructor maps
 * eleven slots, passes ten typed views to the base class and schedules a rebind. executeBindings
 * then wires the submit button to mCallback5, and clicks forward to the current handler. The bit
 * that installs the listener is 0x2 here, where the room and save-setting bindings use 0x8.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2SdHintBindingImpl extends FragmentCameraV2SdHintBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The table puts point_view3 at 9 before point_view2 at 10; the constructor casts by index, so
    // the order of these put calls has no effect.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.img_device, 4);
    sViewsWithIds.put(R.id.tv_sub_camera_hint, 5);
    sViewsWithIds.put(R.id.tv_do_following, 6);
    sViewsWithIds.put(R.id.sub_camera_point_view, 7);
    sViewsWithIds.put(R.id.point_view1, 8);
    sViewsWithIds.put(R.id.point_view3, 9);
    sViewsWithIds.put(R.id.point_view2, 10);
  }
  // views
  private final android.widget.LinearLayout rootLayout;
  private final android.view.View.OnClickListener mCallback5;

  public FragmentCameraV2SdHintBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root at 0, the submit button at 1, and the mapped ids at 2 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentCameraV2SdHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[8]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[10]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[9]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // Only the submit button and the root, the two views outside sViewsWithIds, have their tags
    // cleared.
    this.submitButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit executeBindings checks; assigning it also discards any pending 0x1, which
        // executeBindings would ignore anyway.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 163 is accepted here; any other id returns false, including ids the room bindings
    // accept.
    if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // Sets 0x1, which executeBindings never tests; the new handler takes effect on the next
      // click without reattaching the listener.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: the construction pass sees 0x2 and attaches mCallback5; after setClickListener the
    // mask is 0x1, so this branch is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.submitButton.setOnClickListener(mCallback5);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    ClickHandler clickListener = mClickListener;

    if (clickListener != null) {
      clickListener.onClick(callbackArg_0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
