/*
 * Concrete binding that locates the layout's views and keeps the back image's click listener in
 * step with mClickListener through a dirty-flag bitmask. Bit 0x1 marks a listener change and bit
 * 0x2 a full invalidation. The setter and invalidateAll set bits and request a rebind, and
 * executeBindings clears the mask under the lock and applies the listener if either bit was set.
 * The constructor calls invalidateAll last, so the first pass sees every view already assigned.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentKasaTrvInstallWirelessLedNotBlinkingBindingImpl extends FragmentKasaTrvInstallWirelessLedNotBlinkingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 and 1 are absent, so mapBindings fills
   * them from view tags; these are the root and the back image.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text_title, 2);
    sViewsWithIds.put(R.id.image_bullet_one_icon, 3);
    sViewsWithIds.put(R.id.text_bullet_one_text, 4);
    sViewsWithIds.put(R.id.image_bullet_two_icon, 5);
    sViewsWithIds.put(R.id.text_bullet_two_text, 6);
  }
  // views
  private final LinearLayout rootLayout;

  public FragmentKasaTrvInstallWirelessLedNotBlinkingBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // The size 7 gives slots 0 to 6, one past the highest slot listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentKasaTrvInstallWirelessLedNotBlinkingBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
        );
    // The back image was found by its tag, so that tag is cleared once the view is captured.
    this.imageNavBack.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the full-invalidation bit, so the first pass applies mClickListener, which is still
    // null at this point.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped. That is harmless, because 0x2
        // alone still passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from any setter or invalidateAll call until executeBindings zeroes the mask. It
    // reads under the same lock the writers use.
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
    // Only id 163 is accepted; any other id returns false and changes nothing. A value that is not
    // a ClickHandler fails the cast with ClassCastException.
    if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // Only sets the listener bit. The pass reads mClickListener when it runs, so if A and then B
      // are set before it runs, the back image gets B, once.
      mDirtyFlags |= 0x1L;
    }
    // Notifies with the same id that setVariable accepts, then schedules executeBindings.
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
    // Snapshots and zeroes the mask in one synchronized step. A setter that runs during the pass
    // therefore sets a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickHandler clickListener = mClickListener;
    // rebind when the listener changed or everything was invalidated
    if ((dirtyFlags & 0x3L) != 0) {
      this.imageNavBack.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
