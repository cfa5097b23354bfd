package controller;

/** Receives the view events of a Controller; set through Controller.setListener. */
public interface ViewEventListener {
}
