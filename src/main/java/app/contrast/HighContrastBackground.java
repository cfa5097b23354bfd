package app.contrast;

/**
 * Interface for a button or view that accepts a background resource for high contrast.
 */

public interface HighContrastBackground {
    /**
     * Set the high-contrast background resource id.
     *
     * @param finalResourceId background resource id
     */
    void setBackgroundResourceHighContrast(int finalResourceId);
}
