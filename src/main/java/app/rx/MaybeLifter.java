package app.rx;

/**
 * Turns an ActionResult into a MaybeSource.
 */
public interface MaybeLifter {
    MaybeSource lift(ActionResult source);
}
