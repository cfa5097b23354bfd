/*
 * Builds and shows a three-button dialog, with two positive actions and one negative action. Its
 * title, message, optional content view, dividers and button labels are stored in fields first and
 * pushed into the inflated layout only when the dialog is shown. Builder creates the dialog
 * instance up front and writes each setting through the static package-level helpers, and create()
 * hands back that same instance. show() lets the platform run onCreate on the first show, which
 * inflates the layout and wires the ripple callbacks, then calls updateViews to apply the stored
 * settings. A button press reaches its listener only after that button's ripple animation
 * completes.
 */
package com.jaltatia.iot.Utils;

import util.DensityUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.andexert.library.RippleView;
import com.jaltatia.kasa_android.R;

/**
 * The settings fields are plain values until show(). The view fields stay null until onCreate
 * runs, so nothing may touch them before the first show.
 */
public class TPLongThreeMaterialDialog extends AlertDialog {
  private CardView cardView;
  private TextView titleView;
  private TextView messageView;
  private Button positiveFirstButton;
  private Button positiveSecondButton;
  private Button negativeButton;
  private FrameLayout contentContainer;
  private RippleView positiveFirstRipple;
  private RippleView positiveSecondRipple;
  private RippleView negativeRipple;

  /**
   * These are null until the matching Builder action method runs. That method always sets the
   * color together with the label, so any button with a non-empty label has a color to apply in
   * updateViews.
   */
  private ColorStateList positiveFirstTextColor;
  private ColorStateList positiveSecondTextColor;
  private ColorStateList negativeTextColor;

  private String titleText = "";
  /**
   * This holds a color resource id, not a color value. updateViews resolves it through
   * Resources.getColor at show time.
   */
  private int titleColor = R.color.common_iot_dark_black;
  private String messageText = "";
  private int messageColor = R.color.common_gray_black_color_transparent_80;
  private String positiveFirstText = "";
  private String positiveSecondText = "";
  private ButtonClickListener positiveFirstListener = null;
  private ButtonClickListener positiveSecondListener = null;
  private String negativeText = "";
  private ButtonClickListener negativeListener = null;
  private View contentView = null;
  private ContentAttachListener contentListener = null;
  private View customView = null;
  private ContentAttachListener customListener = null;
  private View topDivider = null;
  private View bottomDivider = null;
  private View buttonContainer = null;

  /**
   * A value of -1 keeps the corner radius the layout gives the card. Any other value is passed to
   * CardView.setRadius in pixels.
   */
  private int cornerRadius = -1;
  private int topDividerVisibility = View.VISIBLE;
  private int bottomDividerVisibility = View.VISIBLE;
  /**
   * These are read once in onCreate: a false flag zeroes that ripple's duration and disables the
   * button. The ripple callbacks also check the flag before dismissing or calling the listener.
   */
  private boolean positiveFirstEnabled = true;
  private boolean positiveSecondEnabled = true;
  private boolean negativeEnabled = true;

  /**
   * These are only defaults. onCreate overwrites each one with the duration the RippleView reports
   * from the layout, so a disabled button can drop to 0 while the real value is still kept.
   */
  private int positiveFirstRippleDuration = 200;
  private int positiveSecondRippleDuration = 200;
  private int negativeRippleDuration = 200;
  /**
   * When true, the ripple callback dismisses the dialog before it invokes the button's listener.
   */
  private boolean dismissAfterPositiveFirst = true;
  private boolean dismissAfterPositiveSecond = true;
  private boolean dismissAfterNegative = true;
  /**
   * This is applied to the button container in updateViews. setCustomViewRes is the only shown
   * path that changes it.
   */
  private int buttonContainerVisibility = View.VISIBLE;

