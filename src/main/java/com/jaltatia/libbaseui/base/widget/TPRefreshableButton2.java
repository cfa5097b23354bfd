/*
 * Wraps a Button and two progress indicators, inflated from one layout, into a loading button. A
 * tap on the inner button switches to loading, which clears the text and disables the control, and
 * hideLoading restores it. ServiceKeys.isProduction() chooses the indicator (a circle progress bar
 * or a Lottie view), and isLoading reads the state from that same choice. Every constructor
 * reaches initView through the three-argument one. The listener passed to setOnClickListener is
 * called from the inner button's click handler, with this view as the source.
 */
package com.jaltatia.libbaseui.base.widget;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.resources.ColorRes2;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleableResources;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;

public class TPRefreshableButton2 extends FrameLayout {

    private LayoutInflater inflater = null;
    private Context context = null;
    private Button button = null;
    private LottieAnimationView lottieProgressBar = null;
    private TPCircleProgressBar circleProgressBar = null;
    private OnClickListener clickListener = null;
    private CharSequence text = "";
    /**
     * 18dp converted to pixels, e.g. 54px at density 3; used when no textSize attribute is given.
     */
    private final int defaultTextSize = (int) (getResources().getDisplayMetrics().density * 18);
    private int textSize = 15;
    private int textColor = Color.WHITE;
    private int gravity = Gravity.TOP | Gravity.START;
    private Drawable background = null;
    /**
     * Hold raw layout dimensions from XML: either pixels or the negative MATCH_PARENT and
     * WRAP_CONTENT constants, defaulting to WRAP_CONTENT.
     */
    private int buttonWidth = 0;
    private int buttonHeight = 0;


    public TPRefreshableButton2(Context context) {
        this(context, null);
    }


    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.inflater.inflate(LayoutIds.refreshable_button2, this);
        this.button = (Button) findViewById(ResourceIds.refreshablebutton_Button);
        this.lottieProgressBar = (LottieAnimationView) findViewById(ResourceIds.refreshablebutton_LottieAnimationView);
        lottieProgressBar.setVisibility(GONE);
        this.circleProgressBar = (TPCircleProgressBar) findViewById(ResourceIds.refreshablebutton_TPCircleProgressBar);
        circleProgressBar.setVisibility(GONE);
        circleProgressBar.setProgressBarColor(ContextCompat.getColor(this.context, ColorRes2.white));

        button.setOnClickListener(this::onButtonClick);
        // The frame itself is not clickable; taps reach the inner button, whose handler forwards
        // them to clickListener.
        setClickable(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.TPRefreshableButton);
        // Null when the attribute is absent; the same value stays in text so hideLoading can
        // restore it.
        text = typedArray.getString(StyleableResources.TPRefreshableButton_android_text);
        button.setText(text);

        textSize = typedArray.getDimensionPixelSize(StyleableResources.TPRefreshableButton_android_textSize, defaultTextSize);
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textColor = typedArray.getColor(StyleableResources.TPRefreshableButton_android_textColor,
                ContextCompat.getColor(context, ColorRes2.white));
        button.setTextColor(textColor);

        gravity = typedArray.getInt(StyleableResources.TPRefreshableButton_android_gravity, gravity);
        button.setGravity(gravity);

        background = typedArray.getDrawable(StyleableResources.TPRefreshableButton_button_background);


