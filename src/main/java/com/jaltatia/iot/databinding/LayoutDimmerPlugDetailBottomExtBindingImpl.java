/*
 * Connects the lower section of the dimmer plug detail layout to its binding. mapBindings fills
 * four slots, with the root LinearLayout at slot 0 and the grid, next-event and usage views at
 * slots 1 to 3. setVariable routes ids 35 and 151 to the view-model and click-handler setters, and
 * any other id returns false. No observable fields are registered, and executeBindings only clears
 * the dirty flags without pushing values to any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView;

public class LayoutDimmerPlugDetailBottomExtBindingImpl extends LayoutDimmerPlugDetailBottomExtBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.multi_features_grid, 1);
    sViewsWithIds.put(R.id.thing_next_event_view, 2);
    sViewsWithIds.put(R.id.thing_usage_view, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1 so a pass is pending from construction; later, 0x4 is the only bit set, by
   * invalidateAll, and any nonzero value just means one pass is due.
   */
  private long mDirtyFlags = -1L;

  public LayoutDimmerPlugDetailBottomExtBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutDimmerPlugDetailBottomExtBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MultiFeaturesGridView) bindings[1]
        , (ThingNextEventView) bindings[2]
        , (ThingUsageView) bindings[3]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Example: setVariable(35, model) stores model and returns true, while setVariable(7, x)
    // leaves both fields alone and returns false. An object of the wrong type for id 35 or 151
    // throws ClassCastException at the cast.
    if (35 == variableId) {
      setViewModel((DimmerPlugDetailViewModel) variable);
    } else if (151 == variableId) {
      setClickHandler((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only records the reference in the inherited field; no dirty bit is raised and no rebind is
   * requested here.
   */
  public void setViewModel(@Nullable DimmerPlugDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
    this.clickHandler = ClickHandler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
