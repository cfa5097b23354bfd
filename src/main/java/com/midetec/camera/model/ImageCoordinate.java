/*
 * One detected box: position x and y, width and height, a category string and a score.
 */
package com.midetec.camera.model;

public class ImageCoordinate {

  /**
   * All fields are boxed and unchecked, so negative, zero or null sizes and any score value are
   * stored as given.
   */
  private Integer x;
  private Integer y;
  private Integer width;
  private Integer height;
  private String  category;
  private Double  score;

  public String getCategory() {
    return category;
  }

  public Integer getHeight() {
    return height;
  }

  public Double getScore() {
    return score;
  }

  public Integer getWidth() {
    return width;
  }

  public Integer getX() {
    return x;
  }

  public Integer getY() {
    return y;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }

  public void setScore(Double score) {
    this.score = score;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }

  public void setX(Integer x) {
    this.x = x;
  }

  public void setY(Integer y) {
    this.y = y;
  }
}
