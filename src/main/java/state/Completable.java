/*
 * Something that can be told to finish through a single complete call.
 */
package state;

public interface Completable {
    void complete();
}