        int stateListAnimatorId = typedArray.getResourceId(StyleableResources.TPRefreshableButton_android_stateListAnimator, 0);
        // A resource id of 0 means the attribute was not set.
        if (stateListAnimatorId == 0) {
            // remove default stateListAnimator
            button.setStateListAnimator(new StateListAnimator());
        } else {
            button.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, stateListAnimatorId));
        }

        // Without a button_background attribute, the button keeps the background from the inflated
        // layout.
        if (background != null) {
            button.setBackground(background);
        }

        // hasValue keeps the button's own all-caps setting unless the attribute is given
        // explicitly.
        if (typedArray.hasValue(StyleableResources.TPRefreshableButton_android_textAllCaps)) {
            boolean isAllCaps = typedArray.getBoolean(StyleableResources.TPRefreshableButton_android_textAllCaps, false);
            button.setAllCaps(isAllCaps);
        }

        buttonWidth = typedArray.getLayoutDimension(StyleableResources.TPRefreshableButton_button_width, LayoutParams.WRAP_CONTENT);
        buttonHeight = typedArray.getLayoutDimension(StyleableResources.TPRefreshableButton_button_height, LayoutParams.WRAP_CONTENT);

        typedArray.recycle();
        // Deferred with post, so the margins are taken from the button's padding after
        // construction, including any changes made right after it.
        this.post(this::applyButtonLayoutParams);

        AccessibilityUtilsKt.defaultDelegate(button).description(() -> getAccessibilityText(context)).withClassName(Button.class.getName());
    }

    private void onButtonClick(View view) {
        // A tap during loading only keeps the button unclickable and does not restart loading; the
        // external listener is called in both branches.
        if (ServiceKeys.isProduction() ? circleProgressBar.isRunning() : lottieProgressBar.getVisibility() == VISIBLE) {
            button.setClickable(false);
        } else {
            showLoading();
        }

        if (clickListener != null) {
            clickListener.onClick(TPRefreshableButton2.this);
        }
    }

    private void applyButtonLayoutParams() {
        // Requires the button's parent in the inflated layout to be a ConstraintLayout; otherwise
        // the cast throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) button.getLayoutParams();

        // Margins copy the compound padding (padding plus drawable space) on each side, and width
        // and height take the values read from XML.
        layoutParams.setMarginStart(button.getCompoundPaddingStart());
        layoutParams.setMarginEnd(button.getCompoundPaddingEnd());
        layoutParams.topMargin = button.getCompoundPaddingTop();
        layoutParams.bottomMargin = button.getCompoundPaddingBottom();
        layoutParams.width = buttonWidth;
        layoutParams.height = buttonHeight;

        button.setLayoutParams(layoutParams);
    }

    private String getAccessibilityText(Context context) {
        // While loading, the spoken text is the processing string. Otherwise it is the content
        // description, then the visible text, then an empty string.
        if (isLoading()) {
            return context.getString(StringIds.common_processing);
        }
        if (button.getContentDescription() != null) {
            return button.getContentDescription().toString();
        }
        return button.getText() != null ? button.getText().toString() : "";
    }

    private void setButtonPaddingInternal(int leftRight, int topBottom) {
        button.setPadding(leftRight, topBottom, leftRight, topBottom);
    }

    public boolean isLoading() {
        // Mirrors the indicator choice in showLoading and hideLoading: in production this is the
        // circle bar's running state, otherwise whether the Lottie view is visible.
        if (ServiceKeys.isProduction()) {
            return circleProgressBar.isRunning();
        } else {
            return lottieProgressBar.getVisibility() == VISIBLE;
        }
    }

    public Button getButton() {
        return button;
    }

    public LottieAnimationView getNviProgressBar() {
        return lottieProgressBar;
    }

    public void showLoading() {
        // The text is cleared so only the indicator shows; the text field keeps the value for
        // hideLoading.
        button.setText("");
        button.setClickable(false);
        if (ServiceKeys.isProduction()) {
            circleProgressBar.setVisibility(VISIBLE);
            circleProgressBar.startProgress();
        } else {
            lottieProgressBar.setVisibility(VISIBLE);
        }
        // Goes through the overridden setEnabled, which also disables the inner button.
        setEnabled(false);
    }

    public void hideLoading() {
        if (ServiceKeys.isProduction()) {
            circleProgressBar.setVisibility(GONE);
            circleProgressBar.stopProgress();
        } else {
            lottieProgressBar.setVisibility(GONE);
        }
        button.setText(text);
        button.setClickable(true);
        setEnabled(true);
    }

    public void setButtonNotImportantAccessibility() {
        button.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public void setButtonPadding(int leftRight, int topBottom) {
        // Posted like applyButtonLayoutParams, which was queued first during construction, so the
        // margins copied there come from the padding in place before this call.
        post(() -> setButtonPaddingInternal(leftRight, topBottom));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Does not call super, so the frame is not made clickable; the listener only fires through
        // onButtonClick.
        this.clickListener = onClickListener;
    }

    /**
     * Only affects the Lottie indicator, which is the one used outside production.
     */
    public void setProgressBarFile(String filePath) {
        lottieProgressBar.setAnimation(filePath);
    }

    public void setText(CharSequence text) {
        this.text = text;
        button.setText(text);
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding during loading ends the loading first, so the button comes back enabled with its
        // text.
        if ((visibility == INVISIBLE || visibility == GONE) && isLoading()) {
            hideLoading();
        }
        super.setVisibility(visibility);
    }

    public TPRefreshableButton2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TPRefreshableButton2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context, attrs);
    }
}
