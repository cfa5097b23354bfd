/*
 * Concrete binding that locates the views and keeps one click listener attached to both buttons.
 * setClickListener stores the listener and sets dirty bit 0x1, invalidateAll sets bit 0x2, and
 * each requests a rebind. executeBindings takes and clears the mask under the lock and, if either
 * bit was set, assigns mClickListener to the done and secondary buttons. The constructor ends with
 * invalidateAll, so the first pass runs after all views are in place.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentKasaTrvSetupDoneBindingImpl extends FragmentKasaTrvSetupDoneBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 and 2, the two buttons, are missing here, so mapBindings finds them by tag; the other
   * slots are filled by id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_svg_background, 3);
    sViewsWithIds.put(R.id.view_animation, 4);
    sViewsWithIds.put(R.id.image_svg_foreground, 5);
    sViewsWithIds.put(R.id.text_title, 6);
    sViewsWithIds.put(R.id.text_subtitle, 7);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentKasaTrvSetupDoneBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentKasaTrvSetupDoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (com.jaltatia.design.text.UnderlineTextView) bindings[2]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[3]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[4]
        );
    // The buttons were found by tag, so their tags are cleared once the views are captured.
    this.buttonDone.setTag(null);
    this.buttonSecondary.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask, so a pending 0x1 is folded into 0x2, which still triggers the
        // listener update.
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
    // Only id 151 sets the listener; other ids return false. A value of another type fails the
    // cast with ClassCastException.
    if (151 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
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
    // Read after the lock is released, and this one value goes to both buttons. For example, if A
    // and then B are set before the pass, both buttons get B, once.
    android.view.View.OnClickListener clickListener = mClickListener;
    // rebind when the listener changed or everything was invalidated
    if ((dirtyFlags & 0x3L) != 0) {
      this.buttonDone.setOnClickListener(clickListener);
      this.buttonSecondary.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
