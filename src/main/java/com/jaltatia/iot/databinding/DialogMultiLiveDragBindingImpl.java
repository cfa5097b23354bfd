/*
 * Binds a drag dialog's hint text to a MutableLiveData holding a Boolean. setRemoveState stores
 * and observes the LiveData, and each change sets dirty bit 0x1 and requests a rebind.
 * executeBindings unboxes the current value, treating null as false, and picks one of two string
 * resources for the hint text. The other views are only located and exposed; no expression updates
 * them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class DialogMultiLiveDragBindingImpl extends DialogMultiLiveDragBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These three views have no binding expressions, so they are found by resource id and placed
    // in slots 2, 3 and 4. Slot 0 is the root and slot 1 is the tagged hint text.
    sViewsWithIds.put(R.id.position_trend_frame, 2);
    sViewsWithIds.put(com.midetec.R.id.image, 3);
    sViewsWithIds.put(R.id.multi_live_bin, 4);
  }

  /**
   * Kept private here because only the hint text's content is bound, so the base class does not
   * expose it.
   */
  @NonNull
  private final TextView hintText;

  private long mDirtyFlags = -1;

  public DialogMultiLiveDragBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogMultiLiveDragBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base class parameter order, not slot order: root 0, image 3, bin 4,
    // frame 2.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.hintText = (android.widget.TextView) bindings[1];
    this.hintText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit, and it is included in executeBindings' 0x3 mask.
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
    if (88 == variableId) {
      setRemoveState((androidx.lifecycle.MutableLiveData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRemoveState(@Nullable androidx.lifecycle.MutableLiveData RemoveState) {
    // Observing through slot 0 uses the binding's lifecycle owner, as LiveData registration in
    // ViewDataBinding does. Passing null removes the observation.
    updateLiveDataRegistration(0, RemoveState);
    this.liveData = RemoveState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRemoveStateChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onRemoveStateChanged(androidx.lifecycle.MutableLiveData MultiLiveDragViewModelRemoveState, int fieldId) {
    // LiveData changes arrive with fieldId 0. Any other id returns false and schedules nothing.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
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
    androidx.lifecycle.MutableLiveData removeState = liveData;
    boolean removeStateJavaLangBooleanUnboxuserGetIsDeleting = false;
    java.lang.String removeStateJavaLangBooleanUnboxuserGetIsDeletingHintTextAndroidStringMultiLiveMainViewRemoveHintHintTextAndroidStringMultiLiveRemoveHint = null;

    // The mask 0x3 covers a removal-state change (0x1) and a full rebind (0x2).
    if ((dirtyFlags & 0x3L) != 0) {



                // safeUnbox turns a null LiveData or a null value into false, so the hint falls
                // back to the second string.
                removeStateJavaLangBooleanUnboxuserGetIsDeleting = androidx.databinding.ViewDataBinding.safeUnbox(removeState != null ? (java.lang.Boolean) removeState.getValue() : null);

        if((dirtyFlags & 0x3L) != 0) {
            if(removeStateJavaLangBooleanUnboxuserGetIsDeleting) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // true selects multi_live_main_view_remove_hint and false selects multi_live_remove_hint.
        // Both are read from hintText's resources, so they follow the view's current
        // configuration.
        if (removeStateJavaLangBooleanUnboxuserGetIsDeleting) {
            removeStateJavaLangBooleanUnboxuserGetIsDeletingHintTextAndroidStringMultiLiveMainViewRemoveHintHintTextAndroidStringMultiLiveRemoveHint = hintText.getResources().getString(R.string.multi_live_main_view_remove_hint);
        } else {
            removeStateJavaLangBooleanUnboxuserGetIsDeletingHintTextAndroidStringMultiLiveMainViewRemoveHintHintTextAndroidStringMultiLiveRemoveHint = hintText.getResources().getString(R.string.multi_live_remove_hint);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, removeStateJavaLangBooleanUnboxuserGetIsDeletingHintTextAndroidStringMultiLiveMainViewRemoveHintHintTextAndroidStringMultiLiveRemoveHint);
    }
  }
}
