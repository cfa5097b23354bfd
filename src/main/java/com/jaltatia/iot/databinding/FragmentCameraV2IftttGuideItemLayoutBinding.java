/*
 * Exposes the four views of one guide page item (page number, content image, content text and the
 * root layout) as public final references. A concrete subclass sets them once; no binding
 * variables are declared.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraV2IftttGuideItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView contentText;

  /**
   * The view arguments arrive already cast from the subclass's slot array, and _localFieldCount is
   * passed through unchanged.
   */
  protected FragmentCameraV2IftttGuideItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView pageNumber, ImageView contentImage, LinearLayout rootLayout,
      TextView contentText) {
    super( _bindingComponent, _root, _localFieldCount);
    this.pageNumber = pageNumber;
    this.contentImage = contentImage;
    this.rootLayout = rootLayout;
    this.contentText = contentText;
  }
}
