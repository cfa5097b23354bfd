/*
 * Maps the root and two id-mapped views, then keeps one dirty bit whose only role is to report
 * pending bindings. setClickListener applies the listener to both views at once instead of in
 * executeBindings, so a click works before the scheduled pass. That pass then only clears the
 * flag. setVariable routes the one id it recognises to that setter.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_summary_guidance_bottom; its views are found by id, the click listener is set on ivSummaryFirstGuidanceBack and tvSummaryFirstGuidanceGotIt.
 */
public class FragmentSummaryGuidanceBottomBindingImpl extends FragmentSummaryGuidanceBottomBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers must match the casts below: slot 1 is the back icon and slot 2 the got-it text.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_summary_first_guidance_back, 1);
    sViewsWithIds.put(R.id.tv_summary_first_guidance_got_it, 2);
  }

  public FragmentSummaryGuidanceBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is the array size: slot 0 for the root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentSummaryGuidanceBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    // Runs after the root's tag was cleared, so the registration is not undone by that clearing.
    setRootTag(root);
    // Turns the all-ones starting value into 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than OR-ed, because bit 0 is the only flag.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction, and again after each setClickListener, until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    // Stored first, so getClickListener already returns the new value when the views change.
    this.mClickListener = clickListener;
    // A null listener clears the click listener on both views.
    ivSummaryFirstGuidanceBack.setOnClickListener(clickListener);
    tvSummaryFirstGuidanceGotIt.setOnClickListener(clickListener);
    synchronized(this) {
      // OR-ed so the bit joins whatever is already pending.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 151 is handled. A value that is not an OnClickListener makes the cast throw
    // ClassCastException, and every other id returns false.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever dirties the binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The listener was already applied in setClickListener, so clearing the flags is all that is
      // left.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
