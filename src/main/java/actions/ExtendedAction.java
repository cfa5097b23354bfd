package actions;

/**
 * A named action beyond page jumps, handed to the container's custom action handling.
 */
public class ExtendedAction extends PageAction {
    private final String action;

    public ExtendedAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
