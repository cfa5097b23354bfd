/*
 * Empty abstract class in the picture-in-picture package that declares no members.
 */
package app.pip;

public abstract class PipCompat {
}
