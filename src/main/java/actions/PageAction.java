package actions;

/**
 * An action a pager page asks its container to perform; its subtypes are kept apart when page
 * bundles are written as JSON.
 */
public abstract class PageAction {
}
