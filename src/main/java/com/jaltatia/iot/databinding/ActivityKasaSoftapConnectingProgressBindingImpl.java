/*
 * Concrete binding that locates seven views once and, on each rebind, attaches the stored click
 * listener to the image view. Changes pass through a dirty-flag word guarded by the object's lock.
 * setOnClickListener and invalidateAll set bits and request a rebind, and executeBindings takes
 * and clears those bits before applying the listener. No other data is bound, and observable-field
 * changes are ignored.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaSoftapConnectingProgressBindingImpl extends ActivityKasaSoftapConnectingProgressBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its slot in the bindings array. The root (slot 0) and the image view
    // (slot 1) have no entry and are found through their layout tags.
    sViewsWithIds.put(R.id.image_svg_background, 2);
    sViewsWithIds.put(R.id.view_animation, 3);
    sViewsWithIds.put(R.id.image_svg_foreground, 4);
    sViewsWithIds.put(R.id.text_title, 5);
    sViewsWithIds.put(R.id.text_subtitle, 6);
  }

  // views
  private final FrameLayout mboundView0;

  /**
   * Bit 0x1 marks a new click listener and 0x2 a full invalidation. Starting at -1 sets every bit,
   * so hasPendingBindings is true before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityKasaSoftapConnectingProgressBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // Array size 7 covers slots 0 through 6, the highest index used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityKasaSoftapConnectingProgressBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[2]
        , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
        , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[3]
        );
    // Clears the tag on the views that were found by tag, once they are held in fields.
    this.imageView.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind applies the listener, even a null one.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are dropped. Bit 0x2 is still covered by
        // the 0x3 mask in executeBindings.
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
      // Accepts only variable id 151, whose value is cast to a click listener; a value of another
      // type throws ClassCastException. Any other id returns false and changes nothing.
      if (151 == variableId) {
        setOnClickListener((android.view.View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
    // The listener is stored before the flag is set, so the rebind that follows reads this value.
    // Example: after construction the flags are 0x2. This call makes them 0x3, and the next
    // executeBindings applies the listener and leaves the flags at 0.
    this.mClickListener = OnClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers under id 151, the same id that setVariable accepts.
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so a field change never triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setter running during the update sets
    // fresh bits for the next pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    // 0x3 covers both the listener bit and the invalidation bit, so either one re-applies the
    // current listener.
    if ((dirtyFlags & 0x3L) != 0) {
        this.imageView.setOnClickListener(clickListener);
    }
  }
}
