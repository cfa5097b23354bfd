package nightvisionsettings;

/**
 * Receiver of the night vision mode choice that KCNightVisionChoiceView holds.
 */
public interface NightVisionModeClickedListener {
}
