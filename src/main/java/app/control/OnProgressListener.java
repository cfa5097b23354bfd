/*
 * Callback reporting a progress change as minimum, maximum and step.
 */
package app.control;

public interface OnProgressListener {

    public void onProgressChanged(int min, int max, int step);
}
