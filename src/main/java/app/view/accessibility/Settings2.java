/*
 * Singleton of display flags and scale factors kept in static fields, so all access through
 * INSTANCE shares one set of values; only enabled can be read back here.
 */
package app.view.accessibility;

public final class Settings2 {

    private static boolean enabled;
    private static float widthScale;
    private static float heightScale;
    private static float textScale;
    private static boolean visible;
    private static boolean clickable;
    private static boolean debugMode;

    public static final Settings2 INSTANCE;

    private Settings2() {
    }

    static {
        // Scales start at 1.0 and visible and clickable at true; enabled and debugMode keep Java's
        // default false.
        INSTANCE = new Settings2();
        widthScale = 1.0F;
        heightScale = 1.0F;
        textScale = 1.0F;
        visible = true;
        clickable = true;
    }

    public final boolean isEnabled() {
        return enabled;
    }


    public final void setEnabled(boolean enabled) {
        // Instance setters write static state, so the change is visible class-wide.
        Settings2.enabled = enabled;
    }

    public final void setTextScale(float _textScale) {
        textScale = _textScale;
    }

    public final void setHeightScale(float _heightScale) {
        heightScale = _heightScale;
    }

    public final void setDebugMode(boolean _debugMode) {
        debugMode = _debugMode;
    }

    public final void setWidthScale(float _widthScale) {
        widthScale = _widthScale;
    }

    public final void setVisible(boolean _visible) {
        visible = _visible;
    }

    public final void setClickable(boolean _clickable) {
        clickable = _clickable;
    }
}
