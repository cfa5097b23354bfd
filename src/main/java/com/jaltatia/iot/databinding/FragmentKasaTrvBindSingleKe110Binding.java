/*
 * Holds typed references to the views of the bind-single screen and one click listener. The views
 * are a bind-other button, a refreshable full-width button, a skip link, a back arrow, a title and
 * a note text. The subclass fills the view fields once, from the inflated layout. It also
 * implements setClickListener, which stores the listener in clickListener and schedules it to be
 * attached to the tappable views on the next bind pass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth;

public abstract class FragmentKasaTrvBindSingleKe110Binding extends ViewDataBinding {

  public final Button btnBindOther;

  public final TPRefreshableButtonFullScreenWidth refreshButton;

  public final UnderlineTextView buttonSkip;

  public final ImageView imageNavBack;

  public final TextViewPlus textTitle;

  public final TextView noteText;

  /**
   * Stays null until setClickListener runs. getClickListener returns it exactly as stored, so a
   * null result means no listener has been set or null was set.
   */
  protected View.OnClickListener clickListener;

  protected FragmentKasaTrvBindSingleKe110Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBindOther, TPRefreshableButtonFullScreenWidth refreshButton,
      UnderlineTextView buttonSkip, ImageView imageNavBack, TextViewPlus textTitle,
      TextView noteText) {
    // The subclass resolves and casts every view before this call. The field count is passed
    // straight through to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBindOther = btnBindOther;
    this.refreshButton = refreshButton;
    this.buttonSkip = buttonSkip;
    this.imageNavBack = imageNavBack;
    this.textTitle = textTitle;
    this.noteText = noteText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
