/*
 * Groups detection results for an activity as four ImageLabel fields plus a list of
 * ImageCoordinate boxes.
 */
package com.midetec.camera.model;

import java.util.List;

public class Category {

  private ImageLabel classifier;
  private ImageLabel rekognition;
  private ImageLabel feedback;
  /**
   * This is a single ImageLabel, distinct from the coordinates box list below.
   */
  private ImageLabel coordinate;
  /**
   * The wildcard type accepts a list of any ImageCoordinate subclass, but code holding the
   * getter's result cannot add elements to it except null.
   */
  private List<? extends ImageCoordinate> coordinates;

  public ImageLabel getClassifier() {
    return classifier;
  }

  public ImageLabel getCoordinate() {
    return coordinate;
  }

  public List<? extends ImageCoordinate> getCoordinates() {
    return coordinates;
  }

  public ImageLabel getFeedback() {
    return feedback;
  }

  public ImageLabel getRekognition() {
    return rekognition;
  }

  public void setClassifier(ImageLabel classifier) {
    this.classifier = classifier;
  }

  public void setCoordinate(ImageLabel coordinate) {
    this.coordinate = coordinate;
  }

  public void setCoordinates(List<? extends ImageCoordinate> coordinates) {
    this.coordinates = coordinates;
  }

  public void setFeedback(ImageLabel feedback) {
    this.feedback = feedback;
  }

  public void setRekognition(ImageLabel rekognition) {
    this.rekognition = rekognition;
  }
}
