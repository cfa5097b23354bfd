/*
 * Declares an abstract type that has no fields or methods of its own.
 */
package audioinput;

public abstract class AudioEngineBase {

}
