/*
 * Callback interface that receives an int count when it changes.
 */
package app.iot.device;

public interface CountListener {
    public void onCountChanged(int count);
}