  /**
   * The shown code creates instances only in Builder's constructor, using the TPDialog style as
   * the theme.
   */
  protected TPLongThreeMaterialDialog(Context context) {
    super(context, R.style.TPDialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This runs from Dialog.show() the first time the dialog is shown. So every lookup below
    // happens after the Builder settings were stored but before updateViews applies them.
    setContentView(R.layout.tp_long_three_material_dialog_v2);
    cardView = findViewById(R.id.dialog_card);
    // The layout must define views with these ids, because updateViews dereferences them without
    // null checks.
    titleView = findViewById(butterknife.R.id.title);
    messageView = findViewById(com.midetec.R.id.message);
    contentContainer = findViewById(R.id.dialog_content);
    positiveFirstButton = findViewById(R.id.btn_positive_first);
    positiveSecondButton = findViewById(R.id.btn_positive_second);
    negativeButton = findViewById(R.id.btn_negative);

    positiveFirstRipple = findViewById(R.id.btn_positive_ripple_first);
    positiveSecondRipple = findViewById(R.id.btn_positive_ripple_second);
    negativeRipple = findViewById(R.id.btn_negative_ripple);

    // Each ripple's configured duration is captured before it may be zeroed below.
    positiveFirstRippleDuration = positiveFirstRipple.getRippleDuration();
    positiveSecondRippleDuration = positiveSecondRipple.getRippleDuration();
    negativeRippleDuration = negativeRipple.getRippleDuration();

    // A disabled button gets a zero-length ripple so no animation plays. The completion callback
    // still checks the flag.
    positiveFirstRipple.setRippleDuration(positiveFirstEnabled ? positiveFirstRippleDuration : 0);
    positiveSecondRipple.setRippleDuration(positiveSecondEnabled ? positiveSecondRippleDuration : 0);
    negativeRipple.setRippleDuration(negativeEnabled ? negativeRippleDuration : 0);
    positiveFirstButton.setEnabled(positiveFirstEnabled);
    positiveSecondButton.setEnabled(positiveSecondEnabled);
    negativeButton.setEnabled(negativeEnabled);

    topDivider = findViewById(R.id.top_divider);
    bottomDivider = findViewById(R.id.bottom_divider);
    buttonContainer = findViewById(R.id.button_container);

    // The click acts when the ripple animation ends, not on touch. Dismiss runs before the
    // listener, so the listener runs with the dialog already dismissed, and it receives the
    // RippleView rather than the Button.
    positiveFirstRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        if (isPositiveFirstEnabled(TPLongThreeMaterialDialog.this)) {
          if (isDismissAfterPositiveFirst(TPLongThreeMaterialDialog.this)) {
            dismiss();
          }

          if (getPositiveFirstListener(TPLongThreeMaterialDialog.this) != null) {
            getPositiveFirstListener(TPLongThreeMaterialDialog.this).onClick(rippleView);
          }
        }
      }
    });

    // This follows the same order as the first positive action: enabled check, optional dismiss,
    // then listener.
    positiveSecondRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        if (isPositiveSecondEnabled(TPLongThreeMaterialDialog.this)) {
          if (isDismissAfterPositiveSecond(TPLongThreeMaterialDialog.this)) {
            dismiss();
          }

          if (getPositiveSecondListener(TPLongThreeMaterialDialog.this) != null) {
            getPositiveSecondListener(TPLongThreeMaterialDialog.this).onClick(rippleView);
          }
        }
      }
    });

    // The negative action takes the same path. With a null listener it only dismisses, and only
    // when dismissAfterNegative is true.
    negativeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        if (isNegativeEnabled(TPLongThreeMaterialDialog.this)) {
          if (isDismissAfterNegative(TPLongThreeMaterialDialog.this)) {
            dismiss();
          }

          if (getNegativeListener(TPLongThreeMaterialDialog.this) != null) {
            getNegativeListener(TPLongThreeMaterialDialog.this).onClick(rippleView);
          }
        }
      }
    });
  }

  @Override
  public void show() {
    // super.show() must come first, because on the first show it triggers onCreate and updateViews
    // needs the views found there. Each later show re-applies the current settings, so Builder
    // changes made between shows appear on the next show.
    super.show();
    updateViews(this);
  }

  // Applies the configured texts, colors and views; a custom view replaces the whole card content.
  private void updateViews(TPLongThreeMaterialDialog dialog) {
    if (cornerRadius != -1) {
      cardView.setRadius(cornerRadius);
    }

    // The return skips all title, message, content and button setup, so those settings have no
    // effect while a custom view is present. customListener receives the custom view itself.
    if (customView != null) {
      dialog.cardView.removeAllViews();
      dialog.cardView.addView(customView);

      if (customListener != null) {
        customListener.attach(dialog, customView);
      }

      return;
    }

    // TextUtils.isEmpty treats null and "" alike, so setTitleRes with a 0 id, which yields an
    // empty string, also hides the title.
    if (TextUtils.isEmpty(dialog.titleText)) {
      dialog.titleView.setVisibility(View.GONE);
    } else {
      dialog.titleView.setVisibility(View.VISIBLE);
      dialog.titleView.setText(dialog.titleText);
      dialog.titleView.setTextColor(getContext().getResources().getColor(dialog.titleColor));
    }

    if (TextUtils.isEmpty(dialog.messageText)) {
      dialog.messageView.setVisibility(View.GONE);
    } else {
      dialog.messageView.setVisibility(View.VISIBLE);
      dialog.messageView.setText(dialog.messageText);
      dialog.messageView.setTextColor(getContext().getResources().getColor(dialog.messageColor));
      // The cast assumes the message view's parent in the layout is a RelativeLayout. For example,
      // a message with no title gets a 20dp top margin and one with a title gets 15dp, each
      // converted to pixels for the device density.
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) dialog.messageView.getLayoutParams();
      if (TextUtils.isEmpty(dialog.titleText)) {
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 20.0F);
      } else {
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 15.0F);
      }
      dialog.messageView.setLayoutParams(layoutParams);
    }

    // removeAllViews runs before addView so a repeated show re-attaches the same view. Without it,
    // addView would throw because the view would still have this container as its parent.
    if (contentView != null) {
      dialog.contentContainer.setVisibility(View.VISIBLE);
      dialog.contentContainer.removeAllViews();
      dialog.contentContainer.addView(contentView);

      // Unlike the custom-view path, this listener receives the container rather than the content
      // view, and it runs again on every show.
      if (contentListener != null) {
        contentListener.attach(this, dialog.contentContainer);
      }
    } else {
      dialog.contentContainer.setVisibility(View.GONE);
    }

    // This is the only view here checked for null, since findViewById returns null when the layout
    // has no button_container. When it exists, the content container's padding is cleared on each
    // show.
    if (buttonContainer != null) {
      buttonContainer.setVisibility(buttonContainerVisibility);
      contentContainer.setPaddingRelative(0, 0, 0, 0);
    }

    topDivider.setVisibility(topDividerVisibility);
    bottomDivider.setVisibility(bottomDividerVisibility);

    // Only visibility changes for an empty label, so a hidden button keeps its old text. A label
    // set later appears on the next show.
    if (TextUtils.isEmpty(dialog.positiveFirstText)) {
      dialog.positiveFirstButton.setVisibility(View.GONE);
    } else {
      dialog.positiveFirstButton.setVisibility(View.VISIBLE);
      dialog.positiveFirstButton.setText(dialog.positiveFirstText);
      dialog.positiveFirstButton.setTextColor(dialog.positiveFirstTextColor);
    }

    if (TextUtils.isEmpty(dialog.positiveSecondText)) {
      dialog.positiveSecondButton.setVisibility(View.GONE);
    } else {
      dialog.positiveSecondButton.setVisibility(View.VISIBLE);
      dialog.positiveSecondButton.setText(dialog.positiveSecondText);
      dialog.positiveSecondButton.setTextColor(dialog.positiveSecondTextColor);
    }

    if (TextUtils.isEmpty(dialog.negativeText)) {
      dialog.negativeButton.setVisibility(View.GONE);
    } else {
      dialog.negativeButton.setVisibility(View.VISIBLE);
      dialog.negativeButton.setText(dialog.negativeText);
      dialog.negativeButton.setTextColor(dialog.negativeTextColor);
    }
  }

  /**
   * The builder creates the dialog eagerly in its constructor and mutates it directly, so create()
   * returns that one instance every time. The overridden methods never call AlertDialog.Builder's
   * own versions, so its parameter storage is not used for them.
   */
  public static class Builder extends AlertDialog.Builder {
    private TPLongThreeMaterialDialog dialog;

    public Builder(Context context) {
      super(context);
      dialog = new TPLongThreeMaterialDialog(context);
    }

    public Builder setTitleText(String title) {
      // Passing color 0 keeps the current title color.
      return setTitleTextWithColor(title, 0);
    }

    public Builder setTitleRes(int titleRes, int colorRes) {
      String title = "";
      // Ids of 0 or below become an empty string, which hides the title at show time instead of
      // being looked up as a resource.
      if (titleRes > 0) {
        title = getContext().getResources().getString(titleRes);
      }
      return setTitleTextWithColor(title, colorRes);
    }

    public Builder setTitleTextWithColor(String title, int colorRes) {
      TPLongThreeMaterialDialog.setTitleText(dialog, title);
      // Only positive resource ids replace the color. A 0 leaves the last set color, which starts
      // as common_iot_dark_black.
      if (colorRes > 0) {
        setTitleColor(dialog, colorRes);
      }

      return this;
    }

    /**
     * Both values take View.VISIBLE, View.INVISIBLE or View.GONE, and they are applied on the next
     * show.
     */
    public Builder setDividerVisibility(int topDividerVisibility, int bottomDividerVisibility) {
      setTopDividerVisibility(dialog, topDividerVisibility);
      setBottomDividerVisibility(dialog, bottomDividerVisibility);

      return this;
    }

    @Override
    public Builder setTitle(int titleRes) {
      return setTitleRes(titleRes, 0);
    }

    @Override
    public Builder setCancelable(boolean cancelable) {
      // This acts on the dialog immediately rather than storing a value for later.
      dialog.setCancelable(cancelable);
      return this;
    }

    public Builder setCanceledOnTouchOutside(boolean cancel) {
      dialog.setCanceledOnTouchOutside(cancel);
      return this;
    }

    public Builder setMessageText(String message) {
      return setMessageTextWithColor(message, 0);
    }

    /**
     * This mirrors setTitleRes: an id of 0 or below yields an empty message, which hides the
     * message view.
     */
    public Builder setMessageRes(int message, int colorRes) {
      String msg = "";
      if (message > 0) {
        msg = getContext().getResources().getString(message);
      }
      return setMessageTextWithColor(msg, colorRes);
    }

    public Builder setMessageTextWithColor(String message, int colorRes) {
      TPLongThreeMaterialDialog.setMessageText(dialog, message);

      if (colorRes > 0) {
        setMessageColor(dialog, colorRes);
      }

      return this;
    }

    @Override
    public Builder setMessage(int messageRes) {
      return setMessageRes(messageRes, 0);
    }

    /**
     * A color of 0 or less falls back to the blue selector. Label, color and listener are written
     * together, so calling this again replaces all three.
     */
    public Builder setPrimaryAction(String text, int color, ButtonClickListener listener) {
      ColorStateList textColorStateList;
      if (color > 0) {
        textColorStateList = getContext().getResources().getColorStateList(color);
      } else {
        textColorStateList = getContext().getResources().getColorStateList(R.color.common_iot_blue_selector);
      }

      setPositiveFirstText(dialog, text);
      setPositiveFirstTextColor(dialog, textColorStateList);
      setPositiveFirstListener(dialog, listener);

      return this;
    }

    /**
     * A positive string id is resolved; otherwise the label is empty. For example,
     * setPrimaryAction(0, l) stores l but the first positive button is hidden at show time.
     */
    public Builder setPrimaryAction(int textRes, int color, ButtonClickListener listener) {
      String text = "";
      if (textRes > 0) {
        text = getContext().getResources().getString(textRes);
      }

      return setPrimaryAction(text, color, listener);
    }

    public Builder setPrimaryAction(int textRes, ButtonClickListener listener) {
      return setPrimaryAction(textRes, 0, listener);
    }

    /**
     * This mirrors setPrimaryAction for the second positive button, with the same blue default.
     */
    public Builder setSecondaryAction(String text, int color, ButtonClickListener listener) {
      ColorStateList textColorStateList;
      if (color > 0) {
        textColorStateList = getContext().getResources().getColorStateList(color);
      } else {
        textColorStateList = getContext().getResources().getColorStateList(R.color.common_iot_blue_selector);
      }

      setPositiveSecondText(dialog, text);
      setPositiveSecondTextColor(dialog, textColorStateList);
      setPositiveSecondListener(dialog, listener);

      return this;
    }

    public Builder setSecondaryAction(int textRes, int color, ButtonClickListener listener) {
      String text = "";
      if (textRes > 0) {
        text = getContext().getResources().getString(textRes);
      }

      return setSecondaryAction(text, color, listener);
    }

    public Builder setSecondaryAction(int textRes, ButtonClickListener listener) {
      return setSecondaryAction(textRes, 0, listener);
    }

    /**
     * The negative button falls back to the gray selector instead of blue when color is 0 or less.
     */
    public Builder setNegativeAction(String text, int color, ButtonClickListener listener) {
      ColorStateList textColorStateList;
      if (color > 0) {
        textColorStateList = getContext().getResources().getColorStateList(color);
      } else {
        textColorStateList = getContext().getResources().getColorStateList(R.color.common_iot_gray_selector);
      }

      setNegativeText(dialog, text);
      setNegativeTextColor(dialog, textColorStateList);
      setNegativeListener(dialog, listener);

      return this;
    }

    public Builder setNegativeAction(int textRes, int color, ButtonClickListener listener) {
      String text = "";
      if (textRes > 0) {
        text = getContext().getResources().getString(textRes);
      }

      return setNegativeAction(text, color, listener);
    }

    public Builder setNegativeAction(int textRes, ButtonClickListener listener) {
      return setNegativeAction(textRes, 0, listener);
    }

    @Override
    public Builder setView(int resourceId) {
      View contentView = null;
      if (resourceId > 0) {
        // A FrameLayout, like the content container, is passed only so the inflated root gets
        // matching layout params. attachToRoot is false, and updateViews adds the view later.
        contentView = LayoutInflater.from(getContext())
            .inflate(resourceId, new FrameLayout(getContext()), false);
      }

      return setView(contentView);
    }

    public Builder setContentListener(ContentAttachListener contentListener) {
      TPLongThreeMaterialDialog.setContentListener(dialog, contentListener);
      return this;
    }

    /**
     * This inflates the layout and stores it through setView, which makes it the content view
     * placed in the content container. It also records the button container visibility applied at
     * show time, and a resourceId of 0 stores null, which hides the content container.
     */
    public Builder setCustomViewRes(int resourceId, int buttonContainerVisibility) {
      View customView = null;
      if (resourceId > 0) {
        customView = LayoutInflater.from(getContext())
            .inflate(resourceId, new FrameLayout(getContext()), false);
      }

      setButtonContainerVisibility(dialog, buttonContainerVisibility);
      return setView(customView);
    }

    @Override
    public Builder setView(View view) {
      // This stores the view as the content view. null clears it, which hides the content
      // container on the next show.
      setCustomContentView(dialog, view);
      return this;
    }

    @Override
    public TPLongThreeMaterialDialog create() {
      // Nothing is built here: the dialog already exists and carries every setting, so repeated
      // calls return the same object.
      return dialog;
    }

    @Override
    public TPLongThreeMaterialDialog show() {
      // This goes through the dialog's own show(), so updateViews runs.
      TPLongThreeMaterialDialog dialog = create();
      dialog.show();
      return dialog;
    }
  }

  /**
   * These static setters only write a field. The value takes effect in updateViews on the next
   * show, except listeners, which the ripple callbacks read at click time.
   */
  static void setTitleText(TPLongThreeMaterialDialog dialog, String titleText) {
    dialog.titleText = titleText;
  }

  static void setMessageText(TPLongThreeMaterialDialog dialog, String messageText) {
    dialog.messageText = messageText;
  }

  static void setTitleColor(TPLongThreeMaterialDialog dialog, int colorRes) {
    dialog.titleColor = colorRes;
  }

  static void setMessageColor(TPLongThreeMaterialDialog dialog, int colorRes) {
    dialog.messageColor = colorRes;
  }

  static void setPositiveFirstText(TPLongThreeMaterialDialog dialog, String positiveFirstText) {
    dialog.positiveFirstText = positiveFirstText;
  }

  static void setPositiveFirstTextColor(TPLongThreeMaterialDialog dialog, ColorStateList positiveFirstTextColor) {
    dialog.positiveFirstTextColor = positiveFirstTextColor;
  }

  static void setPositiveFirstListener(TPLongThreeMaterialDialog dialog, ButtonClickListener listener) {
    dialog.positiveFirstListener = listener;
  }

  static void setPositiveSecondText(TPLongThreeMaterialDialog dialog, String positiveSecondText) {
    dialog.positiveSecondText = positiveSecondText;
  }

  static void setPositiveSecondTextColor(TPLongThreeMaterialDialog dialog, ColorStateList positiveSecondTextColor) {
    dialog.positiveSecondTextColor = positiveSecondTextColor;
  }

  static void setPositiveSecondListener(TPLongThreeMaterialDialog dialog, ButtonClickListener listener) {
    dialog.positiveSecondListener = listener;
  }

  static void setNegativeText(TPLongThreeMaterialDialog dialog, String negativeText) {
    dialog.negativeText = negativeText;
  }

  static void setNegativeTextColor(TPLongThreeMaterialDialog dialog, ColorStateList negativeTextColor) {
    dialog.negativeTextColor = negativeTextColor;
  }

  static void setNegativeListener(TPLongThreeMaterialDialog dialog, ButtonClickListener listener) {
    dialog.negativeListener = listener;
  }

  static void setCustomContentView(TPLongThreeMaterialDialog dialog, View view) {
    dialog.contentView = view;
  }

  static void setTopDividerVisibility(TPLongThreeMaterialDialog dialog, int visibility) {
    dialog.topDividerVisibility = visibility;
  }

  static void setBottomDividerVisibility(TPLongThreeMaterialDialog dialog, int visibility) {
    dialog.bottomDividerVisibility = visibility;
  }

  /**
   * This returns null until onCreate has run on the first show.
   */
  static FrameLayout getContentContainer(TPLongThreeMaterialDialog dialog) {
    return dialog.contentContainer;
  }

  /**
   * The ripple callbacks read this at click time, so a listener replaced after show applies to the
   * next click.
   */
  static ButtonClickListener getPositiveFirstListener(TPLongThreeMaterialDialog dialog) {
    return dialog.positiveFirstListener;
  }

  static boolean isPositiveFirstEnabled(TPLongThreeMaterialDialog dialog) {
    return dialog.positiveFirstEnabled;
  }

  static boolean isDismissAfterPositiveFirst(TPLongThreeMaterialDialog dialog) {
    return dialog.dismissAfterPositiveFirst;
  }

  static ButtonClickListener getPositiveSecondListener(TPLongThreeMaterialDialog dialog) {
    return dialog.positiveSecondListener;
  }

  static boolean isPositiveSecondEnabled(TPLongThreeMaterialDialog dialog) {
    return dialog.positiveSecondEnabled;
  }

  static boolean isDismissAfterPositiveSecond(TPLongThreeMaterialDialog dialog) {
    return dialog.dismissAfterPositiveSecond;
  }

  static ButtonClickListener getNegativeListener(TPLongThreeMaterialDialog dialog) {
    return dialog.negativeListener;
  }

  static boolean isNegativeEnabled(TPLongThreeMaterialDialog dialog) {
    return dialog.negativeEnabled;
  }

  static boolean isDismissAfterNegative(TPLongThreeMaterialDialog dialog) {
    return dialog.dismissAfterNegative;
  }

  static void setButtonContainerVisibility(TPLongThreeMaterialDialog dialog, int buttonContainerVisibility) {
    dialog.buttonContainerVisibility = buttonContainerVisibility;
  }

  static void setContentListener(TPLongThreeMaterialDialog dialog, ContentAttachListener listener) {
    dialog.contentListener = listener;
  }

  /**
   * updateViews calls this on each show after the view is added. On the content path the second
   * argument is the container; on the custom-view path it is the custom view.
   */
  public interface ContentAttachListener {
    void attach(TPLongThreeMaterialDialog dialog, View content);
  }

  /**
   * This receives the RippleView that finished animating, not the Button inside it.
   */
  public interface ButtonClickListener {
    void onClick(View v);
  }
}
