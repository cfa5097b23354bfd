package impl;

import app.util.AbstractSuppressionStrategy;

/**
 * Suppression strategy for Java 7 and later: adds the exception through Throwable.addSuppressed directly.
 */
public class DefaultSuppressionStrategy extends AbstractSuppressionStrategy {

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
