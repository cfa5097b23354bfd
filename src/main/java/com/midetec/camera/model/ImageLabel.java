/*
 * Four Boolean flags marking whether a person, animal, vehicle or other object was labelled.
 */
package com.midetec.camera.model;

public class ImageLabel {

  /**
   * Boxed Booleans allow three states: true, false, or null when the label was not set.
   */
  private Boolean person;
  private Boolean animal;
  private Boolean vehicle;
  private Boolean other;

  public Boolean getAnimal() {
    return animal;
  }

  public Boolean getOther() {
    return other;
  }

  public Boolean getPerson() {
    return person;
  }

  public Boolean getVehicle() {
    return vehicle;
  }

  public void setAnimal(Boolean animal) {
    this.animal = animal;
  }

  public void setOther(Boolean other) {
    this.other = other;
  }

  public void setPerson(Boolean person) {
    this.person = person;
  }

  public void setVehicle(Boolean vehicle) {
    this.vehicle = vehicle;
  }
}
