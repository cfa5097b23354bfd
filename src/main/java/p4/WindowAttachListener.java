/*
 * Two callbacks for a view being attached to or detached from a window.
 */
package p4;

public interface WindowAttachListener {
    void onAttachedToWindow();

    void onDetachedFromWindow();
}
