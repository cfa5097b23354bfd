package app.accessibility;

import android.view.View;
import android.widget.Button;

import androidx.core.view.ViewCompat;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

/**
 * An Android-specific class for setting View accessibility attributes.
 */
public class AccessibilityViewUtils {

    /**
     * Sets the role of a view to Button.
     *
     * @param view     The view to set the role on.
     * @param isButton Whether the view should get the Button role.
     */
    public static void setButtonRole(View view, Boolean isButton) {
        // Null counts as false; nothing is ever cleared, so a false value leaves any earlier
        // Button role in place.
        if (isButton != null && isButton) {
            AccessibilityUtilsKt.defaultDelegate(view).withClickActionLabel(Button.class.getName());
        }
    }

    /**
     * Sets the checked state of a view.
     *
     * @param view    The view to set the checked state on.
     * @param checked If the view is checked or not.
     */
    public static void setCheckedState(View view, Boolean checked) {
        // Null leaves the current checked state untouched rather than clearing it.
        if (checked != null) {
            AccessibilityUtilsKt.defaultDelegate(view).setHeading(checked);
        }
    }

    /**
     * Marks a view as a heading for accessibility services.
     *
     * @param view    The view to mark.
     * @param heading Whether the view is a heading.
     */
    public static void setAccessibilityHeading(View view, Boolean heading) {
        // Null leaves the current heading state untouched.
        if (heading != null) {
            ViewCompat.setAccessibilityHeading(view, heading);
        }
    }
}
