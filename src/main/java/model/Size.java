/*
 * Plain width and height pair; the no-argument constructor leaves both at 0.
 */
package model;

public class Size {
    private int height;
    private int width;

    public Size() {
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Takes width first, then height, which is the reverse of the field order.
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
