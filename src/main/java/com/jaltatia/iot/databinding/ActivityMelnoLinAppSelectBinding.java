/*
 * Holds typed references to the views of the linked-app selection screen and declares the setter
 * for the link-info LiveData. The subclass locates every view and passes it to the constructor,
 * along with the binding component, the root and the count of observed fields, which go on to
 * ViewDataBinding. The subclass then writes a linked or unlinked status into kasaStatus and
 * tapoStatus each time the held LiveData changes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class ActivityMelnoLinAppSelectBinding extends ViewDataBinding {
  /**
   * Last value passed to setLinkInfo, read again on every rebind; while it is null, both status
   * labels get the unlinked string.
   */
  protected MutableLiveData mLinkInfo;

  public final ImageView kasaIcon;

  public final ImageView tapoIcon;

  public final Group appsGroup;

  public final ConstraintLayout layoutKasa;

  public final ConstraintLayout layoutTapo;

  public final TextView kasaStatus;

  public final TextView kasaTitle;

  public final TextView tapoStatus;

  public final TextView tapoTitle;

  protected ActivityMelnoLinAppSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView kasaIcon, ImageView tapoIcon, Group appsGroup,
      ConstraintLayout layoutKasa, ConstraintLayout layoutTapo, TextView kasaStatus,
      TextView kasaTitle, TextView tapoStatus, TextView tapoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kasaIcon = kasaIcon;
    this.tapoIcon = tapoIcon;
    this.appsGroup = appsGroup;
    this.layoutKasa = layoutKasa;
    this.layoutTapo = layoutTapo;
    this.kasaStatus = kasaStatus;
    this.kasaTitle = kasaTitle;
    this.tapoStatus = tapoStatus;
    this.tapoTitle = tapoTitle;
  }

  /**
   * The implementation casts the value to a Map keyed by MelnoLinAppType with
   * LinkingInfoResult values. Any other type throws ClassCastException at bind time.
   */
  public abstract void setLinkInfo(MutableLiveData LinkInfo);
}
