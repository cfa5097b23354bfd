/*
 * Collects styleable attribute arrays and the index constants that read a TypedArray built from
 * them. Each index belongs to the array named by its prefix: obtainStyledAttributes is given the
 * array, and the resulting TypedArray is read at these positions.
 */
package app.resources;

import com.jaltatia.kasa_android.R;

/**
 * Styleable arrays and the attribute index in each. An array that another class gives as
 * numbers keeps them; the others are the app's R values.
 */
public abstract class StyleableResources {
    /**
     * Assigns the R array's reference, not a copy, so this field and R.styleable share one array
     * object.
     */
    public static final int[] AccessibleSeekBarContainer = R.styleable.AccessibleSeekBarContainer;
    public static final int AccessibleSeekBarContainer_seekbar_id = R.styleable.AccessibleSeekBarContainer_seekbar_id;
    public static final int[] CameraLoadingView = R.styleable.CameraLoadingView;
    public static final int CameraLoadingView_loading_block_height = R.styleable.CameraLoadingView_loading_block_height;
    public static final int CameraLoadingView_loading_block_width = R.styleable.CameraLoadingView_loading_block_width;
    /**
     * These indexes are valid only with this array; reading a TypedArray built from any other
     * array at these positions returns unrelated attributes.
     */
    public static final int[] DrawableEditText = R.styleable.DrawableEditText;
    public static final int DrawableEditText_accessLabelText = R.styleable.DrawableEditText_accessLabelText;
    public static final int DrawableEditText_android_imeActionLabel = R.styleable.DrawableEditText_android_imeActionLabel;
    public static final int DrawableEditText_android_imeOptions = R.styleable.DrawableEditText_android_imeOptions;
    public static final int DrawableEditText_android_inputType = R.styleable.DrawableEditText_android_inputType;
    public static final int DrawableEditText_android_maxLength = R.styleable.DrawableEditText_android_maxLength;
    public static final int DrawableEditText_clearDrawable = R.styleable.DrawableEditText_clearDrawable;
    public static final int DrawableEditText_clearEnabled = R.styleable.DrawableEditText_clearEnabled;
    public static final int DrawableEditText_errorDrawable = R.styleable.DrawableEditText_errorDrawable;
    public static final int DrawableEditText_errorEnabled = R.styleable.DrawableEditText_errorEnabled;
    public static final int DrawableEditText_errorTextAppearance = R.styleable.DrawableEditText_errorTextAppearance;
    public static final int DrawableEditText_errorTextColor = R.styleable.DrawableEditText_errorTextColor;
    public static final int DrawableEditText_errorTextSize = R.styleable.DrawableEditText_errorTextSize;
    public static final int DrawableEditText_helpDrawable = R.styleable.DrawableEditText_helpDrawable;
    public static final int DrawableEditText_helpEnabled = R.styleable.DrawableEditText_helpEnabled;
    public static final int DrawableEditText_helpTextAppearance = R.styleable.DrawableEditText_helpTextAppearance;
    public static final int DrawableEditText_helpTextColor = R.styleable.DrawableEditText_helpTextColor;
    public static final int DrawableEditText_helpTextSize = R.styleable.DrawableEditText_helpTextSize;
    public static final int DrawableEditText_hint = R.styleable.DrawableEditText_hint;
    public static final int DrawableEditText_hintDrawable = R.styleable.DrawableEditText_hintDrawable;
    public static final int DrawableEditText_hintErrorDrawable = R.styleable.DrawableEditText_hintErrorDrawable;
    public static final int DrawableEditText_hintHighlightDrawable = R.styleable.DrawableEditText_hintHighlightDrawable;
    public static final int DrawableEditText_hintTextColor = R.styleable.DrawableEditText_hintTextColor;
    public static final int DrawableEditText_passwordToggleDrawable = R.styleable.DrawableEditText_passwordToggleDrawable;
    public static final int DrawableEditText_passwordVisible = R.styleable.DrawableEditText_passwordVisible;
    public static final int DrawableEditText_text = R.styleable.DrawableEditText_text;
    public static final int DrawableEditText_textAppearance = R.styleable.DrawableEditText_textAppearance;
    public static final int DrawableEditText_textColor = R.styleable.DrawableEditText_textColor;
    public static final int DrawableEditText_textPaddingLeft = R.styleable.DrawableEditText_textPaddingLeft;
    public static final int DrawableEditText_textPaddingRight = R.styleable.DrawableEditText_textPaddingRight;
    public static final int DrawableEditText_textSize = R.styleable.DrawableEditText_textSize;
    public static final int DrawableEditText_tintHighlightDrawable = R.styleable.DrawableEditText_tintHighlightDrawable;
    public static final int[] RippleLayout = R.styleable.RippleLayout;
    public static final int RippleLayout_colors = R.styleable.RippleLayout_colors;
    public static final int RippleLayout_duration = R.styleable.RippleLayout_duration;
    public static final int RippleLayout_rippleNums = R.styleable.RippleLayout_rippleNums;
    public static final int RippleLayout_scale = R.styleable.RippleLayout_scale;
    public static final int RippleLayout_speradius = R.styleable.RippleLayout_speradius;
    public static final int RippleLayout_strokeWidth = R.styleable.RippleLayout_strokeWidth;
    /**
     * Unlike the other arrays, given as literal numbers, which stay fixed when resources are
     * rebuilt, so they must match the attribute ids the app is packaged with. The nine entries are
     * in ascending order, and the indexes below depend on each one's position.
     */
    public static final int[] TPRefreshableButton = {16842901, 16842904, 16842927, 16843087, 16843660, 16843848, 2130968929, 2130968931, 2130968941};
    /**
     * The nine indexes below use each position from 0 to 8 exactly once; for example gravity = 2
     * reads the third entry, and moving an entry changes which attribute every index after it
     * reads.
     */
    public static final int TPRefreshableButton_android_gravity = 2;
    public static final int TPRefreshableButton_android_stateListAnimator = 5;
    public static final int TPRefreshableButton_android_text = 3;
    public static final int TPRefreshableButton_android_textAllCaps = 4;
    public static final int TPRefreshableButton_android_textColor = 1;
    public static final int TPRefreshableButton_android_textSize = 0;
    /**
     * Indexes 6 to 8 read the last three entries, the only ones without the android_ prefix.
     */
    public static final int TPRefreshableButton_button_background = 6;
    public static final int TPRefreshableButton_button_height = 7;
    public static final int TPRefreshableButton_button_width = 8;
}
