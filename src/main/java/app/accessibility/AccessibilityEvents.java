package app.accessibility;

import android.view.accessibility.AccessibilityEvent;

/**
 * Static helpers for creating accessibility events.
 */
public abstract class AccessibilityEvents {

    static public AccessibilityEvent createAccessibilityEvent(int eventType) {
        // Thin wrapper so call sites can create events through one static entry point.
        return new AccessibilityEvent(eventType);
    }
}
