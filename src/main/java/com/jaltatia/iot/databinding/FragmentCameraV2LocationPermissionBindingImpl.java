/*
 * Binds the location-permission layout. The constructor maps the inflated views into the base
 * fields and calls invalidateAll. setClickHandler stores the handler, marks a dirty bit and
 * requests a rebind. executeBindings then sets that same handler as the click listener of both the
 * allow button and the close icon. No observable fields are registered, so a rebind comes only
 * from invalidation or a handler change.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentCameraV2LocationPermissionBindingImpl extends FragmentCameraV2LocationPermissionBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Only the content layout is looked up by id, into array slot 3. The root and the two tagged
    // views fill slots 0 to 2.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 3);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports work at once. The constructor's
   * invalidateAll then narrows it to 0x2.
   */
  private long dirtyFlags = -1L;

  public FragmentCameraV2LocationPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 4 covers slots 0 through 3: root, close icon, allow button and content layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentCameraV2LocationPermissionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.allowButton.setTag(null);
    this.closeIcon.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidation re-attaches
      // both listeners.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (163 == variableId) {
      setClickHandler((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setClickHandler(@Nullable ClickHandler ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x1 marks a handler change. The lock keeps this OR from racing the read-and-clear in
      // executeBindings.
      dirtyFlags |= 0x1L;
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
      // Copying and zeroing under the lock means a setter running during this pass sets a fresh
      // bit for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ClickHandler clickHandler = this.clickHandler;
    if ((dirtyFlags & 0x3L) != 0) {
      // Passing the handler to setOnClickListener compiles only because ClickHandler is a
      // View.OnClickListener. A null handler clears the listener.
      this.allowButton.setOnClickListener(clickHandler);
      this.closeIcon.setOnClickListener(clickHandler);
    }
  }
}
