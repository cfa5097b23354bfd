/*
 * Concrete binding for the hub tip card, whose root is the CardView and the only view tied to a
 * variable. setClickListener stores the listener, sets it on the card at once, marks bit 0x1 dirty
 * and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings clears every bit
 * without touching a view, so the listener reaches the card only through the setter.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds layout_hub_version_lower_tip_detail_card; the click listener is set on the card.
 */
public class LayoutHubVersionLowerTipDetailCardBindingImpl extends LayoutHubVersionLowerTipDetailCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.action_text, 2);
  }

  public LayoutHubVersionLowerTipDetailCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutHubVersionLowerTipDetailCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2, 0 and 1 are reordered to fit the base constructor's order: action text, card, icon.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    // bindings[0] is the CardView root, so this clears the root's layout tag.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Applied here rather than in executeBindings, so the card responds from this call on; null
    // clears the card's listener.
    cardView.setOnClickListener(clickListener);
    synchronized(this) {
      // OR keeps bits already pending: 0x2 left by the constructor becomes 0x3 until the next
      // pass.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 151 is accepted and routed to setClickListener; a value of another type makes the
    // cast throw ClassCastException.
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
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
