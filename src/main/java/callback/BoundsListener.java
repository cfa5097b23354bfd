/*
 * Callback receiving a new rectangle as its four edge coordinates.
 */
package callback;

public interface BoundsListener
{
    void onBoundsChanged(int left, int top, int right, int bottom);
}
