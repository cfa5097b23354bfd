/*
 * Mutable record of one accessibility node: an id, screen bounds, text, a priority and an optional
 * ValueHolder child. Bounds and child can only be set through a constructor.
 */
package accessibility2;

import android.graphics.Rect;

public class NodeInfo {
    private Rect bounds;
    private String text;
    private int nodeId;
    private int priority;

    public ValueHolder getChild() {
        return child;
    }

    private ValueHolder child;


    public int getPriority() {
        return priority;
    }

    public NodeInfo(int nodeId, Rect bounds, String text) {
        this.nodeId = nodeId;
        this.bounds = bounds;
        this.text = text;
        // Every node starts at priority 127; only setPriority changes it.
        this.priority = 127;
    }

    public Rect getBounds() {
        return bounds;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getText() {
        return text;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Works like the three-argument constructor but also stores the child, which the other
     * constructor leaves null.
     */
    public NodeInfo(int nodeId, Rect bounds, String text, ValueHolder child) {
        this.nodeId = nodeId;
        this.bounds = bounds;
        this.text = text;
        this.priority = 127;
        this.child = child;
    }

}
