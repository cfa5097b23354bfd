/*
 * Read-only contract exposing a count, an index, a limit and untyped data.
 */
package app.metrics;

public interface MetricsSource {

    int getCount();

    int getIndex();

    int getLimit();

    Object getData();
}
