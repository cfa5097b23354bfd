package app.requests;

/**
 * Callback a RequestTracker holds for its requests; no caller invokes a member of it yet.
 */
public interface RequestCallback
{
}
