package model;

/**
 * Width and height; note the two-argument constructor takes width first.
 */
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

    public void setWidth(int i) {
        this.width = i;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public Size(int i, int i2) {
        this.width = i;
        this.height = i2;
    }
}
