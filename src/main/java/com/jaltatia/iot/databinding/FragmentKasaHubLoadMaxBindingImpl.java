/*
 * Maps the four slots of the load limit layout and passes the back button, the title and the
 * secondary button to the base class. The only variable is the click listener. Its setter puts the
 * listener on the views directly and then marks a dirty bit. Because of that, executeBindings has
 * nothing to apply and only clears the flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_hub_load_max; the click listener is set on the back and the secondary button.
 */
public class FragmentKasaHubLoadMaxBindingImpl extends FragmentKasaHubLoadMaxBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values are slot numbers. The root takes slot 0, and the base constructor receives slots
    // 3, 1 and 2 in its parameter order.
    sViewsWithIds.put(R.id.image_nav_back, 1);
    sViewsWithIds.put(R.id.text_title, 2);
    sViewsWithIds.put(R.id.button_secondary, 3);
  }

  public FragmentKasaHubLoadMaxBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root and three views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentKasaHubLoadMaxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so onFieldChange is never reached through a registration.
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the full-rebind bit. The setter uses bit 0.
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
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // Only the back button and the secondary button receive the listener; the title does not.
    // Passing null removes their click listeners.
    imageNavBack.setOnClickListener(clickListener);
    buttonSecondary.setOnClickListener(clickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 151 is accepted and cast to OnClickListener. Every other id returns false so the
    // caller knows it was not handled.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The listener was already applied in the setter, so clearing the flags is all that ends
      // hasPendingBindings.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
