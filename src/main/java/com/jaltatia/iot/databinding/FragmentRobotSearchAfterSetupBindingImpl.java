/*
 * Binds the search-after-setup layout. The constructor maps six views, stores them through the
 * parent and requests a full rebind. setClickListener sets bit 0x2 and requests a rebind.
 * executeBindings takes the flags under the lock and, when the click bit or the rebind-all bit is
 * set, attaches the handler to the back button. The setup view model is stored but no binding
 * reads it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public class FragmentRobotSearchAfterSetupBindingImpl extends FragmentRobotSearchAfterSetupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1, the back button, has no entry here and is found by its binding tag; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.image_star, 2);
    sViewsWithIds.put(R.id.qs_m5_ripple_bg, 3);
    sViewsWithIds.put(R.id.qs_device, 4);
    sViewsWithIds.put(R.id.qs_tv_status, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  public FragmentRobotSearchAfterSetupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentRobotSearchAfterSetupBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts map slots to parent parameters: 2 is the star image, 1 the back button, 4 the
    // device image, 3 the ripple background and 5 the status text.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (TPRippleBackground) bindings[3]
        , (TextView) bindings[5]
        );
    // Only the view located by tag has its binding tag cleared.
    this.backButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // In this layout 0x4 is the rebind-all bit, and it replaces any pending bits.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (176 == variableId) {
      setRobotSetupViewModel((RobotSetupViewModel) variable);
    }
    else if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRobotSetupViewModel(@Nullable RobotSetupViewModel RobotSetupViewModel) {
    // Only stores the value; no dirty bit is set and no rebind is requested.
    this.mRobotSetupViewModel = RobotSetupViewModel;
  }

  public void setClickListener(@Nullable ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickHandler clickListener = mClickListener;
    // 0x6 combines the click bit 0x2 and the rebind-all bit 0x4. For example, a new handler leaves
    // the flags at 0x2, and 0x2 & 0x6 is 0x2, so the back button is updated.
    if ((dirtyFlags & 0x6L) != 0) {
      this.backButton.setOnClickListener(clickListener);
    }
  }

  // dirty flags: 0x2L clickListener, 0x4L rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
