package app.rx;

/**
 * Turns a SingleStream into a new SingleSource.
 */
public interface SingleLifter {
    SingleSource lift(SingleStream singleSource);
}
