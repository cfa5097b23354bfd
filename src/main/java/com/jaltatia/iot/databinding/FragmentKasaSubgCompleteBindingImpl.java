/*
 * Binds the sub-G done layout: the constructor finds its six views by id, tags the root and
 * requests a rebind. setClickHandler puts the handler straight onto the back button and the
 * progress button. No view value depends on the dirty flags, so executeBindings only clears them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_subg_complete; its views are found by id, the click handler goes to the back button and the main button.
 */
public class FragmentKasaSubgCompleteBindingImpl extends FragmentKasaSubgCompleteBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot per view id for mapBindings; slot 0 is the root, and the constructor casts slots 1 to 6
   * back in this order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.background_image, 2);
    sViewsWithIds.put(R.id.button_with_progress, 3);
    sViewsWithIds.put(R.id.device_image, 4);
    sViewsWithIds.put(R.id.progress_text, 5);
    sViewsWithIds.put(R.id.title_text, 6);
  }

  public FragmentKasaSubgCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 is the array length: the root plus six mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentKasaSubgCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[2]
        , (com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress) bindings[3]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void setClickHandler(@Nullable app.bindings.ClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    // Because it is passed to setOnClickListener, ClickHandler works as a View.OnClickListener; a
    // null handler clears the listener on both views.
    backButton.setOnClickListener(clickHandler);
    buttonWithProgress.setOnClickListener(clickHandler);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 163 is the click handler; the view models (198, 221) are not read by this layout.
    if (variableId == 163) {
      // A variable of another type fails this cast with a ClassCastException; null passes the cast
      // and clears the handler.
      setClickHandler((app.bindings.ClickHandler) variable);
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
