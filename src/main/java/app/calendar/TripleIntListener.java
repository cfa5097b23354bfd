package app.calendar;

/**
 * Callback receiving three integer values each time they change.
 */
public interface TripleIntListener {
    void onValuesChanged(int v1, int v2, int v3);
}
