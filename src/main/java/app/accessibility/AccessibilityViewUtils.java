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
     * Sets the Button class name as the click action label of a view.
     *
     * @param view     The view to set the click label on.
     * @param isButton Whether the view should get the Button click label.
     */
    public static void setButtonClickLabel(View view, Boolean isButton) {
        // Null counts as false; nothing is ever cleared, so a false value leaves any earlier
        // click label in place.
        if (isButton != null && isButton) {
            AccessibilityUtilsKt.defaultDelegate(view).withClickActionLabel(Button.class.getName());
        }
    }

    /**
     * Sets the heading state of a view through its accessibility delegate.
     *
     * @param view    The view to set the heading state on.
     * @param heading Whether the view is a heading.
     */
    public static void setDelegateHeading(View view, Boolean heading) {
        // Null leaves the current heading state untouched rather than clearing it.
        if (heading != null) {
            AccessibilityUtilsKt.defaultDelegate(view).setHeading(heading);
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
