/*
 * Turns an ARGB color int into a localized color name. The color goes through Color.colorToHSV,
 * its hue picks a name from 30-degree bands (red covers both ends of the circle), and a level then
 * wraps that name in a light or a dark format string. buildColorName checks the level and MaxLevel
 * for white, gray or black before it looks at the hue. Both public entry points pass MaxLevel 1.
 * getColorName always passes level 100, while getColorNameWithSaturation passes the saturation as
 * a percentage.
 */
package app.color2

import android.graphics.Color
import com.jaltatia.libbaseui.base.utils.ResourceUtils

///////////////////////////////////////////////////////////////////////////
// Color2 small util class helps you to get the name of the specific color
///////////////////////////////////////////////////////////////////////////
class ColorNames {

    companion object {

        /////////////////////////////////////////////////////////////////
        // @param color the color value to be checked
        // @return specific name of the color, judged by its hue only
        //////////////////////////////////////////////////////////////////
        @JvmStatic
        fun getColorName(color: Int): String {
            // Level 100 lies outside 0..50, so this path always uses the dark format, e.g. hue 30
            // gives the dark wording of orange.
            return buildColorName(toHsv(color)[0].toInt(), 100, 1)
        }

        ///////////////////////////////////////
        // @param color the color value to be checked
        // @return specific name of the color, judged by its hue
        // and its saturation
        //////////////////////////////////////
        @JvmStatic
        fun getColorNameWithSaturation(color: Int): String {
            // Saturation from colorToHSV is 0..1, so it becomes 0..100. For example 0.3 gives 30
            // and the light format, and anything below 0.01 truncates to 0 and gives white.
            val hsv = toHsv(color)
            return buildColorName(hsv[0].toInt(), (hsv[1] * 100).toInt(), 1)
        }

        /**
         * Allocates a fresh 3-element array on each call, filled with hue in [0, 360), saturation
         * and value in [0, 1].
         */
        fun toHsv(color: Int): FloatArray {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            return hsv
        }

        /**
         * Expects a truncated hue of 0..359; 15.9 becomes 15 and so orange. Hues 0..14, 346..359
         * and anything outside 0..359 fall to the else branch and give red.
         */
        fun getHueName(hue: Int): String {
            return when (hue) {
                in 15..45 -> {
                    ResourceUtils.getString(app.resources.StringIds.le_color_orange)
                }

                in 46..75 -> {
                    ResourceUtils.getString(app.resources.StringIds.le_color_yellow)
                }

                in 76..105 -> {
                    ResourceUtils.getString(app.resources.StringIds.color_lime_green)
                }

                in 106..135 -> {
                    ResourceUtils.getString(app.resources.StringIds.color_bright_green)
                }

                in 136..165 -> {
                    ResourceUtils.getString(app.resources.StringIds.le_color_green)
                }

                in 166..195 -> {
                    ResourceUtils.getString(app.resources.StringIds.le_color_cyan)
                }

                in 196..225 -> {
                    ResourceUtils.getString(app.resources.StringIds.color_azure)
                }

                in 226..255 -> {
                    ResourceUtils.getString(app.resources.StringIds.le_color_blue)
                }

                in 256..285 -> {
                    ResourceUtils.getString(app.resources.StringIds.color_violet)
                }

                in 286..315 -> {
                    ResourceUtils.getString(app.resources.StringIds.color_magenta)
                }

                in 316..345 -> {
                    ResourceUtils.getString(app.resources.StringIds.color_rose)
                }

                else -> {
                    ResourceUtils.getString(app.resources.StringIds.le_color_red)
                }
            }
        }

        /**
         * Levels 0..50 use the light format and every other value, including negatives, uses the
         * dark format; for example 50 gives light and 51 gives dark.
         */
        fun getLightnessName(level: Int, hueString: String): String {
            return if (level in 0..50) {
                ResourceUtils.getFormattedString(app.resources.StringIds.le_color_light, hueString)
            } else {
                ResourceUtils.getFormattedString(app.resources.StringIds.le_color_dark, hueString)
            }
        }

        fun getFullColorName(hLevel: Int, level: Int): String {
            val colorName = getHueName(hLevel)
            return getLightnessName(level, colorName)
        }

        // White, gray or black when the level or the max level is zero, else the hue's name
        fun buildColorName(hLevel: Int, level: Int, MaxLevel: Int): String {
            // Because of the branch order, a negative MaxLevel with level 0 matches none of the
            // first three tests and falls through to the hue name.
            return if (level == 0 && MaxLevel > 0) {
                ResourceUtils.getString(app.resources.StringIds.le_color_white)
            } else if (level == 0 && MaxLevel == 0) {
                ResourceUtils.getString(app.resources.StringIds.le_color_gray)
            } else if (MaxLevel == 0) {
                ResourceUtils.getString(app.resources.StringIds.le_color_black)
            } else {
                getFullColorName(hLevel, level)
            }
        }
    }
}
