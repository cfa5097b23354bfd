/*
 * Receives the registry's picker count after every add or remove.
 */
package activitycenter.filter;

public interface CountListener {
    void onCountChanged(int count);
}
