package preview;

/**
 * What a camera preview display tells the list that holds it: the display is leaving the preview
 * for its device's page.
 */
public interface PreviewDisplayViewInteract {
    void setExiting(boolean exiting);
}
