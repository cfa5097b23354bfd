package animation;

/**
 * A list item that grows while it is picked up for dragging and returns to its size when dropped.
 */
public interface ScaleAnimatable {

    void scaleUp();

    void scaleDown();
}
