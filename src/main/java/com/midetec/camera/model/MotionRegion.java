/*
 * Rectangle given by its top, bottom, left and right int edges.
 */
package com.midetec.camera.model;

public class MotionRegion {

  /**
   * Primitive ints default to 0, and nothing here orders top against bottom or left against right.
   */
  private int top;
  private int bottom;
  private int left;
  private int right;

  public int getBottom() {
    return bottom;
  }

  public int getLeft() {
    return left;
  }

  public int getRight() {
    return right;
  }

  public int getTop() {
    return top;
  }

  public void setBottom(int bottom) {
    this.bottom = bottom;
  }

  public void setLeft(int left) {
    this.left = left;
  }

  public void setRight(int right) {
    this.right = right;
  }

  public void setTop(int top) {
    this.top = top;
  }
}
