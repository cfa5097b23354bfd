package app.contrast;

import android.content.res.ColorStateList;

/**
 * Interface for a button or view that accepts a text color for high contrast.
 */

public interface HighContrastTextColor {
    /**
     * Set the text color high-contrast color selector.
     *
     * @param colorStateList high-contrast text colors
     */
    void setTextColorResourceHighContrast(ColorStateList colorStateList);
}
