/*
 * Holds the seven views of the automation list layout as final public fields, plus a @Bindable
 * LormeLorViewModel. A subclass passes the mapped views to the constructor, which stores each in
 * its field after handing the component, root and field count to ViewDataBinding. The subclass
 * supplies the model later through setModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class FragmentSmartAutomationListBinding extends ViewDataBinding {
  @NonNull
  public final TextView mAddHint;

  @NonNull
  public final CardView mCardView;

  @NonNull
  public final ConstraintLayout mContainer;

  @NonNull
  public final TextView mEmptyHint;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final PullToRefreshContainer mRefreshContainer;

  @NonNull
  public final TextView mTitleText;

  @Bindable
  protected LormeLorViewModel mViewModel;

  /**
   * mEmptyHint comes after mRefreshContainer here rather than in field order. Callers must follow
   * this parameter order, and since three parameters are TextViews, a misordered call still
   * compiles.
   */
  protected FragmentSmartAutomationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mAddHint, CardView mCardView, ConstraintLayout mContainer,
      RecyclerView mRecyclerView, PullToRefreshContainer mRefreshContainer, TextView mEmptyHint,
      TextView mTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAddHint = mAddHint;
    this.mCardView = mCardView;
    this.mContainer = mContainer;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshContainer = mRefreshContainer;
    this.mEmptyHint = mEmptyHint;
    this.mTitleText = mTitleText;
  }

  public abstract void setModel(@Nullable LormeLorViewModel model);
}
