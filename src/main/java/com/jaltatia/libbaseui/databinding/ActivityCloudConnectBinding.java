/*
 * Exposes the close button, retry button and error code text of the activity_cloud_connect layout
 * as final fields, plus static ways to get a binding for that layout. The inflate overloads build
 * a new view tree from the layout resource, and bind wraps a view tree that was already inflated.
 * All three go through DataBindingUtil's default component. The views reach the fields through the
 * protected constructor, which the concrete subclass calls after finding them.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.kasa_android.R;

/**
 * Views of the cloud connect failure screen: the close button, the error code and the retry button.
 */
public abstract class ActivityCloudConnectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ButtonWithProgress retryButton;

  @NonNull
  public final TextView tvErrorCode;

  protected ActivityCloudConnectBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeButton,
      ButtonWithProgress retryButton,
      TextView tvErrorCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.retryButton = retryButton;
    this.tvErrorCode = tvErrorCode;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the caller must add
   * the root view itself.
   */
  @NonNull
  public static ActivityCloudConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCloudConnectBinding>inflateInternal(inflater, R.layout.activity_cloud_connect, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCloudConnectBinding>inflateInternal(inflater, R.layout.activity_cloud_connect, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCloudConnectBinding bind(@NonNull View view) {
    return (ActivityCloudConnectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cloud_connect);
  }
}
