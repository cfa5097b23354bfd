/*
 * Base for the two unsigned values that Header.getRecord builds.
 */
package font.sfnt;

public abstract class Pair2 {
    public long firstValue;
    public long secondValue;
}
