/*
 * Concrete binding for the empty sub-G hub screen. The public constructor has mapBindings walk the
 * inflated tree into a four-slot array: the root sits at slot 0 and the three id-mapped views
 * follow. The private constructor hands those slots to the base class and schedules one rebind.
 * setVariable accepts only one id and applies it immediately rather than through dirty flags, so
 * executeBindings only has to clear them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_subg_hub_empty; its views are found by id and the click handler goes to the back button.
 */
public class FragmentKasaSubgHubEmptyBindingImpl extends FragmentKasaSubgHubEmptyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
   * root, which is why the size passed there is 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.title_text, 3);
  }

  public FragmentKasaSubgHubEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentKasaSubgHubEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // The root is tagged so the binding can be looked up from the view later; the root's own view
    // tag was cleared just above.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding ever sets; while it is nonzero, hasPendingBindings
      // reports true until executeBindings zeroes it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 163 is the click handler, which goes to the back button; the view models are not read.
    if (variableId == 163) {
      backButton.setOnClickListener((View.OnClickListener) variable);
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

  /**
   * Starts as all ones, so a binding is pending from creation until invalidateAll narrows it to
   * 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
