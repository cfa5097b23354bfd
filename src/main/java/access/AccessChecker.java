package access;

/**
 * Feature access check that screens look up from the app's dependency container.
 */
public interface AccessChecker {
}
