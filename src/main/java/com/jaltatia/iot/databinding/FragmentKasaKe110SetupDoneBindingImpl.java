/*
 * Binds the setup done layout: the constructor finds its seven views by id, tags the root and
 * requests a first rebind. setClickListener stores the listener, applies it at once to the done
 * and secondary buttons, then flags a rebind; setVariable routes one variable id to that setter.
 * executeBindings only clears the dirty bits, since no view value depends on them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_ke110_setup_done; the click listener is set on the done and the secondary button.
 */
public class FragmentKasaKe110SetupDoneBindingImpl extends FragmentKasaKe110SetupDoneBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers per view id for mapBindings. The casts in the private constructor read the same
   * slots, so 1 and 2 are the two images and 6 and 7 the buttons.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_background, 1);
    sViewsWithIds.put(R.id.image_device, 2);
    sViewsWithIds.put(R.id.animation_view, 3);
    sViewsWithIds.put(R.id.text_title, 4);
    sViewsWithIds.put(R.id.text_content, 5);
    sViewsWithIds.put(R.id.button_done, 6);
    sViewsWithIds.put(R.id.button_secondary, 7);
  }

  public FragmentKasaKe110SetupDoneBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array length 8 covers slot 0, the root, and slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentKasaKe110SetupDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[3]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[1]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[2]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidate and bit 0x1 is the one setClickListener sets, so after
      // both calls the flags read 0x3.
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
    // Applied to the buttons directly rather than in executeBindings, so clicks reach the listener
    // before the next frame; a null listener clears it from both buttons.
    buttonDone.setOnClickListener(clickListener);
    buttonSecondary.setOnClickListener(clickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, telling the caller the variable is not part of this layout.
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
    // Clears every bit; no view is touched here because the listener was already applied in
    // setClickListener.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
