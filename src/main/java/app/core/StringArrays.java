/*
 * Holds a keys array and a values array, visible to subclasses and this package.
 */
package app.core;

public class StringArrays {
    protected String keys[];
    protected String values[];

}
