/*
 * Holds as public final fields the seven views a subclass pulls from the inflated layout. It
 * declares four abstract setters for LiveData holders, which a subclass stores in the protected
 * fields and binds to those views.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult;

public abstract class ActivityAlexaBindBinding extends ViewDataBinding {
  @NonNull
  public final TextView unlinkedHintView;

  @NonNull
  public final Button linkedHintView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView unlinkedNoteView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView linkedNoteView;

  /**
   * These protected holders are filled only through the abstract setters. Each may be null, since
   * every setter accepts null.
   */
  protected MutableLiveData<LinkingInfoResult> mLinkingInfo;

  protected MutableLiveData<Drawable> mIconDrawable;

  protected MutableLiveData<String> mNameText;

  protected MutableLiveData<String> mDescriptionText;

  protected ActivityAlexaBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView unlinkedHintView, Button linkedHintView, ImageView statusImage,
      TextView unlinkedNoteView, TextView titleView, TextView descriptionView,
      TextView linkedNoteView) {
    // The call to super must come first, so the views are assigned only after ViewDataBinding
    // receives the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.unlinkedHintView = unlinkedHintView;
    this.linkedHintView = linkedHintView;
    this.statusImage = statusImage;
    this.unlinkedNoteView = unlinkedNoteView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.linkedNoteView = linkedNoteView;
  }

  public abstract void setLinkingInfo(@Nullable MutableLiveData<LinkingInfoResult> linkingInfo);

  public abstract void setIconDrawable(@Nullable MutableLiveData<Drawable> iconDrawable);

  public abstract void setNameText(@Nullable MutableLiveData<String> nameText);

  public abstract void setDescriptionText(@Nullable MutableLiveData<String> descriptionText);
}
