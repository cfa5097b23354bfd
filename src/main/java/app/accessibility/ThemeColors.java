/*
 * Looks up colors and color resource ids from the current theme, with each getter falling back to
 * a fixed value when the lookup fails. Color getters go through resolveColorAttr, which loads the
 * resolved resource as a packed color int, and id getters go through resolveColorAttrId, which
 * returns only the resource id. Both helpers return null on a null context or on any thrown error,
 * and the public getters turn that null into a fallback resource. Most getters check for a null
 * context first and return a literal color, an id or zero straight away.
 */
package app.accessibility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import app.resources4.AttrIds;
import app.resources.ColorRes2;

/**
 * Utility functions for discovering theme-defined colors.
 */
public abstract class ThemeColors {

    /**
     * Returns the Activity behind a theme wrapper so the fallback color comes from the Activity's
     * resources; any other context, including a wrapper around a non-Activity base, is returned
     * unchanged.
     */
    static private final Context unwrapActivity(Context context) {
        if (context instanceof ContextThemeWrapper) {
            Context base = ((ContextThemeWrapper) context).getBaseContext();
            if ((base instanceof Activity)) {
                return base;
            }
        }

        return context;
    }

    /**
     * Resolves a theme attribute to a color.
     *
     * @param context The context to get theme color from
     * @return the resolved color, or null if it could not be resolved.
     */
    static public final Integer resolveColorAttr(Context context, int index) {
        if (context == null) {
            return null;
        } else {
            Object result;
            try {
                TypedValue output = new TypedValue();
                Resources.Theme context_theme = context.getTheme();
                // With resolveRefs true, references are followed to the final value; if that value
                // has no resource id, getColor below throws and the catch turns the failure into
                // null.
                context_theme.resolveAttribute(index, output, true);
                result = ContextCompat.getColor(context, output.resourceId);
            } catch (Throwable throwable) {
                result = null;
            }
            return (Integer) result;
        }
    }

    static public final Integer resolveColorAttrId(Context context, int index) {
        if (context == null) {
            return null;
        } else {
            Object result;
            try {
                TypedValue output = new TypedValue();
                Resources.Theme context_theme = context.getTheme();
                context_theme.resolveAttribute(index, output, true);
                // Unlike resolveColorAttr this does not load the resource; an unresolved
                // attribute leaves resourceId at 0 and returns null.
                result = output.resourceId != 0 ? Integer.valueOf(output.resourceId) : null;
            } catch (Throwable throwable) {
                result = null;
            }
            return (Integer) result;
        }
    }

    static public final int getControlActivatedColorId(Context context) {
        if (context == null) {
            // A null context yields 0 rather than the common_iot_main_blue fallback that a theme
            // without the attribute gets.
            return 0;
        }
        Integer colorId = resolveColorAttrId(context, AttrIds.colorControlActivated);
        return colorId != null ? colorId : ColorRes2.common_iot_main_blue;
    }

    static public final int getHintTextColor(Context context) {
        if (context == null) {
            return Color.parseColor("#3D1B2529");
        }
        Integer color = resolveColorAttr(context, android.R.attr.textColorHint);
        // Only this fallback goes through unwrapActivity, so the hint color comes from the
        // Activity's resources when the context is a theme wrapper around one.
        return color != null ? color : ContextCompat.getColor(unwrapActivity(context), ColorRes2.nvi_hint_text_color);
    }

    static public final int getPrimaryColor(Context context) {
        if (context == null) {
            return Color.parseColor("#00CCB4");
        }
        Integer color = resolveColorAttr(context, AttrIds.colorPrimary);
        return color != null ? color : ContextCompat.getColor(context, ColorRes2.common_iot_main_blue);
    }

    /**
     * Returns the primary brand color resource id.
     */
    static public final int getPrimaryColorId(Context context) {
        if (context == null) {
            return 0;
        }
        Integer colorId = resolveColorAttrId(context, AttrIds.colorPrimary);
        return colorId != null ? colorId : ColorRes2.common_iot_main_blue;
    }

    static public final int getTertiaryTextColor(Context context) {
        if (context == null) {
            return Color.parseColor("#3D1D2529");
        }
        Integer color = resolveColorAttr(context, android.R.attr.textColorTertiary);
        return color != null ? color : ContextCompat.getColor(context, ColorRes2.color_3D1D2529);
    }

    static public final int getErrorColor(Context context) {
        if (context == null) {
            return Color.parseColor("#FF5156");
        }
        Integer color = resolveColorAttr(context, AttrIds.colorError);
        return color != null ? color : ContextCompat.getColor(context, ColorRes2.tapo_color_error);
    }

    static public final int getErrorColorId(Context context) {
        if (context == null) {
            // Here a null context returns the fallback resource id itself, whereas
            // getPrimaryColorId returns 0 for a null context.
            return ColorRes2.tapo_color_error;
        }
        Integer colorId = resolveColorAttrId(context, AttrIds.colorError);
        return colorId != null ? colorId : ColorRes2.tapo_color_error;
    }

    static public final int getLabelSecondaryColor(Context context) {
        if (context == null) {
            return Color.parseColor("#FFA500");
        }
        Integer color = resolveColorAttr(context, AttrIds.colorOnLabelSecondaryContainer);
        return color != null ? color : ContextCompat.getColor(context, ColorRes2.color_FFA500);
    }

    static public final int getLabelSecondaryColorId(Context context) {
        // No null check is needed: resolveColorAttrId returns null for a null context, so a null
        // context also ends with the color_FFA500 fallback id.
        Integer colorId = resolveColorAttrId(context, AttrIds.colorOnLabelSecondaryContainer);
        return colorId != null ? colorId : ColorRes2.color_FFA500;
    }

    static public final int getPrimaryTextColor(Context context) {
        if (context == null) {
            // A null context returns this fixed packed color, while a context whose theme lacks
            // the attribute gets the color_661D2529 resource, so the two cases can give different
            // colors.
            return -16777216;
        }
        Integer color = resolveColorAttr(context, android.R.attr.textColorPrimary);
        return color != null ? color : ContextCompat.getColor(context, ColorRes2.color_661D2529);
    }

    static public final int getPrimaryTextColorId(Context context) {
        if (context == null) {
            // A null context returns the fallback resource id.
            return ColorRes2.color_661D2529;
        }
        Integer colorId = resolveColorAttrId(context, android.R.attr.textColorPrimary);
        return colorId != null ? colorId : ColorRes2.color_661D2529;
    }

    static public final int getSecondaryTextColor(Context context) {
        if (context == null) {
            return -16777216;
        }
        Integer color = resolveColorAttr(context, android.R.attr.textColorSecondary);
        return color != null ? color : ContextCompat.getColor(context, ColorRes2.color_661D2529);
    }

    static public final int getSecondaryTextColorId(Context context) {
        // As in getLabelSecondaryColorId, a null context reaches resolveColorAttrId, which returns
        // null, so the result is the color_661D2529 fallback id.
        Integer colorId = resolveColorAttrId(context, android.R.attr.textColorSecondary);
        return colorId != null ? colorId : ColorRes2.color_661D2529;
    }
}
