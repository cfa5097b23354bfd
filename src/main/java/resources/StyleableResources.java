/*
 * Pairs each styleable attribute array of four custom views with the index constants of its
 * attributes, all taken from the app's generated R values. Code passes an array to
 * obtainStyledAttributes and then reads the returned TypedArray at the index constants that share
 * the array's name prefix.
 */
package resources;

import com.jaltatia.kasa_android.R;

/**
 * Styleable arrays and the attribute index in each. An array that another class gives as
 * numbers keeps them; the others are the app's R values.
 */
public abstract class StyleableResources {
    /**
     * The three Circle_Time_Picker_ constants below are positions inside this array and only mean
     * something on a TypedArray obtained with it.
     */
    public static final int[] Circle_Time_Picker = R.styleable.Circle_Time_Picker;
    public static final int Circle_Time_Picker_Clock_BackGround = R.styleable.Circle_Time_Picker_Clock_BackGround;
    public static final int Circle_Time_Picker_DragAble = R.styleable.Circle_Time_Picker_DragAble;
    public static final int Circle_Time_Picker_Ring_BackGround = R.styleable.Circle_Time_Picker_Ring_BackGround;
    /**
     * GradientView_gv_ indexes below read the lock, pointer drawable and radius attributes from a
     * TypedArray built from this array.
     */
    public static final int[] GradientView = R.styleable.GradientView;
    public static final int GradientView_gv_lockPointerInBounds = R.styleable.GradientView_gv_lockPointerInBounds;
    public static final int GradientView_gv_pointerDrawable = R.styleable.GradientView_gv_pointerDrawable;
    public static final int GradientView_gv_radius = R.styleable.GradientView_gv_radius;
    /**
     * An index from one array must not be used on another array's TypedArray; the
     * SelectModeButton_ constants belong to this one only.
     */
    public static final int[] SelectModeButton = R.styleable.SelectModeButton;
    public static final int SelectModeButton_select_mode_image = R.styleable.SelectModeButton_select_mode_image;
    public static final int SelectModeButton_select_mode_text = R.styleable.SelectModeButton_select_mode_text;
    public static final int SelectModeButton_select_mode_title = R.styleable.SelectModeButton_select_mode_title;
    /**
     * The TextViewPlus_ indexes below go with this array, including the tint and tint mode
     * attributes.
     */
    public static final int[] TextViewPlus = R.styleable.TextViewPlus;
    public static final int TextViewPlus_customFont = R.styleable.TextViewPlus_customFont;
    public static final int TextViewPlus_drawableTintCompat = R.styleable.TextViewPlus_drawableTintCompat;
    public static final int TextViewPlus_drawableTintModeCompat = R.styleable.TextViewPlus_drawableTintModeCompat;
}
